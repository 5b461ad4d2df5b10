/*
 * JTAPI do-not-disturb terminal event that asks the terminal for its state each time instead of
 * storing it.
 */
package com.renlania.telephony.callcontrol.events;

import com.renlania.telephony.callcontrol.VCCallControlTerminal;

import javax.telephony.MethodNotSupportedException;
import javax.telephony.Terminal;
import javax.telephony.callcontrol.events.CallCtlTermDoNotDisturbEv;

public class VCCallCtlTermDoNotDisturbEv extends VCCallCtlTermEv
    implements CallCtlTermDoNotDisturbEv
{
    public VCCallCtlTermDoNotDisturbEv(Terminal term)
    {
	// Default causes are 101 and 208, with a final cause of 0 and monitoredCall false.
	super(term, 221, 
	    101
	    , 208, 0, false);
    }

    public VCCallCtlTermDoNotDisturbEv(Terminal term, int cause
	, int callCtrlCause, int callControlCause, boolean monitoredCall)
    {
	super(term, 221, 
	    cause, callCtrlCause, callControlCause, monitoredCall);
    }

    /**
     * returns the terminal's current do-not-disturb state
     */
    public boolean getDoNotDisturbState()
    {
	boolean result = false;
	try {
	    // Any other terminal type makes the cast throw ClassCastException. If the method is not
	    // supported, the stack trace is printed and false is returned.
	    result = ((VCCallControlTerminal)terminal).getDoNotDisturb();
	}
	catch (MethodNotSupportedException e)
	{
	    e.printStackTrace();
	}
	return result;
    }
}
