// JTAPI API stand-in.
package javax.telephony.callcontrol.events;

import javax.telephony.events.Ev;

public interface CallCtlEv extends Ev {
  int getCallControlCause();
}
