package mnp.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import mnp.crontab.CrontabTestSupport;

import org.junit.Test;

/**
 * RequestControllerCessPort (AF): once ATTESA_CESSAZIONE_PORTING days from cut-over have passed, an
 * acquired porting cessation of a TIM donor is ceased (2), of another donor taken in charge (6) and
 * queued to MSS for verification; a recent one waits (1).
 */
public class RequestControllerCessPortTest extends CrontabTestSupport {

	private static String cessazione(int timDonor, String cutOver) throws Exception {
		String id = uid("AF");
		update("INSERT INTO MNP_GESTIONE_RICH_CESS_PORT (ID_RICHIESTA, MSISDN, STATO, TIM_DONOR, DATA_CUT_OVER,"
				+ " DATARICEZIONERICHIESTA, CODICE_OPERATORE_RECIPIENT) VALUES (?, ?, '1', ?, " + cutOver + ", SYSDATE - 90, 'OPIV')",
				id, msisdn(), timDonor);
		return id;
	}

	private static Object col(String col, String id) throws Exception {
		return value("SELECT " + col + " FROM MNP_GESTIONE_RICH_CESS_PORT WHERE ID_RICHIESTA = ?", id);
	}

	@Test
	public void expiredCessationsMoveOn() throws Exception {
		// the third party (AOM) that the taken-in-charge cessation is notified to
		update("INSERT INTO MNP_OLO (COD_OLO, DESC_OLO, FLAG_TERZE_PARTI, ROUTING_NUMBER, FLAG_INVIO, FLAG_DONATING)"
				+ " SELECT '90', 'NPTS', 1, '999', 0, 0 FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM MNP_OLO WHERE DESC_OLO = 'NPTS')");
		String tim = cessazione(1, "TRUNC(SYSDATE) - 60");
		String olo = cessazione(0, "TRUNC(SYSDATE) - 60");
		String recente = cessazione(0, "TRUNC(SYSDATE)");
		String coda = "jms/MessageQueueMSSOut";
		long prima = enqueued(coda);

		run("mnp.controller.RequestControllerCessPort");

		assertEquals("2", col("STATO", tim));
		assertEquals("6", col("STATO", olo));
		assertEquals("Accodato per MSS", col("ESITO_CESSAZIONE", olo));
		assertEquals("1", col("STATO", recente));
		assertTrue("queued for MSS", waitEnqueued(coda, prima) > prima);
	}
}
