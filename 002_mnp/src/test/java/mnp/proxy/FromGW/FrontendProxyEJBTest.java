package mnp.proxy.FromGW;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

import mnp.proxy.SvcTestSupport;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * J1: FENP files through the FrontendProxyEJB home (FenpController.acquisisciFileXml). A file
 * from a sender other than TLC is discarded with code 02: NoACK returned, ack and discard stored;
 * the same file again gets the stored ack back; outside the time window the file is refused.
 */
public class FrontendProxyEJBTest {

	private static String oldStart;
	private static String oldEnd;

	@BeforeClass
	public static void setUp() throws Exception {
		SvcTestSupport.start();
		oldStart = SvcTestSupport.setSetting("FENP_ORA_INIZIO_FINESTRA_TEMPORALE", "00:00:00");
		oldEnd = SvcTestSupport.setSetting("FENP_ORA_FINE_FINESTRA_TEMPORALE", "23:59:59");
	}

	@AfterClass
	public static void tearDown() throws Exception {
		SvcTestSupport.setSetting("FENP_ORA_INIZIO_FINESTRA_TEMPORALE", oldStart);
		SvcTestSupport.setSetting("FENP_ORA_FINE_FINESTRA_TEMPORALE", oldEnd);
	}

	private static FrontendProxyEJB bean() throws Exception {
		Object o = new InitialContext().lookup("ejb/FrontendProxyEJB");
		FrontendProxyEJBHome home = (FrontendProxyEJBHome) PortableRemoteObject.narrow(o, FrontendProxyEJBHome.class);
		return home.create();
	}

	@Test
	public void wrongSenderIsDiscardedWithNoAckAndRepeatGetsSameAck() throws Exception {
		String nome = "N_OLO_" + SvcTestSupport.uid() + ".xml";
		String ack = bean().handleFileIn("N", nome, "<ComunicazioneNP/>", "WIN");
		assertTrue(ack, ack.indexOf(nome) >= 0);
		assertTrue(ack, ack.toLowerCase().indexOf("noack") >= 0);
		assertEquals("02", SvcTestSupport.value("SELECT CODE FROM MNP_FENP_XML_ACK_IN WHERE NOME_FILE = ?", new Object[] { nome }));
		assertEquals(1, SvcTestSupport.count("SELECT COUNT(*) FROM MNP_FENP_XML_SCARTI_IN WHERE NOME_FILE = ?", new Object[] { nome }));

		String again = bean().handleFileIn("N", nome, "<ComunicazioneNP/>", "TLC");
		assertEquals(ack, again);
		assertEquals(1, SvcTestSupport.count("SELECT COUNT(*) FROM MNP_FENP_XML_ACK_IN WHERE NOME_FILE = ?", new Object[] { nome }));
	}

	@Test
	public void wrongTypeAndWrongNameGiveTheirCodes() throws Exception {
		String nome = "R_BAD_" + SvcTestSupport.uid() + ".xml";
		String ack = bean().handleFileIn("R", nome, "<ComunicazioneNP/>", "TLC");
		assertTrue(ack, ack.toLowerCase().indexOf("noack") >= 0);
		assertEquals("01", SvcTestSupport.value("SELECT CODE FROM MNP_FENP_XML_ACK_IN WHERE NOME_FILE = ?", new Object[] { nome }));
	}

	@Test
	public void fileOutsideTheWindowIsRefused() throws Exception {
		String nome = "N_WIN_" + SvcTestSupport.uid() + ".xml";
		SvcTestSupport.setSetting("FENP_ORA_INIZIO_FINESTRA_TEMPORALE", "00:00:00");
		SvcTestSupport.setSetting("FENP_ORA_FINE_FINESTRA_TEMPORALE", "00:00:00");
		try {
			bean().handleFileIn("N", nome, "<ComunicazioneNP/>", "TLC");
			fail("file accepted outside the window");
		} catch (Exception expected) {
			// refused
		} finally {
			SvcTestSupport.setSetting("FENP_ORA_FINE_FINESTRA_TEMPORALE", "23:59:59");
		}
		assertEquals(0, SvcTestSupport.count("SELECT COUNT(*) FROM MNP_FENP_XML_ACK_IN WHERE NOME_FILE = ?", new Object[] { nome }));
	}
}
