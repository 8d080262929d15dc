/*
 * Feeds a Pitagora NOTIFICA flow with one good and one bad record. The test registers system 10, a
 * flow and its ".txt" name pattern in the same way as the MSS test, writes the two-line file and
 * calls checkFileIN directly. It then waits for the discard and checks that the valid record is
 * stored.
 */
package mnp.systemcontroller.pitagora;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;

import mnp.manager.ftp.FTPFileManager;
import mnp.proxy.SvcTestSupport;
import mnp.utility.Resources;

import org.junit.Test;

/**
 * A Pitagora NOTIFICA file dropped in PATH_FILE_IN, recognised by its flow's name pattern,
 * picked up as the FTP controller's timer does (FTPFileManager.checkFileIN) and queued (10/1): the
 * record laid out as in tracciati.xml is stored in HZ_PITAGORA_IN, the one without the mandatory
 * tipoNotifica in HZ_PITAGORA_SCARTI_IN.
 */
public class PitagoraFileDropTest {

	@Test
	public void notificaRecordsAreStoredOrDiscarded() throws Exception {
		SvcTestSupport.start();
		String uid = SvcTestSupport.uid();
		// Inserted only when missing, so repeated runs do not add a duplicate.
		if (SvcTestSupport.count("SELECT COUNT(*) FROM MNP_SISTEMI_INTERNI WHERE ID = 10", null) == 0) {
			SvcTestSupport.update("INSERT INTO MNP_SISTEMI_INTERNI (ID, DESCRIZIONE_SISTEMA) VALUES (10, 'PITAGORA')", null);
		}
		String prefisso = "PIT" + uid + "_";
		// NOTIFICATION_TYPE 1 and system '10' tie this flow to the Pitagora handling, and the
		// numeric uid becomes ID_FLUSSO.
		SvcTestSupport.update("INSERT INTO MNP_FLUSSI_SISTEMI_INTERNI (PREFISSO, PATH_FILE_IN, GESTIONE, NOTIFICATION_TYPE, ID_FLUSSO, ID_SISTEMA) "
				+ "VALUES (?, ?, 1, 1, ?, '10')", new Object[] { prefisso, Resources.getPATH_FILE_IN(), new Long(uid) });
		SvcTestSupport.update("INSERT INTO MNP_PATTERN_IN (TIPO, LUNGHEZZA, FORMATO, ID_PATTERN) VALUES ('costante', 4, '.txt', ?)",
				new Object[] { "P" + uid });
		SvcTestSupport.update("INSERT INTO MNP_FLUSSI_PATTERN (POSIZIONE, ID_FLUSSO, ID_PATTERN) VALUES (1, ?, ?)", new Object[] { new Long(uid),
				"P" + uid });

		String nome = prefisso + ".txt";
		// Semicolon-separated fields, each carrying the uid, so rows from other runs cannot match.
		// The second field "F"+uid is the supplier order code that the final check looks up.
		String valido = "WIND;F" + uid + ";" + uid + ";20261217;1;R" + uid + ";2;20261215;20261216;20261216;20261217;100000;;";
		// Differs from the valid record in an empty fifth field where the valid one has 1, and
		// also in the G prefix and a 3 in the seventh field.
		String scartato = "WIND;G" + uid + ";" + uid + ";20261217;;R" + uid + ";3;20261215;20261216;20261216;20261217;100000;;";
		File f = new File(Resources.getPATH_FILE_IN(), nome);
		f.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(f);
		out.write((valido + "\n" + scartato + "\n").getBytes("UTF-8"));
		out.close();

		new FTPFileManager().checkFileIN(new String[] { nome });

		// The test waits up to 20000 ms for the one discard row, then checks the stored row
		// without waiting.
		assertEquals(1, SvcTestSupport.awaitCount("SELECT COUNT(*) FROM HZ_PITAGORA_SCARTI_IN WHERE NOME_FILE = ?", new Object[] { nome }, 1, 20000));
		assertEquals(1, SvcTestSupport.count("SELECT COUNT(*) FROM HZ_PITAGORA_IN WHERE NOME_FILE = ? AND CODICE_ORDINE_FORNITORE = ?",
				new Object[] { nome, "F" + uid }));
	}
}
