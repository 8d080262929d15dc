package mnp.recovery.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

import mnp.crontab.CrontabTestSupport;
import mnp.systemcontroller.msc.MSCController;
import mnp.systemcontroller.timer.TimerEvent;
import mnp.systemcontroller.timer.ejb.TimerExecutorEJBHome;

import org.junit.Assume;
import org.junit.Test;

/**
 * RecoveryChecker (IC): a Home Zone notification to MSC left in recovery (type 11, JMS) is flagged to dequeue again,
 * stamped as sent and queued; its recovery row is removed. The MSC controller's restore (timer event 1) queues a
 * notification to MSC parked outside the time window (3) again, and it is sent over Infobus.
 */
public class RecoveryCheckerTest extends CrontabTestSupport {

	@Test
	public void notificaHZInRecoveryRiaccodata() throws Exception {
		int uniqueId = uniqueNumber();
		int id = uniqueNumber();
		update("INSERT INTO HZ_MSC_OUT (UNIQUE_ID, DA_SCODARE, ID_RICHIESTA, DIRECTORY_NUMBER, CODICE_EVENTO, MSISDN)"
				+ " VALUES (?, 0, ?, ?, 'A', ?)", uniqueId, uniqueNumber(), "0" + uniqueNumber(), msisdn());
		update("INSERT INTO MNP_RECOVERY (ID, SYSTEM_PROVIDER, NOTIFICATION_TYPE, RECOVERY_TYPE, SEND_TYPE, UNIQUE_ID)"
				+ " VALUES (?, '40', 4, 11, 3, ?)", id, String.valueOf(uniqueId));

		run("mnp.recovery.utility.RecoveryChecker");

		assertEquals(0, count("SELECT COUNT(*) FROM MNP_RECOVERY WHERE ID = ?", id));
		assertNotNull("stamped as sent again", value("SELECT DATA_INVIO FROM HZ_MSC_OUT WHERE UNIQUE_ID = ?", uniqueId));
	}

	@Test(timeout = 60000)
	public void notificaMscParcheggiataRiaccodataAlRestore() throws Exception {
		Assume.assumeTrue("inside the time window", MSCController.getInstance().messaggioDaScodare());
		int uniqueId = uniqueNumber();
		String tid = "MSCR" + uniqueId;
		update("INSERT INTO MNP_MSC_OUT_REC (ID_PROG, UNIQUE_ID, DA_SCODARE, ID_RICHIESTA, IDREQ_INFOBUS, TIPO_SERVIZIO_SISTEMA_MITT,"
				+ " ESITO_VALIDAZIONE) VALUES (?, ?, 3, ?, ?, 'RICRTABB', '00')", uniqueId, String.valueOf(uniqueId),
				"1" + String.valueOf(100000000000000000L + uniqueId).substring(1), tid);

		// as the controller's timer runs it (MSC is controller 8)
		Object home = new InitialContext().lookup("ejb/TimerExecutorEJB");
		((TimerExecutorEJBHome) PortableRemoteObject.narrow(home, TimerExecutorEJBHome.class)).create().executeTimerEvent(8,
				new TimerEvent(TimerEvent.ROLLBACK_EVENT));

		File sidologw = new File(System.getProperty("infobus.dir", "target/infobus"), "SIDOLOGW");
		boolean inviata = false;
		for (long end = System.currentTimeMillis() + 20000; !inviata && System.currentTimeMillis() < end; Thread.sleep(200)) {
			File[] files = sidologw.listFiles();
			for (int i = 0; files != null && i < files.length; i++)
				inviata |= files[i].getName().endsWith("_ESRTABBMS_" + tid + ".msg");
		}
		assertTrue("parked notification sent to MSC over Infobus", inviata);
		assertEquals(0, count("SELECT DA_SCODARE FROM MNP_MSC_OUT_REC WHERE ID_PROG = ?", uniqueId));
	}
}
