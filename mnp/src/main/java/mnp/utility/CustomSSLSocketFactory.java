/*
 * Wraps another SSLSocketFactory and applies one timeout in milliseconds. The host-and-port
 * overloads take an unconnected socket from the wrapped factory, bind it locally when a local
 * address is given, and then connect with the timeout. Every returned socket goes through
 * conTimeout for its read timeout. Cipher suite queries pass straight through.
 */
package mnp.utility;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLSocketFactory;

/**
 * SSL socket factory that puts a timeout (milliseconds) on the sockets of another factory: the
 * connect timeout of the sockets it connects itself and the read timeout (SO_TIMEOUT) of all.
 */
public class CustomSSLSocketFactory extends SSLSocketFactory {

	private SSLSocketFactory factory;
	private int timeout;

	public CustomSSLSocketFactory(SSLSocketFactory factory, int timeout) {
		this.factory = factory;
		this.timeout = timeout;
	}

	/**
	 * In java.net.Socket a timeout of 0 means reads wait without limit, and a read that waits
	 * longer than timeout ms throws SocketTimeoutException.
	 */
	private Socket conTimeout(Socket s) throws IOException {
		s.setSoTimeout(timeout);
		return s;
	}

	public Socket createSocket() throws IOException {
		return conTimeout(factory.createSocket());
	}

	/**
	 * s is already connected, so no connect timeout can apply here and only the read timeout is
	 * set.
	 */
	public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
		return conTimeout(factory.createSocket(s, host, port, autoClose));
	}

	public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
		Socket s = factory.createSocket();
		// connect with 0 waits without limit, and a negative timeout makes connect throw
		// IllegalArgumentException.
		s.connect(new InetSocketAddress(host, port), timeout);
		return conTimeout(s);
	}

	public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {
		Socket s = factory.createSocket();
		// Binding before connect fixes the local address and port, and a local port of 0 lets the
		// system pick one.
		s.bind(new InetSocketAddress(localHost, localPort));
		s.connect(new InetSocketAddress(host, port), timeout);
		return conTimeout(s);
	}

	public Socket createSocket(InetAddress host, int port) throws IOException {
		Socket s = factory.createSocket();
		s.connect(new InetSocketAddress(host, port), timeout);
		return conTimeout(s);
	}

	public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
		Socket s = factory.createSocket();
		s.bind(new InetSocketAddress(localAddress, localPort));
		s.connect(new InetSocketAddress(address, port), timeout);
		return conTimeout(s);
	}

	public String[] getDefaultCipherSuites() {
		return factory.getDefaultCipherSuites();
	}

	public String[] getSupportedCipherSuites() {
		return factory.getSupportedCipherSuites();
	}
}
