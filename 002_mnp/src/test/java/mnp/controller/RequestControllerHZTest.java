package mnp.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import mnp.crontab.CrontabTestSupport;

import org.junit.Test;

/**
 * RequestControllerHZ -f8 (HZ): a Home Zone request to send (stato 1, da inviare 1) becomes a FENP type 8 record,
 * put into a FENP file, and is no longer to send; an unknown argument is refused.
 */
public class RequestControllerHZTest extends CrontabTestSupport {

	private static final String CLASS = "mnp.controller.RequestControllerHZ";

	@Test
	public void richiestaHZNotificataAFenp() throws Exception {
		String id = String.valueOf(uniqueNumber());
		update("INSERT INTO HZ_GESTIONE_RICHIESTA (ID_RICHIESTA, STATO, DA_INVIARE, DIRECTORY_NUMBER, MSISDN, CESSAZIONE_RIENTRO,"
				+ " COGNOME_CLIENTE, NOME_CLIENTE, DATA_RICEZIONE_RICHIESTA, DAC) VALUES (?, '1', 1, ?, ?, 0, 'ROSSI', 'MARIO',"
				+ " SYSDATE, TRUNC(SYSDATE) + 1)", id, "06" + uniqueNumber(), msisdn());

		run(CLASS, "-f8");

		assertEquals(0, count("SELECT DA_INVIARE FROM HZ_GESTIONE_RICHIESTA WHERE ID_RICHIESTA = ?", id));
		assertEquals("ROSSI MARIO", value("SELECT NOMINATIVO_CLIENTE FROM MNP_FENP_XML_RICHIESTE_OUT WHERE ID_RICHIESTA = ?"
				+ " AND TIPO_COMUNICAZIONE = '8'", id));
		assertNotNull("put into a FENP file", value("SELECT NOME_FILE FROM MNP_FENP_XML_RICHIESTE_OUT WHERE ID_RICHIESTA = ?", id));
	}

	@Test(expected = IllegalArgumentException.class)
	public void parametroSconosciutoRifiutato() throws Exception {
		run(CLASS, "-x");
	}
}
