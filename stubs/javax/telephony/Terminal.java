// JTAPI API stand-in.
package javax.telephony;

import javax.telephony.capabilities.TerminalCapabilities;

public interface Terminal {
  String getName();
  /**
   * JTAPI's observer-adding methods declare checked exceptions; these declare none.
   */
  void addCallObserver(CallObserver observer);
  void addObserver(TerminalObserver observer);
  TerminalCapabilities getCapabilities();
}
