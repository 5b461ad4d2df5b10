// JTAPI API stand-in.
package javax.telephony.callcontrol.events;

public interface CallCtlTermConnInUseEv extends CallCtlTermConnEv {
}
