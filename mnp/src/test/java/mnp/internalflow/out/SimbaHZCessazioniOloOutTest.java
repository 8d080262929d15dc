package mnp.internalflow.out;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;

import mnp.crontab.CrontabTestSupport;

import org.junit.Test;

/**
 * SimbaHZCessazioniOloOut (QC): Home Zone OLO cessations to send go into the SIMBA HZ file, rows marked
 * with its name, and the file's destinations recorded (MNP_FLUSSO_DEST, type 70) for FTPFiles.
 */
public class SimbaHZCessazioniOloOutTest extends CrontabTestSupport {

	@Test
	public void simbaHzFile() throws Exception {
		long id = uniqueNumber();
		String dn = "5" + uniqueNumber();
		update("INSERT INTO HZ_SIMBA_OUT (UNIQUE_ID, DA_SCODARE, ID_RICHIESTA, MSISDN, PREFISSO_DN, NUMERO_DN, DA_INVIARE)"
				+ " VALUES (?, 0, ?, '393331234567', '06', ?, 1)", id, uniqueNumber(), dn);

		run("mnp.internalflow.out.SimbaHZCessazioniOloOut");

		List<File> files = filesContaining(prop("PATH_HZ_SIMBA_CESS_OLO_OUT"), prop("SIMBA_HZ_VALID_PREFIX_OUT"), dn);
		assertEquals(1, files.size());
		String nome = files.get(0).getName();
		assertEquals(nome, value("SELECT NOME_FILE FROM HZ_SIMBA_OUT WHERE UNIQUE_ID = ?", id));
		assertEquals(0, count("SELECT DA_INVIARE FROM HZ_SIMBA_OUT WHERE UNIQUE_ID = ?", id));
		assertTrue(count("SELECT COUNT(*) FROM MNP_FLUSSO_DEST WHERE NOME_FILE = ? AND TIPO_FLUSSO = '70'", nome) > 0);
	}
}
