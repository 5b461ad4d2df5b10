/*
 * Runs as a consumer thread that pops events from the incoming fifo and dispatches them by event
 * type. Requests create calls and send the reply, responses complete the matching pending request
 * with a success flag, and timer events make the provider scan for expired requests. Notifications
 * move the provider's call, connection and terminal-connection objects to new JTAPI and
 * call-control states. Exceptions from the handlers are printed and the loop continues, so one bad
 * event does not end the thread. setConnState and setTermConnState are the shared helpers that
 * apply those states.
 */
package com.renlania.telephony;

import com.renlania.telephony.callcontrol.VCCallControlConnection;
import com.renlania.telephony.callcontrol.VCCallControlTerminalConnection;

import javax.telephony.Address;
import javax.telephony.Call;
import javax.telephony.Connection;
import javax.telephony.InvalidArgumentException;
import javax.telephony.InvalidStateException;
import javax.telephony.MethodNotSupportedException;
import javax.telephony.PrivilegeViolationException;
import javax.telephony.Provider;
import javax.telephony.ResourceUnavailableException;
import javax.telephony.Terminal;
import javax.telephony.TerminalConnection;

/**
 * This class does the following:
 *  - continously pops events from a fifo
 *  - calls the appropriate method based on the event.
 *
 */
class VCMessageReader extends Thread implements VCMsgTypes {

  /**
   * Shared with the network thread that pushes events in.
   */
  VCFifo infifo;
  /**
   * Volatile so that setKeep, called from another thread, stops the loop.
   */
  volatile boolean keepRunning = true;
  /**
   * Cast to VCProvider wherever it is used, so it must be a VCProvider instance.
   */
  Provider provider;
  VCConnection vcConn;
  VCTerminalConnection vcTermConn;
  VCCallControlConnection vcCtlConn;
  VCCallControlTerminalConnection vcCtlTermConn;

  public VCMessageReader(VCFifo infifo, Provider prov){
    this.infifo = infifo;
    provider = prov;
  }

  /**
   * An ExpiryTimerException is reported with its request and swallowed, so the dispatch loop keeps
   * running.
   */
  private void checkRequestsForTimeout() {
    try {
      ((VCProvider)provider).checkForExpiredRequests();
    }
    catch(ExpiryTimerException e) {
      System.out.println("Timer Expired"+e.getRequest());
    }

  }

   private void handleNotifications(VCEvent evt) throws
   InvalidStateException, InvalidArgumentException{

    Address theAddress1;
    Address theAddress2;

    // When no call matches the event's call id, every case below does nothing.
    VCCall vcCall = (VCCall)((VCProvider)provider).findCall(evt.getEvtCallId());

    switch (evt.getEvtMsgType()) {

    // Alerting on the originating address marks that leg CONNECTED, while alerting on the other
    // address marks the terminating leg ALERTING. An address that is not on the call is ignored,
    // and an address count other than one raises InvalidArgumentException.
    case VCMsgTypes.CONNALERTING:
      if ( vcCall != null ) {
      String[] localAddresses  = evt.getEvtAddresses();
      if ( localAddresses == null )
        throw new InvalidArgumentException();

     if ( localAddresses.length == 1 ) {

       if(vcCall.hasConnection(localAddresses[0]) ) {

       if ( vcCall.isOrigConnection( localAddresses[0] ) ){
        setConnState(vcCall, ORIG, Connection.CONNECTED, 87);
      }
      else {
        setConnState(vcCall, TERM, Connection.ALERTING, 83);
      }
      }
	}
      else
         throw new InvalidArgumentException();
        }
      break;

    // The leg is chosen the same way as for alerting, and both legs go to CONNECTED with the same
    // call-control value.
    case VCMsgTypes.CONNCONNECTED:
      if ( vcCall != null ) {
      String[] localAddresses  = evt.getEvtAddresses();
      if ( localAddresses == null )
        throw new InvalidArgumentException();

     if ( localAddresses.length == 1 ) {

       if(vcCall.hasConnection(localAddresses[0]) ) {

       if ( vcCall.isOrigConnection( localAddresses[0] ) ){
        setConnState(vcCall, ORIG, Connection.CONNECTED, 88);
      }
      else {
        setConnState(vcCall, TERM, Connection.CONNECTED, 88);
      }
      }
	}
      else
         throw new InvalidArgumentException();
        }
      break;

    // Uses the same leg selection as the connected case, with DISCONNECTED.
    case VCMsgTypes.CONNDISCONNECTED:
      if ( vcCall != null ) {
      String[] localAddresses  = evt.getEvtAddresses();
      if ( localAddresses == null )
        throw new InvalidArgumentException();

     if ( localAddresses.length == 1 ) {

       if(vcCall.hasConnection(localAddresses[0]) ) {

       if ( vcCall.isOrigConnection( localAddresses[0] ) ){
        setConnState(vcCall, ORIG, Connection.DISCONNECTED, 89);
      }
      else {
        setConnState(vcCall, TERM, Connection.DISCONNECTED, 89);
      }
      }
	}
      else
         throw new InvalidArgumentException();
        }
      break;

    // Unlike the other connection cases, an address that is not on the call raises
    // InvalidArgumentException here, while an address count other than one is silently ignored.
    case VCMsgTypes.CONNFAILED:
      if ( vcCall != null ) {
      evt.getEvtValue();
      String[] localAddresses  = evt.getEvtAddresses();
      if ( localAddresses == null )
        throw new InvalidArgumentException();

     if ( localAddresses.length == 1 ) {

       if(vcCall.hasConnection(localAddresses[0]) ) {

       if ( vcCall.isOrigConnection( localAddresses[0] ) ){
        setConnState(vcCall, ORIG, Connection.FAILED, 90);
      }
      else {
        setConnState(vcCall, TERM, Connection.FAILED, 90);
      }
      }
       else
         throw new InvalidArgumentException();
	}
        }
      break;

    // Expects a source and a destination address. Both connections are created from them only if
    // the call has none yet, and exactly two connections are required. The call is set ACTIVE
    // before the address check, so a mismatch throws with the call already ACTIVE. A count above
    // two leaves everything unchanged.
    case VCMsgTypes.CONNCREATED:

      if ( vcCall != null ) {

        System.out.println("CALL GOOD");

        String[] addresses  = evt.getEvtAddresses();
        if ( addresses == null )
          throw new InvalidArgumentException();
        if ( addresses.length == 2 ) { // started with src + destination
           theAddress1 = ((VCProvider)provider).getTheAddress(addresses[0]);
           theAddress2 = ((VCProvider)provider).getTheAddress(addresses[1]);

           System.out.println("Addr1"+theAddress1);
           System.out.println("Addr2"+theAddress2);

          System.out.println(theAddress1.getName());
          System.out.println(theAddress2.getName());

         // A repeated created notification reuses the existing connection pair instead of creating
         // another.
         if ( vcCall.getConnections() == null )
         {
          System.out.println("ADDRESS ==== 2");
          System.out.println(theAddress1.getName());
          System.out.println(((VCAddress)theAddress1).isLocal());
          System.out.println(theAddress2.getName());
          System.out.println(((VCAddress)theAddress2).isLocal());
         System.out.println("NO CONNECTIONS");

          vcCall.createConnections(theAddress1,theAddress2);

       }

      Connection[] connections  = vcCall.getConnections();

      if ( connections == null )
        throw new InvalidArgumentException();

      if ( connections.length < 2) {
        throw new InvalidArgumentException();
      }

     else if ( connections.length == 2 )
     {

        System.out.println("SETTING STATE ACTIVE");
        System.out.println(connections[0].getAddress());
        System.out.println(connections[1].getAddress());
        vcCall.setState(Call.ACTIVE);

          // Compares with ==, so this passes only when the connections hold the very Address
          // objects fetched above, in source-then-destination order.
          if ( theAddress1 == connections[0].getAddress() &&
             theAddress2 == connections[1].getAddress() )
          {
            setConnState(vcCall, ORIG, Connection.CONNECTED, 86);
          }
        else {
          throw new InvalidArgumentException();
        }

      }

     }//addr length

      }

      break;

    // In-progress on the originating address marks that leg CONNECTED; on the other address the
    // terminating leg goes to INPROGRESS.
    case VCMsgTypes.CONNINPROGRESS:

      if ( vcCall != null ) {

      String[] localAddresses  = evt.getEvtAddresses();
      if ( localAddresses == null )
        throw new InvalidArgumentException();

     if ( localAddresses.length == 1 ) {

       if(vcCall.hasConnection(localAddresses[0]) ) {

       if ( vcCall.isOrigConnection( localAddresses[0] ) ){

	setConnState(vcCall, ORIG, Connection.CONNECTED, 86);
      }
      else {
        setConnState(vcCall, TERM, Connection.INPROGRESS, 81);
      }

      }
	}
      else
         throw new InvalidArgumentException();
        }
      break;

    // A missing address list is ignored here instead of raising an exception. An address with no
    // connection on the call raises InvalidArgumentException. Otherwise each created call-control
    // terminal connection is set to RINGING.
    case VCMsgTypes.TERMCONNRINGING:
      if ( vcCall != null ) {

      String[] localAddresses  = evt.getEvtAddresses();
      if ( localAddresses == null )
        return;

      if ( localAddresses.length == 1 ) {

        Connection conn = vcCall.findConnection( localAddresses[0] );

        if (conn == null )
           throw new InvalidArgumentException();

        // one new terminal connection per terminal of the ringing address
        Terminal[] terminals = conn.getAddress().getTerminals();
        if ( terminals != null ) {
          for ( int j = 0 ; j < terminals.length ; j++ ) {
            setTermConnState(new VCCallControlTerminalConnection(terminals[j],conn), TerminalConnection.RINGING, 97);
          }
        }
      }
     }
      break;

    // Sets every terminal connection of the named address's connection to DROPPED; a missing
    // connection or terminal-connection array raises InvalidArgumentException.
    case VCMsgTypes.TERMCONNDROPPED:
      if ( vcCall != null ) {
        System.out.println("TERM--CONN--DROP");

      String[] localAddresses  = evt.getEvtAddresses();
      if ( localAddresses == null )
        throw new InvalidArgumentException();

      if ( localAddresses.length == 1 ) {

        System.out.println("ADDR LEN 1");

        Connection conn = vcCall.findConnection( localAddresses[0] );

        if (conn == null )
           throw new InvalidArgumentException();

        TerminalConnection[] termConns = conn.getTerminalConnections();

       if ( termConns == null )
         throw new InvalidArgumentException();

      for(int i = 0; i< termConns.length; i++ ) {
        setTermConnState(termConns[i], TerminalConnection.DROPPED, 102);
      }
      }
     }
      break;

    // When the connection has no terminal connections yet, they are first built for each terminal
    // of its address and termConns is read again. Every terminal connection is then set ACTIVE. If
    // the address has no terminals, termConns stays null and nothing changes.
    case VCMsgTypes.TERMCONNACTIVE:
      if ( vcCall != null ) {

        System.out.println("TERM--CONN--ACTIVE");

         String[] localAddresses  = evt.getEvtAddresses();
         if ( localAddresses == null )
           throw new InvalidArgumentException();

            if ( localAddresses.length == 1 ) {

              System.out.println("ADDR LEN 1");

              Connection conn = vcCall.findConnection( localAddresses[0] );

           if (conn == null )
              throw new InvalidArgumentException();

          TerminalConnection[] termConns = conn.getTerminalConnections();

	  System.out.println("check tcs");

          if ( termConns == null ) {
            System.out.println("tcs null");


          Address loc = conn.getAddress();
          System.out.println("ADDR---- "+ loc.getName());
          Terminal[] terminals = loc.getTerminals();
          if ( terminals != null ) {

	   System.out.println("&&&&NOTRMS&&&&");

           for ( int j = 0 ; j < terminals.length ; j++ ) {
              // The constructed object is not stored here; termConns is refreshed from the
              // connection once the loop ends.
              new VCCallControlTerminalConnection(terminals[j],conn);
          }
          termConns = conn.getTerminalConnections();
          }
          }

         if ( termConns != null ) {
         for(int j = 0 ; j <termConns.length; j++ ) {
              setTermConnState(termConns[j], TerminalConnection.ACTIVE, 98);  }
         }
       }
      }
      break;

    // A held notification still sets the core state to ACTIVE; only its call-control value differs
    // from the plain active case.
    case VCMsgTypes.TERMCONNHELD:
      if ( vcCall != null ) {
        System.out.println("TERM--CONN--HELD");

         String[] localAddresses  = evt.getEvtAddresses();
         if ( localAddresses == null )
           throw new InvalidArgumentException();

            if ( localAddresses.length == 1 ) {

              System.out.println("ADDR LEN 1");

        Connection conn = vcCall.findConnection( localAddresses[0] );

        if (conn == null )
           throw new InvalidArgumentException();

       TerminalConnection[] termConns = conn.getTerminalConnections();

       if ( termConns == null )
         throw new InvalidArgumentException();

       for(int i = 0; i< termConns.length; i++ ) {
        setTermConnState(termConns[i], TerminalConnection.ACTIVE, 99);
      }
     }
      }
      break;
   }
   } //end method

   /**
    * Only CALLCREATE is handled: when the provider creates a call, the reply goes out through
    * VCRequestUtil tagged with the request id. Other request types are ignored.
    */
   private void handleRequests(VCEvent evt) throws
    InvalidStateException, InvalidArgumentException,
    MethodNotSupportedException, PrivilegeViolationException,
    ResourceUnavailableException{

	 String rid =  evt.getEvtMsgId(); //request id
    switch (evt.getEvtMsgType()) {
      case VCMsgTypes.CALLCREATE:
        Call call = ((VCProvider)provider).createCall();
        if (call != null ) {

        VCRequestUtil.callCreateResp(call,rid,"","");
        }
	break;
     }
   }

  /**
   * Looks up the pending request by message id, and a null id raises InvalidArgumentException. For
   * each handled type the flag is true only when the event value equals SUCCESS and is passed to
   * request.inputRecd. A response with no pending request is ignored.
   */
  private void handleResponses(VCEvent evt) throws
    InvalidStateException,
    InvalidArgumentException {

	int type = evt.getEvtMsgType();
	VCRequest request;
	String rid =  evt.getEvtMsgId(); //request id
        if ( rid == null )
          throw new InvalidArgumentException();

	request = ((VCProvider)provider).getRequest(rid);

	String cid = evt.getEvtCallId();
	if (cid != null)
	  ((VCProvider)provider).findCall(cid);
	switch (type) {

	case VCMsgTypes.DISCONNECTRESP:
	  if (request != null) {
	    boolean resp = false;
	    if (evt.getEvtValue() == VCMsgTypes.SUCCESS) {
	      resp = true;
	    }
	    request.inputRecd(resp);
	System.out.println("DiSConnECTed");
      }
      break;

      case VCMsgTypes.ANSWERRESP:
      if (request != null) {
	boolean resp = false;
	if (evt.getEvtValue() == VCMsgTypes.SUCCESS) {
	  resp = true;
	}
	request.inputRecd(resp);
	System.out.println("ANSREQUEST");

      }
      break;

      case VCMsgTypes.TRANSFERRESP:
      if (request != null) {
	boolean resp = false;
	if (evt.getEvtValue() == VCMsgTypes.SUCCESS) {
	  resp = true;
	}
	request.inputRecd(resp);
	System.out.println("TRANSFERYes********************");

      }
      break;
      // Both register responses share one branch.
      case VCMsgTypes.CHKREGISTERRESP:
      case VCMsgTypes.REGISTERRESP:

       if(request != null) {
        boolean flag = false;
        if(evt.getEvtValue() == VCMsgTypes.SUCCESS) {
   	  flag = true;
        }

        request.inputRecd(flag);
   	 System.out.println("REGISTER****************");
        }
      break;
    }
  }

  /**
   * Splits in two passes: the first counts delimiters to size the array, and the second fills it,
   * so both loops must stay identical. A space is searched first, so a newline splits only when no
   * space follows it. Text after the last delimiter is dropped, and adjacent delimiters give empty
   * tokens. Example: "a b\n" yields {"a","b"}, "a b" yields {"a"}, and "a\nb c\n" yields
   * {"a\nb","c"}.
   */
  private String[] parseResponse(String str) {
    String delim = " ";
    String newline = "\n";
    int count = 0 ;
    int i = 0;
    int oldval ;
    // count tokens
    do {
      oldval = i;
      i = str.indexOf(delim, i);
      if ( i != -1) {
       count++;
       i++;
      }
      else {
        i = str.indexOf(newline, oldval);
        if ( i != -1 ){
          count++;
          i++;
        }
      }
    } while ( i != -1 );
    String[] string = new String[count];
    i = 0;
    count = 0;
    // split into tokens
    do {
      oldval = i;
      i = str.indexOf(delim, i);
      if ( i != -1 ){
        string[count++] = str.substring(oldval,i);
        i++;
      }
      else {
        i = str.indexOf(newline, oldval);
        if ( i != -1 ) {
         string[count++] = str.substring(oldval,i);
         i++;
        }
      }
    } while ( i != -1 );

    for ( i = 0; i < string.length; i++ ) {
      System.out.println("****"+string[i]);
    }
    return string;
  }

  /**
   * Event types other than 1, 2, 3 and 5 are popped and discarded.
   */
  public void run() {
    while(keepRunning) {

      Object fromOut = infifo.pop();
      if( fromOut != null) {
        VCEvent evt = (VCEvent)fromOut;

	int evtType = evt.getEvtType();
	switch ( evtType ) {
	case 1: // request
           System.out.println("REQEVT");

          try {
            handleRequests(evt);

          } catch (Exception e) {
            e.printStackTrace();
          }
	  break;
	case 2: // response
           System.out.println("RESPEVT");

           try {
            handleResponses(evt);
          }
          catch(Exception e ) {
            e.printStackTrace();
          }
	  break;
	case 3: // notification
           System.out.println("NOTIFEVT");

          try {
            handleNotifications(evt);

          } catch (Exception e) {
            e.printStackTrace();
          }
	  break;
	// Timer events carry no data for this reader and only trigger the expiry scan.
	case 5: // timer
          System.out.println("TIMEEVT");

	  checkRequestsForTimeout();
	  break;
	}
      }
    }
  }

  /**
   * Casts to the call-control terminal connection and sets the call-control state before the core
   * state. A value of zero or less skips that setter.
   */
  private void setTermConnState(TerminalConnection tc, int termState,
 	int ctlState )
  throws InvalidArgumentException, InvalidStateException {

    VCCallControlTerminalConnection ctlTermConn =
    (VCCallControlTerminalConnection)tc;
    if( ctlState > 0 )
    ctlTermConn.setCallControlState(ctlState);
    if( termState > 0 )
    ctlTermConn.setState(termState);
  }

  /**
    * leg could be Leg.Orig (1), Leg.Term (2), or Leg.Both (0)
    */

  private void setConnState(Call c, int leg, int connState,
 	int ctlState ) throws InvalidArgumentException, InvalidStateException{

    // Requires exactly two connections, index 0 being the originating leg and index 1 the
    // terminating one; any other count raises InvalidArgumentException. A state value of zero or
    // less skips that setter.
    Connection[] connections  = c.getConnections();
     VCCallControlConnection ctlConn;
    if ( connections.length == 2) {
    switch( leg ) {

    case BOTH:
    ctlConn  = (VCCallControlConnection) connections[1];
    if ( ctlState  > 0 )
    ctlConn.setCallControlState(ctlState); //new state
    if ( connState > 0 )
    ctlConn.setState(connState);
    // falls through to set the originating leg as well

    case ORIG:
    ctlConn  = (VCCallControlConnection) connections[0];
    if ( ctlState  > 0 )
    ctlConn.setCallControlState(ctlState); //new state
    if ( connState > 0 )
    ctlConn.setState(connState);
    break;

    case TERM:
    ctlConn  = (VCCallControlConnection) connections[1];
    if ( ctlState  > 0 )
    ctlConn.setCallControlState(ctlState); //new state
    if ( connState > 0 )
    ctlConn.setState(connState);
    break;
    }
    }
    else throw new InvalidArgumentException();
  }

  /**
   * The flag is read only at the top of each loop pass, so the thread finishes handling its
   * current event before it stops.
   */
  public void setKeep(boolean kp) {
    keepRunning = kp;
  }

}
