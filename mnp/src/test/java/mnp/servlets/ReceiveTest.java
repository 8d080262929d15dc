/*
 * Each test drives the web application over HTTP with SvcTestSupport.postForm, asserts the status
 * of the reply, then checks what the receive left behind: ACKs caught by a local HTTP server in
 * the ACK test, database rows in the other tests. SvcTestSupport.start runs once before the tests,
 * and every helper used here relies on it. File names, header times and request ids are built from
 * a fresh SvcTestSupport.uid(), so each test matches only the ACK or rows of its own file.
 */
package mnp.servlets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import mnp.proxy.SvcTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

/**
 * Receive (AOM files from the OLO gateway, XMLController.acquisisciFileXML) and TestReceive
 * (validation only): a received activation file is acknowledged and the ACK reaches its OLO's URL
 * (OK, or ERROR for a file that fails the XSD); in a credit transfer file a message with an
 * unreadable amount does not stop the next one from closing its credit transfer;
 * missing parameters and unknown file types are refused with 406 and the unknown type is stored
 * as a discard (reason 10); an invalid file is refused by TestReceive.
 */
public class ReceiveTest {

	/**
	 * A complete acknowledge document with RISULTATO OK. It is the valid payload for TestReceive
	 * (tipofile 8) and the body of the refused /receive posts; removing its RISULTATO element
	 * gives the invalid case.
	 */
	static final String ACK = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><ACKNOWLEDGE><FILENAME><MITTENTE>WIND</MITTENTE>"
			+ "<DATA>2026-01-02</DATA><ORA>10:00:00</ORA><DESTINATARIO>TIMG</DESTINATARIO><ID_FILE>00001</ID_FILE></FILENAME>"
			+ "<TIPO_MESSAGGIO>1</TIPO_MESSAGGIO><RISULTATO>OK</RISULTATO></ACKNOWLEDGE>";

	@BeforeClass
	public static void setUp() throws Exception {
		SvcTestSupport.start();
	}

	@Test
	public void receivedFileIsAcknowledgedToTheOlo() throws Exception {
		BlockingQueue got = new LinkedBlockingQueue();
		// Port 0 lets the system choose a free port for the server standing in for the OLO.
		HttpServer olo = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		// The returned value is put back as the testUrl setting in the finally block, and the
		// server is stopped there, even when an assertion fails.
		String old = SvcTestSupport.startOlo(olo, got);
		try {
			// Prefixing 39333 to the uid without its first two characters gives an MSISDN unique
			// to this run.
			String ack = receive(got, "<MSISDN>39333" + SvcTestSupport.uid().substring(2) + "</MSISDN>");
			assertTrue(ack, ack.indexOf("<RISULTATO>OK</RISULTATO>") > 0);

			// a file that fails the XSD (no MSISDN) gets a negative ACK
			ack = receive(got, "");
			assertTrue(ack, ack.indexOf("<RISULTATO>ERROR</RISULTATO>") > 0);
		} finally {
			SvcTestSupport.setSetting("testUrl", old);
			olo.stop(0);
		}
	}

	/** Posts a WIND activation file to /receive; returns the ACK that reached WIND's URL for it. */
	private static String receive(BlockingQueue got, String msisdn) throws Exception {
		String uid = SvcTestSupport.uid();
		// The last four digits of the uid modulo 3600 become minutes and seconds, each zero-padded
		// to two digits. For example, 7265 gives 7265 % 3600 = 65, so ora is 11:01:05.
		int sec = Integer.parseInt(uid.substring(uid.length() - 4)) % 3600;
		String ora = "11:" + (sec / 60 < 10 ? "0" : "") + sec / 60 + ":" + (sec % 60 < 10 ? "0" : "") + sec % 60;
		// Together with ora, the last five uid digits identify this file's ACK among others
		// reaching the queue.
		String idFile = uid.substring(uid.length() - 5);
		// The name is sender, date, time without colons, receiver and id file, as in
		// WIND20261217110105TIMG plus idFile.
		String nome = "WIND20261217" + ora.replace(":", "") + "TIMG" + idFile;
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><LISTA_MNP_RECORD><FILENAME><MITTENTE>WIND</MITTENTE>"
				+ "<DATA>2026-12-17</DATA><ORA>" + ora + "</ORA><DESTINATARIO>TIMG</DESTINATARIO><ID_FILE>" + idFile
				+ "</ID_FILE></FILENAME><ATTIVAZIONE><TIPO_MESSAGGIO>1</TIPO_MESSAGGIO><CODICE_OPERATORE_RECIPIENT>WIND"
				+ "</CODICE_OPERATORE_RECIPIENT><CODICE_OPERATORE_DONATING>TIMG</CODICE_OPERATORE_DONATING>"
				+ "<CODICE_RICHIESTA_RECIPIENT>WIND000" + uid + "</CODICE_RICHIESTA_RECIPIENT>"
				+ msisdn + "<IMSI>222010000000001</IMSI><FLAG_TRASFERIMENTO_CREDITO>Y"
				+ "</FLAG_TRASFERIMENTO_CREDITO><ROUTING_NUMBER>382</ROUTING_NUMBER><PREVALIDAZIONE>N</PREVALIDAZIONE>"
				+ "<FURTO>N</FURTO></ATTIVAZIONE></LISTA_MNP_RECORD>";
		SvcTestSupport.Reply r = SvcTestSupport.postForm(SvcTestSupport.webUrl("/receive"),
				new String[] { "filename", nome, "filexml", xml, "tipofile", "1" });
		assertEquals(r.body, 200, r.status);

		// The queue is polled one second at a time until a 30 second deadline. Bodies without
		// tipofile=8, or whose ORA and ID_FILE do not match, are skipped.
		long end = System.currentTimeMillis() + 30000;
		while (System.currentTimeMillis() < end) {
			String body = (String) got.poll(1, TimeUnit.SECONDS);
			if (body != null && body.indexOf("tipofile=8") >= 0) {
				// The filexml value is cut up to &filename, so this relies on filexml preceding
				// filename in the posted body; it is then URL-decoded as UTF-8.
				String ack = URLDecoder.decode(body.substring(body.indexOf("filexml=") + 8, body.indexOf("&filename")), "UTF-8");
				if (ack.indexOf("<ORA>" + ora + "</ORA>") > 0 && ack.indexOf("<ID_FILE>" + idFile + "</ID_FILE>") > 0) {
					return ack;
				}
			}
		}
		// fail throws, so the return below is never reached.
		fail("no ACK of " + nome + " reached WIND's URL");
		return null;
	}

	@Test
	public void creditTransferWithABadAmountStillTakesTheNextMessage() throws Exception {
		String uid = SvcTestSupport.uid();
		String id = "100000000" + uid;
		SvcTestSupport.update("INSERT INTO MNP_GESTIONE_RICHIESTA_REC (ID_RICHIESTA, STATO, TIPO_CLIENTE, MSISDN, DA_INVIARE, "
				+ "CODICE_OPERATORE_DONATING, CODICE_OPERATORE_RECIPIENT, CODICE_OPERATORE_DON_EFF, CODICE_OPERATORE_REC_EFF, "
				+ "DATARICEZIONERICHIESTA, DATA_CUT_OVER_CALC, DATA_CUT_OVER, FLAG_TC, FLAG_ESP, SISTEMA_MITTENTE) VALUES (?, 9, 'CO', '3330000005', 0, "
				+ "'WIND', 'TIMG', 'WIND', 'TIMG', SYSDATE - 3, SYSDATE - 1, SYSDATE - 1, 'Y', 0, 'MSP')", new Object[] { id });
		// The request also needs its extension row.
		SvcTestSupport.update("INSERT INTO MNP_GESTIONE_RICHIESTA_REC_EXT (ID_RICHIESTA) VALUES (?)", new Object[] { id });
		int sec = Integer.parseInt(uid.substring(uid.length() - 4)) % 3600;
		String ora = "12:" + (sec / 60 < 10 ? "0" : "") + sec / 60 + ":" + (sec % 60 < 10 ? "0" : "") + sec % 60;
		String idFile = uid.substring(uid.length() - 5);
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><LISTA_MNP_RECORD><FILENAME><MITTENTE>WIND</MITTENTE>"
				+ "<DATA>2026-12-17</DATA><ORA>" + ora + "</ORA><DESTINATARIO>TIMG</DESTINATARIO><ID_FILE>" + idFile
				+ "</ID_FILE></FILENAME>" + tc("WTX" + uid, "12,50") + tc(id, "5.00") + "</LISTA_MNP_RECORD>";
		SvcTestSupport.Reply r = SvcTestSupport.postForm(SvcTestSupport.webUrl("/receive"), new String[] { "filename",
				"WIND20261217" + ora.replace(":", "") + "TIMG" + idFile, "filexml", xml, "tipofile", "10" });
		assertEquals(r.body, 200, r.status);
		// The check waits up to 30000 ms for the request's credit transfer row to reach state 7.
		assertEquals("7", String.valueOf(SvcTestSupport.awaitValue("SELECT STATO FROM MNP_GEST_RICH_REC_TC WHERE ID_RICHIESTA = ?",
				new Object[] { id }, "7", 30000)));
	}

	/**
	 * One credit transfer message in which only the recipient request code and the residual amount
	 * vary.
	 */
	private static String tc(String id, String importo) {
		return "<TRASFERIMENTOCREDITO><TIPO_MESSAGGIO>10</TIPO_MESSAGGIO><CODICE_OPERATORE_RECIPIENT>TIMG</CODICE_OPERATORE_RECIPIENT>"
				+ "<CODICE_OPERATORE_DONATING>WIND</CODICE_OPERATORE_DONATING><CODICE_RICHIESTA_RECIPIENT>" + id
				+ "</CODICE_RICHIESTA_RECIPIENT><MSISDN>393330000005</MSISDN><DATA_CUT_OVER>2026-12-16</DATA_CUT_OVER>"
				+ "<ORA_CUT_OVER>10:00</ORA_CUT_OVER><FLAG_TRASFERIMENTO_CREDITO>Y</FLAG_TRASFERIMENTO_CREDITO>"
				+ "<DATA_NOTIFICA_CREDITO>2026-12-17</DATA_NOTIFICA_CREDITO><ORA_NOTIFICA_CREDITO>11:00</ORA_NOTIFICA_CREDITO>"
				+ "<IMPORTO_CREDITO_RESIDUO>" + importo + "</IMPORTO_CREDITO_RESIDUO>"
				+ "<FLAG_VERIFICA_CREDITO_ANOMALO>N</FLAG_VERIFICA_CREDITO_ANOMALO></TRASFERIMENTOCREDITO>";
	}

	@Test
	public void receiveRefusesMissingParameterAndUnknownType() throws Exception {
		String nome = "WINDTIMG" + SvcTestSupport.uid() + ".xml";
		SvcTestSupport.Reply r = SvcTestSupport.postForm(SvcTestSupport.webUrl("/receive"),
				new String[] { "filename", nome, "filexml", ACK });
		// Without tipofile the post is refused with 406.
		assertEquals(406, r.status);

		r = SvcTestSupport.postForm(SvcTestSupport.webUrl("/receive"),
				new String[] { "filename", nome, "filexml", ACK, "tipofile", "XX" });
		assertEquals(406, r.status);
		// The unknown type is recorded as a discard with TIPO_FILE -10 and reason 10, found by
		// file name.
		assertEquals("10", String.valueOf(SvcTestSupport.value(
				"SELECT COD_SCARTO FROM MNP_XML_SCARTO WHERE NOME_FILE = ? AND TIPO_FILE = -10", new Object[] { nome })));
	}

	@Test
	public void testReceiveValidatesTheFile() throws Exception {
		SvcTestSupport.Reply r = SvcTestSupport.postForm(SvcTestSupport.webUrl("/TestReceive"),
				new String[] { "filename", "ok.xml", "filexml", ACK, "tipofile", "8" });
		assertEquals(r.body, 200, r.status);

		// Dropping RISULTATO keeps the document well formed but no longer valid, so TestReceive
		// answers 406.
		String invalid = ACK.replace("<RISULTATO>OK</RISULTATO>", "");
		r = SvcTestSupport.postForm(SvcTestSupport.webUrl("/TestReceive"),
				new String[] { "filename", "ko.xml", "filexml", invalid, "tipofile", "8" });
		assertEquals(406, r.status);
	}
}
