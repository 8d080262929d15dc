/*
 * Stand-in for the IBM JSSE connection com.ibm.net.ssl.internal.www.protocol.https.HttpsURLConnection:
 * a javax.net.ssl.HttpsURLConnection that hands every call to the JDK's HTTPS connection for the
 * same URL. setDefaultSSLSocketFactory is the inherited JVM-wide javax.net.ssl one.
 */
package com.ibm.net.ssl.internal.www.protocol.https;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ProtocolException;
import java.net.URL;
import java.security.cert.Certificate;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocketFactory;

/**
 * Only the methods overridden below reach the JDK connection. Other inherited calls, such as
 * getHeaderField or setConnectTimeout, act on this never-connected object instead. The IBM class
 * serves those calls from its own connection.
 */
public class HttpsURLConnection extends javax.net.ssl.HttpsURLConnection {

	private final javax.net.ssl.HttpsURLConnection delegate;

	public HttpsURLConnection(URL url) throws IOException {
		super(url);
		delegate = (javax.net.ssl.HttpsURLConnection) new URL(url.toExternalForm()).openConnection();
	}

	public void setSSLSocketFactory(SSLSocketFactory sf) {
		delegate.setSSLSocketFactory(sf);
	}

	public SSLSocketFactory getSSLSocketFactory() {
		return delegate.getSSLSocketFactory();
	}

	public String getCipherSuite() {
		return delegate.getCipherSuite();
	}

	public Certificate[] getLocalCertificates() {
		return delegate.getLocalCertificates();
	}

	public Certificate[] getServerCertificates() throws SSLPeerUnverifiedException {
		return delegate.getServerCertificates();
	}

	public void connect() throws IOException {
		delegate.connect();
	}

	public void disconnect() {
		delegate.disconnect();
	}

	public boolean usingProxy() {
		return delegate.usingProxy();
	}

	public void setRequestMethod(String method) throws ProtocolException {
		delegate.setRequestMethod(method);
	}

	public void setDoOutput(boolean doOutput) {
		delegate.setDoOutput(doOutput);
	}

	public void setDoInput(boolean doInput) {
		delegate.setDoInput(doInput);
	}

	public void setRequestProperty(String key, String value) {
		delegate.setRequestProperty(key, value);
	}

	public OutputStream getOutputStream() throws IOException {
		return delegate.getOutputStream();
	}

	public InputStream getInputStream() throws IOException {
		return delegate.getInputStream();
	}

	public int getResponseCode() throws IOException {
		return delegate.getResponseCode();
	}

	public String getResponseMessage() throws IOException {
		return delegate.getResponseMessage();
	}
}
