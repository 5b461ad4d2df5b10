// JTAPI API stand-in.
package javax.telephony;

public class InvalidArgumentException extends Exception {
}
