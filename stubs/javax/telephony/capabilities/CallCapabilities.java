// JTAPI API stand-in.
package javax.telephony.capabilities;

public interface CallCapabilities {
  boolean canConnect();
  boolean isObservable();
}
