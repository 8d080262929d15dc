/*
 * Seeds two TIM-donor requests, each with a state-7 credit-transfer row, one notified last month
 * and one in the future. It runs TcrReportOut with "Tcr_donor" and checks the report's header and
 * that only last month's number appears.
 */
package mnp.internalflow.out;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import mnp.crontab.CrontabTestSupport;

import org.junit.Test;

/** TcrReportOut Tcr_donor (S1): last month's certified TIM-donor credit transfers go into the TCR CSV report. */
public class TcrReportOutTest extends CrontabTestSupport {

	private static String trasferimento(String quando) throws Exception {
		String id = uid("TCR");
		String msisdn = "39" + uniqueNumber();
		update("INSERT INTO MNP_GESTIONE_RICHIESTA (ID_RICHIESTA, MSISDN, COGNOME_CLIENTE, CODICE_OPERATORE_DON_EFF,"
				+ " CODICE_OPERATORE_RECIPIENT, ABBONATO_PREPAGATO, TIPO_CLIENTE) VALUES (?, ?, 'ROSSI', 'TIMG', 'OPIV', 'A', 'CO')",
				id, msisdn);
		update("INSERT INTO MNP_GEST_RICH_DON_TC (ID_RICHIESTA, STATO, CREDITO, DATA_NOTIFICA_RECIPIENT) VALUES (?, 7, 12.5, "
				+ quando + ")", id);
		return msisdn.substring(2);
	}

	@Test
	public void donorReportListsLastMonthTransfers() throws Exception {
		// Third day of last month: if today is the 15th of month M, ADD_MONTHS gives the 15th of
		// M-2, LAST_DAY its last day, and + 3 the 3rd of M-1.
		String scorso = trasferimento("LAST_DAY(ADD_MONTHS(TRUNC(SYSDATE), -2)) + 3");
		String corrente = trasferimento("SYSDATE + 40");

		run("mnp.internalflow.out.TcrReportOut", "Tcr_donor");

		String report = read(new File(prop("PATH_REPORT_TCR"), prop("DON_REPORT_TCR_FILE_NAME") + prop("EXT_REPORT_TCR")));
		assertTrue(report.startsWith("UTENZA;CODICE_FISCALE;"));
		assertTrue(report.contains(scorso + ";"));
		assertTrue(report.contains("ROSSI"));
		assertFalse("outside last month", report.contains(corrente + ";"));
	}
}
