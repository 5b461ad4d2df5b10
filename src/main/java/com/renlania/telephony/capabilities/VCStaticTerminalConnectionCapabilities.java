package com.renlania.telephony.capabilities;

import javax.telephony.capabilities.TerminalConnectionCapabilities;

public class VCStaticTerminalConnectionCapabilities implements TerminalConnectionCapabilities
{
    /**
     * Returns true if TerminalConnection is a valid candidate to answer the call.
     */
    public boolean canAnswer()
    {   
        return true;
    }
}
