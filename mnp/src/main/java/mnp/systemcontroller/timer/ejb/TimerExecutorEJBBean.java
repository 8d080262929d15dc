package mnp.systemcontroller.timer.ejb;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import mnp.systemcontroller.ControllerFactory;
import mnp.systemcontroller.SystemControllerIF;
import mnp.systemcontroller.timer.TimerEvent;

import org.apache.log4j.Logger;

/**
 * Stateless session bean that executes the timer events of the system controllers.
 * SystemController.handleNotification sends each fired event here with its controller id
 * (getSystemControllerProvider, the numbering of ControllerFactory.getSystemController); the
 * controller then reschedules the event, passing on the exception thrown here, if any.
 */
public class TimerExecutorEJBBean implements SessionBean {
	SessionContext sessionContext;
	private static Logger log = Logger.getLogger(TimerExecutorEJBBean.class.getName());

	public TimerExecutorEJBBean() {
	}

	public void ejbCreate() throws CreateException {
		System.out.println("Create " + getClassName());
	}

	/**
	 * Runs the event on the controller's onTimeEvent. Unknown controller ids and every failure of
	 * the event are rethrown to the caller.
	 */
	public void executeTimerEvent(int systemControllerProvider, TimerEvent event) throws Exception {
		try {
			log.info("executeTimerEvent, controller: " + systemControllerProvider + " " + event);
			SystemControllerIF controller = ControllerFactory.getSystemController(systemControllerProvider);
			boolean eseguito = controller.onTimeEvent(event);
			log.info("executeTimerEvent, controller: " + systemControllerProvider + " " + event + " eseguito: " + eseguito);
		} catch (Exception ex) {
			log.error("Errore durante executeTimerEvent, controller: " + systemControllerProvider + " " + event, ex);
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
