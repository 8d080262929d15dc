package mnp.manager.sla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.sql.Timestamp;
import java.util.List;

import mnp.crontab.CrontabTestSupport;

import org.junit.Test;

/**
 * SLAOnLineManager (FA), as the crontab runs it: the oldest SLA file of each intermediary is loaded
 * into the staging tables and its SLA function writes the report into the SLA report folder
 * (espletata by the cut over OK, late KO with the days of delay, unknown values NON TROVATA); the
 * files handled and the newer ones discarded go to the backup folder.
 */
public class SLAOnLineManagerTest extends CrontabTestSupport {

	private static final String CLASS = "mnp.manager.sla.SLAOnLineManager";
	private static final long GIORNO = 24L * 60 * 60 * 1000;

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
	public void donorAndRecipientReports() throws Exception {
		String in = prop("PATH_SLA_IN").trim();
		File[] vecchi = new File(in).listFiles();
		if (vecchi != null)
			for (File f : vecchi)
				f.delete();
		Timestamp cutOver = new Timestamp(System.currentTimeMillis() - 10 * GIORNO);
		String inTempo = msisdn();
		String inRitardo = msisdn();
		String ignoto = msisdn();
		update("INSERT INTO MNP_GESTIONE_RICHIESTA (ID_RICHIESTA, MSISDN, STATO, DATA_CUT_OVER, DATA_CUT_OVER_EFF) VALUES (?, ?, 16, ?, ?)",
				uid("SLA"), inTempo, cutOver, cutOver);
		update("INSERT INTO MNP_GESTIONE_RICHIESTA (ID_RICHIESTA, MSISDN, STATO, DATA_CUT_OVER, DATA_CUT_OVER_EFF) VALUES (?, ?, 16, ?, ?)",
				uid("SLA"), inRitardo, cutOver, new Timestamp(cutOver.getTime() + 2 * GIORNO));
		String rec = uid("SLAR");
		update("INSERT INTO MNP_GESTIONE_RICHIESTA_REC (ID_RICHIESTA, MSISDN, STATO, DATA_CUT_OVER, DATA_CUT_OVER_EFF) VALUES (?, ?, '12', ?, ?)",
				rec, msisdn(), cutOver, cutOver);
		String donor = prop("SLA_DONOR_MSISDN_PREFIX_IN").trim() + "01012020080000.csv";
		String donorNuovo = prop("SLA_DONOR_IDRICHIESTA_PREFIX_IN").trim() + "02012020080000.csv";
		String recipient = prop("SLA_RECIPIENT_IDRICHIESTA_PREFIX_IN").trim() + "01012020080000.csv";
		file(in, donor, inTempo, inRitardo, ignoto);
		file(in, donorNuovo, "NON_LETTO");
		file(in, recipient, rec);
		String report = prop("PATH_REPORT_CRONTAB_SLA").trim();
		String backup = prop("PATH_SLA_BACKUP_IN").trim();
		new File(backup).mkdirs();

		run(CLASS);

		List<File> don = filesContaining(report, "DONOR_PORTING_ONLINE_MSISDN_", inRitardo);
		assertEquals(1, don.size());
		String testo = read(don.get(0));
		assertTrue(testo, testo.contains(inTempo + ";") && testo.contains(";0;OK"));
		assertTrue(testo, testo.contains(";2;KO"));
		assertTrue(testo, testo.contains(ignoto + ";;;;;;NON TROVATA"));
		List<File> recFiles = filesContaining(report, "RECIPIENT_ONLINE_ID_", rec);
		assertEquals(1, recFiles.size());
		assertTrue(read(recFiles.get(0)).contains(";0;OK"));
		assertTrue(filesContaining(report, "DONOR_PORTING_ONLINE_ID_", "NON_LETTO").isEmpty());
		for (String f : new String[] { donor, donorNuovo, recipient }) {
			assertFalse(f, new File(in, f).exists());
			assertTrue(f, new File(backup, "BACKUP_" + f).exists());
		}
	}
}
