package com.renlania.telephony.capabilities;

import javax.telephony.capabilities.ConnectionCapabilities;

public class VCStaticConnectionCapabilities implements ConnectionCapabilities
{
    /**
     * Returns true if Connection is a valid candidate to disconnect the call.
     */
    public boolean canDisconnect()
    {   
        return true;
    }
}
