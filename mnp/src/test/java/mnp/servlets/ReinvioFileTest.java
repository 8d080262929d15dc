/*
 * Rebuilds a sent outgoing file by hand and checks the resend. The test stores an outgoing file
 * row and its request row as already sent, then posts the Reinvia form in FILE mode. It expects an
 * OK outcome, a copy in the user's resent folder and the alternate-channel send count raised to 1.
 * A second post names a file with no stored row and expects the refusal text.
 */
package mnp.servlets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

/**
 * Resending a sent file by hand (Reinvia page, FileUploadServlet btnGenera): the stored outgoing file
 * (MNP_XML_OUT + MNP_XML_RICHIESTA_OUT) is rebuilt, validated again and, in FILE mode, written to the user's resent
 * folder; the alternate-channel send count goes up. A file that was never sent is refused.
 */
public class ReinvioFileTest {

	/**
	 * The record stored as RICHIESTAXML, with notification state 1 and one error code, which the
	 * servlet rebuilds and validates again on resend.
	 */
	private static final String VALIDAZIONE = "<VALIDAZIONE><TIPO_MESSAGGIO>2</TIPO_MESSAGGIO><CODICE_OPERATORE_RECIPIENT>WIND"
			+ "</CODICE_OPERATORE_RECIPIENT><CODICE_OPERATORE_DONATING>TIMG</CODICE_OPERATORE_DONATING><CODICE_RICHIESTA_RECIPIENT>"
			+ "WIND000000000001</CODICE_RICHIESTA_RECIPIENT><MSISDN>393331234567</MSISDN><STATO_RICHIESTA_NOTIFICA>1"
			+ "</STATO_RICHIESTA_NOTIFICA><CODICE_MOTIVO_RIFIUTO><List_of_Error><Codice>3</Codice></List_of_Error>"
			+ "</CODICE_MOTIVO_RIFIUTO><DATA_CUT_OVER>2026-12-21</DATA_CUT_OVER><FLAG_TRASFERIMENTO_CREDITO>N"
			+ "</FLAG_TRASFERIMENTO_CREDITO></VALIDAZIONE>";

	@Test
	public void reinviaFileComeFile() throws Exception {
		GuiClient c = GuiClient.login("guireinvio");
		// Taking id() modulo 100000 keeps the id to at most five digits, so an id() of 1234567
		// gives "34567" and the file name "TIMG20261217100000WIND34567"; the same id goes into
		// ID_FILE and the header.
		String id = String.valueOf(GuiClient.id() % 100000);
		String nome = "TIMG20261217100000WIND" + id;
		GuiClient.update("INSERT INTO MNP_XML_OUT (NOME_FILE, TIPO_FILE, DESTINATARIO, TIPO_PROCESSO, DATA, ORA, MITTENTE, ID_FILE, "
				+ "HEADER, DATA_INVIO, CANALE_ALTERNATIVO, DA_INVIARE) VALUES "
				+ "(?, '2', 'WIND', 'D', '2026-12-17', '10:00:00', 'TIMG', ?, ?, SYSDATE, 0, 0)", new Object[] { nome, id,
				"<FILENAME><MITTENTE>TIMG</MITTENTE><DATA>2026-12-17</DATA><ORA>10:00:00</ORA><DESTINATARIO>WIND</DESTINATARIO>"
						+ "<ID_FILE>" + id + "</ID_FILE></FILENAME>" });
		// The request row links to the file through NOME_FILE; ID_PROG takes a fresh id() call of
		// its own.
		GuiClient.update("INSERT INTO MNP_XML_RICHIESTA_OUT (ID_RICHIESTA, NOME_FILE, RICHIESTAXML, ID_PROG) VALUES (?, ?, ?, ?)",
				new Object[] { "GRI" + id, nome, VALIDAZIONE, new Long(GuiClient.id()) });

		c.post("FileUploadServlet", new String[] { "btnGenera", "Reinvia", "txtFile", nome, "selectRadio", "FILE" });
		assertEquals(200, c.status);
		assertTrue(c.body, c.body.indexOf("<td>Esito</td><td>OK</td>") >= 0);
		// The resent copy is named after the logged-in user, then an underscore, the file name and
		// ".xml".
		File rinviato = new File("target/mnp/ca/rinviati/guireinvio_" + nome + ".xml");
		assertTrue(rinviato.getPath(), rinviato.isFile());
		assertEquals("1", String.valueOf(GuiClient.value("SELECT NUMERO_INVII_ALTERNATIVO FROM MNP_XML_OUT WHERE NOME_FILE = ?",
				new Object[] { nome })));

		// No row exists under the "NONINVIATO" name, so the servlet finds nothing to resend.
		c.post("FileUploadServlet", new String[] { "btnGenera", "Reinvia", "txtFile", "NONINVIATO" + nome, "selectRadio", "FILE" });
		assertEquals(200, c.status);
		assertTrue(c.body, c.body.indexOf("Tipo File non gestito o file non inviato") >= 0);
	}
}
