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
 * BIT records through the ServizioGWOloAsynch home (BITController.acquisisciDaBit). A record
 * of the wrong length is stored as a discard that is never notified (da_scodare 0); an unknown
 * shipping type is stored as "Tipo notifica sconosciuto". A valid 711-character activation is stored
 * in MNP_BIT_IN_REC, queued (22/1) and consumed: a business recipient request is created for the OLO
 * number, and its state (ACQUISITA) is sent back towards BIT.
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

	/** Left-aligned, blank-padded field of the fixed-width record. */
	private static String f(String v, int len) {
		StringBuffer sb = new StringBuffer(v);
		while (sb.length() < len) {
			sb.append(' ');
		}
		return sb.toString();
	}

	@Test
	public void validActivationCreatesRecipientRequest() throws Exception {
		String tid = "BITOK" + SvcTestSupport.uid();
		String n = SvcTestSupport.uid().substring(2);
		String record = f("01", 2) + f("SO" + n, 15) + f("AU" + n, 22) + f("OPIV", 4) + f("PRP", 3) + f("333", 3) + f(n, 10)
				+ f("39347", 5) + f(n, 10) + f("8939100000" + n, 30) + f("RSSMRA80A01H501U", 16) + f("", 3) + f("", 30)
				+ f("2026-12-16", 10) + f("CT" + n, 12) + f("C", 2) + f("MARIO", 20) + f("ROSSI", 50) + f("", 70)
				+ f("2026-12-28", 10) + f("22201" + n + "000", 15) + f("2026-12-16", 10) + f("BR" + n, 18) + f("", 1) + f("", 5)
				+ f("", 50) + f("", 10) + f("", 150) + f("", 10) + f("", 50) + f("", 50) + f("N", 1) + f("N", 1) + f("", 13);
		assertEquals(711, record.length());
		send(tid, record);
		assertEquals(String.valueOf(SvcTestSupport.value("SELECT CAUSALE_SCARTO FROM MNP_BIT_SCARTI_IN WHERE ID_RICHIESTA_INFOBUS = ?",
				new Object[] { tid })), 1, SvcTestSupport.count("SELECT COUNT(*) FROM MNP_BIT_IN_REC WHERE ID_RICHIESTA_INFOBUS = ?",
				new Object[] { tid }));
		assertEquals("0", String.valueOf(SvcTestSupport.awaitValue("SELECT DA_SCODARE FROM MNP_BIT_IN_REC WHERE ID_RICHIESTA_INFOBUS = ?",
				new Object[] { tid }, "0", 20000)));
		assertEquals("BU", SvcTestSupport.value("SELECT TIPO_CLIENTE FROM MNP_GESTIONE_RICHIESTA_REC WHERE MSISDN = ?",
				new Object[] { "39347" + n }));
		// the state change (ACQUISITA) is dequeued towards BIT (22/4); the RICHVALIDAZ row it writes on the BIT
		// connection is not seen here: that connection never commits and H2, unlike Oracle, rolls back on close
		assertEquals("0", String.valueOf(SvcTestSupport.awaitValue("SELECT MIN(DA_SCODARE) FROM MNP_BIT_OUT_REC WHERE ID_RICHIESTA_DBC = "
				+ "(SELECT ID_RICHIESTA FROM MNP_GESTIONE_RICHIESTA_REC WHERE MSISDN = ?) AND STATO_RICHIESTA = 'ACQUISITA'",
				new Object[] { "39347" + n }, "0", 20000)));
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
