package com.renlania.telephony.capabilities;

import javax.telephony.capabilities.ProviderCapabilities;

public class VCStaticProviderCapabilities implements ProviderCapabilities
{
    /**
     * Returns true if this Provider is observable.
     */
    public boolean isObservable()
    {   
        return true;
    }
}
