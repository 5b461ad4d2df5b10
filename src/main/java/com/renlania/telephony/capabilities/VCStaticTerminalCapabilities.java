package com.renlania.telephony.capabilities;

import javax.telephony.capabilities.TerminalCapabilities;

public class VCStaticTerminalCapabilities implements TerminalCapabilities
{
    /**
     * Returns true if this Terminal is observable.
     */
    public boolean isObservable()
    {   
        return true;
    }
}
