// JTAPI API stand-in.
package javax.telephony;

public class ResourceUnavailableException extends Exception {
}
