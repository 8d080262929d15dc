/*
 * Drives the port-in SOAP endpoint end to end. Each test builds a request body, posts it with
 * SvcTestSupport.postSoap, requires HTTP 200, and then reads the resulting rows back through the
 * same helper's SQL methods. Every test makes its ORDER_ITEM_ID from a two-letter prefix plus
 * SvcTestSupport.uid(), and every query filters on that id, so it sees only that test's rows. The
 * asynchronous results, the dequeue flag and the reply file, are polled for up to 20 seconds
 * rather than read once.
 */
package mnp.proxy.ws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.File;
import java.io.FileInputStream;

import mnp.proxy.SvcTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * portIn (SOAP from DBSS, DBSSController.acquisisciDaDbss): an unknown shipping type is stored
 * as a discard that is not notified; an activation that fails the format checks is stored as a
 * discard, dequeued and sent back to DBSS (portInResult at the DBSS stand-in). A valid activation is
 * stored in MNP_DBSS_IN_REC, queued (200/1) and consumed: a recipient request is created and its id
 * written on the row.
 */
public class DbssPortInTest {

	/**
	 * Starts the shared services once before any test runs, because every test posts to them and
	 * reads their tables.
	 */
	@BeforeClass
	public static void setUp() throws Exception {
		SvcTestSupport.start();
	}

	/**
	 * Callers replace the BID placeholder with a per-test business id so the stored header row can
	 * be matched back to the request; callers that do not check the header pass it unchanged or
	 * pass null.
	 */
	static final String HEADER = "<h:Header xmlns:h=\"http://ixdevex.it/SOA/SOAP/SOAPHeader\"><h:sourceSystem>DBSS</h:sourceSystem>"
			+ "<h:businessID>BID</h:businessID><h:messageID>M1</h:messageID><h:transactionID>T1</h:transactionID></h:Header>";

	/**
	 * Posts a minimal request with only the order id, shipping type, customer type and flags. Only
	 * the HTTP status is checked here; the caller reads the outcome from the tables.
	 */
	private static void portIn(String orderItemId, String tipoSpedizione) throws Exception {
		// no MSISDN and no donating operator: the activation fails the format checks
		String body = "<PortInRequest xmlns=\"http://selvotec/SOA/MobileNumberPortabilityMgmt/2015-05-11\">"
				+ "<ORDER_ITEM_ID>" + orderItemId + "</ORDER_ITEM_ID><TIPO_SPEDIZIONE>" + tipoSpedizione + "</TIPO_SPEDIZIONE>"
				+ "<COD_PRE_POST>PRE</COD_PRE_POST><FLAG_FURTO>N</FLAG_FURTO><FLAG_RIACCREDITO>N</FLAG_RIACCREDITO>"
				+ "<SEGMENT_CATEGORY>CONSUMER</SEGMENT_CATEGORY></PortInRequest>";
		SvcTestSupport.Reply r = SvcTestSupport.postSoap("/wsdbss/MobileNumberPortabilityMgmt", body, null);
		// Passing the reply body as the assertion message makes a failing status show what the
		// service answered.
		assertEquals(r.body, 200, r.status);
	}

	/**
	 * Builds a complete activation with shipping type 01, where n fills the service order, asset,
	 * both numbers, ICC id, client id, IMSI and request id. For example, with n = 123456 the OLO
	 * number is prefix 39347 followed by 123456, which the valid-activation test later matches as
	 * an MSISDN ending in 347123456.
	 */
	private static String activation(String id, String n) {
		return "<PortInRequest xmlns=\"http://selvotec/SOA/MobileNumberPortabilityMgmt/2015-05-11\">"
				+ "<ORDER_ITEM_ID>" + id + "</ORDER_ITEM_ID><TIPO_SPEDIZIONE>01</TIPO_SPEDIZIONE>"
				+ "<COD_SERVICE_ORDER>SO" + n + "</COD_SERVICE_ORDER><ASSET_USES>AU" + n + "</ASSET_USES>"
				+ "<DONATING_COD_OP>OPIV</DONATING_COD_OP><COD_PRE_POST>PRP</COD_PRE_POST>"
				+ "<SIMBA_PREFISSO_TIM>333</SIMBA_PREFISSO_TIM><SIMBA_NUMERO_TIM>" + n + "</SIMBA_NUMERO_TIM>"
				+ "<SIMBA_PREFISSO_OLO>39347</SIMBA_PREFISSO_OLO><SIMBA_NUMERO_OLO>" + n + "</SIMBA_NUMERO_OLO>"
				+ "<ICC_ID_OLO>8939100000" + n + "</ICC_ID_OLO><CLIENTE_INTESTATARIO_ID>CI" + n + "</CLIENTE_INTESTATARIO_ID>"
				+ "<COD_FIS_CLI_OLO>RSSMRA80A01H501U</COD_FIS_CLI_OLO><DATA_RICHIESTA>2026-12-16</DATA_RICHIESTA>"
				+ "<DATA_CUT_OVER>2026-12-28</DATA_CUT_OVER><OT_COD>C</OT_COD><NOME_CLIENTE_PF>MARIO</NOME_CLIENTE_PF><COGNOME_CLIENTE_PF>ROSSI</COGNOME_CLIENTE_PF>"
				+ "<SIMBA_IMSI_TIM>22201" + n + "00</SIMBA_IMSI_TIM><REQUEST_ID>RQ" + n + "</REQUEST_ID>"
				+ "<FLAG_FURTO>N</FLAG_FURTO><FLAG_RIACCREDITO>N</FLAG_RIACCREDITO>"
				+ "<SEGMENT_CATEGORY>CO</SEGMENT_CATEGORY></PortInRequest>";
	}

	@Test
	public void validActivationCreatesRecipientRequest() throws Exception {
		String id = "OV" + SvcTestSupport.uid();
		// n is a second uid without its first two characters, so each run sends its own numbers as
		// well as its own order id.
		String n = SvcTestSupport.uid().substring(2);
		// The business id becomes B plus the order id, which the header assertion below rebuilds
		// as DBSS|B plus the id.
		SvcTestSupport.Reply r = SvcTestSupport.postSoap("/wsdbss/MobileNumberPortabilityMgmt", activation(id, n), HEADER.replace("BID", "B" + id));
		assertEquals(r.body, 200, r.status);
		// the handler stores the qualified header and body fields
		assertEquals("DBSS|B" + id, SvcTestSupport.value("SELECT SOURCE_SYSTEM || '|' || BUSINESS_ID FROM MNP_DBSS_PORT_IN_HEADER"
				+ " WHERE ORDER_ITEM_ID = ?", new Object[] { id }));
		// Any discard reason stored for this id becomes the failure message, so an activation that
		// was rejected shows why it never reached MNP_DBSS_IN_REC.
		assertEquals(String.valueOf(SvcTestSupport.value("SELECT CAUSALE_SCARTO FROM MNP_DBSS_SCARTI_IN WHERE ORDER_ITEM_ID = ?",
				new Object[] { id })), 1, SvcTestSupport.count("SELECT COUNT(*) FROM MNP_DBSS_IN_REC WHERE ORDER_ITEM_ID = ?", new Object[] { id }));
		// ID_RICHIESTA is read only after DA_SCODARE has turned to 0, because the consumer writes
		// the recipient request id on the row.
		assertEquals("0", String.valueOf(SvcTestSupport.awaitValue("SELECT DA_SCODARE FROM MNP_DBSS_IN_REC WHERE ORDER_ITEM_ID = ?",
				new Object[] { id }, "0", 20000)));
		String idRichiesta = (String) SvcTestSupport.value("SELECT ID_RICHIESTA FROM MNP_DBSS_IN_REC WHERE ORDER_ITEM_ID = ?", new Object[] { id });
		assertNotNull(idRichiesta);
		// The recipient request must carry the OLO number; the leading wildcard accepts whatever
		// prefix comes before 347 plus n.
		assertEquals(1, SvcTestSupport.count("SELECT COUNT(*) FROM MNP_GESTIONE_RICHIESTA_REC WHERE ID_RICHIESTA = ? AND MSISDN LIKE ?",
				new Object[] { idRichiesta, "%347" + n }));
	}

	/** An activation without the donating operator is answered and stored as a discard with that reason. */
	@Test
	public void activationWithoutDonatingOperatorIsDiscarded() throws Exception {
		String id = "OD" + SvcTestSupport.uid();
		// Only the donating operator element is removed from an otherwise complete activation, so
		// the discard can be traced to that one field.
		String body = activation(id, SvcTestSupport.uid().substring(2)).replace("<DONATING_COD_OP>OPIV</DONATING_COD_OP>", "");
		SvcTestSupport.Reply r = SvcTestSupport.postSoap("/wsdbss/MobileNumberPortabilityMgmt", body, null);
		assertEquals(r.body, 200, r.status);
		assertEquals("CODICE OPERATORE DONATING NULLO", SvcTestSupport.value(
				"SELECT CAUSALE_SCARTO FROM MNP_DBSS_SCARTI_IN WHERE ORDER_ITEM_ID = ?", new Object[] { id }));
		// A discarded activation must not also leave a row in the inbound table.
		assertEquals(0, SvcTestSupport.count("SELECT COUNT(*) FROM MNP_DBSS_IN_REC WHERE ORDER_ITEM_ID = ?", new Object[] { id }));
	}

	@Test
	public void unknownShippingTypeIsDiscardedSilently() throws Exception {
		String id = "OI" + SvcTestSupport.uid();
		// This body also lacks an MSISDN and a donating operator, yet the expected reason is the
		// unknown type, so the shipping type decides the outcome before the format checks run.
		portIn(id, "02");
		assertEquals("Tipo notifica sconosciuto", SvcTestSupport.value(
				"SELECT CAUSALE_SCARTO FROM MNP_DBSS_SCARTI_IN WHERE RECORD_SCARTATO = ?", new Object[] { id }));
		// DA_SCODARE is read at once, with no wait, because a discard that is never notified is
		// expected to be stored with the flag already at 0.
		assertEquals("0", String.valueOf(SvcTestSupport.value(
				"SELECT DA_SCODARE FROM MNP_DBSS_SCARTI_IN WHERE RECORD_SCARTATO = ?", new Object[] { id })));
	}

	@Test
	public void incompleteActivationIsDiscardedForNotification() throws Exception {
		String id = "OA" + SvcTestSupport.uid();
		// Shipping type 01 with no MSISDN and no donating operator fails the format checks.
		portIn(id, "01");
		assertEquals(1, SvcTestSupport.count("SELECT COUNT(*) FROM MNP_DBSS_SCARTI_IN WHERE ORDER_ITEM_ID = ?", new Object[] { id }));
		assertEquals(0, SvcTestSupport.count("SELECT COUNT(*) FROM MNP_DBSS_IN_REC WHERE ORDER_ITEM_ID = ?", new Object[] { id }));
		// dequeued (200/13) and the reject sent back to DBSS as portInResult
		assertEquals("0", String.valueOf(SvcTestSupport.awaitValue("SELECT DA_SCODARE FROM MNP_DBSS_SCARTI_IN WHERE ORDER_ITEM_ID = ?",
				new Object[] { id }, "0", 20000)));
		// Reply files are looked for in the dbss folder under the mnp.stub.dir property, which
		// defaults to target/systems.
		File dir = new File(System.getProperty("mnp.stub.dir", "target/systems"), "dbss");
		long end = System.currentTimeMillis() + 20000;
		String found = null;
		// Polls every 200 ms for up to 20 seconds until a file ending in portInResult.xml contains
		// this order id. Reply files for other tests' ids are read and skipped.
		while (found == null && System.currentTimeMillis() < end) {
			File[] files = dir.listFiles();
			// listFiles returns null while the folder does not exist yet, and the loop treats that
			// as no match on this pass.
			for (int i = 0; files != null && i < files.length && found == null; i++) {
				if (files[i].getName().endsWith("portInResult.xml")) {
					String xml = SvcTestSupport.read(new FileInputStream(files[i]));
					if (xml.indexOf(id) >= 0) {
						found = xml;
					}
				}
			}
			if (found == null) {
				Thread.sleep(200);
			}
		}
		assertNotNull("no portInResult for " + id + " at the DBSS stand-in", found);
	}
}
