/*
 * A named address whose terminal exists only while the name is the provider's registered local
 * address. That terminal is a call-control terminal, created on first request and reused
 * afterwards.
 */
package com.renlania.telephony;

import com.renlania.telephony.callcontrol.VCCallControlTerminal;
import com.renlania.telephony.capabilities.VCDynamicAddressCapabilities;

import javax.telephony.Address;
import javax.telephony.Terminal;
import javax.telephony.capabilities.AddressCapabilities;

public class VCAddress implements Address {

  private String name;
  private Terminal terminal;

  public VCAddress(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  /**
   * True for the registered local address.
   */
  public boolean isLocal() {
    return VCProvider.isLocal(name);
  }

  /**
   * A local address has one terminal; others none.
   */
  public synchronized Terminal[] getTerminals() {
    // Checked on every call, so after the registered address changes, the same object stops
    // handing out its terminal and returns null rather than an empty array.
    if (!isLocal())
      return null;
    // Created once under the object lock, so repeated calls share one terminal and its observers.
    if (terminal == null)
      terminal = new VCCallControlTerminal(this);
    return new Terminal[] { terminal };
  }

  public AddressCapabilities getCapabilities() {
    return new VCDynamicAddressCapabilities(this);
  }
}
