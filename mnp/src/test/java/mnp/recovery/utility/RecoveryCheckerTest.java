package mnp.recovery.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import mnp.crontab.CrontabTestSupport;

import org.junit.Test;

/**
 * RecoveryChecker (IC): a Home Zone notification to MSC left in recovery (type 11, JMS) is flagged to dequeue again,
 * stamped as sent and queued; its recovery row is removed.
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
}
