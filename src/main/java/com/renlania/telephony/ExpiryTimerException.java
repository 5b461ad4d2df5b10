/*
 * Checked exception carrying the request that expired, thrown by checkForExpiredRequests.
 */
package com.renlania.telephony;

class ExpiryTimerException extends Exception {

  private VCRequest request;

  ExpiryTimerException(VCRequest request) {
    this.request = request;
  }

  public VCRequest getRequest() {
    return request;
  }
}
