package mnp.servlets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Simulated sending of a donor cessation to GISP (legacy pages through FileUploadServlet): the request id is
 * checked (it must exist and be ACCETTATA, 9), the cessation form is filled and MNP_GISP_CESS_OUT gets the forced
 * record (FORZATURA_GUI = 'Y', to be processed). Simulated receipt of a GISP activation/cessation outcome for a
 * recipient MVNO request (state 11 or more): the outcome form writes the forced MNP_GISP_ATT_CESS_IN record and
 * queues its notification.
 */
public class SimulazioneGispTest {

	private static String richiestaDonor(int stato) throws Exception {
		String id = "GGI" + GuiClient.id();
		GuiClient.update("INSERT INTO MNP_GESTIONE_RICHIESTA (ID_RICHIESTA, STATO, MSISDN, CODICE_OPERATORE_DONATING, "
				+ "CODICE_OPERATORE_RECIPIENT) VALUES (?, ?, '3330000007', 'TIMG', 'OPIV')", new Object[] { id, new Integer(stato) });
		return id;
	}

	private static void verifica(GuiClient c, String id) throws Exception {
		c.multipart("FileUploadServlet", new String[] { "pageIGISP", "S", "cmbTipoProcessoGISP", "1", "inputFileGISP", id }, null,
				null, null);
		assertEquals(200, c.status);
	}

	@Test
	public void simulaInvioCessazione() throws Exception {
		GuiClient c = GuiClient.login("guigisp");
		String id = richiestaDonor(9);
		verifica(c, id);
		assertTrue(c.body, c.body.indexOf("Simulazione invio cessazione GISP") >= 0);
		assertTrue(c.body, c.body.indexOf("Richiesta: " + id) >= 0);

		c.multipart("FileUploadServlet", new String[] { "pageInvioCessazioneGisp", "S", "frmCasHidden", "CAS1",
				"frmNomeRichiestaHidden", "DBC_CSSZ", "frmTidHidden", id, "frmDataEspl", "17/12/2099", "frmNumTel", "3330000007",
				"frmOloCode", "OPIV" }, null, null, null);
		assertEquals(200, c.status);
		assertTrue(c.body, c.body.indexOf("Operazione eseguita correttamente.") >= 0);
		assertEquals("3330000007 OPIV Y 1", GuiClient.value("SELECT NUM_TEL || ' ' || OLOCODE || ' ' || FORZATURA_GUI || ' ' || "
				+ "DA_PROCESSARE FROM MNP_GISP_CESS_OUT WHERE TID = ?", new Object[] { id }));
	}

	@Test
	public void richiestaNonValida() throws Exception {
		GuiClient c = GuiClient.login("guigisp2");
		verifica(c, "GGINONESISTE");
		assertTrue(c.body, c.body.indexOf("Richiesta non trovata.") >= 0);
		verifica(c, richiestaDonor(4));
		assertTrue(c.body, c.body.indexOf("Stato della richiesta non congruente con il processo.") >= 0);
	}

	/** A recipient request with an id of the recipient pattern (W + 17 digits). */
	private static String richiestaRecipient(int stato) throws Exception {
		String id = "W" + String.valueOf(100000000000000000L + GuiClient.id()).substring(1);
		GuiClient.update("INSERT INTO MNP_GESTIONE_RICHIESTA_REC (ID_RICHIESTA, STATO, TIPO_CLIENTE, MSISDN, CODICE_OPERATORE_DONATING, "
				+ "CODICE_OPERATORE_RECIPIENT, FLAG_ESP) VALUES (?, ?, 'CO', '3330000008', 'OPIV', 'TIMG', 0)", new Object[] { id,
				String.valueOf(stato) });
		return id;
	}

	@Test
	public void simulaRicezioneEsito() throws Exception {
		GuiClient c = GuiClient.login("guigisp3");
		String id = richiestaRecipient(12);
		c.multipart("FileUploadServlet", new String[] { "pageRGISP", "S", "cmbTipoProcessoGISP", "RECIPIENTMVNO", "inputFileGISP", id },
				null, null, null);
		assertEquals(200, c.status);
		assertTrue(c.body, c.body.indexOf("name=\"frmCodiceRiproposizioneHidden\" value=\"" + id + "\"") >= 0);

		c.multipart("FileUploadServlet", new String[] { "pageRicezioneAttCessGisp", "S", "frmNomeRichiestaHidden", "DBC_ATTMNP",
				"frmCodiceRiproposizioneHidden", id, "cmbEsitoCas", "OK", "cmbDettaglioEsito", "000", "frmDescrizioneEsitoHidden",
				"esito dal test", "frmDataEspl", "17/12/2026" }, null, null, null);
		assertEquals(200, c.status);
		assertTrue(c.body, c.body.indexOf("Operazione eseguita correttamente.") >= 0);
		assertEquals("DBC_ATTMNP OK esito dal test Y", GuiClient.value("SELECT NOME_RICHIESTA || ' ' || ESITO_CAS || ' ' || "
				+ "DESCRIZIONE_ESITO || ' ' || FORZATURA_GUI FROM MNP_GISP_ATT_CESS_IN WHERE CODICE_RIPROPOSIZIONE = ?",
				new Object[] { id }));

		// a recipient request not yet past state 10 is refused
		c.multipart("FileUploadServlet", new String[] { "pageRGISP", "S", "cmbTipoProcessoGISP", "RECIPIENTMVNO", "inputFileGISP",
				richiestaRecipient(10) }, null, null, null);
		assertTrue(c.body, c.body.indexOf("Stato della richiesta non congruente con il processo.") >= 0);
	}
}
