package mnp.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Set;

import mnp.crontab.CrontabTestSupport;
import mnp.fenp.FenpServer;
import mnp.proxy.SvcTestSupport;

import org.junit.Test;

/**
 * RequestControllerHZ -f8 (HZ): a Home Zone request to send (stato 1, da inviare 1) becomes a FENP type 8 record,
 * put into a FENP file, and is no longer to send; inside FENP's time window the file is uploaded to URL_FENP (the
 * FENP stand-in records it), FENP's acknowledgement is stored and the request is sent (2). An unknown argument is refused.
 */
public class RequestControllerHZTest extends CrontabTestSupport {

	private static final String CLASS = "mnp.controller.RequestControllerHZ";

	@Test
	public void richiestaHZNotificataAFenp() throws Exception {
		String id = String.valueOf(uniqueNumber());
		update("INSERT INTO HZ_GESTIONE_RICHIESTA (ID_RICHIESTA, STATO, TIPO_PROCESSO, DA_INVIARE, DIRECTORY_NUMBER, MSISDN, CESSAZIONE_RIENTRO,"
				+ " COGNOME_CLIENTE, NOME_CLIENTE, DATA_RICEZIONE_RICHIESTA, DAC) VALUES (?, '1', 'C', 1, ?, ?, 0, 'ROSSI', 'MARIO',"
				+ " SYSDATE, TRUNC(SYSDATE) + 1)", id, "06" + uniqueNumber(), msisdn());

		inviataAFenp(id);
	}

	/**
	 * Runs -f8 for the request id in state 1 to send: inside FENP's time window its type 8 record goes to FENP in a file,
	 * FENP acknowledges it (its answer placed in the FENP stand-in's folder) and the request is sent (2).
	 */
	public static void inviataAFenp(String id) throws Exception {
		// FENP's answer to the upload, and a time window that holds the run
		write(new File(FenpServer.getCartella(), "upload.reply.xml"), "<acknowledge><header><nomeFile>F</nomeFile>"
				+ "<operatoreMittente>FENP</operatoreMittente><tipoFile>8</tipoFile></header><returnCode><ACK><codice>00</codice>"
				+ "<descrizione>OK</descrizione></ACK></returnCode></acknowledge>");
		String inizio = SvcTestSupport.setSetting("FENP_ORA_INIZIO_FINESTRA_TEMPORALE", "00:00:00");
		String fine = SvcTestSupport.setSetting("FENP_ORA_FINE_FINESTRA_TEMPORALE", "23:59:59");
		Set<String> prima = names(FenpServer.getCartella().getPath());
		try {
			run(CLASS, "-f8");

			assertEquals(0, count("SELECT DA_INVIARE FROM HZ_GESTIONE_RICHIESTA WHERE ID_RICHIESTA = ?", id));
			assertEquals("ROSSI MARIO", value("SELECT NOMINATIVO_CLIENTE FROM MNP_FENP_XML_RICHIESTE_OUT WHERE ID_RICHIESTA = ?"
					+ " AND TIPO_COMUNICAZIONE = '8'", id));
			String nomeFile = (String) value("SELECT NOME_FILE FROM MNP_FENP_XML_RICHIESTE_OUT WHERE ID_RICHIESTA = ?", id);
			assertNotNull("put into a FENP file", nomeFile);
			assertEquals(1, SvcTestSupport.awaitCount("SELECT COUNT(*) FROM MNP_FENP_XML_ACK_OUT WHERE NOME_FILE = ? AND CODE = '00'",
					new Object[] { nomeFile }, 1, 20000));
			// one upload, this run's file with the request
			Set<String> nuovi = names(FenpServer.getCartella().getPath());
			nuovi.removeAll(prima);
			assertEquals(1, nuovi.size());
			assertTrue(read(new File(FenpServer.getCartella(), nuovi.iterator().next())).contains("<codiceOrdine>" + id + "</codiceOrdine>"));
			// acknowledged: the request is sent to FENP (2)
			assertEquals("2", String.valueOf(value("SELECT STATO FROM HZ_GESTIONE_RICHIESTA WHERE ID_RICHIESTA = ?", id)));
		} finally {
			SvcTestSupport.setSetting("FENP_ORA_INIZIO_FINESTRA_TEMPORALE", inizio);
			SvcTestSupport.setSetting("FENP_ORA_FINE_FINESTRA_TEMPORALE", fine);
		}
	}

	@Test(expected = IllegalArgumentException.class)
	public void parametroSconosciutoRifiutato() throws Exception {
		run(CLASS, "-x");
	}
}
