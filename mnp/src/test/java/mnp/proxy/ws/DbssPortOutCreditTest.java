/*
 * Checks where a residual-credit message lands. The test seeds a donor request row, posts a credit
 * message for that id and for an id with no row, and then counts the rows in the accepted and
 * discard tables; setUp starts the shared services first.
 */
package mnp.proxy.ws;

import static org.junit.Assert.assertEquals;

import mnp.proxy.SvcTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * portOutCredit (SOAP from DBSS, DbssTcEventHandler): the residual credit of a known donor
 * request is stored in MNP_DBSS_TC_IN for the queue; one for a request DBC does not know is
 * stored as a discard.
 */
public class DbssPortOutCreditTest {

	@BeforeClass
	public static void setUp() throws Exception {
		SvcTestSupport.start();
	}

	/**
	 * The ORDER_ITEM_ID is OC plus the request id and the business id is B plus it, so both the
	 * credit row and the stored header can be found from the request id alone.
	 */
	private static void portOutCredit(String idRichiesta) throws Exception {
		String body = "<PortOutCreditRequest xmlns=\"http://selvotec/SOA/MobileNumberPortabilityMgmt/2015-05-11\">"
				+ "<ID_RICHIESTA_DBC>" + idRichiesta + "</ID_RICHIESTA_DBC><IMPORTO_CREDITO_RESIDUO>12.50</IMPORTO_CREDITO_RESIDUO>"
				+ "<ORDER_ITEM_ID>OC" + idRichiesta + "</ORDER_ITEM_ID><TIPO_EVENTO>1</TIPO_EVENTO></PortOutCreditRequest>";
		SvcTestSupport.Reply r = SvcTestSupport.postSoap("/wsdbss/MobileNumberPortabilityMgmt", body,
				DbssPortInTest.HEADER.replace("BID", "B" + idRichiesta));
		assertEquals(r.body, 200, r.status);
	}

	@Test
	public void creditOfKnownAndUnknownRequest() throws Exception {
		String known = "WIND_TC" + SvcTestSupport.uid();
		// A minimal donor request in state 1 is enough to make this id known.
		SvcTestSupport.update("INSERT INTO MNP_GESTIONE_RICHIESTA (ID_RICHIESTA, STATO, MSISDN) VALUES (?, 1, ?)",
				new Object[] { known, "333" + SvcTestSupport.uid() });
		portOutCredit(known);
		assertEquals(1, SvcTestSupport.count("SELECT COUNT(*) FROM MNP_DBSS_TC_IN WHERE ID_RICHIESTA_DBC = ?", new Object[] { known }));
		assertEquals("DBSS|B" + known, SvcTestSupport.value("SELECT SOURCE_SYSTEM || '|' || BUSINESS_ID FROM MNP_DBSS_PORT_IN_HEADER"
				+ " WHERE ORDER_ITEM_ID = ?", new Object[] { "OC" + known }));

		// No row is inserted for this id, so the service finds no request for it.
		String unknown = "WIND_TCX" + SvcTestSupport.uid();
		portOutCredit(unknown);
		assertEquals(0, SvcTestSupport.count("SELECT COUNT(*) FROM MNP_DBSS_TC_IN WHERE ID_RICHIESTA_DBC = ?", new Object[] { unknown }));
		// The id may sit anywhere in RECORD_SCARTATO, so it is matched with wildcards on both
		// sides.
		assertEquals(1, SvcTestSupport.count("SELECT COUNT(*) FROM MNP_DBSS_SCARTI_TC_IN WHERE RECORD_SCARTATO LIKE ?",
				new Object[] { "%" + unknown + "%" }));
	}
}
