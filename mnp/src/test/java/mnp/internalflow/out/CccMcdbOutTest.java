package mnp.internalflow.out;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import mnp.crontab.CrontabTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * CccMcdbOut (S1), as the crontab runs it: the donating file left in the outbound folder is sent by FTPFiles
 * to CCC-MCDB over SFTP, backed up and removed here.
 */
public class CccMcdbOutTest extends CrontabTestSupport {

	@BeforeClass
	public static void sftp() throws Exception {
		startSshServer();
	}

	@Test
	public void sendsTheDonatingFileToCccMcdb() throws Exception {
		String name = prop("DONATING_CCC_FILE_NAME").trim() + uid("") + prop("DONATING_CCC_EXT").trim();
		write(new File(prop("ftp_localdir"), name), "riga " + name + "\n");

		run("mnp.internalflow.out.CccMcdbOut");

		assertEquals("riga " + name + "\n", read(new File(SFTP_ROOT, prop("REMOTEDIR_CCC_MCDB").trim() + name)));
		assertFalse("removed from the outbound folder", new File(prop("ftp_localdir"), name).exists());
		assertTrue("backed up", new File(prop("PATH_BACKUP_CCC_FILE_OUT"), "BACKUP_" + name).isFile());
	}
}
