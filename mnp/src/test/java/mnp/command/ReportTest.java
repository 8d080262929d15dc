/*
 * Tests write throwaway shell scripts and files under target/mnp/report, launch reports with
 * multipart posts and poll until the output appears, since the launch answers before the script
 * ends. Each login gets its own report folder named by the upper-cased user, as GUIREPORT for
 * guireport. Rows for the missed-actions and KPI reports are inserted directly with
 * GuiClient.update, and downloads are compared with the exact expected text.
 */
package mnp.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;

import mnp.servlets.GuiClient;

import org.junit.Test;

/**
 * Reports. LanciaReport.do (multipart form) runs the report script BASE_REPORT_USER_DIR/&lt;report&gt;.sh with the
 * dates, the user, the Oracle home and the SQL folder; arguments with blanks and report names with a path are
 * refused. VisualizzaListaReport.do lists the user's report folder and downloads a report.
 * VisualizzaListaReportCrontab.do lists the batch reports of a category. SceltaReportMancateAzioni.do offers the
 * "missed actions" reports of MNP_REPORT and downloads the CSV stored in MNP_GUI_REPORT_MANCATE_AZIONI.
 * ShowKPIView.do shows the monthly KPI rows of DWH.MNP_DW_REPORT_KPI in the chosen months.
 */
public class ReportTest {

	/**
	 * Parent folders are created first, so writing into a fresh target tree does not fail for a
	 * missing folder.
	 */
	private static void scrivi(File f, String testo) throws Exception {
		f.getParentFile().mkdirs();
		FileWriter w = new FileWriter(f);
		w.write(testo);
		w.close();
	}

	@Test
	public void lanciaEScaricaReport() throws Exception {
		GuiClient c = GuiClient.login("guireport");
		// The fresh id keeps the script and its output apart from those of earlier runs.
		String report = "report_GT" + GuiClient.id();
		File script = new File("target/mnp/report/utenti/" + report + ".sh");
		// the script writes its arguments into the user's report folder (third argument: the user)
		scrivi(script, "#!/bin/sh\necho \"$1 $2 $3 $FROM_GUI_DBC\" > target/mnp/report/utenti/$3/" + report + ".csv.tmp\n"
				+ "mv target/mnp/report/utenti/$3/" + report + ".csv.tmp target/mnp/report/utenti/$3/" + report + ".csv\n");
		script.setExecutable(true);
		File risultato = new File("target/mnp/report/utenti/GUIREPORT/" + report + ".csv");
		// The user folder must exist beforehand, since the script's output redirection into it
		// would fail otherwise.
		risultato.getParentFile().mkdirs();

		// The three nulls send no file part, only the form fields.
		c.multipart("LanciaReport.do", new String[] { "txtdata_IN", "01/12/2026", "txtdata_FI", "15/12/2026", "cmbNomiReport", report },
				null, null, null);
		assertEquals(200, c.status);
		assertTrue(c.body, c.body.indexOf("Il report &egrave; stato avviato") >= 0);
		// Polls up to 100 times every 100 ms, about ten seconds. The script renames its .tmp file
		// only when done, so a found file is complete.
		for (int i = 0; i < 100 && !risultato.isFile(); i++) {
			Thread.sleep(100);
		}
		assertTrue(risultato.isFile());

		c.get("VisualizzaListaReport.do");
		assertEquals(200, c.status);
		assertTrue(c.body, c.body.indexOf(">" + report + ".csv</a>") >= 0);
		c.get("VisualizzaListaReport.do", new String[] { "scarica", report + ".csv" });
		assertEquals(200, c.status);
		// The four words are the two dates, the user folder name and the FROM_GUI_DBC variable the
		// script sees, which is true.
		assertEquals("01/12/2026 15/12/2026 GUIREPORT true\n", c.body);
	}

	/** Waits for the report the script writes into the user's folder and downloads it from "my reports". */
	private static String scaricaReport(GuiClient c, String script) throws Exception {
		// Stays null until a link whose text starts with the script name and an underscore shows
		// up, at most 100 tries 100 ms apart.
		String nome = null;
		for (int i = 0; i < 100 && nome == null; i++) {
			c.get("VisualizzaListaReport.do");
			int j = c.body.indexOf(">" + script + "_");
			if (j >= 0) {
				// j + 1 skips the '>' and the name runs up to the link's closing tag.
				nome = c.body.substring(j + 1, c.body.indexOf("</a>", j));
			} else {
				Thread.sleep(100);
			}
		}
		assertTrue(c.body, nome != null);
		// Returns the downloaded body and leaves the status in c.status for the caller.
		return c.get("VisualizzaListaReport.do", new String[] { "scarica", nome });
	}

	@Test
	public void sceltaELancioDallaPagina() throws Exception {
		GuiClient c = GuiClient.login("guireport6");
		// Emptying the user's folder keeps a file left by an earlier run from matching the prefix
		// scaricaReport searches.
		File[] vecchi = new File("target/mnp/report/utenti/GUIREPORT6").listFiles();
		for (int i = 0; vecchi != null && i < vecchi.length; i++) {
			vecchi[i].delete();
		}
		c.get("ScegliReport.do");
		assertTrue(c.body, c.body.indexOf("<option value=\"ALTRI\">") >= 0);
		// The report list depends on the chosen process, and choosing a report then shows its
		// parameter form.
		c.get("ScegliReport.do", new String[] { "cmbTipoProcesso", "DONOR" });
		assertTrue(c.body, c.body.indexOf("<option value=\"Report_PreseinCarico_TIMG\">") >= 0);
		c.get("ScegliReport.do", new String[] { "cmbTipoProcesso", "DONOR", "cmbNomiReport", "Report_PreseinCarico_TIMG" });
		assertTrue(c.body, c.body.indexOf("Data inizio e data fine") >= 0 && c.body.indexOf("action=\"/mnp/LanciaReport.do\"") >= 0);
		c.multipart("LanciaReport.do", new String[] { "cmbNomiReport", "Report_PreseinCarico_TIMG", "txtdata_IN", "01/12/2026", "txtdata_FI",
				"15/12/2026", "txt_YYYY", "" }, null, null, null);
		assertTrue(c.body, c.body.indexOf("Il report &egrave; stato avviato") >= 0);
		// The output is searched by a prefix different from the name chosen in the combo.
		String r = scaricaReport(c, "report_PreseinCarico");
		assertEquals(200, c.status);
		assertEquals("report: report_PreseinCarico\nutente: GUIREPORT6\nperiodo: 01/12/2026 - 15/12/2026\n", r);

		c.get("ScegliReport.do", new String[] { "cmbTipoProcesso", "ALTRI", "cmbNomiReport", "report_sintesi_notificheterzeparti_TIMG" });
		assertTrue(c.body, c.body.indexOf("Anno (aaaa)") >= 0);
		// A yearly report is launched with empty dates and the year in txt_YYYY, and its output
		// shows the year instead of a period.
		c.multipart("LanciaReport.do", new String[] { "cmbNomiReport", "report_sintesi_notificheterzeparti_TIMG", "txtdata_IN", "",
				"txtdata_FI", "", "txt_YYYY", "2026" }, null, null, null);
		assertEquals("report: report_NotificheTerzeParti\nutente: GUIREPORT6\nanno: 2026\n", scaricaReport(c, "report_NotificheTerzeParti"));
	}

	@Test
	public void parametriRifiutati() throws Exception {
		GuiClient c = GuiClient.login("guireport2");
		// An argument containing a blank is refused as invalid.
		c.multipart("LanciaReport.do", new String[] { "txtdata_IN", "01/12/2026; rm", "txtdata_FI", "15/12/2026", "cmbNomiReport",
				"report_x" }, null, null, null);
		assertTrue(c.body, c.body.indexOf("Parametro non valido") >= 0);
		// A report name carrying a path is refused before any script is run.
		c.multipart("LanciaReport.do", new String[] { "txtdata_IN", "01/12/2026", "txtdata_FI", "15/12/2026", "cmbNomiReport",
				"../report_x" }, null, null, null);
		assertTrue(c.body, c.body.indexOf("Nome report non valido") >= 0);
	}

	@Test
	public void reportBatch() throws Exception {
		GuiClient c = GuiClient.login("guireport3");
		String nome = "GTCRON" + GuiClient.id() + ".csv";
		// A file in the donor batch folder appears under the DONOR category only, not under
		// RECIPIENT.
		scrivi(new File("target/mnp/report/crontab/donor/" + nome), "a;b\n");
		c.get("VisualizzaListaReportCrontab.do", new String[] { "cmbCategoria", "DONOR" });
		assertEquals(200, c.status);
		assertTrue(c.body, c.body.indexOf(">" + nome + "</a>") >= 0);
		c.get("VisualizzaListaReportCrontab.do", new String[] { "cmbCategoria", "RECIPIENT" });
		assertTrue(c.body, c.body.indexOf(nome) < 0);
	}

	@Test
	public void reportMancateAzioni() throws Exception {
		GuiClient c = GuiClient.login("guireport4");
		String nome = "GTMA" + GuiClient.id();
		String vuoto = nome + "V";
		GuiClient.update("INSERT INTO MNP_REPORT (REPORTID, NOME, PROCESSO, BREVE_DESCRIZIONE) VALUES (?, ?, 'MANCATE_AZIONI', ?)",
				new Object[] { new Long(GuiClient.id()), nome, "Mancate azioni " + nome });
		// The second report has no CSV row, so its download gives the no-data page instead of a
		// file.
		GuiClient.update("INSERT INTO MNP_REPORT (REPORTID, NOME, PROCESSO, BREVE_DESCRIZIONE) VALUES (?, ?, 'MANCATE_AZIONI', ?)",
				new Object[] { new Long(GuiClient.id()), vuoto, "Mancate azioni " + vuoto });
		GuiClient.update("INSERT INTO MNP_GUI_REPORT_MANCATE_AZIONI (TIPO, CSV) VALUES (?, ?)", new Object[] { nome, "ID;STATO\n1;9\n" });

		c.get("SceltaReportMancateAzioni.do", new String[] { "tipoOperazione", "combo" });
		assertEquals(200, c.status);
		assertTrue(c.body, c.body.indexOf("<option value=\"" + nome + "\">Mancate azioni " + nome + "</option>") >= 0);

		c.get("SceltaReportMancateAzioni.do", new String[] { "tipoOperazione", "download", "cmbNomiReport", nome });
		assertEquals(200, c.status);
		// The download body is the stored CSV exactly, nothing added.
		assertEquals("ID;STATO\n1;9\n", c.body);

		c.get("SceltaReportMancateAzioni.do", new String[] { "tipoOperazione", "download", "cmbNomiReport", vuoto });
		assertEquals(200, c.status);
		assertTrue(c.body, c.body.indexOf("Nessun dato presente per il report scelto.") >= 0);
	}

	@Test
	public void reportKpi() throws Exception {
		GuiClient c = GuiClient.login("guireport5");
		// months of their own, long before the data of any other test
		GuiClient.update("INSERT INTO DWH.MNP_DW_REPORT_KPI (MESE_COMP, NUM_RICH_ATTESE_CONTROLLO, PERC_CONTROLLO, DATA_ESECUZIONE) "
				+ "VALUES ('03/2001', 4321, 97.5, SYSDATE)", new Object[0]);
		GuiClient.update("INSERT INTO DWH.MNP_DW_REPORT_KPI (MESE_COMP, NUM_RICH_ATTESE_CONTROLLO, PERC_CONTROLLO, DATA_ESECUZIONE) "
				+ "VALUES ('05/2001', 8765, 91.5, SYSDATE)", new Object[0]);
		// The range 02 to 04 includes the March row and leaves out the May one.
		c.get("ShowKPIView.do", new String[] { "tipoOperazione", "ricerca", "meseDa", "02/2001", "meseA", "04/2001" });
		assertEquals(200, c.status);
		assertTrue(c.body, c.body.indexOf("Report KPI mensile") >= 0);
		assertTrue(c.body, c.body.indexOf("03/2001") >= 0);
		assertTrue(c.body, c.body.indexOf("4321") >= 0);
		assertTrue(c.body, c.body.indexOf("05/2001") < 0);
	}
}
