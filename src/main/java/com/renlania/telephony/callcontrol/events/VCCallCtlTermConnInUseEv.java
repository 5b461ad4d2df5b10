/*
 * JTAPI in-use terminal-connection event; both constructors give the base id 217 and the causes
 * 100 and 100, and differ only in the last two arguments.
 */
package com.renlania.telephony.callcontrol.events;

import javax.telephony.TerminalConnection;
import javax.telephony.callcontrol.events.CallCtlTermConnInUseEv;

public class VCCallCtlTermConnInUseEv
    extends VCCallCtlTermConnEv implements CallCtlTermConnInUseEv
{
    public VCCallCtlTermConnInUseEv(TerminalConnection termConn)
    {
	// Defaults: the final cause is 0 and monitoredCall is false.
	super(termConn, 217, 
	    100, 100, 0, false);
    }

    public VCCallCtlTermConnInUseEv(TerminalConnection termConn, int callCtlCause
	, boolean monitoredCall)
    {
	super(termConn, 217, 
	    100, 100, callCtlCause, monitoredCall);
    }

}
