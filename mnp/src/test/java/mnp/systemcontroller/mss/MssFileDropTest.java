/*
 * Feeds an MSS flow a two-line file with bad lines. The test registers system 80, a flow whose
 * prefix and inbox match the file, and a name pattern for that flow. It then writes the file and
 * calls checkFileIN directly. It waits until both lines appear as discards and checks that each of
 * the two reasons occurs once.
 */
package mnp.systemcontroller.mss;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;

import mnp.manager.ftp.FTPFileManager;
import mnp.proxy.SvcTestSupport;
import mnp.utility.Resources;

import org.junit.Test;

/**
 * An MSS result file dropped in PATH_FILE_IN, recognised by its flow's name pattern, picked
 * up as the FTP controller's timer does (FTPFileManager.checkFileIN) and queued (80/5): lines of the
 * wrong length or with the wrong number of fields are stored in MNP_MSS_SCARTI_IN with their reason.
 */
public class MssFileDropTest {

	@Test
	public void badLinesAreDiscardedWithTheirReason() throws Exception {
		SvcTestSupport.start();
		String uid = SvcTestSupport.uid();
		// Inserts the system only when it is absent, so the test can run again on the same
		// database.
		if (SvcTestSupport.count("SELECT COUNT(*) FROM MNP_SISTEMI_INTERNI WHERE ID = 80", null) == 0) {
			SvcTestSupport.update("INSERT INTO MNP_SISTEMI_INTERNI (ID, DESCRIZIONE_SISTEMA) VALUES (80, 'MSS')", null);
		}
		// Adds a placeholder OLO only when no OLO has a ROUTING_NUMBER.
		if (SvcTestSupport.count("SELECT COUNT(*) FROM MNP_OLO WHERE ROUTING_NUMBER IS NOT NULL", null) == 0) {
			SvcTestSupport.update("INSERT INTO MNP_OLO (COD_OLO, DESC_OLO, ROUTING_NUMBER) VALUES ('99', 'TEST', '999')", null);
		}
		String prefisso = "MSS" + uid + "_";
		// ID_FLUSSO is the uid as a Long, so uid must be numeric. The same value then links the
		// pattern at position 1.
		SvcTestSupport.update("INSERT INTO MNP_FLUSSI_SISTEMI_INTERNI (PREFISSO, PATH_FILE_IN, GESTIONE, NOTIFICATION_TYPE, ID_FLUSSO, ID_SISTEMA) "
				+ "VALUES (?, ?, 1, 5, ?, '80')", new Object[] { prefisso, Resources.getPATH_FILE_IN(), new Long(uid) });
		// A constant pattern of length 4 equals ".txt", the end of the file name.
		SvcTestSupport.update("INSERT INTO MNP_PATTERN_IN (TIPO, LUNGHEZZA, FORMATO, ID_PATTERN) VALUES ('costante', 4, '.txt', ?)",
				new Object[] { "P" + uid });
		SvcTestSupport.update("INSERT INTO MNP_FLUSSI_PATTERN (POSIZIONE, ID_FLUSSO, ID_PATTERN) VALUES (1, ?, ?)", new Object[] { new Long(uid),
				"P" + uid });

		// For a uid of 123 the name is "MSS123_.txt": the flow prefix plus the constant pattern.
		String nome = prefisso + ".txt";
		File f = new File(Resources.getPATH_FILE_IN(), nome);
		f.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(f);
		// The first line has two fields and the second has three, ending in a long run of x. The
		// test counts each reason once and does not say which line gets which.
		out.write(("O 3331234567\n" + "O 3331234567 xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx\n").getBytes("UTF-8"));
		out.close();

		// Calls the timer's check directly with this one name instead of waiting for the timer.
		new FTPFileManager().checkFileIN(new String[] { nome });

		// The queued processing runs apart from this call, so the test waits up to 20000 ms for
		// both discard rows.
		assertEquals(2, SvcTestSupport.awaitCount("SELECT COUNT(*) FROM MNP_MSS_SCARTI_IN WHERE NOME_FILE = ?", new Object[] { nome }, 2, 20000));
		assertEquals(1, SvcTestSupport.count("SELECT COUNT(*) FROM MNP_MSS_SCARTI_IN WHERE NOME_FILE = ? AND CAUSALE_SCARTO = 'Lunghezza record errata'",
				new Object[] { nome }));
		assertEquals(1, SvcTestSupport.count(
				"SELECT COUNT(*) FROM MNP_MSS_SCARTI_IN WHERE NOME_FILE = ? AND CAUSALE_SCARTO = 'Numero elementi del record scorretto'",
				new Object[] { nome }));
	}
}
