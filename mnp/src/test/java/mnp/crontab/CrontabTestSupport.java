package mnp.crontab;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import javax.naming.InitialContext;

import it.zentera.crontab.init.CrontabManager;
import mnp.TestServer;
import mnp.partners.PartnerServers;

import org.junit.BeforeClass;

/**
 * Shared ground of the batch-process tests: starts the program once, runs a process as the crontab
 * runs it, reads and writes the H2 database through the application's DataSource.
 */
public abstract class CrontabTestSupport {

	private static final AtomicInteger SEQ = new AtomicInteger();

	@BeforeClass
	public static void startServer() throws Exception {
		TestServer.start();
	}

	/** Runs the process as the scheduler does; no arguments = the single blank argument. */
	protected static void run(String className, String... args) throws Exception {
		CrontabManager.runProcess(className, args.length == 0 ? new String[] { " " } : args);
	}

	/**
	 * A session of its own on the program's H2 database (not from the application's pool), in
	 * auto-commit: test rows are committed at once and checks see only what the jobs committed.
	 */
	protected static Connection connection() throws Exception {
		return java.sql.DriverManager.getConnection(System.getProperty("mnp.jdbc.url",
				"jdbc:h2:mem:mnp;MODE=Oracle;DEFAULT_NULL_ORDERING=HIGH;DB_CLOSE_DELAY=-1"),
				System.getProperty("mnp.jdbc.user", "sa"), System.getProperty("mnp.jdbc.password", ""));
	}

	protected static int update(String sql, Object... params) throws Exception {
		try (Connection c = connection(); PreparedStatement ps = c.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++)
				ps.setObject(i + 1, params[i]);
			return ps.executeUpdate();
		}
	}

	/** First column of the first row, or null when there is no row. */
	protected static Object value(String sql, Object... params) throws Exception {
		try (Connection c = connection(); PreparedStatement ps = c.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++)
				ps.setObject(i + 1, params[i]);
			try (ResultSet rs = ps.executeQuery()) {
				return rs.next() ? rs.getObject(1) : null;
			}
		}
	}

	protected static int count(String sql, Object... params) throws Exception {
		return ((Number) value(sql, params)).intValue();
	}

	/** Start of this run's numbers: differs from run to run, so files left by earlier runs never match. */
	private static final int BASE = (int) (System.currentTimeMillis() / 1000 % 200000) * 10000;

	/** A number unique in this run and unlike earlier runs' (ids of test rows); fits an int. */
	protected static int uniqueNumber() {
		return BASE + SEQ.incrementAndGet();
	}

	/** A TIM mobile number (39 + prefix 333) unique in this JVM run. */
	protected static String msisdn() {
		return "39333" + String.format("%07d", uniqueNumber() % 10000000);
	}

	/** A string id unique in this JVM run. */
	protected static String uid(String prefix) {
		return prefix + uniqueNumber();
	}

	protected static Set<String> names(String dir) {
		String[] l = new File(dir).list();
		return l == null ? new HashSet<String>() : new HashSet<String>(Arrays.asList(l));
	}

	/** Files of dir (whose names start with prefix) that contain text. */
	protected static List<File> filesContaining(String dir, String prefix, String text) throws Exception {
		List<File> out = new ArrayList<File>();
		File[] fs = new File(dir).listFiles();
		if (fs != null)
			for (File f : fs)
				if (f.isFile() && f.getName().startsWith(prefix) && read(f).contains(text))
					out.add(f);
		return out;
	}

	/**
	 * Removes from the outbound folder the files (names starting with prefix) that cannot be sent here
	 * (SFTP destinations on port 22, cessations of requests that are no business requests): FTPFiles
	 * stops at the first failed transfer, so they would hold back the files of the later tests.
	 */
	protected static void dropOutbound(String prefix) throws Exception {
		File[] fs = new File(prop("ftp_localdir")).listFiles();
		if (fs != null)
			for (File f : fs)
				if (f.getName().startsWith(prefix))
					f.delete();
	}

	protected static String read(File f) throws Exception {
		StringBuilder sb = new StringBuilder();
		try (Reader r = new InputStreamReader(new FileInputStream(f), "ISO-8859-1")) {
			char[] b = new char[4096];
			for (int n; (n = r.read(b)) > 0;)
				sb.append(b, 0, n);
		}
		return sb.toString();
	}

	/** Root folder of the FTP server of the settings (the launcher of the partners, mnp.partners.PartnerServers). */
	protected static final File FTP_ROOT = PartnerServers.FTP_ROOT;

	/** Starts (once) the FTP server the FTP destinations of the settings point at. */
	protected static void startFtpServer() throws Exception {
		PartnerServers.startFtp(PartnerServers.settings());
	}

	/** Root folder of the SFTP server of the settings (every account, every SFTP destination). */
	protected static final File SFTP_ROOT = PartnerServers.SFTP_ROOT;

	/**
	 * Starts (once in the JVM) the SSH/SFTP server the SFTP destinations of the settings point at, on
	 * 127.0.0.1:22 (the port the SFTP clients of the code fix). Skips the test (Assume) when port 22 is taken.
	 */
	protected static void startSshServer() throws Exception {
		org.junit.Assume.assumeTrue("port 22 taken", PartnerServers.sftpPortFree() || PartnerServers.sftpStarted());
		PartnerServers.startSftp(PartnerServers.settings());
	}

	/** Writes text (ISO-8859-1) to f, creating its folders. */
	protected static void write(File f, String text) throws Exception {
		f.getParentFile().mkdirs();
		try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) {
			out.write(text.getBytes("ISO-8859-1"));
		}
	}

	/** Messages enqueued so far on the queue bound under jndiName (embedded broker "mnp" of the host). */
	protected static long enqueued(String jndiName) throws Exception {
		org.apache.activemq.command.ActiveMQDestination q = (org.apache.activemq.command.ActiveMQDestination) new InitialContext()
				.lookup(jndiName);
		org.apache.activemq.broker.BrokerService broker = org.apache.activemq.broker.BrokerRegistry.getInstance().lookup("mnp");
		return broker.getDestination(q).getDestinationStatistics().getEnqueues().getCount();
	}

	/** Waits (up to 10 s) until the queue has had more than 'before' messages enqueued; returns the last count. */
	protected static long waitEnqueued(String jndiName, long before) throws Exception {
		long n = enqueued(jndiName);
		for (long end = System.currentTimeMillis() + 10000; n <= before && System.currentTimeMillis() < end; n = enqueued(jndiName))
			Thread.sleep(100);
		return n;
	}

	private static java.util.Properties settings;

	/** A key of the shipped settings file (the one -Dmnp_path_properties names). */
	protected static synchronized String prop(String key) throws Exception {
		if (settings == null) {
			settings = new java.util.Properties();
			try (FileInputStream in = new FileInputStream(System.getProperty("mnp_path_properties"))) {
				settings.load(in);
			}
		}
		return settings.getProperty(key);
	}
}
