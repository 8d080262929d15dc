package mnp.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import mnp.crontab.CrontabTestSupport;

import org.junit.Test;

/**
 * RequestControllerCess (AC): an acquired cessation of a non-TIM donor is sent to GISP (a return
 * request row, queued) and leaves the queue; a TIM-donor one in state 1 is not sent.
 */
public class RequestControllerCessTest extends CrontabTestSupport {

	private static String cessazione(int timDonor) throws Exception {
		String id = uid("CES");
		update("INSERT INTO MNP_GESTIONE_RICHIESTA_CESS (ID_RICHIESTA, MSISDN, STATO, DA_PROCESSARE, TIM_DONOR, DATA_CUT_OVER,"
				+ " DATARICEZIONERICHIESTA, CODICE_OPERATORE_RECIPIENT) VALUES (?, ?, '1', 1, ?, SYSDATE, SYSDATE, 'OPIV')",
				id, "39" + uniqueNumber(), timDonor);
		return id;
	}

	@Test
	public void sendsNonTimDonorCessationToGisp() throws Exception {
		String olo = cessazione(0);
		String tim = cessazione(1);
		String coda = "jms/MessageQueueGispRestAndTPOUT";
		int righe = count("SELECT COUNT(*) FROM MNP_GISP_CESS_RESTITUZIONE_OUT");
		long prima = enqueued(coda);

		run("mnp.controller.RequestControllerCess");

		assertEquals(0, count("SELECT DA_PROCESSARE FROM MNP_GESTIONE_RICHIESTA_CESS WHERE ID_RICHIESTA = ?", olo));
		assertEquals(1, count("SELECT DA_PROCESSARE FROM MNP_GESTIONE_RICHIESTA_CESS WHERE ID_RICHIESTA = ?", tim));
		assertEquals("one GISP return request", righe + 1, count("SELECT COUNT(*) FROM MNP_GISP_CESS_RESTITUZIONE_OUT"));
		assertTrue("queued for GISP", waitEnqueued(coda, prima) > prima);
	}
}
