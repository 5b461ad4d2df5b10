// JTAPI API stand-in.
package javax.telephony.callcontrol.events;

import javax.telephony.TerminalConnection;

public interface CallCtlTermConnEv extends CallCtlCallEv {
  TerminalConnection getTerminalConnection();
}
