package mnp.systemcontroller.serviceexposure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.File;
import java.io.FileOutputStream;

import mnp.manager.ftp.FTPFileManager;
import mnp.proxy.SvcTestSupport;
import mnp.utility.Resources;

import org.junit.Test;

/**
 * An SLA feed of the "Sistema Esterno" dropped in PATH_FILE_IN is picked up as the FTP
 * controller's timer does (FTPFileManager.checkFileIN), queued (92/1) and its record applied to
 * MNP_DW_SLA_SE_IN_OUT (file name and REQUEST_OUT of the SLA1 row) and to the 3-day SLA row
 * (MNP_DW_SLA_3GG_OUT, start of SLA1).
 */
public class ServiceExposureFileDropTest {

	@Test
	public void donorSlaFeedUpdatesTheSlaRow() throws Exception {
		SvcTestSupport.start();
		String uid = SvcTestSupport.uid();
		String prefisso = "SESLA" + uid + "_";
		// the flow of system 92 (lookup rows the FTP controller reads)
		if (SvcTestSupport.count("SELECT COUNT(*) FROM MNP_SISTEMI_INTERNI WHERE ID = 92", null) == 0) {
			SvcTestSupport.update("INSERT INTO MNP_SISTEMI_INTERNI (ID, DESCRIZIONE_SISTEMA) VALUES (92, 'SE')", null);
		}
		SvcTestSupport.update("INSERT INTO MNP_FLUSSI_SISTEMI_INTERNI (PREFISSO, PATH_FILE_IN, GESTIONE, NOTIFICATION_TYPE, ID_FLUSSO, ID_SISTEMA) "
				+ "VALUES (?, ?, 1, 1, ?, '92')", new Object[] { prefisso, Resources.getPATH_FILE_IN(), new Long(uid) });
		String idRichiesta = "SE" + uid;
		SvcTestSupport.update("INSERT INTO MNP_DW_SLA_SE_IN_OUT (UNIQUE_ID, TIPO_SLA, ID_RICHIESTA, DON_EFF, REC_EFF) VALUES (?, 'SLA1', ?, 'WIND', 'TIMG')",
				new Object[] { new Long(uid), idRichiesta });
		SvcTestSupport.update("INSERT INTO MNP_DW_SLA_3GG_OUT (ID_RICHIESTA, TIPO_MESSAGGIO, DONOR_EFFETTIVO, RECIPIENT_EFFETTIVO, DONOR_RETE)"
				+ " VALUES (?, 'SLA1', 'WIND', 'TIMG', 'WIND')", new Object[] { idRichiesta });

		String nome = prefisso + "20261217.csv";
		File f = new File(Resources.getPATH_FILE_IN(), nome);
		f.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(f);
		out.write(("ID_RICHIESTA;A;B;C;REC_EFF;D;DON_EFF;E;F;REQUEST_OUT\n" + idRichiesta + ";x;x;x;TIMG;x;WIND;x;x;17/12/26 10:00:00\n")
				.getBytes("UTF-8"));
		out.close();

		new FTPFileManager().checkFileIN(new String[] { nome });

		assertEquals(nome, SvcTestSupport.awaitValue("SELECT NOME_FILE_IN FROM MNP_DW_SLA_SE_IN_OUT WHERE ID_RICHIESTA = ?",
				new Object[] { idRichiesta }, nome, 20000));
		assertNotNull(SvcTestSupport.value("SELECT REQUEST_OUT FROM MNP_DW_SLA_SE_IN_OUT WHERE ID_RICHIESTA = ?", new Object[] { idRichiesta }));
		assertEquals("2026-12-17 10:00", SvcTestSupport.awaitValue("SELECT TO_CHAR(DATA_FRONTIERA_SE_IN, 'YYYY-MM-DD HH24:MI')"
				+ " FROM MNP_DW_SLA_3GG_OUT WHERE ID_RICHIESTA = ?", new Object[] { idRichiesta }, "2026-12-17 10:00", 20000));
	}
}
