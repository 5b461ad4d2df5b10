/*
 * A terminal with a do-not-disturb flag; every change notifies the terminal's observers, even when
 * the value stays the same.
 */
package com.renlania.telephony.callcontrol;

import com.renlania.telephony.VCTerminal;
import com.renlania.telephony.callcontrol.events.VCCallCtlTermDoNotDisturbEv;

import javax.telephony.Address;
import javax.telephony.MethodNotSupportedException;
import javax.telephony.callcontrol.CallControlTerminal;

public class VCCallControlTerminal extends VCTerminal implements CallControlTerminal {

  private boolean doNotDisturb = false;

  public VCCallControlTerminal(Address address) {
    super(address);
  }

  public boolean getDoNotDisturb() throws MethodNotSupportedException {
    return doNotDisturb;
  }

  /**
   * Sets the state and hands a do-not-disturb event to the terminal's observers.
   */
  public void setDoNotDisturb(boolean enable) {
    // Stored before the event is built, so observers reading getDoNotDisturb see the new value.
    doNotDisturb = enable;
    sendEvent(new VCCallCtlTermDoNotDisturbEv(this));
  }
}
