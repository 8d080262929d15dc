/*
 * Seeds one prepaid ("P") and one subscriber ("A") row, both flagged to send, and runs FmsRiskOut
 * once. It then checks that each MSISDN lands in the file of its own prefix in PATH_FMSRISK_OUT,
 * that the subscriber is absent from the prepaid file, and that the rows are updated afterwards.
 */
package mnp.internalflow.out;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.List;

import mnp.crontab.CrontabTestSupport;

import org.junit.Test;

/** FmsRiskOut (FM): prepaid and subscriber cessations go into their own FMS RISK files, rows marked sent. */
public class FmsRiskOutTest extends CrontabTestSupport {

	private static String riga(String tipo) throws Exception {
		String msisdn = "34" + uniqueNumber();
		update("INSERT INTO MNP_FMSRISK_CESSAZIONE_OUT (UNIQUE_ID, MSISDN, CF_PIVA, DATA_CUT_OVER, NATURA_CLIENTE,"
				+ " ABBONATO_PREPAGATO, DA_INVIARE, ID_RICHIESTA) VALUES (?, ?, 'RSSMRA80A01H501U', SYSDATE, 'C', ?, 1, ?)",
				uniqueNumber(), msisdn, tipo, uid("FM"));
		return msisdn;
	}

	@Test
	public void prepaidAndSubscriberFiles() throws Exception {
		String prp = riga("P");
		String abb = riga("A");

		run("mnp.internalflow.out.FmsRiskOut");

		String dir = prop("PATH_FMSRISK_OUT");
		List<File> prpFiles = filesContaining(dir, prop("FMSRISK_PRP_PREFIX_OUT"), prp);
		List<File> abbFiles = filesContaining(dir, prop("FMSRISK_ABB_PREFIX_OUT"), abb);
		assertEquals(1, prpFiles.size());
		assertEquals(1, abbFiles.size());
		assertEquals("subscriber not in the prepaid file", 0, filesContaining(dir, prop("FMSRISK_PRP_PREFIX_OUT"), abb).size());
		// The row keeps the name of the file it was written to, so NOME_FILE must equal the
		// prepaid file found above.
		assertEquals(prpFiles.get(0).getName(), value("SELECT NOME_FILE FROM MNP_FMSRISK_CESSAZIONE_OUT WHERE MSISDN = ?", prp));
		assertEquals(0, count("SELECT DA_INVIARE FROM MNP_FMSRISK_CESSAZIONE_OUT WHERE MSISDN = ?", abb));
	}
}
