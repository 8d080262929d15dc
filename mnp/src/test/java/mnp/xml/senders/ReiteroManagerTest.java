/*
 * Checks ReiteroManager resending. file(int) inserts an MNP_XML_OUT row with DA_INVIARE 2, last
 * sent a day ago, and one MNP_XML_RICHIESTA_OUT record. The test makes one row with one send and
 * one with NUMERO_MAX_REINVII sends, runs ReiteroManager, and expects the XML queue to grow and
 * the first row's flag to leave 2.
 */
package mnp.xml.senders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import mnp.crontab.CrontabTestSupport;

import org.junit.Test;

/**
 * ReiteroManager (FI): a sent file still waiting for its ack (DA_INVIARE 2) past the resend interval is queued again
 * for sending and flagged 1; one that has reached the maximum number of sends stays as it is.
 */
public class ReiteroManagerTest extends CrontabTestSupport {

	private static String file(int invii) throws Exception {
		// The modulo keeps the id at five digits at most, for example 1234567 gives 34567. The
		// file name and the header's ID_FILE share this id.
		String id = String.valueOf(uniqueNumber() % 100000);
		String nome = "TIMG20261216090000WIND" + id + "RM";
		update("INSERT INTO MNP_XML_OUT (NOME_FILE, TIPO_FILE, DESTINATARIO, TIPO_PROCESSO, DATA, ORA, MITTENTE, ID_FILE,"
				+ " HEADER, DATA_INVIO, DATA_EFF, DATA_ULTIMO_INVIO, CANALE_ALTERNATIVO, DA_INVIARE, NUMERO_INVII,"
				+ " NUMERO_INVII_ALTERNATIVO) VALUES (?, '2', 'WIND', 'D', TRUNC(SYSDATE), '09:00:00', 'TIMG', ?, ?,"
				+ " SYSDATE - 1, SYSDATE, SYSDATE - 1, 0, 2, ?, 0)", nome, id,
				"<FILENAME><MITTENTE>TIMG</MITTENTE><DATA>2026-12-16</DATA><ORA>09:00:00</ORA><DESTINATARIO>WIND</DESTINATARIO>"
						+ "<ID_FILE>" + id + "</ID_FILE></FILENAME>", invii);
		update("INSERT INTO MNP_XML_RICHIESTA_OUT (ID_RICHIESTA, NOME_FILE, RICHIESTAXML, ID_PROG) VALUES (?, ?, ?, ?)",
				uid("RM"), nome, mnp.controller.fileXML.StoricizzaXmlTest.validazione(msisdn()), uniqueNumber());
		return nome;
	}

	@Test
	public void fileSenzaAckRiaccodato() throws Exception {
		String daReiterare = file(1);
		// A send count equal to the configured maximum puts this row at the limit, so it must be
		// left alone.
		String esaurito = file(Integer.parseInt(prop("NUMERO_MAX_REINVII").trim()));
		String coda = "jms/MessageQueueXML";
		long prima = enqueued(coda);

		run("mnp.xml.senders.ReiteroManager");

		// The queue count read before the run is the baseline; any value above it means at least
		// one file was queued again.
		assertTrue("queued again for sending", waitEnqueued(coda, prima) > prima);
		// The selected DA_INVIARE value itself is compared, so 2 means the row at the limit was
		// not touched.
		assertEquals(2, count("SELECT DA_INVIARE FROM MNP_XML_OUT WHERE NOME_FILE = ?", esaurito));
		assertTrue(count("SELECT DA_INVIARE FROM MNP_XML_OUT WHERE NOME_FILE = ?", daReiterare) != 2);
	}
}
