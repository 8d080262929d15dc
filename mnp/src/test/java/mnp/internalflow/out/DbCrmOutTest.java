/*
 * Checks that DbCrmOut DAILY puts a consumer (CO) request with yesterday's cut-over into a gzipped
 * file on the DB CRM FTP folder and leaves out a business (BU) one. It also checks that an unknown
 * mode makes the run throw IllegalArgumentException.
 */
package mnp.internalflow.out;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import mnp.crontab.CrontabTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * DbCrmOut DAILY (DC): yesterday's donor variations of consumer customers go into the gzipped
 * DBC_VAR_OLO_DON_ file, sent by FTPFiles to DB CRM; an unknown type is refused.
 */
public class DbCrmOutTest extends CrontabTestSupport {

	@BeforeClass
	public static void ftp() throws Exception {
		// The FTP server must be up before any run, since FTPFiles sends the file to it.
		startFtpServer();
	}

	/**
	 * Decompresses the whole file in 4096-byte reads and decodes it as ISO-8859-1.
	 */
	private static String gunzip(File f) throws Exception {
		try (InputStream in = new GZIPInputStream(new FileInputStream(f))) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			for (int n; (n = in.read(b)) > 0;)
				out.write(b, 0, n);
			return out.toString("ISO-8859-1");
		}
	}

	@Test
	public void dailyDonorVariationsSentToDbCrm() throws Exception {
		String ieri = "39" + uniqueNumber();
		String business = "39" + uniqueNumber();
		// Both rows use this statement and differ only in TIPO_CLIENTE;
		// DWH.FUN_GIORNI_MENO(TRUNC(SYSDATE), 1) sets the cut-over day the process reads as
		// yesterday.
		String sql = "INSERT INTO MNP_GESTIONE_RICHIESTA (ID_RICHIESTA, MSISDN, STATO, TIPO_CLIENTE, CODICE_OPERATORE_REC_EFF,"
				+ " DATA_CUT_OVER_EFF) SELECT ?, ?, 9, ?, 'OPIV', DWH.FUN_GIORNI_MENO(TRUNC(SYSDATE), 1) FROM DUAL";
		update(sql, uid("DC"), ieri, "CO");
		update(sql, uid("DC"), business, "BU");

		run("mnp.internalflow.out.DbCrmOut", "DAILY");

		File[] sent = new File(FTP_ROOT, prop("REMOTEDIR_DBCRM").trim()).listFiles();
		String contenuto = null;
		// Numbers are searched without their leading 39, e.g. 39123 is looked for as 123.
		for (File f : sent)
			if (f.getName().startsWith("DBC_VAR_OLO_DON_") && f.getName().endsWith(".gz") && gunzip(f).contains(ieri.substring(2)))
				contenuto = gunzip(f);
		// contenuto stays null when no file matched, so a missing file fails here rather than at
		// the later contains checks.
		assertTrue("donor variations file on the DB CRM FTP server", contenuto != null);
		assertTrue(contenuto.contains("OPIV"));
		assertFalse("business customer left out", contenuto.contains(business.substring(2)));
	}

	@Test
	public void unknownTypeRefused() throws Exception {
		try {
			run("mnp.internalflow.out.DbCrmOut", "WEEKLY");
			// Reached only if run returned normally; the test passes only when the
			// IllegalArgumentException reaches it.
			throw new AssertionError("accepted");
		} catch (IllegalArgumentException expected) {
		}
	}
}
