// JTAPI API stand-in.
package javax.telephony.capabilities;

public interface TerminalCapabilities {
  boolean isObservable();
}
