package mnp.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import mnp.crontab.CrontabTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * FTPFiles " " (EA) to the SFTP destinations (SFTP_<dest>=yes, JSch on port 22): each file left in the
 * outbound folder reaches its remote folder under its final name, is backed up and removed.
 */
public class FTPFilesSftpTest extends CrontabTestSupport {

	@BeforeClass
	public static void sftp() throws Exception {
		startSshServer();
	}

	@Test
	public void sendsOutboundFilesToTheSftpDestinations() throws Exception {
		String id = uid("");
		String se = "Ritardi di Validazione_Virtuali_" + id + ".csv";
		String sla = prop("MVNO_SLA_PREFIX_OUT") + "COOP_" + id + ".csv";
		String ccc = "DBC_REQ_TIM_DONOR_" + id + ".txt";
		String consenso = prop("CESS_DEF_NOME_DWHCONSENSO") + id + ".txt";
		String kena = "KEN_IO_MNP_" + id + ".csv";
		String kenaCtr = "KEN_IO_MNP_" + id + ".ctr";
		for (String name : new String[] { se, sla, ccc, consenso, kena, kenaCtr })
			write(new File(prop("ftp_localdir"), name), "riga " + name + "\n");

		run("mnp.utility.FTPFiles");

		// SE and DW SLA: sent as .TMP, then renamed to .csv; the DW SLA folder is the MVNO's (characters 10-13)
		assertRemote("/se/donor_sla1/" + se, se);
		assertRemote("/dwmvno/coop/" + sla, sla);
		assertRemote("/ccc/in/" + ccc, ccc);
		assertRemote("/dwhconsenso/" + consenso, consenso);
		assertRemote("/kena/" + kena, kena);
		assertRemote("/kena/" + kenaCtr, kenaCtr);
		assertFalse("no .TMP left", new File(SFTP_ROOT, "se/donor_sla1/Ritardi di Validazione_Virtuali_" + id + ".TMP").exists());

		for (String name : new String[] { se, sla, ccc, consenso, kena, kenaCtr })
			assertFalse(name + " removed from the outbound folder", new File(prop("ftp_localdir"), name).exists());
		assertTrue(new File(prop("PATH_BACKUP_OUT_DWMVNOOUT"), "BACKUP_" + sla).isFile());
		assertTrue(new File(prop("PATH_BACKUP_CCC_FILE_OUT"), "BACKUP_" + ccc).isFile());
		assertTrue(new File(prop("PATH_BACKUP_OUT_DWHCONSENSO"), "BACKUP_" + consenso).isFile());
		assertTrue(new File(prop("PATH_BACKUP_KENA_MOBILE"), "BACKUP_" + kena).isFile());
	}

	private static void assertRemote(String path, String name) throws Exception {
		File f = new File(SFTP_ROOT, path);
		assertTrue(path + " on the SFTP server", f.isFile());
		assertEquals("riga " + name + "\n", read(f));
	}
}
