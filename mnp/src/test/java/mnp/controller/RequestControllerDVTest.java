package mnp.controller;

import static org.junit.Assert.assertEquals;

import java.sql.Timestamp;

import mnp.crontab.CrontabTestSupport;

import org.junit.Test;

/**
 * RequestControllerDV (virtual donor): -l makes workable (1 -> 2) a request whose computed cut-over is not before the
 * asked one and queues (1 -> 3) one asking a later date; -p takes workable requests in charge (2 -> 4); -e moves the
 * accepted requests due by today to awaiting fulfilment (13 -> 8), not the later ones, marking ESP ones as fulfilled by
 * the donating side; -v validates
 * taken-in-charge ESP requests of COOP (4 -> 6) and rejects (-> 7, code 28) a second one for the same MSISDN.
 */
public class RequestControllerDVTest extends CrontabTestSupport {

	private static final String CLASS = "mnp.controller.RequestControllerDV";
	private static final long GIORNO = 24L * 3600 * 1000;

	/** A virtual donor request (donating WIND, recipient TIM) in the given state; dates in days from now. */
	private static String richiesta(int stato, int cutOverCalc, int cutOver) throws Exception {
		String id = String.format("DV%016d", uniqueNumber());
		long ora = System.currentTimeMillis();
		update("INSERT INTO MNP_GEST_RICH_DONOR_VIRT (ID_RICHIESTA, STATO, TIPO_CLIENTE, MSISDN, CODICE_OPERATORE_DONATING,"
				+ " CODICE_OPERATORE_RECIPIENT, DATARICEZIONERICHIESTA, DATA_VALIDAZIONE_MAX, DATA_CUT_OVER_CALC, DATA_CUT_OVER,"
				+ " FLAG_ESP, CARATTERIZZAZIONE, RICHIESTAADHOC, IPOTESI_RIFIUTO, CODICE_PRE_POST_PAGATO, CODICE_ANALOGICO_DIGITALE)"
				+ " VALUES (?, ?, 'CO', ?, 'WIND', 'TIMG', ?, ?, ?, ?, 0, 1, 0, 0, 'PRP', 'D')", id, stato, msisdn(),
				new Timestamp(ora - GIORNO), new Timestamp(ora + GIORNO), new Timestamp(ora + cutOverCalc * GIORNO),
				new Timestamp(ora + cutOver * GIORNO));
		return id;
	}

	private static int stato(String id) throws Exception {
		return count("SELECT STATO FROM MNP_GEST_RICH_DONOR_VIRT WHERE ID_RICHIESTA = ?", id);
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
	public void eMovesDueAcceptedRequestsToAwaitingFulfilment() throws Exception {
		String dovuta = richiesta(13, -1, -1);
		String futura = richiesta(13, 5, 5);

		run(CLASS, "-e");

		assertEquals("attesa evasione", 8, stato(dovuta));
		assertEquals("cut-over not yet due", 13, stato(futura));
	}

	/** -e on a due ESP request (FLAG_ESP = 1) stores the donating side as fulfilled. */
	@Test
	public void eMarksDonatingFulfilledForEspRequest() throws Exception {
		String id = richiesta(13, -1, -1);
		update("UPDATE MNP_GEST_RICH_DONOR_VIRT SET FLAG_ESP = 1 WHERE ID_RICHIESTA = ?", id);

		run(CLASS, "-e");

		assertEquals("attesa evasione", 8, stato(id));
		assertEquals("ESPLETAMENTODONATING", 1, count(
				"SELECT COALESCE(ESPLETAMENTODONATING, 0) FROM MNP_GEST_RICH_DONOR_VIRT WHERE ID_RICHIESTA = ?", id));
	}

	@Test
	public void vValidatesAndRejectsSecondForSameMsisdn() throws Exception {
		String prima = richiesta(4, 5, 3);
		String seconda = richiesta(4, 5, 3);
		update("UPDATE MNP_GEST_RICH_DONOR_VIRT SET CODICE_OPERATORE_DONATING = 'COOP', FLAG_ESP = 1, SISTEMA_MITTENTE = 'MSPCOOP',"
				+ " TIPO_SERVIZIO_SISTEMA_MITT = 'RICFMNPPRE',"
				+ " MSISDN = (SELECT MSISDN FROM MNP_GEST_RICH_DONOR_VIRT WHERE ID_RICHIESTA = ?)"
				+ " WHERE ID_RICHIESTA IN (?, ?)", prima, prima, seconda);

		run(CLASS, "-v");

		assertEquals("validata", 6, stato(prima));
		assertEquals("rifiutata: same MSISDN earlier in the list", 7, stato(seconda));
		assertEquals("same recipient: code 28", 28, count(
				"SELECT CODICERIFIUTOVALIDAZIONE FROM MNP_GEST_RICH_DONOR_VIRT WHERE ID_RICHIESTA = ?", seconda));
	}

	/** -v on BU requests from BIT and from DBSS notifies each with the time of the validation, not its deadline. */
	@Test
	public void vNotifiesTheValidationTime() throws Exception {
		String bit = richiesta(4, 5, 3);
		String dbss = richiesta(4, 5, 3);
		update("UPDATE MNP_GEST_RICH_DONOR_VIRT SET TIPO_CLIENTE = 'BU', CODICE_OPERATORE_DONATING = 'COOP', FLAG_ESP = 1,"
				+ " SISTEMA_MITTENTE = CASE WHEN ID_RICHIESTA = ? THEN 'BIT' ELSE 'DBSS-COM' END, TIPO_SERVIZIO_SISTEMA_MITT = 'RICFMNPPRE'"
				+ " WHERE ID_RICHIESTA IN (?, ?)", bit, bit, dbss);

		run(CLASS, "-v");

		assertEquals("validata", 6, stato(bit));
		assertEquals("validata", 6, stato(dbss));
		String validazione = "SELECT DATA_VALIDAZIONE_EFF FROM MNP_GEST_RICH_DONOR_VIRT WHERE ID_RICHIESTA = ?";
		assertEquals(value(validazione, bit), value("SELECT DATA_ORA_EFFETTIVA_VALIDAZIONE FROM MNP_BIT_OUT_REC WHERE ID_RICHIESTA_DBC = ?", bit));
		assertEquals(value(validazione, dbss), value("SELECT DATA_ORA_EFFETTIVA_VALIDAZIONE FROM MNP_DBSS_OUT_REC WHERE ID_RICHIESTA_DBC = ?", dbss));
	}
}
