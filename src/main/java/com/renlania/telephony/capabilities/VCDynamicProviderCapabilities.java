/*
 * Per-provider capabilities whose isObservable always returns false, whatever provider it was
 * built with.
 */
package com.renlania.telephony.capabilities;

import javax.telephony.Provider;
import javax.telephony.capabilities.ProviderCapabilities;

public class VCDynamicProviderCapabilities implements ProviderCapabilities
{
    private Provider provider;

    /**
     * This constructor is private, so outside code must pass a provider.
     */
    private VCDynamicProviderCapabilities()
    {
    }

    public VCDynamicProviderCapabilities(Provider provider)
    {
	this.provider = provider;
    }

    /**
     * Returns true if this Provider is observable.
     */
    public boolean isObservable()
    {
	return false;
    }
}
