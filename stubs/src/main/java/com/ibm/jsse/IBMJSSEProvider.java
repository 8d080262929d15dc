/*
 * Stand-in for the IBM JSSE security provider com.ibm.jsse.IBMJSSEProvider. On this JDK the SSL
 * services come from the JDK's own SunJSSE provider; this provider only takes the IBM name and
 * offers no services of its own.
 */
package com.ibm.jsse;

import java.security.Provider;

public class IBMJSSEProvider extends Provider {

	public IBMJSSEProvider() {
		super("IBMJSSE", 1.0, "Stand-in for the IBM JSSE provider (SSL served by the JDK's SunJSSE)");
	}
}
