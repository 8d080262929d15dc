package mnp.servlets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Forced prevalidation outcomes from a CSV (ForzaturaPrevalidazione page, multipart to FileUploadServlet): a
 * donor request waiting for prevalidation (state 1, characterised, on TIMG) gets OK: its GISP retrieve records are
 * released (DA_SCODARE 0), its characterisation is cleared and the customer data of the line are set; ids that
 * are not waiting for prevalidation (unknown, or already past state 1) are listed as not prevalidated.
 */
public class ForzaturaPrevalidazioneTest {

	private static String richiesta(int stato) throws Exception {
		String id = "GFP" + GuiClient.id();
		GuiClient.update("INSERT INTO MNP_GESTIONE_RICHIESTA (ID_RICHIESTA, STATO, MSISDN, CODICE_OPERATORE_DONATING, "
				+ "CODICE_OPERATORE_RECIPIENT, CODICE_OPERATORE_DON_EFF, CARATTERIZZAZIONE) VALUES (?, ?, '393330000011', 'TIMG', 'WIND', "
				+ "'TIMG', '1')", new Object[] { id, new Integer(stato) });
		GuiClient.update("INSERT INTO MNP_GISP_RETRIEVE_OUT (ID_PROG, ID_RICHIESTA, MSISDN, DA_SCODARE) VALUES (?, ?, '3330000011', 1)",
				new Object[] { new Long(GuiClient.id()), id });
		return id;
	}

	@Test
	public void forzaPrevalidazioneOK() throws Exception {
		GuiClient c = GuiClient.login("guifp");
		String daPrevalidare = richiesta(1);
		String giaValidata = richiesta(3);
		String ignota = "GFPX" + GuiClient.id();
		// an OK line: id;esito;abbonato/prepagato;tipo cliente
		String csv = daPrevalidare + ";OK;POST;CO\r\n" + giaValidata + ";OK;POST;CO\r\n" + ignota + ";OK;POST;CO\r\n";
		c.multipart("FileUploadServlet", new String[] { "pageFP", "S" }, "inputFileCsvFP", "forzatura.csv", csv);
		assertEquals(200, c.status);
		String b = c.body;
		assertTrue(b, b.indexOf("Richieste non prevalidate") >= 0);
		assertTrue(b, b.indexOf(giaValidata) >= 0);
		assertTrue(b, b.indexOf(ignota) >= 0);
		assertTrue(b, b.indexOf(daPrevalidare) < 0);

		assertEquals("0", String.valueOf(GuiClient.value("SELECT DA_SCODARE FROM MNP_GISP_RETRIEVE_OUT WHERE ID_RICHIESTA = ?",
				new Object[] { daPrevalidare })));
		assertEquals("null 0 POST CO", GuiClient.value("SELECT COALESCE(CARATTERIZZAZIONE, 'null') || ' ' || TIPO_PORTING_OUT || ' ' || "
				+ "ABBONATO_PREPAGATO || ' ' || TIPO_CLIENTE FROM MNP_GESTIONE_RICHIESTA WHERE ID_RICHIESTA = ?",
				new Object[] { daPrevalidare }));
		// the request past state 1 is left as it was
		assertEquals("1", String.valueOf(GuiClient.value("SELECT DA_SCODARE FROM MNP_GISP_RETRIEVE_OUT WHERE ID_RICHIESTA = ?",
				new Object[] { giaValidata })));
	}

	/** An OK line without the customer-type column still prevalidates the request (left without a customer type). */
	@Test
	public void forzaPrevalidazioneOKSenzaTipoCliente() throws Exception {
		GuiClient c = GuiClient.login("guifp2");
		String id = richiesta(1);
		c.multipart("FileUploadServlet", new String[] { "pageFP", "S" }, "inputFileCsvFP", "forzatura.csv", id + ";OK;POST\r\n");
		assertEquals(200, c.status);
		assertTrue(c.body, c.body.indexOf(id) < 0);
		assertEquals("0", String.valueOf(GuiClient.value("SELECT DA_SCODARE FROM MNP_GISP_RETRIEVE_OUT WHERE ID_RICHIESTA = ?",
				new Object[] { id })));
		assertEquals("null 0 POST null", GuiClient.value("SELECT COALESCE(CARATTERIZZAZIONE, 'null') || ' ' || TIPO_PORTING_OUT || ' ' "
				+ "|| ABBONATO_PREPAGATO || ' ' || COALESCE(TIPO_CLIENTE, 'null') FROM MNP_GESTIONE_RICHIESTA WHERE ID_RICHIESTA = ?",
				new Object[] { id }));
	}
}
