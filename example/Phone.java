// The example: a line-command JTAPI application, the host's part, driving the library.
import com.renlania.telephony.VCMsgTypes;
import com.renlania.telephony.privatedata.VCPrivateData;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Vector;

import javax.telephony.*;
import javax.telephony.callcontrol.*;
import javax.telephony.callcontrol.events.*;
import javax.telephony.events.*;
import javax.telephony.privatedata.PrivateData;

/**
 * Commands: register USER PASSWORD ADDRESS, check, dial ADDRESS, answer, hangup,
 * transfer ADDRESS, dnd on|off, caps, quit.
 */
public class Phone {

  /**
   * Shared by the command loop and the observer callbacks: register and check fill address and
   * terminal, while call and terminalConnection are overwritten by dial and by every arriving call
   * event, so commands act on the most recent call.
   */
  static Provider provider;
  static Address address;
  static Terminal terminal;
  static Call call;
  static TerminalConnection terminalConnection;

  public static void main(String[] args) throws Exception {
    // The peer is loaded by class name, and the provider it returns is the one every command below
    // works on.
    JtapiPeer peer = JtapiPeerFactory.getJtapiPeer("com.renlania.telephony.VCJtapiPeer");
    provider = peer.getProvider(null);
    // Bound to the provider, this object carries register and check to the library through
    // sendPrivateData instead of through a JTAPI method.
    PrivateData privateData = new VCPrivateData();
    privateData.setPrivateData(provider);
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
    for (String line; (line = in.readLine()) != null; ) {
      // Splitting the trimmed line on runs of whitespace puts the command in words[0]; an empty
      // line gives one empty word and falls through to the usage text.
      String[] words = line.trim().split("\\s+");
      try {
        switch (words[0]) {
        case "register":
        case "check":
          Vector<Object> params = new Vector<Object>();
          // The message type goes first, then every remaining word as it stands: register u p a
          // yields [REGISTER, u, p, a], and check yields just [CHKREGISTER].
          params.add(words[0].equals("register") ? VCMsgTypes.REGISTER : VCMsgTypes.CHKREGISTER);
          for (int i = 1; i < words.length; i++)
            params.add(words[i]);
          Address result = (Address)privateData.sendPrivateData(params);
          System.out.println("result: " + (result == null ? null : result.getName()));
          // The address is compared by reference, so a register or check that hands back the same
          // address object does not attach a second pair of observers. A different object replaces
          // address and terminal and gets its own observers.
          if (result != null && result != address) {
            address = result;
            // A registered local address has one terminal, taken from index 0.
            terminal = address.getTerminals()[0];
            // Method references serve as observers: call events go to callEvents and terminal
            // events go to terminalEvents.
            terminal.addCallObserver(Phone::callEvents);
            terminal.addObserver(Phone::terminalEvents);
          }
          break;
        case "dial":
          call = provider.createCall();
          // Cleared so that answer cannot reach the previous call's terminal connection before
          // this call's own events arrive.
          terminalConnection = null;
          // The call goes out from the registered terminal and address. connect returns before the
          // far side answers, so progress shows up later as printed events.
          call.connect(terminal, address, words[1]);
          System.out.println("dialing " + words[1]);
          break;
        case "answer":
          // Answers whatever terminal connection the last terminal-connection event left in
          // terminalConnection.
          terminalConnection.answer();
          System.out.println("answered");
          break;
        case "hangup":
          // Hangs up the registered address's own side of the current call, as found by
          // localConnection.
          localConnection().disconnect();
          System.out.println("hung up");
          break;
        case "transfer":
          Connection far = ((CallControlCall)call).transfer(words[1]);
          System.out.println("transferred " + far.getAddress().getName());
          break;
        case "dnd":
          ((CallControlTerminal)terminal).setDoNotDisturb(words[1].equals("on"));
          break;
        case "caps":
          caps();
          break;
        case "quit":
          return;
        default:
          System.out.println("commands: register USER PASSWORD ADDRESS, check, dial ADDRESS, answer,"
              + " hangup, transfer ADDRESS, dnd on|off, caps, quit");
        }
      } catch (Exception e) {
        // Any exception from a command, including one from a missing argument word, is printed,
        // and the loop goes on with the next line.
        System.out.println("refused: " + e);
      }
    }
  }

  /**
   * Picks the connection of the current call whose address is the registered address object,
   * compared by reference; returns null when none matches.
   */
  static Connection localConnection() {
    for (Connection connection : call.getConnections())
      if (connection.getAddress() == address)
        return connection;
    return null;
  }

  static void callEvents(CallEv[] events) {
    for (CallEv event : events) {
      // Every event replaces call, so a later transfer or hangup targets the call of the most
      // recent event.
      call = event.getCall();
      String state = "";
      if (event instanceof CallCtlTermConnEv) {
        // Only terminal-connection events update terminalConnection and add the call-control state
        // number to the printed line.
        terminalConnection = ((CallCtlTermConnEv)event).getTerminalConnection();
        state = " state " + ((CallControlTerminalConnection)terminalConnection).getCallControlState();
      }
      System.out.println("EVENT " + event.getClass().getSimpleName() + " id " + event.getID() + state);
    }
  }

  static void terminalEvents(TermEv[] events) {
    // Do-not-disturb events also print the new state; other terminal events print only the class
    // name and id.
    for (TermEv event : events)
      System.out.println("EVENT " + event.getClass().getSimpleName() + " id " + event.getID()
          + (event instanceof CallCtlTermDoNotDisturbEv
              ? " doNotDisturb " + ((CallCtlTermDoNotDisturbEv)event).getDoNotDisturbState() : ""));
  }

  static void caps() {
    // Static capabilities come from the provider alone, so they can be printed before anything is
    // registered.
    System.out.println("static: provider observable " + provider.getProviderCapabilities().isObservable()
        + ", call canConnect " + provider.getCallCapabilities().canConnect()
        + " observable " + provider.getCallCapabilities().isObservable()
        + ", address observable " + provider.getAddressCapabilities().isObservable()
        + ", terminal observable " + provider.getTerminalCapabilities().isObservable()
        + ", connection canDisconnect " + provider.getConnectionCapabilities().canDisconnect()
        + ", terminal connection canAnswer " + provider.getTerminalConnectionCapabilities().canAnswer());
    System.out.println("provider observable " + provider.getCapabilities().isObservable());
    // Dynamic capabilities need the objects they describe. Output stops after the provider line
    // until an address is registered, and after the address line until a call exists.
    if (address == null)
      return;
    System.out.println("address observable " + address.getCapabilities().isObservable()
        + ", terminal observable " + terminal.getCapabilities().isObservable());
    if (call == null)
      return;
    System.out.println("call canConnect " + call.getCapabilities(terminal, address).canConnect()
        + " observable " + call.getCapabilities(terminal, address).isObservable());
    // Prints one line per connection, with its JTAPI state and whether it may be disconnected now.
    for (Connection connection : call.getConnections())
      System.out.println("connection " + connection.getAddress().getName() + " state " + connection.getState()
          + " canDisconnect " + connection.getCapabilities().canDisconnect());
    // Printed only once a terminal-connection event has set terminalConnection.
    if (terminalConnection != null)
      System.out.println("terminal connection state " + terminalConnection.getState()
          + " canAnswer " + terminalConnection.getCapabilities().canAnswer());
  }
}
