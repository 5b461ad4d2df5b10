/*
 * JTAPI dropped terminal-connection event; both constructors give the base id 215 and the causes
 * 100 and 100, and differ only in the last two arguments.
 */
package com.renlania.telephony.callcontrol.events;

import javax.telephony.TerminalConnection;
import javax.telephony.callcontrol.events.CallCtlTermConnDroppedEv;

public class VCCallCtlTermConnDroppedEv
    extends VCCallCtlTermConnEv implements CallCtlTermConnDroppedEv
{
    public VCCallCtlTermConnDroppedEv(TerminalConnection termConn)
    {
	// Defaults: the final cause is 0 and monitoredCall is false.
	super(termConn, 215, 
	    100, 100, 0, false);
    }

    public VCCallCtlTermConnDroppedEv(TerminalConnection termConn, int callCtlCause
	, boolean monitoredCall)
    {
	super(termConn, 215, 
	    100, 100, callCtlCause, monitoredCall);
    }

}
