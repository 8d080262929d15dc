package mnp.proxy.hzService;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

import tim.infobus.data.IBData;

/**
 * Remote interface of HZServiceBean: Home Zone requests delivered through Infobus.
 */
public interface HZService extends EJBObject {

    public IBData richiestaNPF2M(IBData richiesta) throws RemoteException;
}
