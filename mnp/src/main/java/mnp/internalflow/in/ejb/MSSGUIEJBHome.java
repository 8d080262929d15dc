package mnp.internalflow.in.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home interface of MSSGUIEJBBean (JNDI ejb/MSSGUIEJB).
 */
public interface MSSGUIEJBHome extends EJBHome {

    MSSGUIEJB create() throws CreateException, RemoteException;
}
