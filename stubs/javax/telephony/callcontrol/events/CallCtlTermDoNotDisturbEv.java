// JTAPI API stand-in.
package javax.telephony.callcontrol.events;

public interface CallCtlTermDoNotDisturbEv extends CallCtlTermEv {
  boolean getDoNotDisturbState();
}
