package mnp.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import mnp.crontab.CrontabTestSupport;

import org.junit.Test;

/**
 * RequestControllerRec (AE), run with the arguments of its schedule: -d moves the accepted recipient requests whose
 * cut-over is due (before the next working day) to ATTESAEVASIONE (10 -> 11), later ones stay; -a applies the new
 * capacity thresholds whose date of use is today and clears them.
 */
public class RequestControllerRecTest extends CrontabTestSupport {

	private static final String CLASS = "mnp.controller.RequestControllerRec";

	/** An accepted (10) recipient request (id: 1 + 17 digits), TIM recipient, with the given cut-over (SQL expression). */
	private static String accettata(String cutOverAom) throws Exception {
		String id = "1" + String.format("%017d", uniqueNumber());
		update("INSERT INTO MNP_GESTIONE_RICHIESTA_REC (ID_RICHIESTA, STATO, DA_INVIARE, MSISDN, TIPO_CLIENTE,"
				+ " CODICE_OPERATORE_DONATING, CODICE_OPERATORE_RECIPIENT, CODICE_OPERATORE_DON_EFF, CODICE_OPERATORE_REC_EFF,"
				+ " DATARICEZIONERICHIESTA, DATA_CUT_OVER_AOM, RICHIESTAADHOC, RICHIESTAADHOCAOM, FLAG_ESP)"
				+ " VALUES (?, 10, 0, ?, 'CO', 'OPIV', 'TIMG', 'OPIV', 'TIMG', SYSDATE - 5, " + cutOverAom + ", '0', '0', 0)",
				id, msisdn());
		update("INSERT INTO MNP_GESTIONE_RICHIESTA_REC_EXT (ID_RICHIESTA) VALUES (?)", id);
		return id;
	}

	private static int stato(String id) throws Exception {
		return Integer.parseInt(String.valueOf(value("SELECT STATO FROM MNP_GESTIONE_RICHIESTA_REC WHERE ID_RICHIESTA = ?", id)));
	}

	@Test
	public void dMovesDueRequestsToAttesaEvasione() throws Exception {
		String dovuta = accettata("TRUNC(SYSDATE) - 1");
		String futura = accettata("TRUNC(SYSDATE) + 30");

		run(CLASS, "-d");

		assertEquals("cut-over due", 11, stato(dovuta));
		assertEquals("cut-over not yet due", 10, stato(futura));
	}

	@Test
	public void aAppliesTheThresholdsOfToday() throws Exception {
		run(CLASS, "-a");

		assertEquals("333 -1", value("SELECT CAPACITA_TOTALE || ' ' || CAPACITA_TOTALE_NUOVA FROM MNP_EVASIONE_REC"
				+ " WHERE ID_OPERATORE = 'OPIV'"));
		assertNull(value("SELECT DATA_UTILIZZO FROM MNP_EVASIONE_REC WHERE ID_OPERATORE = 'OPIV'"));
	}
}
