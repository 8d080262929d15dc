package mnp.batch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Date;

import mnp.crontab.CrontabTestSupport;
import mnp.utility.DateUtils;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * MnpFileDonatingPpCoForCatastaleReader (ZM): today's CCC-MCDB file of cadastral codes is fetched over SFTP
 * into the input folder, applied and moved to the processed folder.
 */
public class MnpFileDonatingPpCoForCatastaleReaderTest extends CrontabTestSupport {

	@BeforeClass
	public static void sftp() throws Exception {
		startSshServer();
	}

	@Test
	public void fetchesTodaysFileFromCccMcdb() throws Exception {
		fetchesTodaysFile("mnp.batch.MnpFileDonatingPpCoForCatastaleReader");
	}

	/** Puts today's file on the server with a row of its own, runs the job, finds the file processed here. */
	static void fetchesTodaysFile(String job) throws Exception {
		String name = prop("DONATING_GET_CCC_MCDB_FILE_NAME") + DateUtils.toStringFileName(new Date())
				+ prop("DONATING_GET_CCC_MCDB_EXT");
		String row = uid("CAT") + ";" + msisdn() + ";H501\n";
		File remote = new File(SFTP_ROOT, prop("PATH_CCC_MCDB_FILE_GET").trim() + name);
		write(remote, row);

		run(job);

		File done = new File(prop("PATH_CCC_FILE_ELABORATI"), name);
		assertTrue("fetched and moved to " + done, done.isFile());
		assertEquals(row, read(done));
	}
}
