/*
 * Checks that the console drill-down lists filter both by operator and by bucket. One fresh
 * operator code is used as recipient on the donor and porting rows and as donating on the
 * recipient rows. For each kind, some rows fall inside bucket 1 and some outside. Each list page
 * must show only the rows inside, and because the operator code is new, no other test's rows can
 * match.
 */
package mnp.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import mnp.servlets.GuiClient;

import org.junit.Test;

/**
 * Drill-down from the operator console: ShowListaRichiesteDONOR / RECIPIENT / TERZEPARTI.do?oper=&ric= list the
 * operator's requests of the chosen bucket (donor ric 1: ACQUISITE, state 1, operator as recipient; recipient ric
 * 1: acquired or queued, states 2-3, operator as donating; third party ric 1: state 1), and no other request.
 */
public class ListaRichiesteConsoleTest {

	@Test
	public void richiesteDelBucket() throws Exception {
		GuiClient c = GuiClient.login("guilista");
		long n = GuiClient.id();
		String olo = "GL" + n;
		String[] donor = { "GLD" + n + "A", "GLD" + n + "B", "GLD" + n + "C" };
		// A and B are in state 1, inside bucket 1; C in state 4 must stay off the list.
		int[] statiDonor = { 1, 1, 4 };
		for (int i = 0; i < donor.length; i++) {
			GuiClient.update("INSERT INTO MNP_GESTIONE_RICHIESTA (ID_RICHIESTA, STATO, MSISDN, CODICE_OPERATORE_DONATING, "
					+ "CODICE_OPERATORE_RECIPIENT, DATARICEZIONERICHIESTA) VALUES (?, ?, '393330000020', 'TIMG', ?, SYSDATE)",
					new Object[] { donor[i], new Integer(statiDonor[i]), olo });
		}
		String[] recipient = { "GLR" + n + "A", "GLR" + n + "B" };
		// State 3 falls in recipient bucket 1 (states 2-3); state 12 lies outside.
		String[] statiRec = { "3", "12" };
		for (int i = 0; i < recipient.length; i++) {
			GuiClient.update("INSERT INTO MNP_GESTIONE_RICHIESTA_REC (ID_RICHIESTA, STATO, TIPO_CLIENTE, MSISDN, CODICE_OPERATORE_DONATING, "
					+ "CODICE_OPERATORE_RECIPIENT, FLAG_ESP, DATARICEZIONERICHIESTA) VALUES (?, ?, 'CO', '393330000021', ?, 'TIMG', 0, SYSDATE)",
					new Object[] { recipient[i], statiRec[i], olo });
		}
		String[] porting = { "GLP" + n + "A", "GLP" + n + "B" };
		// Only state 1 counts for the third-party bucket 1, so the state 2 row must be absent.
		String[] statiPorting = { "1", "2" };
		for (int i = 0; i < porting.length; i++) {
			GuiClient.update("INSERT INTO MNP_GESTIONE_RICHIESTA_PORTING (ID_RICHIESTA, STATO, MSISDN, CODICE_OPERATORE_DONATING, "
					+ "CODICE_OPERATORE_RECIPIENT, DATARICEZIONERICHIESTA) VALUES (?, ?, '393330000022', 'OPIV', ?, SYSDATE)",
					new Object[] { porting[i], statiPorting[i], olo });
		}

		c.get("ShowListaRichiesteDONOR.do", new String[] { "oper", olo, "ric", "1" });
		assertEquals(200, c.status);
		assertTrue(c.body, c.body.indexOf("Lista richieste donor") >= 0);
		assertTrue(c.body, c.body.indexOf(donor[0]) >= 0 && c.body.indexOf(donor[1]) >= 0);
		// A missing C shows the page filters by state and not just by operator.
		assertTrue(c.body, c.body.indexOf(donor[2]) < 0);

		c.get("ShowListaRichiesteRECIPIENT.do", new String[] { "oper", olo, "ric", "1" });
		assertEquals(200, c.status);
		assertTrue(c.body, c.body.indexOf(recipient[0]) >= 0);
		// Proves the recipient bucket stops at state 3.
		assertTrue(c.body, c.body.indexOf(recipient[1]) < 0);

		c.get("ShowListaRichiesteTERZEPARTI.do", new String[] { "oper", olo, "ric", "1" });
		assertEquals(200, c.status);
		assertTrue(c.body, c.body.indexOf("Lista richieste terze parti") >= 0);
		assertTrue(c.body, c.body.indexOf(porting[0]) >= 0);
		assertTrue(c.body, c.body.indexOf(porting[1]) < 0);
	}
}
