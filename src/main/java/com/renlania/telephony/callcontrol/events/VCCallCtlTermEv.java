/*
 * Base terminal call-control event that keeps its own call-control cause alongside what VCTermEv
 * holds.
 */
package com.renlania.telephony.callcontrol.events;

import com.renlania.telephony.events.VCTermEv;

import javax.telephony.Terminal;
import javax.telephony.callcontrol.events.CallCtlTermEv;

public class VCCallCtlTermEv extends VCTermEv implements CallCtlTermEv
{
    int callCtrlCause;

    protected VCCallCtlTermEv(Terminal term)
    {
	super(term);
	callCtrlCause = 101;
    }

    public VCCallCtlTermEv(Terminal term, int id, int cause
	, int ccCause, int callControlCause, boolean monitoredCall)
    {
	// callControlCause goes to the superclass, while ccCause is the value that getCallControlCause
	// returns.
	super(term, id, cause, callControlCause, monitoredCall);
	callCtrlCause = ccCause;
    }

    public int getCallControlCause()
    {
	return callCtrlCause;
    }
}
