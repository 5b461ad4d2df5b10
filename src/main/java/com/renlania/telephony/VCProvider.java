/*
 * Holds the library's shared state: calls by id, address objects by name and pending requests by
 * id, all in concurrent maps reached from callers' threads and from the service threads.
 * createValidProviders builds the single default provider and starts three daemon threads that
 * share infifo: a listener on LOCAL_PORT, a reader, and a one-second timer. A request enters
 * through addRequest and leaves through either getRequest or checkForExpiredRequests, whichever
 * removes it first. The static registered address decides which names count as local.
 */
package com.renlania.telephony;

import com.renlania.telephony.capabilities.*;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.telephony.Address;
import javax.telephony.Call;
import javax.telephony.InvalidArgumentException;
import javax.telephony.Provider;
import javax.telephony.capabilities.*;

/**
 * The provider: its calls, addresses and pending requests, and the threads that serve them.
 */
public class VCProvider implements Provider {

  // settings: where the stack listens, and where this library listens
  static final String STACK_HOST = System.getProperty("vc.stack.host", "localhost");
  /**
   * Integer.getInteger falls back to 5070 when the property is absent or not a number. All three
   * settings are read once, at class load.
   */
  static final int STACK_PORT = Integer.getInteger("vc.stack.port", 5070);
  static final String LOCAL_PORT = System.getProperty("vc.local.port", "5071");

  /**
   * Set once by createValidProviders; getDefaultProvider returns null until then.
   */
  private static VCProvider defaultProvider;
  private static String localAddress;  // the registered address
  /**
   * One counter serves both request ids and call ids, so a call and a request never share a
   * number: a first call gets 1, and the next request gets 2.
   */
  private int lastId = 0;
  VCFifo infifo = new VCFifo();
  Map<String, VCRequest> requests = new ConcurrentHashMap<String, VCRequest>();
  private Map<String, VCCall> calls = new ConcurrentHashMap<String, VCCall>();
  private Map<String, VCAddress> addresses = new ConcurrentHashMap<String, VCAddress>();

  /**
   * Creates and starts the default provider once: the listener, the reader and the timer.
   */
  public static synchronized void createValidProviders() {
    // Being static and synchronized, together with this check, makes repeated calls start the
    // threads only once.
    if (defaultProvider != null)
      return;
    final VCProvider prov = new VCProvider();
    defaultProvider = prov;
    start(new VCIncomingMsgHandler(prov.infifo, LOCAL_PORT));
    start(new VCMessageReader(prov.infifo, prov));
    // Ticks once a second but queues a timer event only while requests are pending, so an idle
    // provider adds nothing to infifo.
    start(new Thread() {
      public void run() {
        while (true) {
          try {
            Thread.sleep(1000);
          } catch (InterruptedException e) {
            return;
          }
          if (!prov.requests.isEmpty())
            prov.infifo.push(new VCTimerEvent(""));
        }
      }
    });
  }

  private static void start(Thread thread) {
    // Daemon threads do not keep the JVM running once the application's own threads end.
    thread.setDaemon(true);
    thread.start();
  }

  public static Provider getDefaultProvider() {
    return defaultProvider;
  }

  public static void setProviderDomain(String address, String domain) {
    localAddress = address;
  }

  public static void clearProviderDomain() {
    localAddress = null;
  }

  static boolean isLocal(String name) {
    // False for every name while no address is registered. A null name throws
    // NullPointerException, which getAddress guards against.
    return name.equals(localAddress);
  }

  synchronized String nextId() {
    return String.valueOf(++lastId);
  }

  public Call findCall(String id) {
    return id == null ? null : calls.get(id);
  }

  /**
   * One address object per name, the same each time.
   */
  public Address getTheAddress(String name) {
    // computeIfAbsent keeps one object per name even under concurrent calls, which lets callers
    // compare addresses by reference.
    return addresses.computeIfAbsent(name, VCAddress::new);
  }

  /**
   * The request waiting for this response id, taken out of the pending ones.
   */
  public VCRequest getRequest(String id) {
    return requests.remove(id);
  }

  VCRequest addRequest() {
    VCRequest request = new VCRequest(nextId());
    requests.put(request.id, request);
    return request;
  }

  /**
   * Fails and drops an expired request, then throws with it.
   */
  public void checkForExpiredRequests() throws ExpiryTimerException {
    for (VCRequest request : requests.values()) {
      // The result of remove decides: only the caller that actually removes the request fails it,
      // so a request already taken by getRequest is skipped.
      if (request.expired() && requests.remove(request.id) != null) {
        // Wakes the waiting sender with false, so its request call returns false.
        request.inputRecd(false);
        // Throws on the first expired request found; any others stay for a later check.
        throw new ExpiryTimerException(request);
      }
    }
  }

  public Call createCall() {
    VCCall call = new VCCall(this, nextId());
    calls.put(call.id, call);
    return call;
  }

  public Address getAddress(String name) throws InvalidArgumentException {
    // Only the registered address can be fetched here; other names still get their objects through
    // getTheAddress.
    if (name == null || !isLocal(name))
      throw new InvalidArgumentException();
    return getTheAddress(name);
  }

  public Address[] getAddresses() {
    String name = localAddress;
    // Returns a one-element array holding the registered address, or null before registration.
    return name == null ? null : new Address[] { getTheAddress(name) };
  }

  public ProviderCapabilities getCapabilities() {
    return new VCDynamicProviderCapabilities(this);
  }

  public ProviderCapabilities getProviderCapabilities() {
    return new VCStaticProviderCapabilities();
  }

  public CallCapabilities getCallCapabilities() {
    return new VCStaticCallCapabilities();
  }

  public AddressCapabilities getAddressCapabilities() {
    return new VCStaticAddressCapabilities();
  }

  public TerminalCapabilities getTerminalCapabilities() {
    return new VCStaticTerminalCapabilities();
  }

  public ConnectionCapabilities getConnectionCapabilities() {
    return new VCStaticConnectionCapabilities();
  }

  public TerminalConnectionCapabilities getTerminalConnectionCapabilities() {
    return new VCStaticTerminalConnectionCapabilities();
  }
}
