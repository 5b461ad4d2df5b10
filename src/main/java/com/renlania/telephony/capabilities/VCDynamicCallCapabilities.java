package com.renlania.telephony.capabilities;

import com.renlania.telephony.VCTerminal;

import javax.telephony.Address;
import javax.telephony.Call;
import javax.telephony.Terminal;
import javax.telephony.capabilities.CallCapabilities;

public class VCDynamicCallCapabilities implements CallCapabilities
{
    protected Call call;
    protected Address address;
    protected Terminal terminal;

    /**
     * Private, so instances always carry a call, an address and a terminal.
     */
    private VCDynamicCallCapabilities()
    {
    }

    public VCDynamicCallCapabilities(Call call, Address address, Terminal terminal)
    {
	this.call = call;
	this.address = address;
	this.terminal = terminal;
    }

    /**
     * Returns true if the terminal accepts the Address and the Call is idle.
     */
    public boolean canConnect()
    {
	// Both checks must pass. Because of the short-circuit, the call state is read only if the
	// terminal accepts the address. terminal must be a VCTerminal.
	if (((VCTerminal)terminal).validAddress(address) &&
	    call.getState() == Call.IDLE) {
	    return true;
	}

        return false;
    }

    /**
     * Returns true if this Call is observable.
     */
    public boolean isObservable()
    {
	// Only an ACTIVE call counts as observable. IDLE and INVALID calls do not.
	if (call.getState() == Call.ACTIVE) return true;
	return false;
    }
}
