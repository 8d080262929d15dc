package mnp.controller;

import static org.junit.Assert.assertEquals;

import mnp.crontab.CrontabTestSupport;

import org.junit.Test;

/**
 * RequestControllerTcPop (AK): a simulated TIMG donor request of a POP project, ported (16) more than two working days
 * ago with credit transfer asked, gets its credit transfer request; one without the flag gets none.
 */
public class RequestControllerTcPopTest extends CrontabTestSupport {

	private static String richiesta(String flagTc) throws Exception {
		String id = uid("WIND_TP");
		update("INSERT INTO MNP_GESTIONE_RICHIESTA (ID_RICHIESTA, STATO, MSISDN, DATA_CUT_OVER_CALC, DATA_CUT_OVER, FLAG_TC,"
				+ " CODICE_OPERATORE_DON_EFF, CODICE_OPERATORE_DONATING, CODICE_OPERATORE_RECIPIENT, CODICE_OPERATORE_REC_EFF,"
				+ " SIMULATO, TIPO_CLIENTE, CODICE_PRE_POST_PAGATO, FLAG_ESP) VALUES (?, 16, ?, TRUNC(SYSDATE) - 10, TRUNC(SYSDATE) - 10, ?,"
				+ " 'TIMG', 'TIMG', 'WIND', 'WIND', 'Y', 'CO', 'PRP', 0)", id, msisdn(), flagTc);
		return id;
	}

	@Test
	public void creaRichiestaTcPerRichiestePop() throws Exception {
		String conTc = richiesta("Y");
		String senzaTc = richiesta("N");

		run("mnp.controller.RequestControllerTcPop");

		assertEquals(1, count("SELECT COUNT(*) FROM MNP_GEST_RICH_DON_TC WHERE ID_RICHIESTA = ?", conTc));
		assertEquals(0, count("SELECT COUNT(*) FROM MNP_GEST_RICH_DON_TC WHERE ID_RICHIESTA = ?", senzaTc));
	}
}
