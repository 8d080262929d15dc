/*
 * Stand-in for the mail server and the FTP and SFTP hosts the settings name (all on this machine), one
 * launcher of served packages, each started once in the JVM:
 *   - mail: GreenMail SMTP at MAIL_SERVER:MAIL_SERVER_PORT; each mail delivered is also written to
 *     <mnp.stub.dir, default target/systems>/mail/<time>-<n>-<recipient>.eml;
 *   - FTP: Apache FtpServer on the port of the FTP destinations (HOST<dest>=localhost:<port>), one
 *     account per USER<dest>/{3DES}PWD<dest> pair of those destinations, all on <root>/ftp with the
 *     REMOTEDIR folders created;
 *   - SFTP: Apache MINA SSHD on 127.0.0.1:22 (the port the SFTP clients of the code fix), RSA host key,
 *     the legacy key exchange and ciphers J2SSH needs, any user by password or public key, one SFTP
 *     root <root>/sftp for all with the REMOTEDIR folders created; the client side is set up as the
 *     settings name it: the client key (resource ssh/id_rsa, passphrase of the settings) at
 *     SFTP_PRIVATEKEY_PATH, the host key in SFTP_KNOWN_HOSTS and, for J2SSH, which reads only
 *     ${user.home}/.ssh/known_hosts and takes relative local paths from ${user.home}, a user.home of
 *     its own (target/mnp/ssh/home) whose "target" leads to the working folder's.
 * Started by weblogic.Server with -Dmnp.partners=true (bin/start -Dmnp.partners=true), or by the tests.
 */
package mnp.partners;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import it.zentera.mnp.ws.LocalSystem;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.apache.log4j.Logger;
import org.apache.sshd.common.NamedFactory;
import org.apache.sshd.common.cipher.BuiltinCiphers;
import org.apache.sshd.common.cipher.Cipher;
import org.apache.sshd.common.config.keys.PublicKeyEntry;
import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.common.kex.BuiltinDHFactories;
import org.apache.sshd.common.kex.KeyExchangeFactory;
import org.apache.sshd.server.ServerBuilder;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.server.subsystem.SubsystemFactory;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;

import com.icegreen.greenmail.mail.MovingMessage;
import com.icegreen.greenmail.user.GreenMailUser;
import com.icegreen.greenmail.user.MessageDeliveryHandler;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

public final class PartnerServers {

	private static Logger logger = Logger.getLogger(PartnerServers.class);

	public static final File ROOT = new File(System.getProperty(LocalSystem.PROPRIETA_CARTELLA, LocalSystem.CARTELLA_DEFAULT));
	public static final File MAIL_ROOT = new File(ROOT, "mail");
	public static final File FTP_ROOT = new File(ROOT, "ftp");
	public static final File SFTP_ROOT = new File(ROOT, "sftp");

	private static GreenMail mail;
	private static FtpServer ftp;
	private static SshServer sftp;
	private static int contatore = 0;

	private PartnerServers() {
	}

	/** The settings file the program reads (-Dmnp_path_properties). */
	public static Properties settings() throws Exception {
		Properties p = new Properties();
		InputStream in = new FileInputStream(System.getProperty("mnp_path_properties"));
		try {
			p.load(in);
		} finally {
			in.close();
		}
		return p;
	}

	/** All three; one that cannot start (e.g. its port is taken) is logged and the others still start. */
	public static void startAll() throws Exception {
		Properties p = settings();
		try {
			startMail(p);
		} catch (Exception e) {
			logger.error("mail server not started: " + e);
		}
		try {
			startFtp(p);
		} catch (Exception e) {
			logger.error("FTP server not started: " + e);
		}
		try {
			startSftp(p);
		} catch (Exception e) {
			logger.error("SFTP server not started: " + e);
		}
	}

	public static synchronized void stopAll() {
		if (mail != null) {
			mail.stop();
			mail = null;
		}
		if (ftp != null) {
			ftp.stop();
			ftp = null;
		}
		if (sftp != null) {
			try {
				sftp.stop();
			} catch (Exception e) {
				logger.error("SFTP server stop failed: " + e);
			}
			sftp = null;
		}
	}

	public static synchronized GreenMail startMail(Properties p) throws Exception {
		if (mail != null) {
			return mail;
		}
		GreenMail g = new GreenMail(new ServerSetup(Integer.parseInt(p.getProperty("MAIL_SERVER_PORT").trim()),
				p.getProperty("MAIL_SERVER").trim(), ServerSetup.PROTOCOL_SMTP));
		final MessageDeliveryHandler consegna = g.getUserManager().getMessageDeliveryHandler();
		g.getUserManager().setMessageDeliveryHandler(new MessageDeliveryHandler() {
			public GreenMailUser handle(MovingMessage msg, com.icegreen.greenmail.mail.MailAddress to) throws javax.mail.MessagingException,
					com.icegreen.greenmail.user.UserException {
				registra(msg, to.getEmail());
				return consegna.handle(msg, to);
			}
		});
		g.start();
		mail = g;
		logger.info("mail (SMTP) at " + p.getProperty("MAIL_SERVER").trim() + ":" + p.getProperty("MAIL_SERVER_PORT").trim() + ", mails in " + MAIL_ROOT);
		return g;
	}

	private static void registra(MovingMessage msg, String to) throws javax.mail.MessagingException {
		int numero;
		synchronized (PartnerServers.class) {
			numero = ++contatore;
		}
		MAIL_ROOT.mkdirs();
		File f = new File(MAIL_ROOT, new SimpleDateFormat("yyyyMMdd-HHmmss-SSS").format(new Date()) + "-"
				+ String.valueOf(10000 + numero).substring(1) + "-" + to.replaceAll("[^A-Za-z0-9@._-]", "_") + ".eml");
		try {
			OutputStream out = new FileOutputStream(f);
			try {
				msg.getMessage().writeTo(out);
			} finally {
				out.close();
			}
		} catch (java.io.IOException e) {
			throw new javax.mail.MessagingException("mail not kept in " + f, e);
		}
	}

	public static synchronized void startFtp(Properties p) throws Exception {
		if (ftp != null) {
			return;
		}
		int port = -1;
		for (String key : p.stringPropertyNames()) {
			String host = p.getProperty(key).trim();
			if (key.startsWith("HOST") && host.startsWith("localhost:")) {
				port = Integer.parseInt(host.substring("localhost:".length()));
			}
		}
		if (port < 0) {
			logger.info("no FTP destination on localhost:<port> in the settings: no FTP server");
			return;
		}
		FtpServerFactory sf = new FtpServerFactory();
		ListenerFactory lf = new ListenerFactory();
		lf.setPort(port);
		sf.addListener("default", lf.createListener());
		UserManager um = new PropertiesUserManagerFactory().createUserManager();
		FTP_ROOT.mkdirs();
		for (String key : p.stringPropertyNames()) {
			if (!key.startsWith("USER"))
				continue;
			String dest = key.substring(4);
			String host = p.getProperty("HOST" + dest);
			String pwd = p.getProperty("{3DES}PWD" + dest);
			if (host == null || pwd == null || !host.trim().equals("localhost:" + port))
				continue;
			BaseUser u = new BaseUser();
			u.setName(p.getProperty(key).trim());
			u.setPassword(pwd.trim());
			u.setHomeDirectory(FTP_ROOT.getAbsolutePath());
			u.setAuthorities(Collections.<Authority> singletonList(new WritePermission()));
			um.save(u);
			String dir = p.getProperty("REMOTEDIR" + dest);
			if (dir != null)
				new File(FTP_ROOT, dir.trim()).mkdirs();
		}
		sf.setUserManager(um);
		FtpServer s = sf.createServer();
		s.start();
		ftp = s;
		logger.info("FTP at localhost:" + port + ", files in " + FTP_ROOT);
	}

	/** Whether 127.0.0.1:22 is free (the SFTP server can start there). */
	public static boolean sftpPortFree() {
		try {
			ServerSocket probe = new ServerSocket();
			try {
				probe.bind(new InetSocketAddress("127.0.0.1", 22));
			} finally {
				probe.close();
			}
			return true;
		} catch (java.io.IOException e) {
			return false;
		}
	}

	public static synchronized boolean sftpStarted() {
		return sftp != null;
	}

	public static synchronized void startSftp(Properties p) throws Exception {
		if (sftp != null) {
			return;
		}
		SshServer sshd = SshServer.setUpDefaultServer();
		sshd.setHost("127.0.0.1");
		sshd.setPort(22);
		new File("target/mnp/ssh").mkdirs();
		SimpleGeneratorHostKeyProvider hk = new SimpleGeneratorHostKeyProvider(Paths.get("target/mnp/ssh/hostkey.ser"));
		hk.setAlgorithm("RSA");
		sshd.setKeyPairProvider(hk);
		List<KeyExchangeFactory> kex = new ArrayList<KeyExchangeFactory>(sshd.getKeyExchangeFactories());
		kex.add(ServerBuilder.DH2KEX.apply(BuiltinDHFactories.dhg1));
		sshd.setKeyExchangeFactories(kex);
		List<NamedFactory<Cipher>> ciphers = new ArrayList<NamedFactory<Cipher>>(sshd.getCipherFactories());
		ciphers.add(BuiltinCiphers.tripledescbc);
		ciphers.add(BuiltinCiphers.blowfishcbc);
		sshd.setCipherFactories(ciphers);
		sshd.setPasswordAuthenticator((user, pwd, session) -> true);
		sshd.setPublickeyAuthenticator((user, key, session) -> true);
		sshd.setSubsystemFactories(Collections.<SubsystemFactory> singletonList(new SftpSubsystemFactory()));
		for (String key : p.stringPropertyNames())
			if (key.startsWith("REMOTEDIR"))
				new File(SFTP_ROOT, p.getProperty(key).trim()).mkdirs();
		sshd.setFileSystemFactory(new VirtualFileSystemFactory(SFTP_ROOT.getAbsoluteFile().toPath()));
		sshd.start();
		sftp = sshd;

		File id = new File(p.getProperty("SFTP_PRIVATEKEY_PATH").trim());
		id.getParentFile().mkdirs();
		InputStream in = PartnerServers.class.getResourceAsStream("/ssh/id_rsa");
		try {
			Files.copy(in, id.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} finally {
			in.close();
		}
		String hostKey = PublicKeyEntry.toString(hk.loadKeys(null).iterator().next().getPublic());
		byte[] knownHosts = ("localhost,127.0.0.1 " + hostKey + "\n[127.0.0.1]:22 " + hostKey + "\n").getBytes("US-ASCII");
		Files.write(new File(p.getProperty("SFTP_KNOWN_HOSTS").trim()).toPath(), knownHosts);
		File home = new File("target/mnp/ssh/home").getAbsoluteFile();
		new File(home, ".ssh").mkdirs();
		Files.write(new File(home, ".ssh/known_hosts").toPath(), knownHosts);
		Path link = new File(home, "target").toPath();
		if (!Files.exists(link, LinkOption.NOFOLLOW_LINKS))
			Files.createSymbolicLink(link, new File("target").getAbsoluteFile().toPath());
		System.setProperty("user.home", home.getPath());
		logger.info("SFTP at 127.0.0.1:22, files in " + SFTP_ROOT);
	}
}
