package mnp.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import mnp.crontab.CrontabTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * CrontabReportFtpTransfert: the crontab reports (donor, recipient, AOM, SLA, MAV) are moved from the
 * back-end report server (SFTP_BE_REPORT = yes, J2SSH) into the local report folders.
 */
public class CrontabReportFtpTransfertTest extends CrontabTestSupport {

	@BeforeClass
	public static void sftp() throws Exception {
		startSshServer();
	}

	@Test
	public void movesTheCrontabReportsHere() throws Exception {
		String[][] folders = { { "PATH_REPORT_CRONTAB_BE_DONOR", "PATH_REPORT_CRONTAB_DONOR" },
				{ "PATH_REPORT_CRONTAB_BE_MAV", "PATH_REPORT_CRONTAB_MAV" } };
		String report = uid("CRON_") + ".csv";
		for (String[] f : folders) {
			new File(prop(f[1]).trim()).mkdirs();
			write(new File(SFTP_ROOT, prop(f[0]).trim() + report), f[0]);
		}
		// the other folders must exist on the server, or the transfer stops there
		for (String key : new String[] { "PATH_REPORT_CRONTAB_BE_RECIPIENT", "PATH_REPORT_CRONTAB_BE_AOM", "PATH_REPORT_CRONTAB_BE_SLA" })
			new File(SFTP_ROOT, prop(key).trim()).mkdirs();

		run("mnp.utility.CrontabReportFtpTransfert");

		for (String[] f : folders) {
			File local = new File(prop(f[1]).trim(), report);
			assertTrue("report copied into " + local, local.isFile());
			assertEquals(f[0], read(local));
			assertFalse("removed from the server", new File(SFTP_ROOT, prop(f[0]).trim() + report).exists());
		}
	}
}
