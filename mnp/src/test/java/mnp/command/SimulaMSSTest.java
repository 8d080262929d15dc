package mnp.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import mnp.servlets.GuiClient;

import org.junit.Test;

/**
 * Forced MSS outcome for a donor request in cessation (14): ShowRichiesteDaSimulareMSS.do reads the file of ids (multipart) and
 * checks them, SimulaMSS.do hands them to the MSSGUIEJB, which records the forced cessation outcome in
 * MNP_MSS_CESSAZIONE_IN (DA_PROCESSARE = 1) for the MSS flow.
 */
public class SimulaMSSTest {

	@Test
	public void simulaCessazioneDonor() throws Exception {
		GuiClient c = GuiClient.login("guimss");
		String id = "GMS" + GuiClient.id();
		GuiClient.update("INSERT INTO MNP_GESTIONE_RICHIESTA (ID_RICHIESTA, STATO, DA_INVIARE, MSISDN, TIPO_CLIENTE, "
				+ "CODICE_OPERATORE_DONATING, CODICE_OPERATORE_RECIPIENT, DATARICEZIONERICHIESTA, DATA_VALIDAZIONE_MAX, "
				+ "DATA_CUT_OVER_CALC, DATA_CUT_OVER, RICHIESTAADHOC, RICHIESTAADHOCAOM, IPOTESI_RIFIUTO, FLAG_ESP) VALUES "
				+ "(?, 14, 0, '3330000006', 'CO', 'TIMG', 'OPIV', SYSDATE, SYSDATE, SYSDATE, SYSDATE, '0', '0', 0, 0)",
				new Object[] { id });

		c.multipart("ShowRichiesteDaSimulareMSS.do", new String[] { "tipoProcesso", "D" }, "simulazioneFile", "mss.txt",
				id + ",20261217100000\r\n");
		assertEquals(200, c.status);
		assertTrue(c.body, c.body.indexOf("Richieste da simulare (MSS)") >= 0);
		assertTrue(c.body, c.body.indexOf(id) >= 0);

		c.post("SimulaMSS.do", new String[] { "nota", "simulazione dal test" });
		assertEquals(200, c.status);
		assertTrue(c.body, c.body.indexOf("Esito simulazione MSS") >= 0);
		assertEquals("3330000006 1", GuiClient.value("SELECT MSISDN || ' ' || DA_PROCESSARE FROM MNP_MSS_CESSAZIONE_IN WHERE ID_RICHIESTA = ?",
				new Object[] { id }));
	}
}
