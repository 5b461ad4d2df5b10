// JTAPI API stand-in.
package javax.telephony;

import javax.telephony.capabilities.ConnectionCapabilities;

public interface Connection {
  /**
   * JTAPI also defines Connection.UNKNOWN, which this stub lacks.
   */
  int IDLE = 0x30, INPROGRESS = 0x31, ALERTING = 0x32, CONNECTED = 0x33, DISCONNECTED = 0x34, FAILED = 0x35;
  int getState();
  Address getAddress();
  Call getCall();
  TerminalConnection[] getTerminalConnections();
  void disconnect() throws InvalidStateException, ResourceUnavailableException;
  ConnectionCapabilities getCapabilities();
}
