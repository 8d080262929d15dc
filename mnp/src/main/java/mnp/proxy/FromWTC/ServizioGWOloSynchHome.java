/*
 * EJB home interface: clients look it up and call create() to get the remote ServizioGWOloSynch.
 */
package mnp.proxy.FromWTC;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home interface of ServizioGWOloSynchBean (JNDI ServizioGWOloSynch).
 */
public interface ServizioGWOloSynchHome extends EJBHome {

    ServizioGWOloSynch create() throws CreateException, RemoteException;
}
