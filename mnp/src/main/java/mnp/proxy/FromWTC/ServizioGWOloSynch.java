package mnp.proxy.FromWTC;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

import tim.infobus.data.IBData;

/**
 * Remote interface of ServizioGWOloSynchBean: synchronous recipient requests delivered through
 * Infobus (services RICDNABB, RICDNPRE, RICRTABB, RICRTPRE, RICFMNPABB, RICFMNPPRE, RIPORTDBC).
 */
public interface ServizioGWOloSynch extends EJBObject {

    public IBData processa_richiesta(IBData richiesta) throws RemoteException;
}
