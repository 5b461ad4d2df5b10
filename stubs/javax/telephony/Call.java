// JTAPI API stand-in.
package javax.telephony;

import javax.telephony.capabilities.CallCapabilities;

public interface Call {
  int IDLE = 0x20, ACTIVE = 0x21;
  int getState();
  Connection[] getConnections();
  /**
   * JTAPI's connect declares more checked exceptions than this one does.
   */
  Connection[] connect(Terminal origterm, Address origaddr, String dialedDigits) throws InvalidStateException;
  CallCapabilities getCapabilities(Terminal terminal, Address address);
}
