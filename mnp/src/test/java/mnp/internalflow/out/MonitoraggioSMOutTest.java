/*
 * Runs MonitoraggioSMOut with no arguments against an FTP server started once for the class. The
 * helper attivazione seeds a state-11 recipient request, its extension row and an
 * MNP_MSS_ATTIVAZIONE_IN_REC row, cut over on the given SQL date. The first test expects the
 * 2-day-old activation, with its cut-over date, in the one file found, and not the 20-day-old one.
 * The second test expects two malformed argument strings to be refused.
 */
package mnp.internalflow.out;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;

import mnp.crontab.CrontabTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * MonitoraggioSMOut (SM), no arguments = the last 7 days: the TIM recipient consumer activations of
 * the period go into the SM monitoring file, which FTPFiles then sends to SM; bad arguments refused.
 */
public class MonitoraggioSMOutTest extends CrontabTestSupport {

	private static final String CLASS = "mnp.internalflow.out.MonitoraggioSMOut";

	@BeforeClass
	public static void ftp() throws Exception {
		startFtpServer();
	}

	private static String attivazione(String cutOver) throws Exception {
		String id = uid("SM");
		String msisdn = "39" + uniqueNumber();
		update("INSERT INTO MNP_GESTIONE_RICHIESTA_REC (ID_RICHIESTA, MSISDN, STATO, TIPO_CLIENTE, ESPLETAMENTOMSS,"
				+ " CODICE_OPERATORE_REC_EFF, CODICE_OPERATORE_DON_EFF, DATA_CUT_OVER_AOM) VALUES (?, ?, 11, 'CO', 1, 'TIMG', 'OPIV', "
				+ cutOver + ")", id, msisdn);
		update("INSERT INTO MNP_GESTIONE_RICHIESTA_REC_EXT (ID_RICHIESTA) VALUES (?)", id);
		update("INSERT INTO MNP_MSS_ATTIVAZIONE_IN_REC (ID_RICHIESTA, ID_PROG, MSISDN) VALUES (?, ?, ?)", id, uniqueNumber(), msisdn);
		// The "39" added above is dropped, and the files are searched for the remaining digits.
		return msisdn.substring(2);
	}

	@Test
	public void lastWeekFileSentToSm() throws Exception {
		String recente = attivazione("TRUNC(SYSDATE) - 2");
		String vecchia = attivazione("TRUNC(SYSDATE) - 20");

		run(CLASS);

		List<File> sent = filesContaining(new File(FTP_ROOT, prop("REMOTEDIR_SM").trim()).getPath(), prop("SM_PREFIX_OUT"), recente);
		assertEquals("file on the SM FTP server", 1, sent.size());
		assertTrue(!read(sent.get(0)).contains(vecchia));
		// the cut-over date as the file gives it (dd/MM/yyyy)
		String cutOver = new java.text.SimpleDateFormat("dd/MM/yyyy").format(new java.util.Date(System.currentTimeMillis() - 2 * 86400000L));
		// 2 * 86400000L is two days in milliseconds, matching the TRUNC(SYSDATE) - 2 cut-over
		// seeded for recente; the file text serves as the failure message.
		assertTrue(read(sent.get(0)), read(sent.get(0)).contains(cutOver));
	}

	@Test
	public void badArgumentsRefused() throws Exception {
		try {
			run(CLASS, "DATE_BOH 1 2");
			throw new AssertionError("accepted");
		} catch (IllegalArgumentException expected) {
		}
		try {
			run(CLASS, "DATE_RELATIVE a b");
			throw new AssertionError("accepted");
		} catch (IllegalArgumentException expected) {
		}
	}
}
