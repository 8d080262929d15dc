package mnp.servlets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * FrontController dispatch and the login flow (Login.do against MNP_PROFILO, SecurityManager, unknown commands), and
 * the warning every page shows once the GUI data were refreshed (MNP_REFRESH, RefreshDataUtil).
 */
public class FrontControllerTest {

	@Test
	public void loginApreLaSessioneEConsenteIComandi() throws Exception {
		GuiClient c = GuiClient.start();
		c.post("Login.do", new String[] { "user", "guifc", "profilo", GuiClient.PROFILO, "ipAddress", "127.0.0.1" });
		assertEquals(200, c.status);
		assertTrue(c.body, c.body.indexOf("Benvenuto guifc") >= 0);
		// the session now passes the security check
		c.get("ShowFiltroRicercaRichieste.do", new String[] { "tipo_processo", "*" });
		assertEquals(200, c.status);
		assertTrue(c.body, c.body.indexOf("Ricerca richieste su tutti i processi") >= 0);
		// the legacy pages see the session too
		c.get("MainDispatcher", new String[] { "nomePagina", "Dir" });
		assertEquals(200, c.status);
	}

	@Test
	public void loginRifiutato() throws Exception {
		GuiClient c = GuiClient.start();
		// unknown profile (the page is the error page; FrontController runs the security check after the command,
		// so its message replaces the one Login set)
		c.post("Login.do", new String[] { "user", "guifc", "profilo", "NOPROFILO" });
		assertEquals(200, c.status);
		assertTrue(c.body, c.body.indexOf("Errore") >= 0 && c.body.indexOf("Benvenuto") < 0);
		// missing user
		c.post("Login.do", new String[] { "profilo", GuiClient.PROFILO });
		assertTrue(c.body, c.body.indexOf("Errore") >= 0 && c.body.indexOf("Benvenuto") < 0);
		// still no session: a command is refused and the legacy dispatcher answers 403
		c.get("ShowConsole.do");
		assertTrue(c.body, c.body.indexOf("Sessione non valida") >= 0);
		c.get("MainDispatcher", new String[] { "nomePagina", "Dir" });
		assertEquals(403, c.status);
	}

	@Test
	public void comandoInesistente() throws Exception {
		GuiClient c = GuiClient.login("guifc2");
		c.get("NonEsiste.do");
		assertEquals(200, c.status);
		assertTrue(c.body, c.body.indexOf("Comando non trovato") >= 0);
	}

	@Test
	public void avvisoAggiornamentoDati() throws Exception {
		GuiClient c = GuiClient.login("guirefresh");
		long id = GuiClient.id();
		GuiClient.update("INSERT INTO MNP_REFRESH (ID_PROG, DESCR_REFRESH, DATA_INIZIO_REFRESH, DATA_FINE_REFRESH, LOCK_REFRESH) "
				+ "VALUES (?, 'REFRESH GUI A', SYSDATE - 1, SYSDATE - 1, 0)", new Object[] { new Long(id) });
		// the first refresh seen is only remembered
		c.get("ShowFiltroRicercaRichieste.do", new String[] { "tipo_processo", "*" });
		assertTrue(c.body, c.body.indexOf("i dati sono stati aggiornati") < 0);
		// a newer one is announced once
		GuiClient.update("INSERT INTO MNP_REFRESH (ID_PROG, DESCR_REFRESH, DATA_INIZIO_REFRESH, DATA_FINE_REFRESH, LOCK_REFRESH) "
				+ "VALUES (?, 'REFRESH GUI B', SYSDATE, SYSDATE, 0)", new Object[] { new Long(id + 1) });
		c.get("ShowFiltroRicercaRichieste.do", new String[] { "tipo_processo", "*" });
		assertTrue(c.body, c.body.indexOf("i dati sono stati aggiornati (REFRESH GUI B") >= 0);
		c.get("ShowFiltroRicercaRichieste.do", new String[] { "tipo_processo", "*" });
		assertTrue(c.body, c.body.indexOf("i dati sono stati aggiornati") < 0);
	}
}
