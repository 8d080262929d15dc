package mnp.internalflow.out;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;

import mnp.crontab.CrontabTestSupport;

import org.junit.After;
import org.junit.Test;

/**
 * ASP_CRMBCessazioneOut (CA): PRE writes the ASP cessation file, POST the DBSS one; each sent row is
 * marked with its file name; a row of the other mode, or whose cut-over is still ahead, stays to send.
 */
public class ASP_CRMBCessazioneOutTest extends CrontabTestSupport {

	private static final String CLASS = "mnp.internalflow.out.ASP_CRMBCessazioneOut";

	private static String cessazione(String sistema, String cutOver) throws Exception {
		String id = uid("CA");
		update("INSERT INTO MNP_GESTIONE_RICHIESTA (ID_RICHIESTA, STATO, DATA_CUT_OVER_CALC) VALUES (?, 9, " + cutOver + ")", id);
		update("INSERT INTO MNP_ASP_CRM_CESSAZIONE_OUT (ID_PROG, ID_RICHIESTA, MSISDN, SIST_COMP, DA_INVIARE, DA_BONIFICARE,"
				+ " ROUTING_NUMBER, COD_OLO) VALUES (?, ?, ?, ?, 1, 0, '382', 'OPIV')", uniqueNumber(), id, "39" + uniqueNumber(),
				sistema);
		return id;
	}

	private static Object nomeFile(String id) throws Exception {
		return value("SELECT NOME_FILE FROM MNP_ASP_CRM_CESSAZIONE_OUT WHERE ID_RICHIESTA = ?", id);
	}

	/** The test cessations are no business requests: the ASP file cannot be handed over (FtpController). */
	@After
	public void dropUnsendable() throws Exception {
		dropOutbound(prop("ASP_CESS_PREFIX_OUT"));
	}

	@Test
	public void preSendsAspPostSendsDbss() throws Exception {
		String asp = cessazione("ASP", "DATE '2020-01-02'");
		String dbss = cessazione("DBSS", "DATE '2020-01-02'");
		String futura = cessazione("ASP", "SYSDATE + 30");

		run(CLASS, "PRE");

		List<File> aspFiles = filesContaining(prop("PATH_CESS_ASP_OUT"), prop("ASP_CESS_PREFIX_OUT"), asp);
		assertEquals(1, aspFiles.size());
		assertEquals(aspFiles.get(0).getName(), nomeFile(asp));
		assertEquals(0, count("SELECT DA_INVIARE FROM MNP_ASP_CRM_CESSAZIONE_OUT WHERE ID_RICHIESTA = ?", asp));
		assertEquals("POST row untouched by PRE", null, nomeFile(dbss));
		assertEquals("cut-over ahead: not yet", null, nomeFile(futura));
		assertTrue(filesContaining(prop("PATH_CESS_ASP_OUT"), "", futura).isEmpty());

		run(CLASS, "POST");

		List<File> dbssFiles = filesContaining(prop("PATH_DBSS_OUT"), prop("DBSS_CESS_PREFIX_OUT"), dbss);
		assertEquals(1, dbssFiles.size());
		assertEquals(dbssFiles.get(0).getName(), nomeFile(dbss));
	}
}
