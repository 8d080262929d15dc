/*
 * Home interface whose create() yields the remote FrontendProxyEJB file-intake bean.
 */
package mnp.proxy.FromGW;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface FrontendProxyEJBHome extends EJBHome {
    FrontendProxyEJB create() throws CreateException, RemoteException;
}
