/*
 * Each test logs in as its own user and seeds its own request under a fresh id from
 * GuiClient.id(), so runs and tests never share rows. richiesta writes the starting data straight
 * into the database, and verifica posts the check step with those same values as the old ones. A
 * successful check is followed by a separate post of the confirm form, whose field names differ
 * from the check's. The results are then read back with SQL through GuiClient.value.
 */
package mnp.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import mnp.servlets.GuiClient;

import org.junit.Test;

/**
 * Correction of a donor request's cessation data: ModificaDettaglioDONOR.do checks the new values, the confirm
 * form of its page (ShowEsitoDettaglioDONOR.do) writes them to MNP_ASP_CRM_CESSAZIONE_OUT and MNP_GESTIONE_RICHIESTA
 * and records the correction (MNP_BONIFICHE_DONOR + one MNP_DETT_BONIFICHE_DONOR row per changed field).
 */
public class ModificaDettaglioDonorTest {

	/**
	 * Seeds a request in state 9 and its cessation row, to be sent and flagged by daBonificare.
	 * The row starts as system ASP, digital 'D' and prepaid 'PRP', matching the old values
	 * verifica always sends. With 0 the check answers that no correction is needed.
	 */
	private static String richiesta(int daBonificare) throws Exception {
		String id = "GMD" + GuiClient.id();
		GuiClient.update("INSERT INTO MNP_GESTIONE_RICHIESTA (ID_RICHIESTA, STATO, MSISDN) VALUES (?, 9, '3330000003')",
				new Object[] { id });
		// ID_PROG also takes a fresh id, so repeated calls never collide on it.
		GuiClient.update("INSERT INTO MNP_ASP_CRM_CESSAZIONE_OUT (ID_PROG, ID_RICHIESTA, DA_INVIARE, DA_BONIFICARE, SIST_COMP, "
				+ "CODICE_ANALOGICO_DIGITALE, ABBONATO_PREPAGATO) VALUES (?, ?, 1, ?, 'ASP', 'D', 'PRP')", new Object[] {
				new Long(GuiClient.id()), id, new Integer(daBonificare) });
		return id;
	}

	/**
	 * Only the three new values vary per call. The old ones stay ASP, PREPAGATO and DIGITALE, and
	 * the returned page carries the outcome message.
	 */
	private static String verifica(GuiClient c, String id, String sistComp, String prePost, String analogDigit) throws Exception {
		c.post("ModificaDettaglioDONOR.do", new String[] { "id_richiesta", id, "sist_comp", sistComp, "sist_comp_old", "ASP",
				"codice_pre_post_pagato", prePost, "codice_pre_post_pagato_old", "PREPAGATO", "codice_analogico_digitale",
				analogDigit, "codice_analogico_digitale_old", "DIGITALE" });
		assertEquals(200, c.status);
		return c.body;
	}

	@Test
	public void modificaDatiCessazione() throws Exception {
		GuiClient c = GuiClient.login("guimodifica");
		String id = richiesta(1);
		// All three fields change here (ASP to GSTM, PREPAGATO to POSTPAGATO, DIGITALE to
		// ANALOGICO), a combination the check accepts.
		String b = verifica(c, id, "GSTM", "POSTPAGATO", "ANALOGICO");
		assertTrue(b, b.indexOf("Richiesta " + id + ": <b>OK</b>") >= 0);

		// The confirm names its fields cod_pre_post and cod_analogico_digit, not the check's
		// codice_* names.
		c.post("jsp/GUI/ModificaDettaglioDONOR.jsp", new String[] { "conferma", "S", "id_richiesta", id, "sist_comp", "GSTM",
				"sist_comp_old", "ASP", "cod_pre_post", "POSTPAGATO", "cod_pre_post_old", "PREPAGATO", "cod_analogico_digit",
				"ANALOGICO", "cod_analogico_digit_old", "DIGITALE" });
		assertEquals(200, c.status);
		assertTrue(c.body, c.body.indexOf("<b>OK</b>") >= 0);
		// The cessation row keeps the one-letter code, so ANALOGICO is stored as A, and
		// DA_BONIFICARE drops from 1 to 0 once corrected.
		assertEquals("GSTM A 0", String.valueOf(GuiClient.value("SELECT SIST_COMP || ' ' || CODICE_ANALOGICO_DIGITALE || ' ' || "
				+ "DA_BONIFICARE FROM MNP_ASP_CRM_CESSAZIONE_OUT WHERE ID_RICHIESTA = ?", new Object[] { id })));
		// In the request table POSTPAGATO is expected to be stored as POP.
		assertEquals("GSTM A POP", String.valueOf(GuiClient.value("SELECT SIST_COMP || ' ' || CODICE_ANALOGICO_DIGITALE || ' ' || "
				+ "CODICE_PRE_POST_PAGATO FROM MNP_GESTIONE_RICHIESTA WHERE ID_RICHIESTA = ?", new Object[] { id })));
		// Three detail rows, one per changed field, are joined to their header through
		// ID_PROG_BON.
		assertEquals("3", String.valueOf(GuiClient.value("SELECT COUNT(*) FROM MNP_DETT_BONIFICHE_DONOR D, MNP_BONIFICHE_DONOR B "
				+ "WHERE D.ID_PROG_BON = B.ID_PROG_BON AND B.ID_RICHIESTA = ?", new Object[] { id })));
	}

	@Test
	public void regoleDiCongruenza() throws Exception {
		GuiClient c = GuiClient.login("guimodifica2");
		String id = richiesta(1);
		assertTrue(verifica(c, id, "ASP", "PREPAGATO", "DIGITALE").indexOf("I dati immessi sono identici a quelli presenti sul DB") >= 0);
		// Changing only the payment type while keeping ASP is refused as inconsistent.
		assertTrue(verifica(c, id, "ASP", "POSTPAGATO", "DIGITALE").indexOf("I dati immessi non sono congruenti") >= 0);
		assertTrue(verifica(c, id, "DPPS", "POSTPAGATO", "ANALOGICO").indexOf("I dati immessi non sono congruenti") >= 0);
		// An empty system gets its own message, distinct from the inconsistency one.
		assertTrue(verifica(c, id, "", "POSTPAGATO", "DIGITALE").indexOf("Il Sistema di competenza immesso non") >= 0);
		// A fresh request with DA_BONIFICARE 0 is refused before any other rule applies.
		assertTrue(verifica(c, richiesta(0), "GSTM", "POSTPAGATO", "ANALOGICO").indexOf("La richiesta non necessita di bonifica") >= 0);
		assertTrue(verifica(c, "GMDNONESISTE", "GSTM", "POSTPAGATO", "ANALOGICO").indexOf("Richiesta non esistente") >= 0);
		// a refused check offers no confirm form, and nothing was written
		assertTrue(c.body.indexOf("name=\"conferma\"") < 0);
		// After all six refusals the first request still holds its seeded system, proving no check
		// wrote anything.
		assertEquals("ASP", GuiClient.value("SELECT SIST_COMP FROM MNP_ASP_CRM_CESSAZIONE_OUT WHERE ID_RICHIESTA = ?",
				new Object[] { id }));
	}
}
