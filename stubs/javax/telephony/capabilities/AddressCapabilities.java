// JTAPI API stand-in.
package javax.telephony.capabilities;

public interface AddressCapabilities {
  boolean isObservable();
}
