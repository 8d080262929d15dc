/*
 * Stand-in for the RMI-IIOP PortableRemoteObject delegate WebLogic supplies
 * (-Djavax.rmi.CORBA.PortableRemoteObjectClass=weblogic.rmi.PortableRemoteObjectDelegate).
 * Everything lives in one JVM: narrow() is a type check, the rest do nothing.
 */
package weblogic.rmi;

import java.rmi.NoSuchObjectException;
import java.rmi.Remote;
import java.rmi.RemoteException;

public class PortableRemoteObjectDelegate implements javax.rmi.CORBA.PortableRemoteObjectDelegate {

	public Object narrow(Object narrowFrom, Class narrowTo) throws ClassCastException {
		if (narrowFrom == null || narrowTo.isInstance(narrowFrom)) {
			return narrowFrom;
		}
		throw new ClassCastException(narrowFrom.getClass().getName() + " is not a " + narrowTo.getName());
	}

	public void exportObject(Remote obj) throws RemoteException {
	}

	public Remote toStub(Remote obj) throws NoSuchObjectException {
		return obj;
	}

	public void unexportObject(Remote obj) throws NoSuchObjectException {
	}

	public void connect(Remote target, Remote source) throws RemoteException {
	}
}
