/*
 * A call-control call event holding a call, an id and a call-control cause.
 */
package com.renlania.telephony.callcontrol.events;

import javax.telephony.Call;
import javax.telephony.callcontrol.events.CallCtlCallEv;

public class VCCallCtlCallEv implements CallCtlCallEv
{
    private Call call;
    private int id;
    private int callCtlCause;

    /**
     * With only a call, getID and getCallControlCause both return 0.
     */
    public VCCallCtlCallEv(Call call)
    {
	this.call = call;
    }

    /**
     * getID returns id, and getCallControlCause returns callCtlCause, the fourth argument.
     */
    public VCCallCtlCallEv(Call call, int id, int cause, int callCtlCause
	, int callControlCause, boolean monitoredCall)
    {
	this.call = call;
	this.id = id;
	this.callCtlCause = callCtlCause;
    }

    public void setCall(Call call)
    {
	this.call = call;
    }

    public Call getCall()
    {
	return call;
    }

    public int getID()
    {
	return id;
    }

    public int getCallControlCause()
    {
	return callCtlCause;
    }
}
