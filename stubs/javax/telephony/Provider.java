// JTAPI API stand-in.
package javax.telephony;

import javax.telephony.capabilities.*;

public interface Provider {
  Call createCall();
  Address getAddress(String number) throws InvalidArgumentException;
  /**
   * JTAPI's getAddresses throws ResourceUnavailableException; this one declares none.
   */
  Address[] getAddresses();
  ProviderCapabilities getCapabilities();
  ProviderCapabilities getProviderCapabilities();
  CallCapabilities getCallCapabilities();
  AddressCapabilities getAddressCapabilities();
  TerminalCapabilities getTerminalCapabilities();
  ConnectionCapabilities getConnectionCapabilities();
  TerminalConnectionCapabilities getTerminalConnectionCapabilities();
}
