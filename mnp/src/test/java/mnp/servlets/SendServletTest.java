/*
 * Checks that SendServlet forwards a posted file to the OLO. The test points the testUrl setting
 * at a local HTTP server that hands each request body to a queue. It then checks that the
 * filename, tipofile and URL-decoded filexml fields reach that server, and restores the setting
 * afterwards.
 */
package mnp.servlets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import mnp.proxy.SvcTestSupport;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

/**
 * SendServlet relays an AOM file to the OLO's URL (settings test=yes: testUrl) as the form
 * fields filexml, filename, tipofile.
 */
public class SendServletTest {

	@Test
	public void fileIsRelayedToTheOlo() throws Exception {
		SvcTestSupport.start();
		// Capacity 1 holds the single body the fake OLO receives, and poll waits up to 30 seconds
		// for it.
		BlockingQueue got = new ArrayBlockingQueue(1);
		HttpServer olo = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		// startOlo returns the previous testUrl, which the finally block puts back even when an
		// assertion fails.
		String old = SvcTestSupport.startOlo(olo, got);
		try {
			String nome = "TIMGWIND" + SvcTestSupport.uid() + ".xml";
			// The ampersand and the accented letter make the relay URL-encode the field, and
			// decoding it as UTF-8 must give back the exact string.
			String xml = "<ACKNOWLEDGE><FILENAME/><RISULTATO>OK & più</RISULTATO></ACKNOWLEDGE>";
			SvcTestSupport.Reply r = SvcTestSupport.postForm(SvcTestSupport.webUrl("/SendServlet"),
					new String[] { "filename", nome, "filexml", xml, "tipofile", "8", "codOlo", "WIND" });
			assertEquals(r.body, 200, r.status);
			String body = (String) got.poll(30, TimeUnit.SECONDS);
			assertNotNull("nothing reached the OLO", body);
			assertTrue(body, body.indexOf("filename=" + nome) >= 0 && body.indexOf("tipofile=8") >= 0);
			// The 8 skips "filexml=", and the cut ends at "&filename", so this relies on filexml
			// coming before filename in the relayed body.
			String filexml = body.substring(body.indexOf("filexml=") + 8, body.indexOf("&filename"));
			assertEquals(xml, URLDecoder.decode(filexml, "UTF-8"));
		} finally {
			SvcTestSupport.setSetting("testUrl", old);
			olo.stop(0);
		}
	}
}
