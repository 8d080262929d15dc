package mnp.internalflow.out;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.List;

import mnp.crontab.CrontabTestSupport;

import org.junit.Test;

/**
 * SmsRetentionOut DP (OA): pending L1 retention SMS go into the L1 file, rows marked with its name, and
 * the file's destinations (CCRM, GISP) recorded for FTPFiles; a wrong argument is refused.
 */
public class SmsRetentionOutTest extends CrontabTestSupport {

	@Test
	public void l1FileAndDestinations() throws Exception {
		int id = uniqueNumber();
		String msisdn = "39" + id;
		update("INSERT INTO MNP_SMS_L1 (ID_PROG, ID_RICHIESTA, MSISDN, CODICE_PRE_POST_PAGATO, ESP, DA_INVIARE)"
				+ " VALUES (?, ?, ?, 'PRE', 'N', 1)", id, uid("SMS"), msisdn);

		run("mnp.internalflow.out.SmsRetentionOut", "DP");

		List<File> files = filesContaining(prop("PATH_SMSL1_OUT"), prop("SMS_L1_PREFIX_OUT"), msisdn);
		assertEquals(1, files.size());
		String nome = files.get(0).getName();
		assertEquals(nome, value("SELECT NOME_FILE FROM MNP_SMS_L1 WHERE ID_PROG = ?", id));
		assertEquals(0, count("SELECT DA_INVIARE FROM MNP_SMS_L1 WHERE ID_PROG = ?", id));
		assertEquals("CCRM and GISP", 2, count("SELECT COUNT(*) FROM MNP_FLUSSO_DEST WHERE NOME_FILE = ? AND DATA_INVIO IS NULL"
				+ " AND DESTINATARIO IN ('CCRM', 'GISP')", nome));
	}

	@Test(expected = IllegalArgumentException.class)
	public void wrongArgumentRefused() throws Exception {
		run("mnp.internalflow.out.SmsRetentionOut", "XX");
	}
}
