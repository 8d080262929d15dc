package mnp.proxy.FromWTC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

import mnp.proxy.SvcTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;

import tim.infobus.data.IBData;
import tim.infobus.data.TID;

/**
 * Synchronous recipient requests over Infobus through the ServizioGWOloSynch home
 * (ServizioGwOlo.processa_richiesta, routed by the subsystem in the first 10 characters). An MSC
 * request that fails the format check is stored as a discard and answered with a reply record. A
 * valid MSP (CRMC_FE) porting request is answered with code 00, stored in MNP_MSP_IN_REC, queued
 * and consumed: a recipient request is created for the AOM number. An MSC request of the wrong
 * length gets no reply from the consumer, so the call fails instead of returning the request.
 */
public class ServizioGWOloSynchTest {

	@BeforeClass
	public static void setUp() throws Exception {
		SvcTestSupport.start();
	}

	private static ServizioGWOloSynch bean() throws Exception {
		Object o = new InitialContext().lookup("ServizioGWOloSynch");
		return ((ServizioGWOloSynchHome) PortableRemoteObject.narrow(o, ServizioGWOloSynchHome.class)).create();
	}

	/** Left-aligned, blank-padded field of the fixed-width record. */
	private static String f(String v, int len) {
		StringBuffer sb = new StringBuffer(v);
		while (sb.length() < len) {
			sb.append(' ');
		}
		return sb.toString();
	}

	@Test
	public void validMspRequestIsAcceptedAndStored() throws Exception {
		String tid = "MSPOK" + SvcTestSupport.uid();
		String n = SvcTestSupport.uid().substring(2);
		String data = new java.text.SimpleDateFormat("yyyyMMddHHmmssSS").format(new java.util.Date()).substring(0, 16);
		// layout msp.msg.properties (418 characters)
		String record = f("CRMC_FE", 10) + f("N", 1) + f("OPIV", 4) + f("", 3) + f("", 10) + f("347", 3) + f(n, 10) + f("PRP", 3)
				+ f("N", 1) + f("8939100000" + n + "00", 19) + f("RSSMRA80A01H501U", 16) + f("", 11) + f("", 8) + f("ROSSI", 50)
				+ f("MARIO", 20) + f("", 70) + f("CI", 2) + f("AB" + n, 30) + f(data, 16) + f("ADN", 3) + f("3", 1)
				+ f("22201" + n + "000", 15) + f("", 10) + f("", 10) + f("", 50) + f("N", 1) + f("OR" + n, 15) + f("N", 1) + f("", 12)
				+ f("", 13);
		assertEquals(418, record.length());
		IBData r = bean().processa_richiesta(new IBData("CRMC_FE", "RICDNPRE", new TID(tid), 1, record.getBytes()));
		String reply = new String(r.getData());
		assertEquals(reply + " " + SvcTestSupport.value("SELECT ESITO FROM MNP_MSP_SCARTI_IN WHERE IDREQ_INFOBUS = ?",
				new Object[] { tid }), 1, SvcTestSupport.count("SELECT COUNT(*) FROM MNP_MSP_IN_REC WHERE IDREQUEST_INFOBUS = ?",
				new Object[] { tid }));
		// reply: TIM prefix and number, AOM prefix and number, outcome code
		assertTrue(reply, reply.endsWith("00") && reply.indexOf("347" + n) >= 0);
		assertEquals("0", String.valueOf(SvcTestSupport.awaitValue("SELECT DA_SCODARE FROM MNP_MSP_IN_REC WHERE IDREQUEST_INFOBUS = ?",
				new Object[] { tid }, "0", 20000)));
		assertEquals(1, SvcTestSupport.count("SELECT COUNT(*) FROM MNP_GESTIONE_RICHIESTA_REC WHERE MSISDN = ?", new Object[] { "39347" + n }));
	}

	@Test
	public void invalidMscRequestIsDiscardedAndAnswered() throws Exception {
		Object o = new InitialContext().lookup("ServizioGWOloSynch");
		ServizioGWOloSynch bean = ((ServizioGWOloSynchHome) PortableRemoteObject.narrow(o, ServizioGWOloSynchHome.class)).create();
		String tid = "SY" + SvcTestSupport.uid();
		// right length (msc.msg.length), fields blank
		StringBuffer sb = new StringBuffer("MSC       ");
		while (sb.length() < 421) {
			sb.append(' ');
		}
		String record = sb.toString();
		IBData r = bean.processa_richiesta(new IBData("MSC", "RICHATTIVAZIONE", new TID(tid), 1, record.getBytes()));
		assertFalse(new String(r.getData()), record.equals(new String(r.getData())));
		assertEquals(1, SvcTestSupport.count("SELECT COUNT(*) FROM MNP_MSC_SCARTI_IN WHERE IDREQ_INFOBUS = ?", new Object[] { tid }));
	}

	@Test
	public void mscRequestOfWrongLengthIsNotAnsweredWithItself() throws Exception {
		// the consumer leaves no reply for a record shorter than msc.msg.length: the call fails
		String record = "MSC       " + "3471234567";
		try {
			IBData r = bean().processa_richiesta(new IBData("MSC", "RICHATTIVAZIONE", new TID("SYL" + SvcTestSupport.uid()), 1,
					record.getBytes()));
			fail("answered with [" + new String(r.getData()) + "]");
		} catch (java.rmi.RemoteException expected) {
		}
	}
}
