package mnp.servlets;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.List;

import javax.naming.InitialContext;
import javax.sql.DataSource;

import mnp.TestServer;

/**
 * A browser session on the GUI of the started server (http://localhost:&lt;mnp.http.port&gt;/mnp): keeps the
 * session cookie, sends GET, form and multipart POST requests; plus the SQL helpers of the GUI tests.
 */
public class GuiClient {

	/** Profile inserted once for the GUI tests. */
	public static final String PROFILO = "GUITEST";

	private static boolean profilo;

	private String cookie;

	public int status;

	public String body;

	public static GuiClient start() throws Exception {
		TestServer.start();
		synchronized (GuiClient.class) {
			if (!profilo) {
				// the alternate-channel folders are named relative to path_file_ca_base, which TestServer does not make
				String base = mnp.utility.Resources.getPathFileCABase();
				String[] sotto = { mnp.utility.Resources.getGUIFileUploadDir(), mnp.utility.Resources.getPathFileCAAcquisiti(),
						mnp.utility.Resources.getPathFileCAInviati(), mnp.utility.Resources.getPathFileCARinviati(),
						mnp.utility.Resources.getPathFileCAZippati() };
				for (int i = 0; i < sotto.length; i++) {
					new java.io.File(base + sotto[i]).mkdirs();
				}
				update("DELETE FROM MNP_PROFILO WHERE CODICE_PROFILO = ?", new Object[] { PROFILO });
				update("INSERT INTO MNP_PROFILO (CODICE_PROFILO, DESCRIZIONE_PROFILO) VALUES (?, ?)", new Object[] { PROFILO,
						"Profilo dei test GUI" });
				profilo = true;
			}
		}
		return new GuiClient();
	}

	/** A client already logged in as the given user, as the login page posts. */
	public static GuiClient login(String user) throws Exception {
		GuiClient c = start();
		c.post("Login.do", new String[] { "user", user, "profilo", PROFILO, "ipAddress", "127.0.0.1", "ipclient", "127.0.0.1",
				"hostnameclient", "localhost", "utenzaclient", "" });
		if (c.status != 200 || c.body.indexOf("Benvenuto " + user) < 0) {
			throw new IllegalStateException("login failed: " + c.status + " " + c.body);
		}
		return c;
	}

	public static String url(String path) {
		return "http://localhost:" + Integer.getInteger("mnp.http.port", 7001).intValue() + "/mnp/" + path;
	}

	public String get(String path) throws Exception {
		return get(path, new String[0]);
	}

	/** GET path?name=value&... */
	public String get(String path, String[] params) throws Exception {
		String q = query(params);
		HttpURLConnection c = open(path + (q.length() > 0 ? "?" + q : ""));
		return read(c);
	}

	/** POST application/x-www-form-urlencoded. */
	public String post(String path, String[] params) throws Exception {
		HttpURLConnection c = open(path);
		c.setDoOutput(true);
		c.setRequestMethod("POST");
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		OutputStream out = c.getOutputStream();
		out.write(query(params).getBytes("ISO-8859-1"));
		out.close();
		return read(c);
	}

	/**
	 * POST multipart/form-data: fields name/value pairs, then one file (fileField, fileName, content) if fileField is
	 * not null.
	 */
	public String multipart(String path, String[] fields, String fileField, String fileName, String content) throws Exception {
		String b = "----guitest" + System.nanoTime();
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		for (int i = 0; i < fields.length; i += 2) {
			buf.write(("--" + b + "\r\nContent-Disposition: form-data; name=\"" + fields[i] + "\"\r\n\r\n" + fields[i + 1] + "\r\n")
					.getBytes("ISO-8859-1"));
		}
		if (fileField != null) {
			buf.write(("--" + b + "\r\nContent-Disposition: form-data; name=\"" + fileField + "\"; filename=\"" + fileName
					+ "\"\r\nContent-Type: text/plain\r\n\r\n" + content + "\r\n").getBytes("ISO-8859-1"));
		}
		buf.write(("--" + b + "--\r\n").getBytes("ISO-8859-1"));
		HttpURLConnection c = open(path);
		c.setDoOutput(true);
		c.setRequestMethod("POST");
		c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + b);
		OutputStream out = c.getOutputStream();
		out.write(buf.toByteArray());
		out.close();
		return read(c);
	}

	/**
	 * Posts the first form of the last page as a browser would with the defaults shown (text and hidden inputs with
	 * their values, each select with its first option, checkboxes unticked), the given name/value pairs replacing the
	 * value of the field of that name or added. Only url-encoded forms.
	 */
	public String submit(String[] valori) throws Exception {
		String html = body.substring(body.indexOf("<form"));
		html = html.substring(0, html.indexOf("</form>"));
		String azione = campo(html, "action=\"");
		java.util.List campi = new java.util.ArrayList();
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("<input type=\"(?:text|hidden)\" name=\"([^\"]*)\" value=\"([^\"]*)\"|"
				+ "<select name=\"([^\"]*)\"[^>]*>(?:\\s*<option value=\"([^\"]*)\")?").matcher(html);
		while (m.find()) {
			campi.add(m.group(1) != null ? m.group(1) : m.group(3));
			campi.add((m.group(1) != null ? m.group(2) : m.group(4) == null ? "" : m.group(4)).replaceAll("&amp;", "&"));
		}
		for (int i = 0; i < valori.length; i += 2) {
			int j = 0;
			while (j < campi.size() && !campi.get(j).equals(valori[i])) {
				j += 2;
			}
			if (j < campi.size()) {
				campi.set(j + 1, valori[i + 1]);
			} else {
				campi.add(valori[i]);
				campi.add(valori[i + 1]);
			}
		}
		return post(azione.substring(azione.indexOf("/mnp/") + "/mnp/".length()), (String[]) campi.toArray(new String[0]));
	}

	/** The target (below /mnp/) of the first link of the last page whose path starts with inizio, as a browser follows it. */
	public String link(String inizio) {
		int i = body.indexOf("href=\"/mnp/" + inizio);
		if (i < 0) {
			throw new IllegalStateException("no link " + inizio + ": " + body);
		}
		i += "href=\"/mnp/".length();
		return body.substring(i, body.indexOf('"', i)).replaceAll("&amp;", "&");
	}

	private static String campo(String html, String inizio) {
		int i = html.indexOf(inizio) + inizio.length();
		return html.substring(i, html.indexOf('"', i));
	}

	private HttpURLConnection open(String path) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url(path)).openConnection();
		c.setInstanceFollowRedirects(false);
		c.setConnectTimeout(10000);
		c.setReadTimeout(120000);
		if (cookie != null) {
			c.setRequestProperty("Cookie", cookie);
		}
		return c;
	}

	private String read(HttpURLConnection c) throws Exception {
		status = c.getResponseCode();
		List set = (List) c.getHeaderFields().get("Set-Cookie");
		if (set != null) {
			for (int i = 0; i < set.size(); i++) {
				String s = (String) set.get(i);
				if (s.startsWith("JSESSIONID=")) {
					cookie = s.substring(0, s.indexOf(';') > 0 ? s.indexOf(';') : s.length());
				}
			}
		}
		InputStream in = status >= 400 ? c.getErrorStream() : c.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		if (in != null) {
			byte[] b = new byte[8192];
			for (int n; (n = in.read(b)) > 0;) {
				out.write(b, 0, n);
			}
			in.close();
		}
		body = new String(out.toByteArray(), "ISO-8859-1");
		return body;
	}

	private static String query(String[] params) throws Exception {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < params.length; i += 2) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(URLEncoder.encode(params[i], "ISO-8859-1")).append('=').append(URLEncoder.encode(params[i + 1], "ISO-8859-1"));
		}
		return sb.toString();
	}

	// ------------------------------------------------------------------ database (jdbc/MNPDS)

	public static Connection connection() throws Exception {
		return ((DataSource) new InitialContext().lookup("jdbc/MNPDS")).getConnection();
	}

	public static int update(String sql, Object[] args) throws Exception {
		Connection c = connection();
		try {
			PreparedStatement ps = c.prepareStatement(sql);
			for (int i = 0; i < args.length; i++) {
				ps.setObject(i + 1, args[i]);
			}
			int n = ps.executeUpdate();
			if (!c.getAutoCommit()) {
				c.commit();
			}
			return n;
		} finally {
			c.close();
		}
	}

	/** The first column of the first row, or null. */
	public static Object value(String sql, Object[] args) throws Exception {
		return first(connection(), sql, args);
	}

	/** As value, read in a session of its own on the H2 database (not from the pool): only what the jobs committed. */
	public static Object committed(String sql, Object[] args) throws Exception {
		return first(java.sql.DriverManager.getConnection(System.getProperty("mnp.jdbc.url",
				"jdbc:h2:mem:mnp;MODE=Oracle;DEFAULT_NULL_ORDERING=HIGH;DB_CLOSE_DELAY=-1"), System.getProperty("mnp.jdbc.user", "sa"),
				System.getProperty("mnp.jdbc.password", "")), sql, args);
	}

	private static Object first(Connection c, String sql, Object[] args) throws Exception {
		try {
			PreparedStatement ps = c.prepareStatement(sql);
			for (int i = 0; i < args.length; i++) {
				ps.setObject(i + 1, args[i]);
			}
			ResultSet rs = ps.executeQuery();
			return rs.next() ? rs.getObject(1) : null;
		} finally {
			c.close();
		}
	}

	/** A unique numeric id for the test data of one test. */
	public static synchronized long id() {
		return ++seq;
	}

	private static long seq = 900000000L + (System.currentTimeMillis() % 1000000L) * 100;
}
