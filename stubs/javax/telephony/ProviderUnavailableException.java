// JTAPI API stand-in.
package javax.telephony;

public class ProviderUnavailableException extends Exception {
}
