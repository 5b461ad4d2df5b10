// JTAPI API stand-in.
package javax.telephony;

public class InvalidStateException extends Exception {
}
