// JTAPI API stand-in.
package javax.telephony;

import javax.telephony.capabilities.TerminalConnectionCapabilities;

public interface TerminalConnection {
  /**
   * JTAPI also defines TerminalConnection.UNKNOWN, which this stub lacks.
   */
  int IDLE = 0x40, RINGING = 0x41, PASSIVE = 0x42, ACTIVE = 0x43, DROPPED = 0x44;
  int getState();
  Terminal getTerminal();
  Connection getConnection();
  void answer() throws InvalidStateException, ResourceUnavailableException;
  TerminalConnectionCapabilities getCapabilities();
}
