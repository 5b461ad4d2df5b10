/*
 * A stack message marked as a response, with evtType 2, matching the 2xx case of getEvtTypeForMsg.
 */
package com.renlania.telephony;

public class VCResponseEvent extends VCEvent {

  public VCResponseEvent(String message) {
    super(message);
    evtType = 2;
  }
}
