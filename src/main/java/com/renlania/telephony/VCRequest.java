package com.renlania.telephony;

/**
 * A request sent to the stack and waiting for its response; it expires after a fixed time.
 */
class VCRequest {

  /**
   * In milliseconds.
   */
  static final long EXPIRY = 3000;
  String id;
  /**
   * The clock starts when the request is created, before it is sent.
   */
  long expiresAt = System.currentTimeMillis() + EXPIRY;
  private Boolean result;

  VCRequest(String id) {
    this.id = id;
  }

  boolean expired() {
    // Created at t, the request expires once the clock passes t + 3000.
    return System.currentTimeMillis() > expiresAt;
  }

  /**
   * The response (or the expiry) wakes the waiting sender with the result.
   */
  public synchronized void inputRecd(boolean success) {
    // A result set before waitForResult runs is not lost: the waiter then never waits.
    result = success;
    notifyAll();
  }

  synchronized boolean waitForResult() {
    try {
      // The loop guards against spurious wakeups.
      while (result == null)
        wait();
    } catch (InterruptedException e) {
      // An interrupted wait counts as a failure.
      return false;
    }
    return result;
  }

  public String toString() {
    return " request " + id;
  }
}
