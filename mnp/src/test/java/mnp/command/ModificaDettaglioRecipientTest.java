package mnp.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import mnp.servlets.GuiClient;

import org.junit.Test;

/**
 * Bringing forward a recipient request's max validation date: ModificaDettaglioRECIPIENT.do checks the new date
 * and computes the new cut-over, the confirm form of its page (ShowEsitoDettaglioRECIPIENT.do) writes the dates to
 * MNP_GESTIONE_RICHIESTA_REC and records the correction in MNP_BONIFICHE_RECIPIENT / MNP_DETT_BONIFICHE_RECIPIENT.
 */
public class ModificaDettaglioRecipientTest {

	private static final SimpleDateFormat GG = new SimpleDateFormat("dd/MM/yyyy");

	/**
	 * The first day at least giorni days from today that is a working day (Monday to Friday, no holiday of the
	 * settings, not around Easter) and follows one: the code reads dd/MM/yyyy in its own time zone, so a date may be
	 * seen as the day before.
	 */
	private static Date lavorativo(int giorni) {
		GregorianCalendar c = new GregorianCalendar();
		c.add(Calendar.DAY_OF_MONTH, giorni);
		GregorianCalendar prima = (GregorianCalendar) c.clone();
		prima.add(Calendar.DAY_OF_MONTH, -1);
		while (festivo(c) || festivo(prima)) {
			c.add(Calendar.DAY_OF_MONTH, 1);
			prima.add(Calendar.DAY_OF_MONTH, 1);
		}
		return c.getTime();
	}

	private static boolean festivo(Calendar c) {
		int g = c.get(Calendar.DAY_OF_MONTH);
		int m = c.get(Calendar.MONTH) + 1;
		String gm = g + "/" + m;
		return c.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY || m == 3 || m == 4
				|| java.util.Arrays.asList(new String[] { "1/1", "6/1", "1/5", "2/6", "15/8", "1/11", "8/12", "25/12", "26/12" }).contains(gm);
	}

	private static String verifica(GuiClient c, String id, String nuova, String vecchia) throws Exception {
		c.post("ModificaDettaglioRECIPIENT.do", new String[] { "id_richiesta", id, "data_val_max", nuova, "data_val_max_old", vecchia,
				"data_cut_over_calc_old", vecchia, "data_cut_over_old", vecchia, "data_ricezione_richiesta", "" });
		assertEquals(200, c.status);
		return c.body;
	}

	@Test
	public void anticipaDataValidazione() throws Exception {
		GuiClient c = GuiClient.login("guiscivolo");
		String id = "GMR" + GuiClient.id();
		Date vecchia = lavorativo(60);
		GuiClient.update("INSERT INTO MNP_GESTIONE_RICHIESTA_REC (ID_RICHIESTA, STATO, MSISDN, DATA_VALIDAZIONE_MAX, DATA_CUT_OVER_CALC, "
				+ "DATA_CUT_OVER) VALUES (?, '6', '3330000005', ?, ?, ?)", new Object[] { id, new java.sql.Date(vecchia.getTime()),
				new java.sql.Date(vecchia.getTime()), new java.sql.Date(vecchia.getTime()) });
		String nuova = GG.format(lavorativo(20));
		// from the request's detail page: its form carries the current dates as the command reads them
		c.get("ShowDettaglioRichiesta.do", new String[] { "proc", "RECIPIENT", "ric", id });
		assertEquals(200, c.status);
		assertTrue(c.body, c.body.indexOf("name=\"data_val_max_old\" value=\"" + GG.format(vecchia) + "\"") >= 0);
		String b = c.submit(new String[] { "data_val_max", nuova });
		assertEquals(200, c.status);
		assertTrue(b, b.indexOf("Richiesta " + id + ": <b>OK</b>") >= 0);
		String calc = b.substring(b.indexOf("name=\"data_cut_over_calc\" value=\"") + 33);
		calc = calc.substring(0, calc.indexOf('"'));
		assertTrue(b, GG.parse(calc).after(GG.parse(nuova)));

		c.post("jsp/GUI/ModificaDettaglioRECIPIENT.jsp", new String[] { "conferma", "S", "id_richiesta", id, "data_val_max", nuova,
				"data_val_max_old", GG.format(vecchia), "data_cut_over_calc", calc, "data_cut_over_calc_old", GG.format(vecchia),
				"data_cut_over", calc, "data_cut_over_old", GG.format(vecchia), "TT", "TT400" });
		assertEquals(200, c.status);
		assertTrue(c.body, c.body.indexOf("<b>OK</b>") >= 0);
		assertEquals(nuova + " " + calc + " " + calc, GuiClient.value("SELECT TO_CHAR(DATA_VALIDAZIONE_MAX, 'DD/MM/YYYY') || ' ' || "
				+ "TO_CHAR(DATA_CUT_OVER_CALC, 'DD/MM/YYYY') || ' ' || TO_CHAR(DATA_CUT_OVER, 'DD/MM/YYYY') FROM MNP_GESTIONE_RICHIESTA_REC "
				+ "WHERE ID_RICHIESTA = ?", new Object[] { id }));
		assertEquals("3", String.valueOf(GuiClient.value("SELECT COUNT(*) FROM MNP_DETT_BONIFICHE_RECIPIENT D, MNP_BONIFICHE_RECIPIENT B "
				+ "WHERE D.ID_PROG_BON = B.ID_PROG_BON AND B.ID_RICHIESTA = ?", new Object[] { id })));
	}

	@Test
	public void regoleDellaNuovaData() throws Exception {
		GuiClient c = GuiClient.login("guiscivolo2");
		String vecchia = GG.format(lavorativo(60));
		assertTrue(verifica(c, "GMRX", "", vecchia).indexOf("non puo' essere nulla") >= 0);
		assertTrue(verifica(c, "GMRX", GG.format(lavorativo(70)), vecchia).indexOf("deve essere minore di quella attuale") >= 0);
		assertTrue(c.body, verifica(c, "GMRX", GG.format(lavorativo(-10)), vecchia).indexOf("deve essere &gt;= sysdate") >= 0);
		GregorianCalendar domenica = new GregorianCalendar();
		domenica.add(Calendar.DAY_OF_MONTH, 14);
		while (domenica.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
			domenica.add(Calendar.DAY_OF_MONTH, 1);
		}
		assertTrue(verifica(c, "GMRX", GG.format(domenica.getTime()), vecchia).indexOf("cade in un giorno di festivita'") >= 0);
		assertTrue(c.body.indexOf("name=\"conferma\"") < 0);
	}
}
