/*
 * Stand-in for WebLogic's JNDI client factory weblogic.jndi.WLInitialContextFactory. There is one
 * JVM and one naming tree here (jetty-jndi, filled by weblogic.Server), so the provider URL and the
 * credentials are ignored and the context is jetty-jndi's.
 */
package weblogic.jndi;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;

public class WLInitialContextFactory implements InitialContextFactory {

	public Context getInitialContext(Hashtable environment) throws NamingException {
		return new org.eclipse.jetty.jndi.InitialContextFactory().getInitialContext(environment);
	}
}
