package mnp.proxy.hzService;

import static org.junit.Assert.assertEquals;

import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

import mnp.proxy.SvcTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;

import tim.infobus.data.IBData;
import tim.infobus.data.TID;

/**
 * Home Zone requests over Infobus through the HZService home.
 */
public class HZServiceTest {

	@BeforeClass
	public static void setUp() throws Exception {
		SvcTestSupport.start();
	}

	static IBData call(String system, String tid, String xml) throws Exception {
		Object o = new InitialContext().lookup("HZService");
		HZService bean = ((HZServiceHome) PortableRemoteObject.narrow(o, HZServiceHome.class)).create();
		return bean.richiestaNPF2M(new IBData(system, "richiestaNPF2M", new TID(tid), 1, xml.getBytes("UTF-8")));
	}

	@Test
	public void bitRequestThatFailsTheFormatIsDiscarded() throws Exception {
		String tid = "HZ" + SvcTestSupport.uid();
		IBData r = call("BIT", tid, "<NotificaFromBIT/>");
		assertEquals(2, r.getApplicationRetCode());
		assertEquals(1, SvcTestSupport.count("SELECT COUNT(*) FROM HZ_BIT_SCARTI_IN WHERE ID_REQ_INFOBUS = ?", new Object[] { tid }));
	}
}
