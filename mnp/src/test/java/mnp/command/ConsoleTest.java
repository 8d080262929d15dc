package mnp.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import mnp.servlets.GuiClient;

import org.junit.After;
import org.junit.Test;

/**
 * Operator console (ShowConsole.do): one row per third-party operator (MNP_OLO.FLAG_TERZE_PARTI = 1) with the
 * donor counts of MNP_GUI_DONOR, the recipient counts of MNP_GUI_RECIPIENT and the third-party counts per state,
 * plus the link to the blocked donor requests when MNP_BLOCCO_RICHIESTE has some to unblock.
 */
public class ConsoleTest {

	private final long codOlo = GuiClient.id();

	private final String olo = "GC" + codOlo;

	@After
	public void pulisci() throws Exception {
		GuiClient.update("DELETE FROM MNP_OLO WHERE COD_OLO = ?", new Object[] { String.valueOf(codOlo) });
		GuiClient.update("DELETE FROM MNP_BLOCCO_RICHIESTE WHERE ID_RICHIESTA = ?", new Object[] { olo });
	}

	@Test
	public void consoleOperatori() throws Exception {
		GuiClient c = GuiClient.login("guiconsole");
		GuiClient.update("INSERT INTO MNP_OLO (COD_OLO, DESC_OLO, FLAG_TERZE_PARTI, FLAG_INVIO, FLAG_DONATING) VALUES (?, ?, 1, 0, 0)",
				new Object[] { String.valueOf(codOlo), olo });
		GuiClient.update("INSERT INTO MNP_GUI_DONOR (COD_OLO, ACQUISITE, ESPLETATE) VALUES (?, 7, 11)",
				new Object[] { String.valueOf(codOlo) });
		GuiClient.update("INSERT INTO MNP_GUI_RECIPIENT (COD_OLO, ACQUISITE_ACCODATE, EVASE) VALUES (?, 13, 17)",
				new Object[] { String.valueOf(codOlo) });
		for (int i = 0; i < 3; i++) {
			GuiClient.update("INSERT INTO MNP_GESTIONE_RICHIESTA_PORTING (ID_RICHIESTA, STATO, CODICE_OPERATORE_RECIPIENT) VALUES (?, 1, ?)",
					new Object[] { olo + i, olo });
		}
		GuiClient.update("INSERT INTO MNP_BLOCCO_RICHIESTE (TIPO_PROCESSO, ID_PROG, ID_RICHIESTA, DA_SBLOCCARE, DATA_SBLOCCO) VALUES ('D', ?, ?, 1, SYSDATE - 1)",
				new Object[] { new Long(codOlo), olo });

		c.get("ShowConsole.do");
		assertEquals(200, c.status);
		String b = c.body;
		assertTrue(b, b.indexOf("Console operatori") >= 0);
		// donor: ACQUISITE is column 1, ESPLETATE column 15
		assertTrue(b, b.indexOf("ShowListaRichiesteDONOR.do?oper=" + olo + "&amp;ric=1\">7<") >= 0);
		assertTrue(b, b.indexOf("ShowListaRichiesteDONOR.do?oper=" + olo + "&amp;ric=15\">11<") >= 0);
		// recipient: ACQUISITE_ACCODATE column 1, EVASE column 16
		assertTrue(b, b.indexOf("ShowListaRichiesteRECIPIENT.do?oper=" + olo + "&amp;ric=1\">13<") >= 0);
		assertTrue(b, b.indexOf("ShowListaRichiesteRECIPIENT.do?oper=" + olo + "&amp;ric=16\">17<") >= 0);
		// third parties: three requests in state 1 (acquisite)
		assertTrue(b, b.indexOf("ShowListaRichiesteTERZEPARTI.do?oper=" + olo + "&amp;ric=1\">3<") >= 0);
		assertTrue(b, b.indexOf("ShowListaRichiesteBloccate.do?process=D") >= 0);
	}
}
