/*
 * Stand-in for the home of the gateway system's remote session bean GatewayManagerEJB (the OLO
 * gateway nodes, another system), bound by weblogic.Server in JNDI under the name of the properties
 * key GW.MANAGER.JNDI_NAME, where mnp.utility.GWServiceLocator looks it up. create() hands out a
 * GatewayManagerEJBStub over the gateway's folder (see there).
 */
package mnp.gateway;

import java.rmi.RemoteException;

import javax.ejb.EJBMetaData;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;

import mnp.service.GatewayManagerEJB;
import mnp.service.GatewayManagerEJBHome;

public class GatewayManagerEJBHomeStub implements GatewayManagerEJBHome {

	public GatewayManagerEJBHomeStub() {
	}

	public GatewayManagerEJB create() {
		return new GatewayManagerEJBStub(this);
	}

	public void remove(Handle handle) throws RemoveException {
		throw new RemoveException("GatewayManagerEJB locale: nessuna istanza da rimuovere per handle");
	}

	public void remove(Object primaryKey) throws RemoveException {
		throw new RemoveException("GatewayManagerEJB e' un session bean: non ha chiave primaria");
	}

	public EJBMetaData getEJBMetaData() throws RemoteException {
		throw new RemoteException("metadati non disponibili per GatewayManagerEJB locale");
	}

	public HomeHandle getHomeHandle() throws RemoteException {
		throw new RemoteException("handle non disponibile per GatewayManagerEJB locale");
	}

}
