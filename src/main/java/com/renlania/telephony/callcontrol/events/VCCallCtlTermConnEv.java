/*
 * Base for terminal-connection call-control events: it builds the superclass with no call, stores
 * the terminal connection, and then sets the event's call from that connection's call.
 */
package com.renlania.telephony.callcontrol.events;

import javax.telephony.TerminalConnection;
import javax.telephony.callcontrol.events.CallCtlTermConnEv;

public class VCCallCtlTermConnEv extends VCCallCtlCallEv
    implements CallCtlTermConnEv
{
    protected TerminalConnection termConn;

    protected VCCallCtlTermConnEv(TerminalConnection termConn)
    {
	super(null);
	this.termConn = termConn;

	// The call is reached through termConn.getConnection(), so a null termConn throws
	// NullPointerException here.
	setCall(this.termConn.getConnection().getCall());
    }

    public VCCallCtlTermConnEv(TerminalConnection termConn
        , int id, int cause, int callCtlCause
	, int callControlCause, boolean monitoredCall)
    {
	super(null, id, cause, callCtlCause, callControlCause, monitoredCall);
	this.termConn = termConn;

	setCall(this.termConn.getConnection().getCall());
    }

    public TerminalConnection getTerminalConnection()
    {
	return termConn;
    }
}
