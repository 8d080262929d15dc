package mnp.proxy.ws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import mnp.proxy.SvcTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * LastPortability (SOAP): a number with no open request is "ok", one with a non-final donor or
 * recipient request validated later than any final one is "ko" (so is a virtual donor one evasa with its TC still
 * pending), a number without the 39 prefix is a SOAP fault.
 */
public class LastPortabilityTest {

	@BeforeClass
	public static void setUp() throws Exception {
		SvcTestSupport.start();
	}

	private static SvcTestSupport.Reply ask(String utenza) throws Exception {
		return SvcTestSupport.postSoap("/wsccc/LastPortabilityBinding",
				"<PortabilityStateRequest xmlns=\"http://selvotec/SOA/LastPortability/2020-01-22\"><utenza>" + utenza
						+ "</utenza></PortabilityStateRequest>", DbssPortInTest.HEADER);
	}

	@Test
	public void stateOfPortability() throws Exception {
		String msisdn = "39333" + SvcTestSupport.uid();
		SvcTestSupport.Reply r = ask(msisdn);
		assertEquals(r.body, 200, r.status);
		assertTrue(r.body, r.body.indexOf("statoPortabilita>ok</") >= 0);

		// a donor request still open (state 1 ACQUISITA, not final)
		SvcTestSupport.update("INSERT INTO MNP_GESTIONE_RICHIESTA (ID_RICHIESTA, STATO, MSISDN, DATA_VALIDAZIONE_MAX) VALUES (?, 1, ?, SYSDATE)",
				new Object[] { "LP" + SvcTestSupport.uid(), msisdn });
		r = ask(msisdn);
		assertEquals(r.body, 200, r.status);
		assertTrue(r.body, r.body.indexOf("statoPortabilita>ko</") >= 0);

		// a recipient request still open (state 6 PRESAINCARICO, not final)
		String recipient = "39333" + SvcTestSupport.uid();
		SvcTestSupport.update("INSERT INTO MNP_GESTIONE_RICHIESTA_REC (ID_RICHIESTA, STATO, MSISDN, DATA_VALIDAZIONE_MAX) VALUES (?, 6, ?, SYSDATE)",
				new Object[] { "LPR" + SvcTestSupport.uid(), recipient });
		r = ask(recipient);
		assertEquals(r.body, 200, r.status);
		assertTrue(r.body, r.body.indexOf("statoPortabilita>ko</") >= 0);

		r = ask("00333" + SvcTestSupport.uid());
		assertEquals(500, r.status);
		assertTrue(r.body, r.body.indexOf("prefisso '39'") >= 0);
	}

	/** A virtual donor request evasa (11) with TC flagged but no completed TC row is still open: "ko". */
	@Test
	public void donorVirtualEvasaWithPendingTcIsKo() throws Exception {
		String msisdn = "39333" + SvcTestSupport.uid();
		SvcTestSupport.update("INSERT INTO MNP_GEST_RICH_DONOR_VIRT (ID_RICHIESTA, STATO, MSISDN, DATA_VALIDAZIONE_MAX, FLAG_TC)"
				+ " VALUES (?, 11, ?, SYSDATE, 'Y')", new Object[] { "LPDV" + SvcTestSupport.uid(), msisdn });
		SvcTestSupport.Reply r = ask(msisdn);
		assertEquals(r.body, 200, r.status);
		assertTrue(r.body, r.body.indexOf("statoPortabilita>ko</") >= 0);
	}
}
