package mnp.servlets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mnp.systemcontroller.configuration.MNPController;

import org.junit.Test;

/**
 * Manual acquisition of an AOM file (Acquisisci page, multipart to FileUploadServlet): a valid activation file
 * is stored in MNP_XML_IN and its request acquired; a file whose name does not match its FILENAME header is
 * discarded (MNP_XML_SCARTO, code 3) and an invalid file is refused by validation.
 */
public class AcquisizioneFileTest {

	private static String file(String data, String ora, String idFile, String codice) {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><LISTA_MNP_RECORD><FILENAME><MITTENTE>WIND</MITTENTE><DATA>" + data
				+ "</DATA><ORA>" + ora + "</ORA><DESTINATARIO>TIMG</DESTINATARIO><ID_FILE>" + idFile + "</ID_FILE></FILENAME>"
				+ "<ATTIVAZIONE><TIPO_MESSAGGIO>1</TIPO_MESSAGGIO><CODICE_OPERATORE_RECIPIENT>WIND</CODICE_OPERATORE_RECIPIENT>"
				+ "<CODICE_OPERATORE_DONATING>TIMG</CODICE_OPERATORE_DONATING><CODICE_RICHIESTA_RECIPIENT>" + codice
				+ "</CODICE_RICHIESTA_RECIPIENT><MSISDN>393331234568</MSISDN><IMSI>222010000000001</IMSI>"
				+ "<FLAG_TRASFERIMENTO_CREDITO>Y</FLAG_TRASFERIMENTO_CREDITO><ROUTING_NUMBER>382</ROUTING_NUMBER>"
				+ "<PREVALIDAZIONE>N</PREVALIDAZIONE><FURTO>N</FURTO></ATTIVAZIONE></LISTA_MNP_RECORD>";
	}

	private static String acquisisci(GuiClient c, String nome, String xml) throws Exception {
		c.multipart("FileUploadServlet", new String[] { "pageAcquisisci", "S" }, "inputFile", nome, xml);
		assertEquals(200, c.status);
		assertTrue(c.body, c.body.indexOf("Esito acquisizione") >= 0);
		return c.body;
	}

	private static String due(int v) {
		return v < 10 ? "0" + v : String.valueOf(v);
	}

	@Test
	public void acquisisceFileAttivazione() throws Exception {
		GuiClient c = GuiClient.login("guiacq");
		long n = GuiClient.id();
		// a unique time of day and file id per run: the name carries them
		int sec = (int) (n % 86400);
		String hh = due(sec / 3600), mm = due(sec / 60 % 60), ss = due(sec % 60);
		String idFile = String.valueOf(100000 + n % 100000).substring(1);
		String nome = "WIND20261217" + hh + mm + ss + "TIMG" + idFile;
		String codice = "WIND" + String.valueOf(1000000000000L + n % 1000000000000L).substring(1);
		String b = acquisisci(c, nome + ".xml", file("2026-12-17", hh + ":" + mm + ":" + ss, idFile, codice));
		assertTrue(b, b.indexOf("<td>OK</td>") >= 0);
		// the outcome page shows the acquired file, not the object holding it
		assertTrue(b, b.indexOf("Validazione: OK") >= 0 && b.indexOf("&lt;CODICE_RICHIESTA_RECIPIENT&gt;" + codice) > 0);
		assertEquals("1", String.valueOf(GuiClient.value("SELECT COUNT(*) FROM MNP_XML_IN WHERE NOME_FILE = ?", new Object[] { nome })));
		assertEquals("1", String.valueOf(GuiClient.value("SELECT COUNT(*) FROM MNP_XML_RICHIESTA_IN WHERE NOME_FILE = ?",
				new Object[] { nome })));
		// the donor request is acquired (id: recipient operator + its request code)
		assertEquals("1", String.valueOf(GuiClient.value("SELECT COUNT(*) FROM MNP_GESTIONE_RICHIESTA WHERE ID_RICHIESTA = ?",
				new Object[] { "WIND_" + codice })));

		// the same content under a name that does not match its FILENAME: discarded with code 3
		String altro = "WIND20261217" + hh + mm + ss + "TIMG" + String.valueOf(100000 + (n + 1) % 100000).substring(1);
		b = acquisisci(c, altro + ".xml", file("2026-12-17", hh + ":" + mm + ":" + ss, idFile, codice));
		assertTrue(b, b.indexOf("Nome file XML non corrisponde al contenuto dell'oggetto FileName") >= 0);
		assertEquals("3", String.valueOf(GuiClient.value("SELECT COD_SCARTO FROM MNP_XML_SCARTO WHERE NOME_FILE = ?",
				new Object[] { altro })));

		// a file that fails validation (no MSISDN) is not acquired
		String terzo = "WIND20261217" + hh + mm + ss + "TIMG" + String.valueOf(100000 + (n + 2) % 100000).substring(1);
		b = acquisisci(c, terzo + ".xml", file("2026-12-17", hh + ":" + mm + ":" + ss, idFile, codice).replaceFirst(
				"<MSISDN>.*</MSISDN>", ""));
		assertTrue(b, b.indexOf("Errore durante la validazione del file") >= 0);
		assertEquals("0", String.valueOf(GuiClient.value("SELECT COUNT(*) FROM MNP_XML_IN WHERE NOME_FILE = ?", new Object[] { terzo })));
	}

	/** An accented surname in a file (UTF-8, as its header declares) is acquired as written. */
	@Test
	public void acquisisceCognomeAccentato() throws Exception {
		GuiClient c = GuiClient.login("guiacq");
		long n = GuiClient.id();
		int sec = (int) (n % 86400);
		String ora = due(sec / 3600) + ":" + due(sec / 60 % 60) + ":" + due(sec % 60);
		String idFile = String.valueOf(100000 + n % 100000).substring(1);
		String codice = "WIND" + String.valueOf(1000000000000L + n % 1000000000000L).substring(1);
		String xml = file("2026-12-19", ora, idFile, codice).replace("<IMSI>", "<COGNOME_CLIENTE>NICOL\u00d2</COGNOME_CLIENTE><IMSI>");
		// the multipart helper writes one byte per character: the file's bytes are those of its UTF-8 text
		String b = acquisisci(c, "WIND20261219" + ora.replace(":", "") + "TIMG" + idFile + ".xml",
				new String(xml.getBytes("UTF-8"), "ISO-8859-1"));
		assertTrue(b, b.indexOf("<td>OK</td>") >= 0);
		assertEquals("NICOL\u00d2", String.valueOf(GuiClient.value("SELECT COGNOME_CLIENTE FROM MNP_GESTIONE_RICHIESTA WHERE ID_RICHIESTA = ?",
				new Object[] { "WIND_" + codice })));
	}

	/**
	 * Files taken in by several operators at once (each acquisition one transaction over several connections) are
	 * each committed whole, and a change of master afterwards, twice, reaches every controller: comunicateMasterInstance
	 * arms the controllers one after the other and stops at the first failure, which it rethrows.
	 */
	@Test
	public void fileAcquisitiInsiemePoiCambioMaster() throws Exception {
		final List<String> richieste = Collections.synchronizedList(new ArrayList<String>());
		final List<Throwable> errori = Collections.synchronizedList(new ArrayList<Throwable>());
		Thread[] operatori = new Thread[3];
		for (int t = 0; t < operatori.length; t++) {
			operatori[t] = new Thread() {
				public void run() {
					try {
						GuiClient c = GuiClient.login("guiacq");
						for (int i = 0; i < 3; i++) {
							long n = GuiClient.id();
							int sec = (int) (n % 86400);
							String ora = due(sec / 3600) + ":" + due(sec / 60 % 60) + ":" + due(sec % 60);
							String idFile = String.valueOf(100000 + n % 100000).substring(1);
							String codice = "WIND" + String.valueOf(1000000000000L + n % 1000000000000L).substring(1);
							String b = acquisisci(c, "WIND20261218" + ora.replace(":", "") + "TIMG" + idFile + ".xml",
									file("2026-12-18", ora, idFile, codice));
							assertTrue(b, b.indexOf("<td>OK</td>") >= 0);
							richieste.add("WIND_" + codice);
						}
					} catch (Throwable e) {
						errori.add(e);
					}
				}
			};
			operatori[t].start();
		}
		for (int t = 0; t < operatori.length; t++)
			operatori[t].join();
		assertEquals(String.valueOf(errori), 0, errori.size());
		for (String id : richieste)
			assertEquals(id, "1", String.valueOf(GuiClient.committed("SELECT COUNT(*) FROM MNP_GESTIONE_RICHIESTA WHERE ID_RICHIESTA = ?",
					new Object[] { id })));
		for (int i = 0; i < 2; i++) {
			MNPController.getInstance().handleMasterNotificationChange(1);
			MNPController.getInstance().handleMasterNotificationChange(2);
		}
	}
}
