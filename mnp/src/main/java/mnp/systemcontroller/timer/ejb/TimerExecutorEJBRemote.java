package mnp.systemcontroller.timer.ejb;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

import mnp.systemcontroller.timer.TimerEvent;

/**
 * Remote interface of TimerExecutorEJBBean: runs a fired timer event on the controller it belongs to.
 */
public interface TimerExecutorEJBRemote extends EJBObject {

	public void executeTimerEvent(int systemControllerProvider, TimerEvent event) throws Exception, RemoteException;
}
