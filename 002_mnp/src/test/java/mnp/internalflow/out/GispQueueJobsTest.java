package mnp.internalflow.out;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import mnp.crontab.CrontabTestSupport;

import org.junit.Test;

/**
 * GispAttMvno (HM), GispCessMvno (HL), GispCessDonorStd (HK): rows due (DATA_ESPL reached, to process)
 * are queued for GISP (to process 0, to dequeue 1); rows not yet due stay as they are. The queued
 * cessation reaches GISP over Infobus (recorded by the Infobus stand-in).
 */
public class GispQueueJobsTest extends CrontabTestSupport {

	private static String check(String job, String table, boolean withTid) throws Exception {
		long due = uniqueNumber();
		long later = uniqueNumber();
		String numTel = "39" + due;
		String sql = "INSERT INTO " + table + " (UNIQUE_ID, DA_PROCESSARE, DA_SCODARE, DATA_ESPL, NUM_TEL"
				+ (withTid ? ", TID" : ", INTERNA") + ") VALUES (?, 1, 0, %s, '" + numTel + "'" + (withTid ? ", ?" : ", 'N'") + ")";
		String tid = "DV" + (1000000000000000L + due);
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

	@Test
	public void gispAttMvno() throws Exception {
		check("mnp.internalflow.out.GispAttMvno", "MNP_GISP_ATT_OUT", false);
	}

	@Test
	public void gispCessMvno() throws Exception {
		String numTel = check("mnp.internalflow.out.GispCessMvno", "MNP_GISP_CESS_OUT", true);
		File dbc = new File(System.getProperty("infobus.dir", "target/infobus"), "DBC");
		long fine = System.currentTimeMillis() + 20000;
		boolean inviata = false;
		while (!inviata && System.currentTimeMillis() < fine) {
			File[] files = dbc.listFiles();
			for (int i = 0; files != null && i < files.length && !inviata; i++) {
				inviata = files[i].getName().indexOf("_richiestaCessazioneLinea_") > 0 && files[i].getName().endsWith(".msg")
						&& new String(Files.readAllBytes(files[i].toPath()), "UTF-8").indexOf("<NUM_TEL>" + numTel + "</NUM_TEL>") >= 0;
			}
			if (!inviata) {
				Thread.sleep(200);
			}
		}
		assertTrue("cessation sent to GISP over Infobus", inviata);
	}

	@Test
	public void gispCessDonorStd() throws Exception {
		check("mnp.internalflow.out.GispCessDonorStd", "MNP_GISP_CESS_OUT_DON_ABB", true);
	}
}
