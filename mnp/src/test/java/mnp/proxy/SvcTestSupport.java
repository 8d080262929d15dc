package mnp.proxy;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Properties;
import java.util.concurrent.BlockingQueue;

import javax.naming.InitialContext;
import javax.sql.DataSource;

import mnp.TestServer;
import mnp.utility.Resources;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Shared by the service tests: the started program, its database (jdbc/MNPDS), HTTP posts to the
 * web application and the web services, and polling with a timeout.
 */
public final class SvcTestSupport {

	private SvcTestSupport() {
	}

	public static void start() throws Exception {
		TestServer.start();
	}

	public static String webUrl(String path) {
		return "http://localhost:" + Integer.getInteger("mnp.http.port", 7001).intValue() + "/mnp" + path;
	}

	public static String wsUrl(String path) {
		int http = Integer.getInteger("mnp.http.port", 7001).intValue();
		return "http://localhost:" + Integer.getInteger("mnp.ws.port", http + 1).intValue() + path;
	}

	/** A unique suffix for test ids. */
	public static String uid() {
		String s = Long.toString(System.nanoTime());
		return s.substring(s.length() - 9);
	}

	public static Connection connection() throws Exception {
		DataSource ds = (DataSource) new InitialContext().lookup(Resources.getDATA_SOURCE());
		return ds.getConnection();
	}

	public static void update(String sql, Object[] args) throws Exception {
		Connection c = connection();
		try {
			PreparedStatement ps = c.prepareStatement(sql);
			for (int i = 0; args != null && i < args.length; i++) {
				ps.setObject(i + 1, args[i]);
			}
			ps.executeUpdate();
			ps.close();
		} finally {
			c.close();
		}
	}

	/** First column of the first row, or null when there is no row. */
	public static Object value(String sql, Object[] args) throws Exception {
		Connection c = connection();
		try {
			PreparedStatement ps = c.prepareStatement(sql);
			for (int i = 0; args != null && i < args.length; i++) {
				ps.setObject(i + 1, args[i]);
			}
			ResultSet rs = ps.executeQuery();
			Object v = rs.next() ? rs.getObject(1) : null;
			rs.close();
			ps.close();
			return v;
		} finally {
			c.close();
		}
	}

	public static int count(String sql, Object[] args) throws Exception {
		return ((Number) value(sql, args)).intValue();
	}

	/** Polls a count query until it reaches at least min or the timeout passes; returns the last count. */
	public static int awaitCount(String sql, Object[] args, int min, long timeoutMs) throws Exception {
		long end = System.currentTimeMillis() + timeoutMs;
		int n = count(sql, args);
		while (n < min && System.currentTimeMillis() < end) {
			Thread.sleep(200);
			n = count(sql, args);
		}
		return n;
	}

	/** Polls a single-value query until it equals the expected value or the timeout passes. */
	public static Object awaitValue(String sql, Object[] args, Object expected, long timeoutMs) throws Exception {
		long end = System.currentTimeMillis() + timeoutMs;
		Object v = value(sql, args);
		while (!String.valueOf(expected).equals(String.valueOf(v)) && System.currentTimeMillis() < end) {
			Thread.sleep(200);
			v = value(sql, args);
		}
		return v;
	}

	/** Result of an HTTP call: status and body (error body when the status is not 2xx). */
	public static final class Reply {
		public int status;
		public String body;
	}

	public static Reply postForm(String url, String[] namesAndValues) throws Exception {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < namesAndValues.length; i += 2) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(URLEncoder.encode(namesAndValues[i], "UTF-8")).append('=')
					.append(URLEncoder.encode(namesAndValues[i + 1], "UTF-8"));
		}
		return post(url, "application/x-www-form-urlencoded", sb.toString().getBytes("UTF-8"), null);
	}

	public static Reply post(String url, String contentType, byte[] body, String soapAction) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		c.setConnectTimeout(10000);
		c.setReadTimeout(120000);
		c.setDoOutput(true);
		c.setRequestMethod("POST");
		c.setRequestProperty("Content-Type", contentType);
		if (soapAction != null) {
			c.setRequestProperty("SOAPAction", soapAction);
		}
		OutputStream out = c.getOutputStream();
		out.write(body);
		out.close();
		Reply r = new Reply();
		r.status = c.getResponseCode();
		InputStream in = r.status < 400 ? c.getInputStream() : c.getErrorStream();
		r.body = in == null ? "" : read(in);
		c.disconnect();
		return r;
	}

	public static Reply postSoap(String path, String bodyXml, String headerXml) throws Exception {
		String env = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\">"
				+ "<soapenv:Header>" + (headerXml == null ? "" : headerXml) + "</soapenv:Header>"
				+ "<soapenv:Body>" + bodyXml + "</soapenv:Body></soapenv:Envelope>";
		return post(wsUrl(path), "text/xml; charset=UTF-8", env.getBytes("UTF-8"), "\"\"");
	}

	public static String read(InputStream in) throws Exception {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) > 0) {
			b.write(buf, 0, n);
		}
		in.close();
		return b.toString("UTF-8");
	}

	/** Sets one key of the settings the program has loaded (mnp.utility.Resources), returns the old value. */
	public static String setSetting(String key, String value) throws Exception {
		Resources.getDATA_SOURCE();
		Field f = Resources.class.getDeclaredField("props");
		f.setAccessible(true);
		Properties p = (Properties) f.get(null);
		Object old = value == null ? p.remove(key) : p.setProperty(key, value);
		return (String) old;
	}

	/**
	 * An OLO's receiver on this machine: each body posted to it is put in the queue, and the
	 * settings' testUrl (test=yes: every OLO's URL) points at it. Returns testUrl's old value.
	 */
	public static String startOlo(HttpServer olo, final BlockingQueue got) throws Exception {
		olo.createContext("/olo", new HttpHandler() {
			public void handle(HttpExchange ex) {
				try {
					got.offer(read(ex.getRequestBody()));
					ex.sendResponseHeaders(200, 2);
					OutputStream out = ex.getResponseBody();
					out.write("OK".getBytes());
					out.close();
				} catch (Exception e) {
					got.offer("error " + e);
				}
			}
		});
		olo.start();
		return setSetting("testUrl", "http://localhost:" + olo.getAddress().getPort() + "/olo");
	}
}
