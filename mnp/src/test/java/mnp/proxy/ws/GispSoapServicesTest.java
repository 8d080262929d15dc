/*
 * Exercises the notification and cessation-outcome SOAP services through SvcTestSupport.postSoap.
 * Rejects are checked both in the reply text and in the discard tables. The accepted cessation is
 * followed through the virtual request history and the notification row with 20-second polls. Each
 * test keys its rows on a fresh uid, so the LIKE lookups on RECORD_SCARTATO find only that test's
 * discard.
 */
package mnp.proxy.ws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;

import mnp.proxy.SvcTestSupport;
import mnp.utility.Resources;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * NotifyGispEvent and EsitoCessMnp (SOAP from GISP): the format controllers' rejects come
 * back as CODICE_ACK KO with the discard reason, and the discard is stored. A cessation event (081)
 * for a virtual recipient request in a transition state is answered OK, stored, queued (90/6) and
 * consumed: the request moves from 8 to cessata (10) and the notification row is dequeued.
 */
public class GispSoapServicesTest {

	@BeforeClass
	public static void setUp() throws Exception {
		SvcTestSupport.start();
	}

	/**
	 * A null tipoEvento leaves the element out entirely, which is how the missing-mandatory-field
	 * case is built. The reply body is returned so the caller can look for the ack and the reason.
	 */
	private static String notify(String msisdn, String tipoEvento) throws Exception {
		String body = "<NotifyGispEventRequest xmlns=\"http://selvotec/SOA/NotifyGispEvent/2023-04-06\">"
				+ "<msisdn>" + msisdn + "</msisdn><sysdate>17-Dec-2026 10:00:00</sysdate>"
				+ (tipoEvento == null ? "" : "<tipoEvento>" + tipoEvento + "</tipoEvento>") + "</NotifyGispEventRequest>";
		SvcTestSupport.Reply r = SvcTestSupport.postSoap("/wsgisp/NotifyGispEvent", body, DbssPortInTest.HEADER.replace("BID", "B" + msisdn));
		assertEquals(r.body, 200, r.status);
		return r.body;
	}

	/**
	 * Returns the discard reason whose stored record contains the number anywhere.
	 */
	private static String scartoNotifica(String msisdn) throws Exception {
		return (String) SvcTestSupport.value("SELECT CAUSALE_SCARTO FROM MNP_GISP_SCARTO_NOTIFICA_IN WHERE RECORD_SCARTATO LIKE ?",
				new Object[] { "%" + msisdn + "%" });
	}

	/** Whether a log file of the services (LOG_PATH) holds the text. */
	private static boolean logged(String text) throws Exception {
		// Reads every regular file in the log directory in full and searches it for the text;
		// subfolders are skipped, and a missing directory gives false.
		File[] files = new File(Resources.getLogPath()).listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			if (files[i].isFile() && SvcTestSupport.read(new FileInputStream(files[i])).indexOf(text) >= 0) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void notifyGispEventRejects() throws Exception {
		String m1 = "333" + SvcTestSupport.uid();
		String r = notify(m1, null);
		assertTrue(r, r.indexOf("codiceAck>KO</") >= 0 && r.indexOf("CAMPO OBBLIGATORIO MANCANTE") >= 0);
		assertEquals("CAMPO OBBLIGATORIO MANCANTE", scartoNotifica(m1));
		// the qualified header is bound as the header type: the service logs its fields
		assertTrue(logged("getBusinessID = B" + m1));

		String m2 = "333" + SvcTestSupport.uid();
		// Event 099 is refused as a type, while event 083 below passes that check and is refused
		// only because no business request exists for the number.
		r = notify(m2, "099");
		assertTrue(r, r.indexOf("TIPO EVENTO NON VALIDO") >= 0);
		assertEquals("TIPO EVENTO NON VALIDO", scartoNotifica(m2));

		String m3 = "333" + SvcTestSupport.uid();
		r = notify(m3, "083");
		assertTrue(r, r.indexOf("codiceAck>KO</") >= 0);
		assertEquals("RICHIESTA NON PRESENTE SULLE TABELLE DI BUSINESS", scartoNotifica(m3));
	}

	@Test
	public void notifyGispEventCessationMovesVirtualRecipientToCessata() throws Exception {
		String m = "333" + SvcTestSupport.uid().substring(2);
		String id = "RV" + SvcTestSupport.uid() + "0000000";
		// Seeds a virtual recipient request in state 8 with MSISDN 39 plus the number that is
		// sent, because the notification carries the number without that prefix and must still
		// find this row.
		SvcTestSupport.update("INSERT INTO MNP_GEST_RICH_REC_VIRT (ID_RICHIESTA, STATO, MSISDN, TIPO_CLIENTE, CODICE_OPERATORE_RECIPIENT,"
				+ " CODICE_OPERATORE_DONATING, CODICE_PRE_POST_PAGATO, FLAG_ESP, RICHIESTAADHOC, BUSINESS_CONSUMER, FLAG_TC, DATA_CUT_OVER_CALC, DATARICEZIONERICHIESTA)"
				+ " VALUES (?, 8, ?, 'CO', 'NOVE', 'TIMG', 'PRP', 0, 0, 0, 'N', SYSDATE, SYSDATE)", new Object[] { id, "39" + m });
		String r = notify(m, "081");
		assertTrue(r, r.indexOf("codiceAck>OK</") >= 0);
		// The accepted notification is stored under the request id it matched, together with its
		// event type.
		assertEquals(1, SvcTestSupport.count("SELECT COUNT(*) FROM MNP_GISP_NOTIFICA_IN WHERE ID_RICHIESTA = ? AND TIPO_EVENTO = '081'",
				new Object[] { id }));
		// 8 -> 10 (cessata); the GISP activation request that follows may already have moved it on to 11
		assertEquals(1, SvcTestSupport.awaitCount("SELECT COUNT(*) FROM MNP_STORICO_RICH_REC_VIRT WHERE ID_RICHIESTA = ? AND STATO_DA = 8"
				+ " AND STATO_A = 10", new Object[] { id }, 1, 20000));
		// DA_SCODARE reaching 0 shows that the queued notification was consumed.
		assertEquals("0", String.valueOf(SvcTestSupport.awaitValue("SELECT DA_SCODARE FROM MNP_GISP_NOTIFICA_IN WHERE ID_RICHIESTA = ?",
				new Object[] { id }, "0", 20000)));
	}

	@Test
	public void esitoCessMnpRejects() throws Exception {
		String id = "CR" + SvcTestSupport.uid();
		String body = "<EsitoCessMnpRequest xmlns=\"http://selvotec/SOA/EsitoCessMnp/2023-04-06\">"
				+ "<CODICE_RIPROPOSIZIONE>" + id + "</CODICE_RIPROPOSIZIONE><DATA_ESPLETAMENTO>17-Dec-2026 10:00:00</DATA_ESPLETAMENTO>"
				+ "<DESCRIZIONE_ESITO>ok</DESCRIZIONE_ESITO><DETTAGLIO_ESITO>ok</DETTAGLIO_ESITO><ESITO_CAS>0</ESITO_CAS>"
				+ "<NOME_RICHIESTA>DBC_DISATMNPG</NOME_RICHIESTA></EsitoCessMnpRequest>";
		// The CODICE_RIPROPOSIZIONE value matches no stored request, so the reply is KO with the
		// not-present reason.
		SvcTestSupport.Reply r = SvcTestSupport.postSoap("/wsgispesito/EsitoCessMnp", body, DbssPortInTest.HEADER);
		assertEquals(r.body, 200, r.status);
		assertTrue(r.body, r.body.indexOf("CODICE_ACK>KO</") >= 0);
		assertEquals("RICHIESTA NON PRESENTE SULLE TABELLE DI BUSINESS", SvcTestSupport.value(
				"SELECT CAUSALE_SCARTO FROM MNP_GISP_SCARTO_ATT_CESS_IN WHERE RECORD_SCARTATO LIKE ?", new Object[] { "%" + id + "%" }));

		// Removing NOME_RICHIESTA and appending N to the id produce a second, separate discard,
		// and the lookup on id plus N finds only that one. This request is sent without a header.
		String noName = body.replace("<NOME_RICHIESTA>DBC_DISATMNPG</NOME_RICHIESTA>", "").replace(id, id + "N");
		r = SvcTestSupport.postSoap("/wsgispesito/EsitoCessMnp", noName, null);
		assertTrue(r.body, r.body.indexOf("CODICE_ACK>KO</") >= 0);
		assertEquals("CAMPO OBBLIGATORIO MANCANTE", SvcTestSupport.value(
				"SELECT CAUSALE_SCARTO FROM MNP_GISP_SCARTO_ATT_CESS_IN WHERE RECORD_SCARTATO LIKE ?", new Object[] { "%" + id + "N%" }));
	}
}
