package com.renlania.telephony.capabilities;

import com.renlania.telephony.VCAddress;

import javax.telephony.Address;
import javax.telephony.capabilities.AddressCapabilities;

public class VCDynamicAddressCapabilities implements AddressCapabilities
{
    protected Address address;

    /**
     * Private, so every instance is built around an address.
     */
    private VCDynamicAddressCapabilities()
    {
    }

    public VCDynamicAddressCapabilities(Address address)
    {
        this.address = address;
    }

    /**
     * Returns true if this Address is observable.
     */
    public boolean isObservable()
    {
	// if address is local to us, we can return true
	if (((VCAddress)address).isLocal()) {
	    return true;
	}

	return false;
    }
}
