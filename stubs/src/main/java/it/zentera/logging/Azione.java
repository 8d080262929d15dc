/*
 * Stand-in for it.zentera.logging.Azione of the Zentera security audit library (not available): one
 * audited action.
 */
package it.zentera.logging;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class Azione implements Serializable {

	private static final long serialVersionUID = 1L;

	private int codice;
	private Map parametri;
	private int esito;
	private String oggetto;
	private String descrizioneEsito;

	/**
	 * @param codice action code (LOV LOG_ACTION)
	 * @param parametri name/value pairs of the action, may be null
	 * @param esito return code (LOV LOG_RETURN_CODE): 0 ok, -1 ko
	 * @param oggetto what the action worked on
	 * @param descrizioneEsito "OK"/"KO"
	 */
	public Azione(int codice, Map parametri, int esito, String oggetto, String descrizioneEsito) {
		this.codice = codice;
		this.parametri = parametri;
		this.esito = esito;
		this.oggetto = oggetto;
		this.descrizioneEsito = descrizioneEsito;
	}

	public int getCodice() {
		return codice;
	}

	public Map getParametri() {
		return parametri;
	}

	public int getEsito() {
		return esito;
	}

	public String getOggetto() {
		return oggetto;
	}

	public String getDescrizioneEsito() {
		return descrizioneEsito;
	}

	/** The action as text: code|param=value;...|outcome|object|outcome text. */
	public String getBuffer() {
		return codice + "|" + getParametriBuffer() + "|" + esito + "|" + SessionInfo.v(oggetto) + "|" + SessionInfo.v(descrizioneEsito);
	}

	/** The parameters as name=value pairs separated by ';', sorted by name. */
	public String getParametriBuffer() {
		StringBuffer sb = new StringBuffer();
		if (parametri != null) {
			Iterator it = new TreeMap(toStringKeys(parametri)).entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry e = (Map.Entry) it.next();
				sb.append(e.getKey()).append('=').append(SessionInfo.v(e.getValue()));
				if (it.hasNext())
					sb.append(';');
			}
		}
		return sb.toString();
	}

	private static Map toStringKeys(Map m) {
		Map r = new TreeMap();
		Iterator it = m.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry e = (Map.Entry) it.next();
			r.put(String.valueOf(e.getKey()), e.getValue());
		}
		return r;
	}

	public String toString() {
		return getBuffer();
	}
}
