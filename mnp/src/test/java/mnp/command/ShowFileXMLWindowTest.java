/*
 * The test seeds a file row and its ACK outcome under one generated name, opens the popup for it
 * and checks the rebuilt XML, shown HTML-escaped. It then asks for a name with no row.
 */
package mnp.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import mnp.servlets.GuiClient;

import org.junit.Test;

/**
 * The XML file popup (ShowFileXMLWindow.do): an incoming ACK stored in MNP_XML_IN / MNP_XML_ACK_IN is rebuilt as
 * XML (stored header, ACK outcome); an unknown file gives the "not found" page.
 */
public class ShowFileXMLWindowTest {

	@Test
	public void mostraAckRicevuto() throws Exception {
		GuiClient c = GuiClient.login("guixml");
		// Taking the id modulo 100000 keeps ID_FILE to at most five digits and ties it to the file
		// name.
		String id = String.valueOf(GuiClient.id() % 100000);
		String nome = "OPIV20261217100000TIMG" + id + ".xml";
		GuiClient.update("INSERT INTO MNP_XML_IN (NOME_FILE, TIPO_FILE, DATA, ORA, MITTENTE, ID_FILE, DESTINATARIO, HEADER, "
				+ "DATA_EFF, CANALE_ALTERNATIVO) VALUES (?, '8', '2026-12-17', '10:00:00', 'OPIV', ?, 'TIMG', ?, SYSDATE, 0)",
				new Object[] { nome, id, "<FILENAME><ID_FILE>" + id + "</ID_FILE></FILENAME>" });
		GuiClient.update("INSERT INTO MNP_XML_ACK_IN (NOME_FILE, RISULTATO, ERR_MSG) VALUES (?, 'KO', 'ERRORE DI PROVA')",
				new Object[] { nome });

		// in_out 1 selects the incoming file, the side the rows were seeded in.
		c.get("ShowFileXMLWindow.do", new String[] { "nome_file", nome, "in_out", "1" });
		assertEquals(200, c.status);
		assertTrue(c.body, c.body.indexOf("File: " + nome) >= 0);
		assertTrue(c.body, c.body.indexOf("&lt;ID_FILE&gt;" + id + "&lt;/ID_FILE&gt;") >= 0);
		// The ACK outcome KO comes from MNP_XML_ACK_IN, not from the stored header.
		assertTrue(c.body, c.body.indexOf("&lt;RISULTATO&gt;KO&lt;/RISULTATO&gt;") >= 0);

		// Prefixing the name yields one with no stored row.
		c.get("ShowFileXMLWindow.do", new String[] { "nome_file", "NONESISTE" + nome, "in_out", "1" });
		assertEquals(200, c.status);
		assertTrue(c.body, c.body.indexOf("File non trovato.") >= 0);
	}
}
