// JTAPI API stand-in.
package javax.telephony.callcontrol;

import javax.telephony.Connection;

public interface CallControlConnection extends Connection {
  int getCallControlState();
}
