/*
 * Each test puts a BytesMessage on one bean's JMS queue, then polls the database through
 * SvcTestSupport until the bean, working on its own thread, has written its row. The TID string
 * property is the key later queried as IDREQ_INFOBUS, except for GISP, which is matched on the
 * stored record text. Success tests wait in two stages: first for the stored row, then for its
 * DA_SCODARE to reach 0, and only then read the rows created from it. Each wait lasts at most 20
 * seconds.
 */
package mnp.proxy.jms;

import static org.junit.Assert.assertEquals;

import javax.jms.BytesMessage;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.naming.InitialContext;

import mnp.proxy.SvcTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Infobus deliveries to the message-driven beans (BytesMessage with SYSTEM, SERVICE, TID
 * on the queue each bean listens on). A record that does not parse is stored as a discard with the
 * Infobus TID (MSP, MSPCOOP credit transfer; MVNO porting-in) or its text (GISP outcome). A valid MSP
 * credit transfer for a virtual recipient request is stored, queued (60/6) and consumed: the credit
 * transfer request is created with the residual credit. A valid MVNO porting-in request is stored,
 * queued and consumed: a request is created for the AOM number and its id written on the row.
 */
public class InfobusAcqServiceTest {

	/**
	 * Runs once before any test, so the JNDI names, queues and the jdbc data source used below
	 * exist when the tests start.
	 */
	@BeforeClass
	public static void setUp() throws Exception {
		SvcTestSupport.start();
	}

	/**
	 * queue is a JNDI name such as jms/InfobusMSPQueue; the body is sent as UTF-8 bytes.
	 */
	static void send(String queue, String system, String service, String tid, String data) throws Exception {
		InitialContext ic = new InitialContext();
		QueueConnectionFactory f = (QueueConnectionFactory) ic.lookup("jms/ConnectionFactory");
		QueueConnection c = f.createQueueConnection();
		try {
			// Non-transacted with AUTO_ACKNOWLEDGE, so send hands the message over at once with no
			// commit; a transacted session would hide it from the bean until commit.
			QueueSession s = c.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
			QueueSender p = s.createSender((Queue) ic.lookup(queue));
			BytesMessage m = s.createBytesMessage();
			m.writeBytes(data.getBytes("UTF-8"));
			m.setStringProperty("SYSTEM", system);
			m.setStringProperty("SERVICE", service);
			m.setStringProperty("TID", tid);
			p.send(m);
		} finally {
			// Closing the connection also closes the session and sender made from it, on success
			// or failure.
			c.close();
		}
	}

	/**
	 * Builds a TID from the system name, e.g. "MSP" + "123456789", and sends an unclosed tag so
	 * the body cannot parse as XML.
	 */
	private static void assertDiscardByTid(String queue, String system, String service, String table) throws Exception {
		String tid = system + SvcTestSupport.uid();
		send(queue, system, service, tid, "<nonXml " + tid);
		// awaitCount stops at one row or more, and assertEquals then requires exactly one, so a
		// duplicate discard also fails; the table name is the failure message.
		assertEquals(table, 1, SvcTestSupport.awaitCount("SELECT COUNT(*) FROM " + table + " WHERE IDREQ_INFOBUS = ?",
				new Object[] { tid }, 1, 20000));
	}

	@Test
	public void mspCreditTransferCreatesTransferRequest() throws Exception {
		// Gives an 18-character request id: "RV", nine digits from uid, then "0000001".
		String id = "RV" + SvcTestSupport.uid() + "0000001";
		// The credit transfer refers to this virtual request through ID_RICHIESTA_DBC, so the
		// request row in state 8 is inserted before the message is sent.
		SvcTestSupport.update("INSERT INTO MNP_GEST_RICH_REC_VIRT (ID_RICHIESTA, STATO, MSISDN, TIPO_CLIENTE, CODICE_OPERATORE_RECIPIENT,"
				+ " CODICE_OPERATORE_DONATING, CODICE_PRE_POST_PAGATO, FLAG_ESP, RICHIESTAADHOC, BUSINESS_CONSUMER, FLAG_TC,"
				+ " DATA_CUT_OVER_CALC, DATARICEZIONERICHIESTA) VALUES (?, 8, ?, 'CO', 'NOVE', 'TIMG', 'PRP', 0, 0, 0, 'Y', SYSDATE, SYSDATE)",
				new Object[] { id, "39333" + SvcTestSupport.uid().substring(2) });
		String tid = "MSPTC" + SvcTestSupport.uid();
		send("jms/InfobusMSPQueue", "MSP", "notifyCreditTransferDonorTIM", tid, "<notifyCreditTransferDonorTIM><ID_RICHIESTA_DBC>" + id
				+ "</ID_RICHIESTA_DBC><TIPO_EVENTO>01</TIPO_EVENTO><IMPORTO_CREDITO_RESIDUO>12.5</IMPORTO_CREDITO_RESIDUO>"
				+ "</notifyCreditTransferDonorTIM>");
		assertEquals(1, SvcTestSupport.awaitCount("SELECT COUNT(*) FROM MNP_MSP_TC_IN WHERE IDREQ_INFOBUS = ?", new Object[] { tid }, 1, 20000));
		assertEquals("0", String.valueOf(SvcTestSupport.awaitValue("SELECT DA_SCODARE FROM MNP_MSP_TC_IN WHERE IDREQ_INFOBUS = ?",
				new Object[] { tid }, "0", 20000)));
		// Compared through String.valueOf, so the stored credit must print exactly as 12.5.
		assertEquals("12.5", String.valueOf(SvcTestSupport.value("SELECT CREDITO FROM MNP_GEST_RICH_REC_VIRT_TC WHERE ID_RICHIESTA = ?",
				new Object[] { id })));
	}

	@Test
	public void mvnoPortingInCreatesRequest() throws Exception {
		String tid = "MVNOPI" + SvcTestSupport.uid();
		// n is the last seven of nine uid digits; with prefix 347 and country code 39 the MSISDN
		// checked below is "39347" + n.
		String n = SvcTestSupport.uid().substring(2);
		String ora = new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date());
		send("jms/InfobusMVNOQueue", "MVNO", "requestPortingInRecipient", tid, "<MVNOToDbcPortingInRecipient><BUSINESS_ID>BI" + n
				+ "</BUSINESS_ID><TIPO_OPERAZIONE>ADN</TIPO_OPERAZIONE><DATA_RICHIESTA_OPERAZIONE>" + ora + "</DATA_RICHIESTA_OPERAZIONE>"
				+ "<CODICE_RECIPIENT>NOVE</CODICE_RECIPIENT><CODICE_DONATING>OPIV</CODICE_DONATING><PREFISSO_AOM>347</PREFISSO_AOM>"
				+ "<NUMERO_TELEFONO_AOM>" + n + "</NUMERO_TELEFONO_AOM><ICCID_AOM>8939100000" + n + "00</ICCID_AOM>"
				+ "<IMSI>22201" + n + "000</IMSI><TIPO_UTENZA>PRP</TIPO_UTENZA><NOME>MARIO</NOME><COGNOME>ROSSI</COGNOME>"
				+ "<CODICE_FISCALE>RSSMRA80A01H501U</CODICE_FISCALE><FLAG_PREVALIDAZIONE>N</FLAG_PREVALIDAZIONE><FLAG_FURTO>N</FLAG_FURTO>"
				+ "<PROGETTO_AD_HOC>N</PROGETTO_AD_HOC><FLAG_TRASFERIMENTO_CREDITO>N</FLAG_TRASFERIMENTO_CREDITO></MVNOToDbcPortingInRecipient>");
		// The failure message is the discard cause for this TID, or "null" when there is none, so
		// a rejected request shows why.
		assertEquals(String.valueOf(SvcTestSupport.value("SELECT CAUSALE_SCARTO FROM MNP_MVNO_SCARTO_PORTING_IN WHERE IDREQ_INFOBUS = ?",
				new Object[] { tid })), 1, SvcTestSupport.awaitCount("SELECT COUNT(*) FROM MNP_MVNO_PORTING_IN WHERE IDREQ_INFOBUS = ?",
				new Object[] { tid }, 1, 20000));
		assertEquals("0", String.valueOf(SvcTestSupport.awaitValue("SELECT DA_SCODARE FROM MNP_MVNO_PORTING_IN WHERE IDREQ_INFOBUS = ?",
				new Object[] { tid }, "0", 20000)));
		// The consumer writes the created request id on the porting-in row; the final count checks
		// it against the MSISDN.
		String idRichiesta = (String) SvcTestSupport.value("SELECT ID_RICHIESTA_DBC FROM MNP_MVNO_PORTING_IN WHERE IDREQ_INFOBUS = ?",
				new Object[] { tid });
		assertEquals(1, SvcTestSupport.count("SELECT COUNT(*) FROM MNP_GESTIONE_RICHIESTA_REC WHERE ID_RICHIESTA = ? AND MSISDN = ?",
				new Object[] { idRichiesta, "39347" + n }));
	}

	@Test
	public void mspCreditTransferThatDoesNotParseIsDiscarded() throws Exception {
		assertDiscardByTid("jms/InfobusMSPQueue", "MSP", "notifyCreditTransferDonorTIM", "MNP_MSP_SCARTO_TC_IN");
	}

	@Test
	public void mspCoopCreditTransferThatDoesNotParseIsDiscarded() throws Exception {
		assertDiscardByTid("jms/InfobusMSPCOOPQueue", "MSPCOOP", "notifyCreditTransferDonorESP", "MNP_MSPCOOP_SCARTO_TC_IN");
	}

	@Test
	public void mvnoPortingInThatDoesNotParseIsDiscarded() throws Exception {
		assertDiscardByTid("jms/InfobusMVNOQueue", "MVNO", "requestPortingInRecipient", "MNP_MVNO_SCARTO_PORTING_IN");
	}

	@Test
	public void gispOutcomeThatDoesNotParseIsDiscarded() throws Exception {
		String tid = "GISP" + SvcTestSupport.uid();
		send("jms/InfobusGISPQueue", "GISP", "esitoRichiesta", tid, "<nonXml " + tid);
		// The GISP discard is looked up by its stored text containing the TID, since no
		// IDREQ_INFOBUS column is queried here.
		assertEquals(1, SvcTestSupport.awaitCount("SELECT COUNT(*) FROM MNP_GISP_SCARTO_ATT_CESS_IN WHERE RECORD_SCARTATO LIKE ?",
				new Object[] { "%" + tid + "%" }, 1, 20000));
	}
}
