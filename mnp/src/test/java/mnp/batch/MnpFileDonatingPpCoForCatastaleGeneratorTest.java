package mnp.batch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;

import mnp.crontab.CrontabTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * MnpFileDonatingPpCoForCatastaleGenerator (ZL): the consumer prepaid virtual recipient requests donated by
 * TIM that reached state 6 on the previous working day go, one "id;msisdn" row each, into the donating file
 * sent to CCC-MCDB over SFTP, then backed up and removed here.
 */
public class MnpFileDonatingPpCoForCatastaleGeneratorTest extends CrontabTestSupport {

	@BeforeClass
	public static void sftp() throws Exception {
		startSshServer();
	}

	@Test
	public void sendsTheDonatingFileToCccMcdb() throws Exception {
		String id = uid("CAT");
		String msisdn = msisdn();
		update("INSERT INTO MNP_GEST_RICH_REC_VIRT (ID_RICHIESTA, MSISDN, STATO, TIPO_CLIENTE, CODICE_PRE_POST_PAGATO, SIST_COMP,"
				+ " CODICE_OPERATORE_DONATING) VALUES (?, ?, 6, 'CO', 'PRP', 'DBSS', 'TIMG')", id, msisdn);
		update("INSERT INTO MNP_STORICO_RICH_REC_VIRT (ID_PROG, ID_RICHIESTA, STATO_DA, STATO_A, DATA_LAVORAZIONE)"
				+ " VALUES (?, ?, 5, 6, MNP.SOTTRAI_GIORNI_LAVORATIVI(SYSDATE, 1))", uniqueNumber(), id);

		run("mnp.batch.MnpFileDonatingPpCoForCatastaleGenerator");

		String row = id + ";" + msisdn + "\n";
		List<File> sent = filesContaining(new File(SFTP_ROOT, prop("REMOTEDIR_CCC_MCDB").trim()).getPath(),
				prop("DONATING_CCC_FILE_NAME"), row);
		assertEquals("donating file on the CCC-MCDB SFTP server", 1, sent.size());
		String name = sent.get(0).getName();
		assertTrue(name.endsWith(prop("DONATING_CCC_EXT")));
		// the day's backup is written once (a later run of the same day keeps the first)
		assertTrue("backed up", new File(prop("PATH_BACKUP_CCC_FILE_OUT"), "BACKUP_" + name).isFile());
		assertFalse("removed here", new File(prop("PATH_CCC_FILE_OUT"), name).exists());
	}
}
