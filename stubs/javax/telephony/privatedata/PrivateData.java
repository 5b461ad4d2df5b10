// JTAPI API stand-in.
package javax.telephony.privatedata;

/**
 * JTAPI also declares getPrivateData, which this stub lacks.
 */
public interface PrivateData {
  void setPrivateData(Object data);
  Object sendPrivateData(Object data);
}
