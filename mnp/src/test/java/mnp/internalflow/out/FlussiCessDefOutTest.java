package mnp.internalflow.out;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.util.List;

import mnp.crontab.CrontabTestSupport;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * FlussiCessDefOut "1" (CZ) and FlussoUltimoRecipientOut "1" (TP): yesterday's definitive cessations,
 * and yesterday's last-recipient portings, go into their files, sent by FTPFiles to DWHICM2 and
 * CCRMWEB (the DWHCONSENSO copy goes by SFTP on port 22, not checked here); other days are left out.
 */
public class FlussiCessDefOutTest extends CrontabTestSupport {

	@BeforeClass
	public static void ftp() throws Exception {
		startFtpServer();
	}

	/** The DWHCONSENSO copy goes by SFTP on port 22: not sendable here. */
	@After
	public void dropDwhConsenso() throws Exception {
		dropOutbound(prop("CESS_DEF_NOME_DWHCONSENSO"));
	}

	private static File remote(String key) throws Exception {
		return new File(FTP_ROOT, prop(key).trim());
	}

	@Test
	public void cessazioniDefinitive() throws Exception {
		String ieri = "39" + uniqueNumber();
		String oggi = "39" + uniqueNumber();
		String sql = "INSERT INTO MNP_GESTIONE_RICH_CESS_PORT (ID_RICHIESTA, MSISDN, STATO, DATA_CUT_OVER)"
				+ " SELECT ?, ?, 2, DWH.FUN_GIORNI_MENO(TRUNC(SYSDATE), ?) FROM DUAL";
		update(sql, uid("CZ"), ieri, 1);
		update(sql, uid("CZ"), oggi, 0);

		run("mnp.internalflow.out.FlussiCessDefOut", "1");

		for (String[] d : new String[][] { { "REMOTEDIR_DWHICM2", "CESS_DEF_NOME_DWHICM2" },
				{ "REMOTEDIR_CCRMWEB", "CESS_DEF_NOME_CCRMWEB" } }) {
			List<File> sent = filesContaining(remote(d[0]).getPath(), prop(d[1]), ieri.substring(2));
			assertEquals(d[1], 1, sent.size());
			assertFalse(read(sent.get(0)).contains(oggi.substring(2)));
		}
	}

	@Test
	public void ultimoRecipient() throws Exception {
		String ieri = "39" + uniqueNumber();
		update("INSERT INTO MNP_GESTIONE_RICHIESTA_PORTING (ID_RICHIESTA, MSISDN, STATO, CODICE_OPERATORE_REC_EFF, DATA_CUT_OVER)"
				+ " SELECT ?, ?, 6, 'OPIV', DWH.FUN_GIORNI_MENO(TRUNC(SYSDATE), 1) FROM DUAL", uid("TP"), ieri);

		run("mnp.internalflow.out.FlussoUltimoRecipientOut", "1");

		List<File> sent = filesContaining(remote("REMOTEDIR_DWHICM2").getPath(), prop("ULTIMO_RECIPIENT_NOME"), ieri.substring(2));
		assertEquals(1, sent.size());
		assertEquals(true, read(sent.get(0)).contains("OPIV"));
	}
}
