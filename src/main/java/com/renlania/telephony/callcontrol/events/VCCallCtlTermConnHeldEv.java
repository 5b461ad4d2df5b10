/*
 * JTAPI held terminal-connection event; both constructors give the base id 216 and the causes 100
 * and 100, and differ only in the last two arguments.
 */
package com.renlania.telephony.callcontrol.events;

import javax.telephony.TerminalConnection;
import javax.telephony.callcontrol.events.CallCtlTermConnHeldEv;

public class VCCallCtlTermConnHeldEv
    extends VCCallCtlTermConnEv implements CallCtlTermConnHeldEv
{
    public VCCallCtlTermConnHeldEv(TerminalConnection termConn)
    {
	// Defaults: the final cause is 0 and monitoredCall is false.
	super(termConn, 216, 
	    100, 100, 0, false);
    }

    public VCCallCtlTermConnHeldEv(TerminalConnection termConn, int callCtlCause
	, boolean monitoredCall)
    {
	super(termConn, 216, 
	    100, 100, callCtlCause, monitoredCall);
    }
}
