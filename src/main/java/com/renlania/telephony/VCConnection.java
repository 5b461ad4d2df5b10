/*
 * One party's side of a call: its address, a JTAPI state, and the terminal connections that
 * register themselves here. disconnect checks the dynamic capabilities, then sends a DISCONNECT
 * for this address and waits for the stack. It does not change the state itself.
 */
package com.renlania.telephony;

import com.renlania.telephony.capabilities.VCDynamicConnectionCapabilities;

import java.util.Vector;

import javax.telephony.Address;
import javax.telephony.Call;
import javax.telephony.Connection;
import javax.telephony.InvalidStateException;
import javax.telephony.ResourceUnavailableException;
import javax.telephony.TerminalConnection;
import javax.telephony.capabilities.ConnectionCapabilities;

public class VCConnection implements Connection {

  private int state = IDLE;
  private Call call;
  private Address address;
  /**
   * Package-visible so that each VCTerminalConnection constructor can add itself; Vector keeps
   * these adds and the copy in getTerminalConnections synchronized.
   */
  Vector<TerminalConnection> terminalConnections = new Vector<TerminalConnection>();

  public VCConnection(Call call, Address address) {
    this.call = call;
    this.address = address;
  }

  public int getState() {
    return state;
  }

  public void setState(int state) {
    this.state = state;
  }

  public Address getAddress() {
    return address;
  }

  public Call getCall() {
    return call;
  }

  public TerminalConnection[] getTerminalConnections() {
    // Returns null rather than an empty array when no terminal connection has joined; otherwise
    // returns a new array on each call.
    return terminalConnections.isEmpty() ? null : terminalConnections.toArray(new TerminalConnection[0]);
  }

  public void disconnect() throws InvalidStateException, ResourceUnavailableException {
    // A refusal here sends nothing. A request that is sent and then fails or expires throws
    // ResourceUnavailableException from callRequest instead.
    if (!getCapabilities().canDisconnect())
      throw new InvalidStateException();
    VCRequestUtil.callRequest(VCMsgTypes.DISCONNECT, call, address.getName());
  }

  public ConnectionCapabilities getCapabilities() {
    return new VCDynamicConnectionCapabilities(this);
  }
}
