package mnp.bonifiche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import mnp.crontab.CrontabTestSupport;

import org.junit.Test;

/**
 * RecuperoCode* (bonifiche): rebuild a controller's queue from the rows still flagged to dequeue.
 * RecuperoCodeCess takes the controller's own table (the shared AbstractRecuperoCode path, as BIT,
 * CCRM, DBCGO, XML ...); RecuperoCodeSDP goes through the controller's event handlers (as GISP, MVNO,
 * GINO, DBCFX); RecuperoCodeMSS rebuilds the part its option names (-m: the outcomes of MNP_MSS_IN) and refuses
 * a run without one.
 */
public class RecuperoCodeTest extends CrontabTestSupport {

	@Test
	public void cessazioniDaScodareTornanoInCoda() throws Exception {
		String coda = "jms/MessageQueueCessDonorOut";
		update("INSERT INTO MNP_ASP_CRM_CESSAZIONE_OUT (ID_PROG, ID_RICHIESTA, UNIQUE_ID, DA_SCODARE, DA_INVIARE, DA_BONIFICARE)"
				+ " VALUES (?, ?, ?, 1, 0, 0)", uniqueNumber(), uid("RC"), String.valueOf(uniqueNumber()));
		update("INSERT INTO MNP_ASP_CRM_CESSAZIONE_OUT (ID_PROG, ID_RICHIESTA, UNIQUE_ID, DA_SCODARE, DA_INVIARE, DA_BONIFICARE)"
				+ " VALUES (?, ?, ?, 0, 0, 0)", uniqueNumber(), uid("RC"), String.valueOf(uniqueNumber()));
		int attese = count("SELECT COUNT(*) FROM MNP_ASP_CRM_CESSAZIONE_OUT WHERE DA_SCODARE = 1");
		long prima = enqueued(coda);

		run("mnp.bonifiche.RecuperoCodeCess");

		waitEnqueued(coda, prima + attese - 1);
		Thread.sleep(500);
		assertEquals("one message per row flagged 1", attese, enqueued(coda) - prima);
	}

	@Test
	public void mssRecuperoDellOpzione() throws Exception {
		String coda = "jms/MessageQueueMssIn";
		update("INSERT INTO MNP_MSS_IN (UNIQUE_ID, ID_PROG, ID_RICHIESTA, MSISDN, DA_PROCESSARE, DATA_ORA_RICHIESTA, DATA_ORA_CESSAZIONE)"
				+ " VALUES (?, ?, ?, ?, 1, SYSDATE, SYSDATE)", String.valueOf(uniqueNumber()), uniqueNumber(), uid("RC"), msisdn());
		int attese = count("SELECT COUNT(*) FROM MNP_MSS_IN WHERE DA_PROCESSARE = 1");
		long prima = enqueued(coda);

		try {
			run("mnp.bonifiche.RecuperoCodeMSS");
			fail("no option: refused");
		} catch (IllegalArgumentException e) {
			assertEquals("Parametri non validi!", e.getMessage());
		}
		run("mnp.bonifiche.RecuperoCodeMSS", "-m");

		waitEnqueued(coda, prima + attese - 1);
		Thread.sleep(500);
		assertEquals(attese, enqueued(coda) - prima);
	}

	@Test
	public void sdpRecuperoPassaPerGliHandler() throws Exception {
		String coda = "jms/MessageQueueSdpOut";
		update("INSERT INTO MNP_SDP_RETRIEVE_OUT (UNIQUE_ID, DA_SCODARE, ID_RICHIESTA, MSISDN) VALUES (?, 1, ?, ?)",
				uniqueNumber(), "DV" + (1000000000000000L + uniqueNumber()), "39" + uniqueNumber());
		int attese = count("SELECT COUNT(*) FROM MNP_SDP_RETRIEVE_OUT WHERE DA_SCODARE = 1");
		long prima = enqueued(coda);

		run("mnp.bonifiche.RecuperoCodeSDP");

		waitEnqueued(coda, prima + attese - 1);
		Thread.sleep(500);
		assertEquals(attese, enqueued(coda) - prima);
	}
}
