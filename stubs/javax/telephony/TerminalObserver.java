// JTAPI API stand-in.
package javax.telephony;

import javax.telephony.events.TermEv;

public interface TerminalObserver {
  void terminalChangedEvent(TermEv[] eventList);
}
