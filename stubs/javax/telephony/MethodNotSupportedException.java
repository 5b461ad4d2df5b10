// JTAPI API stand-in.
package javax.telephony;

public class MethodNotSupportedException extends Exception {
}
