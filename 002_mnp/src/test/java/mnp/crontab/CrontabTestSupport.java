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

	private static org.apache.ftpserver.FtpServer ftpServer;

	/** Root folder of the local FTP server of the tests (Apache FtpServer on the port the settings name). */
	protected static final File FTP_ROOT = new File("target/systems/ftp");

	/**
	 * Starts (once) the FTP server the FTP destinations of the settings point at: one account per
	 * USER<dest>/{3DES}PWD<dest> pair whose HOST<dest> is on localhost:port, all on FTP_ROOT, with the
	 * REMOTEDIR folders created.
	 */
	protected static synchronized void startFtpServer() throws Exception {
		if (ftpServer != null)
			return;
		prop("DATA_SOURCE");
		org.apache.ftpserver.FtpServerFactory sf = new org.apache.ftpserver.FtpServerFactory();
		org.apache.ftpserver.listener.ListenerFactory lf = new org.apache.ftpserver.listener.ListenerFactory();
		lf.setPort(2121);
		sf.addListener("default", lf.createListener());
		org.apache.ftpserver.ftplet.UserManager um = new org.apache.ftpserver.usermanager.PropertiesUserManagerFactory()
				.createUserManager();
		FTP_ROOT.mkdirs();
		for (String key : settings.stringPropertyNames()) {
			if (!key.startsWith("USER"))
				continue;
			String dest = key.substring(4);
			String host = settings.getProperty("HOST" + dest);
			String pwd = settings.getProperty("{3DES}PWD" + dest);
			if (host == null || pwd == null || !host.trim().endsWith(":2121"))
				continue;
			org.apache.ftpserver.usermanager.impl.BaseUser u = new org.apache.ftpserver.usermanager.impl.BaseUser();
			u.setName(settings.getProperty(key).trim());
			u.setPassword(pwd.trim());
			u.setHomeDirectory(FTP_ROOT.getAbsolutePath());
			u.setAuthorities(java.util.Collections.<org.apache.ftpserver.ftplet.Authority> singletonList(
					new org.apache.ftpserver.usermanager.impl.WritePermission()));
			um.save(u);
			String dir = settings.getProperty("REMOTEDIR" + dest);
			if (dir != null)
				new File(FTP_ROOT, dir.trim()).mkdirs();
		}
		sf.setUserManager(um);
		ftpServer = sf.createServer();
		ftpServer.start();
	}

	private static org.apache.sshd.server.SshServer sshServer;

	/** Root folder of the local SFTP server of the tests (every account, every SFTP destination). */
	protected static final File SFTP_ROOT = new File("target/systems/sftp");

	/**
	 * Starts (once in the JVM) the SSH/SFTP server the SFTP destinations of the settings point at: Apache MINA
	 * SSHD on 127.0.0.1:22 (the port the SFTP clients of the code fix), RSA host key, the legacy key exchange
	 * and ciphers J2SSH needs, any user by password or public key, one SFTP root for all with the REMOTEDIR
	 * folders created. Writes the client key (test resource ssh/id_rsa) and the known_hosts lines where the
	 * settings name them. Skips the test (Assume) when port 22 is taken.
	 */
	protected static synchronized void startSshServer() throws Exception {
		if (sshServer != null)
			return;
		try (java.net.ServerSocket probe = new java.net.ServerSocket()) {
			probe.bind(new java.net.InetSocketAddress("127.0.0.1", 22));
		} catch (java.io.IOException e) {
			org.junit.Assume.assumeNoException("port 22 taken", e);
		}
		org.apache.sshd.server.SshServer sshd = org.apache.sshd.server.SshServer.setUpDefaultServer();
		sshd.setHost("127.0.0.1");
		sshd.setPort(22);
		new File("target/mnp/ssh").mkdirs();
		org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider hk = new org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider(
				java.nio.file.Paths.get("target/mnp/ssh/hostkey.ser"));
		hk.setAlgorithm("RSA");
		sshd.setKeyPairProvider(hk);
		List<org.apache.sshd.common.kex.KeyExchangeFactory> kex = new ArrayList<org.apache.sshd.common.kex.KeyExchangeFactory>(
				sshd.getKeyExchangeFactories());
		kex.add(org.apache.sshd.server.ServerBuilder.DH2KEX.apply(org.apache.sshd.common.kex.BuiltinDHFactories.dhg1));
		sshd.setKeyExchangeFactories(kex);
		List<org.apache.sshd.common.NamedFactory<org.apache.sshd.common.cipher.Cipher>> ciphers = new ArrayList<org.apache.sshd.common.NamedFactory<org.apache.sshd.common.cipher.Cipher>>(
				sshd.getCipherFactories());
		ciphers.add(org.apache.sshd.common.cipher.BuiltinCiphers.tripledescbc);
		ciphers.add(org.apache.sshd.common.cipher.BuiltinCiphers.blowfishcbc);
		sshd.setCipherFactories(ciphers);
		sshd.setPasswordAuthenticator((user, pwd, session) -> true);
		sshd.setPublickeyAuthenticator((user, key, session) -> true);
		sshd.setSubsystemFactories(java.util.Collections.<org.apache.sshd.server.subsystem.SubsystemFactory> singletonList(
				new org.apache.sshd.sftp.server.SftpSubsystemFactory()));
		prop("DATA_SOURCE");
		for (String key : settings.stringPropertyNames())
			if (key.startsWith("REMOTEDIR"))
				new File(SFTP_ROOT, settings.getProperty(key).trim()).mkdirs();
		sshd.setFileSystemFactory(new org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory(SFTP_ROOT.getAbsoluteFile().toPath()));
		sshd.start();
		sshServer = sshd;

		File id = new File(prop("SFTP_PRIVATEKEY_PATH").trim());
		id.getParentFile().mkdirs();
		try (java.io.InputStream in = CrontabTestSupport.class.getResourceAsStream("/ssh/id_rsa")) {
			java.nio.file.Files.copy(in, id.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		}
		String hostKey = org.apache.sshd.common.config.keys.PublicKeyEntry.toString(hk.loadKeys(null).iterator().next().getPublic());
		byte[] knownHosts = ("localhost,127.0.0.1 " + hostKey + "\n[127.0.0.1]:22 " + hostKey + "\n").getBytes("US-ASCII");
		java.nio.file.Files.write(new File(prop("SFTP_KNOWN_HOSTS").trim()).toPath(), knownHosts);
		// J2SSH (SFTPSession) reads only ${user.home}/.ssh/known_hosts and takes relative local paths from
		// ${user.home}: a home of the tests' own, whose "target" leads to the working folder's, so the
		// settings' relative paths (target/...) name the same files for it as for the program
		File home = new File("target/mnp/ssh/home").getAbsoluteFile();
		new File(home, ".ssh").mkdirs();
		java.nio.file.Files.write(new File(home, ".ssh/known_hosts").toPath(), knownHosts);
		java.nio.file.Path link = new File(home, "target").toPath();
		if (!java.nio.file.Files.exists(link, java.nio.file.LinkOption.NOFOLLOW_LINKS))
			java.nio.file.Files.createSymbolicLink(link, new File("target").getAbsoluteFile().toPath());
		System.setProperty("user.home", home.getPath());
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
