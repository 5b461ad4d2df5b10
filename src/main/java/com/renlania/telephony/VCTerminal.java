/*
 * A terminal tied to one address that fans events out to its observers: call events go to call
 * observers and terminal events to terminal observers. Each observer gets its own one-element
 * array. The lists are copy-on-write, so an observer added during delivery does not disturb the
 * loop in progress and sees only later events.
 */
package com.renlania.telephony;

import com.renlania.telephony.capabilities.VCDynamicTerminalCapabilities;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.telephony.Address;
import javax.telephony.CallObserver;
import javax.telephony.Terminal;
import javax.telephony.TerminalObserver;
import javax.telephony.capabilities.TerminalCapabilities;
import javax.telephony.events.CallEv;
import javax.telephony.events.TermEv;

public class VCTerminal implements Terminal {

  private Address address;
  private List<CallObserver> callObservers = new CopyOnWriteArrayList<CallObserver>();
  private List<TerminalObserver> observers = new CopyOnWriteArrayList<TerminalObserver>();

  public VCTerminal(Address address) {
    this.address = address;
  }

  public String getName() {
    return address.getName();
  }

  /**
   * True when the address is one of this terminal's.
   */
  public boolean validAddress(Address address) {
    // Compared by reference, so only the address object given to the constructor is valid.
    return this.address == address;
  }

  public void addCallObserver(CallObserver observer) {
    callObservers.add(observer);
  }

  public void addObserver(TerminalObserver observer) {
    observers.add(observer);
  }

  public void sendEvent(CallEv event) {
    // Observers run in the sender's thread, one after another in the order they were added; an
    // exception from one stops delivery to the rest.
    for (CallObserver observer : callObservers)
      observer.callChangedEvent(new CallEv[] { event });
  }

  public void sendEvent(TermEv event) {
    for (TerminalObserver observer : observers)
      observer.terminalChangedEvent(new TermEv[] { event });
  }

  public TerminalCapabilities getCapabilities() {
    return new VCDynamicTerminalCapabilities(this);
  }
}
