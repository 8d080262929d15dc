/*
 * Checks that FlussiDWOOut, run with "3 1", leaves a file on the FTP server started once for the
 * class. That file must hold the cessation whose history row is one working day old, and not the
 * one three working days old. A separate test checks that malformed arguments raise
 * IllegalArgumentException. The helper cessazione seeds each case and returns the MSISDN the files
 * are searched for.
 */
package mnp.internalflow.out;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.util.List;

import mnp.crontab.CrontabTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * FlussiDWOOut "3 1" (DW): the TIM-donor consumer cessations worked one working day ago go into the
 * DWO "cessazioni a cassa" file, sent to DWO by FTPFiles; other days are left out; bad arguments refused.
 */
public class FlussiDWOOutTest extends CrontabTestSupport {

	private static final String CLASS = "mnp.internalflow.out.FlussiDWOOut";

	@BeforeClass
	public static void ftp() throws Exception {
		startFtpServer();
	}

	private static String cessazione(int giorni) throws Exception {
		String id = uid("DWO");
		String msisdn = "39" + uniqueNumber();
		update("INSERT INTO MNP_GESTIONE_RICHIESTA (ID_RICHIESTA, MSISDN, STATO, TIPO_CLIENTE, CODICE_OPERATORE_DON_EFF,"
				+ " CODICE_OPERATORE_RECIPIENT, DATARICEZIONERICHIESTA) VALUES (?, ?, 16, 'CO', 'TIMG', 'OPIV', SYSDATE - 10)", id, msisdn);
		// DATA_LAVORAZIONE comes from the database function applied to SYSDATE and giorni, so the
		// seeded date moves with the day the test runs.
		update("INSERT INTO MNP_STORICO_RICHIESTA (ID_PROG, ID_RICHIESTA, STATO_A, DATA_LAVORAZIONE)"
				+ " SELECT ?, ?, 16, SOTTRAI_GIORNI_LAVORATIVI(SYSDATE, ?) FROM DUAL", uniqueNumber(), id, giorni);
		return msisdn;
	}

	@Test
	public void cessazioniCassaSentToDwo() throws Exception {
		String ieri = cessazione(1);
		String prima = cessazione(3);

		run(CLASS, "3 1");

		List<File> sent = filesContaining(new File(FTP_ROOT, prop("REMOTEDIR_DWO").trim()).getPath(),
				prop("PREF_NOME_FILE_CESS_CASSA"), ieri);
		assertEquals(1, sent.size());
		assertFalse(read(sent.get(0)).contains(prima));
	}

	@Test
	public void badArgumentsRefused() throws Exception {
		for (String a : new String[] { "6 1", "3 0", "x 1", "3" }) {
			try {
				run(CLASS, a);
				// Reached only if run returns normally; an AssertionError is not caught by the
				// IllegalArgumentException handler below, so the test fails.
				throw new AssertionError("accepted: " + a);
			} catch (IllegalArgumentException expected) {
			}
		}
	}
}
