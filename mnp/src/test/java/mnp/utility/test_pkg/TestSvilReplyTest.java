package mnp.utility.test_pkg;

import static org.junit.Assert.assertEquals;

import mnp.crontab.CrontabTestSupport;

import org.junit.Test;

/**
 * TestSvilReply DBSS: generates port-in requests from the simulator settings (sim_conf_file) and hands
 * them to the DBSS acquisition, which checks each one and queues it to the DBSS controller.
 */
public class TestSvilReplyTest extends CrontabTestSupport {

	@Test
	public void dbssAccodaLeRichiesteGenerate() throws Exception {
		String coda = "jms/MessageQueueDBSSIn";
		long prima = enqueued(coda);

		run("mnp.utility.test_pkg.TestSvilReply", "DBSS", "2", "POP", "NULL", "N", "NULL", "WIND", "CO", "NULL", "NULL");

		waitEnqueued(coda, prima + 1);
		assertEquals(2, enqueued(coda) - prima);
	}
}
