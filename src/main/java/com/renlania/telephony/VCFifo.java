package com.renlania.telephony;

import java.util.LinkedList;

/**
 * A first-in first-out queue between threads; pop() waits for an element.
 */
class VCFifo {

  private LinkedList<Object> elements = new LinkedList<Object>();
  private boolean released = false;

  public synchronized void push(Object element) {
    elements.addLast(element);
    notifyAll();
  }

  /**
   * Waits for an element; returns null once the fifo is released and empty.
   */
  public synchronized Object pop() {
    // The loop checks again after every wake, since notifyAll wakes all waiting threads.
    while (elements.isEmpty()) {
      // Elements pushed before release are still handed out before null.
      if (released)
        return null;
      try {
        wait();
      } catch (InterruptedException e) {
        // An interrupt ends the wait like a release does.
        return null;
      }
    }
    return elements.removeFirst();
  }

  public synchronized void release() {
    released = true;
    notifyAll();
  }
}
