/*
 * Drives FrontendProxyEJB.handleFileIn through a home looked up by JNDI on each call, and checks
 * the returned ack text and the FENP tables. The class opens the FENP time window to the whole day
 * before the tests and puts the earlier settings back after them. The window test narrows the
 * window itself and reopens it in a finally block. Each test builds its file name from a unique
 * id, so rows stored by other runs do not match.
 */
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
 * FENP files through the FrontendProxyEJB home (FenpController.acquisisciFileXml). A file
 * from a sender other than TLC is discarded with code 02: NoACK returned, ack and discard stored;
 * the same file again gets the stored ack back; outside the time window the file is refused. A valid
 * type N file from TLC (one donating pre-notification) gets ACK 00, is stored with its request
 * (queued 31/2) and consumed: a home zone OLO cessation request for the directory number is created.
 */
public class FrontendProxyEJBTest {

	/**
	 * Values the two window settings had before setUp changed them; tearDown writes them back.
	 */
	private static String oldStart;
	private static String oldEnd;

	@BeforeClass
	public static void setUp() throws Exception {
		SvcTestSupport.start();
		// 00:00:00 to 23:59:59 covers the whole day, so the accepting tests do not depend on the
		// hour they run.
		oldStart = SvcTestSupport.setSetting("FENP_ORA_INIZIO_FINESTRA_TEMPORALE", "00:00:00");
		oldEnd = SvcTestSupport.setSetting("FENP_ORA_FINE_FINESTRA_TEMPORALE", "23:59:59");
	}

	@AfterClass
	public static void tearDown() throws Exception {
		SvcTestSupport.setSetting("FENP_ORA_INIZIO_FINESTRA_TEMPORALE", oldStart);
		SvcTestSupport.setSetting("FENP_ORA_FINE_FINESTRA_TEMPORALE", oldEnd);
	}

	/**
	 * Narrows the looked-up object to the home interface and creates a new bean from it on each
	 * call.
	 */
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

		// Same name again, now from sender TLC: the reply must equal the first ack, and
		// MNP_FENP_XML_ACK_IN must still hold one row for the name.
		String again = bean().handleFileIn("N", nome, "<ComunicazioneNP/>", "TLC");
		assertEquals(ack, again);
		assertEquals(1, SvcTestSupport.count("SELECT COUNT(*) FROM MNP_FENP_XML_ACK_IN WHERE NOME_FILE = ?", new Object[] { nome }));
	}

	@Test
	public void validFileIsAcknowledgedStoredAndCreatesCessationRequest() throws Exception {
		String u = SvcTestSupport.uid();
		String oggi = new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date());
		// The name carries today's date as yyyyMMdd and part of the unique id; dn reuses the id
		// too, so the cessation request found at the end belongs to this test.
		String nome = "N_NP_TLC_TIM_" + oggi + "_" + u.substring(4) + ".xml";
		String dn = "06" + u.substring(1);
		String xml = "<comunicazioneNP><richiesta><prenotifica_Donating><grpLv1><codiceOrdine>" + u + "</codiceOrdine>"
				+ "<dataOrdine>2026-12-10</dataOrdine><directoryNumber>" + dn + "</directoryNumber>"
				+ "<dataInvioMessaggio>2026-12-11</dataInvioMessaggio><identificativoOperatoreDonor>TLC</identificativoOperatoreDonor></grpLv1>"
				+ "<grpLv2><cognomeCliente_RagioneSociale>ROSSI</cognomeCliente_RagioneSociale><telefonoReferenteRichiedente>0612345</telefonoReferenteRichiedente>"
				+ "<emailReferenteRichiedente>a@b.it</emailReferenteRichiedente></grpLv2><grpLv3><codiceOpRecipient>OLO1</codiceOpRecipient>"
				+ "<dataAttesaConsegnaServizio>2026-12-30</dataAttesaConsegnaServizio></grpLv3><codiceSegreto>S1</codiceSegreto>"
				+ "</prenotifica_Donating></richiesta></comunicazioneNP>";
		String ack = bean().handleFileIn("N", nome, xml, "TLC");
		assertTrue(ack, ack.indexOf(nome) >= 0 && ack.toLowerCase().indexOf("noack") < 0);
		assertEquals("00", SvcTestSupport.value("SELECT CODE FROM MNP_FENP_XML_ACK_IN WHERE NOME_FILE = ?", new Object[] { nome }));
		assertEquals(1, SvcTestSupport.count("SELECT COUNT(*) FROM MNP_FENP_XML_IN WHERE NOME_FILE = ?", new Object[] { nome }));
		// The request row is consumed after handleFileIn returns, so the test waits up to 20000 ms
		// for DA_SCODARE to read "0" before looking for the cessation request.
		assertEquals("0", String.valueOf(SvcTestSupport.awaitValue("SELECT DA_SCODARE FROM MNP_FENP_XML_RICHIESTE_IN WHERE NOME_FILE = ? AND DN = ?",
				new Object[] { nome, dn }, "0", 20000)));
		assertEquals(1, SvcTestSupport.count("SELECT COUNT(*) FROM HZ_GEST_RICH_CESS_OLO WHERE DIRECTORY_NUMBER = ?", new Object[] { dn }));
	}

	@Test
	public void wrongTypeAndWrongNameGiveTheirCodes() throws Exception {
		// Type R with a name unlike the valid file's pattern gets a NoACK, stored with code 01.
		String nome = "R_BAD_" + SvcTestSupport.uid() + ".xml";
		String ack = bean().handleFileIn("R", nome, "<ComunicazioneNP/>", "TLC");
		assertTrue(ack, ack.toLowerCase().indexOf("noack") >= 0);
		assertEquals("01", SvcTestSupport.value("SELECT CODE FROM MNP_FENP_XML_ACK_IN WHERE NOME_FILE = ?", new Object[] { nome }));
	}

	@Test
	public void fileOutsideTheWindowIsRefused() throws Exception {
		String nome = "N_WIN_" + SvcTestSupport.uid() + ".xml";
		// Equal start and end times leave no window, so any hour the test runs is outside it.
		SvcTestSupport.setSetting("FENP_ORA_INIZIO_FINESTRA_TEMPORALE", "00:00:00");
		SvcTestSupport.setSetting("FENP_ORA_FINE_FINESTRA_TEMPORALE", "00:00:00");
		try {
			bean().handleFileIn("N", nome, "<ComunicazioneNP/>", "TLC");
			fail("file accepted outside the window");
		} catch (Exception expected) {
			// refused
		} finally {
			// Only the end is restored, because the start is already the 00:00:00 that setUp set.
			SvcTestSupport.setSetting("FENP_ORA_FINE_FINESTRA_TEMPORALE", "23:59:59");
		}
		// A refused file leaves no ack row behind.
		assertEquals(0, SvcTestSupport.count("SELECT COUNT(*) FROM MNP_FENP_XML_ACK_IN WHERE NOME_FILE = ?", new Object[] { nome }));
	}
}
