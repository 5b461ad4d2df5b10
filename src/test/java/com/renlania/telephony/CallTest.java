package com.renlania.telephony;

import static org.junit.Assert.*;

import javax.telephony.*;
import javax.telephony.callcontrol.CallControlCall;
import javax.telephony.callcontrol.CallControlConnection;
import javax.telephony.callcontrol.CallControlTerminalConnection;
import javax.telephony.callcontrol.events.*;

import org.junit.Test;

import stack.StackStandIn;

public class CallTest extends StackTest {

  @Test
  public void outgoingCallEndsTalking() throws Exception {
    Connection[] conns = dial("bob@example.com");
    CallCtlTermConnTalkingEv talking = next(CallCtlTermConnTalkingEv.class);
    // The talking event belongs to the originating side, at index 0 as createConnections orders
    // it.
    assertSame(conns[0], talking.getTerminalConnection().getConnection());
    // Both connections must end CONNECTED, and the far one must reach call-control state 0x58.
    waitUntil(() -> conns[0].getState() == Connection.CONNECTED && conns[1].getState() == Connection.CONNECTED
        && ((CallControlConnection)conns[1]).getCallControlState() == 0x58);
    assertEquals(Call.ACTIVE, conns[0].getCall().getState());
  }

  @Test
  public void unreachableCallFails() throws Exception {
    Connection[] conns = dial("nobody@example.com");
    // For an unreachable address, both sides end FAILED.
    waitUntil(() -> conns[0].getState() == Connection.FAILED && conns[1].getState() == Connection.FAILED);
  }

  @Test
  public void incomingCallRingsAndIsAnswered() throws Exception {
    register();
    // Starts an incoming call from carol to the registered address.
    StackStandIn.command("ring carol@example.com " + ALICE);
    CallCtlTermConnRingingEv ringing = next(CallCtlTermConnRingingEv.class);
    TerminalConnection tc = ringing.getTerminalConnection();
    assertEquals(ALICE, tc.getConnection().getAddress().getName());
    assertSame(observed.getTerminals()[0], tc.getTerminal());
    // The caller is connection 0, the originating side.
    assertEquals("carol@example.com", ringing.getCall().getConnections()[0].getAddress().getName());
    waitUntil(() -> tc.getState() == TerminalConnection.RINGING);
    tc.answer();
    next(CallCtlTermConnTalkingEv.class);
    waitUntil(() -> tc.getState() == TerminalConnection.ACTIVE);
    // A second answer on an active terminal connection is refused by the capability check with
    // InvalidStateException.
    try {
      tc.answer();
      fail();
    } catch (InvalidStateException e) {
    }
  }

  @Test
  public void hangupDropsTheCall() throws Exception {
    Connection local = dial("bob@example.com")[0];
    waitUntil(() -> local.getState() == Connection.CONNECTED);
    local.disconnect();
    next(CallCtlTermConnDroppedEv.class);
    waitUntil(() -> local.getState() == Connection.DISCONNECTED);
    // Disconnecting a connection that is already disconnected is likewise refused before any
    // request is sent.
    try {
      local.disconnect();
      fail();
    } catch (InvalidStateException e) {
    }
  }

  @Test
  public void transferDropsTheLocalSide() throws Exception {
    TerminalConnection tc = answered();
    Connection far = ((CallControlCall)tc.getConnection().getCall()).transfer("dave@example.com");
    // transfer returns the far party, the caller carol, not the transfer target.
    assertEquals("carol@example.com", far.getAddress().getName());
    next(CallCtlTermConnDroppedEv.class);
    waitUntil(() -> tc.getConnection().getState() == Connection.DISCONNECTED);
  }

  @Test
  public void heldNotificationHoldsTheTerminalConnection() throws Exception {
    TerminalConnection tc = answered();
    String callId = ((VCCall)tc.getConnection().getCall()).id;
    // Injects a raw message of type 327 for this call and the registered address.
    StackStandIn.command("send <type>327</type><callid>" + callId + "</callid><addr>" + ALICE + "</addr>");
    assertSame(tc, next(CallCtlTermConnHeldEv.class).getTerminalConnection());
    // 0x63 is 99, the value that setCallControlState maps to the held event.
    assertEquals(0x63, ((CallControlTerminalConnection)tc).getCallControlState());
  }

  @Test
  public void refusals() throws Exception {
    Address alice = register();
    Terminal terminal = alice.getTerminals()[0];
    Call call = provider.createCall();
    // A freshly created call is IDLE, so transfer fails its state check.
    try {
      ((CallControlCall)call).transfer("dave@example.com");
      fail("transfer of an idle call");
    } catch (InvalidStateException e) {
    }
    // a call that the stack does not know: its disconnect comes back FAILED
    String callId = ((VCCall)call).id;
    // Injects a type 311 message naming this call's id and two addresses; the test then waits for
    // the call to become ACTIVE.
    StackStandIn.command("send <type>311</type><callid>" + callId + "</callid><addr>" + ALICE
        + "</addr><addr>bob@example.com</addr>");
    waitUntil(() -> call.getState() == Call.ACTIVE);
    try {
      // connect on the now active call is refused locally with InvalidStateException.
      call.connect(terminal, alice, "bob@example.com");
      fail("connect of an active call");
    } catch (InvalidStateException e) {
    }
    try {
      // The local check lets this disconnect through, but the stack's failure makes callRequest
      // throw ResourceUnavailableException.
      call.getConnections()[0].disconnect();
      fail("disconnect refused by the stack");
    } catch (ResourceUnavailableException e) {
    }
  }
}
