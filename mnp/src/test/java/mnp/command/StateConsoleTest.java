package mnp.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import mnp.servlets.GuiClient;

import org.junit.Test;

/**
 * State console of the donor process: the filter page posts the filled DonorFilter to ShowStateConsoleDONOR.do,
 * which counts the operator's requests per state and age (ACQUISITA received today: green) and keeps the filter in
 * the session; the drill-down ShowListaRichiesteDONOR.do?cmdFrom=stateConsole lists those requests only. The same
 * for the third-party console (TerzaParteConsoleDAO, colour by cut-over date).
 */
public class StateConsoleTest {

	@Test
	public void consoleStatoDonor() throws Exception {
		GuiClient c = GuiClient.login("guistato");
		long n = GuiClient.id();
		String olo = "GS" + n;
		String[] ids = { "GSD" + n + "A", "GSD" + n + "B", "GSD" + n + "C" };
		int[] stati = { 1, 1, 3 };
		for (int i = 0; i < ids.length; i++) {
			GuiClient.update("INSERT INTO MNP_GESTIONE_RICHIESTA (ID_RICHIESTA, STATO, MSISDN, TIPO_CLIENTE, CODICE_OPERATORE_DONATING, "
					+ "CODICE_OPERATORE_RECIPIENT, DATARICEZIONERICHIESTA, RICHIESTAADHOC, RICHIESTAADHOCAOM) VALUES (?, ?, '393330000030', "
					+ "'CO', 'TIMG', ?, TRUNC(SYSDATE), '0', '0')", new Object[] { ids[i], new Integer(stati[i]), olo });
		}
		c.get("ShowFiltroStatoRichieste.do", new String[] { "tipo_processo", "DONOR" });
		assertEquals(200, c.status);
		assertTrue(c.body, c.body.indexOf("Stato richieste donor") >= 0);

		// the form as a browser posts it: one operator chosen, no OT, no dates
		c.post("jsp/GUI/FiltroStatoRichiesteDonor.jsp", new String[] { "invia", "S", "operatore", olo, "operatore", "", "lenArray", "9",
				"nome_ot", "", "tipo_cliente", "*", "prj_hoc", "*", "tipo_contratto", "*", "data_ricezione", "" });
		assertEquals(200, c.status);
		String b = c.body;
		assertTrue(b, b.indexOf("Stato richieste") >= 0);
		assertTrue(b, b.indexOf("stato=ACQUISITA&amp;tipo=0\">2</a>") >= 0);
		assertTrue(b, b.indexOf("stato=ACQUISITA&amp;tipo=2\">0</a>") >= 0);

		c.get("ShowListaRichiesteDONOR.do", new String[] { "cmdFrom", "stateConsole", "stato", "ACQUISITA", "tipo", "0" });
		assertEquals(200, c.status);
		assertTrue(c.body, c.body.indexOf(ids[0]) >= 0 && c.body.indexOf(ids[1]) >= 0);
		assertTrue(c.body, c.body.indexOf(ids[2]) < 0);
	}

	/**
	 * VALIDATING1 (ad hoc, 18) of the earlier process (MNP_RICHIESTA_VGR5, empty here: for this case it holds the GV operators' requests)
	 * received 4 days ago is green by that process's deadline (gg_validazione_max_5), in the list as in the count.
	 */
	@Test
	public void validating1DelProcessoPrecedente() throws Exception {
		GuiClient c = GuiClient.login("guistatov1");
		long n = GuiClient.id();
		String olo = "GV" + n, id = "GVD" + n;
		GuiClient.update("INSERT INTO MNP_GESTIONE_RICHIESTA (ID_RICHIESTA, STATO, MSISDN, TIPO_CLIENTE, CODICE_OPERATORE_DONATING, "
				+ "CODICE_OPERATORE_RECIPIENT, DATARICEZIONERICHIESTA, RICHIESTAADHOC, RICHIESTAADHOCAOM) VALUES (?, 18, '393330000032', "
				+ "'CO', 'TIMG', ?, TRUNC(SYSDATE) - 4, '1', '0')", new Object[] { id, olo });
		GuiClient.update("CREATE OR REPLACE VIEW MNP_RICHIESTA_VGR5 AS SELECT * FROM MNP_RICHIESTA_VGR WHERE CODICE_OPERATORE_RECIPIENT LIKE 'GV%'",
				new Object[0]);
		try {
			c.post("jsp/GUI/FiltroStatoRichiesteDonor.jsp", new String[] { "invia", "S", "operatore", olo, "operatore", "", "lenArray", "9",
					"nome_ot", "", "tipo_cliente", "*", "prj_hoc", "*", "tipo_contratto", "*", "data_ricezione", "" });
			assertTrue(c.body, c.body.indexOf("stato=VALIDATING1&amp;tipo=0\">1</a>") >= 0);

			c.get("ShowListaRichiesteDONOR.do", new String[] { "cmdFrom", "stateConsole", "stato", "VALIDATING1", "tipo", "0" });
			assertEquals(200, c.status);
			assertTrue(c.body, c.body.indexOf(id) >= 0);
		} finally {
			GuiClient.update("CREATE OR REPLACE VIEW MNP_RICHIESTA_VGR5 AS SELECT * FROM MNP_RICHIESTA_VGR WHERE 1=0", new Object[0]);
		}
	}

	/** Third parties: an ACQUISITA request whose cut-over is still ahead is green; the drill-down lists it. */
	@Test
	public void consoleStatoTerzeParti() throws Exception {
		GuiClient c = GuiClient.login("guistatotp");
		long n = GuiClient.id();
		String olo = "GT" + n, id = "GTP" + n;
		GuiClient.update("INSERT INTO MNP_GESTIONE_RICHIESTA_PORTING (ID_RICHIESTA, STATO, MSISDN, CODICE_OPERATORE_DONATING, "
				+ "CODICE_OPERATORE_RECIPIENT, DATARICEZIONERICHIESTA, DATA_CUT_OVER) VALUES (?, '1', '393330000031', 'OPIV', ?, "
				+ "TRUNC(SYSDATE), TRUNC(SYSDATE) + 10)", new Object[] { id, olo });
		c.get("ShowFiltroStatoRichieste.do", new String[] { "tipo_processo", "P" });
		assertEquals(200, c.status);
		c.post("jsp/GUI/FiltroStatoRichiesteTerzeParti.jsp", new String[] { "invia", "S", "operatore", olo, "operatore", "", "lenArray",
				"9" });
		assertEquals(200, c.status);
		assertTrue(c.body, c.body.indexOf("stato=ACQUISITA&amp;tipo=0\">1</a>") >= 0);

		c.get("ShowListaRichiesteTERZEPARTI.do", new String[] { "cmdFrom", "stateConsole", "stato", "ACQUISITA", "tipo", "0" });
		assertEquals(200, c.status);
		assertTrue(c.body, c.body.indexOf(id) >= 0);
	}
}
