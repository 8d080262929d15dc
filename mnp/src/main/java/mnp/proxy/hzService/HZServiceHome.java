package mnp.proxy.hzService;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home interface of HZServiceBean (JNDI HZService).
 */
public interface HZServiceHome extends EJBHome {

    HZService create() throws CreateException, RemoteException;
}
