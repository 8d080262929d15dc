/*
 * Session bean whose one business method, setMasterInstance, passes a master or slave flag to the
 * MSSController singleton and logs the result with the server name. The container lifecycle
 * methods only store the session context or print a line on create.
 */
package mnp.systemcontroller.mss;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import org.apache.log4j.Logger;

public class MSSControllerStubEJBBean implements SessionBean {
	SessionContext sessionContext;
	private static Logger log = Logger.getLogger(MSSControllerStubEJBBean.class.getName());

	/**
	 * Default constructor.
	 */
	public MSSControllerStubEJBBean() {
	}

	/**
	 * Methods called by the container
	 */
	public void ejbCreate() throws CreateException {
		System.out.println("Create " + getClassName());
	}

	public void setMasterInstance(boolean isMaster) throws Exception {
		// When the weblogic.Name system property is unset, the server name falls back to an empty
		// string, so the log lines still print.
		String serverName = System.getProperty("weblogic.Name", "");
		try {
			log.info("Call setMasterInstance, isMaster : " + isMaster + " --> " + serverName);
			MSSController.getInstance().setMasterInstance(isMaster);
			log.info((isMaster ? "Sono Master : " : "Sono Slave --> ") + serverName);
		} catch (Exception ex) {
			log.error("Errore durante il setMasterInstance, isMaster : " + isMaster + " --> " + serverName);
			ex.printStackTrace();
			// The exception is rethrown after logging so the caller still sees the failure.
			throw ex;
		}
	}
	public void setSessionContext(SessionContext sessionContext) {
		this.sessionContext = sessionContext;

	}
	public void ejbRemove() {
	}
	public void ejbActivate() {
	}
	public void ejbPassivate() {
	}

	private String getClassName() {
		return this.getClass().getName() + " ";
	}



}
