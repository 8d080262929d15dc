package mnp.proxy.hzService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

import mnp.controller.RequestControllerHZTest;
import mnp.proxy.SvcTestSupport;
import mnp.servlets.UploadServletTest;

import org.junit.BeforeClass;
import org.junit.Test;

import tim.infobus.data.IBData;
import tim.infobus.data.TID;

/**
 * Home Zone requests over Infobus through the HZService home: a valid BIT request is taken in and, once FENP
 * answers, its state goes back to BIT; one that fails the format is discarded.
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

	/** A DBCFX cessation whose timestamp has minutes and seconds is taken in and stored with that time. */
	@Test
	public void dbcfxCessationWithTimestampIsTaken() throws Exception {
		String tid = "HC" + SvcTestSupport.uid();
		IBData r = call("DBCFX", tid, "<notificaHZFromDBCFX><TIPO_OPERAZIONE>6</TIPO_OPERAZIONE><DIRECTORY_NUMBER>06"
				+ tid.substring(tid.length() - 8) + "</DIRECTORY_NUMBER><DET>15-03-2026 10:42:37</DET></notificaHZFromDBCFX>");
		assertEquals(1, r.getApplicationRetCode());
		assertEquals("2026-03-15 10:42:37", SvcTestSupport.value("SELECT FORMATDATETIME(DET, 'yyyy-MM-dd HH:mm:ss') FROM HZ_DBCFX_IN"
				+ " WHERE ID_REQ_INFOBUS = ?", new Object[] { tid }));
	}

	/**
	 * A valid request from BIT is taken (reply 1) and acquired from BIT's queue as a home-zone request in state 1
	 * (HZ_GESTIONE_RICHIESTA); the crontab's -f8 sends it to FENP (2); FENP's formal check refuses it (type 12 KO,
	 * posted to UploadServlet): the request is rejected (4) and its state goes back to BIT over Infobus (system DBC,
	 * service statoRichiestaHZAbb, BIT's TID), recorded by the Infobus stand-in.
	 */
	@Test
	public void bitRequestIsAcquiredAndItsStateNotifiedToBit() throws Exception {
		String tid = "HZ" + SvcTestSupport.uid();
		String numero = tid.substring(tid.length() - 8);
		IBData r = call("BIT", tid, "<notificaFromBIT><ID_RICHIESTA_BIT>" + tid + "</ID_RICHIESTA_BIT><SUBSYS>BIT</SUBSYS>"
				+ "<TIPO_OPERAZIONE>1</TIPO_OPERAZIONE><MSISDN>393331234567</MSISDN><PREFISSO_DN>06</PREFISSO_DN><NUMERO_DN>" + numero
				+ "</NUMERO_DN><NOME_CLIENTE>MARIO</NOME_CLIENTE><COGNOME_CLIENTE>ROSSI</COGNOME_CLIENTE></notificaFromBIT>");
		assertEquals(1, r.getApplicationRetCode());
		assertEquals(1, SvcTestSupport.awaitCount("SELECT COUNT(*) FROM HZ_GESTIONE_RICHIESTA WHERE ID_REQ_INFOBUS = ? AND STATO = '1'",
				new Object[] { tid }, 1, 20000));
		String id = String.valueOf(SvcTestSupport.value("SELECT ID_RICHIESTA FROM HZ_GESTIONE_RICHIESTA WHERE ID_REQ_INFOBUS = ?",
				new Object[] { tid }));
		RequestControllerHZTest.inviataAFenp(id);

		Date oggi = new Date();
		String data = new SimpleDateFormat("yyyy-MM-dd").format(oggi);
		String inizio = SvcTestSupport.setSetting("FENP_ORA_INIZIO_FINESTRA_TEMPORALE", "00:00:00");
		String fine = SvcTestSupport.setSetting("FENP_ORA_FINE_FINESTRA_TEMPORALE", "23:59:59");
		try {
			assertEquals(200, UploadServletTest.carica("TLC", "R", "R_NP_TLC_TIM_" + new SimpleDateFormat("yyyyMMdd").format(oggi) + "_"
					+ numero.substring(3) + ".xml", "<comunicazioneNP><risposta><valid_Formale_Cessazione><grpLev1><codiceOrdine>" + id
					+ "</codiceOrdine><dataOrdine>" + data + "</dataOrdine><directoryNumber>06" + numero + "</directoryNumber>"
					+ "<dataInvioMessaggio>" + data + "</dataInvioMessaggio><identificativoOperatoreDonor>TLC</identificativoOperatoreDonor>"
					+ "</grpLev1><grpLev3/><esitoVerifica><esitoKO><codiceMotivoRifiuto>1</codiceMotivoRifiuto><descrizioneRifiuto>KO"
					+ "</descrizioneRifiuto></esitoKO></esitoVerifica></valid_Formale_Cessazione></risposta></comunicazioneNP>").status);
		} finally {
			SvcTestSupport.setSetting("FENP_ORA_INIZIO_FINESTRA_TEMPORALE", inizio);
			SvcTestSupport.setSetting("FENP_ORA_FINE_FINESTRA_TEMPORALE", fine);
		}
		assertEquals("4", String.valueOf(SvcTestSupport.awaitValue("SELECT STATO FROM HZ_GESTIONE_RICHIESTA WHERE ID_RICHIESTA = ?",
				new Object[] { id }, "4", 20000)));
		File dbc = new File(System.getProperty("infobus.dir", "target/infobus"), "DBC");
		File[] inviate = new File[0];
		for (long end = System.currentTimeMillis() + 20000; inviate.length == 0 && System.currentTimeMillis() < end; Thread.sleep(200)) {
			inviate = dbc.listFiles((d, n) -> n.endsWith("_statoRichiestaHZAbb_" + tid + ".msg"));
			inviate = inviate == null ? new File[0] : inviate;
		}
		assertEquals(1, inviate.length);
		assertTrue(new String(Files.readAllBytes(inviate[0].toPath()), "UTF-8").contains("<ESITO>1</ESITO>"));
	}
}
