/*
 * EJB home interface: clients look it up and call create() to get the remote ServizioGWOloAsynch.
 */
package mnp.proxy.FromWTC;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home interface of ServizioGWOloAsynchBean (JNDI ServizioGWOloAsynch).
 */
public interface ServizioGWOloAsynchHome extends EJBHome {

    ServizioGWOloAsynch create() throws CreateException, RemoteException;
}
