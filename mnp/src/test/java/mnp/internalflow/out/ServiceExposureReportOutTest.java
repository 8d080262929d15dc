package mnp.internalflow.out;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import mnp.crontab.CrontabTestSupport;

import org.junit.After;
import org.junit.Test;

/**
 * ServiceExposureReportOut donorSLA1 (S1), no month = last month: the SLA1 rows of an MVNO donor
 * (Coop) go into its "Ritardi di Validazione" report, stamped with the file name; unknown type refused.
 */
public class ServiceExposureReportOutTest extends CrontabTestSupport {

	private static final String CLASS = "mnp.internalflow.out.ServiceExposureReportOut";

	/** The SE reports go by SFTP on port 22: not sendable here. */
	@After
	public void dropUnsendable() throws Exception {
		dropOutbound("Ritardi di Validazione_Virtuali_");
	}

	@Test
	public void donorSla1Report() throws Exception {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.MONTH, -1);
		String msisdn = "39" + uniqueNumber();
		long id = uniqueNumber();
		update("INSERT INTO MNP_DW_SLA_SE_IN_OUT (UNIQUE_ID, TIPO_SLA, PROCESSO, ID_RICHIESTA, MESE, DON_EFF, REC_EFF, REC_RETE,"
				+ " MSISDN, CREDITO) VALUES (?, 'SLA1', 'D', ?, ?, 'COOP', 'TIMG', 'TIMG', ?, 0)", id, uid("SE"),
				new SimpleDateFormat("MM/yyyy").format(c.getTime()), msisdn);

		run(CLASS, "donorSLA1");

		List<File> files = filesContaining(prop("PATH_SE_OUT"), "Ritardi di Validazione_Virtuali_Coop_", msisdn);
		assertEquals(1, files.size());
		assertEquals(files.get(0).getName(), value("SELECT NOME_FILE_OUT FROM MNP_DW_SLA_SE_IN_OUT WHERE UNIQUE_ID = ?", id));
	}

	@Test(expected = IllegalArgumentException.class)
	public void unknownTypeRefused() throws Exception {
		run(CLASS, "donorSLA9");
	}
}
