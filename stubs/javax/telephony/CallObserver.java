// JTAPI API stand-in.
package javax.telephony;

import javax.telephony.events.CallEv;

public interface CallObserver {
  void callChangedEvent(CallEv[] eventList);
}
