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
 * Home Zone requests over Infobus through the HZService home: a valid BIT request of a known district is
 * taken in, one that fails the format is discarded.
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
	public void bitRequestOfAKnownDistrictIsTakenIn() throws Exception {
		String tid = "HZ" + SvcTestSupport.uid();
		String dac = new java.text.SimpleDateFormat("dd/MM/yyyy").format(new java.util.Date(System.currentTimeMillis() + 10L * 86400000));
		IBData r = call("BIT", tid, "<notificaFromBIT><ID_RICHIESTA_BIT>" + tid + "</ID_RICHIESTA_BIT><SUBSYS>BIT</SUBSYS>"
				+ "<TIPO_OPERAZIONE>1</TIPO_OPERAZIONE><MSISDN>39333" + SvcTestSupport.uid().substring(2) + "</MSISDN>"
				+ "<PREFISSO_DN>06</PREFISSO_DN><NUMERO_DN>" + SvcTestSupport.uid().substring(1) + "</NUMERO_DN><DAC>" + dac + "</DAC>"
				+ "<NOME_CLIENTE>MARIO</NOME_CLIENTE><COGNOME_CLIENTE>ROSSI</COGNOME_CLIENTE></notificaFromBIT>");
		// district 6 (prefix 06) is in the shipped routing table: taken in, not discarded
		assertEquals(1, r.getApplicationRetCode());
		assertEquals(1, SvcTestSupport.count("SELECT COUNT(*) FROM HZ_BIT_IN WHERE ID_REQ_INFOBUS = ?", new Object[] { tid }));
		assertEquals(0, SvcTestSupport.count("SELECT COUNT(*) FROM HZ_BIT_SCARTI_IN WHERE ID_REQ_INFOBUS = ?", new Object[] { tid }));
	}

	@Test
	public void bitRequestThatFailsTheFormatIsDiscarded() throws Exception {
		String tid = "HZ" + SvcTestSupport.uid();
		IBData r = call("BIT", tid, "<NotificaFromBIT/>");
		assertEquals(2, r.getApplicationRetCode());
		assertEquals(1, SvcTestSupport.count("SELECT COUNT(*) FROM HZ_BIT_SCARTI_IN WHERE ID_REQ_INFOBUS = ?", new Object[] { tid }));
	}

	/**
	 * A valid request from BIT is taken (reply 1), stored in HZ_BIT_IN and acquired from BIT's queue as a home-zone
	 * request in state 1 (HZ_GESTIONE_RICHIESTA, its id read from SEQ_RICHIESTA_HZ.NEXTVAL by the column name NEXTVAL).
	 */
	@Test
	public void bitRequestIsAcquired() throws Exception {
		if (SvcTestSupport.count("SELECT COUNT(*) FROM HZ_RGN_DISTRETTO_AGW WHERE DISTRETTO = '6'", null) == 0) {
			SvcTestSupport.update("INSERT INTO HZ_RGN_DISTRETTO_AGW (DISTRETTO, AGW, RGN) VALUES ('6', 1, 1)", null);
		}
		String tid = "HZ" + SvcTestSupport.uid();
		String numero = tid.substring(tid.length() - 8);
		IBData r = call("BIT", tid, "<notificaFromBIT><ID_RICHIESTA_BIT>" + tid + "</ID_RICHIESTA_BIT><SUBSYS>BIT</SUBSYS>"
				+ "<TIPO_OPERAZIONE>1</TIPO_OPERAZIONE><MSISDN>393331234567</MSISDN><PREFISSO_DN>06</PREFISSO_DN><NUMERO_DN>" + numero
				+ "</NUMERO_DN><COGNOME_CLIENTE>ROSSI</COGNOME_CLIENTE></notificaFromBIT>");
		assertEquals(1, r.getApplicationRetCode());
		assertEquals(1, SvcTestSupport.awaitCount("SELECT COUNT(*) FROM HZ_GESTIONE_RICHIESTA WHERE ID_REQ_INFOBUS = ? AND STATO = '1'",
				new Object[] { tid }, 1, 20000));
	}
}
