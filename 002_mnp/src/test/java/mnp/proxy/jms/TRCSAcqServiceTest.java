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
 * A TRCS porting-in request (SOAP-wrapped TextMessage on jms/MessageQueueTrcsIn) reaches the
 * MVNO porting-in handler; one that does not parse is stored as a porting-in discard.
 */
public class TRCSAcqServiceTest {

	@Test
	public void portingInThatDoesNotParseIsDiscarded() throws Exception {
		SvcTestSupport.start();
		String marker = "TRCS" + SvcTestSupport.uid();
		String soap = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>"
				+ "<RequestPortingInRecipientMessage><nonChiuso>" + marker + "</soapenv:Body></soapenv:Envelope>";
		InitialContext ic = new InitialContext();
		QueueConnection c = ((QueueConnectionFactory) ic.lookup("jms/ConnectionFactory")).createQueueConnection();
		try {
			QueueSession s = c.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
			s.createSender((Queue) ic.lookup("jms/MessageQueueTrcsIn")).send(s.createTextMessage(soap));
		} finally {
			c.close();
		}
		assertEquals(1, SvcTestSupport.awaitCount("SELECT COUNT(*) FROM MNP_MVNO_SCARTO_PORTING_IN WHERE RECORD_SCARTATO LIKE ?",
				new Object[] { "%" + marker + "%" }, 1, 20000));
	}
}
