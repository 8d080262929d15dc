/*
 * Stand-in for WebLogic's HTTP client connection weblogic.net.http.HttpURLConnection: a thin
 * wrapper over the JDK's java.net.HttpURLConnection for the same URL. As with WebLogic's class,
 * request method and doOutput/doInput may still be set after connect(): connect() leaves the
 * opening to the JDK connection, which connects when the output stream or the response is asked for.
 */
package weblogic.net.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ProtocolException;
import java.net.URL;

public class HttpURLConnection extends java.net.HttpURLConnection {

	protected final java.net.HttpURLConnection delegate;

	public HttpURLConnection(URL url) throws IOException {
		super(url);
		delegate = (java.net.HttpURLConnection) url.openConnection();
	}

	/** Connect and read timeout in milliseconds. */
	public void setTimeout(int timeout) {
		delegate.setConnectTimeout(timeout);
		delegate.setReadTimeout(timeout);
	}

	public void connect() throws IOException {
		// the JDK connection opens itself on getOutputStream()/getResponseCode()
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

	public String getRequestMethod() {
		return delegate.getRequestMethod();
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

	public InputStream getErrorStream() {
		return delegate.getErrorStream();
	}

	public int getResponseCode() throws IOException {
		return delegate.getResponseCode();
	}

	public String getResponseMessage() throws IOException {
		return delegate.getResponseMessage();
	}

	public String toString() {
		return "weblogic.net.http.HttpURLConnection:" + delegate;
	}
}
