/*
 * A call with an id from the provider, a JTAPI state and, once connected, two connections: the
 * originating one at index 0 and the terminating one at index 1. connect and transfer first check
 * capabilities or state locally, then hand the work to VCRequestUtil. connect sends without
 * waiting, while transfer waits for the stack's response. setState is public, so state changes are
 * applied from outside this class.
 */
package com.renlania.telephony;

import com.renlania.telephony.callcontrol.VCCallControlConnection;
import com.renlania.telephony.capabilities.VCDynamicCallCapabilities;

import javax.telephony.Address;
import javax.telephony.Connection;
import javax.telephony.InvalidStateException;
import javax.telephony.ResourceUnavailableException;
import javax.telephony.Terminal;
import javax.telephony.callcontrol.CallControlCall;
import javax.telephony.capabilities.CallCapabilities;

public class VCCall implements CallControlCall {

  private VCProvider provider;
  String id;
  private int state = IDLE;
  /**
   * Null until createConnections runs, so getConnections and findConnection see no connections on
   * a fresh call.
   */
  private Connection[] connections;

  VCCall(VCProvider provider, String id) {
    this.provider = provider;
    this.id = id;
  }

  public int getState() {
    return state;
  }

  public void setState(int state) {
    this.state = state;
  }

  public Connection[] getConnections() {
    return connections;
  }

  /**
   * The originating connection first, then the terminating one.
   */
  public void createConnections(Address orig, Address term) {
    connections = new Connection[] { new VCCallControlConnection(this, orig),
        new VCCallControlConnection(this, term) };
  }

  /**
   * Reads the field once into a local, so a concurrent createConnections cannot swap the array
   * mid-loop. Matches by address name, and the first match wins.
   */
  public Connection findConnection(String name) {
    Connection[] conns = connections;
    if (conns != null)
      for (Connection conn : conns)
        if (conn.getAddress().getName().equals(name))
          return conn;
    return null;
  }

  public boolean hasConnection(String name) {
    return findConnection(name) != null;
  }

  public boolean isOrigConnection(String name) {
    // True only when the named connection is the very object at index 0, the originating side.
    return findConnection(name) == connections[0];
  }

  public Connection[] connect(Terminal origterm, Address origaddr, String dialedDigits)
      throws InvalidStateException {
    // Checked before anything is created or sent, so a refusal leaves the call untouched, as the
    // test's connect on an active call shows.
    if (!getCapabilities(origterm, origaddr).canConnect())
      throw new InvalidStateException();
    // The dialed string becomes the terminating address through getTheAddress, so a name seen
    // before reuses its address object.
    createConnections(origaddr, provider.getTheAddress(dialedDigits));
    VCRequestUtil.connect(this, origaddr.getName(), dialedDigits);
    // Returned before the stack has answered; the states of these connections change later.
    return connections;
  }

  /**
   * Hands the call to another party; returns the far party's connection.
   */
  public Connection transfer(String address) throws InvalidStateException, ResourceUnavailableException {
    // Only an ACTIVE call may be transferred; an idle call fails here without any message being
    // sent.
    if (state != ACTIVE)
      throw new InvalidStateException();
    VCRequestUtil.callRequest(VCMsgTypes.TRANSFER, this, address);
    // After the stack accepts, the far party is the first connection whose address is not the
    // registered one. In the test, an answered call from carol transferred to dave returns carol's
    // connection. Returns null if every connection is local.
    for (Connection conn : connections)
      if (!((VCAddress)conn.getAddress()).isLocal())
        return conn;
    return null;
  }

  public CallCapabilities getCapabilities(Terminal terminal, Address address) {
    return new VCDynamicCallCapabilities(this, address, terminal);
  }
}
