// JTAPI API stand-in.
package javax.telephony.events;

public interface Ev {
  int getID();
}
