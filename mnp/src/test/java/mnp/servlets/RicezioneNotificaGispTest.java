package mnp.servlets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Simulated receipt of a GISP notification (legacy pages through FileUploadServlet): a virtual donor request
 * waiting for the activation (state 10) opens the notification form with event 083 and the national MSISDN; the
 * form writes the forced MNP_GISP_NOTIFICA_IN record and queues it for the GISP controller, which moves the request
 * to EVASA. A request in another state is refused.
 */
public class RicezioneNotificaGispTest {

	private static String richiestaDonorVirtuale(int stato) throws Exception {
		String id = "DV" + String.valueOf(10000000000000000L + GuiClient.id()).substring(1);
		GuiClient.update("INSERT INTO MNP_GEST_RICH_DONOR_VIRT (ID_RICHIESTA, STATO, MSISDN, TIPO_CLIENTE, CODICE_OPERATORE_DONATING, "
				+ "CODICE_OPERATORE_RECIPIENT) VALUES (?, ?, '393330000013', 'CO', 'TIMG', 'OPIV')", new Object[] { id, new Integer(stato) });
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
	public void simulaNotificaAttivazione() throws Exception {
		GuiClient c = GuiClient.login("guinotgisp");
		String id = richiestaDonorVirtuale(10);
		c.multipart("FileUploadServlet", new String[] { "pageRGISP", "S", "cmbTipoProcessoGISP", "DONORVIRTMVNON", "inputFileGISP", id },
				null, null, null);
		assertEquals(200, c.status);
		String b = c.body;
		assertTrue(b, b.indexOf("Ricezione notifica GISP") >= 0);
		assertEquals("083", campo(b, "frmTipoEvento"));
		assertEquals("3330000013", campo(b, "frmMsisdn"));
		assertEquals(id, campo(b, "frmIdRichiestaHidden"));

		c.multipart("FileUploadServlet", new String[] { "pageNotificaGisp", "S", "frmSysDateHidden", campo(b, "frmSysDateHidden"),
				"frmIdRichiestaHidden", id, "frmTipoEvento", "083", "frmMsisdn", "3330000013" }, null, null, null);
		assertEquals(200, c.status);
		assertTrue(c.body, c.body.indexOf("Operazione eseguita correttamente.") >= 0);
		assertEquals("083 3330000013 Y", GuiClient.value("SELECT TIPO_EVENTO || ' ' || MSISDN || ' ' || FORZATURA_GUI "
				+ "FROM MNP_GISP_NOTIFICA_IN WHERE ID_RICHIESTA = ?", new Object[] { id }));
		// the queued notification is handled by the GISP controller: the activation moves the request to EVASA (11)
		String stato = null;
		for (long fine = System.currentTimeMillis() + 15000; System.currentTimeMillis() < fine && !"11".equals(stato);) {
			Thread.sleep(200);
			stato = String.valueOf(GuiClient.value("SELECT STATO FROM MNP_GEST_RICH_DONOR_VIRT WHERE ID_RICHIESTA = ?",
					new Object[] { id }));
		}
		assertEquals("11", stato);

		// a virtual donor request not waiting for the activation is refused
		c.multipart("FileUploadServlet", new String[] { "pageRGISP", "S", "cmbTipoProcessoGISP", "DONORVIRTMVNON", "inputFileGISP",
				richiestaDonorVirtuale(8) }, null, null, null);
		assertTrue(c.body, c.body.indexOf("Stato della richiesta non congruente con il processo.") >= 0);
	}
}
