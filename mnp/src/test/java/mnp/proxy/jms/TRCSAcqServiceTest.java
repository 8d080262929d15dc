/*
 * Each test writes a SOAP envelope as plain text to the TRCS inbound queue, then polls the MVNO
 * porting-in tables until the consumer has handled it. These messages carry no Infobus TID, so
 * rows are found by the business ID or by a marker inside the stored record. The class has no
 * setup method, so each test calls SvcTestSupport.start itself before sending. Both success tests
 * share one body and differ only in the text placed before the envelope.
 */
package mnp.proxy.jms;

import static org.junit.Assert.assertEquals;

import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.naming.InitialContext;

import mnp.proxy.SvcTestSupport;

import org.junit.Test;

/**
 * A TRCS porting-in request (SOAP-wrapped TextMessage on jms/MessageQueueTrcsIn, namespaces on the
 * envelope) reaches the MVNO porting-in handler as its Infobus twin does: stored, queued and a recipient
 * request created; one that does not parse is stored as a porting-in discard.
 */
public class TRCSAcqServiceTest {

	/**
	 * The queue name is fixed. The session is non-transacted with auto-acknowledge, so the message
	 * is delivered without a commit, and closing the connection in finally releases the session.
	 */
	private static void send(String soap) throws Exception {
		InitialContext ic = new InitialContext();
		QueueConnection c = ((QueueConnectionFactory) ic.lookup("jms/ConnectionFactory")).createQueueConnection();
		try {
			QueueSession s = c.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
			// A TextMessage with no string properties: everything the consumer needs is inside the
			// SOAP text.
			s.createSender((Queue) ic.lookup("jms/MessageQueueTrcsIn")).send(s.createTextMessage(soap));
		} finally {
			c.close();
		}
	}

	@Test
	public void portingInCreatesRequest() throws Exception {
		// An empty prolog makes the envelope the first text of the message.
		assertPortingInCreatesRequest("");
	}

	/** The same request preceded by an XML declaration is parsed and creates the request too. */
	@Test
	public void portingInWithXmlDeclarationCreatesRequest() throws Exception {
		assertPortingInCreatesRequest("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
	}

	/**
	 * prolog is prepended unchanged, so a declaration must come before the envelope's opening tag.
	 */
	private static void assertPortingInCreatesRequest(String prolog) throws Exception {
		SvcTestSupport.start();
		// The business ID is unique per run, e.g. "TRCSBI" plus nine digits, and is the only key
		// used to find this request's rows.
		String bi = "TRCSBI" + SvcTestSupport.uid();
		String n = SvcTestSupport.uid().substring(2);
		// One Date feeds both the date and the time, so the two fields describe the same instant
		// even across midnight.
		java.util.Date now = new java.util.Date();
		// All namespaces are declared on the envelope, and every body element uses a prefix; the
		// number is split into prefix 347 and n.
		send(prolog + "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:r=\"http://ixdevex.it/BSS/MVNO/NP-Request\""
				+ " xmlns:h=\"http://ixdevex.it/BSS/MVNO/NP-RequestHeaderTypes\" xmlns:c=\"http://ixdevex.it/BSS/MVNO/NP-RequestCustomTypes\""
				+ " xmlns:t=\"http://ixdevex.it/BSS/MVNO/CommonTypes\"><soapenv:Header/><soapenv:Body><r:RequestPortingInRecipientMessage>"
				+ "<r:Header><h:sourceSystem>MVNE</h:sourceSystem><h:businessID>" + bi + "</h:businessID><h:interactionDate><t:Date>"
				+ new java.text.SimpleDateFormat("yyyy-MM-dd").format(now) + "</t:Date><t:Time>" + new java.text.SimpleDateFormat("HH:mm:ss").format(now)
				+ "</t:Time></h:interactionDate></r:Header><r:NumberPortabilityCommand><c:description>MVNO_ATTIV</c:description>"
				+ "<c:RecipientServiceProvider><c:name>NOVE</c:name></c:RecipientServiceProvider><c:DonorServiceProvider><c:name>OPIV</c:name>"
				+ "</c:DonorServiceProvider><c:requiresPrevalidation>N</c:requiresPrevalidation><c:isAdHocProject>N</c:isAdHocProject>"
				+ "<c:routingNumber>382</c:routingNumber></r:NumberPortabilityCommand><r:MobilePhoneAccount><c:accountType>PRP</c:accountType>"
				+ "<c:OldSIM><c:ICCID>8939100000" + n + "00</c:ICCID></c:OldSIM><c:NewSIM><c:IMSI>22201" + n + "000</c:IMSI><c:isStolen>N</c:isStolen>"
				+ "</c:NewSIM><c:prefix>347</c:prefix><c:number>" + n + "</c:number><c:isCreditInTransfer>N</c:isCreditInTransfer></r:MobilePhoneAccount>"
				+ "<r:NetworkProfile><c:ID>P1</c:ID></r:NetworkProfile><r:Party><c:Individual><c:IndividualNameUsing><c:familyNames>ROSSI</c:familyNames>"
				+ "<c:givenNames>MARIO</c:givenNames></c:IndividualNameUsing><c:IndividualIdentifiedBy><c:FiscalCodeIdentification>"
				+ "<c:fiscalCode>RSSMRA80A01H501U</c:fiscalCode></c:FiscalCodeIdentification></c:IndividualIdentifiedBy></c:Individual></r:Party>"
				+ "</r:RequestPortingInRecipientMessage></soapenv:Body></soapenv:Envelope>");
		// The count requires business ID, ICCID, fiscal code and account type together, so each
		// must have been mapped from its SOAP field; the failure message is the discard cause
		// found for this business ID.
		assertEquals(String.valueOf(SvcTestSupport.value("SELECT CAUSALE_SCARTO FROM MNP_MVNO_SCARTO_PORTING_IN WHERE RECORD_SCARTATO LIKE ?",
				new Object[] { "%" + bi + "%" })), 1, SvcTestSupport.awaitCount("SELECT COUNT(*) FROM MNP_MVNO_PORTING_IN WHERE BUSINESS_ID = ?"
				+ " AND ICCID_AOM = ? AND CODICE_FISCALE = 'RSSMRA80A01H501U' AND TIPO_UTENZA = 'PRP'", new Object[] { bi, "8939100000" + n + "00" }, 1, 20000));
		// A DA_SCODARE of 0 is taken as the sign that the queued row was consumed.
		assertEquals("0", String.valueOf(SvcTestSupport.awaitValue("SELECT DA_SCODARE FROM MNP_MVNO_PORTING_IN WHERE BUSINESS_ID = ?",
				new Object[] { bi }, "0", 20000)));
		String idRichiesta = (String) SvcTestSupport.value("SELECT ID_RICHIESTA_DBC FROM MNP_MVNO_PORTING_IN WHERE BUSINESS_ID = ?",
				new Object[] { bi });
		// The created request must carry both the id written on the porting-in row and the MSISDN
		// "39347" + n.
		assertEquals(1, SvcTestSupport.count("SELECT COUNT(*) FROM MNP_GESTIONE_RICHIESTA_REC WHERE ID_RICHIESTA = ? AND MSISDN = ?",
				new Object[] { idRichiesta, "39347" + n }));
	}

	@Test
	public void portingInThatDoesNotParseIsDiscarded() throws Exception {
		SvcTestSupport.start();
		String marker = "TRCS" + SvcTestSupport.uid();
		// The request element and the nonChiuso element are never closed, so parsing fails; the
		// marker inside is later found in RECORD_SCARTATO through LIKE.
		String soap = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>"
				+ "<RequestPortingInRecipientMessage><nonChiuso>" + marker + "</soapenv:Body></soapenv:Envelope>";
		send(soap);
		assertEquals(1, SvcTestSupport.awaitCount("SELECT COUNT(*) FROM MNP_MVNO_SCARTO_PORTING_IN WHERE RECORD_SCARTATO LIKE ?",
				new Object[] { "%" + marker + "%" }, 1, 20000));
	}
}
