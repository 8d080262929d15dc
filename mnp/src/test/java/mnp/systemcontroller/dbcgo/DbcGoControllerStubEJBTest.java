/*
 * Drives the DBCGO stub bean and handler against the database. bean() looks up the home through
 * JNDI and creates a bean, and priority() wraps a PriorityRequest for acqRequest. The first test
 * checks that a valid priority is stored at once and then, after waiting, applied to the recipient
 * request with its queue flag cleared. The second expects priority 5 to throw and store nothing.
 * The third calls scodaPerRecovery directly and checks the row's flag.
 */
package mnp.systemcontroller.dbcgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Date;

import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

import mnp.exception.dbcgo.DbcGoFormatDTOException;
import mnp.objects.UniqueIdNotificationMessage;
import mnp.objects.dbcgo.DbcGoData;
import mnp.objects.dbcgo.PriorityRequest;
import mnp.proxy.SvcTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A recipient priority request from DBCGO through the DbcGoControllerStubEJB home is stored
 * (MNP_DBCGO_PRIORITY_IN), queued (100/5) and applied to the recipient request; an invalid
 * priority is refused without storing anything; the recovery of a recipient notification (100/2)
 * clears the flag of its own row (MNP_DBCGO_NOTIFICA_REC_OUT).
 */
public class DbcGoControllerStubEJBTest {

	@BeforeClass
	public static void setUp() throws Exception {
		SvcTestSupport.start();
	}

	private static DbcGoControllerStubEJB bean() throws Exception {
		// The remote home must go through PortableRemoteObject.narrow before the cast, and
		// create() returns the bean the tests call.
		Object o = new InitialContext().lookup("ejb/DbcGoControllerStubEJB");
		return ((DbcGoControllerStubEJBHome) PortableRemoteObject.narrow(o, DbcGoControllerStubEJBHome.class)).create();
	}

	/**
	 * Builds the DbcGoData for service 2, dated now, with the given request id and priority.
	 */
	private static DbcGoData priority(String idRichiesta, int priority) {
		PriorityRequest p = new PriorityRequest();
		p.setIdrichiesta(idRichiesta);
		p.setPriority(priority);
		p.setDataOperazione(new Date());
		DbcGoData d = new DbcGoData();
		d.setIdService(2);
		d.setTracciato(p);
		return d;
	}

	@Test
	public void recipientPriorityIsStoredQueuedAndApplied() throws Exception {
		String id = "DG" + SvcTestSupport.uid();
		// The recipient request starts with PRIORITY 0, so a later reading of 1 can only come from
		// the applied request.
		SvcTestSupport.update("INSERT INTO MNP_GESTIONE_RICHIESTA_REC (ID_RICHIESTA, STATO, DA_INVIARE, PRIORITY, MSISDN) VALUES (?, 2, 0, 0, ?)",
				new Object[] { id, "333" + SvcTestSupport.uid() });
		bean().acqRequest(priority(id, 1));
		// The stored row is checked straight after the call, with PROCESSO 'R' for a recipient
		// request.
		assertEquals(1, SvcTestSupport.count("SELECT COUNT(*) FROM MNP_DBCGO_PRIORITY_IN WHERE ID_RICHIESTA = ? AND PRIORITY = 1 AND PROCESSO = 'R'",
				new Object[] { id }));
		// The update to the request follows the queued message, so the test waits up to 20000 ms
		// for PRIORITY to read 1, and then for DA_SCODARE to read 0.
		assertEquals("1", String.valueOf(SvcTestSupport.awaitValue("SELECT PRIORITY FROM MNP_GESTIONE_RICHIESTA_REC WHERE ID_RICHIESTA = ?",
				new Object[] { id }, "1", 20000)));
		assertEquals("0", String.valueOf(SvcTestSupport.awaitValue("SELECT DA_SCODARE FROM MNP_DBCGO_PRIORITY_IN WHERE ID_RICHIESTA = ?",
				new Object[] { id }, "0", 20000)));
	}

	@Test
	public void invalidPriorityIsRefused() throws Exception {
		String id = "DGX" + SvcTestSupport.uid();
		try {
			// Priority 5 must raise DbcGoFormatDTOException; returning normally fails the test.
			bean().acqRequest(priority(id, 5));
			fail("priority 5 accepted");
		} catch (DbcGoFormatDTOException expected) {
			// refused
		}
		// The "DGX" prefix keeps this id apart from the other tests, and zero rows show that the
		// refusal stored nothing.
		assertEquals(0, SvcTestSupport.count("SELECT COUNT(*) FROM MNP_DBCGO_PRIORITY_IN WHERE ID_RICHIESTA = ?", new Object[] { id }));
	}

	@Test
	public void recoveryOfRecipientNotificationClearsItsRow() throws Exception {
		String uniqueId = "DGR" + SvcTestSupport.uid();
		// The row starts with DA_SCODARE 1, and notification type "2" selects the recipient
		// notification table in the recovery call.
		SvcTestSupport.update("INSERT INTO MNP_DBCGO_NOTIFICA_REC_OUT (UNIQUE_ID, DA_SCODARE) VALUES (?, 1)", new Object[] { uniqueId });
		UniqueIdNotificationMessage m = new UniqueIdNotificationMessage();
		m.setNotificationType("2");
		m.setUnique_id(uniqueId);
		DbcGoHandler.getInstance().scodaPerRecovery(m);
		// Read without waiting, so the clear is expected to be done when scodaPerRecovery returns.
		assertEquals("0", String.valueOf(SvcTestSupport.value("SELECT DA_SCODARE FROM MNP_DBCGO_NOTIFICA_REC_OUT WHERE UNIQUE_ID = ?",
				new Object[] { uniqueId })));
	}
}
