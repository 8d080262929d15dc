package mnp.batch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;

import mnp.crontab.CrontabTestSupport;

import org.junit.Test;

/**
 * AllineamentoPDVISTATDaCCC (ZG): each "id;codice fiscale;ISTAT;PDV" line of a CCC_MNP_*.txt file
 * sets ISTAT (and PDV where the table has it) on the request with that id and fiscal code; a request
 * with another fiscal code is untouched; the file moves to the processed folder.
 */
public class AllineamentoPDVISTATDaCCCTest extends CrontabTestSupport {

	@Test
	public void alignsIstatAndPdv() throws Exception {
		String rec = uid("ZGR");
		String don = uid("ZGD");
		String altro = uid("ZGX");
		String cf = "RSSMRA80A01H501U";
		update("INSERT INTO MNP_GESTIONE_RICHIESTA_REC (ID_RICHIESTA, CODICE_FISCALE_PARTITA_IVA) VALUES (?, ?)", rec, cf);
		update("INSERT INTO MNP_GESTIONE_RICHIESTA (ID_RICHIESTA, CODICE_FISCALE_PARTITA_IVA) VALUES (?, ?)", don, cf);
		update("INSERT INTO MNP_GESTIONE_RICHIESTA_REC (ID_RICHIESTA, CODICE_FISCALE_PARTITA_IVA) VALUES (?, 'VRDGPP70A01F205X')", altro);
		File file = new File(prop("PATH_CCC_FILE_IN"), "CCC_MNP_" + rec + ".txt");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write((rec + ";" + cf + ";H501;PDV9\n" + don + ";" + cf + ";F205;PDV8\n" + altro + ";" + cf + ";L219;PDV7\n")
					.getBytes("ISO-8859-1"));
		}

		run("mnp.batch.AllineamentoPDVISTATDaCCC");

		assertEquals("H501", value("SELECT CODICE_ISTAT FROM MNP_GESTIONE_RICHIESTA_REC WHERE ID_RICHIESTA = ?", rec));
		assertEquals("PDV9", value("SELECT CODICE_PDV FROM MNP_GESTIONE_RICHIESTA_REC WHERE ID_RICHIESTA = ?", rec));
		assertEquals("F205", value("SELECT CODICE_ISTAT FROM MNP_GESTIONE_RICHIESTA WHERE ID_RICHIESTA = ?", don));
		assertNull("other fiscal code", value("SELECT CODICE_ISTAT FROM MNP_GESTIONE_RICHIESTA_REC WHERE ID_RICHIESTA = ?", altro));
		assertFalse(file.exists());
		assertTrue(new File(prop("PATH_CCC_FILE_ELABORATI"), file.getName()).exists());
	}
}
