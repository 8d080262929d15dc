/*
 * Remote home interface for obtaining GatewayManagerEJB references.
 */
package mnp.service;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Interfaccia home remota del Gateway
 */

public interface GatewayManagerEJBHome extends EJBHome {
  /**
   * CreateException signals that the bean instance could not be created.
   */
  public GatewayManagerEJB create() throws CreateException,
      RemoteException;
}
