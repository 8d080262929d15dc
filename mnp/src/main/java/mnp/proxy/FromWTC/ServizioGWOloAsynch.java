package mnp.proxy.FromWTC;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

import tim.infobus.data.IBData;

/**
 * Remote interface of ServizioGWOloAsynchBean: BIT activations delivered through Infobus.
 */
public interface ServizioGWOloAsynch extends EJBObject {

    public IBData acquisisciDaBit(IBData richiesta) throws RemoteException;
}
