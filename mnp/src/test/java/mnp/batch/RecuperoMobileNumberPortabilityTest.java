package mnp.batch;

import mnp.crontab.CrontabTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * RecuperoMobileNumberPortability (ZS): today's CCC-MCDB file is fetched over SFTP into the input folder,
 * applied and moved to the processed folder.
 */
public class RecuperoMobileNumberPortabilityTest extends CrontabTestSupport {

	@BeforeClass
	public static void sftp() throws Exception {
		startSshServer();
	}

	@Test
	public void fetchesTodaysFileFromCccMcdb() throws Exception {
		MnpFileDonatingPpCoForCatastaleReaderTest.fetchesTodaysFile("mnp.batch.RecuperoMobileNumberPortability");
	}
}
