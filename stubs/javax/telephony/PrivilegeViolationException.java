// JTAPI API stand-in.
package javax.telephony;

public class PrivilegeViolationException extends Exception {
}
