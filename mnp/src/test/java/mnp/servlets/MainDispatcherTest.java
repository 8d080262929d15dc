package mnp.servlets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.sql.Timestamp;

import org.junit.Test;

/**
 * The legacy pages: MainDispatcher (page by nomePagina, kept in the session) and FileUploadServlet jobs posted from
 * them. The TaskPic page lists the tasks of MNP_TASK_PIC to reset (FLAG_RESET = 2) and its form reschedules one
 * (FLAG_RESET = 3). The user's sent files are listed, zipped and deleted.
 */
public class MainDispatcherTest {

	@Test
	public void rischedulaTaskPic() throws Exception {
		GuiClient c = GuiClient.login("guitask");
		String don = "D" + GuiClient.id();
		Timestamp data = Timestamp.valueOf("2026-01-02 03:04:05");
		GuiClient.update("INSERT INTO MNP_TASK_PIC (DATA_TASK, ID_OPERATORE_DON, ID_OPERATORE_REC, TOT_RICH_ACCETTATE, FLAG_RESET) "
				+ "VALUES (?, ?, 'TIMG', 5, 2)", new Object[] { data, don });

		c.get("MainDispatcher", new String[] { "nomePagina", "TaskPic" });
		assertEquals(200, c.status);
		assertTrue(c.body, c.body.indexOf("name=\"selectedDonating\" value=\"" + don + "\"") >= 0);

		c.multipart("FileUploadServlet", new String[] { "pageTaskPic", "S", "selectedDataTask", "2026-01-02 03:04:05",
				"selectedDonating", don, "selectedRecipient", "TIMG" }, null, null, null);
		assertEquals(200, c.status);
		assertTrue(c.body, c.body.indexOf("Task rischedulato con successo") >= 0);
		assertTrue(c.body, c.body.indexOf(don) < 0);
		assertEquals("3", String.valueOf(GuiClient.value("SELECT FLAG_RESET FROM MNP_TASK_PIC WHERE ID_OPERATORE_DON = ?",
				new Object[] { don })));
	}

	@Test
	public void paginaDallaSessione() throws Exception {
		GuiClient c = GuiClient.login("guidisp");
		// no page named: the home page
		c.get("MainDispatcher");
		assertEquals(200, c.status);
		assertTrue(c.body, c.body.indexOf("Presentazione") >= 0);
		// a named page is remembered in the session and shown again without the parameter
		c.get("MainDispatcher", new String[] { "nomePagina", "Reinvia" });
		assertEquals(200, c.status);
		String reinvia = c.body;
		assertTrue(reinvia, reinvia.indexOf("txtFile") >= 0);
		c.get("MainDispatcher");
		assertEquals(reinvia, c.body);
		// an upload without a login session is refused
		GuiClient anonimo = GuiClient.start();
		anonimo.multipart("FileUploadServlet", new String[] { "pageTaskPic", "S" }, null, null, null);
		assertTrue(String.valueOf(anonimo.status), anonimo.status >= 400);
	}

	@Test
	public void listaFileInviati() throws Exception {
		GuiClient c = GuiClient.login("guifile");
		String nome = "GF" + GuiClient.id() + ".xml";
		File f = new File("target/mnp/ca/inviati/guifile_" + nome);
		f.getParentFile().mkdirs();
		FileWriter w = new FileWriter(f);
		w.write("<x/>");
		w.close();

		c.post("FileUploadServlet", new String[] { "btnCreaLista", "Crea lista", "selectDir", "Inviati" });
		assertEquals(200, c.status);
		assertTrue(c.body, c.body.indexOf("<td>" + nome + "</td>") >= 0);
		String chk = "name=\"chkFile\" value=\"";
		int i = c.body.indexOf(chk, c.body.indexOf(nome) - 300) + chk.length();
		String percorso = c.body.substring(i, c.body.indexOf('"', i)).replaceAll("&amp;", "&");
		assertTrue(percorso, percorso.endsWith("guifile_" + nome));

		c.post("FileUploadServlet", new String[] { "btnDownload", "Crea zip", "chkFile", percorso });
		assertEquals(200, c.status);
		String zip = c.body.substring(c.body.indexOf("File zip:"));
		zip = zip.substring(zip.indexOf('>') + 1, zip.indexOf("</a>"));
		assertTrue(zip, new File("target/mnp/ca/zippati/" + zip).isFile());
		// the page's link downloads it
		c.get(c.link("zippati/"));
		assertEquals(200, c.status);
		assertTrue(c.body.startsWith("PK") && c.body.indexOf(nome) > 0);

		c.post("FileUploadServlet", new String[] { "btnDeleteFile", "Cancella", "chkFile", percorso });
		assertEquals(200, c.status);
		assertTrue(!f.exists());
	}
}
