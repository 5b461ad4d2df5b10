/*
 * Runs as a thread that binds a UDP socket to the given port and blocks on each datagram. It turns
 * the text of each datagram into a request, response or notification event and pushes that event
 * into the shared incoming fifo. Another thread stops it through setKeep(false), which closes the
 * socket so the blocked receive throws. The finally block then closes the socket and releases the
 * fifo.
 */
package com.renlania.telephony;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketException;
import java.net.UnknownHostException;

/**
 * This class continously reads in the incoming datagrams on a UDP socket.
 */
class VCIncomingMsgHandler extends Thread {

  /**
   * Destination for parsed events, shared with the consumer that pops them, and released when this
   * thread is asked to stop.
   */
  VCFifo infifo;
  String portnumber = "";
  /**
   * Volatile so that a stop requested from another thread is seen by the receive loop.
   */
  volatile boolean keepRunning = true;
  boolean readTimeout = false;
  /**
   * Kept as a field rather than a local so that setKeep can close it from the stopping thread.
   */
  DatagramSocket readSocket;

  public VCIncomingMsgHandler(VCFifo infifo, String portnumber){
    this.infifo = infifo;
    this.portnumber = portnumber;
  }

   /**
    * Picks the event class from the numeric type that VCEvent derives from the message; any other
    * value gives null, and run then drops the message.
    */
   private VCEvent getEvent(String message) {
    VCEvent evt = null;
    int type = VCEvent.getEvtTypeForMsg(message);
    switch ( type ) {
    case 1: // request
      evt = new VCRequestEvent(message);
      break;
    case 2: // response
      evt = new VCResponseEvent(message);
      break;
    case 3: // notification
      evt = new VCNotificationEvent(message);
      break;
    }
    return evt;
  }

  public void run() {
    try {
      VCEvent evt;
      // A non-numeric port ends the thread in the NumberFormatException handler before any socket
      // is opened.
      int port = Integer.parseInt(portnumber);
      readSocket = new DatagramSocket(port);
      while(keepRunning) {

        System.out.println("Looping Incoming***");

        // A fresh 4096-byte buffer is used on each pass; DatagramPacket truncates a longer
        // datagram to the buffer length.
        byte[] data = new byte[4096];
        DatagramPacket packet = new DatagramPacket(data, data.length);
        try {
          readSocket.receive(packet);
        }catch(InterruptedIOException e) {
          System.out.println("read4");
          e.printStackTrace();
        }
        System.out.println("read3");
        if (packet.getLength() > 0) {    //if data arrives then

          System.out.println("packet " + packet.getLength());

          // Only the received length is decoded, using the platform default charset.
          String in = new String(data,0,packet.getLength());
          //convert incoming bytes to a string


          System.out.println(in);
          evt = getEvent(in);
          if ( evt != null ) {
            System.out.println("push it............");
            infifo.push(evt);
          }
        }
        else {
          System.out.println("NO DATA IN PACKET");
        }
        System.out.println("END LOOP");
      }//end of while keepRunning


      return;
    }//end of try
    catch(InterruptedIOException e) {
      System.out.println("jumped out");
    }
    catch(SocketException e) {
      //This is caused from this sock::close(). So that the read call never blocks.
      if (keepRunning)
        e.printStackTrace();
    }
    catch(UnknownHostException e) {
      e.printStackTrace();
    }
    catch(IOException e) {
      e.printStackTrace();
      System.out.println(e.getMessage());
    }
    catch(NumberFormatException e) {
      e.printStackTrace();
    }
    finally {
      if (readSocket != null)
        readSocket.close();
      // The fifo is released only after a requested stop; an error exit while keepRunning is still
      // true leaves it untouched.
      if (!keepRunning)
        infifo.release(); 	//release infifo once stopped
    }
  }

  /**
   * Setting the flag to false and closing the socket unblocks a pending receive with a
   * SocketException, which run then treats as a normal stop.
   */
  public void setKeep(boolean kp) {
    keepRunning = kp;
    if(!keepRunning && readSocket != null) {
      readSocket.close();
    }
  }

}
