package com.renlania.telephony;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

/**
 * This class continously
 *  - reads the outgoing datagrams from a fifo and writes these to a UDP socket.
 *  - reads in the incoming datagrams on a UDP socket and writes these to a fifo.
 */
class VCMessageHandler extends Thread {

  VCFifo outfifo;
  VCFifo infifo;
  String hostname = "";
  String portnumber = "";
  volatile boolean keepRunning = true;
  boolean readTimeout = false;

  public VCMessageHandler(VCFifo in, VCFifo out, String hostnameIn, String portIn){
    outfifo = out;
    infifo = in;
    hostname = hostnameIn;
    portnumber = portIn;
  }

  public void run() {
    DatagramSocket wSocket = null;
    DatagramSocket rSocket = null;
    try {
      int port = Integer.parseInt(portnumber);
      InetAddress iAddr = InetAddress.getByName(hostname);

      // The sending socket is unbound, and packets go to hostname on the same port number the
      // receiving socket listens on.
      wSocket = new DatagramSocket(); //sending socket
      rSocket = new DatagramSocket(port);
      //receiving socket is one with receiving port
      rSocket.setSoTimeout(1000);

      while(keepRunning) {

        System.out.println("Looping******************");
        Object fromOut = outfifo.pop();

        if( fromOut != null) {
          System.out.println("Popped");
          // Out fifo entries must be byte arrays; anything else throws ClassCastException, which
          // none of the catches below handle, so the thread ends.
          byte[] data = (byte[])fromOut;
          System.out.println("Data = " + data);
          System.out.println(new String(data));
          DatagramPacket packet = new DatagramPacket(data, data.length,
                                      iAddr,port);

          System.out.println(wSocket);
          wSocket.send(packet);
          System.out.println("Packet sent");
        }
        byte[] data = new byte[4096];
        DatagramPacket packet = new DatagramPacket(data, data.length);

        try {
          rSocket.receive(packet);
        }catch(InterruptedIOException e) {
          System.out.println("read4");
          // The flag is reset after use, so each timeout is handled only once.
          readTimeout = true;
        }
        if (readTimeout) {
          // Every idle second pushes a made-up response of type 202 with id 20.
          infifo.push(new VCResponseEvent("<type>202</type><id>20</id>"));
          readTimeout = false;
        }
        else {
          System.out.println("read3");
          if (packet.getLength() > 0) {    //if data arrives then

            System.out.println("packet " + packet.getLength());

            String in = new String(data,0,packet.getLength());
            //convert incoming bytes to a string

            infifo.push(in);
          }//end of if
        }//end of else
        System.out.println("END LOOP");
      }//end of while keepRunning


      return;
    }//end of try
    catch(InterruptedIOException e) {
      System.out.println("jumped out");
    }
    catch(SocketException e) {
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
      if (wSocket != null)
        wSocket.close();
      if (rSocket != null)
        rSocket.close();
    }
  }


  /**
   * This only clears the flag; the loop notices it after at most one receive timeout (1 s) plus
   * any pending send.
   */
  public void setKeep(boolean kp) {
    keepRunning = kp;
  }

}
