/*
 * JTAPI ringing terminal-connection event; both constructors give the base id 218 and the causes
 * 100 and 100, and differ only in the last two arguments.
 */
package com.renlania.telephony.callcontrol.events;

import javax.telephony.TerminalConnection;
import javax.telephony.callcontrol.events.CallCtlTermConnRingingEv;

public class VCCallCtlTermConnRingingEv
    extends VCCallCtlTermConnEv implements CallCtlTermConnRingingEv
{
    public VCCallCtlTermConnRingingEv(TerminalConnection termConn)
    {
	// Defaults: the final cause is 0 and monitoredCall is false.
	super(termConn, 218, 
	    100, 100, 0, false);
    }

    public VCCallCtlTermConnRingingEv(TerminalConnection termConn, int callCtlCause
	, boolean monitoredCall)
    {
	super(termConn, 218, 
	    100, 100, callCtlCause, monitoredCall);
    }

}
