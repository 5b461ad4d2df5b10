// JTAPI API stand-in.
package javax.telephony.callcontrol;

import javax.telephony.*;

public interface CallControlCall extends Call {
  /**
   * JTAPI's transfer declares more checked exceptions.
   */
  Connection transfer(String address) throws InvalidStateException, ResourceUnavailableException;
}
