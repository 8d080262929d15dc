package mnp.servlets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Out-of-standard recovery (InvioRecuperiFuoriStandard page, multipart to FileUploadServlet): the uploaded
 * message (one XML record) is checked against its type and queued as a new TIMG file to the recipient in
 * MNP_XML_OUT and MNP_XML_RICHIESTA_OUT (donor process: the id carries the recipient prefix); a record that does
 * not fit the chosen type is refused and nothing is queued.
 */
public class RecuperoFuoriStandardTest {

	private static String validazione(String codice) {
		return "<VALIDAZIONE><TIPO_MESSAGGIO>2</TIPO_MESSAGGIO><CODICE_OPERATORE_RECIPIENT>WIND</CODICE_OPERATORE_RECIPIENT>"
				+ "<CODICE_OPERATORE_DONATING>TIMG</CODICE_OPERATORE_DONATING><CODICE_RICHIESTA_RECIPIENT>" + codice
				+ "</CODICE_RICHIESTA_RECIPIENT><MSISDN>393331234567</MSISDN><STATO_RICHIESTA_NOTIFICA>0</STATO_RICHIESTA_NOTIFICA>"
				+ "<DATA_CUT_OVER>2026-12-21</DATA_CUT_OVER><FLAG_TRASFERIMENTO_CREDITO>N</FLAG_TRASFERIMENTO_CREDITO></VALIDAZIONE>";
	}

	@Test
	public void recuperoValidazione() throws Exception {
		GuiClient c = GuiClient.login("guirecfs");
		// two requests one after the other: each is stored (committed) as soon as its page answers
		for (int i = 0; i < 2; i++) {
			String codice = "WIND" + String.valueOf(1000000000000L + GuiClient.id()).substring(1);
			String id = "WIND_" + codice;
			c.multipart("FileUploadServlet", new String[] { "pageRecFS", "S", "cmbTipoFile", "2", "cmbDestinatario", "WIND" }, "inputFile",
					"recupero.xml", validazione(codice) + "\r\n");
			assertEquals(200, c.status);
			assertTrue(c.body, c.body.indexOf("Operazione eseguita con successo") >= 0);
			String file = (String) GuiClient.committed("SELECT NOME_FILE FROM MNP_XML_RICHIESTA_OUT WHERE ID_RICHIESTA = ?", new Object[] { id });
			assertTrue(file, file != null && file.startsWith("TIMG") && file.indexOf("WIND") == 18);
			assertEquals("2 WIND D 1", GuiClient.committed("SELECT TIPO_FILE || ' ' || DESTINATARIO || ' ' || TIPO_PROCESSO || ' ' || "
					+ "DA_INVIARE FROM MNP_XML_OUT WHERE NOME_FILE = ?", new Object[] { file }));
		}

		// the same record sent as an activation does not fit its type
		String altro = "WIND" + String.valueOf(1000000000000L + GuiClient.id()).substring(1);
		c.multipart("FileUploadServlet", new String[] { "pageRecFS", "S", "cmbTipoFile", "1", "cmbDestinatario", "WIND" }, "inputFile",
				"recupero2.xml", validazione(altro) + "\r\n");
		assertEquals(200, c.status);
		assertTrue(c.body, c.body.indexOf("<td>KO</td>") >= 0);
		assertEquals("0", String.valueOf(GuiClient.value("SELECT COUNT(*) FROM MNP_XML_RICHIESTA_OUT WHERE ID_RICHIESTA IN (?, ?)",
				new Object[] { altro, "WIND_" + altro })));
	}

	/** A valid record followed by a blank line is accepted and queued like one without it. */
	@Test
	public void recuperoConRigaVuotaFinale() throws Exception {
		GuiClient c = GuiClient.login("guirecfs");
		String codice = "WIND" + String.valueOf(1000000000000L + GuiClient.id()).substring(1);
		c.multipart("FileUploadServlet", new String[] { "pageRecFS", "S", "cmbTipoFile", "2", "cmbDestinatario", "WIND" }, "inputFile",
				"recupero3.xml", validazione(codice) + "\r\n\r\n");
		assertEquals(200, c.status);
		assertTrue(c.body, c.body.indexOf("Operazione eseguita con successo") >= 0);
		String file = (String) GuiClient.committed("SELECT NOME_FILE FROM MNP_XML_RICHIESTA_OUT WHERE ID_RICHIESTA = ?", new Object[] { "WIND_" + codice });
		assertEquals("2 WIND D 1", GuiClient.committed("SELECT TIPO_FILE || ' ' || DESTINATARIO || ' ' || TIPO_PROCESSO || ' ' || "
				+ "DA_INVIARE FROM MNP_XML_OUT WHERE NOME_FILE = ?", new Object[] { file }));
	}
}
