/*
 * Tests the bulk recipient block and unblock, where the ids come from an uploaded text file, one
 * per CRLF line. Radio 1 blocks and 2 unblocks. The upload checks each id and reports the negative
 * ones, then the ShowEsitoBloccaSbloccaRec.do post with the matching op_type applies the operation
 * to the ids that passed. The table asserts show that only those requests change state.
 */
package mnp.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import mnp.servlets.GuiClient;

import org.junit.Test;

/**
 * Bulk block / unblock of recipient requests: BloccaSbloccaRichiesteRECIPIENT.do reads a file of request ids
 * (multipart) and checks each one, ShowEsitoBloccaSbloccaRec.do moves the OK ones to BLOCCATA (99), and the unblock
 * brings them back to the state before the block (from the history).
 */
public class BloccaSbloccaRecipientTest {

	/**
	 * Seeds a recipient request with OPIV donating to TIMG; the state is bound as a String. It
	 * returns the "GBR"-prefixed id.
	 */
	private static String richiesta(int stato) throws Exception {
		String id = "GBR" + GuiClient.id();
		GuiClient.update("INSERT INTO MNP_GESTIONE_RICHIESTA_REC (ID_RICHIESTA, STATO, TIPO_CLIENTE, MSISDN, DA_INVIARE, "
				+ "CODICE_OPERATORE_DONATING, CODICE_OPERATORE_RECIPIENT, CODICE_OPERATORE_DON_EFF, CODICE_OPERATORE_REC_EFF, "
				+ "DATARICEZIONERICHIESTA, DATA_VALIDAZIONE_MAX, DATA_CUT_OVER_CALC, DATA_CUT_OVER, RICHIESTAADHOC, "
				+ "RICHIESTAADHOCAOM, FLAG_ESP, PRIORITY) VALUES (?, ?, 'CO', '3330000004', 0, 'OPIV', 'TIMG', 'OPIV', 'TIMG', "
				+ "SYSDATE, SYSDATE + 1, SYSDATE + 2, SYSDATE + 2, '0', '0', 0, 0)", new Object[] { id, String.valueOf(stato) });
		return id;
	}

	private static String stato(String id) throws Exception {
		return String.valueOf(GuiClient.value("SELECT STATO FROM MNP_GESTIONE_RICHIESTA_REC WHERE ID_RICHIESTA = ?", new Object[] { id }));
	}

	@Test
	public void bloccaESbloccaDaFile() throws Exception {
		GuiClient c = GuiClient.login("guibloccorec");
		String id = richiesta(3);
		String id2 = richiesta(2);
		// StateManager lets a recipient request be blocked only from 2 and 3
		String id6 = richiesta(6);
		// Never inserted, so the check reports it as not on the DB.
		String assente = "GBRNONESISTE" + GuiClient.id();

		// Four ids give two negatives: the missing id and id6 in state 6; id (3) and id2 (2) pass.
		c.multipart("BloccaSbloccaRichiesteRECIPIENT.do", new String[] { "bloccoSbloccoRadio", "1" }, "bloccoSbloccoFile", "ids.txt",
				id + "\r\n" + id2 + "\r\n" + id6 + "\r\n" + assente + "\r\n");
		assertEquals(200, c.status);
		assertTrue(c.body, c.body.indexOf("Operazione: blocco - richieste con esito negativo: 2") >= 0);
		assertTrue(c.body, c.body.indexOf("La richiesta non \u00e8 presente sul DB") >= 0);
		assertTrue(c.body, c.body.indexOf("La richiesta non puo' essere bloccata nello stato 6") >= 0);

		// The apply step needs no ids: it acts on the OK outcomes of the previous upload, kept in
		// the session.
		c.post("ShowEsitoBloccaSbloccaRec.do", new String[] { "op_type", "1", "TT", "TT300", "data_sblocco", "31/12/2030" });
		assertEquals(200, c.status);
		assertEquals("99", stato(id));
		assertEquals("99", stato(id2));
		assertEquals("6", stato(id6));
		assertEquals("1", String.valueOf(GuiClient.value(
				"SELECT DA_SBLOCCARE FROM MNP_BLOCCO_RICHIESTE WHERE ID_RICHIESTA = ? AND TIPO_PROCESSO = 'R'", new Object[] { id })));
		// id6 failed the check, so no block row was written for it.
		assertEquals("0", String.valueOf(GuiClient.value("SELECT COUNT(*) FROM MNP_BLOCCO_RICHIESTE WHERE ID_RICHIESTA = ?",
				new Object[] { id6 })));
		// the menu's link to the blocked recipient requests lists them
		c.get(c.link("ShowListaRichiesteBloccate.do?process=R"));
		assertEquals(200, c.status);
		assertTrue(c.body, c.body.indexOf("Lista richieste recipient") >= 0 && c.body.indexOf(id) >= 0 && c.body.indexOf(id2) >= 0);

		// an already blocked request cannot be blocked again
		c.multipart("BloccaSbloccaRichiesteRECIPIENT.do", new String[] { "bloccoSbloccoRadio", "1" }, "bloccoSbloccoFile", "ids.txt", id);
		assertTrue(c.body, c.body.indexOf("La richiesta e' gia' bloccata") >= 0);

		c.multipart("BloccaSbloccaRichiesteRECIPIENT.do", new String[] { "bloccoSbloccoRadio", "2" }, "bloccoSbloccoFile", "ids.txt",
				id + "\r\n" + id2);
		// Both blocked ids pass the unblock check, so there are zero negatives.
		assertTrue(c.body, c.body.indexOf("Operazione: sblocco - richieste con esito negativo: 0") >= 0);
		c.post("ShowEsitoBloccaSbloccaRec.do", new String[] { "op_type", "2", "TT", "TT301" });
		assertEquals(200, c.status);
		// Each request returns to its own pre-block state (3 and 2), taken from its history rather
		// than a fixed value.
		assertEquals("3", stato(id));
		assertEquals("2", stato(id2));
		assertEquals("0", String.valueOf(GuiClient.value(
				"SELECT DA_SBLOCCARE FROM MNP_BLOCCO_RICHIESTE WHERE ID_RICHIESTA = ? AND TIPO_PROCESSO = 'R'", new Object[] { id })));
	}
}
