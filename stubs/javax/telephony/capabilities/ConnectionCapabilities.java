// JTAPI API stand-in.
package javax.telephony.capabilities;

public interface ConnectionCapabilities {
  boolean canDisconnect();
}
