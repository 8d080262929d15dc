package mnp.manager.sla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;

import mnp.crontab.CrontabTestSupport;

import org.junit.Test;

/**
 * SLAOnLineManager (FA), as the crontab runs it: the oldest SLA file of each intermediary is loaded
 * into the staging table of its kind, for the SLA function of the database; the files handled and
 * the newer ones discarded go to the backup folder.
 */
public class SLAOnLineManagerTest extends CrontabTestSupport {

	private static final String CLASS = "mnp.manager.sla.SLAOnLineManager";

	/** A data file (first field of each line = the value) with its sync file. */
	private static void file(String dir, String name, String... righe) throws Exception {
		new File(dir).mkdirs();
		FileWriter w = new FileWriter(new File(dir, name));
		for (String r : righe)
			w.write(r + ";X\n");
		w.close();
		new File(dir, name.substring(0, name.indexOf('.')) + prop("ESTENSIONE_FILE_SINCRONIZZAZIONE").trim()).createNewFile();
	}

	@Test
	public void donorAndRecipientFilesLoaded() throws Exception {
		String in = prop("PATH_SLA_IN").trim();
		File[] vecchi = new File(in).listFiles();
		if (vecchi != null)
			for (File f : vecchi)
				f.delete();
		String uno = msisdn();
		String due = msisdn();
		String rec = uid("SLAR");
		String donor = prop("SLA_DONOR_MSISDN_PREFIX_IN").trim() + "01012020080000.csv";
		String donorNuovo = prop("SLA_DONOR_IDRICHIESTA_PREFIX_IN").trim() + "02012020080000.csv";
		String recipient = prop("SLA_RECIPIENT_IDRICHIESTA_PREFIX_IN").trim() + "01012020080000.csv";
		file(in, donor, uno, due);
		file(in, donorNuovo, "NON_LETTO");
		file(in, recipient, rec);
		String backup = prop("PATH_SLA_BACKUP_IN").trim();
		new File(backup).mkdirs();

		run(CLASS);

		assertEquals(2, count("SELECT COUNT(*) FROM MNP_DW_DONOR_TP_IN_MSISDN WHERE MSISDN IN (?, ?)", uno, due));
		assertEquals(0, count("SELECT COUNT(*) FROM MNP_DW_DONOR_TP_IN_ID_RICHIESTA"));
		assertEquals(1, count("SELECT COUNT(*) FROM MNP_DW_REC_IN_ID_RICHIESTA WHERE ID_RICHIESTA = ?", rec));
		for (String f : new String[] { donor, donorNuovo, recipient }) {
			assertFalse(f, new File(in, f).exists());
			assertTrue(f, new File(backup, "BACKUP_" + f).exists());
		}
	}
}
