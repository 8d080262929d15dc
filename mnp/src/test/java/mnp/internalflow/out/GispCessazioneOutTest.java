/*
 * Seeds one MNP_GISP_CESSAZIONE_OUT row with a fresh request id and MSISDN, runs
 * GispCessazioneOut, and checks the single matching GISP file together with the flags and file
 * name written back to that row.
 */
package mnp.internalflow.out;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.List;

import mnp.crontab.CrontabTestSupport;

import org.junit.Test;

/** GispCessazioneOut (CF): definitive cessations to process go into the GISP file and are stamped with its name. */
public class GispCessazioneOutTest extends CrontabTestSupport {

	@Test
	public void writesGispFileAndStampsRows() throws Exception {
		String idRichiesta = uid("GCO");
		String msisdn = "33" + uniqueNumber();
		// DA_SCODARE 0 and DA_PROCESSARE 1 make the row pending; the asserts below expect the two
		// flags swapped after the run.
		update("INSERT INTO MNP_GISP_CESSAZIONE_OUT (ID_PROG, ID_RICHIESTA, MSISDN, CODICE_RICHIESTA_REC, UNIQUE_ID,"
				+ " DA_SCODARE, DA_PROCESSARE) VALUES (?, ?, ?, 'REC1', ?, 0, 1)", uniqueNumber(), idRichiesta, msisdn,
				uid("U"));

		run("mnp.internalflow.out.GispCessazioneOut");

		List<File> files = filesContaining(prop("PATH_CESS_GISP_OUT"), prop("GISP_CESS_PREFIX_OUT"), msisdn);
		assertEquals(1, files.size());
		assertEquals(0, count("SELECT DA_PROCESSARE FROM MNP_GISP_CESSAZIONE_OUT WHERE ID_RICHIESTA = ?", idRichiesta));
		assertEquals(1, count("SELECT DA_SCODARE FROM MNP_GISP_CESSAZIONE_OUT WHERE ID_RICHIESTA = ?", idRichiesta));
		assertEquals(files.get(0).getName(),
				value("SELECT NOME_FILE FROM MNP_GISP_CESSAZIONE_OUT WHERE ID_RICHIESTA = ?", idRichiesta));
	}
}
