package mnp.servlets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Simulated sending of an activation to GISP (legacy pages through FileUploadServlet): a recipient request
 * waiting for the activation (state 10) opens the activation form pre-filled from the request (IMSI, network
 * profile; TID = request id); the form writes the forced MNP_GISP_ATT_OUT record, to be processed at once for the
 * recipient process (DA_PROCESSARE 1, DA_SCODARE 0). A request in another state is refused.
 */
public class InvioAttivazioneGispTest {

	private static String richiestaRecipient(int stato) throws Exception {
		String id = "W" + String.valueOf(100000000000000000L + GuiClient.id()).substring(1);
		GuiClient.update("INSERT INTO MNP_GESTIONE_RICHIESTA_REC (ID_RICHIESTA, STATO, TIPO_CLIENTE, MSISDN, CODICE_OPERATORE_DONATING, "
				+ "CODICE_OPERATORE_RECIPIENT, FLAG_ESP, IMSI, PROFILO_RETE) VALUES (?, ?, 'CO', '393330000012', 'OPIV', 'TIMG', 0, "
				+ "'222010000000012', 'PR1')", new Object[] { id, String.valueOf(stato) });
		return id;
	}

	private static String campo(String body, String nome) {
		String s = "name=\"" + nome + "\" value=\"";
		int i = body.indexOf(s);
		assertTrue(body, i >= 0);
		i += s.length();
		return body.substring(i, body.indexOf('"', i));
	}

	@Test
	public void simulaInvioAttivazione() throws Exception {
		GuiClient c = GuiClient.login("guiattgisp");
		String id = richiestaRecipient(10);
		c.multipart("FileUploadServlet", new String[] { "pageIGISP", "S", "cmbTipoProcessoGISP", "2", "inputFileGISP", id }, null, null,
				null);
		assertEquals(200, c.status);
		String b = c.body;
		assertTrue(b, b.indexOf("Simulazione invio attivazione GISP") >= 0);
		assertEquals("222010000000012", campo(b, "frmImsi"));
		assertEquals("PR1", campo(b, "frmProfilo"));
		assertEquals(id, campo(b, "frmTidHidden"));

		c.multipart("FileUploadServlet", new String[] { "pageInvioAttivazioneGisp", "S", "frmCasHidden", campo(b, "frmCasHidden"),
				"frmNomeRichiestaHidden", campo(b, "frmNomeRichiestaHidden"), "frmTidHidden", campo(b, "frmTidHidden"), "frmDataEspl",
				"18/12/2026", "frmImsi", campo(b, "frmImsi"), "frmNumTel", "3330000012", "frmProfilo", campo(b, "frmProfilo"),
				"frmInterna", "S" }, null, null, null);
		assertEquals(200, c.status);
		assertTrue(c.body, c.body.indexOf("Operazione eseguita correttamente.") >= 0);
		assertEquals("222010000000012 PR1 3330000012 S Y 1 0", GuiClient.value("SELECT IMSI || ' ' || PROFILO || ' ' || NUM_TEL || ' ' "
				+ "|| INTERNA || ' ' || FORZATURA_GUI || ' ' || DA_PROCESSARE || ' ' || DA_SCODARE FROM MNP_GISP_ATT_OUT WHERE TID = ?",
				new Object[] { id }));

		// a recipient request not waiting for the activation is refused
		c.multipart("FileUploadServlet", new String[] { "pageIGISP", "S", "cmbTipoProcessoGISP", "2", "inputFileGISP",
				richiestaRecipient(9) }, null, null, null);
		assertTrue(c.body, c.body.indexOf("Stato della richiesta non congruente con il processo.") >= 0);
	}
}
