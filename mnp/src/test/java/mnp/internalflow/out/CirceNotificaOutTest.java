/*
 * Inserts one donor validation row (TIPO_FILE 5, DA_INVIARE 1) and runs CirceNotificaOut with mode
 * D. It then finds the CIRCE file holding the row's number and checks that file's first line and
 * its backup copy. Last, it checks that the row now has DA_INVIARE 0 and that file's name in
 * NOME_FILE.
 */
package mnp.internalflow.out;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;

import mnp.crontab.CrontabTestSupport;

import org.junit.Test;

/** CirceNotificaOut D (CD): donor validation notifications go to a CIRCE file and are marked sent. */
public class CirceNotificaOutTest extends CrontabTestSupport {

	@Test
	public void donorValidationWritesFileAndMarksRowsSent() throws Exception {
		// A single unique number serves as ID_PROG, inside the request id and inside the MSISDN.
		int id = uniqueNumber();
		String msisdn = "39" + id;
		update("INSERT INTO MNP_CIRCE_OUT (ID_PROG, ID_RICHIESTA, TIPO_FILE, MSISDN_A, CODICE_OPERATORE_DONATING,"
				+ " CODICE_OPERATORE_RECIPIENT, TECNOLOGIA, STATO, DATA_VALIDAZIONE_RICHIESTA, DATA_CUT_OVER, DA_INVIARE)"
				+ " VALUES (?, ?, '5', ?, 'TIMG', 'OPIV', 'G', '1', '01/01/2026', SYSDATE, 1)", id, "RIC" + id, msisdn);

		run("mnp.internalflow.out.CirceNotificaOut", "D");

		String dir = prop("PATH_NOTIF_CIRCE_OUT");
		List<File> files = filesContaining(dir, prop("CIRCE_NOTIF_PREFIX_OUT"), msisdn);
		assertEquals("one CIRCE file with the row", 1, files.size());
		// The \r? lets the split work with either CRLF or LF line ends.
		String line = read(files.get(0)).split("\r?\n")[0];
		assertTrue(line.startsWith(msisdn));
		assertTrue(line.contains("TIMGOPIV"));
		// The backup keeps the same file name.
		assertTrue(new File(prop("PATH_BACKUP_OUT_CIRCE"), files.get(0).getName()).exists());
		assertEquals(0, count("SELECT DA_INVIARE FROM MNP_CIRCE_OUT WHERE ID_PROG = ?", id));
		assertEquals(files.get(0).getName(), value("SELECT NOME_FILE FROM MNP_CIRCE_OUT WHERE ID_PROG = ?", id));
	}
}
