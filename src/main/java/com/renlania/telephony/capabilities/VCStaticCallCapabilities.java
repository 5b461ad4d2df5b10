package com.renlania.telephony.capabilities;

import javax.telephony.capabilities.CallCapabilities;

public class VCStaticCallCapabilities implements CallCapabilities
{
    /**
     * Returns true if the Call can be connected.
     */
    public boolean canConnect()
    {   
        return true;
    }

    /**
     * Returns true if this Call is observable.
     */
    public boolean isObservable()
    {   
        return true;
    }
}
