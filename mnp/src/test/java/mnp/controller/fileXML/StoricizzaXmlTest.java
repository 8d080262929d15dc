/*
 * Checks that running StoricizzaXml over a donor validation file dated yesterday, still at
 * DA_INVIARE 3 and sent once, moves it from MNP_XML_OUT to MNP_XML_OUT_FP and sets its request
 * back to DA_INVIARE 1. The test first commits three linked rows: the request, the outbound file,
 * and the file's request record carrying the validation XML. It then runs the process as the
 * crontab does and reads the outcome back on fresh connections.
 */
package mnp.controller.fileXML;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import mnp.crontab.CrontabTestSupport;

import org.junit.Test;

/**
 * StoricizzaXml (SX): a donor validation file of yesterday left without a positive ack (DA_INVIARE 3) moves
 * into history (MNP_XML_OUT_FP with its rebuilt XML), leaves MNP_XML_OUT, and its request is flagged to send again.
 */
public class StoricizzaXmlTest extends CrontabTestSupport {

	/** A valid validation record (as the XSD wants it) for the given number. */
	public static String validazione(String msisdn) {
		return "<VALIDAZIONE><TIPO_MESSAGGIO>2</TIPO_MESSAGGIO><CODICE_OPERATORE_RECIPIENT>WIND"
				+ "</CODICE_OPERATORE_RECIPIENT><CODICE_OPERATORE_DONATING>TIMG</CODICE_OPERATORE_DONATING><CODICE_RICHIESTA_RECIPIENT>"
				+ "WIND000000000001</CODICE_RICHIESTA_RECIPIENT><MSISDN>" + msisdn + "</MSISDN><STATO_RICHIESTA_NOTIFICA>1"
				+ "</STATO_RICHIESTA_NOTIFICA><CODICE_MOTIVO_RIFIUTO><List_of_Error><Codice>3</Codice></List_of_Error>"
				+ "</CODICE_MOTIVO_RIFIUTO><DATA_CUT_OVER>2026-12-21</DATA_CUT_OVER><FLAG_TRASFERIMENTO_CREDITO>N"
				+ "</FLAG_TRASFERIMENTO_CREDITO></VALIDAZIONE>";
	}

	@Test
	public void fileSenzaAckPositivoStoricizzato() throws Exception {
		// Keeps ID_FILE to at most five digits, e.g. 1234560007 gives 60007; the same id goes into
		// the file name, the ID_FILE column and the HEADER.
		String id = String.valueOf(uniqueNumber() % 100000);
		String nome = "TIMG20261216100000WIND" + id + "SX";
		String richiesta = uid("SX");
		String numero = msisdn();
		// DA_INVIARE starts at 0, so the 1 checked at the end can only come from the process.
		update("INSERT INTO MNP_GESTIONE_RICHIESTA (ID_RICHIESTA, STATO, MSISDN, DA_INVIARE) VALUES (?, 3, ?, 0)", richiesta,
				"39" + uniqueNumber());
		// DATA, DATA_INVIO and DATA_ULTIMO_INVIO are TRUNC(SYSDATE) - 1, so the file counts as
		// yesterday's; DATA_EFF is one hour after that (1/24 of a day).
		update("INSERT INTO MNP_XML_OUT (NOME_FILE, TIPO_FILE, DESTINATARIO, TIPO_PROCESSO, DATA, ORA, MITTENTE, ID_FILE,"
				+ " HEADER, DATA_INVIO, DATA_EFF, DATA_ULTIMO_INVIO, CANALE_ALTERNATIVO, DA_INVIARE, NUMERO_INVII,"
				+ " NUMERO_INVII_ALTERNATIVO) VALUES (?, '2', 'WIND', 'D', TRUNC(SYSDATE) - 1, '10:00:00', 'TIMG', ?, ?,"
				+ " TRUNC(SYSDATE) - 1, TRUNC(SYSDATE) - 1 + 1/24, TRUNC(SYSDATE) - 1, 0, 3, 1, 0)", nome, id,
				"<FILENAME><MITTENTE>TIMG</MITTENTE><DATA>2026-12-16</DATA><ORA>10:00:00</ORA><DESTINATARIO>WIND</DESTINATARIO>"
						+ "<ID_FILE>" + id + "</ID_FILE></FILENAME>");
		// NOME_FILE ties the request to the file, and RICHIESTAXML carries numero, the number
		// looked for in the rebuilt XML.
		update("INSERT INTO MNP_XML_RICHIESTA_OUT (ID_RICHIESTA, NOME_FILE, RICHIESTAXML, ID_PROG) VALUES (?, ?, ?, ?)", richiesta,
				nome, validazione(numero),
				uniqueNumber());

		run("mnp.controller.fileXML.StoricizzaXml");

		assertEquals(0, count("SELECT COUNT(*) FROM MNP_XML_OUT WHERE NOME_FILE = ?", nome));
		assertEquals(1, count("SELECT COUNT(*) FROM MNP_XML_OUT_FP WHERE NOME_FILE = ?", nome));
		// String.valueOf turns a missing row into "null", so the next assertion fails and shows
		// the value instead of throwing.
		String xml = String.valueOf(value("SELECT XML_DATA FROM MNP_XML_OUT_FP WHERE NOME_FILE = ?", nome));
		assertTrue(xml, xml.contains(numero));
		// Here count() returns the DA_INVIARE value itself, not a row count.
		assertEquals("request to send again", 1, count("SELECT DA_INVIARE FROM MNP_GESTIONE_RICHIESTA WHERE ID_RICHIESTA = ?",
				richiesta));
	}
}
