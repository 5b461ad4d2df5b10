/*
 * A stack message marked as a request, with evtType 1, matching the 1xx case of getEvtTypeForMsg.
 */
package com.renlania.telephony;

public class VCRequestEvent extends VCEvent {

  public VCRequestEvent(String message) {
    super(message);
    evtType = 1;
  }
}
