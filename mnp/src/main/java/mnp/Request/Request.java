/*
 * Slices records for a source system named at construction, the same way as the MSS variant but
 * without logging. The required length key is that name plus ".msg.length", and setRequest must
 * precede run.
 */
package mnp.Request;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

public class Request {

	private Properties props;
	private String req;
	private Hashtable hashProps;
	private String lunghezza;
	private String sistema;
	private int begin;
	private int end;
	
	private final String SEPARATORE = "separatore";
	
	public Request(Properties props, String sist) throws RequestException {
		
		sistema = sist;
		// For sist "abc" the key is "abc.msg.length"; sistema also labels error messages.
		lunghezza = sist + ".msg.length";
		
		if (props == null) {
			throw new RequestException("Oggetto di properties non valido : [null]");
		}
		if ( !props.containsKey(SEPARATORE) ) {
			throw new RequestException("Oggetto di properties non valido : [non è presente la chiave : SEPARATORE]");
		}
		if ( !props.containsKey(lunghezza) ) {
			throw new RequestException("Oggetto di properties non valido : non è presente la chiave [" + lunghezza + "]");
		}

		this.props = props;
		hashProps = new Hashtable();
	}
	
	public void setRequest(String Request1) throws RequestException {
		if (Request1 == null) {
			throw new RequestException(getClassName() + " Il record proveniente da " + sistema + " è null");
		}
		
		try {
			// A mismatched or non-numeric configured length rejects the record and leaves req
			// unchanged.
			if (Request1.length() != Long.parseLong(props.getProperty(lunghezza)) ) {
				throw new RequestException(getClassName() + " La lunghezza del record proveniente da " + sistema + " non coincide con quella specificata nel file di property");	
			}
		} catch (NumberFormatException nfe) {
			throw new RequestException(getClassName() + " File di property non valido. Errore [" + lunghezza + "] " + nfe.toString());
		}

		req = Request1;
	}
	
	public void run() throws RequestException {
		try {
			Enumeration keys = props.propertyNames();

			ListTransformer trans = new ListTransformer();

			// Every property, the control keys included, is tried as a field. Only values that
			// split into exactly two integers produce an entry; for example, 0|4 with separator |
			// on record "ABCDEFGH" stores "ABCD".
			do {
				String key = (String)keys.nextElement();
				String value = props.getProperty(key);

				Vector v = trans.toVector(value,props.getProperty(SEPARATORE));
				if (getIntFromVector(v)) {
					if ( (end>req.length()) || (begin>req.length()) || (end<0) || (begin<0) ) {
						throw new RequestException(getClassName() + "Configurazione non valida. " +
								"Parser inizia:[" + begin + "] " +
								"parser finisce:[" + end + "] " +
								"lunghezza del messaggio:[" + req.length() + "] " +
								"\nMessaggio:[" + req + "] " +
								"\nGiven Property:[" + props + "] " +
								"\nControllare il file contenente le properties [sid.msg.properties]");
					}
					// When end equals the length, substring(begin) takes the tail, which is the
					// same result as the two-argument form.
					if (req.length() == end) {
						hashProps.put(key,req.substring(begin));
					} else {
						hashProps.put(key,req.substring(begin,end));
					}
				}
			} while (keys.hasMoreElements());
		} catch (ListTransformerException lte) {
			throw new RequestException(getClassName() + " throws a ["+lte.getClass().getName()+"] 'n reports\n" + lte.toString());
		}
	}
	
	/**
	 * Sets the shared begin and end fields, and returns false for any token count other than two
	 * or for any non-integer token.
	 */
	public boolean getIntFromVector(Vector v) {
		boolean rtnBool = true;
		try {
			if (v.size() == 2) {
				begin = Integer.parseInt((String)v.elementAt(0));
				end = Integer.parseInt((String)v.elementAt(1));
			} else {
				rtnBool = false;
			}
		} catch (NumberFormatException nfe) {
			rtnBool = false;
		}
		return rtnBool;
	}

	public Enumeration getFields() {
		return hashProps.elements();
	}
	/**
	 * Returns the live table, so the caller sees and can change the stored fields.
	 */
	public Hashtable getHashtable() {
		return hashProps;
	}

	public boolean exists(String key) {
		boolean rtnbool = false;
		if (hashProps.containsKey(key)) {
			rtnbool = true;
		}
		return rtnbool;
	}

	public String toString() {
		String rtnString = new String("\n{\n");
		String tmpKey = new String();
		Enumeration e = hashProps.keys();
		while (e.hasMoreElements()) {
			tmpKey = (String)e.nextElement();
			rtnString += "k:[";
			rtnString += tmpKey;
			rtnString += "] v:[";
			rtnString += hashProps.get(tmpKey);
			rtnString += "]\n";
		}
		rtnString += "}\n";
		return rtnString;
	}

	private String getClassName() {
		return this.getClass().getName() + " ";
	}
}
