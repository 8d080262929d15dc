/*
 * Remote EJB methods that close MSS requests from the GUI, one method per request kind; each takes
 * arrays of request ids and dates, one note and the caller's LoginBean, and returns an array of
 * EvasioneResult.
 */
package mnp.internalflow.in.ejb;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

import mnp.objects.result.EvasioneResult;
import mnp.objects.ui.LoginBean;

/**
 * Remote interface of MSSGUIEJBBean: MSS outcomes forced from the GUI.
 */
public interface MSSGUIEJB extends EJBObject {

    /**
     * The donor variant also takes arrays of msisdn and int addizionale values, beyond the
     * arguments it shares with the recipient and cessation methods.
     */
    public EvasioneResult[] EvasioneRichiesteDonor( String[] ids, String[] data, String nota, LoginBean lBean ,String[] msisdn ,int[] addizionale ) throws Exception, RemoteException;

    public EvasioneResult[] EvasioneRichiesteRecipient( String[] ids, String[] data, String nota, LoginBean lBean ) throws Exception, RemoteException;

    public EvasioneResult[] EvasioneRichiesteCessazione( String[] ids, String[] data, String nota, LoginBean lBean ) throws Exception, RemoteException;
}
