package mnp.internalflow.out;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;

import mnp.crontab.CrontabTestSupport;

import org.junit.Test;

/**
 * PitagoraAttivazioneOut (CG): an acquired Home Zone request to send goes into the PITAGORA activation
 * CSV (routing number with the RGN prefix) and is no longer to send.
 */
public class PitagoraAttivazioneOutTest extends CrontabTestSupport {

	@Test
	public void homeZoneActivationCsv() throws Exception {
		String id = String.valueOf(uniqueNumber());
		String dn = "06" + uniqueNumber();
		update("INSERT INTO HZ_GESTIONE_RICHIESTA (ID_RICHIESTA, STATO, DA_INVIARE, TIPO_PROCESSO, DIRECTORY_NUMBER, RGN,"
				+ " COGNOME_CLIENTE, DAC, DAC_CALC, MSISDN, CF_PARTITA_IVA) VALUES (?, '1', 1, 'R', ?, '123', 'ROSSI', SYSDATE,"
				+ " SYSDATE, '393331234567', 'RSSMRA80A01H501U')", id, dn);

		run("mnp.internalflow.out.PitagoraAttivazioneOut");

		List<File> files = filesContaining(prop("PATH_ATTIVAZIONE_PITAGORA_OUT"), prop("PITAGORA_ATTIVAZIONE_PREFIX"), dn);
		assertEquals(1, files.size());
		assertTrue(read(files.get(0)).contains(prop("PITAGORA_RGN_PREFIX") + "123"));
		assertEquals(0, count("SELECT DA_INVIARE FROM HZ_GESTIONE_RICHIESTA WHERE ID_RICHIESTA = ?", id));
	}
}
