/*
 * A terminal event holding its terminal and an id.
 */
package com.renlania.telephony.events;

import javax.telephony.Terminal;
import javax.telephony.events.TermEv;

public class VCTermEv implements TermEv
{
    /**
     * Protected so that subclasses can reach the terminal directly.
     */
    protected Terminal terminal;
    private int id;

    /**
     * This constructor leaves the id at 0.
     */
    public VCTermEv(Terminal term)
    {
	terminal = term;
    }

    public VCTermEv(Terminal term, int id, int cause
	, int callControlCause, boolean monitoredCall)
    {
	terminal = term;
	this.id = id;
    }

    public int getID()
    {
	return id;
    }

    public Terminal getTerminal()
    {
	return terminal;
    }
}
