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

  VCFifo infifo;
  volatile boolean keepRunning = true;
  Provider provider;
  VCConnection vcConn;
  VCTerminalConnection vcTermConn;
  VCCallControlConnection vcCtlConn;
  VCCallControlTerminalConnection vcCtlTermConn;

  public VCMessageReader(VCFifo infifo, Provider prov){
    this.infifo = infifo;
    provider = prov;
  }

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

    VCCall vcCall = (VCCall)((VCProvider)provider).findCall(evt.getEvtCallId());

    switch (evt.getEvtMsgType()) {

    case VCMsgTypes.CONNALERTING:
      if ( vcCall != null ) {
      String[] localAddresses  = evt.getEvtAddresses();
      if ( localAddresses == null )
        throw new InvalidArgumentException();

     if ( localAddresses.length == 1 ) {

       if(vcCall.hasConnection(localAddresses[0]) ) {

       if ( vcCall.isOrigConnection( localAddresses[0] ) ){
        setConnState(vcCall, ORIG, 51, 87);
      }
      else {
        setConnState(vcCall, TERM, 50, 83);
      }
      }
	}
      else
         throw new InvalidArgumentException();
        }
      break;

    case VCMsgTypes.CONNCONNECTED:
      if ( vcCall != null ) {
      String[] localAddresses  = evt.getEvtAddresses();
      if ( localAddresses == null )
        throw new InvalidArgumentException();

     if ( localAddresses.length == 1 ) {

       if(vcCall.hasConnection(localAddresses[0]) ) {

       if ( vcCall.isOrigConnection( localAddresses[0] ) ){
        setConnState(vcCall, ORIG, 51, 88);
      }
      else {
        setConnState(vcCall, TERM, 51, 88);
      }
      }
	}
      else
         throw new InvalidArgumentException();
        }
      break;

    case VCMsgTypes.CONNDISCONNECTED:
      if ( vcCall != null ) {
      String[] localAddresses  = evt.getEvtAddresses();
      if ( localAddresses == null )
        throw new InvalidArgumentException();

     if ( localAddresses.length == 1 ) {

       if(vcCall.hasConnection(localAddresses[0]) ) {

       if ( vcCall.isOrigConnection( localAddresses[0] ) ){
        setConnState(vcCall, ORIG, 52, 89);
      }
      else {
        setConnState(vcCall, TERM, 52, 89);
      }
      }
	}
      else
         throw new InvalidArgumentException();
        }
      break;

    case VCMsgTypes.CONNFAILED:
      if ( vcCall != null ) {
      evt.getEvtValue();
      String[] localAddresses  = evt.getEvtAddresses();
      if ( localAddresses == null )
        throw new InvalidArgumentException();

     if ( localAddresses.length == 1 ) {

       if(vcCall.hasConnection(localAddresses[0]) ) {

       if ( vcCall.isOrigConnection( localAddresses[0] ) ){
        setConnState(vcCall, ORIG, 53, 90);
      }
      else {
        setConnState(vcCall, TERM, 53, 90);
      }
      }
       else
         throw new InvalidArgumentException();
	}
        }
      break;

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

      Connection[] connectionarr1  = vcCall.getConnections();

      if ( connectionarr1 == null )
        throw new InvalidArgumentException();

      if ( connectionarr1.length < 2) {
        throw new InvalidArgumentException();
      }

     else if ( connectionarr1.length == 2 )
     {

        System.out.println("SETTING STATE ACTIVE");
        System.out.println(connectionarr1[0].getAddress());
        System.out.println(connectionarr1[1].getAddress());
        vcCall.setState(Call.ACTIVE);

          if ( theAddress1 == connectionarr1[0].getAddress() &&
             theAddress2 == connectionarr1[1].getAddress() )
          {
            setConnState(vcCall, ORIG, 51, 86);
          }
        else {
          throw new InvalidArgumentException();
        }

      }

     }//addr length

      }

      break;

    case VCMsgTypes.CONNINPROGRESS:

      if ( vcCall != null ) {

      String[] localAddresses  = evt.getEvtAddresses();
      if ( localAddresses == null )
        throw new InvalidArgumentException();

     if ( localAddresses.length == 1 ) {

       if(vcCall.hasConnection(localAddresses[0]) ) {

       if ( vcCall.isOrigConnection( localAddresses[0] ) ){

	setConnState(vcCall, ORIG, 51, 86);
      }
      else {
        setConnState(vcCall, TERM, 49, 81);
      }

      }
	}
      else
         throw new InvalidArgumentException();
        }
      break;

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
        Terminal[] termn = ((VCAddress)conn.getAddress()).getTerminals();
        if ( termn != null ) {
          for ( int j = 0 ; j < termn.length ; j++ ) {
            setTermConnState(new VCCallControlTerminalConnection(termn[j],conn), 65, 97);
          }
        }
      }
     }
      break;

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
        setTermConnState(termConns[i], 68, 102);
      }
      }
     }
      break;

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

          TerminalConnection[] tcgot = conn.getTerminalConnections();

	  System.out.println("check tcs");

          if ( tcgot == null ) {
            System.out.println("tcs null");


          Address loc = conn.getAddress();
          System.out.println("ADDR---- "+ loc.getName());
          Terminal[] termn = ((VCAddress)loc).getTerminals();
          if ( termn != null ) {

	   System.out.println("&&&&NOTRMS&&&&");

           for ( int j = 0 ; j < termn.length ; j++ ) {
              new VCCallControlTerminalConnection(termn[j],conn);
          }
          tcgot = conn.getTerminalConnections();
          }
          }

         if ( tcgot != null ) {
         for(int j = 0 ; j <tcgot.length; j++ ) {
              setTermConnState(tcgot[j], 67, 98);  }
         }
       }
      }
      break;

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
        setTermConnState(termConns[i], 67, 99);
      }
     }
      }
      break;
   }
   } //end method

   private void handleRequests(VCEvent evt) throws
    InvalidStateException, InvalidArgumentException,
    MethodNotSupportedException, PrivilegeViolationException,
    ResourceUnavailableException{

	 String rid =  evt.getEvtMsgId(); //request id
    switch (evt.getEvtMsgType()) {
      case VCMsgTypes.CALLCREATE:
        Call call = null;
        call = ((VCProvider)provider).createCall();
        if (call != null ) {

        VCRequestUtil.callCreateResp(call,rid,"","");
        }
	break;
     }
   }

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
	case 5: // timer
          System.out.println("TIMEEVT");

	  checkRequestsForTimeout();
	  break;
	}
      }
    }
  }

  private void setTermConnState(TerminalConnection tc, int termState,
 	int ctlState )
  throws InvalidArgumentException, InvalidStateException {

    VCCallControlTerminalConnection vcCtlTermConn2 =
    (VCCallControlTerminalConnection)tc;
    if( ctlState > 0 )
    vcCtlTermConn2.setCallControlState(ctlState);
    if( termState > 0 )
    ((VCTerminalConnection)vcCtlTermConn2).setState(termState);
  }

  /**
    * leg could be Leg.Orig (1), Leg.Term (2), or Leg.Both (0)
    */

  private void setConnState(Call c, int leg, int connState,
 	int ctlState ) throws InvalidArgumentException, InvalidStateException{

    Connection[] connectionarr  = c.getConnections();
     VCCallControlConnection vcCtlConn2;
    if ( connectionarr.length == 2) {
    switch( leg ) {

    case BOTH:
    vcCtlConn2  = (VCCallControlConnection) connectionarr[1];
    if ( ctlState  > 0 )
    vcCtlConn2.setCallControlState(ctlState); //new state
    if ( connState > 0 )
    ((VCConnection)vcCtlConn2).setState(connState);
    // falls through to set the originating leg as well

    case ORIG:
    vcCtlConn2  = (VCCallControlConnection) connectionarr[0];
    if ( ctlState  > 0 )
    vcCtlConn2.setCallControlState(ctlState); //new state
    if ( connState > 0 )
    ((VCConnection)vcCtlConn2).setState(connState);
    break;

    case TERM:
    vcCtlConn2  = (VCCallControlConnection) connectionarr[1];
    if ( ctlState  > 0 )
    vcCtlConn2.setCallControlState(ctlState); //new state
    if ( connState > 0 )
    ((VCConnection)vcCtlConn2).setState(connState);
    break;
    }
    }
    else throw new InvalidArgumentException();
  }

  public void setKeep(boolean kp) {
    keepRunning = kp;
  }

}
