package mnp.controller;

import static org.junit.Assert.assertEquals;

import java.sql.Timestamp;

import mnp.crontab.CrontabTestSupport;

import org.junit.Test;

/**
 * RequestControllerRV (virtual recipient): -l makes workable (1 -> 2) a characterised request whose computed cut-over
 * is not before the asked one and queues (1 -> 3) one asking a later date; -p takes workable requests in charge (2 -> 4);
 * -v validates taken-in-charge requests (4 -> 6) and rejects (-> 7, code 28) a second one for the same MSISDN.
 */
public class RequestControllerRVTest extends CrontabTestSupport {

	private static final String CLASS = "mnp.controller.RequestControllerRV";
	private static final long GIORNO = 24L * 3600 * 1000;

	/** A virtual recipient request (donating TIM, recipient WIND), characterised in the given state; dates in days from now. */
	private static String richiesta(int stato, int cutOverCalc, int cutOver) throws Exception {
		String id = String.format("RV%016d", uniqueNumber());
		long ora = System.currentTimeMillis();
		update("INSERT INTO MNP_GEST_RICH_REC_VIRT (ID_RICHIESTA, STATO, TIPO_CLIENTE, MSISDN, CODICE_OPERATORE_DONATING,"
				+ " CODICE_OPERATORE_RECIPIENT, DATARICEZIONERICHIESTA, DATA_VALIDAZIONE_MAX, DATA_CUT_OVER_CALC, DATA_CUT_OVER,"
				+ " FLAG_ESP, CARATTERIZZAZIONE, RICHIESTAADHOC, IPOTESI_RIFIUTO, CODICE_PRE_POST_PAGATO, CODICE_ANALOGICO_DIGITALE,"
				+ " BUSINESS_CONSUMER, TIPO_PORTING_OUT) VALUES (?, ?, 'CO', ?, 'TIMG', 'WIND', ?, ?, ?, ?, 0, 1, 0, 0, 'PRP', 'D', 0, 0)",
				id, stato, msisdn(),
				new Timestamp(ora - GIORNO), new Timestamp(ora + GIORNO), new Timestamp(ora + cutOverCalc * GIORNO),
				new Timestamp(ora + cutOver * GIORNO));
		return id;
	}

	private static int stato(String id) throws Exception {
		return count("SELECT STATO FROM MNP_GEST_RICH_REC_VIRT WHERE ID_RICHIESTA = ?", id);
	}

	@Test
	public void lMakesWorkableOrQueues() throws Exception {
		String lavorabile = richiesta(1, 5, 3);
		String accodata = richiesta(1, 5, 30);

		run(CLASS, "-l");

		assertEquals("lavorabile", 2, stato(lavorabile));
		assertEquals("accodata: asked cut-over later than the computed one", 3, stato(accodata));
	}

	@Test
	public void pTakesWorkableRequestsInCharge() throws Exception {
		String id = richiesta(2, 5, 3);

		run(CLASS, "-p");

		assertEquals(4, stato(id));
	}

	@Test
	public void vValidatesAndRejectsSecondForSameMsisdn() throws Exception {
		String prima = richiesta(4, 5, 3);
		String seconda = richiesta(4, 5, 3);
		update("UPDATE MNP_GEST_RICH_REC_VIRT SET MSISDN = (SELECT MSISDN FROM MNP_GEST_RICH_REC_VIRT WHERE ID_RICHIESTA = ?)"
				+ " WHERE ID_RICHIESTA IN (?, ?)", prima, prima, seconda);

		run(CLASS, "-v");

		assertEquals("validata", 6, stato(prima));
		assertEquals("rifiutata: same MSISDN earlier in the list", 7, stato(seconda));
		assertEquals("same recipient: code 28", 28, count(
				"SELECT CODICERIFIUTOVALIDAZIONE FROM MNP_GEST_RICH_REC_VIRT WHERE ID_RICHIESTA = ?", seconda));
	}
}
