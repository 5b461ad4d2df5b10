// Telephony stack stand-in: a plain UDP peer that lets the library run here; not a real stack.
package stack;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Arguments: user:password pairs it accepts for REGISTER, and addresses it can reach.
 * Console: "ring FROM TO" offers an incoming call, "send TEXT" sends TEXT as it is.
 */
public class StackStandIn {

  static class Call {
    String from, to, local;
    boolean ringing, connected;
  }

  static DatagramSocket socket;
  static InetAddress peer = InetAddress.getLoopbackAddress();
  static int peerPort = Integer.getInteger("vc.local.port", 5071);
  static Map<String, String> users = new HashMap<>();
  static Set<String> reachable = new HashSet<>();
  static Map<String, Call> calls = new HashMap<>();
  static Map<String, String[]> offered = new HashMap<>();
  static boolean registered;
  static int lastId;

  public static void main(String[] args) throws IOException {
    start(args);
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
    for (String line; (line = in.readLine()) != null; )
      command(line);
  }

  /** Listens on vc.stack.port (once) for the library's messages. */
  public static synchronized void start(String[] args) throws IOException {
    for (String arg : args) {
      int colon = arg.indexOf(':');
      if (colon > 0)
        users.put(arg.substring(0, colon), arg.substring(colon + 1));
      else
        reachable.add(arg);
    }
    if (socket != null)
      return;
    final DatagramSocket listening = new DatagramSocket(Integer.getInteger("vc.stack.port", 5070));
    socket = listening;
    new Thread(() -> {
      byte[] data = new byte[4096];
      try {
        while (true) {
          DatagramPacket packet = new DatagramPacket(data, data.length);
          listening.receive(packet);
          peer = packet.getAddress();
          receive(new String(data, 0, packet.getLength()));
        }
      } catch (IOException e) {
        System.out.println("stack stopped");
      }
    }).start();
  }

  /** Stops listening, as a stack that went away. */
  public static synchronized void stop() {
    socket.close();
    socket = null;
  }

  public static synchronized void command(String line) throws IOException {
    String[] words = line.trim().split("\\s+", 2);
    if (words[0].equals("send") && words.length == 2) {
      send(words[1]);
    } else if (words[0].equals("ring") && words.length == 2) {
      String id = String.valueOf(++lastId);
      offered.put(id, words[1].split("\\s+"));
      send(field("type", 150) + field("id", id));
    } else {
      System.out.println("commands: ring FROM TO | send TEXT");
    }
  }

  static List<String> fields(String message, String name) {
    List<String> found = new ArrayList<>();
    Matcher m = Pattern.compile("<" + name + ">(.*?)</" + name + ">").matcher(message);
    while (m.find())
      found.add(m.group(1));
    return found;
  }

  static String get(String message, String name) {
    List<String> found = fields(message, name);
    return found.isEmpty() ? "" : found.get(0);
  }

  static String field(String name, Object value) {
    return "<" + name + ">" + value + "</" + name + ">";
  }

  static void send(String message) throws IOException {
    System.out.println("out " + message);
    byte[] data = message.getBytes();
    socket.send(new DatagramPacket(data, data.length, peer, peerPort));
  }

  static void respond(int type, String id, String callId, boolean success) throws IOException {
    send(field("type", type) + field("id", id) + field("callid", callId) + field("value", success ? 1 : 2));
  }

  static void notify(int type, String callId, String... addresses) throws IOException {
    String message = field("type", type) + field("callid", callId);
    for (String address : addresses)
      message += field("addr", address);
    send(message);
  }

  static synchronized void receive(String message) throws IOException {
    System.out.println("in  " + message);
    String id = get(message, "id"), callId = get(message, "callid"), type = get(message, "type");
    List<String> addr = fields(message, "addr");
    Call call = calls.get(callId);
    switch (type) {
    case "151": // REGISTER
      registered = get(message, "password").equals(users.get(get(message, "user")));
      send(field("type", 251) + field("id", id) + field("value", registered ? 1 : 2));
      break;
    case "152": // CHKREGISTER
      send(field("type", 252) + field("id", id) + field("value", registered ? 1 : 2));
      break;
    case "101": // CONNECT from to
      if (addr.size() != 2)
        break;
      call = new Call();
      call.from = call.local = addr.get(0);
      call.to = addr.get(1);
      calls.put(callId, call);
      notify(311, callId, call.from, call.to);
      if (reachable.contains(call.to)) {
        notify(312, callId, call.from);
        notify(313, callId, call.to);
        notify(314, callId, call.to);
        notify(314, callId, call.from);
        notify(323, callId, call.from);
        call.connected = true;
      } else {
        notify(316, callId, call.from);
        notify(316, callId, call.to);
        calls.remove(callId);
      }
      break;
    case "103": // ANSWER
      boolean rings = call != null && call.ringing && call.to.equals(get(message, "addr"));
      respond(203, id, callId, rings);
      if (rings) {
        call.ringing = false;
        call.connected = true;
        notify(323, callId, call.to);
        notify(314, callId, call.from);
        notify(314, callId, call.to);
      }
      break;
    case "102": // DISCONNECT
      respond(202, id, callId, call != null);
      if (call != null)
        drop(callId, get(message, "addr"), call.from, call.to);
      break;
    case "104": // TRANSFER: the far party goes to the target, the local side is dropped
      boolean connected = call != null && call.connected;
      respond(204, id, callId, connected);
      if (connected)
        drop(callId, call.local, call.local);
      break;
    case "250": // CALLCREATERESP for a ring
      String[] parties = offered.remove(id);
      if (parties == null || parties.length != 2 || !get(message, "value").equals("1"))
        break;
      call = new Call();
      call.from = parties[0];
      call.to = call.local = parties[1];
      call.ringing = true;
      calls.put(callId, call);
      notify(311, callId, call.from, call.to);
      notify(313, callId, call.to);
      notify(322, callId, call.to);
      break;
    }
  }

  static void drop(String callId, String address, String... parties) throws IOException {
    calls.remove(callId);
    notify(325, callId, address);
    for (String party : parties)
      notify(315, callId, party);
  }
}
