package mnp.internalflow.out;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import mnp.crontab.CrontabTestSupport;

import org.junit.After;
import org.junit.Test;

/**
 * MvnoSlaOut (SO), no argument = last month: the SLA rows of an MVNO (COOP) not yet extracted go into
 * its CSV and are stamped extracted; rows of another month stay; a bad month is refused.
 */
public class MvnoSlaOutTest extends CrontabTestSupport {

	private static final String CLASS = "mnp.internalflow.out.MvnoSlaOut";

	private static long sla(String mese, String msisdn) throws Exception {
		long id = uniqueNumber();
		update("INSERT INTO MNP_DW_SLA_MVNO_OUT (UNIQUE_ID, MESE, DON_OSPITATO, REC_OSPITATO, MSISDN, ID_RICHIESTA)"
				+ " VALUES (?, ?, 'COOP', 'TIMG', ?, ?)", id, mese, msisdn, uid("SO"));
		return id;
	}

	/** The MVNO SLA files go to the DW by SFTP on port 22: not sendable here. */
	@After
	public void dropUnsendable() throws Exception {
		dropOutbound(prop("MVNO_SLA_PREFIX_OUT"));
	}

	@Test
	public void lastMonthCoopCsv() throws Exception {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.MONTH, -1);
		String scorso = new SimpleDateFormat("MM/yyyy").format(c.getTime());
		String msisdn = "39" + uniqueNumber();
		long id = sla(scorso, msisdn);
		long altro = sla("01/2001", "39" + uniqueNumber());

		run(CLASS);

		List<File> files = filesContaining(prop("PATH_SLA_MVNO_OUT"), prop("MVNO_SLA_PREFIX_OUT") + "COOP_", msisdn);
		assertEquals(1, files.size());
		assertNotNull(value("SELECT DATA_ESTRAZIONE FROM MNP_DW_SLA_MVNO_OUT WHERE UNIQUE_ID = ?", id));
		assertNull(value("SELECT DATA_ESTRAZIONE FROM MNP_DW_SLA_MVNO_OUT WHERE UNIQUE_ID = ?", altro));
	}

	@Test
	public void badArgumentsRefused() throws Exception {
		for (String[] a : new String[][] { { "-sla", "13-2020" }, { "-x", "01/2020" }, { "-sla" } }) {
			try {
				run(CLASS, a);
				throw new AssertionError("accepted");
			} catch (IllegalArgumentException expected) {
			}
		}
	}
}
