/*
 * Seeds two acquired TIM-donor cessations, received 60 days ago and today, runs
 * RequestControllerCessParc with no arguments, and checks each one's state, outcome text and the
 * MSS queue count.
 */
package mnp.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import mnp.crontab.CrontabTestSupport;

import org.junit.Test;

/**
 * RequestControllerCessParc (AL): an acquired TIM-donor cessation whose wait (ATTESA_CESSAZIONE days)
 * is over goes to state 5 and is queued to MSS for verification ("Accodato per MSS"); a recent one waits.
 */
public class RequestControllerCessParcTest extends CrontabTestSupport {

	/**
	 * The reception date is spliced into the SQL as a database expression, the cut-over is fixed
	 * at SYSDATE, and STATO is stored as the string '1', matching the string comparisons below.
	 */
	private static String cessazione(String ricezione) throws Exception {
		String id = uid("AL");
		update("INSERT INTO MNP_GESTIONE_RICHIESTA_CESS (ID_RICHIESTA, MSISDN, STATO, DA_PROCESSARE, TIM_DONOR, DATA_CUT_OVER,"
				+ " DATARICEZIONERICHIESTA, CODICE_OPERATORE_RECIPIENT) VALUES (?, ?, '1', 1, 1, SYSDATE, " + ricezione
				+ ", 'OPIV')", id, "39" + uniqueNumber());
		return id;
	}

	@Test
	public void expiredWaitGoesToMss() throws Exception {
		String scaduta = cessazione("TRUNC(SYSDATE) - 60");
		String recente = cessazione("TRUNC(SYSDATE)");
		String coda = "jms/MessageQueueMSSOut";
		// The queue count is read before the run, so the final check only needs it to grow.
		long prima = enqueued(coda);

		run("mnp.controller.RequestControllerCessParc");

		assertEquals("5", value("SELECT STATO FROM MNP_GESTIONE_RICHIESTA_CESS WHERE ID_RICHIESTA = ?", scaduta));
		assertEquals("Accodato per MSS", value("SELECT ESITO_CESSAZIONE FROM MNP_GESTIONE_RICHIESTA_CESS WHERE ID_RICHIESTA = ?", scaduta));
		assertEquals("1", value("SELECT STATO FROM MNP_GESTIONE_RICHIESTA_CESS WHERE ID_RICHIESTA = ?", recente));
		assertNull(value("SELECT ESITO_CESSAZIONE FROM MNP_GESTIONE_RICHIESTA_CESS WHERE ID_RICHIESTA = ?", recente));
		assertTrue("queued for MSS", waitEnqueued(coda, prima) > prima);
	}
}
