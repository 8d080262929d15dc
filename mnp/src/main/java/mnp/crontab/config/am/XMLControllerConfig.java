package mnp.crontab.config.am;

import it.zentera.crontab.config.ActivationInterval;
import it.zentera.crontab.utility.EventTime;

import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Snapshot of the XML configuration, read from the settings:
 * <ul>
 * <li>AM_XML_ABILITAZIONE: true/false;</li>
 * <li>AM_XML_MAX_REQUESTS: requests per file; AM_XML_MAX_TIMEOUT: build period in ms;</li>
 * <li>AM_XML_FINESTRA: the general windows, "HH:mm-HH:mm" separated by commas;
 * AM_XML_FINESTRA_&lt;tipoFile&gt; and AM_XML_FINESTRA_8_&lt;tipoFileRiferito&gt; override it for a
 * file type (and for the ACKs of a file type);</li>
 * <li>AM_XML_OPERATORI_DISABILITATI_&lt;tipoFile&gt; (and ..._8_&lt;tipoFileRiferito&gt;): operator
 * codes, separated by commas, that must not get that file type; the others are enabled;</li>
 * <li>AM_XML_PRIORITA_&lt;tipoFile&gt;_&lt;tipoProcesso&gt;, AM_XML_PRIORITA_8_&lt;tipoFileRiferito&gt;_&lt;tipoProcesso&gt;,
 * AM_XML_PRIORITA_IN_&lt;tipoFile&gt;_&lt;tipoProcesso&gt;: JMS priority (0-9) of outgoing and incoming
 * files; without the process part the key holds for every process of the file type; with no key
 * the priority is -1 (the sender's default).</li>
 * </ul>
 */
public class XMLControllerConfig implements XMLControllerConfigIF {

	private static final long serialVersionUID = 1L;

	public static final String PREFIX = "AM_XML_";

	private boolean abilitazione;
	private int maxRequests;
	private long maxTimeOut;
	/** the AM_XML_* settings, key without prefix to value */
	private HashMap valori = new HashMap();
	/** window key to List of ActivationInterval */
	private HashMap finestre = new HashMap();

	public XMLControllerConfig(Properties p) {
		Enumeration e = p.propertyNames();
		while (e.hasMoreElements()) {
			String k = (String) e.nextElement();
			if (k.startsWith(PREFIX))
				valori.put(k.substring(PREFIX.length()), p.getProperty(k).trim());
		}
		abilitazione = "true".equalsIgnoreCase(valore("ABILITAZIONE"));
		maxRequests = valore("MAX_REQUESTS") == null ? 0 : Integer.parseInt(valore("MAX_REQUESTS"));
		maxTimeOut = valore("MAX_TIMEOUT") == null ? 0 : Long.parseLong(valore("MAX_TIMEOUT"));
		java.util.Iterator it = valori.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry en = (Map.Entry) it.next();
			String k = (String) en.getKey();
			if (k.startsWith("FINESTRA"))
				finestre.put(k, parseFinestre(k, (String) en.getValue()));
		}
	}

	private static List parseFinestre(String key, String v) {
		List l = new ArrayList();
		String[] parti = v.split(",");
		for (int i = 0; i < parti.length; i++) {
			String f = parti[i].trim();
			if (f.length() == 0)
				continue;
			int sep = f.indexOf('-');
			if (sep < 0)
				throw new IllegalArgumentException(PREFIX + key + ": finestra non valida (HH:mm-HH:mm): " + f);
			l.add(new ActivationInterval(EventTime.parse(f.substring(0, sep)), EventTime.parse(f.substring(sep + 1))));
		}
		return l;
	}

	private String valore(String key) {
		return (String) valori.get(key);
	}

	public boolean getAbilitazione() {
		return abilitazione;
	}

	public int getMaxRequests() {
		return maxRequests;
	}

	public long getMaxTimeOut() {
		return maxTimeOut;
	}

	public boolean getAbilitazioneFiledaOperatore(int tipoFile, String operatore) {
		return !disabilitato(valore("OPERATORI_DISABILITATI_" + tipoFile), operatore);
	}

	public boolean getAbilitazioneFiledaOperatore(int tipoFile, String operatore, int tipoFileRiferito) {
		String v = valore("OPERATORI_DISABILITATI_" + tipoFile + "_" + tipoFileRiferito);
		if (v == null)
			v = valore("OPERATORI_DISABILITATI_" + tipoFile);
		return !disabilitato(v, operatore);
	}

	private static boolean disabilitato(String lista, String operatore) {
		if (lista == null || operatore == null)
			return false;
		String[] ops = lista.split(",");
		for (int i = 0; i < ops.length; i++) {
			if (ops[i].trim().equalsIgnoreCase(operatore.trim()))
				return true;
		}
		return false;
	}

	public ActivationInterval getNextActivationInterval() {
		List l = (List) finestre.get("FINESTRA");
		if (l == null || l.isEmpty())
			return null;
		EventTime now = new EventTime(new Date());
		ActivationInterval first = null;
		ActivationInterval next = null;
		for (int i = 0; i < l.size(); i++) {
			ActivationInterval ai = (ActivationInterval) l.get(i);
			if (first == null || ai.getFrom().before(first.getFrom()))
				first = ai;
			if (ai.getFrom().after(now) && (next == null || ai.getFrom().before(next.getFrom())))
				next = ai;
		}
		return next != null ? next : first;
	}

	public int getPrioritaXML(int tipoFile, String tipoProcesso) {
		return priorita("PRIORITA_" + tipoFile, tipoProcesso);
	}

	public int getPrioritaXML(int tipoFile, String tipoProcesso, int tipoFileRiferito) {
		int p = priorita("PRIORITA_" + tipoFile + "_" + tipoFileRiferito, tipoProcesso);
		return p >= 0 ? p : priorita("PRIORITA_" + tipoFile, tipoProcesso);
	}

	public int getPrioritaXMLIn(int tipoFile, String tipoProcesso) {
		return priorita("PRIORITA_IN_" + tipoFile, tipoProcesso);
	}

	private int priorita(String base, String tipoProcesso) {
		String v = tipoProcesso == null ? null : valore(base + "_" + tipoProcesso);
		if (v == null)
			v = valore(base);
		return v == null ? -1 : Integer.parseInt(v);
	}

	public boolean isDateInInterval(int tipoFile, Date data) {
		return inFinestra(finestraDi("FINESTRA_" + tipoFile), data);
	}

	public boolean isDateInInterval(int tipoFile, Date data, int tipoFileRiferito) {
		List l = (List) finestre.get("FINESTRA_" + tipoFile + "_" + tipoFileRiferito);
		return inFinestra(l != null ? l : finestraDi("FINESTRA_" + tipoFile), data);
	}

	private List finestraDi(String key) {
		List l = (List) finestre.get(key);
		return l != null ? l : (List) finestre.get("FINESTRA");
	}

	/** Without any window every time is inside. */
	private static boolean inFinestra(List l, Date data) {
		if (l == null || l.isEmpty())
			return true;
		EventTime t = new EventTime(data);
		for (int i = 0; i < l.size(); i++) {
			if (((ActivationInterval) l.get(i)).contains(t))
				return true;
		}
		return false;
	}

	public String toString() {
		return "XMLControllerConfig[abilitazione=" + abilitazione + ", maxRequests=" + maxRequests + ", maxTimeOut=" + maxTimeOut
				+ ", " + valori + "]";
	}
}
