package mnp.proxy.FromWTC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

import mnp.proxy.SvcTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;

import tim.infobus.data.IBData;
import tim.infobus.data.TID;

/**
 * J11: BIT records through the ServizioGWOloAsynch home (BITController.acquisisciDaBit). A record
 * of the wrong length is stored as a discard that is never notified (da_scodare 0); an unknown
 * shipping type is stored as "Tipo notifica sconosciuto".
 */
public class ServizioGWOloAsynchTest {

	@BeforeClass
	public static void setUp() throws Exception {
		SvcTestSupport.start();
	}

	private static IBData send(String tid, String record) throws Exception {
		Object o = new InitialContext().lookup("ServizioGWOloAsynch");
		ServizioGWOloAsynchHome home = (ServizioGWOloAsynchHome) PortableRemoteObject.narrow(o, ServizioGWOloAsynchHome.class);
		IBData in = new IBData("BIT", "attivazione", new TID(tid), 1, record.getBytes());
		IBData out = home.create().acquisisciDaBit(in);
		assertEquals(tid, out.getTID().toString());
		return out;
	}

	@Test
	public void shortRecordIsDiscardedWithoutNotification() throws Exception {
		String tid = "BITLEN" + SvcTestSupport.uid();
		send(tid, "01" + "3331234567");
		assertEquals("LUNGHEZZA RECORD ERRATA", SvcTestSupport.value(
				"SELECT CAUSALE_SCARTO FROM MNP_BIT_SCARTI_IN WHERE ID_RICHIESTA_INFOBUS = ?", new Object[] { tid }));
		assertEquals("0", String.valueOf(SvcTestSupport.value(
				"SELECT DA_SCODARE FROM MNP_BIT_SCARTI_IN WHERE ID_RICHIESTA_INFOBUS = ?", new Object[] { tid })));
		assertEquals(0, SvcTestSupport.count("SELECT COUNT(*) FROM MNP_BIT_IN_REC WHERE ID_RICHIESTA_INFOBUS = ?", new Object[] { tid }));
	}

	@Test
	public void unknownShippingTypeIsDiscarded() throws Exception {
		String tid = "BITTYP" + SvcTestSupport.uid();
		send(tid, "99" + "3331234567");
		assertEquals("Tipo notifica sconosciuto", SvcTestSupport.value(
				"SELECT CAUSALE_SCARTO FROM MNP_BIT_SCARTI_IN WHERE ID_RICHIESTA_INFOBUS = ?", new Object[] { tid }));
	}
}
