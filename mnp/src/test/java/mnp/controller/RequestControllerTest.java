package mnp.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.Timestamp;

import javax.transaction.Status;
import javax.transaction.UserTransaction;

import mnp.crontab.CrontabTestSupport;
import mnp.database.UserTransactionUtility;

import org.junit.Test;

/**
 * RequestController (AB): -p discards requests whose recipient operator is not active; -v validates standard
 * requests (3 -> 7) and rejects (-> 8, code 28) a second one for the same MSISDN; -w validates again the suspended
 * ad hoc requests whose cut-over is due (20 -> 7); -dup releases the duplicate requests held back (4) for sending (1),
 * others untouched; a bad argument is rejected; -p writes the day's take-in-charge counters (MNP_TASK_PIC) of
 * each donating operator of MNP_EVASIONE. The take-in-charge that follows them (doPic, also -r) is not tested:
 * its loader's "dataricezionerichiesta <= trunc(?)" cannot be prepared by H2 (parameter type unknown).
 */
public class RequestControllerTest extends CrontabTestSupport {

	private static final String CLASS = "mnp.controller.RequestController";

	private static int dup(int daInviare) throws Exception {
		int id = uniqueNumber();
		update("INSERT INTO MNP_RICHIESTA_DUP (ID_PROG, ID_RICHIESTA, DA_INVIARE) VALUES (?, ?, ?)", id, uid("DUP"), daInviare);
		return id;
	}

	@Test
	public void dupFlagsHeldDuplicatesToSend() throws Exception {
		int trattenuta = dup(4);
		int inviata = dup(0);

		run(CLASS, "-dup");

		assertEquals(1, count("SELECT DA_INVIARE FROM MNP_RICHIESTA_DUP WHERE ID_PROG = ?", trattenuta));
		assertEquals(0, count("SELECT DA_INVIARE FROM MNP_RICHIESTA_DUP WHERE ID_PROG = ?", inviata));
	}

	/**
	 * -p failing inside impostaContatoriOdierni (a donating operator without capacity) rethrows with its
	 * UserTransaction still open: the crontab ends it with the run, so the next process on the same thread keeps its
	 * work.
	 */
	@Test
	public void processAfterAFailingOneKeepsItsWork() throws Exception {
		String op = uid("EV");
		update("DELETE FROM MNP_TASK_PIC WHERE DATA_TASK >= TRUNC(SYSDATE)");
		update("INSERT INTO MNP_EVASIONE (ID_OPERATORE) VALUES (?)", op);
		try {
			run(CLASS, "-p");
			fail("-p with an operator without capacity");
		} catch (NullPointerException expected) {
		} finally {
			update("DELETE FROM MNP_EVASIONE WHERE ID_OPERATORE = ?", op);
		}
		int trattenuta = dup(4);

		run(CLASS, "-dup");

		assertEquals(1, count("SELECT DA_INVIARE FROM MNP_RICHIESTA_DUP WHERE ID_PROG = ?", trattenuta));
	}

	/**
	 * A request's transaction marked rollback-only and ended without commit (the loops' catch) is rolled back, so the
	 * next request's transaction can begin on the thread.
	 */
	@Test
	public void markedTransactionEndedWithoutCommitIsRolledBack() throws Exception {
		UserTransaction utx = UserTransactionUtility.beginUserTransaction();
		try {
			utx.setRollbackOnly();
			UserTransactionUtility.endUserTransaction(utx, false);
			assertEquals(Status.STATUS_NO_TRANSACTION, utx.getStatus());
		} finally {
			if (utx.getStatus() != Status.STATUS_NO_TRANSACTION)
				utx.rollback();
		}
	}

	@Test(expected = IllegalArgumentException.class)
	public void unknownArgumentIsRejected() throws Exception {
		run(CLASS, "-x");
	}

	private static final long GIORNO = 24L * 3600 * 1000;

	/** A donor request (TIM donating, unique id WIND_...) in the given state, with the columns the batch jobs read. */
	private static String richiesta(int stato, String adHocAom, String recEff, long cutOverCalc) throws Exception {
		String id = uid("WIND_B3");
		Timestamp ieri = new Timestamp(System.currentTimeMillis() - GIORNO);
		update("INSERT INTO MNP_GESTIONE_RICHIESTA (ID_RICHIESTA, STATO, DA_INVIARE, MSISDN, TIPO_CLIENTE,"
				+ " CODICE_OPERATORE_DONATING, CODICE_OPERATORE_RECIPIENT, CODICE_OPERATORE_DON_EFF, CODICE_OPERATORE_REC_EFF,"
				+ " DATARICEZIONERICHIESTA, DATA_VALIDAZIONE_MAX, DATA_CUT_OVER_CALC, DATA_CUT_OVER, RICHIESTAADHOC,"
				+ " RICHIESTAADHOCAOM, IPOTESI_RIFIUTO, FLAG_ESP, COD_CONTROLLO_PRESAINCARICO, TIPO_PORTING_OUT,"
				+ " BUSINESS_CONSUMER, CODICE_PRE_POST_PAGATO, CODICE_ANALOGICO_DIGITALE)"
				+ " VALUES (?, ?, 0, ?, 'CO', 'TIMG', ?, 'TIMG', ?, ?, ?, ?, ?, '0', ?, 0, 0, -1, 0, 0, 'PRP', 'D')",
				id, stato, msisdn(), recEff, recEff, ieri, ieri, new Timestamp(cutOverCalc), new Timestamp(cutOverCalc), adHocAom);
		String file = uid("B3FILE");
		update("INSERT INTO MNP_GESTIONE_RICHIESTA_EXT (ID_RICHIESTA, STATO_LINEA) VALUES (?, 'ATTIVO')", id);
		update("INSERT INTO MNP_XML_IN (NOME_FILE, TIPO_FILE, DATA, ORA, ID_FILE) VALUES (?, '1', ?, '08:00', ?)",
				file, ieri, file);
		update("INSERT INTO MNP_XML_RICHIESTA_IN (NOME_FILE, ID_RICHIESTA, ID_PROG) VALUES (?, ?, ?)",
				file, id, uniqueNumber());
		return id;
	}

	private static int stato(String id) throws Exception {
		return count("SELECT STATO FROM MNP_GESTIONE_RICHIESTA WHERE ID_RICHIESTA = ?", id);
	}

	@Test
	public void pDiscardsRequestsOfInactiveRecipient() throws Exception {
		String op = uid("NA");
		update("INSERT INTO MNP_ANAGRAFICA_OPERATORI (ID_OPERATORE, TIPO_OPERATORE, ATTIVO) VALUES (?, 'MNO', 'N')", op);
		String id = richiesta(1, "0", op, System.currentTimeMillis() + 3 * GIORNO);
		// a closed counter of today: the daily PIC computation is skipped, its loader's trunc(?) fails on H2
		update("INSERT INTO MNP_TASK_PIC (DATA_TASK, ID_OPERATORE_DON, ID_OPERATORE_REC, TOT_RICH_ACCETTATE, TOT_RICH_WAITINGLIST,"
				+ " TOT_RICH_OF, DATA_START, DATA_END, FLAG_RESET) VALUES (SYSDATE, 'TIMG', ?, 0, 0, 0, SYSDATE, SYSDATE, 0)", op);

		run(CLASS, "-p");

		assertEquals("scartata", 4, stato(id));
		assertEquals(7, count("SELECT COD_CONTROLLO_PRESAINCARICO FROM MNP_GESTIONE_RICHIESTA WHERE ID_RICHIESTA = ?", id));
	}

	@Test
	public void pWritesTodaysCounters() throws Exception {
		String rec = uid("RC");
		String id = richiesta(1, "0", rec, System.currentTimeMillis() + 3 * GIORNO);
		update("UPDATE MNP_GESTIONE_RICHIESTA SET CODICE_OPERATORE_DONATING = 'WIND', CODICE_OPERATORE_DON_EFF = 'WIND'"
				+ " WHERE ID_RICHIESTA = ?", id);
		// the counters are computed once a day: none of today yet
		update("DELETE FROM MNP_TASK_PIC WHERE DATA_TASK >= TRUNC(SYSDATE)");

		try {
			run(CLASS, "-p");
		} catch (Exception e) {
			// doPic, after the counters are committed, stops at its loader's trunc(?) on H2
		}

		assertEquals("accepted", 1, count("SELECT TOT_RICH_ACCETTATE FROM MNP_TASK_PIC WHERE DATA_TASK >= TRUNC(SYSDATE)"
				+ " AND ID_OPERATORE_DON = 'WIND' AND ID_OPERATORE_REC = ? AND FLAG_RESET = 2", rec));
	}

	@Test
	public void vValidatesStandardRequestsAndRejectsSecondForSameMsisdn() throws Exception {
		String prima = richiesta(3, "0", "WIND", System.currentTimeMillis() + 3 * GIORNO);
		String seconda = richiesta(3, "0", "WIND", System.currentTimeMillis() + 3 * GIORNO);
		update("UPDATE MNP_GESTIONE_RICHIESTA SET MSISDN = (SELECT MSISDN FROM MNP_GESTIONE_RICHIESTA WHERE ID_RICHIESTA = ?)"
				+ " WHERE ID_RICHIESTA = ?", prima, seconda);

		run(CLASS, "-v");

		assertEquals("validata OK", 7, stato(prima));
		assertEquals("validata KO: same MSISDN earlier in the list", 8, stato(seconda));
		assertTrue("same recipient: code 28", String.valueOf(value("SELECT CODICE_RIFIUTO_VALIDAZIONE FROM MNP_GESTIONE_RICHIESTA"
				+ " WHERE ID_RICHIESTA = ?", seconda)).contains("28"));
	}

	@Test
	public void wValidatesSuspendedAdHocRequestsAgain() throws Exception {
		String dovuta = richiesta(20, "1", "WIND", System.currentTimeMillis() - 5 * GIORNO);
		String futura = richiesta(20, "1", "WIND", System.currentTimeMillis() + 30 * GIORNO);

		run(CLASS, "-w");

		assertEquals("validata OK", 7, stato(dovuta));
		assertEquals("cut-over not yet due", 20, stato(futura));
	}
}
