/*
 * Places a data file and its control file, sharing one unique base name, in ftp_localdir and runs
 * KenaMobileOut against an SSH server started once for the class. It then checks that both files
 * are on the remote side and gone locally, and that the data file is backed up.
 */
package mnp.internalflow.out;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import mnp.crontab.CrontabTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;

/** KenaMobileOut (S1): the Kena Mobile file and its control file go to Kena over SFTP, then are backed up and removed. */
public class KenaMobileOutTest extends CrontabTestSupport {

	@BeforeClass
	public static void sftp() throws Exception {
		startSshServer();
	}

	@Test
	public void sendsTheKenaFilePair() throws Exception {
		String base = uid("KEN_MNP_VAL_");
		// Both names take their extension from the properties, trimmed so that stray spaces in a
		// property value do not change the file names.
		String data = base + prop("ESTENSIONE_FILE_KENA_MOBILE").trim();
		String ctr = base + prop("ESTENSIONE_FILE_KENA_MOBILE_CTR").trim();
		write(new File(prop("ftp_localdir"), data), "kena " + base);
		write(new File(prop("ftp_localdir"), ctr), "1");

		run("mnp.internalflow.out.KenaMobileOut");

		File remoteDir = new File(SFTP_ROOT, prop("REMOTEDIR_KENA_MOBILE").trim());
		assertEquals("kena " + base, read(new File(remoteDir, data)));
		assertTrue("control file on the server", new File(remoteDir, ctr).isFile());
		assertFalse(new File(prop("ftp_localdir"), data).exists());
		assertFalse(new File(prop("ftp_localdir"), ctr).exists());
		assertTrue("backed up", new File(prop("PATH_BACKUP_KENA_MOBILE"), "BACKUP_" + data).isFile());
	}
}
