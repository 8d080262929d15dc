package mnp.proxy.FromWTC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

import mnp.proxy.SvcTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;

import tim.infobus.data.IBData;
import tim.infobus.data.TID;

/**
 * J12: synchronous recipient requests over Infobus through the ServizioGWOloSynch home
 * (ServizioGwOlo.processa_richiesta, routed by the subsystem in the first 10 characters). An MSC
 * request that fails the format check is stored as a discard and answered with a reply record.
 */
public class ServizioGWOloSynchTest {

	@BeforeClass
	public static void setUp() throws Exception {
		SvcTestSupport.start();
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
}
