/*
 * Uploads FENP files to UploadServlet. setUp opens the FENP time window to the whole day and keeps
 * the old values, which tearDown writes back. carica builds a multipart body by hand, which the
 * first test posts to get an ack and a stored ack row. The second test posts the same fields as a
 * plain form and expects 400.
 */
package mnp.servlets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import mnp.proxy.SvcTestSupport;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * FENP files posted multipart to UploadServlet (as OLOComunicationManager.sendFileMultipart
 * sends them): the ack XML comes back in the body and is stored; a plain form post is refused (400).
 */
public class UploadServletTest {

	/**
	 * Window settings read before setUp changed them, restored by tearDown.
	 */
	private static String oldStart;
	private static String oldEnd;

	@BeforeClass
	public static void setUp() throws Exception {
		SvcTestSupport.start();
		// 00:00:00 to 23:59:59 covers the whole day, so the test does not depend on the clock.
		oldStart = SvcTestSupport.setSetting("FENP_ORA_INIZIO_FINESTRA_TEMPORALE", "00:00:00");
		oldEnd = SvcTestSupport.setSetting("FENP_ORA_FINE_FINESTRA_TEMPORALE", "23:59:59");
	}

	@AfterClass
	public static void tearDown() throws Exception {
		SvcTestSupport.setSetting("FENP_ORA_INIZIO_FINESTRA_TEMPORALE", oldStart);
		SvcTestSupport.setSetting("FENP_ORA_FINE_FINESTRA_TEMPORALE", oldEnd);
	}

	@Test
	public void multipartFileGetsItsAck() throws Exception {
		String nome = "N_UP_" + SvcTestSupport.uid() + ".xml";
		SvcTestSupport.Reply r = carica("WIN", "N", nome, "<ComunicazioneNP/>");
		assertEquals(r.body, 200, r.status);
		assertTrue(r.body, r.body.toLowerCase().indexOf("noack") >= 0 && r.body.indexOf(nome) >= 0);
		// The ack row is looked up by the uploaded file name.
		assertEquals("02", SvcTestSupport.value("SELECT CODE FROM MNP_FENP_XML_ACK_IN WHERE NOME_FILE = ?", new Object[] { nome }));
	}

	/** Posts the file xml named nome multipart to UploadServlet as the operator sends it; FENP's files come from "TLC". */
	public static SvcTestSupport.Reply carica(String operatore, String tipoFile, String nome, String xml) throws Exception {
		// Each part is the boundary with "--" in front, a Content-Disposition header, a blank line
		// and then the value. The closing boundary carries a trailing "--".
		String b = "----mnpTestBoundary";
		StringBuffer sb = new StringBuffer();
		String[] fields = { "Operatore", operatore, "TipoFile", tipoFile, "FileName", nome };
		// fields holds name/value pairs, hence the step of 2: "Operatore" at 0 with its value at
		// 1, and so on.
		for (int i = 0; i < fields.length; i += 2) {
			sb.append("--").append(b).append("\r\nContent-Disposition: form-data; name=\"").append(fields[i])
					.append("\"\r\n\r\n").append(fields[i + 1]).append("\r\n");
		}
		// The file part comes last, with the file name and text/xml type, and is followed by the
		// closing boundary.
		sb.append("--").append(b).append("\r\nContent-Disposition: form-data; name=\"file\"; filename=\"").append(nome)
				.append("\"\r\nContent-Type: text/xml\r\n\r\n").append(xml).append("\r\n--").append(b).append("--\r\n");
		return SvcTestSupport.post(SvcTestSupport.webUrl("/UploadServlet"), "multipart/form-data; boundary=" + b,
				sb.toString().getBytes("UTF-8"), null);
	}

	@Test
	public void plainFormPostIsBadRequest() throws Exception {
		// The same fields without any multipart body.
		SvcTestSupport.Reply r = SvcTestSupport.postForm(SvcTestSupport.webUrl("/UploadServlet"),
				new String[] { "Operatore", "TLC", "TipoFile", "N", "FileName", "x.xml" });
		assertEquals(400, r.status);
	}
}
