/*
 * Marks a notification event as type 3, both in the field and in getEvtType.
 */
package com.renlania.telephony;

public class VCNotificationEvent  extends VCEvent {

   public VCNotificationEvent(String message) {
    super(message);
    evtType = 3;
  }

   public int getEvtType() {
    return 3;
  }

}
