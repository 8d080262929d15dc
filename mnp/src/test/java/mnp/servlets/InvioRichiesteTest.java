package mnp.servlets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

/**
 * Manual send (Invio page, multipart to FileUploadServlet, then the confirmation): of the request ids in the
 * uploaded file only those of the process already sent to the recipient in a file of that type pass the check; on
 * confirmation a new donor presa in carico file is generated for them, stored in MNP_XML_OUT and, in FILE mode,
 * written to the user's sent folder.
 */
public class InvioRichiesteTest {

	@Test
	public void inviaPresaInCaricoDonor() throws Exception {
		GuiClient c = GuiClient.login("guiinvio");
		long n = GuiClient.id();
		String codice = "WIND" + String.valueOf(1000000000000L + n).substring(1), id = "WIND_" + codice;
		GuiClient.update("INSERT INTO MNP_GESTIONE_RICHIESTA (ID_RICHIESTA, STATO, MSISDN, CODICE_OPERATORE_DONATING, "
				+ "CODICE_OPERATORE_RECIPIENT, CODICE_OPERATORE_DON_EFF, CODICE_OPERATORE_REC_EFF, CODICE_RICHIESTA_RECIPIENT, "
				+ "TIPO_MESSAGGIO, COD_CONTROLLO_PRESAINCARICO) VALUES (?, 3, '393330000009', 'TIMG', 'WIND', 'TIMG', 'WIND', ?, 0, 9)", new Object[] { id, codice });
		String inviato = "TIMG20261201100000WIND" + String.valueOf(n % 100000);
		GuiClient.update("INSERT INTO MNP_XML_OUT (NOME_FILE, TIPO_FILE, DESTINATARIO, TIPO_PROCESSO, MITTENTE) "
				+ "VALUES (?, '5', 'WIND', 'D', 'TIMG')", new Object[] { inviato });
		GuiClient.update("INSERT INTO MNP_XML_RICHIESTA_OUT (ID_RICHIESTA, NOME_FILE) VALUES (?, ?)", new Object[] { id, inviato });
		// a request of the process never sent in a type 5 file, and an id that is not in the process
		String maiInviata = "GIN" + n;
		GuiClient.update("INSERT INTO MNP_GESTIONE_RICHIESTA (ID_RICHIESTA, STATO, CODICE_OPERATORE_DONATING, CODICE_OPERATORE_RECIPIENT) "
				+ "VALUES (?, 3, 'TIMG', 'WIND')", new Object[] { "WIND_" + maiInviata });

		c.multipart("FileUploadServlet", new String[] { "pageInvio", "S", "cmbTipoProcesso", "D", "cmbTipoFile", "5",
				"cmbDestinatario", "WIND", "selectRadio", "FILE" }, "inputFile", "richieste.txt", codice + "\r\n" + maiInviata
				+ "\r\nGIX" + n + "\r\n");
		assertEquals(200, c.status);
		String b = c.body;
		assertTrue(b, b.indexOf("Verifica richieste da inviare") >= 0);
		assertTrue(b, b.indexOf("Impossibile includere la richiesta") >= 0);
		assertTrue(b, b.indexOf("Richiesta non presente nel processo") >= 0);
		assertTrue(b, b.indexOf("btnIfoRich") >= 0);

		c.post("FileUploadServlet", new String[] { "btnIfoRich", "Conferma invio" });
		assertEquals(200, c.status);
		b = c.body;
		assertTrue(b, b.indexOf("Esito invio") >= 0);
		String riga = b.substring(b.indexOf("File generati</td><td>") + "File generati</td><td>".length());
		String generato = riga.substring(0, riga.indexOf('<'));
		assertTrue(b, generato.startsWith("TIMG") && generato.indexOf("WIND") == 18);
		assertEquals("5 WIND D", GuiClient.value("SELECT TIPO_FILE || ' ' || DESTINATARIO || ' ' || TIPO_PROCESSO FROM MNP_XML_OUT "
				+ "WHERE NOME_FILE = ?", new Object[] { generato }));
		assertEquals(id, GuiClient.value("SELECT ID_RICHIESTA FROM MNP_XML_RICHIESTA_OUT WHERE NOME_FILE = ?", new Object[] { generato }));
		assertTrue(new File("target/mnp/ca/inviati/guiinvio_" + generato + ".xml").isFile());
	}

	/** An accepted donor request already sent in a validation file is sent again in a new validation file. */
	@Test
	public void inviaValidazioneDonor() throws Exception {
		GuiClient c = GuiClient.login("guiinval");
		long n = GuiClient.id();
		String codice = "WIND" + String.valueOf(1000000000000L + n).substring(1), id = "WIND_" + codice;
		GuiClient.update("INSERT INTO MNP_GESTIONE_RICHIESTA (ID_RICHIESTA, STATO, MSISDN, CODICE_OPERATORE_DONATING, "
				+ "CODICE_OPERATORE_RECIPIENT, CODICE_OPERATORE_DON_EFF, CODICE_OPERATORE_REC_EFF, CODICE_RICHIESTA_RECIPIENT, FLAG_TC, "
				+ "DATA_VALIDAZIONE_MAX, DATA_CUT_OVER_CALC) VALUES (?, 7, '393330000010', 'TIMG', 'WIND', 'TIMG', 'WIND', ?, 'N', SYSDATE, "
				+ "TRUNC(SYSDATE) + 3)", new Object[] { id, codice });
		String inviato = "TIMG20261201110000WIND" + String.valueOf(n % 100000);
		GuiClient.update("INSERT INTO MNP_XML_OUT (NOME_FILE, TIPO_FILE, DESTINATARIO, TIPO_PROCESSO, MITTENTE) "
				+ "VALUES (?, '2', 'WIND', 'D', 'TIMG')", new Object[] { inviato });
		GuiClient.update("INSERT INTO MNP_XML_RICHIESTA_OUT (ID_RICHIESTA, NOME_FILE) VALUES (?, ?)", new Object[] { id, inviato });

		c.multipart("FileUploadServlet", new String[] { "pageInvio", "S", "cmbTipoProcesso", "D", "cmbTipoFile", "2",
				"cmbDestinatario", "WIND", "selectRadio", "FILE" }, "inputFile", "richieste.txt", codice + "\r\n");
		assertEquals(200, c.status);
		assertTrue(c.body, c.body.indexOf("btnIfoRich") >= 0);
		String b = c.post("FileUploadServlet", new String[] { "btnIfoRich", "Conferma invio" });
		assertEquals(200, c.status);
		String riga = b.substring(b.indexOf("File generati</td><td>") + "File generati</td><td>".length());
		String generato = riga.substring(0, riga.indexOf('<'));
		assertTrue(b, generato.startsWith("TIMG") && generato.indexOf("WIND") == 18);
		assertEquals("2 WIND D", GuiClient.value("SELECT TIPO_FILE || ' ' || DESTINATARIO || ' ' || TIPO_PROCESSO FROM MNP_XML_OUT "
				+ "WHERE NOME_FILE = ?", new Object[] { generato }));
		assertEquals(id, GuiClient.value("SELECT ID_RICHIESTA FROM MNP_XML_RICHIESTA_OUT WHERE NOME_FILE = ?", new Object[] { generato }));
		assertTrue(new File("target/mnp/ca/inviati/guiinval_" + generato + ".xml").isFile());
	}
}
