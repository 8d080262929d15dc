/*
 * Tests the donor block and unblock flow through the GUI. Each test seeds a donor request together
 * with a cessation row, and that row's DA_INVIARE decides whether a block is allowed at all. The
 * flow is a GET of BloccaSbloccaRichiestaDONOR.do that checks the request, then a POST to the JSP
 * with conferma=S that applies the change. The tables are then read to confirm the state, the
 * history, and the block and unblock rows. Each test uses its own login and fresh ids.
 */
package mnp.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import mnp.servlets.GuiClient;

import org.junit.Test;

/**
 * Block / unblock of a donor request: BloccaSbloccaRichiestaDONOR.do (check) then the confirm form of its page
 * (ShowEsitoBloccaSblocca.do). Blocking moves MNP_GESTIONE_RICHIESTA from ACCETTATA (9) to BLOCCATA (99), writes
 * the history and the MNP_BLOCCO_RICHIESTE row; unblocking goes back and resets the block.
 */
public class BloccaSbloccaDonorTest {

	/**
	 * Seeds the request in the given state plus a cessation row. daInviare 1 means the cessation
	 * file is still to be made, so a block is allowed; 0 means it is already made, so the check
	 * refuses. The cessation row's ID_PROG takes another fresh GuiClient.id().
	 */
	private static String richiesta(int stato, int daInviare) throws Exception {
		String id = "GBD" + GuiClient.id();
		GuiClient.update("INSERT INTO MNP_GESTIONE_RICHIESTA (ID_RICHIESTA, STATO, DA_INVIARE, MSISDN, TIPO_CLIENTE, "
				+ "CODICE_OPERATORE_DONATING, CODICE_OPERATORE_RECIPIENT, DATARICEZIONERICHIESTA, DATA_VALIDAZIONE_MAX, "
				+ "DATA_CUT_OVER_CALC, DATA_CUT_OVER, RICHIESTAADHOC, RICHIESTAADHOCAOM, IPOTESI_RIFIUTO, FLAG_ESP) VALUES "
				+ "(?, ?, 0, '3330000001', 'CO', 'TIMG', 'OPIV', SYSDATE, SYSDATE + 1, SYSDATE + 2, SYSDATE + 2, '0', '0', 0, 0)",
				new Object[] { id, new Integer(stato) });
		GuiClient.update("INSERT INTO MNP_ASP_CRM_CESSAZIONE_OUT (ID_PROG, ID_RICHIESTA, DA_INVIARE, MSISDN) VALUES (?, ?, ?, ?)",
				new Object[] { new Long(GuiClient.id()), id, new Integer(daInviare), "3330000001" });
		return id;
	}

	/**
	 * Returns the raw column value; callers wrap it in String.valueOf to compare with "9" or "99"
	 * whatever numeric type the driver returns.
	 */
	private static Object stato(String id) throws Exception {
		return GuiClient.value("SELECT STATO FROM MNP_GESTIONE_RICHIESTA WHERE ID_RICHIESTA = ?", new Object[] { id });
	}

	@Test
	public void bloccaESblocca() throws Exception {
		GuiClient c = GuiClient.login("guiblocco");
		String id = richiesta(9, 1);

		// The check receives the state the caller believes the request is in (9 = ACCETTATA) and
		// echoes it with OK.
		c.get("BloccaSbloccaRichiestaDONOR.do", new String[] { "id_richiesta", id, "stato", "9" });
		assertEquals(200, c.status);
		assertTrue(c.body, c.body.indexOf("Richiesta " + id + " (stato 9): <b>OK</b>") >= 0);
		// The confirm repeats id and state and adds the ticket and an unblock date in dd/MM/yyyy;
		// the date is far enough ahead that the block stays pending.
		c.post("jsp/GUI/BloccaSbloccaRichiestaDONOR.jsp", new String[] { "conferma", "S", "id_richiesta", id, "stato", "9", "TT",
				"TT123", "data_sblocco", "31/12/2030" });
		assertEquals(200, c.status);
		assertTrue(c.body, c.body.indexOf("Richiesta " + id + ": <b>OK</b>") >= 0);
		assertEquals("99", String.valueOf(stato(id)));
		assertEquals("1", String.valueOf(GuiClient.value(
				"SELECT COUNT(*) FROM MNP_STORICO_RICHIESTA WHERE ID_RICHIESTA = ? AND STATO_DA = 9 AND STATO_A = 99", new Object[] { id })));
		// DA_SBLOCCARE 1 on the process D row marks the block as still to be undone.
		assertEquals("1", String.valueOf(GuiClient.value(
				"SELECT DA_SBLOCCARE FROM MNP_BLOCCO_RICHIESTE WHERE ID_RICHIESTA = ? AND TIPO_PROCESSO = 'D'", new Object[] { id })));
		// the menu's link to the blocked donor requests lists it
		c.get(c.link("ShowListaRichiesteBloccate.do?process=D"));
		assertEquals(200, c.status);
		assertTrue(c.body, c.body.indexOf("Lista richieste donor") >= 0 && c.body.indexOf(id) >= 0);

		// The unblock check is given the blocked state 99; the same page serves both directions,
		// chosen by the state passed.
		c.get("BloccaSbloccaRichiestaDONOR.do", new String[] { "id_richiesta", id, "stato", "99" });
		assertTrue(c.body, c.body.indexOf("<b>OK</b>") >= 0);
		// The unblock confirm sends no data_sblocco, only a new ticket.
		c.post("jsp/GUI/BloccaSbloccaRichiestaDONOR.jsp", new String[] { "conferma", "S", "id_richiesta", id, "stato", "99", "TT",
				"TT124" });
		assertTrue(c.body, c.body.indexOf("Richiesta " + id + ": <b>OK</b>") >= 0);
		assertEquals("9", String.valueOf(stato(id)));
		// Unblocking resets the same block row to 0 rather than deleting it, and adds one row to
		// MNP_SBLOCCO_RICHIESTE.
		assertEquals("0", String.valueOf(GuiClient.value(
				"SELECT DA_SBLOCCARE FROM MNP_BLOCCO_RICHIESTE WHERE ID_RICHIESTA = ? AND TIPO_PROCESSO = 'D'", new Object[] { id })));
		assertEquals("1", String.valueOf(GuiClient.value("SELECT COUNT(*) FROM MNP_SBLOCCO_RICHIESTE WHERE ID_RICHIESTA = ?",
				new Object[] { id })));

		// The block and the unblock are in the request's correction/block history
		c.get("ShowBonificaRichiesta.do", new String[] { "id_richiesta", id, "proc", "D" });
		assertEquals(200, c.status);
		// Both tickets, block and unblock, must appear, so the history keeps both operations.
		assertTrue(c.body, c.body.indexOf("<td>TT123</td>") >= 0);
		assertTrue(c.body, c.body.indexOf("<td>TT124</td>") >= 0);
		// The request detail shows the request and its history (9 -> 99 -> 9)
		c.get("ShowDettaglioRichiesta.do", new String[] { "proc", "DONOR", "ric", id });
		assertEquals(200, c.status);
		assertTrue(c.body, c.body.indexOf("Dettaglio richiesta") >= 0);
		assertTrue(c.body, c.body.indexOf("3330000001") >= 0);
		// Congelamento and Scongelamento are the labels the detail page gives to the block and
		// unblock transitions.
		assertTrue(c.body, c.body.indexOf("Congelamento") >= 0);
		assertTrue(c.body, c.body.indexOf("Scongelamento") >= 0);
	}

	/** Confirming the same block a second time is refused on the page and changes nothing. */
	@Test
	public void bloccoRipetuto() throws Exception {
		GuiClient c = GuiClient.login("guiblocco3");
		String id = richiesta(9, 1);
		// The same parameters are posted twice without a check GET in between: the confirm page
		// alone applies the block.
		String[] conferma = new String[] { "conferma", "S", "id_richiesta", id, "stato", "9", "TT", "TT126", "data_sblocco", "31/12/2030" };
		c.post("jsp/GUI/BloccaSbloccaRichiestaDONOR.jsp", conferma);
		assertTrue(c.body, c.body.indexOf("Richiesta " + id + ": <b>OK</b>") >= 0);
		c.post("jsp/GUI/BloccaSbloccaRichiestaDONOR.jsp", conferma);
		assertEquals(200, c.status);
		// On the second post the request is already 99, so the state machine refuses 99 -> 99 and
		// the page reports it.
		assertTrue(c.body, c.body.indexOf("Richiesta " + id + ": <b>Transizione di stato non consentita</b>") >= 0);
		assertEquals("99", String.valueOf(stato(id)));
		// Still one block row: the refused attempt writes nothing.
		assertEquals("1", String.valueOf(GuiClient.value("SELECT COUNT(*) FROM MNP_BLOCCO_RICHIESTE WHERE ID_RICHIESTA = ?",
				new Object[] { id })));
	}

	@Test
	public void bloccoRifiutato() throws Exception {
		GuiClient c = GuiClient.login("guiblocco2");
		// the cessation file is already made (DA_INVIARE != 1): no block, no confirm form
		String id = richiesta(9, 0);
		c.get("BloccaSbloccaRichiestaDONOR.do", new String[] { "id_richiesta", id, "stato", "9" });
		assertEquals(200, c.status);
		assertTrue(c.body, c.body.indexOf("non deve essere stato gia' creato il file di cessazione") >= 0);
		// The refusal page carries no confirm form, so the operator cannot go on from it.
		assertTrue(c.body, c.body.indexOf("name=\"conferma\"") < 0);
		// a request not in ACCETTATA is not blocked: the state stays as it is
		String id2 = richiesta(4, 1);
		// The post claims state 9 while the row is in 4; the stored state decides, so nothing is
		// blocked.
		c.post("jsp/GUI/BloccaSbloccaRichiestaDONOR.jsp", new String[] { "conferma", "S", "id_richiesta", id2, "stato", "9", "TT",
				"TT125", "data_sblocco", "31/12/2030" });
		assertEquals(200, c.status);
		assertEquals("4", String.valueOf(stato(id2)));
		assertEquals("0", String.valueOf(GuiClient.value("SELECT COUNT(*) FROM MNP_BLOCCO_RICHIESTE WHERE ID_RICHIESTA = ?",
				new Object[] { id2 })));
	}
}
