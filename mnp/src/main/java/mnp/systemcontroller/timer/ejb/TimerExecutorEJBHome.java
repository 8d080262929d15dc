/*
 * EJB home interface whose create returns the TimerExecutorEJBRemote on which executeTimerEvent
 * runs a fired timer event.
 */
package mnp.systemcontroller.timer.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home interface of TimerExecutorEJBBean (JNDI ejb/TimerExecutorEJB).
 */
public interface TimerExecutorEJBHome extends EJBHome {

	TimerExecutorEJBRemote create() throws CreateException, RemoteException;
}
