/*
 * Links a terminal to one connection of a call, with a JTAPI state set from outside through
 * setState. answer checks the dynamic capabilities, then sends ANSWER for the call and the
 * connection's address and waits for the stack's result.
 */
package com.renlania.telephony;

import com.renlania.telephony.capabilities.VCDynamicTerminalConnectionCapabilities;

import javax.telephony.Connection;
import javax.telephony.InvalidStateException;
import javax.telephony.ResourceUnavailableException;
import javax.telephony.Terminal;
import javax.telephony.TerminalConnection;
import javax.telephony.capabilities.TerminalConnectionCapabilities;

public class VCTerminalConnection implements TerminalConnection {

  private int state = IDLE;
  private Terminal terminal;
  private Connection connection;

  /**
   * Joins the new terminal connection to its connection.
   */
  public VCTerminalConnection(Terminal terminal, Connection connection) {
    // The constructor registers this object in the connection's list, which requires the
    // connection to be a VCConnection; otherwise the cast throws.
    this.terminal = terminal;
    this.connection = connection;
    ((VCConnection)connection).terminalConnections.add(this);
  }

  public int getState() {
    return state;
  }

  public void setState(int state) {
    this.state = state;
  }

  public Terminal getTerminal() {
    return terminal;
  }

  public Connection getConnection() {
    return connection;
  }

  public void answer() throws InvalidStateException, ResourceUnavailableException {
    // A refusal sends nothing and throws InvalidStateException, as the test's second answer on an
    // active terminal connection shows. A request that fails or expires throws
    // ResourceUnavailableException.
    if (!getCapabilities().canAnswer())
      throw new InvalidStateException();
    VCRequestUtil.callRequest(VCMsgTypes.ANSWER, connection.getCall(), connection.getAddress().getName());
  }

  public TerminalConnectionCapabilities getCapabilities() {
    return new VCDynamicTerminalConnectionCapabilities(this);
  }
}
