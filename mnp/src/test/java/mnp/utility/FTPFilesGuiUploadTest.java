/*
 * Checks the GUI upload run of FTPFiles (-g with a file name): a file written into the GUI upload
 * folder is sent to the test FTP server's REMOTEDIR_BE_GUI_UPLOAD folder with its content
 * unchanged.
 */
package mnp.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;

import mnp.crontab.CrontabTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;

/** FTPFiles -g (EA): a file uploaded through the GUI is copied to the back-end upload folder of the report FTP server. */
public class FTPFilesGuiUploadTest extends CrontabTestSupport {

	@BeforeClass
	public static void ftp() throws Exception {
		startFtpServer();
	}

	@Test
	public void fileCaricatoDallaGuiCopiatoSulServer() throws Exception {
		String nome = uid("UPLOAD") + ".csv";
		// The folder is the two property values joined with no separator, so GUIFileUploadDir must
		// fit directly onto path_file_ca_base.
		File dir = new File(prop("path_file_ca_base").trim() + prop("GUIFileUploadDir").trim());
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, nome))) {
			out.write(("MSISDN;" + nome + "\n").getBytes("ISO-8859-1"));
		}
		// The remote folder is created in the FTP root beforehand so the upload has a directory to
		// land in.
		new File(FTP_ROOT, prop("REMOTEDIR_BE_GUI_UPLOAD").trim()).mkdirs();

		run("mnp.utility.FTPFiles", "-g", nome);

		// The property value is joined to the name as it stands, so the file is found inside the
		// folder only if that value ends with a separator.
		File remoto = new File(FTP_ROOT, prop("REMOTEDIR_BE_GUI_UPLOAD").trim() + nome);
		assertTrue(remoto.getPath(), remoto.isFile());
		assertEquals("MSISDN;" + nome + "\n", read(remoto));
	}
}
