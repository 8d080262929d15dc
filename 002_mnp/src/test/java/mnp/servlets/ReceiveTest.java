package mnp.servlets;

import static org.junit.Assert.assertEquals;

import mnp.proxy.SvcTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Receive (AOM files from the OLO gateway, XMLController.acquisisciFileXML) and TestReceive
 * (validation only): missing parameters and unknown file types are refused with 406 and the
 * unknown type is stored as a discard (reason 10); an invalid file is refused by TestReceive.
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
