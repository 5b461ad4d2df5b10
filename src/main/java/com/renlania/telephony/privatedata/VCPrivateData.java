package com.renlania.telephony.privatedata;

import com.renlania.telephony.VCMsgTypes;
import com.renlania.telephony.VCProvider;
import com.renlania.telephony.VCRequestUtil;

import java.util.Vector;

import javax.telephony.Address;
import javax.telephony.privatedata.PrivateData;

public class VCPrivateData
    implements PrivateData, VCMsgTypes {
    VCProvider prov;
    /**
     * Private Data SPI method. No data is returned for this method. 
     */
    public Object getPrivateData() {
	return null;
    }

    /**
     * Private Data SPI method. This method either registers a
     * user/pass/domain info with the stack or checks whether the
     * registration is in place.
     *
     * @param params a Vector whose first element is the message type,
     * followed by the arguments of that message.
     * 
     * @return the data being returned by the method, or null if the
     * method does not return any data . All data returned by this
     * method is implementation dependent.
     */
    public Object sendPrivateData(Object params) {
	Vector vec = (Vector)params;

	if (vec.size() <= 0) return null;

	int msgType = ((Integer)vec.elementAt(0)).intValue();
	switch(msgType) {
	case REGISTER:      // this is one big request (register and create provider)
	    // The domain is cleared before any argument check, so a short or failed request leaves it
	    // cleared.
	    VCProvider.clearProviderDomain();
	    // Needs user, password and domain after the type; with fewer, the request falls through
	    // and returns null.
	    if (vec.size() > 3) {
		String userName = (String)vec.elementAt(1);
		String password = (String)vec.elementAt(2);
		String domain = (String)vec.elementAt(3);

		if (VCRequestUtil.register(userName, password, domain)) {
		    Address addr = null;
		    VCProvider.setProviderDomain(domain, domain);
		    try {
			// Any lookup failure, including an unset provider, is caught and yields null.
			addr = prov.getAddress(domain);
		    } catch(Exception e) {
			e.printStackTrace();
		    }
		    return addr;
		} else {
		    return null;
		}
	    }

	    break;

	case CHKREGISTER:      // check registration
	{
	    if (VCRequestUtil.chkRegister()) {
		Address[] addrs = null;
		try {
		    addrs = prov.getAddresses();
		} catch(Exception e) {
		    e.printStackTrace();
		}
		// An address comes back only when exactly one is present; otherwise the result is null.
		if (addrs!=null && addrs.length==1) {
		    System.out.println("WRONGLEN");
		    return addrs[0];
		}
	    }
	    
	    break;
	}
	}

	return null;
    }

    public void setPrivateData(Object params) {
	// Must be called before 151 or 152 requests.
	prov = (VCProvider)params;
    }

}
