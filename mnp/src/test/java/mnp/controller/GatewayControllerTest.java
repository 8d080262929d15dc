package mnp.controller;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import javax.mail.internet.MimeMessage;

import mnp.TestServer;
import mnp.gateway.GatewayManagerEJBStub;
import mnp.partners.PartnerServers;
import mnp.utility.Resources;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.icegreen.greenmail.util.GreenMail;

/**
 * Crontab process ZB (GatewayController): adds up the pending files of the gateway nodes (the gateway
 * stand-in's folders, looked up through GW.MANAGER.JNDI_NAME) and mails the alert only above
 * MAX_NUMBER_OF_FILE. The mail goes to the settings' SMTP server (the mail partner of mnp.partners.PartnerServers).
 */
public class GatewayControllerTest {

	@ClassRule
	public static TemporaryFolder gateway = new TemporaryFolder();

	private static GreenMail smtp;
	private static String cartellaPrecedente;
	private static long ricezione = System.currentTimeMillis() - 3600000L;

	@BeforeClass
	public static void avvia() throws Exception {
		TestServer.start();
		cartellaPrecedente = System.setProperty(GatewayManagerEJBStub.PROPRIETA_CARTELLA, gateway.getRoot().getPath());
		smtp = PartnerServers.startMail(PartnerServers.settings());
	}

	@AfterClass
	public static void ferma() {
		if (cartellaPrecedente == null)
			System.clearProperty(GatewayManagerEJBStub.PROPRIETA_CARTELLA);
		else
			System.setProperty(GatewayManagerEJBStub.PROPRIETA_CARTELLA, cartellaPrecedente);
	}

	@Test
	public void mailSoloOltreLaSogliaDeiFilePendenti() throws Exception {
		int soglia = Integer.parseInt(Resources.getMaxNumberOfFile());
		// exactly the threshold, split over both kinds: no alert
		mettiFile(GatewayManagerEJBStub.REINVIABILI, soglia / 2);
		mettiFile(GatewayManagerEJBStub.NON_REINVIABILI, soglia - soglia / 2);
		int prima = smtp.getReceivedMessages().length;
		new GatewayController().execute(new String[] { " " });
		assertEquals(prima, smtp.getReceivedMessages().length);

		// one more: the alert goes out
		mettiFile(GatewayManagerEJBStub.NON_REINVIABILI, 1);
		new GatewayController().execute(new String[] { " " });
		MimeMessage[] mail = smtp.getReceivedMessages();
		assertEquals(prima + 1, mail.length);
		assertEquals(Resources.getMailSubject(), mail[prima].getSubject());
		assertEquals(Resources.getMailAddressTo(), mail[prima].getAllRecipients()[0].toString());
	}

	/** n XML files in the gateway's folder of one kind, each received at its own time (the lists are ordered by it). */
	private static void mettiFile(String tipo, int n) throws Exception {
		File cartella = new File(gateway.getRoot(), tipo);
		cartella.mkdirs();
		for (int i = 0; i < n; i++) {
			ricezione += 1000;
			File f = new File(cartella, "GW" + ricezione + ".xml");
			OutputStream out = new FileOutputStream(f);
			try {
				out.write("<LISTA_MNP_RECORD><FILENAME/><ATTIVAZIONE/></LISTA_MNP_RECORD>".getBytes("UTF-8"));
			} finally {
				out.close();
			}
			f.setLastModified(ricezione);
		}
	}
}
