package mnp.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import mnp.crontab.CrontabTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * ServiceExposureFtpIn (S2) <type>: the Service Exposure files of the type (here donorSLA1) and, with
 * KENA_SFTP, the Kena files are fetched over SFTP into the inbound folder and marked ".downloaded" on the
 * server; files of other types stay there.
 */
public class ServiceExposureFtpInTest extends CrontabTestSupport {

	@BeforeClass
	public static void sftp() throws Exception {
		startSshServer();
	}

	@Test
	public void fetchesTheFilesOfTheType() throws Exception {
		String id = uid("");
		String se = "Ritardi di Validazione_Virtuali_" + id + ".csv";
		String other = "MA_TCR_Donating" + id + ".csv";
		String kena = prop("KENA_INPUT_VAL").trim() + id + ".csv";
		File seDir = new File(SFTP_ROOT, prop("REMOTEDIR_SE_GET").trim());
		File kenaDir = new File(SFTP_ROOT, prop("REMOTEDIR_SE_KENA_GET").trim());
		write(new File(seDir, se), "se " + id);
		write(new File(seDir, other), "altro " + id);
		write(new File(kenaDir, kena), "kena " + id);

		run("mnp.utility.ServiceExposureFtpIn", "donorSLA1");
		run("mnp.utility.ServiceExposureFtpIn", "KENA_SFTP");

		assertEquals("se " + id, read(new File(prop("PATH_FILE_IN"), se)));
		assertTrue("marked downloaded", new File(seDir, se + ".downloaded").isFile());
		assertFalse("other type not fetched", new File(prop("PATH_FILE_IN"), other).exists());
		assertTrue(new File(seDir, other).isFile());
		assertEquals("kena " + id, read(new File(prop("PATH_FILE_IN"), kena)));
		assertTrue(new File(kenaDir, kena + ".downloaded").isFile());
	}
}
