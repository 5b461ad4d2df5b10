// JTAPI API stand-in.
package javax.telephony;

public interface JtapiPeer {
  Provider getProvider(String providerString) throws ProviderUnavailableException;
}
