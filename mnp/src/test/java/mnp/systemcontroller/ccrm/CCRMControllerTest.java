package mnp.systemcontroller.ccrm;

import static org.junit.Assert.assertEquals;

import mnp.crontab.CrontabTestSupport;
import mnp.jms.MessageHandler;
import mnp.objects.UniqueIdNotificationMessage;

import org.junit.Test;

/**
 * Notifications to CCRM (MessageQueueCcrmOut): a notification whose precedence rule does not let it go yet is put
 * back on its queue and taken again, without a limit of redeliveries, until the rule lets it pass.
 */
public class CCRMControllerTest extends CrontabTestSupport {

	/** A notification of a recipient request (process R) in the given state. */
	private static int notifica(String richiesta, String stato, int daScodare) throws Exception {
		int id = uniqueNumber();
		update("INSERT INTO MNP_CCRM_NOTIFICA_OUT (ID_PROG, UNIQUE_ID, ID_RICHIESTA, CODICE_EVENTO, NUMERO_TELEFONICO_OLO,"
				+ " IDENTIFICATIVO_RICHIESTA_AOM, STATO, DATA_MODIFICA_STATO, TIPO_PROCESSO, DA_SCODARE, BUSINESS_CONSUMER)"
				+ " VALUES (?, ?, ?, '02', '3331234567', ?, ?, SYSDATE, 'R', ?, 0)", id, String.valueOf(id), richiesta, richiesta, stato,
				daScodare);
		return id;
	}

	@Test(timeout = 60000)
	public void notificationPutBackUntilItsRuleLetsItPass() throws Exception {
		String richiesta = uid("CCRM");
		int accodata = notifica(richiesta, "ACCODATA", 1);
		UniqueIdNotificationMessage m = new UniqueIdNotificationMessage();
		m.setUnique_id(String.valueOf(accodata));
		m.setSystemProvider(4);
		m.setNotificationType("1");
		m.setProcessType("R");
		MessageHandler.getInstance().insertQueue(m);

		// ACCODATA goes only after ACQUISITA: meanwhile it is put back, more times than the broker's own default
		// limit (6 redeliveries, 1 s apart)
		Thread.sleep(9000);
		String sql = "SELECT DA_SCODARE FROM MNP_CCRM_NOTIFICA_OUT WHERE ID_PROG = ?";
		assertEquals(1, count(sql, accodata));
		notifica(richiesta, "ACQUISITA", 0);
		for (long end = System.currentTimeMillis() + 15000; count(sql, accodata) != 0 && System.currentTimeMillis() < end;)
			Thread.sleep(200);
		assertEquals("sent once its rule let it pass", 0, count(sql, accodata));
	}
}
