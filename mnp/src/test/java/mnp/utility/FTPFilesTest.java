package mnp.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.Collections;
import java.util.List;

import mnp.crontab.CrontabTestSupport;
import mnp.proxy.SvcTestSupport;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.DefaultFtpReply;
import org.apache.ftpserver.ftplet.DefaultFtplet;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.ftplet.FtpSession;
import org.apache.ftpserver.ftplet.FtpletResult;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** FTPFiles " " (EA): a file left in the outbound folder is sent to its FTP destination, backed up and removed. */
public class FTPFilesTest extends CrontabTestSupport {

	@BeforeClass
	public static void ftp() throws Exception {
		startFtpServer();
	}

	@Test
	public void sendsOutboundFileToItsDestination() throws Exception {
		// A fresh number makes the MSISDN unique to this run, so the later search by prefix and
		// content finds only the file made here.
		String msisdn = "35" + uniqueNumber();
		update("INSERT INTO MNP_FMSRISK_CESSAZIONE_OUT (UNIQUE_ID, MSISDN, ABBONATO_PREPAGATO, DA_INVIARE, ID_RICHIESTA,"
				+ " DATA_CUT_OVER) VALUES (?, ?, 'P', 1, ?, SYSDATE)", uniqueNumber(), msisdn, uid("FT"));
		run("mnp.internalflow.out.FmsRiskOut");
		// Exactly one local file must match before sending, so that the remote and backup checks
		// below concern that file alone.
		List<File> local = filesContaining(prop("ftp_localdir"), prop("FMSRISK_PRP_PREFIX_OUT"), msisdn);
		assertEquals(1, local.size());
		String name = local.get(0).getName();

		run("mnp.utility.FTPFiles");

		File remote = new File(FTP_ROOT, prop("REMOTEDIR_FMSRISK").trim() + name);
		assertTrue("file on the FMS RISK FTP server", remote.isFile());
		assertTrue(read(remote).contains(msisdn));
		assertFalse("removed from the outbound folder", local.get(0).exists());
		assertTrue("backed up", new File(prop("PATH_BACKUP_OUT_FMSRISK"), "BACKUP_" + name).isFile());
	}

	@Test
	public void fileKeptUntilEveryDestinationHasIt() throws Exception {
		String name = uid(prop("SMS_L1_PREFIX_OUT").trim()) + ".txt";
		File local = new File(prop("ftp_localdir").trim(), name);
		write(local, "L1\n");
		// An empty .CTR with the same base name is written next to the data file; the finally
		// block removes both through their shared base name.
		write(new File(local.getParentFile(), name.replace(".txt", ".CTR")), "");
		// Two destination rows of flow type 50 for the same file name make CCRM and GISP both
		// required before the file may leave the outbound folder.
		for (String dest : new String[] { "CCRM", "GISP" })
			update("INSERT INTO MNP_FLUSSO_DEST (ID_PROG, TIPO_FLUSSO, NOME_FILE, DESTINATARIO) VALUES (?, '50', ?, ?)",
					uniqueNumber(), name, dest);
		// CCRM refuses the file (a folder has its name there), GISP takes it
		File ccrm = new File(FTP_ROOT, prop("REMOTEDIRCCRM").trim() + name);
		ccrm.mkdirs();
		try {
			run("mnp.utility.FTPFiles");
			assertTrue("sent to GISP", new File(FTP_ROOT, prop("REMOTEDIRGISP").trim() + name).isFile());
			assertTrue("kept for CCRM", local.exists());

			// With the blocking folder gone, the second run delivers to CCRM, which is the last
			// destination missing, so the local file is then deleted.
			ccrm.delete();
			run("mnp.utility.FTPFiles");
			assertTrue("sent to CCRM", ccrm.isFile());
			assertFalse("removed after the last destination", local.exists());
		} finally {
			// The folder is deleted again in case an assertion failed before the first delete. The
			// name minus its 4-character ".txt" is the base name, for example "X1.txt" gives "X1".
			ccrm.delete();
			dropOutbound(name.substring(0, name.length() - 4));
		}
	}

	@Rule
	public TemporaryFolder root = new TemporaryFolder();

	/** A greeting in several lines, free text between the first and the last (RFC 959), as many FTP servers send. */
	@Test
	public void sendsToAServerWithAMultiLineGreeting() throws Exception {
		// Port 0 makes the system choose a free port; the socket is closed at once so that the FTP
		// server can bind that number.
		ServerSocket free = new ServerSocket(0);
		int port = free.getLocalPort();
		free.close();
		FtpServerFactory sf = new FtpServerFactory();
		ListenerFactory lf = new ListenerFactory();
		lf.setPort(port);
		sf.addListener("default", lf.createListener());
		// The user gets the FMS RISK user name and the password from the properties FTPFiles
		// reads, a home in the temporary folder and write permission, so the program logs in
		// exactly as it would to the real host.
		UserManager um = new PropertiesUserManagerFactory().createUserManager();
		BaseUser u = new BaseUser();
		u.setName(prop("USER_FMSRISK").trim());
		u.setPassword(prop("{3DES}PWD_FMSRISK").trim());
		u.setHomeDirectory(root.getRoot().getAbsolutePath());
		u.setAuthorities(Collections.<Authority> singletonList(new WritePermission()));
		um.save(u);
		sf.setUserManager(um);
		// the server's own "220 Service ready" line follows and ends the greeting
		sf.getFtplets().put("banner", new DefaultFtplet() {
			public FtpletResult onConnect(FtpSession session) throws FtpException, IOException {
				// toString is overridden so that this raw text goes out as the reply: a "220-"
				// first line and an indented continuation line, with no closing "220 " line of its
				// own.
				session.write(new DefaultFtpReply(220, "") {
					public String toString() {
						return "220-Welcome\r\n to the FMS RISK host\r\n";
					}
				});
				// DEFAULT lets the server go on and send its usual greeting, which closes the
				// multi-line reply.
				return FtpletResult.DEFAULT;
			}
		});
		FtpServer server = sf.createServer();
		server.start();
		// The target folder is created under the user's home, since uploads land relative to it.
		File dir = new File(root.getRoot(), prop("REMOTEDIR_FMSRISK").trim());
		dir.mkdirs();
		// The previous host value is kept and written back in finally, so the later tests reach
		// the shared server again.
		String host = SvcTestSupport.setSetting("HOST_FMSRISK", "localhost:" + port);
		try {
			String msisdn = "35" + uniqueNumber();
			update("INSERT INTO MNP_FMSRISK_CESSAZIONE_OUT (UNIQUE_ID, MSISDN, ABBONATO_PREPAGATO, DA_INVIARE, ID_RICHIESTA,"
					+ " DATA_CUT_OVER) VALUES (?, ?, 'P', 1, ?, SYSDATE)", uniqueNumber(), msisdn, uid("FT"));
			run("mnp.internalflow.out.FmsRiskOut");
			run("mnp.utility.FTPFiles");
			assertEquals("file on the FMS RISK FTP server", 1, filesContaining(dir.getPath(), prop("FMSRISK_PRP_PREFIX_OUT"), msisdn).size());
		} finally {
			SvcTestSupport.setSetting("HOST_FMSRISK", host);
			server.stop();
		}
	}
}
