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
 * J13..J16: Infobus deliveries to the message-driven beans (BytesMessage with SYSTEM, SERVICE, TID
 * on the queue each bean listens on). A record that does not parse is stored as a discard with the
 * Infobus TID (MSP, MSPCOOP credit transfer; MVNO porting-in) or its text (GISP outcome).
 */
public class InfobusAcqServiceTest {

	@BeforeClass
	public static void setUp() throws Exception {
		SvcTestSupport.start();
	}

	static void send(String queue, String system, String service, String tid, String data) throws Exception {
		InitialContext ic = new InitialContext();
		QueueConnectionFactory f = (QueueConnectionFactory) ic.lookup("jms/ConnectionFactory");
		QueueConnection c = f.createQueueConnection();
		try {
			QueueSession s = c.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
			QueueSender p = s.createSender((Queue) ic.lookup(queue));
			BytesMessage m = s.createBytesMessage();
			m.writeBytes(data.getBytes("UTF-8"));
			m.setStringProperty("SYSTEM", system);
			m.setStringProperty("SERVICE", service);
			m.setStringProperty("TID", tid);
			p.send(m);
		} finally {
			c.close();
		}
	}

	private static void assertDiscardByTid(String queue, String system, String service, String table) throws Exception {
		String tid = system + SvcTestSupport.uid();
		send(queue, system, service, tid, "<nonXml " + tid);
		assertEquals(table, 1, SvcTestSupport.awaitCount("SELECT COUNT(*) FROM " + table + " WHERE IDREQ_INFOBUS = ?",
				new Object[] { tid }, 1, 20000));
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
		assertEquals(1, SvcTestSupport.awaitCount("SELECT COUNT(*) FROM MNP_GISP_SCARTO_ATT_CESS_IN WHERE RECORD_SCARTATO LIKE ?",
				new Object[] { "%" + tid + "%" }, 1, 20000));
	}
}
