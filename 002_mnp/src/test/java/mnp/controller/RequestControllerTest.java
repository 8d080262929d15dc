package mnp.controller;

import static org.junit.Assert.assertEquals;

import mnp.crontab.CrontabTestSupport;

import org.junit.Test;

/** RequestController (AB): -dup releases the duplicate requests held back (4) for sending (1); others untouched; bad argument rejected. */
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

	@Test(expected = IllegalArgumentException.class)
	public void unknownArgumentIsRejected() throws Exception {
		run(CLASS, "-x");
	}
}
