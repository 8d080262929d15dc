package mnp.systemcontroller.reportdbcikena;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;

import mnp.manager.ftp.FTPFileManager;
import mnp.proxy.SvcTestSupport;
import mnp.utility.Resources;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * KENA report files (type 15: notification type 1) dropped in PATH_FILE_IN, picked up as the
 * FTP controller's timer does (FTPFileManager.checkFileIN) and queued (99/1): a valid file is stored
 * in MNP_RICHIESTE_KENA; a file whose records carry another report type gets a NACK row (code of a
 * validation error) and nothing stored.
 */
public class KenaFileDropTest {

	@BeforeClass
	public static void setUp() throws Exception {
		SvcTestSupport.start();
		if (SvcTestSupport.count("SELECT COUNT(*) FROM MNP_SISTEMI_INTERNI WHERE ID = 99", null) == 0) {
			SvcTestSupport.update("INSERT INTO MNP_SISTEMI_INTERNI (ID, DESCRIZIONE_SISTEMA) VALUES (99, 'KENA')", null);
		}
	}

	/** Drops one file of a new 14-character prefix (the date starts at index 14 for type 1). */
	private static String drop(String uid, String contenuto) throws Exception {
		String prefisso = "KT" + uid + "_15";
		SvcTestSupport.update("INSERT INTO MNP_FLUSSI_SISTEMI_INTERNI (PREFISSO, PATH_FILE_IN, GESTIONE, NOTIFICATION_TYPE, ID_FLUSSO, ID_SISTEMA) "
				+ "VALUES (?, ?, 1, 1, ?, '99')", new Object[] { prefisso, Resources.getPATH_FILE_IN(), new Long(uid) });
		String nome = prefisso + "20261217100000.txt";
		File f = new File(Resources.getPATH_FILE_IN(), nome);
		f.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(f);
		out.write(contenuto.getBytes("UTF-8"));
		out.close();
		new FTPFileManager().checkFileIN(new String[] { nome });
		return nome;
	}

	@Test
	public void validFileIsStored() throws Exception {
		String nome = drop(SvcTestSupport.uid(), "2026-12-16;D;WIND;5;1\n2026-12-16;R;OPIV;7;1\n");
		assertEquals(2, SvcTestSupport.awaitCount("SELECT COUNT(*) FROM MNP_RICHIESTE_KENA WHERE NOME_FILE = ?", new Object[] { nome }, 2, 20000));
		assertEquals("5", String.valueOf(SvcTestSupport.value(
				"SELECT NUMERO_RICHIESTE FROM MNP_RICHIESTE_KENA WHERE NOME_FILE = ? AND CODICE_OPERATORE_EFF = 'WIND'", new Object[] { nome })));
	}

	@Test
	public void recordOfAnotherReportTypeIsNacked() throws Exception {
		String nome = drop(SvcTestSupport.uid(), "2026-12-16;D;WIND;5;1\n2026-12-16;D;WIND;5;2\n");
		assertEquals(1, SvcTestSupport.awaitCount("SELECT COUNT(*) FROM MNP_GESTIONE_KENA_SFTP_NACK WHERE NOME_FILE = ?", new Object[] { nome }, 1, 20000));
		assertEquals(0, SvcTestSupport.count("SELECT COUNT(*) FROM MNP_RICHIESTE_KENA WHERE NOME_FILE = ?", new Object[] { nome }));
	}
}
