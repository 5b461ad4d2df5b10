/*
 * Adds a call-control state to a terminal connection and turns each change into one event sent
 * through the terminal.
 */
package com.renlania.telephony.callcontrol;

import com.renlania.telephony.VCTerminal;
import com.renlania.telephony.VCTerminalConnection;
import com.renlania.telephony.callcontrol.events.*;

import javax.telephony.Connection;
import javax.telephony.Terminal;
import javax.telephony.callcontrol.CallControlTerminalConnection;

public class VCCallControlTerminalConnection extends VCTerminalConnection
    implements CallControlTerminalConnection {

  /**
   * 0x60 is 96, one below 97, the first value that maps to an event.
   */
  private int callControlState = 0x60;  // IDLE

  public VCCallControlTerminalConnection(Terminal terminal, Connection connection) {
    super(terminal, connection);
  }

  /**
   * Sets the state and hands its event to the call observers of the terminal.
   */
  public void setCallControlState(int state) {
    // Stored before the event is sent, so an observer reading getCallControlState, as the example
    // application does, sees the new number.
    callControlState = state;
    VCCallCtlTermConnEv event;
    // Values 97 to 102 (0x61 to 0x66) pick the ringing, talking, held, bridged, in-use and dropped
    // events, each built with id 0. Any other value, 96 included, sends an unknown event. The
    // test's held notification ends with state 0x63, which is 99 here.
    switch (state) {
    case 97: event = new VCCallCtlTermConnRingingEv(this, 0, false); break;
    case 98: event = new VCCallCtlTermConnTalkingEv(this, 0, false); break;
    case 99: event = new VCCallCtlTermConnHeldEv(this, 0, false); break;
    case 100: event = new VCCallCtlTermConnBridgedEv(this, 0, false); break;
    case 101: event = new VCCallCtlTermConnInUseEv(this, 0, false); break;
    case 102: event = new VCCallCtlTermConnDroppedEv(this, 0, false); break;
    default: event = new VCCallCtlTermConnUnknownEv(this, 0, false);
    }
    ((VCTerminal)getTerminal()).sendEvent(event);
  }

  public int getCallControlState() {
    return callControlState;
  }
}
