/*
 * JTAPI unknown-state terminal-connection event; both constructors give the base id 220 and the
 * causes 100 and 100, and differ only in the last two arguments.
 */
package com.renlania.telephony.callcontrol.events;

import javax.telephony.TerminalConnection;
import javax.telephony.callcontrol.events.CallCtlTermConnUnknownEv;

public class VCCallCtlTermConnUnknownEv
    extends VCCallCtlTermConnEv implements CallCtlTermConnUnknownEv
{
    public VCCallCtlTermConnUnknownEv(TerminalConnection termConn)
    {
	// Defaults: the final cause is 0 and monitoredCall is false.
	super(termConn, 220, 
	    100, 100, 0, false);
    }

    public VCCallCtlTermConnUnknownEv(TerminalConnection termConn, int callCtlCause
	, boolean monitoredCall)
    {
	super(termConn, 220, 
	    100, 100, callCtlCause, monitoredCall);
    }

}
