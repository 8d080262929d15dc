/*
 * Stand-in for the Infobus connector session bean (not available). The receiving systems are
 * replaced by folders: see InfobusStore.
 */
package tim.infobus.connector.ejb;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import tim.infobus.data.IBData;
import tim.infobus.data.IBException;

/**
 * Stateless session bean behind InfoBUSConnectorHome / InfoBUSConnector.
 */
public class InfoBUSConnectorBean implements SessionBean {

	private static final long serialVersionUID = 1L;

	private SessionContext ctx;

	public void ejbCreate() {
	}

	public void request(IBData data) throws IBException {
		InfobusStore.deliver(data);
	}

	public IBData requestReply(IBData data) throws IBException {
		InfobusStore.deliver(data);
		return InfobusStore.reply(data);
	}

	public void setSessionContext(SessionContext ctx) {
		this.ctx = ctx;
	}

	public void ejbRemove() {
	}

	public void ejbActivate() {
	}

	public void ejbPassivate() {
	}
}
