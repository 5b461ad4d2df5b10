// JTAPI API stand-in.
package javax.telephony.capabilities;

public interface ProviderCapabilities {
  boolean isObservable();
}
