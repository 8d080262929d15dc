/*
 * Stand-in for the other systems the application calls through generated web-service clients (JAX-RPC
 * stubs of DBSS and GISP) and through the DBCGO remote EJB. It is the local receiving system: every
 * outgoing call is written, one file per call, into a folder per system under the root named by the
 * system property mnp.stub.dir (default target/systems), e.g.
 * target/systems/dbss/20261217-010203-004-0001-portInResult.xml, holding the operation, the stub
 * properties (endpoint address, timeout) and each argument with all its properties. A call that
 * expects an answer is answered only from the file <system>/<operation>.reply.xml, written by a run or
 * test with java.beans.XMLEncoder; without it the call fails with a RemoteException, as an unreachable
 * system would. As the base of the port stubs it also keeps the javax.xml.rpc.Stub properties.
 */
package it.zentera.mnp.ws;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.XMLDecoder;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import javax.xml.rpc.Stub;

import org.apache.log4j.Logger;

public class LocalSystem implements Stub {

	/** System property naming the root folder of the local systems. */
	public static final String PROPRIETA_CARTELLA = "mnp.stub.dir";
	public static final String CARTELLA_DEFAULT = "target" + File.separator + "systems";

	private static Logger logger = Logger.getLogger(LocalSystem.class);
	private static int contatore = 0;

	private String sistema;
	private Hashtable proprieta = new Hashtable();

	public LocalSystem(String sistema) {
		this.sistema = sistema;
	}

	public void _setProperty(String name, Object value) {
		if (value == null) {
			proprieta.remove(name);
		} else {
			proprieta.put(name, value);
		}
	}

	public Object _getProperty(String name) {
		return proprieta.get(name);
	}

	public Iterator _getPropertyNames() {
		return proprieta.keySet().iterator();
	}

	/** The folder of this system: <mnp.stub.dir>/<system>. */
	public File getCartella() {
		return new File(System.getProperty(PROPRIETA_CARTELLA, CARTELLA_DEFAULT), sistema);
	}

	/**
	 * Delivers one call to the local system: writes the operation, the stub properties and the
	 * arguments into a new file of the system's folder.
	 */
	public void registra(String operazione, Object[] argomenti) throws RemoteException {
		Date adesso = new Date();
		int numero;
		synchronized (LocalSystem.class) {
			numero = ++contatore;
		}
		StringBuffer xml = new StringBuffer();
		xml.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		xml.append("<chiamata sistema=\"").append(testo(sistema)).append("\" operazione=\"").append(testo(operazione))
				.append("\" data=\"").append(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(adesso)).append("\">\n");
		Iterator nomi = new TreeMap(proprieta).entrySet().iterator();
		while (nomi.hasNext()) {
			Map.Entry p = (Map.Entry) nomi.next();
			xml.append("\t<proprieta nome=\"").append(testo(p.getKey().toString())).append("\">")
					.append(testo(p.getValue().toString())).append("</proprieta>\n");
		}
		for (int i = 0; argomenti != null && i < argomenti.length; i++) {
			scrivi(xml, "argomento", argomenti[i], 1);
		}
		xml.append("</chiamata>\n");

		File cartella = getCartella();
		String nome = new SimpleDateFormat("yyyyMMdd-HHmmss-SSS").format(adesso) + "-"
				+ String.valueOf(10000 + numero).substring(1) + "-" + operazione + ".xml";
		File file = new File(cartella, nome);
		try {
			cartella.mkdirs();
			Writer out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
			try {
				out.write(xml.toString());
			} finally {
				out.close();
			}
		} catch (Exception e) {
			throw new RemoteException("chiamata " + operazione + " non consegnata a " + sistema + ": " + e, e);
		}
		logger.info("chiamata " + operazione + " consegnata a " + sistema + ": " + file);
	}

	/**
	 * The answer of the local system to an operation, read from <system>/<operation>.reply.xml
	 * (java.beans.XMLEncoder format). Without that file the call fails.
	 */
	public Object risposta(String operazione) throws RemoteException {
		File file = new File(getCartella(), operazione + ".reply.xml");
		if (!file.isFile()) {
			throw new RemoteException("nessuna risposta di " + sistema + " per " + operazione + ": manca " + file);
		}
		try {
			XMLDecoder decoder = new XMLDecoder(new FileInputStream(file));
			try {
				return decoder.readObject();
			} finally {
				decoder.close();
			}
		} catch (Exception e) {
			throw new RemoteException("risposta di " + sistema + " per " + operazione + " illeggibile: " + file, e);
		}
	}

	/** Writes a value as an element: text for simple values, one child per property otherwise. */
	private static void scrivi(StringBuffer xml, String nome, Object valore, int livello) {
		StringBuffer rientro = new StringBuffer();
		for (int i = 0; i < livello; i++) {
			rientro.append('\t');
		}
		xml.append(rientro).append('<').append(nome);
		if (valore == null) {
			xml.append("/>\n");
			return;
		}
		Class classe = valore.getClass();
		if (valore instanceof String || valore instanceof Number || valore instanceof Boolean
				|| valore instanceof Character || valore instanceof Enum) {
			xml.append('>').append(testo(valore.toString()));
		} else if (valore instanceof Date) {
			xml.append('>').append(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format((Date) valore));
		} else if (valore instanceof Calendar) {
			xml.append('>').append(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(((Calendar) valore).getTime()));
		} else if (classe.isArray() || valore instanceof Collection) {
			xml.append(" tipo=\"").append(classe.getName()).append("\">\n");
			Object[] elementi = classe.isArray() ? null : ((Collection) valore).toArray();
			int quanti = classe.isArray() ? Array.getLength(valore) : elementi.length;
			for (int i = 0; i < quanti; i++) {
				scrivi(xml, "elemento", classe.isArray() ? Array.get(valore, i) : elementi[i], livello + 1);
			}
			xml.append(rientro);
		} else if (livello > 30) {
			xml.append('>').append(testo(valore.toString()));
		} else {
			xml.append(" tipo=\"").append(classe.getName()).append("\">\n");
			TreeMap proprieta = new TreeMap();
			try {
				Field[] campi = classe.getFields();
				for (int i = 0; i < campi.length; i++) {
					if (!Modifier.isStatic(campi[i].getModifiers())) {
						proprieta.put(campi[i].getName(), campi[i].get(valore));
					}
				}
				BeanInfo info = Introspector.getBeanInfo(classe, Object.class);
				PropertyDescriptor[] descrittori = info.getPropertyDescriptors();
				for (int i = 0; i < descrittori.length; i++) {
					Method lettura = descrittori[i].getReadMethod();
					if (lettura != null && !proprieta.containsKey(descrittori[i].getName())) {
						proprieta.put(descrittori[i].getName(), lettura.invoke(valore, new Object[0]));
					}
				}
			} catch (Exception e) {
				proprieta.put("errore", e.toString());
			}
			Iterator voci = proprieta.entrySet().iterator();
			while (voci.hasNext()) {
				Map.Entry voce = (Map.Entry) voci.next();
				scrivi(xml, (String) voce.getKey(), voce.getValue(), livello + 1);
			}
			xml.append(rientro);
		}
		xml.append("</").append(nome).append(">\n");
	}

	private static String testo(String s) {
		StringBuffer out = new StringBuffer();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '<') {
				out.append("&lt;");
			} else if (c == '>') {
				out.append("&gt;");
			} else if (c == '&') {
				out.append("&amp;");
			} else if (c == '"') {
				out.append("&quot;");
			} else {
				out.append(c);
			}
		}
		return out.toString();
	}

}
