package mnp.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;

import mnp.gateway.GatewayManagerEJBStub;
import mnp.servlets.GuiClient;

import org.junit.Test;

/**
 * The gateway's pending files (GatewayManagerEJB on every node of GW.WLSERVER.URL): the resendable ones
 * are listed and, on request, sent again (they leave the gateway's resendable list); the non-resendable ones are
 * listed.
 */
public class ListaFileGatewayTest {

	private static File file(String tipo, String nome) throws Exception {
		File f = new File(new File(GatewayManagerEJBStub.getCartella(), tipo), nome);
		f.getParentFile().mkdirs();
		FileWriter w = new FileWriter(f);
		w.write("<ACK><FILENAME>" + nome + "</FILENAME></ACK>");
		w.close();
		// the gateway orders its files by time: a time of their own keeps them apart from other tests' files
		f.setLastModified(946684800000L + GuiClient.id() % 100000000L * 1000);
		return f;
	}

	@Test
	public void fileReinviabili() throws Exception {
		GuiClient c = GuiClient.login("guigw");
		String nome = "GW" + GuiClient.id() + ".xml";
		File f = file(GatewayManagerEJBStub.REINVIABILI, nome);

		c.get("ShowListaFileReinviabili.do");
		assertEquals(200, c.status);
		assertTrue(c.body, c.body.indexOf("File del gateway reinviabili") >= 0);
		assertTrue(c.body, c.body.indexOf(nome) >= 0);

		c.post("ShowListaFileReinviabili.do", new String[] { "tipoOperazione", "reinvia" });
		assertEquals(200, c.status);
		assertTrue(c.body, c.body.indexOf(nome) < 0);
		assertTrue(!f.exists());
		assertTrue(new File(new File(GatewayManagerEJBStub.getCartella(), GatewayManagerEJBStub.REINVIATI), nome).isFile());
	}

	@Test
	public void fileNonReinviabili() throws Exception {
		GuiClient c = GuiClient.login("guigw2");
		String nome = "GWN" + GuiClient.id() + ".xml";
		file(GatewayManagerEJBStub.NON_REINVIABILI, nome);
		c.get("ShowListaFileNonReinviabili.do");
		assertEquals(200, c.status);
		assertTrue(c.body, c.body.indexOf(nome) >= 0);
	}
}
