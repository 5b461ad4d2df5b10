/*
 * Holds the shared integer codes of the UDP message protocol. Requests are in the 100s, and each
 * response uses its request code plus 100. Notifications are in the 300s, grouped by call,
 * connection and terminal connection. Result values, addressing status and the leg selectors used
 * by setConnState follow.
 */
package com.renlania.telephony;

public interface VCMsgTypes{
    //Requests
    public int CONNECT=101;
    public int DISCONNECT=102;
    public int ANSWER=103;
    public int TRANSFER=104;
    public int CALLCREATE=150;
    public int REGISTER=151;
    public int CHKREGISTER=152;
    //Responses
    public int CONNECTRESP=201;
    public int DISCONNECTRESP=202;
    public int ANSWERRESP=203;
    public int TRANSFERRESP=204;
    public int CALLCREATERESP=250;
    public int REGISTERRESP=251;
    public int CHKREGISTERRESP=252;
    //Notifications (call)
    public int CALLCREATED=301;
    public int CALLACTIVE=302;
    public int CALLINVALID=303;
    //Notifications (conn)
    public int CONNCREATED=311;
    public int CONNINPROGRESS=312;
    public int CONNALERTING=313;
    public int CONNCONNECTED=314;
    public int CONNDISCONNECTED=315;
    public int CONNFAILED=316;
    public int CONNUNKNOWN=317;
    //Notifications (termconn)
    public int TERMCONNCREATED=321;
    public int TERMCONNRINGING=322;
    public int TERMCONNACTIVE=323;
    public int TERMCONNPASSIVE=324;
    public int TERMCONNDROPPED=325;
    public int TERMCONNUNKNOWN=326;
    public int TERMCONNHELD=327;
    //Success
    public int SUCCESS = 1;
    public int FAILED = 2;
    public int INPROGRESS = 3;
    public int UNKNOWN = 4;
    public int TIMEOUT = 5;
    //Address status
    public int ADDRESSING_COMPLETE=1;
    public int ADDRESSING_INCOMPLETE=3;
    // Leg values
    public int BOTH = 0;
    public int ORIG = 1;
    public int TERM = 2;
}
