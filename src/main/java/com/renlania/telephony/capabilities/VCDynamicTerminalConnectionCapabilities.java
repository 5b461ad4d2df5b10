package com.renlania.telephony.capabilities;

import javax.telephony.TerminalConnection;
import javax.telephony.capabilities.TerminalConnectionCapabilities;

public class VCDynamicTerminalConnectionCapabilities implements TerminalConnectionCapabilities
{
    protected TerminalConnection terminalConnection;

    /**
     * Private, so every instance wraps a terminal connection.
     */
    private VCDynamicTerminalConnectionCapabilities()
    {
    }

    public VCDynamicTerminalConnectionCapabilities(TerminalConnection terminalConnection)
    {
	this.terminalConnection = terminalConnection;
    }

    /**
     * Returns true if TerminalConnection is a valid candidate to answer the call.
     */
    public boolean canAnswer()
    {
	// terminalConnection has to be in 
	// (Idle|Ringing|Passive) state for canAnswer()

	int state = terminalConnection.getState();

	if (state == TerminalConnection.IDLE ||
	    state == TerminalConnection.RINGING ||
	    state == TerminalConnection.PASSIVE) {
	    return true;
	}

	return false;
    }
}
