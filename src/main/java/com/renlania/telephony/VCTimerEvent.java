/*
 * An internal tick marked with evtType 5, outside the 0 to 3 that getEvtTypeForMsg yields for
 * stack messages, so it cannot be mistaken for one; the provider's timer queues it with empty
 * text.
 */
package com.renlania.telephony;

public class VCTimerEvent extends VCEvent {

  public VCTimerEvent(String message) {
    super(message);
    evtType = 5;
  }
}
