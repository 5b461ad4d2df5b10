/*
 * Acts as the JTAPI peer entry point: construction builds the valid providers and caches the
 * default one, and getProvider returns the default provider when no provider string is given.
 */
package com.renlania.telephony;

import javax.telephony.JtapiPeer;
import javax.telephony.Provider;
import javax.telephony.ProviderUnavailableException;

/**
 * This class represents the Peer in a Jtapi implementation.
 * @see JtapiPeer
 */

public class VCJtapiPeer implements JtapiPeer {

  private String name;
  protected VCProvider provider;

  public VCJtapiPeer() {
    System.out.println("tapi peer create");
    name = "com.renlania.telephony.VCJtapiPeer";
    VCProvider.createValidProviders();
    provider =  (VCProvider)VCProvider.getDefaultProvider();

  }

  public String getName() {
    return name;
  }

  /**
   * A null string selects the default provider; any other string yields null instead of an
   * exception.
   */
  public Provider getProvider(String providerString) throws ProviderUnavailableException {
    if(providerString == null)
       return VCProvider.getDefaultProvider();

    return null;
  }
  public String[] getServices() {
    return null;
  }
}
