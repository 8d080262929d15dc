package mnp.servlets;

import static org.junit.Assert.assertEquals;

import mnp.proxy.SvcTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Receive (AOM files from the OLO gateway, XMLController.acquisisciFileXML) and TestReceive
 * (validation only): a received activation file is acknowledged and the ACK sent back to its OLO;
 * missing parameters and unknown file types are refused with 406 and the unknown type is stored
 * as a discard (reason 10); an invalid file is refused by TestReceive.
 */
public class ReceiveTest {

	static final String ACK = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><ACKNOWLEDGE><FILENAME><MITTENTE>WIND</MITTENTE>"
			+ "<DATA>2026-01-02</DATA><ORA>10:00:00</ORA><DESTINATARIO>TIMG</DESTINATARIO><ID_FILE>00001</ID_FILE></FILENAME>"
			+ "<TIPO_MESSAGGIO>1</TIPO_MESSAGGIO><RISULTATO>OK</RISULTATO></ACKNOWLEDGE>";

	@BeforeClass
	public static void setUp() throws Exception {
		SvcTestSupport.start();
	}

	@Test
	public void receivedFileIsAcknowledgedToTheOlo() throws Exception {
		String uid = SvcTestSupport.uid();
		int sec = Integer.parseInt(uid.substring(uid.length() - 4)) % 3600;
		String ora = "11:" + (sec / 60 < 10 ? "0" : "") + sec / 60 + ":" + (sec % 60 < 10 ? "0" : "") + sec % 60;
		String idFile = uid.substring(uid.length() - 5);
		String nome = "WIND20261217" + ora.replace(":", "") + "TIMG" + idFile;
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><LISTA_MNP_RECORD><FILENAME><MITTENTE>WIND</MITTENTE>"
				+ "<DATA>2026-12-17</DATA><ORA>" + ora + "</ORA><DESTINATARIO>TIMG</DESTINATARIO><ID_FILE>" + idFile
				+ "</ID_FILE></FILENAME><ATTIVAZIONE><TIPO_MESSAGGIO>1</TIPO_MESSAGGIO><CODICE_OPERATORE_RECIPIENT>WIND"
				+ "</CODICE_OPERATORE_RECIPIENT><CODICE_OPERATORE_DONATING>TIMG</CODICE_OPERATORE_DONATING>"
				+ "<CODICE_RICHIESTA_RECIPIENT>WIND000" + uid + "</CODICE_RICHIESTA_RECIPIENT>"
				+ "<MSISDN>39333" + uid.substring(2) + "</MSISDN><IMSI>222010000000001</IMSI><FLAG_TRASFERIMENTO_CREDITO>Y"
				+ "</FLAG_TRASFERIMENTO_CREDITO><ROUTING_NUMBER>382</ROUTING_NUMBER><PREVALIDAZIONE>N</PREVALIDAZIONE>"
				+ "<FURTO>N</FURTO></ATTIVAZIONE></LISTA_MNP_RECORD>";
		SvcTestSupport.Reply r = SvcTestSupport.postForm(SvcTestSupport.webUrl("/receive"),
				new String[] { "filename", nome, "filexml", xml, "tipofile", "1" });
		assertEquals(r.body, 200, r.status);

		// the ACK refers to the received file, is sent once and no longer waits to be sent
		String inviato = "SELECT X.DA_INVIARE || ' ' || X.NUMERO_INVII FROM MNP_XML_OUT X, MNP_XML_ACK_OUT A"
				+ " WHERE X.NOME_FILE = A.NOME_FILE AND A.NOME_FILE_RIFERITO = ?";
		assertEquals("0 1", String.valueOf(SvcTestSupport.awaitValue(inviato, new Object[] { nome }, "0 1", 30000)));
	}

	@Test
	public void receiveRefusesMissingParameterAndUnknownType() throws Exception {
		String nome = "WINDTIMG" + SvcTestSupport.uid() + ".xml";
		SvcTestSupport.Reply r = SvcTestSupport.postForm(SvcTestSupport.webUrl("/receive"),
				new String[] { "filename", nome, "filexml", ACK });
		assertEquals(406, r.status);

		r = SvcTestSupport.postForm(SvcTestSupport.webUrl("/receive"),
				new String[] { "filename", nome, "filexml", ACK, "tipofile", "XX" });
		assertEquals(406, r.status);
		assertEquals("10", String.valueOf(SvcTestSupport.value(
				"SELECT COD_SCARTO FROM MNP_XML_SCARTO WHERE NOME_FILE = ? AND TIPO_FILE = -10", new Object[] { nome })));
	}

	@Test
	public void testReceiveValidatesTheFile() throws Exception {
		SvcTestSupport.Reply r = SvcTestSupport.postForm(SvcTestSupport.webUrl("/TestReceive"),
				new String[] { "filename", "ok.xml", "filexml", ACK, "tipofile", "8" });
		assertEquals(r.body, 200, r.status);

		String invalid = ACK.replace("<RISULTATO>OK</RISULTATO>", "");
		r = SvcTestSupport.postForm(SvcTestSupport.webUrl("/TestReceive"),
				new String[] { "filename", "ko.xml", "filexml", invalid, "tipofile", "8" });
		assertEquals(406, r.status);
	}
}
