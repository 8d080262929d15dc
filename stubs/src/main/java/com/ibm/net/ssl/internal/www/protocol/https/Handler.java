/*
 * Stand-in for the IBM JSSE https URL handler com.ibm.net.ssl.internal.www.protocol.https.Handler:
 * opens a com.ibm.net.ssl.internal.www.protocol.https.HttpsURLConnection (over the JDK's HTTPS).
 */
package com.ibm.net.ssl.internal.www.protocol.https;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

public class Handler extends URLStreamHandler {

	protected URLConnection openConnection(URL u) throws IOException {
		return new HttpsURLConnection(u);
	}

	protected int getDefaultPort() {
		return 443;
	}
}
