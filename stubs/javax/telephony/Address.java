// JTAPI API stand-in.
package javax.telephony;

import javax.telephony.capabilities.AddressCapabilities;

public interface Address {
  String getName();
  Terminal[] getTerminals();
  AddressCapabilities getCapabilities();
}
