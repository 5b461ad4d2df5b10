package com.renlania.telephony.capabilities;

import javax.telephony.Connection;
import javax.telephony.capabilities.ConnectionCapabilities;

public class VCDynamicConnectionCapabilities implements ConnectionCapabilities
{
    protected Connection connection;

    /**
     * Private, so every instance is built around a connection.
     */
    private VCDynamicConnectionCapabilities()
    {
    }

    public VCDynamicConnectionCapabilities(Connection connection)
    {
	this.connection = connection;
    }
    /**
     * Returns true if Connection is a valid candidate to disconnect the call.
     */
    public boolean canDisconnect()
    {
	// disconnect call only if connection is CONNECTED, INPROGRESS or ALERTING
	int connState = connection.getState();

	if (connState == Connection.CONNECTED ||
	    connState == Connection.INPROGRESS ||
	    connState == Connection.ALERTING) {
	    return(true);
	}
	
	return(false);
    }
}
