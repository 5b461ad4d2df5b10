// JTAPI API stand-in.
package javax.telephony.callcontrol.events;

import javax.telephony.events.CallEv;

public interface CallCtlCallEv extends CallCtlEv, CallEv {
}
