// JTAPI API stand-in.
package javax.telephony.capabilities;

public interface TerminalConnectionCapabilities {
  boolean canAnswer();
}
