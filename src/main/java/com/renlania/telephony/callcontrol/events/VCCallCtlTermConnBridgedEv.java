/*
 * JTAPI bridged terminal-connection event; both constructors give the base id 214 and the causes
 * 100 and 100, and differ only in the last two arguments.
 */
package com.renlania.telephony.callcontrol.events;

import javax.telephony.TerminalConnection;
import javax.telephony.callcontrol.events.CallCtlTermConnBridgedEv;

public class VCCallCtlTermConnBridgedEv
    extends VCCallCtlTermConnEv implements CallCtlTermConnBridgedEv
{
    public VCCallCtlTermConnBridgedEv(TerminalConnection termConn)
    {
	// Defaults: the final cause is 0 and monitoredCall is false.
	super(termConn, 214, 
	    100, 100, 0, false);
    }

    public VCCallCtlTermConnBridgedEv(TerminalConnection termConn, int callCtlCause
	, boolean monitoredCall)
    {
	super(termConn, 214, 
	    100, 100, callCtlCause, monitoredCall);
    }

}
