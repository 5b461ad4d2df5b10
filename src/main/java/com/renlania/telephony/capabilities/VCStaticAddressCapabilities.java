package com.renlania.telephony.capabilities;

import javax.telephony.capabilities.AddressCapabilities;

public class VCStaticAddressCapabilities implements AddressCapabilities
{
    /**
     * Returns true if this Address is observable.
     */
    public boolean isObservable()
    {   
        return true;
    }
}
