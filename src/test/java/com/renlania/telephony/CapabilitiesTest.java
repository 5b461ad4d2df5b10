package com.renlania.telephony;

import static org.junit.Assert.*;

import javax.telephony.*;
import javax.telephony.callcontrol.CallControlTerminal;
import javax.telephony.callcontrol.events.CallCtlTermConnRingingEv;
import javax.telephony.callcontrol.events.CallCtlTermDoNotDisturbEv;

import org.junit.Test;

import stack.StackStandIn;

public class CapabilitiesTest extends StackTest {

  @Test
  public void doNotDisturbReachesTerminalObservers() throws Exception {
    // register must come first so the terminal's observers feed the event queue. The cast expects
    // the library's terminal to be a CallControlTerminal.
    CallControlTerminal terminal = (CallControlTerminal)register().getTerminals()[0];
    terminal.setDoNotDisturb(true);
    CallCtlTermDoNotDisturbEv on = next(CallCtlTermDoNotDisturbEv.class);
    assertSame(terminal, on.getTerminal());
    assertTrue(on.getDoNotDisturbState());
    terminal.setDoNotDisturb(false);
    // Turning the flag off must raise a second event, so each change is expected to give its own
    // event.
    assertFalse(next(CallCtlTermDoNotDisturbEv.class).getDoNotDisturbState());
    assertFalse(terminal.getDoNotDisturb());
  }

  @Test
  public void providerCapabilities() throws Exception {
    assertTrue(provider.getProviderCapabilities().isObservable());
    assertTrue(provider.getCallCapabilities().canConnect());
    assertTrue(provider.getCallCapabilities().isObservable());
    assertTrue(provider.getAddressCapabilities().isObservable());
    assertTrue(provider.getTerminalCapabilities().isObservable());
    assertTrue(provider.getConnectionCapabilities().canDisconnect());
    assertTrue(provider.getTerminalConnectionCapabilities().canAnswer());
    // The provider's getCapabilities is expected to differ from getProviderCapabilities above: it
    // reports not observable.
    assertFalse(provider.getCapabilities().isObservable());
  }

  @Test
  public void capabilityRulesFollowStates() throws Exception {
    Address alice = register();
    Address bob = ((VCProvider)provider).getTheAddress("bob@example.com");
    Terminal terminal = alice.getTerminals()[0];
    assertTrue(alice.getCapabilities().isObservable());
    // Only the registered address is observable. An unregistered address is expected to give null
    // terminals, not an empty array.
    assertFalse(bob.getCapabilities().isObservable());
    assertNull(bob.getTerminals());
    assertFalse(terminal.getCapabilities().isObservable());

    Call call = provider.createCall();
    // connect is offered only when the terminal is paired with its own address. Pairing alice's
    // terminal with bob must give canConnect false and make connect throw InvalidStateException.
    assertTrue(call.getCapabilities(terminal, alice).canConnect());
    assertFalse(call.getCapabilities(terminal, bob).canConnect());
    try {
      call.connect(terminal, bob, ALICE);
      fail("connect from another terminal's address");
    } catch (InvalidStateException e) {
    }
    // A call that never connected is not observable from alice's terminal.
    assertFalse(call.getCapabilities(terminal, alice).isObservable());

    StackStandIn.command("ring carol@example.com " + ALICE);
    TerminalConnection tc = next(CallCtlTermConnRingingEv.class).getTerminalConnection();
    Call incoming = tc.getConnection().getCall();
    // This is polled rather than asserted at once, since the capability may change after the
    // ringing event is queued.
    waitUntil(() -> tc.getCapabilities().canAnswer());
    assertTrue(incoming.getCapabilities(terminal, alice).isObservable());
    // The incoming call already exists, so it can be observed but not connected again.
    assertFalse(incoming.getCapabilities(terminal, alice).canConnect());
    tc.answer();
    waitUntil(() -> !tc.getCapabilities().canAnswer());
    Connection local = tc.getConnection();
    waitUntil(() -> local.getCapabilities().canDisconnect() && local.getState() == Connection.CONNECTED);
    local.disconnect();
    waitUntil(() -> !local.getCapabilities().canDisconnect());
  }
}
