package mnp.internalflow.out;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import mnp.crontab.CrontabTestSupport;

import org.junit.Test;

/**
 * GispAttMvno (HM), GispCessMvno (HL), GispCessDonorStd (HK): rows due (DATA_ESPL reached, to process)
 * are queued for GISP (to process 0, to dequeue 1); rows not yet due stay as they are.
 */
public class GispQueueJobsTest extends CrontabTestSupport {

	private static void check(String job, String table, boolean withTid) throws Exception {
		long due = uniqueNumber();
		long later = uniqueNumber();
		String sql = "INSERT INTO " + table + " (UNIQUE_ID, DA_PROCESSARE, DA_SCODARE, DATA_ESPL, NUM_TEL"
				+ (withTid ? ", TID" : ", INTERNA") + ") VALUES (?, 1, 0, %s, '3912345'" + (withTid ? ", ?" : ", 'N'") + ")";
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
	}

	@Test
	public void gispAttMvno() throws Exception {
		check("mnp.internalflow.out.GispAttMvno", "MNP_GISP_ATT_OUT", false);
	}

	@Test
	public void gispCessMvno() throws Exception {
		check("mnp.internalflow.out.GispCessMvno", "MNP_GISP_CESS_OUT", true);
	}

	@Test
	public void gispCessDonorStd() throws Exception {
		check("mnp.internalflow.out.GispCessDonorStd", "MNP_GISP_CESS_OUT_DON_ABB", true);
	}
}
