/*
 * Stand-in for it.zentera.logging.SessionInfo of the Zentera security audit library (not
 * available): who and where an audited action comes from.
 */
package it.zentera.logging;

import java.io.Serializable;

public class SessionInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String hostAddress;
	private String hostName;
	private String utente;
	private String applicazione;
	private String profilo;
	private String ipClient;
	private String hostClient;
	private String utenzaClient;
	private String indirizzo;

	/**
	 * All values may be null: server address and name, user, application, profile, client ip,
	 * client host, client user (or subsystem), address.
	 */
	public SessionInfo(String hostAddress, String hostName, String utente, String applicazione, String profilo,
			String ipClient, String hostClient, String utenzaClient, String indirizzo) {
		this.hostAddress = hostAddress;
		this.hostName = hostName;
		this.utente = utente;
		this.applicazione = applicazione;
		this.profilo = profilo;
		this.ipClient = ipClient;
		this.hostClient = hostClient;
		this.utenzaClient = utenzaClient;
		this.indirizzo = indirizzo;
	}

	public String getHostAddress() {
		return hostAddress;
	}

	public String getHostName() {
		return hostName;
	}

	public String getUtente() {
		return utente;
	}

	public String getApplicazione() {
		return applicazione;
	}

	public String getProfilo() {
		return profilo;
	}

	public String getIpClient() {
		return ipClient;
	}

	public String getHostClient() {
		return hostClient;
	}

	public String getUtenzaClient() {
		return utenzaClient;
	}

	public String getIndirizzo() {
		return indirizzo;
	}

	/** The fields separated by '|', null written as empty. */
	public String getBuffer() {
		return v(hostAddress) + "|" + v(hostName) + "|" + v(utente) + "|" + v(applicazione) + "|" + v(profilo) + "|"
				+ v(ipClient) + "|" + v(hostClient) + "|" + v(utenzaClient) + "|" + v(indirizzo);
	}

	static String v(Object o) {
		return o == null ? "" : String.valueOf(o);
	}

	public String toString() {
		return getBuffer();
	}
}
