package mnp.internalflow.out;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import mnp.crontab.CrontabTestSupport;

import org.junit.Test;

/**
 * GispAttMvno (HM), GispCessMvno (HL), GispCessDonorStd (HK): rows due (DATA_ESPL reached, to process)
 * are queued for GISP (to process 0, to dequeue 1); rows not yet due stay as they are. The queued activation
 * and cessation reach GISP over Infobus (recorded by the Infobus stand-in).
 */
public class GispQueueJobsTest extends CrontabTestSupport {

	private static String check(String job, String table, boolean withTid) throws Exception {
		return check(job, table, withTid, null);
	}

	/** richiesta null: TID a generated donor-virtual id (the cessations); else TID richiesta and INTERNA 'N' (the activation). */
	private static String check(String job, String table, boolean withTid, String richiesta) throws Exception {
		long due = uniqueNumber();
		long later = uniqueNumber();
		String numTel = "39" + due;
		String sql = "INSERT INTO " + table + " (UNIQUE_ID, DA_PROCESSARE, DA_SCODARE, DATA_ESPL, NUM_TEL"
				+ (withTid ? ", TID" : ", INTERNA") + (richiesta != null ? ", INTERNA" : "") + ") VALUES (?, 1, 0, %s, '" + numTel + "'"
				+ (withTid ? ", ?" : ", 'N'") + (richiesta != null ? ", 'N'" : "") + ")";
		String tid = richiesta != null ? richiesta : "DV" + (1000000000000000L + due);
		if (withTid) {
			update(String.format(sql, "SYSDATE - 1"), due, tid);
			update(String.format(sql, "SYSDATE + 1"), later, tid);
		} else {
			update(String.format(sql, "SYSDATE - 1"), due);
			update(String.format(sql, "SYSDATE + 1"), later);
		}
		String coda = "jms/MessageQueueGispOut";
		long prima = enqueued(coda);

		run(job);

		assertEquals(0, count("SELECT DA_PROCESSARE FROM " + table + " WHERE UNIQUE_ID = ?", due));
		assertEquals("not yet due", 1, count("SELECT DA_PROCESSARE FROM " + table + " WHERE UNIQUE_ID = ?", later));
		assertTrue("queued for GISP", waitEnqueued(coda, prima) > prima);
		return numTel;
	}

	/** Waits up to 20 s for the Infobus stand-in's file of the service (DBC) carrying NUM_TEL numTel. */
	private static boolean inviataInfobus(String servizio, String numTel) throws Exception {
		File dbc = new File(System.getProperty("infobus.dir", "target/infobus"), "DBC");
		long fine = System.currentTimeMillis() + 20000;
		boolean inviata = false;
		while (!inviata && System.currentTimeMillis() < fine) {
			File[] files = dbc.listFiles();
			for (int i = 0; files != null && i < files.length && !inviata; i++) {
				inviata = files[i].getName().indexOf("_" + servizio + "_") > 0 && files[i].getName().endsWith(".msg")
						&& new String(Files.readAllBytes(files[i].toPath()), "UTF-8").indexOf("<NUM_TEL>" + numTel + "</NUM_TEL>") >= 0;
			}
			if (!inviata) {
				Thread.sleep(200);
			}
		}
		return inviata;
	}

	/**
	 * The activation row's TID names the recipient request it activates (process "R", as GispAttMvno queues it):
	 * the handler moves that request from waiting for the activation (10) to waiting for fulfilment (11), then sends.
	 */
	@Test
	public void gispAttMvno() throws Exception {
		String richiesta = "1" + String.valueOf(100000000000000000L + uniqueNumber()).substring(1);
		update("INSERT INTO MNP_GESTIONE_RICHIESTA_REC (ID_RICHIESTA, STATO, TIPO_CLIENTE, MSISDN, CODICE_OPERATORE_DONATING, "
				+ "CODICE_OPERATORE_RECIPIENT, CODICE_OPERATORE_REC_EFF, FLAG_ESP, IMSI, PROFILO_RETE) VALUES (?, '10', 'CO', '393330000012', "
				+ "'OPIV', 'TIMG', 'TIMG', 0, '222010000000012', 'PR1')", richiesta);
		update("INSERT INTO MNP_GESTIONE_RICHIESTA_REC_EXT (ID_RICHIESTA) VALUES (?)", richiesta);
		String numTel = check("mnp.internalflow.out.GispAttMvno", "MNP_GISP_ATT_OUT", true, richiesta);
		assertTrue("activation sent to GISP over Infobus", inviataInfobus("richiestaAttivazioneLinea", numTel));
		assertEquals("11", String.valueOf(value("SELECT STATO FROM MNP_GESTIONE_RICHIESTA_REC WHERE ID_RICHIESTA = ?", richiesta)));
	}

	@Test
	public void gispCessMvno() throws Exception {
		String numTel = check("mnp.internalflow.out.GispCessMvno", "MNP_GISP_CESS_OUT", true);
		assertTrue("cessation sent to GISP over Infobus", inviataInfobus("richiestaCessazioneLinea", numTel));
	}

	@Test
	public void gispCessDonorStd() throws Exception {
		check("mnp.internalflow.out.GispCessDonorStd", "MNP_GISP_CESS_OUT_DON_ABB", true);
	}
}
