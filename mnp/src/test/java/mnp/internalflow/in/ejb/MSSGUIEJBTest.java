/*
 * Drives the forced MSS outcome for three recipient requests in one call. The three are a request
 * in state 11, one in state 2, and an id never inserted. The test then checks each result's esito
 * and causale, and whether a row appeared in MNP_MSS_ATTIVAZIONE_IN_REC.
 */
package mnp.internalflow.in.ejb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

import mnp.objects.result.EvasioneResult;
import mnp.objects.ui.LoginBean;
import mnp.proxy.SvcTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Forced MSS outcome for recipient requests through the MSSGUIEJB home. A request waiting for
 * activation (state 11) with the donating completion gets the outcome stored in
 * MNP_MSS_ATTIVAZIONE_IN_REC; a request in another state or unknown to DBC is refused with its reason.
 */
public class MSSGUIEJBTest {

	@BeforeClass
	public static void setUp() throws Exception {
		SvcTestSupport.start();
	}

	private static EvasioneResult[] evadi(String[] ids) throws Exception {
		// The remote home is narrowed before create(), as EJB remote homes require.
		Object o = new InitialContext().lookup("ejb/MSSGUIEJB");
		MSSGUIEJB bean = ((MSSGUIEJBHome) PortableRemoteObject.narrow(o, MSSGUIEJBHome.class)).create();
		// Builds one date per id, so the two arrays keep the same length.
		String[] date = new String[ids.length];
		for (int i = 0; i < ids.length; i++) {
			date[i] = "2026-12-17 10:00:00";
		}
		LoginBean login = new LoginBean();
		login.setUserID("tester");
		// The assertions read r[0], r[1] and r[2] in the order of ids, so they rely on results
		// coming back in input order.
		return bean.EvasioneRichiesteRecipient(ids, date, "nota di test", login);
	}

	private static String recipient(int stato) throws Exception {
		String id = "MG" + SvcTestSupport.uid();
		// ESPLETAMENTODONATING is 1 on every inserted request, so only STATO separates the
		// accepted request from the refused one.
		SvcTestSupport.update("INSERT INTO MNP_GESTIONE_RICHIESTA_REC (ID_RICHIESTA, STATO, DA_INVIARE, MSISDN, ESPLETAMENTODONATING, CODICE_OPERATORE_DONATING, CODICE_OPERATORE_RECIPIENT) VALUES (?, ?, 0, ?, 1, 'WIND', 'TIMG')",
				new Object[] { id, new Integer(stato), "333" + SvcTestSupport.uid() });
		return id;
	}

	@Test
	public void forcedRecipientOutcome() throws Exception {
		String waiting = recipient(11);
		String wrongState = recipient(2);
		// The MGX prefix is never inserted, so this id is unknown to DBC.
		String unknown = "MGX" + SvcTestSupport.uid();
		EvasioneResult[] r = evadi(new String[] { waiting, wrongState, unknown });

		assertTrue(r[0].getCausale(), r[0].isEsito());
		// Uses awaitCount with target 1 and a 10000 limit rather than a one-shot count, so the row
		// need not already be there when evadi returns.
		assertEquals(1, SvcTestSupport.awaitCount("SELECT COUNT(*) FROM MNP_MSS_ATTIVAZIONE_IN_REC WHERE ID_RICHIESTA = ?", new Object[] { waiting },
				1, 10000));

		assertFalse(r[1].isEsito());
		assertTrue(r[1].getCausale(), r[1].getCausale().indexOf("ATTESAEVASIONE") >= 0);
		// The refused request must leave no MSS row.
		assertEquals(0, SvcTestSupport.count("SELECT COUNT(*) FROM MNP_MSS_ATTIVAZIONE_IN_REC WHERE ID_RICHIESTA = ?", new Object[] { wrongState }));

		assertFalse(r[2].isEsito());
		assertTrue(r[2].getCausale(), r[2].getCausale().indexOf("non è presente in DBC") >= 0);
	}
}
