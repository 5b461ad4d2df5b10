package com.renlania.telephony;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import javax.telephony.Call;
import javax.telephony.ResourceUnavailableException;

/**
 * Builds the messages for the stack and sends them over UDP; requests wait for their response.
 */
public class VCRequestUtil implements VCMsgTypes {

  private static DatagramSocket sendSocket;

  static String field(String name, Object value) {
    // The value goes in through string concatenation, so null becomes "null".
    return "<" + name + ">" + value + "</" + name + ">";
  }

  /**
   * Synchronized so that all threads share one lazily created socket.
   */
  static synchronized void send(String message) {
    try {
      if (sendSocket == null)
        sendSocket = new DatagramSocket();
      // Encoded in the platform's default charset.
      byte[] data = message.getBytes();
      sendSocket.send(new DatagramPacket(data, data.length,
          InetAddress.getByName(VCProvider.STACK_HOST), VCProvider.STACK_PORT));
      System.out.println("sent " + message);
    } catch (IOException e) {
      // A send that fails is only printed; for a request this ends in expiry.
      e.printStackTrace();
    }
  }

  /**
   * Sends a request and waits for its response; false when it failed or expired.
   */
  static boolean request(int type, String fields) {
    // The request is entered before the send, so even a fast response finds it.
    VCRequest request = ((VCProvider)VCProvider.getDefaultProvider()).addRequest();
    send(field("type", type) + field("id", request.id) + fields);
    // Blocks the calling thread until a response arrives or the request expires.
    return request.waitForResult();
  }

  /**
   * ANSWER, DISCONNECT or TRANSFER on a call; a failed or expired one throws.
   */
  static void callRequest(int type, Call call, String address) throws ResourceUnavailableException {
    if (!request(type, field("callid", ((VCCall)call).id) + field("addr", address)))
      throw new ResourceUnavailableException();
  }

  /**
   * CONNECT has no response: the stack's notifications follow.
   */
  static void connect(Call call, String from, String to) {
    // Sends the local address first, then the dialled one; nothing is entered as pending.
    send(field("type", CONNECT) + field("callid", ((VCCall)call).id) + field("addr", from) + field("addr", to));
  }

  public static boolean register(String user, String password, String domain) {
    return request(REGISTER, field("user", user) + field("password", password) + field("domain", domain));
  }

  public static boolean chkRegister() {
    return request(CHKREGISTER, "");
  }

  public static void callCreateResp(Call call, String id, String origAddress, String destAddress) {
    // Answers the stack's message id with this call's id.
    send(field("type", CALLCREATERESP) + field("id", id) + field("callid", ((VCCall)call).id)
        + field("value", SUCCESS));
  }
}
