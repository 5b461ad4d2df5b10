// JTAPI API stand-in.
package javax.telephony;

public class JtapiPeerFactory {
  /**
   * Unlike JTAPI, a null name gives no default peer, and failures surface as reflection
   * exceptions.
   */
  public static JtapiPeer getJtapiPeer(String className) throws Exception {
    return (JtapiPeer)Class.forName(className).getDeclaredConstructor().newInstance();
  }
}
