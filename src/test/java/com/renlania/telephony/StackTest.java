package com.renlania.telephony;

import static org.junit.Assert.*;

import com.renlania.telephony.privatedata.VCPrivateData;

import java.util.Arrays;
import java.util.Vector;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.telephony.*;
import javax.telephony.callcontrol.events.CallCtlTermConnEv;
import javax.telephony.events.Ev;
import javax.telephony.privatedata.PrivateData;

import org.junit.Before;

import stack.StackStandIn;

/**
 * The library as the example joins it, against the stack stand-in started here.
 */
public abstract class StackTest implements VCMsgTypes {

  static final String ALICE = "alice@example.com";
  /**
   * Created by the first test and then kept for the whole run.
   */
  static Provider provider;
  static PrivateData privateData = new VCPrivateData();
  /**
   * The address whose terminal already feeds the queue. register adds observers only when the
   * library returns a different address object.
   */
  static Address observed;
  static LinkedBlockingQueue<Ev> events = new LinkedBlockingQueue<Ev>();

  @Before
  public void start() throws Exception {
    StackStandIn.start(new String[] { "alice:secret", "bob@example.com" });
    if (provider == null)
      provider = JtapiPeerFactory.getJtapiPeer("com.renlania.telephony.VCJtapiPeer").getProvider(null);
    privateData.setPrivateData(provider);
    events.clear();
  }

  static Object send(Object... params) {
    // The arguments become a Vector in the given order, for example REGISTER, user, password,
    // address. The library's reply is returned unchanged.
    return privateData.sendPrivateData(new Vector<Object>(Arrays.asList(params)));
  }

  /** Registers alice; her terminal's observers put every event in the queue. */
  static Address register() {
    // A null reply skips the observer setup only while observed is still null. After a successful
    // registration, a null reply throws NullPointerException at getTerminals.
    Address address = (Address)send(REGISTER, "alice", "secret", ALICE);
    if (address != observed) {
      observed = address;
      Terminal terminal = address.getTerminals()[0];
      // Call and terminal observers both push into one queue, so next sees call events and
      // do-not-disturb events alike.
      terminal.addCallObserver(list -> events.addAll(Arrays.asList(list)));
      terminal.addObserver(list -> events.addAll(Arrays.asList(list)));
    }
    return address;
  }

  /** The next event of this kind, passing over others. */
  static <T> T next(Class<T> type) throws InterruptedException {
    while (true) {
      // The 5 seconds apply to each poll. A steady stream of other event types can keep the loop
      // running longer overall.
      Ev event = events.poll(5, TimeUnit.SECONDS);
      assertNotNull("no " + type.getSimpleName(), event);
      if (type.isInstance(event))
        return type.cast(event);
    }
  }

  static void waitUntil(BooleanSupplier condition) throws InterruptedException {
    // At most 50 checks 100 ms apart, about 5 seconds, followed by one final check that must pass.
    for (int i = 0; i < 50 && !condition.getAsBoolean(); i++)
      Thread.sleep(100);
    assertTrue(condition.getAsBoolean());
  }

  static Connection[] dial(String to) throws Exception {
    Address alice = register();
    // The call uses alice's terminal with her own address, the only pairing CapabilitiesTest shows
    // connect accepting.
    return provider.createCall().connect(alice.getTerminals()[0], alice, to);
  }

  /** An incoming call from carol, answered; its terminal connection. */
  static TerminalConnection answered() throws Exception {
    register();
    StackStandIn.command("ring carol@example.com " + ALICE);
    // The first terminal-connection event need not be the ringing one, so RINGING is awaited
    // separately.
    TerminalConnection tc = next(CallCtlTermConnEv.class).getTerminalConnection();
    waitUntil(() -> tc.getState() == TerminalConnection.RINGING);
    tc.answer();
    waitUntil(() -> tc.getState() == TerminalConnection.ACTIVE);
    return tc;
  }
}
