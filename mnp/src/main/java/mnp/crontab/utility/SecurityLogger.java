package mnp.crontab.utility;

import it.zentera.logging.Azione;
import it.zentera.logging.SessionInfo;
import it.zentera.logging.Tracer;

import java.net.InetAddress;
import java.util.Map;

/**
 * Security log of the actions between systems (machine to machine): the session is this server,
 * subsystem "BEA", with no user.
 */
public class SecurityLogger {

	private SecurityLogger() {
	}

	/**
	 * @param params parameters of the action (e.g. TID, Sistema)
	 * @param oggetto what the action worked on
	 * @param azione code from ActionLogMapping
	 * @param isOk outcome
	 */
	public static void logM2M(Map params, String oggetto, int azione, boolean isOk) {
		try {
			InetAddress host = InetAddress.getLocalHost();
			SessionInfo sI = new SessionInfo(host.getHostAddress(), host.getHostName(), null, null, null, null, null, "BEA", null);
			Azione action = new Azione(azione, params, (isOk ? 0 : -1), oggetto, isOk ? "OK" : "KO");
			Tracer.log(sI, action);
		} catch (Exception e) {
			System.err.println("Errore nel log di sicurezza per l'azione  : " + azione);
			e.printStackTrace();
		}
	}
}
