package mnp.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import mnp.servlets.GuiClient;

import org.junit.Test;

/**
 * Forced cancel of a donor request: ShowRichiesteDaAnnullare.do (check, kept in the session) then
 * AnnullaRichieste.do moves the request to ANNULLATA (22) with its history; a request already in 22 is refused.
 */
public class AnnullaRichiesteTest {

	private static String richiestaDonor(int stato) throws Exception {
		String id = "GAD" + GuiClient.id();
		GuiClient.update("INSERT INTO MNP_GESTIONE_RICHIESTA (ID_RICHIESTA, STATO, DA_INVIARE, MSISDN, TIPO_CLIENTE, "
				+ "CODICE_OPERATORE_DONATING, CODICE_OPERATORE_RECIPIENT, DATARICEZIONERICHIESTA, DATA_VALIDAZIONE_MAX, "
				+ "DATA_CUT_OVER_CALC, DATA_CUT_OVER, RICHIESTAADHOC, RICHIESTAADHOCAOM, IPOTESI_RIFIUTO, FLAG_ESP) VALUES "
				+ "(?, ?, 0, '3330000002', 'CO', 'TIMG', 'OPIV', SYSDATE, SYSDATE + 1, SYSDATE + 2, SYSDATE + 2, '0', '0', 0, 0)",
				new Object[] { id, new Integer(stato) });
		return id;
	}

	private static String stato(String id) throws Exception {
		return String.valueOf(GuiClient.value("SELECT STATO FROM MNP_GESTIONE_RICHIESTA WHERE ID_RICHIESTA = ?", new Object[] { id }));
	}

	@Test
	public void annullaRichiestaDonor() throws Exception {
		GuiClient c = GuiClient.login("guiannulla");
		String id = richiestaDonor(9);
		c.get("ShowRichiesteDaAnnullare.do", new String[] { "proc", "D", "id_richiesta", id });
		assertEquals(200, c.status);
		assertTrue(c.body, c.body.indexOf("Richieste da annullare") >= 0);
		assertTrue(c.body, c.body.indexOf(id) >= 0);

		c.post("AnnullaRichieste.do", new String[] { "TT", "TT200", "nota", "annullata dal test" });
		assertEquals(200, c.status);
		assertTrue(c.body, c.body.indexOf("OK: Richiesta annullata") >= 0);
		assertEquals("22", stato(id));
		assertEquals("1", String.valueOf(GuiClient.value(
				"SELECT COUNT(*) FROM MNP_STORICO_RICHIESTA WHERE ID_RICHIESTA = ? AND STATO_DA = 9 AND STATO_A = 22", new Object[] { id })));
	}

	@Test
	public void richiestaNonAnnullabile() throws Exception {
		GuiClient c = GuiClient.login("guiannulla2");
		String id = richiestaDonor(22);
		c.get("ShowRichiesteDaAnnullare.do", new String[] { "proc", "D", "id_richiesta", id });
		assertTrue(c.body, c.body.indexOf("Richiesta non annullabile") >= 0);
		c.post("AnnullaRichieste.do", new String[] { "TT", "TT201", "nota", "" });
		assertEquals(200, c.status);
		assertTrue(c.body, c.body.indexOf("OK: Richiesta annullata") < 0);
		assertEquals("22", stato(id));
		assertEquals("0", String.valueOf(GuiClient.value("SELECT COUNT(*) FROM MNP_STORICO_RICHIESTA WHERE ID_RICHIESTA = ?",
				new Object[] { id })));
	}
}
