/*
 * Writes an NPG-GMNP data file and a .CTR control file with one unique base name into
 * ftp_localdir, then runs ServiceExposureCoopHybridOut against an SSH server started once for the
 * class. It checks that both files are under REMOTEDIR_SE_NPG_GMNP on the server and no longer
 * local.
 */
package mnp.internalflow.out;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import mnp.crontab.CrontabTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * ServiceExposureCoopHybridOut: the NPG-GMNP data file and its control file go to Service Exposure over
 * SFTP under their own names, then are removed here.
 */
public class ServiceExposureCoopHybridOutTest extends CrontabTestSupport {

	@BeforeClass
	public static void sftp() throws Exception {
		startSshServer();
	}

	@Test
	public void sendsTheNpgGmnpFilePair() throws Exception {
		String base = uid("NPG-GMNP_");
		String data = base + prop("ESTENSIONE_FILE_MSS_DAT").trim();
		// The control file's extension is fixed here, while the data file's comes from the
		// ESTENSIONE_FILE_MSS_DAT property.
		String ctr = base + ".CTR";
		write(new File(prop("ftp_localdir"), data), "npg " + base);
		write(new File(prop("ftp_localdir"), ctr), "1");

		run("mnp.internalflow.out.ServiceExposureCoopHybridOut");

		File remoteDir = new File(SFTP_ROOT, prop("REMOTEDIR_SE_NPG_GMNP").trim());
		assertEquals("npg " + base, read(new File(remoteDir, data)));
		assertTrue("control file on the server", new File(remoteDir, ctr).isFile());
		assertFalse(new File(prop("ftp_localdir"), data).exists());
		assertFalse(new File(prop("ftp_localdir"), ctr).exists());
	}
}
