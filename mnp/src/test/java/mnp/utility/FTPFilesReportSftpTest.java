package mnp.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import mnp.crontab.CrontabTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * FTPFiles -r / -u usr: the reports of the back-end report server (SFTP_BE_REPORT / SFTP_BE_USR_REPORT =
 * yes, J2SSH on port 22) are copied into the local report folder, all of them or one user's.
 */
public class FTPFilesReportSftpTest extends CrontabTestSupport {

	@BeforeClass
	public static void sftp() throws Exception {
		startSshServer();
	}

	@Test
	public void fetchesTheReports() throws Exception {
		String report = uid("REP_") + ".CSV";
		write(new File(SFTP_ROOT, prop("REMOTEDIR_BE_REPORT").trim() + report), "report " + report);

		run("mnp.utility.FTPFiles", "-r");

		File local = new File(prop("PATH_FILE_IN_REPORT").trim(), report);
		assertTrue("report copied into " + local, local.isFile());
		assertEquals("report " + report, read(local));
	}

	@Test
	public void fetchesTheReportsOfOneUser() throws Exception {
		String usr = uid("usr");
		String report = uid("REP_") + ".CSV";
		write(new File(SFTP_ROOT, prop("REMOTEDIR_BE_USR_REPORT").trim() + usr + "/" + report), "report " + usr);
		new File(prop("BASE_REPORT_USER_DIR").trim() + usr).mkdirs();

		run("mnp.utility.FTPFiles", "-u", usr);

		File local = new File(prop("BASE_REPORT_USER_DIR").trim() + usr, report);
		assertTrue("user report copied into " + local, local.isFile());
		assertEquals("report " + usr, read(local));
	}
}
