package mnp.proxy.FromWTC;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import tim.infobus.data.IBData;

/**
 * Session bean of the synchronous Infobus services: the request goes to ServizioGwOlo with the
 * Infobus service name as tipo_richiesta, and the same IBData comes back carrying the answer.
 * ServizioGwOlo runs its own user transaction, so the bean is bean-managed.
 */
public class ServizioGWOloSynchBean implements SessionBean {

    SessionContext sessionContext;
    private ServizioGwOlo servizio;

    public void ejbCreate() throws CreateException {
        servizio = new ServizioGwOlo();
    }

    public void ejbRemove() {
    }

    public void ejbActivate() {
    }

    public void ejbPassivate() {
    }

    public void setSessionContext(SessionContext sessionContext) {
        this.sessionContext = sessionContext;
    }

    public IBData processa_richiesta(IBData richiesta) throws RemoteException {
        try {
            return servizio.processa_richiesta(richiesta, richiesta.getService());
        } catch (RemoteException re) {
            throw re;
        } catch (Exception e) {
            e.printStackTrace();
            throw new RemoteException(e.toString(), e);
        }
    }
}
