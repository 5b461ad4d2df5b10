/*
 * Per-terminal capabilities whose isObservable always returns false, regardless of the stored
 * terminal.
 */
package com.renlania.telephony.capabilities;

import javax.telephony.Terminal;
import javax.telephony.capabilities.TerminalCapabilities;

public class VCDynamicTerminalCapabilities implements TerminalCapabilities
{
    protected Terminal terminal;

    /**
     * This constructor is private, so other classes must supply a terminal to build one.
     */
    private VCDynamicTerminalCapabilities()
    {
    }

    public VCDynamicTerminalCapabilities(Terminal terminal)
    {
        this.terminal = terminal;
    }

    /**
     * Returns true if this Terminal is observable.
     */
    public boolean isObservable()
    {
	return false;
    }
}
