// JTAPI API stand-in.
package javax.telephony.callcontrol;

import javax.telephony.MethodNotSupportedException;
import javax.telephony.Terminal;

public interface CallControlTerminal extends Terminal {
  boolean getDoNotDisturb() throws MethodNotSupportedException;
  /**
   * JTAPI's setDoNotDisturb declares checked exceptions; this declares none.
   */
  void setDoNotDisturb(boolean enable);
}
