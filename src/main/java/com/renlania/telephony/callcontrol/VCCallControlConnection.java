/*
 * Adds a call-control state to a connection; unlike the terminal connection's state, setting it
 * sends no event.
 */
package com.renlania.telephony.callcontrol;

import com.renlania.telephony.VCConnection;

import javax.telephony.Address;
import javax.telephony.Call;
import javax.telephony.callcontrol.CallControlConnection;

public class VCCallControlConnection extends VCConnection implements CallControlConnection {

  /**
   * Starts at 0x50; the test expects 0x58 on the far side of a connected call.
   */
  private int callControlState = 0x50;  // IDLE

  public VCCallControlConnection(Call call, Address address) {
    super(call, address);
  }

  public void setCallControlState(int state) {
    callControlState = state;
  }

  public int getCallControlState() {
    return callControlState;
  }
}
