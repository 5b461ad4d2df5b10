/*
 * JTAPI talking terminal-connection event; both constructors give the base id 219 and the causes
 * 100 and 100.
 */
package com.renlania.telephony.callcontrol.events;

import javax.telephony.TerminalConnection;
import javax.telephony.callcontrol.events.CallCtlTermConnTalkingEv;

public class VCCallCtlTermConnTalkingEv
    extends VCCallCtlTermConnEv implements CallCtlTermConnTalkingEv
{
    /**
     * This constructor is protected, so code outside the package and its subclasses must use the
     * three-argument form. It defaults the final cause to 0 and monitoredCall to false.
     */
    protected VCCallCtlTermConnTalkingEv(TerminalConnection termConn)
    {
	super(termConn, 219, 
	    100, 100, 0, false);
    }

    public VCCallCtlTermConnTalkingEv(TerminalConnection termConn, int callCtlCause
	, boolean monitoredCall)
    {
	super(termConn, 219, 
	    100, 100, callCtlCause, monitoredCall);
    }

}
