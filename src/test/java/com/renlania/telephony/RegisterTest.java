package com.renlania.telephony;

import static org.junit.Assert.*;

import javax.telephony.Address;

import org.junit.Test;

import stack.StackStandIn;

public class RegisterTest extends StackTest {

  @Test
  public void registerThenCheck() throws Exception {
    // A successful REGISTER returns the Address named by its last argument. CHKREGISTER must then
    // return that same object, not just an equal one.
    assertEquals(ALICE, register().getName());
    assertSame(observed, send(CHKREGISTER));
  }

  @Test
  public void wrongPasswordRegistersNothing() throws Exception {
    register();
    assertNull(send(REGISTER, "alice", "wrong", ALICE));
    assertNull(send(CHKREGISTER));
  }

  @Test
  public void tooFewArgumentsGiveNull() throws Exception {
    // Only a user is given, and the library is expected to answer null rather than throw.
    assertNull(send(REGISTER, "alice"));
  }

  @Test
  public void unansweredRequestExpires() throws Exception {
    StackStandIn.stop();
    long begin = System.currentTimeMillis();
    assertNull(send(REGISTER, "alice", "secret", ALICE));
    assertTrue(System.currentTimeMillis() - begin >= VCRequest.EXPIRY);
  }

  @Test
  public void malformedMessageIsDropped() throws Exception {
    // One message has no tags and the other has type 399. Neither answers a request, and the
    // library must still register afterwards.
    StackStandIn.command("send hello");
    StackStandIn.command("send <type>399</type>");
    assertNotNull(register());
  }

  /**
   * The timeout catches a pop that would otherwise block forever after the listener stops.
   */
  @Test(timeout = 5000)
  public void stoppedListenerReleasesItsFifo() throws Exception {
    VCFifo fifo = new VCFifo();
    VCIncomingMsgHandler listener = new VCIncomingMsgHandler(fifo, "0");
    listener.start();
    // The test waits for the socket to open, then gives the listener thread time to run before
    // stopping it.
    waitUntil(() -> listener.readSocket != null);
    Thread.sleep(200);
    listener.setKeep(false);
    // A stopped listener is expected to make pop return null instead of waiting.
    assertNull(fifo.pop());
  }

  @Test
  public void parsesFields() {
    // Expected classes: 150 gives 1, 251 gives 2 and 399 gives 3. Type 400, a non-number and a
    // missing type tag all give 0.
    assertEquals(1, VCEvent.getEvtTypeForMsg("<id>4</id><type>150</type>"));
    assertEquals(2, VCEvent.getEvtTypeForMsg("<type>251</type>"));
    assertEquals(3, VCEvent.getEvtTypeForMsg("<type>399</type>"));
    assertEquals(0, VCEvent.getEvtTypeForMsg("<type>400</type>"));
    assertEquals(0, VCEvent.getEvtTypeForMsg("<type>x</type>"));
    assertEquals(0, VCEvent.getEvtTypeForMsg("hello"));
    // Repeated addr tags are collected in order, even with another tag between them. Missing
    // fields come back as null, or 0 for the value.
    VCEvent evt = new VCNotificationEvent("<type>311</type><addr>a</addr><callid>7</callid><addr>b</addr>");
    assertEquals(311, evt.getEvtMsgType());
    assertEquals("7", evt.getEvtCallId());
    assertArrayEquals(new String[] { "a", "b" }, evt.getEvtAddresses());
    assertNull(evt.getEvtMsgId());
    assertEquals(0, evt.getEvtValue());
    evt = new VCResponseEvent("<type>251</type><id>3</id><value>1</value>");
    assertEquals("3", evt.getEvtMsgId());
    assertEquals(VCMsgTypes.SUCCESS, evt.getEvtValue());
    assertNull(evt.getEvtCallId());
    assertNull(evt.getEvtAddresses());
  }
}
