/*
 * Drives the forced cancel pages over HTTP with a GuiClient session and checks the outcome by
 * querying the tables directly. Each test logs in as its own user and seeds its own row under a
 * fresh GuiClient.id(), so the tests share no data. The check page must be fetched before
 * AnnullaRichieste.do is posted, because the post carries only the ticket and the note, and the
 * request to cancel is the one the check left in the session.
 */
package mnp.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import mnp.servlets.GuiClient;

import org.junit.Test;

/**
 * Forced cancel of a donor request: ShowRichiesteDaAnnullare.do (check, kept in the session) then
 * AnnullaRichieste.do moves the request to ANNULLATA (22) with its history and correction history (ShowBonificaRichiesta.do);
 * a request already in 22 is refused.
 */
public class AnnullaRichiesteTest {

	/**
	 * Seeds a donor request in the given state with DA_INVIARE 0, TIMG donating to OPIV, and
	 * validation and cut-over dates a day or two after SYSDATE. It returns the "GAD"-prefixed id.
	 */
	private static String richiestaDonor(int stato) throws Exception {
		String id = "GAD" + GuiClient.id();
		GuiClient.update("INSERT INTO MNP_GESTIONE_RICHIESTA (ID_RICHIESTA, STATO, DA_INVIARE, MSISDN, TIPO_CLIENTE, "
				+ "CODICE_OPERATORE_DONATING, CODICE_OPERATORE_RECIPIENT, DATARICEZIONERICHIESTA, DATA_VALIDAZIONE_MAX, "
				+ "DATA_CUT_OVER_CALC, DATA_CUT_OVER, RICHIESTAADHOC, RICHIESTAADHOCAOM, IPOTESI_RIFIUTO, FLAG_ESP) VALUES "
				+ "(?, ?, 0, '3330000002', 'CO', 'TIMG', 'OPIV', SYSDATE, SYSDATE + 1, SYSDATE + 2, SYSDATE + 2, '0', '0', 0, 0)",
				new Object[] { id, new Integer(stato) });
		return id;
	}

	/**
	 * String.valueOf turns a missing row into "null", so an assertion on a missing request fails
	 * rather than throwing.
	 */
	private static String stato(String id) throws Exception {
		return String.valueOf(GuiClient.value("SELECT STATO FROM MNP_GESTIONE_RICHIESTA WHERE ID_RICHIESTA = ?", new Object[] { id }));
	}

	@Test
	public void annullaRichiestaDonor() throws Exception {
		GuiClient c = GuiClient.login("guiannulla");
		String id = richiestaDonor(9);
		// proc D selects the donor process. The request must be in the page for the later post to
		// act on it.
		c.get("ShowRichiesteDaAnnullare.do", new String[] { "proc", "D", "id_richiesta", id });
		assertEquals(200, c.status);
		assertTrue(c.body, c.body.indexOf("Richieste da annullare") >= 0);
		assertTrue(c.body, c.body.indexOf(id) >= 0);

		// No id_richiesta is sent: the cancel applies to the request the check kept in the
		// session.
		c.post("AnnullaRichieste.do", new String[] { "TT", "TT200", "nota", "annullata dal test" });
		assertEquals(200, c.status);
		assertTrue(c.body, c.body.indexOf("OK: Richiesta annullata") >= 0);
		assertEquals("22", stato(id));
		// Exactly one history row 9 -> 22, so the cancel writes a single transition.
		assertEquals("1", String.valueOf(GuiClient.value(
				"SELECT COUNT(*) FROM MNP_STORICO_RICHIESTA WHERE ID_RICHIESTA = ? AND STATO_DA = 9 AND STATO_A = 22", new Object[] { id })));

		// the correction history of the request shows the forced cancel, dated
		c.get("ShowBonificaRichiesta.do", new String[] { "id_richiesta", id, "proc", "D" });
		assertEquals(200, c.status);
		assertTrue(c.body, c.body.indexOf("<td>ANNULLAMENTO FORZATO : annullata dal test</td>") >= 0);
		assertTrue(c.body, c.body.indexOf("<td>Data</td><td>" + new java.text.SimpleDateFormat("dd/MM/yyyy").format(new java.util.Date())) >= 0);
	}

	@Test
	public void storicoBonificheCessazione() throws Exception {
		GuiClient c = GuiClient.login("guiannulla3");
		// Only a correction row is seeded, with no cessation request behind it; the history page
		// is expected to show it anyway.
		String id = "GAC" + GuiClient.id();
		// a forced cancel of a cessation as GuiDAO.insertBonificaCessazione records it
		GuiClient.update("INSERT INTO MNP_BONIFICHE_CESSAZIONE (ID_PROG_BON, ID_RICHIESTA, UTENTE, IP_ADDRESS, TT, DESCRIZIONE, NOTA) "
				+ "VALUES (SEQ_MNP_BONIFICHE_CESSAZIONE.nextval, ?, 'guiannulla3', '127.0.0.1', 'TT202', 'ANNULLAMENTO FORZATO', 'nota')",
				new Object[] { id });
		// proc C reads the cessation corrections instead of the donor ones.
		c.get("ShowBonificaRichiesta.do", new String[] { "id_richiesta", id, "proc", "C" });
		assertEquals(200, c.status);
		assertTrue(c.body, c.body.indexOf("<td>ANNULLAMENTO FORZATO : nota</td>") >= 0);
		assertTrue(c.body, c.body.indexOf("<td>TT202</td>") >= 0);
	}

	@Test
	public void richiestaNonAnnullabile() throws Exception {
		GuiClient c = GuiClient.login("guiannulla2");
		// Seeded already in 22, so the check flags it as not cancellable.
		String id = richiestaDonor(22);
		c.get("ShowRichiesteDaAnnullare.do", new String[] { "proc", "D", "id_richiesta", id });
		assertTrue(c.body, c.body.indexOf("Richiesta non annullabile") >= 0);
		// The post still answers 200 even with an empty note; refusal shows only in the missing
		// success text.
		c.post("AnnullaRichieste.do", new String[] { "TT", "TT201", "nota", "" });
		assertEquals(200, c.status);
		assertTrue(c.body, c.body.indexOf("OK: Richiesta annullata") < 0);
		assertEquals("22", stato(id));
		// Not even an attempted transition is written to the history.
		assertEquals("0", String.valueOf(GuiClient.value("SELECT COUNT(*) FROM MNP_STORICO_RICHIESTA WHERE ID_RICHIESTA = ?",
				new Object[] { id })));
	}
}
