/*
 * Stand-in for it.zentera.infotracciati.FlowMaker of the Zentera flat-record library (not
 * available): reads and writes separated flat records by a layout file.
 */
package it.zentera.infotracciati;

import it.zentera.infotracciati.exception.BadRecordFormatException;
import it.zentera.infotracciati.exception.GenericException;
import it.zentera.infotracciati.object.InfoTracciatiFlowIn;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The layout file is XML:
 * <pre>
 * &lt;tracciati&gt;
 *   &lt;flusso tipo="NOTIFICA" separatore=";"&gt;
 *     &lt;campo nome="codiceOrdineRichiedente" tipo="long" lunghezza="10" obbligatorio="true"/&gt;
 *     &lt;campo nome="dataNotifica" tipo="date" formato="yyyyMMdd"/&gt;
 *     &lt;campo nome="note" tipo="string"/&gt;
 *   &lt;/flusso&gt;
 * &lt;/tracciati&gt;
 * </pre>
 * Field types: string (String), long (Long), date (Date, by formato). lunghezza is the maximum
 * length of the text, obbligatorio="true" forbids an empty field. A record is the fields in layout
 * order, each one followed by the separator (the last one may lack it).
 */
public class FlowMaker {

	private String separatore;
	private List campi = new ArrayList();

	private static class Campo {
		String nome;
		String tipo;
		String formato;
		int lunghezza;
		boolean obbligatorio;
	}

	/**
	 * @param layoutFile path of the layout file
	 * @param tipoFlusso the flusso to use (attribute tipo)
	 */
	public FlowMaker(String layoutFile, String tipoFlusso) throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(layoutFile));
		NodeList flussi = doc.getElementsByTagName("flusso");
		Element flusso = null;
		for (int i = 0; i < flussi.getLength() && flusso == null; i++) {
			Element e = (Element) flussi.item(i);
			if (tipoFlusso.equals(e.getAttribute("tipo")))
				flusso = e;
		}
		if (flusso == null)
			throw new GenericException("Flusso " + tipoFlusso + " non definito in " + layoutFile);
		separatore = flusso.getAttribute("separatore");
		if (separatore.length() == 0)
			separatore = ";";
		NodeList nl = flusso.getElementsByTagName("campo");
		for (int i = 0; i < nl.getLength(); i++) {
			Element e = (Element) nl.item(i);
			Campo c = new Campo();
			c.nome = e.getAttribute("nome");
			c.tipo = e.getAttribute("tipo").length() == 0 ? "string" : e.getAttribute("tipo");
			c.formato = e.getAttribute("formato");
			c.lunghezza = e.getAttribute("lunghezza").length() == 0 ? 0 : Integer.parseInt(e.getAttribute("lunghezza"));
			c.obbligatorio = "true".equalsIgnoreCase(e.getAttribute("obbligatorio"));
			if (!"string".equals(c.tipo) && !"long".equals(c.tipo) && !"date".equals(c.tipo))
				throw new GenericException("Tipo " + c.tipo + " del campo " + c.nome + " non gestito");
			if ("date".equals(c.tipo) && c.formato.length() == 0)
				throw new GenericException("Campo data " + c.nome + " senza formato");
			campi.add(c);
		}
	}

	/**
	 * Parses one record. A wrong number of fields throws BadRecordFormatException; a field that
	 * breaks its rules gives an invalid result naming that field.
	 *
	 * @param trim trim every field before checking it
	 */
	public InfoTracciatiFlowIn generateFormattedFlowIn(String record, boolean trim) throws GenericException, BadRecordFormatException {
		if (record == null)
			throw new GenericException("Record nullo");
		String r = record.endsWith(separatore) ? record.substring(0, record.length() - separatore.length()) : record;
		List valori = split(r);
		if (valori.size() != campi.size())
			throw new BadRecordFormatException("Il record ha " + valori.size() + " campi invece di " + campi.size());
		Map map = new HashMap();
		String ko = null;
		for (int i = 0; i < campi.size(); i++) {
			Campo c = (Campo) campi.get(i);
			String v = (String) valori.get(i);
			if (trim)
				v = v.trim();
			Object valore = v;
			boolean ok = true;
			if (v.length() == 0) {
				ok = !c.obbligatorio;
			} else if (c.lunghezza > 0 && v.length() > c.lunghezza) {
				ok = false;
			} else if ("long".equals(c.tipo)) {
				try {
					valore = Long.valueOf(v);
				} catch (NumberFormatException e) {
					ok = false;
				}
			} else if ("date".equals(c.tipo)) {
				try {
					SimpleDateFormat f = new SimpleDateFormat(c.formato);
					f.setLenient(false);
					valore = f.parse(v);
				} catch (ParseException e) {
					ok = false;
				}
			}
			if (!ok && ko == null)
				ko = c.nome;
			map.put(c.nome, valore);
		}
		return new InfoTracciatiFlowIn(map, ko);
	}

	/**
	 * Writes one record from field name to value (String, Number or Date; null or absent gives an
	 * empty field), fields joined by the separator.
	 *
	 * @param trim trim every String value
	 */
	public String generateFormattedRecord(Map valori, boolean trim) throws GenericException {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < campi.size(); i++) {
			Campo c = (Campo) campi.get(i);
			Object o = valori.get(c.nome);
			String v;
			if (o == null) {
				v = "";
			} else if (o instanceof Date) {
				if (c.formato.length() == 0)
					throw new GenericException("Campo " + c.nome + ": data senza formato");
				v = new SimpleDateFormat(c.formato).format((Date) o);
			} else {
				v = String.valueOf(o);
				if (trim)
					v = v.trim();
			}
			if (c.obbligatorio && v.length() == 0)
				throw new GenericException("Campo obbligatorio " + c.nome + " vuoto");
			if (c.lunghezza > 0 && v.length() > c.lunghezza)
				throw new GenericException("Campo " + c.nome + " piu' lungo di " + c.lunghezza);
			if (v.indexOf(separatore) >= 0)
				throw new GenericException("Campo " + c.nome + " contiene il separatore");
			if (i > 0)
				sb.append(separatore);
			sb.append(v);
		}
		return sb.toString();
	}

	private List split(String r) {
		List l = new ArrayList();
		int start = 0;
		int idx;
		while ((idx = r.indexOf(separatore, start)) >= 0) {
			l.add(r.substring(start, idx));
			start = idx + separatore.length();
		}
		l.add(r.substring(start));
		return l;
	}
}
