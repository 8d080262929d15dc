/*
 * Cuts a fixed-length MSS record into named fields, using Properties entries that give begin and
 * end offsets. The constructor requires the separator and message-length keys.
 * setMssEspletamentoRequest stores a record only if its length matches the configured one, and it
 * must be called before run, which slices the record into hashProps for the getters to read. Each
 * failure is logged through the ProcessLogger before a MssRequestException is thrown.
 */
package mnp.MssRequest;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import mnp.Request.ListTransformer;
import mnp.Request.ListTransformerException;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.LogInfo;
import mnp.utility.Resources;

public class MssEspletamentoRequest implements Loggable {

	private Properties props;
	private String req;
	/**
	 * Maps field name to extracted text; entries stay between run calls, and a later record
	 * overwrites keys of the same name.
	 */
	private Hashtable hashProps;
	/**
	 * Scratch offsets that getIntFromVector writes and run reads, for the current key only.
	 */
	private int begin;
	private int end;
	
	private final String SEPARATORE = "separatore";
	private final String MSGLENGTH = "mss.esplet.msg.length";
	
	protected ProcessLogger log;
	
	public MssEspletamentoRequest(Properties props) throws MssRequestException, Exception {

		try {
			// The logger is built first so later validation failures can be logged; if it cannot
			// be built, the error is rethrown.
			log = new ProcessLogger(this);
		} catch (Exception ex) {
			ex.printStackTrace();
			System.out.println("Errore nella creazione del ProcessLogger");
			throw ex;
		}
		
		if (props == null) {
			log.error("PROCESSO TERMINATO CON ECCEZIONI " + "Oggetto di properties non valido : [null]");
			throw new MssRequestException("Oggetto di properties non valido : [null]");
		}
		if ( !props.containsKey(SEPARATORE) ) {
			log.error("PROCESSO TERMINATO CON ECCEZIONI " + "Oggetto di properties non valido : [non è presente la chiave : SEPARATORE]");
			throw new MssRequestException("Oggetto di properties non valido : [non è presente la chiave : SEPARATORE]");
		}
		if ( !props.containsKey(MSGLENGTH) ) {
			log.error("PROCESSO TERMINATO CON ECCEZIONI " + "Oggetto di properties non valido : [non è presente la chiave : MSGLENGTH]");
			throw new MssRequestException("Oggetto di properties non valido : [non è presente la chiave : MSGLENGTH]");
		}
		
		this.props = props;
		hashProps = new Hashtable();
	}
	
	
	public void setMssEspletamentoRequest(String sRequest) throws MssRequestException {
		if (sRequest == null) {
			log.error("PROCESSO TERMINATO CON ECCEZIONI " + getClassName() + " Il record proveniente da MSS è null");
			throw new MssRequestException(getClassName() + " Il record proveniente da MSS è null");
		}
		
		try {
			// A non-numeric configured length lands in the NumberFormatException branch; on any
			// rejection req keeps its previous value.
			if (sRequest.length() != Long.parseLong(props.getProperty(MSGLENGTH)) ) {
				log.error("PROCESSO TERMINATO CON ECCEZIONI " + getClassName() + " La lunghezza del record proveniente da MSS non coincide con quella specificata nel file di property");
				throw new MssRequestException(getClassName() + " La lunghezza del record proveniente da MSS non coincide con quella specificata nel file di property");	
			}
		} catch (NumberFormatException nfe) {
			log.error("PROCESSO TERMINATO CON ECCEZIONI " + getClassName() + getClassName() + " File di property non valido. Errore [" + MSGLENGTH + "] " + nfe.toString());
			throw new MssRequestException(getClassName() + " File di property non valido. Errore [" + MSGLENGTH + "] " + nfe.toString());
		}
		
		this.req = sRequest;
	}
	
	public void run() throws MssRequestException {
		try {
			Enumeration keys = props.propertyNames();
			ListTransformer trans = new ListTransformer();

			do {
				String key = (String)keys.nextElement();
				String value = props.getProperty(key);

				// Control entries fall out here: the separator's own value splits into no tokens
				// and a length such as 120 into one, so getIntFromVector rejects both. A separator
				// longer than one character makes toVector throw, ending the whole run.
				Vector v = trans.toVector(value,props.getProperty(SEPARATORE));
				if (getIntFromVector(v)) {
					// For a 10-character record, the value 3,7 passes and yields indexes 3 to 6.
					if ( (end>req.length()) || (begin>req.length()) || (end<0) || (begin<0) ) {
						log.error("PROCESSO TERMINATO CON ECCEZIONI " + getClassName() + "Configurazione non valida. " +
						"Parser inizia:[" + begin + "] " +
						"parser finisce:[" + end + "] " +
						"lunghezza del messaggio:[" + req.length() + "] " +
						"\nMessaggio:[" + req + "] " +
						"\nProperty :[" + props + "] " +
						"\nControllare il file contenente le properties [sid.msg.properties]");
						throw new MssRequestException(getClassName() + "Configurazione non valida. " + 
						"Parser inizia:[" + begin + "] " + 
						"parser finisce:[" + end + "] " + 
						"lunghezza del messaggio:[" + req.length() + "] " + 
						"\nMessaggio:[" + req + "] " + 
						"\nProperty :[" + props + "] " + 
						"\nControllare il file contenente le properties [sid.msg.properties]"
						);
					}
					// substring(begin) gives the same tail as the two-argument form here; for
					// example, 5,10 on 10 characters yields indexes 5 to 9.
					if (req.length() == end) {
						hashProps.put(key,req.substring(begin));
					} else {
						hashProps.put(key,req.substring(begin,end));
					}
				}
			} while (keys.hasMoreElements());
		} catch (ListTransformerException lte) {
			log.error("PROCESSO TERMINATO CON ECCEZIONI " + getClassName() + " throws a ["+lte.getClass().getName()+"] 'n errore\n" + lte.toString());
			throw new MssRequestException(getClassName() + " throws a ["+lte.getClass().getName()+"] 'n errore\n" + lte.toString());
		}
	}
	
	/**
	 * Returns true only for exactly two tokens that both parse as int; "3;x" or " 3" (parseInt
	 * rejects spaces) return false and the key is skipped.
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
	 * Returns the live table, so caller changes show up here.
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
	
	/**
	 * Gives the logging layer this class name plus the path and the info, debug and error types
	 * from Resources.
	 */
	public LogInfo getLogInfo() throws Exception {
		LogInfo logInfo = new LogInfo();
		logInfo.setProcess(this.getClass().getName());
		logInfo.setLogPath(Resources.getLogPath());
		logInfo.setTypeInfo  (Resources.getTypeInfo());
		logInfo.setTypeDebug (Resources.getTypeDebug());
		logInfo.setTypeError (Resources.getTypeError());
		return logInfo;
	}
}
