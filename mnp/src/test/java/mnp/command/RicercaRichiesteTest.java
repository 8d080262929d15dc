/*
 * Each test seeds two requests in one process table, one with the searched MSISDN and one with
 * another, then searches through that process's filter page. It expects only the first id in the
 * result. The helpers are shared: msisdn makes distinct numbers, richieste inserts the pair, cerca
 * loads the filter page and submits its form with the MSISDN only, and trovata checks the list.
 * The common search "*" is checked both for its per-process counts and for the drill-down into one
 * process.
 */
package mnp.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import mnp.servlets.GuiClient;

import org.junit.Test;

/**
 * Request searches: ShowFiltroRicercaRichieste.do opens the filter page of the process, whose form (posted as
 * a browser does, only the MSISDN filled in) passes the filled filter to the search command; the list shows the
 * requests of that MSISDN only. The common search counts the matches per process and drills down into one.
 */
public class RicercaRichiesteTest {

	private static String msisdn() {
		// Adding 10000000000 and dropping the leading 1 keeps ten digits with leading zeros: id
		// 12345 gives 10000012345, then 0000012345, then 390000012345.
		return "39" + String.valueOf(10000000000L + GuiClient.id() % 10000000000L).substring(1);
	}

	/** Searches by MSISDN through the filter page of the process and returns the result page. */
	private static String cerca(GuiClient c, String processo, String msisdn) throws Exception {
		// The filter page must be loaded first so that submit has its form to fill in.
		c.get("ShowFiltroRicercaRichieste.do", new String[] { "tipo_processo", processo });
		assertEquals(200, c.status);
		c.submit(new String[] { "msisdn", msisdn });
		assertEquals(200, c.status);
		return c.body;
	}

	@Test
	public void ricercaDonor() throws Exception {
		GuiClient c = GuiClient.login("guiricd");
		String msisdn = msisdn(), id = "GRD" + GuiClient.id(), altra = "GRD" + GuiClient.id();
		String sql = "INSERT INTO MNP_GESTIONE_RICHIESTA (ID_RICHIESTA, STATO, MSISDN, TIPO_CLIENTE, CODICE_OPERATORE_DONATING, "
				+ "CODICE_OPERATORE_RECIPIENT, DATARICEZIONERICHIESTA, RICHIESTAADHOC, RICHIESTAADHOCAOM) VALUES (?, 3, ?, 'CO', 'TIMG', "
				+ "'WIND', SYSDATE, '0', '0')";
		GuiClient.update(sql, new Object[] { id, msisdn });
		// The second request gets a newly generated MSISDN, so a search by the first must not
		// return it.
		GuiClient.update(sql, new Object[] { altra, msisdn() });
		String b = cerca(c, "DONOR", msisdn);
		assertTrue(b, b.indexOf("Lista richieste donor") >= 0);
		assertTrue(b, b.indexOf(id) >= 0);
		assertTrue(b, b.indexOf(altra) < 0);
	}

	/** One request with the MSISDN searched and one with another, in the table of the process. */
	private static String[] richieste(String prefisso, String insert, String msisdn) throws Exception {
		// Both ids are fresh, so no earlier run's rows can appear in or vanish from the list.
		String[] ids = { prefisso + GuiClient.id(), prefisso + GuiClient.id() };
		GuiClient.update(insert, new Object[] { ids[0], msisdn });
		// This call to msisdn() makes the second number differ from the searched one.
		GuiClient.update(insert, new Object[] { ids[1], msisdn() });
		return ids;
	}

	/**
	 * The title proves the right list page, the first id must be present and the second, with the
	 * other MSISDN, absent.
	 */
	private static void trovata(String body, String titolo, String[] ids) {
		assertTrue(body, body.indexOf(titolo) >= 0);
		assertTrue(body, body.indexOf(ids[0]) >= 0);
		assertTrue(body, body.indexOf(ids[1]) < 0);
	}

	@Test
	public void ricercaRecipient() throws Exception {
		GuiClient c = GuiClient.login("guiricr");
		String msisdn = msisdn();
		String[] ids = richieste("GRR", "INSERT INTO MNP_GESTIONE_RICHIESTA_REC (ID_RICHIESTA, STATO, MSISDN, TIPO_CLIENTE, "
				+ "CODICE_OPERATORE_DONATING, CODICE_OPERATORE_RECIPIENT, FLAG_ESP, DATARICEZIONERICHIESTA) VALUES (?, '3', ?, 'CO', 'WIND', "
				+ "'TIMG', 0, SYSDATE)", msisdn);
		trovata(cerca(c, "RECIPIENT", msisdn), "Lista richieste recipient", ids);
	}

	@Test
	public void ricercaTerzaParte() throws Exception {
		GuiClient c = GuiClient.login("guiricp");
		String msisdn = msisdn();
		String[] ids = richieste("GRP", "INSERT INTO MNP_GESTIONE_RICHIESTA_PORTING (ID_RICHIESTA, STATO, MSISDN, CODICE_OPERATORE_DONATING, "
				+ "CODICE_OPERATORE_RECIPIENT, DATARICEZIONERICHIESTA, DATA_CUT_OVER) VALUES (?, '1', ?, 'OPIV', 'WIND', SYSDATE, TRUNC(SYSDATE) + 30)", msisdn);
		trovata(cerca(c, "TERZA PARTE", msisdn), "Lista richieste terze parti", ids);
	}

	@Test
	public void ricercaCessazione() throws Exception {
		GuiClient c = GuiClient.login("guiricc");
		String msisdn = msisdn();
		String[] ids = richieste("GRC", "INSERT INTO MNP_GESTIONE_RICHIESTA_CESS (ID_RICHIESTA, STATO, MSISDN, CODICE_OPERATORE_RECIPIENT, "
				+ "DATARICEZIONERICHIESTA, DATA_CUT_OVER) VALUES (?, '1', ?, 'WIND', SYSDATE, TRUNC(SYSDATE) + 30)", msisdn);
		trovata(cerca(c, "CESSAZIONE", msisdn), "Lista richieste di cessazione", ids);
	}

	@Test
	public void ricercaCessazioneVolontaria() throws Exception {
		GuiClient c = GuiClient.login("guiricv");
		String msisdn = msisdn();
		String[] ids = richieste("GRV", "INSERT INTO MNP_GESTIONE_RICH_CESS_PORT (ID_RICHIESTA, STATO, MSISDN, CODICE_OPERATORE_RECIPIENT, "
				+ "DATARICEZIONERICHIESTA, DATA_CUT_OVER) VALUES (?, '1', ?, 'WIND', SYSDATE, TRUNC(SYSDATE) + 30)", msisdn);
		// The process names are passed as the filter page expects them, blanks included.
		trovata(cerca(c, "CESSAZIONI VOLONTARIE", msisdn), "Lista richieste di cessazione volontaria", ids);
	}

	@Test
	public void ricercaComune() throws Exception {
		GuiClient c = GuiClient.login("guiricx");
		String msisdn = msisdn();
		String[] donor = richieste("GRX", "INSERT INTO MNP_GESTIONE_RICHIESTA (ID_RICHIESTA, STATO, MSISDN, TIPO_CLIENTE, "
				+ "CODICE_OPERATORE_DONATING, CODICE_OPERATORE_RECIPIENT, DATARICEZIONERICHIESTA, RICHIESTAADHOC, RICHIESTAADHOCAOM) "
				+ "VALUES (?, 3, ?, 'CO', 'TIMG', 'WIND', SYSDATE, '0', '0')", msisdn);
		richieste("GRY", "INSERT INTO MNP_GESTIONE_RICHIESTA_REC (ID_RICHIESTA, STATO, MSISDN, TIPO_CLIENTE, CODICE_OPERATORE_DONATING, "
				+ "CODICE_OPERATORE_RECIPIENT, FLAG_ESP, DATARICEZIONERICHIESTA) VALUES (?, '3', ?, 'CO', 'WIND', 'TIMG', 0, SYSDATE)",
				msisdn);
		// The process "*" gives the common search, which answers with counts per process instead
		// of a list.
		String b = cerca(c, "*", msisdn);
		assertTrue(b, b.indexOf("Richieste trovate per processo") >= 0);
		assertTrue(b, b.indexOf("proc=DONOR\">1</a>") >= 0);
		assertTrue(b, b.indexOf("proc=RECIPIENT\">1</a>") >= 0);
		// One match each for donor and recipient, where rows were seeded, and 0 for cessation,
		// where none were seeded with this MSISDN.
		assertTrue(b, b.indexOf("proc=CESSAZIONE\">0</a>") >= 0);

		// Only the process is passed, yet trovata expects just this MSISDN's request, so the
		// filter of the previous search must still apply.
		c.get("ShowListaFiltroRicercaRichiesteCOMUNE.do", new String[] { "proc", "DONOR" });
		assertEquals(200, c.status);
		trovata(c.body, "Lista richieste donor", donor);
	}

	/** The common search with no filter filled in answers the count per process, not the error page. */
	@Test
	public void ricercaComuneSenzaFiltri() throws Exception {
		GuiClient c = GuiClient.login("guiricz");
		c.get("ShowFiltroRicercaRichieste.do", new String[] { "tipo_processo", "*" });
		assertEquals(200, c.status);
		// Submits the form with nothing filled in.
		String b = c.submit(new String[0]);
		assertEquals(200, c.status);
		assertTrue(b, b.indexOf("Richieste trovate per processo") >= 0);
		// The process name appears in the link URL-encoded, with + for the blank.
		assertTrue(b, b.indexOf("proc=CESSAZIONI+VOLONTARIE") >= 0);
	}
}
