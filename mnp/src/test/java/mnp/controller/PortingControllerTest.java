/*
 * Seeds two acquired porting requests to process, one with a cut-over yesterday and one five days
 * ahead, runs PortingController with -i, and checks three things: only the due request is cleared,
 * one GISP row is added and the GISP queue count rises.
 */
package mnp.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import mnp.crontab.CrontabTestSupport;

import org.junit.Test;

/**
 * PortingController -i (AA): an acquired porting whose cut-over has come is notified to GISP (a TP row,
 * queued) and leaves the queue; one with a cut-over ahead waits.
 */
public class PortingControllerTest extends CrontabTestSupport {

	/**
	 * The cut-over is concatenated into the SQL as an expression the database evaluates, so
	 * callers pass SQL text such as TRUNC(SYSDATE) - 1.
	 */
	private static String porting(String cutOver) throws Exception {
		String id = uid("AA");
		update("INSERT INTO MNP_GESTIONE_RICHIESTA_PORTING (ID_RICHIESTA, MSISDN, STATO, DA_PROCESSARE, DATA_CUT_OVER,"
				+ " CODICE_OPERATORE_REC_EFF, CODICE_OPERATORE_RECIPIENT, CODICE_OPERATORE_DONATING) VALUES (?, ?, 1, 1, " + cutOver
				+ ", 'OPIV', 'OPIV', 'WIND')", id, "39" + uniqueNumber());
		return id;
	}

	@Test
	public void duePortingNotifiedToGisp() throws Exception {
		String dovuta = porting("TRUNC(SYSDATE) - 1");
		String futura = porting("TRUNC(SYSDATE) + 5");
		// The baselines are taken before the run, so the checks compare differences rather than
		// absolute totals.
		int righe = count("SELECT COUNT(*) FROM MNP_GISP_CESS_RESTTP_OUT");
		String coda = "jms/MessageQueueGispRestAndTPOUT";
		long prima = enqueued(coda);

		run("mnp.controller.PortingController", "-i");

		assertEquals(0, count("SELECT DA_PROCESSARE FROM MNP_GESTIONE_RICHIESTA_PORTING WHERE ID_RICHIESTA = ?", dovuta));
		assertEquals(1, count("SELECT DA_PROCESSARE FROM MNP_GESTIONE_RICHIESTA_PORTING WHERE ID_RICHIESTA = ?", futura));
		assertEquals(righe + 1, count("SELECT COUNT(*) FROM MNP_GISP_CESS_RESTTP_OUT"));
		assertTrue("queued for GISP", waitEnqueued(coda, prima) > prima);
	}
}
