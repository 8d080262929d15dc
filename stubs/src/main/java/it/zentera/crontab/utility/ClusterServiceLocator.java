/*
 * Stand-in for it.zentera.crontab.utility.ClusterServiceLocator of the Zentera crontab framework
 * (not available): finds EJB homes through JNDI in this JVM.
 */
package it.zentera.crontab.utility;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

public class ClusterServiceLocator {

	private Hashtable environment;

	/** @param environment JNDI environment; null for the default one. */
	public ClusterServiceLocator(Hashtable environment) {
		this.environment = environment;
	}

	/** Looks up the home bound under jndiName and returns it as homeClass. */
	public Object getRemoteEJB(String jndiName, Class homeClass) throws Exception {
		Context ctx = environment == null ? new InitialContext() : new InitialContext(environment);
		try {
			Object ref = ctx.lookup(jndiName);
			if (homeClass.isInstance(ref))
				return ref;
			return PortableRemoteObject.narrow(ref, homeClass);
		} finally {
			ctx.close();
		}
	}
}
