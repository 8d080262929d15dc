/*
 * Static helpers for request processing: checks on incoming XML files and their requests,
 * fixed-width padding of strings, lists of operator codes joined by separators, cut-over and
 * time-window dates, collection of SLA time intervals, and wrapping of an XML payload in a SOAP
 * envelope. The class keeps no mutable state; its only fields are two constants. Most methods
 * create a fresh DAO for each call and hand its result straight back, so no call order between
 * methods is needed. File checks read the FileName and request array from a parsed FileXML.
 * copyFile is the only instance method.
 */
package mnp.utility;

import it.zentera.logging.Tracer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import mnp.crontab.database.dao.LovDAO;
import mnp.database.AnagOperatori;
import mnp.database.dao.FileXMLDAO;
import mnp.database.dao.JMSDao;
import mnp.database.dao.OloDAO;
import mnp.database.dao.RichiestaCessPortingDAO;
import mnp.database.dao.RichiestaRecipientDAO;
import mnp.database.hb.dao.MnpCausaleRifiutoDAO;
import mnp.database.hb.dao.MnpStoricoRichDonVirtDAO;
import mnp.database.hb.dao.MnpStoricoRichRecVirtDAO;
import mnp.database.hb.dao.MnpTipoClientiDAO;
import mnp.database.hb.dto.MnpCausaleRifiuto;
import mnp.database.hb.dto.MnpTipoClienti;
import mnp.database.hb.types.CausaleCod;
import mnp.database.hb.types.CausaleDesc;
import mnp.log.ProcessLogger;
import mnp.objects.BeanSLA;
import mnp.objects.FileName;
import mnp.objects.RichiestaXMLAOM;
import mnp.objects.TipologiaUtenza;
import mnp.objects.dao.Olo;
import mnp.objects.dao.RichiestaRecipient;
import mnp.xml.parser.FileXML;

import org.hibernate.criterion.Restrictions;

public class Func {
	
	public static final String NO_SLA = "00000000000000";
	/**
	 * Separator that the getPorting*String methods put after each operator code; stripCodiceOLO
	 * and addCodiceOLO use the same ";" literal, so the strings they edit keep the same
	 * "code;code;" shape.
	 */
	public static final String CHAR_SEP_TERZE_PARTI = ";";
	
    /**
     * Returns the DAO's next unique id as a decimal string; appending it to "" turns the numeric
     * value into its text form.
     */
    public static final String createUniqueID() throws Exception{
        String ret = "";
            JMSDao jmsDao = new JMSDao();
            ret += jmsDao.getUniqueId();
        return ret;
    }

    /**
     * Same id source as createUniqueID, converted explicitly with Long.toString; a new JMSDao is
     * built on every call.
     */
    public static final String createNumericUniqueID() throws Exception{
        JMSDao jmsDao = new JMSDao();
        String ret = Long.toString(jmsDao.getUniqueId());
        return ret;
    }
    
	/**
	 * Third variant over the same id source; all three give the same kind of decimal string.
	 */
	public static final String createUniqueIDNuovaGestione() throws Exception{
    	JMSDao jmsDao = new JMSDao();
    	String ret =""+jmsDao.getUniqueId();  
    	return ret;
    }
    
    //Raddoppia ogni apice presente nella stringa
    public static String raddoppiaApici(String str){
    	    if (str == null)	   return null;
    	    
    	  	// insert tracks the write position in appo, which grows by one for each quote doubled,
    	  	// so it runs ahead of i; e.g. "a'b": at i=1 a quote is inserted at 1, insert skips
    	  	// past both quotes, giving "a''b".
    	  	int insert = 0;
    	  	StringBuffer appo = new StringBuffer(str);
    	  	String c;
    	  	for(int i=0; i<str.length(); i++, insert++)
    	  	{
    	  	    c = String.valueOf(str.charAt(i));
    	  	    if (c.equals("'"))	   appo.insert(insert++,"'");
    	  	}
    	  	return appo.toString();

 	}   
	
	/**
	 * The DAO's next sequence value is left-padded with zeros to exactly 17 characters, e.g. 42
	 * becomes "00000000000000042".
	 */
	public static String getProgRichiesta() throws Exception{
		//Richiesta di genrazione progressivo pratica...
		RichiestaRecipientDAO richiestaRecipientDAO = new RichiestaRecipientDAO();
		String progRichiesta = null;
		try{
			progRichiesta = ("00000000000000000" + richiestaRecipientDAO.getNextProgRichiesta());
			// Keeping the last 17 characters gives the fixed width; a value longer than 17 digits
			// would lose its leading digits.
			progRichiesta = progRichiesta.substring(progRichiesta.length()-17 ,progRichiesta.length());	
		}catch(Exception ex){
			throw ex;
		}
		return progRichiesta;	
	}
	
	public static String getProgRichiestaCess() throws Exception{
		RichiestaCessPortingDAO dao = null;
		String progRichiesta = null;
		try{
			dao = new RichiestaCessPortingDAO();
			progRichiesta = ("000000000000000000" + dao.getNextProgRichiesta());
			// Same padding scheme as getProgRichiesta but 18 characters wide, with a different DAO
			// sequence.
			progRichiesta = progRichiesta.substring(progRichiesta.length()-18 ,progRichiesta.length());	
		}catch(Exception ex){
			throw ex;
		}
		return progRichiesta;	
	}
	
	/**
	 * Checks that the file name agrees with the FileName header parsed from the file's content,
	 * and that the header's destination is one of two fixed operator codes. The name must be laid
	 * out as 4 characters of sender, a 14-digit yyyyMMddHHmmss timestamp, 4 characters of
	 * destination, then the file id.
	 */
	public static boolean checkFile(String nomeFile,FileXML fileXMLObj){
		SimpleDateFormat sdf = null;
		SimpleDateFormat sdfNomeFile = null;
		boolean res1 = false;
		boolean res2 = false;
		try{
			FileName fileNameObj = fileXMLObj.getFileName();
			// Any exception here (a name shorter than 22 characters, an unparsable timestamp, a
			// null header field) is caught below and yields false.
			String mittente 	= nomeFile.substring(0,4);
	    	sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			sdfNomeFile = new SimpleDateFormat("yyyyMMddHHmmss");
	    	String dataora 		= nomeFile.substring(4,18);
	    	Date date			= sdfNomeFile.parse(dataora);
	    	// The timestamp is re-formatted so it can be compared with the header's separate date
	    	// ("yyyy-MM-dd") and time ("HH:mm:ss") strings.
	    	String data 		= sdf.format(date).substring(0,10);
	    	String ora 			= sdf.format(date).substring(11);
	    	String destinatario = nomeFile.substring(18,22);
	    	String id_file 		= nomeFile.substring(22,nomeFile.length());

	    	
	    	//Controlli nome file!!!
	    	String idf 			= ("00000"+ fileNameObj.getId_file());
	    	// The header id is zero-padded and cut to its last 5 characters before comparing with
	    	// the name's tail, e.g. header id 12 becomes "00012".
	    	idf 				= idf.substring(idf.length()-5,idf.length());
    	
	    	// All comparisons ignore case; res2 then requires the header destination to match one
	    	// of the two fixed operator codes.
	    	res1 = 	(mittente.equalsIgnoreCase(fileNameObj.getMittente())) &&
			    	(data.equalsIgnoreCase(fileNameObj.getData())) &&
			    	(ora.equalsIgnoreCase(fileNameObj.getOra())) &&
			    	(destinatario.equalsIgnoreCase(fileNameObj.getDestinatario())) &&
			    	(id_file.equalsIgnoreCase(idf));
			
	    	//Controllo Donating!!!
	    	res2 = fileNameObj.getDestinatario().equalsIgnoreCase("TIMG") ||
  		   		   fileNameObj.getDestinatario().equalsIgnoreCase("TIMT");
			return res1 && res2;
		}catch (Exception ex){
			System.out.println("Errore nel controolo del nome file!!");
			return false;
		}
	}

	/**
	 * Same file-name against header check as checkFile but without the destination restriction, so
	 * any receiving operator is accepted.
	 */
	public static boolean checkFileCA(String nomeFile,FileXML fileXMLObj){
		SimpleDateFormat sdf = null;
		SimpleDateFormat sdfNomeFile = null;
		boolean res1 = false;
		try{
			FileName fileNameObj = fileXMLObj.getFileName();
			String mittente 	= nomeFile.substring(0,4);
	    	sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			sdfNomeFile = new SimpleDateFormat("yyyyMMddHHmmss");
	    	String dataora 		= nomeFile.substring(4,18);
	    	Date date			= sdfNomeFile.parse(dataora);
	    	String data 		= sdf.format(date).substring(0,10);
	    	String ora 			= sdf.format(date).substring(11);
	    	String destinatario = nomeFile.substring(18,22);
	    	String id_file 		= nomeFile.substring(22,nomeFile.length());

	    	
	    	//Controlli nome file!!!
	    	String idf 			= ("00000"+ fileNameObj.getId_file());
	    	idf 				= idf.substring(idf.length()-5,idf.length());
    	
	    	res1 = 	(mittente.equalsIgnoreCase(fileNameObj.getMittente())) &&
			    	(data.equalsIgnoreCase(fileNameObj.getData())) &&
			    	(ora.equalsIgnoreCase(fileNameObj.getOra())) &&
			    	(destinatario.equalsIgnoreCase(fileNameObj.getDestinatario())) &&
			    	(id_file.equalsIgnoreCase(idf));
			
			return res1;
		}catch (Exception ex){
			System.out.println("Errore nel controolo del nome file!!");
			return false;
		}
	}

	
	/**
	 * True when every request's donating operator is one of the two fixed codes; the loop stops at
	 * the first failure, and an empty request array gives true.
	 */
	public static boolean checkDonating(FileXML fileXMLObj){
		RichiestaXMLAOM[] listaMnpReqSeq    =  (RichiestaXMLAOM[]) fileXMLObj.getOggettoRichiestaSeq();
		boolean res = true;
		for (int i = 0 ; i < listaMnpReqSeq.length; i++){
		res = res && 
			  (listaMnpReqSeq[i].getCodice_operatore_donating().equalsIgnoreCase("TIMG") ||
			   listaMnpReqSeq[i].getCodice_operatore_donating().equalsIgnoreCase("TIMT"));
		if (!res)	break;
		}
	return res;		
	}
	
	public static Date checkPresenzaFile(FileXML fileXMLObj)	{
		FileXMLDAO fileXMLDAO = new FileXMLDAO();
		try {
			// Returns null when the file is not on record. A lookup error is thrown to the caller.
			Date data = fileXMLDAO.getDataRicezioneFile(fileXMLObj.getFileName().getNomeFile());
			return data;
		}catch (Exception ex) {
			// A DAO failure is wrapped in an unchecked RuntimeException, so callers do not have to
			// declare Exception.
			throw new RuntimeException(ex);
		}
	}
	
	/**
	 * True only when each request's operator code equals the file sender, ignoring case; once res
	 * is false the && skips the remaining comparisons, though the loop still walks the whole
	 * array.
	 */
	public static boolean checkOperatore(FileXML fileXMLObj){
		RichiestaXMLAOM[] listaMnpReqSeq    =  (RichiestaXMLAOM[]) fileXMLObj.getOggettoRichiestaSeq();
		String mittente = fileXMLObj.getFileName().getMittente();
		boolean res = true;
		for (int i = 0 ; i < listaMnpReqSeq.length; i++){
			res = res && (listaMnpReqSeq[i].getCodice_operatore().equalsIgnoreCase(mittente));
		}
		return res;		
		
	}
	
	//True se il donating di ogni richiesta coincide con quello della richiesta gia' presente
	public static boolean checkDonatingEsple(FileXML fileXMLObj) throws Exception{
		
		// For each request in the file, the stored recipient request with the same recipient code
		// is loaded and the two donating codes are compared ignoring case; the first mismatch
		// returns false.
		RichiestaXMLAOM[] listaMnpReqSeq    =  (RichiestaXMLAOM[]) fileXMLObj.getOggettoRichiestaSeq();
		RichiestaRecipientDAO richrecdao = new RichiestaRecipientDAO();
		RichiestaRecipient richiesta = null;
		String[] codOp = null;
		String[] idRich = null;
		try {
			codOp = new String[listaMnpReqSeq.length];
			idRich = new String[listaMnpReqSeq.length];
			for(int i = 0; i < listaMnpReqSeq.length; i++){
				codOp[i] = listaMnpReqSeq[i].getCodice_operatore_donating();
				idRich[i] = listaMnpReqSeq[i].getCodice_richiesta_recipient();
				// One DAO lookup per request; a request with no stored counterpart is skipped, so
				// a file whose requests are all new returns true.
				richiesta = richrecdao.loadRecipientRequest(idRich[i]);
				if (richiesta == null){
					//richiesta non presente: nessun controllo
				}else if (!codOp[i].equalsIgnoreCase(richiesta.getCodice_operatore_donating()))
					return false;
				
			}
			return true;
		} catch (Exception ex){
			throw ex;
		}
	}
	
	
	
	/**
	 * True when each request's recipient operator equals the file sender; the loop condition stops
	 * at the first mismatch.
	 */
	public static boolean checkRecipientPorting(FileXML fileXMLObj){
		RichiestaXMLAOM[] listaMnpReqSeq    =  (RichiestaXMLAOM[]) fileXMLObj.getOggettoRichiestaSeq();
		String mittente = fileXMLObj.getFileName().getMittente();
		boolean res = true;
		for (int i = 0 ; i < listaMnpReqSeq.length && res ; i++)
			res = res &&
			  (listaMnpReqSeq[i].getCodice_operatore_recipient().equalsIgnoreCase(mittente));
	return res;		
	}
	
	public static boolean checkDonatingPorting(FileXML fileXMLObj){
		RichiestaXMLAOM[] listaMnpReqSeq    =  (RichiestaXMLAOM[]) fileXMLObj.getOggettoRichiestaSeq();
		boolean res = true;
		// True when no request's donating code, upper-cased, starts with the fixed three-letter
		// prefix; an empty request array gives true.
		for (int i = 0 ; i < listaMnpReqSeq.length && res; i++)
			res = res &&
				  (!listaMnpReqSeq[i].getCodice_operatore_donating().toUpperCase().startsWith("TIM"));	  
		return res;		
	}
	
	
	/**
	 * Definisce la stringa che verrà inserita nel campo destinatario_notifica nella tabella 
	 * MNP_GESTIONE_NOTIFICA per la terza parte in porting.
	 */
		public static String getPortingAOMString(String donatingOlo, ProcessLogger log)
		    throws Exception {
			
		  // Builds "code;code;" from every third-party operator whose description differs,
		  // ignoring case, from donatingOlo, e.g. operators with codes 3 and 7 where 7's
		  // description matches donatingOlo give "3;". All log lines use code "9999".
		  log.write("9999","Start getPortingAOMString per donatingOlo " + donatingOlo);
			StringBuffer buf = new StringBuffer();
		    OloDAO oloDao =	null;
		    Olo[] terzeParti = null;
		   	oloDao = new OloDAO();
			terzeParti = oloDao.getOloByTerzeParti();
			for (int i = 0; i < terzeParti.length; i++){
				log.write("9999","terzeParti[i] "+terzeParti[i].getDesc_olo());
				if (!terzeParti[i].getDesc_olo().equalsIgnoreCase(donatingOlo)) {
					log.write("9999","Inserito operatore");
			    	buf.append(terzeParti[i].getCod_olo()).append(Func.CHAR_SEP_TERZE_PARTI);
				}
			}
			
			log.write("9999","END getPortingAOMString" + buf.toString());
			return buf.toString();
		  }
		
	/**
	 * Definisce la stringa che verrà inserita nel campo destinatario_notifica nella tabella 
	 * MNP_GESTIONE_NOTIFICA per la terza parte in porting.
	 */
		public static String getPortingAOMStringDonorVirt(String donatingOlo, ProcessLogger log)
		    throws Exception {
			
		  // Same list as getPortingAOMString, except that a donatingOlo of "COOP" excludes no
		  // operator.
		  log.write("9999","Start getPortingAOMStringDonorVirt per donatingOlo " + donatingOlo);
			StringBuffer buf = new StringBuffer();
		    OloDAO oloDao =	null;
		    Olo[] terzeParti = null;
		   	oloDao = new OloDAO();
			terzeParti = oloDao.getOloByTerzeParti();
			for (int i = 0; i < terzeParti.length; i++){
				log.write("9999","terzeParti[i] "+terzeParti[i].getDesc_olo());
				// The "COOP" test comes first, so when it holds, every third party is appended
				// whatever its description.
				if (donatingOlo.equalsIgnoreCase("COOP") || !terzeParti[i].getDesc_olo().equalsIgnoreCase(donatingOlo)) {
					log.write("9999","Inserito operatore");
			    	buf.append(terzeParti[i].getCod_olo()).append(Func.CHAR_SEP_TERZE_PARTI);
				}
			}
			
			log.write("9999","END getPortingAOMStringDonorVirt " + buf.toString());
			return buf.toString();
		  }	

	/**
	 * Definisce la stringa che verrà inserita nel campo destinatario_notifica nella tabella 
	 * MNP_GESTIONE_NOTIFICA per tutte le terze parti in porting.
	 */
		public static String getPortingAllAOMString() throws Exception {
			// Unfiltered variant: every third party's code followed by the separator; no third
			// parties gives "".
			StringBuffer buf = new StringBuffer();
		    OloDAO oloDao =	null;
		    Olo[] terzeParti = null;
		   	oloDao = new OloDAO();
			terzeParti = oloDao.getOloByTerzeParti();
			for (int i = 0; i < terzeParti.length; i++){
				buf.append(terzeParti[i].getCod_olo()).append(Func.CHAR_SEP_TERZE_PARTI);				
			}
			return buf.toString();
		  }
	
		/**
		 * Validates each request's notification state against the codes allowed for the given file
		 * type and returns the first error message, or "OK". tipoFile must be numeric, else
		 * parseInt throws NumberFormatException.
		 */
		public static String checkNotifica(FileXML fileXML,String tipoFile) throws Exception{
			HashSet codiciValidi = new HashSet();
			String notifica;
			
			RichiestaXMLAOM	[] richs = (RichiestaXMLAOM[])fileXML.getOggettoRichiestaSeq();
			boolean nuoviTipiFile = false;
			
			switch(Integer.parseInt(tipoFile)){
				case 1 : 
				case 9 : 
				case 10:
				case 11:
				// File types 1, 9, 10, 11 and 12 leave the allowed set empty and skip validation
				// entirely through the flag below.
				case 12:	nuoviTipiFile = true;
					break;
				
				case 2 : 	codiciValidi.add(String.valueOf(0));
							codiciValidi.add(String.valueOf(1));
							codiciValidi.add(String.valueOf(2));
							codiciValidi.add(String.valueOf(10));
					break;
					
				case 5 : 	codiciValidi.add(String.valueOf(9));
							codiciValidi.add(String.valueOf(6));
							codiciValidi.add(String.valueOf(3));
							codiciValidi.add(String.valueOf(7));
							codiciValidi.add(String.valueOf(8));				
					break;
					
				case 6 : 	codiciValidi.add(String.valueOf(4));	
							codiciValidi.add(String.valueOf(5));
					break;
				
				// Types outside the listed cases are rejected with an exception rather than a
				// message string.
				default : throw new Exception("Codice file non valido in RequestManagerRec");
			}
		
			if (!nuoviTipiFile) {
				for(int i=0;i<richs.length;i++){
					
						notifica = richs[i].getStato_richiesta_notifica();
						// contains compares Strings, so the state must match a listed code
						// exactly, e.g. type 6 with state "3" returns the error text naming that
						// request and file.
						if ( !codiciValidi.contains(notifica))	return 	"Richiesta: " + richs[i].getCodice_richiesta_recipient() +
																		" nel file "+fileXML.getFileName().getNomeFile()+
																		" ha codice_richiesta_notifica " + notifica + 
																		" non valido";    
					}
			}
			return "OK";
		}
		
		/**
		 * Copies the bytes of in to out in 1024-byte chunks; out is created or overwritten by
		 * FileOutputStream.
		 */
		public void copyFile(File in, File out) throws Exception {
		    		FileInputStream fis  = new FileInputStream(in);
				    try {
				      FileOutputStream fos = new FileOutputStream(out);
				      // The nested try blocks close the output before the input, and the input is
				      // still closed if opening the output fails.
				      try {
				        byte[] buf = new byte[1024];
				        int i = 0;
				        while((i=fis.read(buf))!=-1) {
				          fos.write(buf, 0, i);
				        }
				      } finally {
				        fos.close();
				      }
				    } finally {
				      fis.close();
				    }
		}
		
		/**
		 * Maps a one-letter process code, ignoring case, to its request table: D and H, R, S and
		 * O, P, C and K each have a table; any other letter, or "", throws.
		 */
		public static String getTableName(String proc) throws Exception {
			String ret = null;
			if (proc.equalsIgnoreCase("D") || proc.equalsIgnoreCase("H")){
				ret =  "mnp_gestione_richiesta";	
			}
			else if (proc.equalsIgnoreCase("R") || proc.equalsIgnoreCase("S") || proc.equalsIgnoreCase("O")){
				ret =  "mnp_gestione_richiesta_rec";	
			}
			else if (proc.equalsIgnoreCase("P")){
				ret =  "mnp_gestione_richiesta_porting";	
			}
			else if (proc.equalsIgnoreCase("C")){
				ret =  "mnp_gestione_richiesta_cess";	
			}
			else if (proc.equalsIgnoreCase("K")){
				ret =  "mnp_gestione_rich_cess_port";	
			}
			else throw new Exception("Processo non gestito");
		
			return ret;
		}
		
		/**
		 * Turns null into "" and returns any other value unchanged, including an empty or blank
		 * string.
		 */
		public static String noNull(String valore) {
			if (valore != null) return valore;
			else return "";
		}

		/**
		 * Builds a " [Name = value, ...]" text from the object's public getters via reflection; a
		 * null object gives null rather than "".
		 */
		public static String getFieldDescription(Object o) {
			
			
			
			String desc = "";
			int j = 0;
			Method[] methods = null;
			
			
			
			if (o == null) return null;
			
			// getMethods also returns inherited public methods, in no guaranteed order, so the
			// field order in the output can differ between runs.
			methods = o.getClass().getMethods();
			
			for (int i = 0; i < methods.length; i++) {
				
				Method method = methods[i];
				String name = method.getName();
				
				
				String value = null;
				
				Object obj = null;
				String inizio = "";
				
				try {
					
				// getClass is excluded so the class object is not listed as a field.
				if (name.startsWith("get") && !name.equalsIgnoreCase("getClass")) {
					
					// A null argument array invokes with no arguments; a getter that needs
					// parameters throws, its stack trace is printed and it is skipped.
					obj = method.invoke(o ,null);
					
					if (obj != null) {
						value = obj.toString();
					}
				}
				} catch(Exception ex) {
					ex.printStackTrace();
				}
				
				if (value != null) {
				
					// The first non-null value opens with " [", later ones with ", ", e.g. getNome
					// returning "x" adds " [Nome = x".
					if (j == 0) inizio = " [";
					else inizio = ", ";
				
					desc += inizio + name.substring(3) + " = " + value;
					j++;
				}
				
				// The closing bracket is appended on the final iteration, independent of whether
				// that method contributed a value.
				if (i == methods.length-1) {
					desc += "]";
				}
				
				
				
			}
			return desc;
		}

		/**
		 * Right-pads with spaces or truncates to exactly lunghezza characters, e.g. fill("ab", 4)
		 * gives "ab  " and fill("abcde", 3) gives "abc"; a negative length throws
		 * NegativeArraySizeException.
		 */
		public static String fill(String nome,int lunghezza){
			String ret = "";
			char[] cAppo = new char[lunghezza];
			// A null name becomes lunghezza spaces rather than null.
			if (nome == null ){
				for(int i = 0; i < lunghezza; i++)	cAppo[i] = ' ';
				return new String(cAppo);
			}
			if (nome.length() < lunghezza) {
				for(int i = 0; i < lunghezza; i++){
					if (i < nome.length())	cAppo[i] = nome.charAt(i);
					else cAppo[i] = ' ';
				}
				ret = new String(cAppo);
			}else if (nome.length() == lunghezza)	ret = nome;
				  else ret = nome.substring(0,lunghezza);
			return ret;
		}

		/**
		 * Left-pads with c to lunghezza characters, e.g. fillSx("7", 3, '0') gives "007"; a longer
		 * name keeps its leftmost characters, so fillSx("12345", 3, '0') gives "123".
		 */
		public static String fillSx(String nome,int lunghezza,char c){
			String ret = "";
			char[] cAppo = new char[lunghezza];
			if (nome == null ){
				for(int i = 0; i < lunghezza; i++)	cAppo[i] = c;
				return new String(cAppo);
			}
			if (nome.length() < lunghezza) {
				// Only the first lunghezza-nome.length() slots are filled, and the substring keeps
				// just those before the name is appended.
				for(int i = 0; i < lunghezza-nome.length(); i++)	cAppo[i] = c;
				ret = new String(cAppo).substring(0,lunghezza-nome.length());
				ret += nome;
			}else if (nome.length() == lunghezza)	ret = nome;
			  	  else ret = nome.substring(0,lunghezza);
			return ret;
		}
		
	public static String controllaDataCutOverInValid (Date d1 , String dve) throws Exception {
			//restituisce la DCO nel formato dd-MM-yyyy
			
			
			String dco = null; //data cut over stringa
			String data_cut_over_rel_str = null; 
			String d1now = null;
			String datacutovercalc = null;
			Date d2 = null;
			//conversione date
			//creare oggetti di tipo data
			SimpleDateFormat sdf = new SimpleDateFormat ("yyyy-MM-dd");
			
			try{
				// Format-then-parse drops the time of day from d1, so the comparison below is by
				// calendar day only; dve must be "yyyy-MM-dd" or parse throws.
				dco = sdf.format(d1);
				d1 = sdf.parse(dco);
				 
				d2 = sdf.parse(dve);
				
			}
			catch (Exception ex){
				ex.printStackTrace();
				throw ex;	
			}
			System.out.println("prima del confronto le due date sono----- d1   "+dco+"  --- d2  "+dve);
			//eseguire confronto tra due date
			if (d2.compareTo(d1) >= 0){
				//	se d2 è uguale o successiva a d1 si aggiunge un giorno lavorativo a d2
				d1now = sdf.format(d2);
				// When dve is on or after d1's day, the result is one working day after dve, as
				// computed by DateUtils.
				data_cut_over_rel_str = DateUtils.aggiungiGiorniLavorativi(d1now, 1);
					
				// The "yyyy-MM-dd" string is rearranged by position: characters 8-9 give the day,
				// 4-6 give "-MM", then "-" and the year, producing "dd-MM-yyyy".
				datacutovercalc = data_cut_over_rel_str.substring(8,10)+data_cut_over_rel_str.substring(4,7)+"-"+data_cut_over_rel_str.substring(0,4);
				System.out.println("la data di cut over calc ricalcolata è ----"+datacutovercalc);
				
			}
			else
			{
				//	se d2 è precedente a d1 non modifico nulla 
				data_cut_over_rel_str = sdf.format(d1);
					
				// Otherwise d1's own day is returned, rearranged the same way.
				datacutovercalc = data_cut_over_rel_str.substring(8,10)+data_cut_over_rel_str.substring(4,7)+"-"+data_cut_over_rel_str.substring(0,4);
				System.out.println("la data di cut over calc non modificata è ----"+datacutovercalc);
			}
			return datacutovercalc;
		}	

	/**
	 * Removes one code from a ";"-separated list: a null field gives "", a field not containing
	 * the code as a substring is returned untouched, otherwise the list is rebuilt without entries
	 * equal to it ignoring case, e.g. "3;7;12;" minus "7" gives "3;12;".
	 */
	public static String stripCodiceOLO(String campo, String codice_olo) throws Exception {
		
		// -2 is an internal marker for a null field, kept apart from indexOf's own -1 for "not
		// found".
		int pos = campo == null ? -2 : campo.indexOf(codice_olo);
		if (pos == -1) return campo;
		if (pos == -2) return "";
		
		// Rebuilding puts ";" after every kept entry, so a field "12" with code "1" (found as a
		// substring, equal to no entry) comes back as "12;".
		String[] codiciOlo = campo.split(";");
		StringBuffer output = new StringBuffer("");
		
		for (int i = 0; i < codiciOlo.length; i++) {
			
			if (!codiciOlo[i].equalsIgnoreCase(codice_olo)) {
				output.append(codiciOlo[i]);
				output.append(";");
			}
			
		}
		
		return output.toString();
		
	}
	
	/**
	 * Appends the code and ";" unless it already occurs in the field; presence is a plain
	 * substring test on the whole field, not a per-entry comparison. A null field counts as "".
	 */
	public static String addCodiceOLO(String campo, String codice_olo) throws Exception {
		
		String valore = campo == null ? "" : campo;
		int pos = valore.indexOf(codice_olo);
		
		if (pos != -1) return valore;
		else return valore + codice_olo + ";";
		
	}
	
	/**
	 * Produces "desc = Si/No" for each third party other than the donating one, joined by ", ",
	 * e.g. parties A (code 3) and B (code 7), state 10 and a field of "3;" give "A = No, B = Si".
	 */
	public static String getEspletamentoAOMString(String cod_donating, int stato, String espletamentoTerzaParte) throws Exception {
		
		OloDAO oloDAO = new OloDAO();
		// The DAO query itself leaves out the donating operator, so no filtering is done here.
		Olo[] terzeParti = oloDAO.getOloByTerzePartiMenoDonating(cod_donating);
		
		if (espletamentoTerzaParte == null) espletamentoTerzaParte = "";
		
		String result = "";
		
		for (int i = 0; i < terzeParti.length; i++) {
			
			String cod = Integer.toString(terzeParti[i].getCod_olo());
			// The code is looked up as a substring of the whole field; a null field was replaced
			// by "" above so indexOf is safe.
			int index = espletamentoTerzaParte.indexOf(cod);
			result += terzeParti[i].getDesc_olo() + " = ";
			
			
			
			// Only states 10, 11 and 12 look at the field: a listed code gives "No", an unlisted
			// one "Si"; every other state gives "No" for all parties.
			if (stato == 10 || stato == 11 || stato == 12) {
												
				if (index >= 0) {
					result += "No";
				} else {
					result += "Si";
				}
				
			} else {
				//altri stati
				result += "No";
			}
			
			if (i != terzeParti.length-1) {
				result += ", ";
			}
		}
		
		return result;
	}
	
    /**
     * Unlike vuoto, a string of only whitespace also counts as null here because of trim.
     */
    public static boolean isNull(String cod) {        
        if (cod == null || cod.trim().length()==0 ) return true;
        return false;
    }

	/**
	 * Overload for any object; a call with a List, as in getRecVirtTransitionDate, resolves here
	 * and checks only for null, not emptiness.
	 */
	public static boolean isNull(Object obj) {
		
		if (obj == null) return true;
		else return false;
		
	}
	
	
    /**
     * Configures the Tracer from resource settings and two lookup tables loaded by name; all
     * inputs are gathered before Tracer.configure runs.
     */
    public static void initializeSecurityTracer(String caller) throws Exception {

    System.out.println("configuring " + caller + " security log");
    // The returned value is not used; the call is made before the resource and DAO reads that
    // follow.
    Resources.getDATA_SOURCE();
    Properties pLog = new Properties();
    
    pLog.put("tracciamento.dir", Resources.getTRACCIAMENTO_DIR());
    pLog.put("tracciamento.fileName", Resources.getTRACCIAMENTO_FILENAME());
    pLog.put("tracciamento.pattern", Resources.getTRACCIAMENTO_PATTERN());
    
    LovDAO l = new LovDAO();
    // Two value lists, by name "LOG_ACTION" and "LOG_RETURN_CODE", passed to the Tracer as its
    // third and fourth arguments.
    Hashtable h = l.selectByLovName("LOG_ACTION");
    Hashtable hh = l.selectByLovName("LOG_RETURN_CODE");
    
    Tracer.configure(pLog, null, h, hh);
    System.out.println(caller + " security log configured");
    
    }    
    
	/**
	 * Normalises "" to null; whitespace-only strings are returned unchanged.
	 */
	public static String getNull(String valore){
		if (valore != null && !"".equals(valore)){
			return valore;
		}
		else return null; 
	}
    
	/**
	 * Counterpart of getNull: null becomes "", any other value passes through.
	 */
	public static String getEmpty(String valore){
		if (valore != null && !"".equals(valore)){
			return valore;
		}
		else return ""; 
	}
    
    
	//True se la stringa è nulla o vuota
	public static boolean vuoto(String sCampo){
		// Exact-empty check only; "  " is not empty here, unlike isNull(String).
		if(sCampo==null || sCampo.equals(""))
			return true;
		else
			return false;
	}
	
	
	
    /**
     * Returns at most len characters, and "" for null; e.g. truncString("abcdef", 4) gives "abcd".
     */
    public static String truncString(String val,int len)
    {
    	if (val==null)
    		return "";
    	if (val.length()<=len)
    		return val;
    	else
    		return val.substring(0, len);
    }
    
    
    public static MnpTipoClienti loadTipoUtenza(String msisdn) {
        MnpTipoClientiDAO dao = new MnpTipoClientiDAO();
        List dtoList=null;
        ArrayList criterion=new ArrayList();
        // A customer row matches when the number equals either its msisdn or its utenzaDual
        // property.
        criterion.add(Restrictions.or(
        		Restrictions.eq("msisdn", msisdn),
        		Restrictions.eq("utenzaDual", msisdn)));
        	
        dtoList = dao.findByCriteria(criterion);
        // With several matching rows the first in the DAO's result order is returned, since no
        // ordering is set here; no match gives null.
        return dtoList.size()>0 ? (MnpTipoClienti)dtoList.get(0): null;
    }
    
    /**
     * The decimal separator is forced to '.' and grouping is off whatever the locale, e.g.
     * formatFloat(1234.5f, "0.00") gives "1234.50".
     */
    public static String formatFloat(float number, String format){
    	DecimalFormatSymbols dfs = new DecimalFormatSymbols();
    	dfs.setDecimalSeparator('.');
    	DecimalFormat myFormatter = new DecimalFormat(format,dfs);
    	myFormatter.setGroupingUsed(false) ;
    	String output = myFormatter.format(number);
    	return output;
    }
    
	/**
	 * For each request, the virtual donating and recipient codes, when present, must start with
	 * the administrative-id prefix of their network operator from AnagOperatori; a blank virtual
	 * code passes. Stops at the first failure.
	 */
	public static boolean checkInizialeIdAmministrativo(FileXML fileXMLObj){
		RichiestaXMLAOM[] listaMnpReqSeq    =  (RichiestaXMLAOM[]) fileXMLObj.getOggettoRichiestaSeq();
		String donating;
		String recipient;
		String inzialeIdAmmDon;
		String inzialeIdAmmRec;
		boolean res = true;
		for (int i = 0 ; i < listaMnpReqSeq.length; i++) {
			donating = listaMnpReqSeq[i].getCodice_operatore_donating();
			// One of the two fixed donating codes is replaced by the other before the prefix
			// lookup, so both share a single prefix.
			if (donating.equals("TIMT")) donating = "TIMG";
			recipient = listaMnpReqSeq[i].getCodice_operatore_recipient();
			inzialeIdAmmDon = AnagOperatori.getInizialeIdAmministrativoAomByIdOperatoreRete(donating);
			inzialeIdAmmRec = AnagOperatori.getInizialeIdAmministrativoAomByIdOperatoreRete(recipient);
			res = res && (( isNull(listaMnpReqSeq[i].getCodiceOperatoreVirtualeDonating())
							|| listaMnpReqSeq[i].getCodiceOperatoreVirtualeDonating().startsWith(inzialeIdAmmDon) )
						&&( isNull(listaMnpReqSeq[i].getCodiceOperatoreVirtualeRecipient())
							|| listaMnpReqSeq[i].getCodiceOperatoreVirtualeRecipient().startsWith(inzialeIdAmmRec)));
			if (!res)	break;
		}
		return res;		
	}

	/**
	 * Recipient-only form of checkInizialeIdAmministrativo: only the virtual recipient code is
	 * tested against its operator's prefix.
	 */
	public static boolean checkInizialeIdAmministrativoRecipient(FileXML fileXMLObj){
		RichiestaXMLAOM[] listaMnpReqSeq    =  (RichiestaXMLAOM[]) fileXMLObj.getOggettoRichiestaSeq();
		String recipient;
		String inzialeIdAmmRec;
		boolean res = true;
		for (int i = 0 ; i < listaMnpReqSeq.length; i++) {
			recipient = listaMnpReqSeq[i].getCodice_operatore_recipient();
			inzialeIdAmmRec = AnagOperatori.getInizialeIdAmministrativoAomByIdOperatoreRete(recipient);
			res = res && ( isNull(listaMnpReqSeq[i].getCodiceOperatoreVirtualeRecipient())
							|| listaMnpReqSeq[i].getCodiceOperatoreVirtualeRecipient().startsWith(inzialeIdAmmRec) );
			if (!res)	break;
		}
		return res;		
	}
	
	/**
	 * Strictly greater: a credit equal to the configured threshold does not exceed it.
	 */
	public static boolean isExceededSogliaCreditoResiduo (float creditoResiduo) {
		
		return creditoResiduo > Resources.getSogliaCreditoResiduo();
			
	}
	
	
	/**
	 * Routing number for an operator description; any DAO error is printed and turned into null,
	 * so callers must handle null.
	 */
	public static String getRoutingNumber (String descOlo) {
		
		OloDAO oloDao = new OloDAO();
		try {
			
			return oloDao.getRoutingNumberByDESC_OLO(descOlo);
			
		} catch (Exception e) {
			
			e.printStackTrace();
			return null;
			
		}
	}
	
	public static boolean checkVirtualeEsp(String operatoreInterno, String sProfilo, int currentFlagEsp, String codiceOperatoreDonatingEff) {
		return false;
	}
	
	/**
	 * Maps a customer type and profile to "CO" or "BU": "MB" and "XB" give "BU", "CO" and "XC"
	 * give "CO", "BU" stays "BU" only for profiles TCA, TCB or PCN; anything else gives "CO". A
	 * null tipologia throws.
	 */
	public static String calcolaTipoCliente(String tipologia, String profilo) {
		
		if (tipologia.equals("CO")) return "CO";
		
		if (tipologia.equals("MB")) return "BU";
		
		if (tipologia.equals("BU")) {
			
			// profilo is read only in this branch, so it may be null for every other tipologia.
			if (profilo.equals("TCA") || profilo.equals("TCB") || profilo.equals("PCN")) return "BU";
			else return "CO";
			
		}
			
		if (tipologia.equals("XC")) return "CO";
		if (tipologia.equals("XB")) return "BU";
		
		return "CO";
		
	}
	
	/**
	 * Splits into a mutable list; null or "" returns null, not an empty list.
	 */
	public static ArrayList getArrayListFromString(String obj, String separator) {
		String[] aVal;
		ArrayList<String> val;
		if (obj != null && !obj.equals("")) {
			// split treats the separator as a regular expression, so "|" or "." must be escaped,
			// and trailing empty pieces are dropped, e.g. "a;b;" gives [a, b].
			aVal = obj.split(separator);
			val = new ArrayList<String>();
			val.addAll(Arrays.asList(aVal));
			return val;
		} else {
			return null;
		}
	}
	
	/**
	 * Joins the elements, each cast to String, putting the separator after every one, e.g. [a, b]
	 * with ";" gives "a;b;", which getArrayListFromString splits back to [a, b]; null or empty
	 * gives "".
	 */
	public static String getStringFromArrayList(List obj, String separator) {
		String aCausaleCod;
		StringBuffer ret = new StringBuffer();
			if (obj != null && obj.size() != 0) {
				for (Iterator iterator = obj.iterator(); iterator.hasNext();) {
					aCausaleCod = (String) iterator.next();
					ret.append(aCausaleCod);
					ret.append(separator);
				}
			} else {
				return "";
			}
		return ret.toString();
	}
	
	/**
	 * Le descrizioni inserite nell'oggetto restituito sono "lisce": niente codici
	 * @param causaleCod
	 * @return CausaleDesc
	 */
	public static CausaleDesc getCausaleDescFromCausaleCod(CausaleCod causaleCod) {
		CausaleDesc causaleDesc = null;
		// Null input or an empty code list yields null, not an empty CausaleDesc.
		if (causaleCod != null && causaleCod.getCausaliCodList().size() > 0) {
			String aCausaleCod;
			Iterator it = causaleCod.getCausaliCodList().iterator();
			MnpCausaleRifiutoDAO dao = new MnpCausaleRifiutoDAO();
			MnpCausaleRifiuto mnpCausaleRifiuto;
			causaleDesc = new CausaleDesc();
			while (it.hasNext()) {
				aCausaleCod = (String) it.next();
				// Each code must be numeric, else new Long throws NumberFormatException; one DAO
				// lookup per code.
				mnpCausaleRifiuto = dao.findById(new Long(aCausaleCod));
				// A code with no row still adds a null description, so descriptions stay aligned
				// with the code list.
				causaleDesc.addDescrizione((mnpCausaleRifiuto != null ? mnpCausaleRifiuto.getCausale() : null));
			}
		}
		return causaleDesc;
	}

	/**
	 * Le descrizioni inserite nell'oggetto restituito sono "composite": ogni descrizione è preceduta dal suo codice
	 * @param causaleCod
	 * @param separatore
	 * @return CausaleDesc
	 */
	public static CausaleDesc getCodiceAndCausaleDescFromCausaleCod(CausaleCod causaleCod, String separatore) {
		CausaleDesc causaleDesc = null;
		if (causaleCod != null && causaleCod.getCausaliCodList().size() > 0) {
			String aCausaleCod;
			Iterator it = causaleCod.getCausaliCodList().iterator();
			MnpCausaleRifiutoDAO dao = new MnpCausaleRifiutoDAO();
			MnpCausaleRifiuto mnpCausaleRifiuto;
			String causale;
			causaleDesc = new CausaleDesc();
			while (it.hasNext()) {
				aCausaleCod = (String) it.next();
				mnpCausaleRifiuto = dao.findById(new Long(aCausaleCod));
				// Missing rows leave causale null, and string concatenation turns it into the text
				// "null", e.g. "12" with "-" gives "12-null".
				causale = (mnpCausaleRifiuto != null ? mnpCausaleRifiuto.getCausale() : null);
				causaleDesc.addDescrizione(aCausaleCod + separatore + causale);
			}
		}
		return causaleDesc;
	}

	/**
	 * Duplicates are removed through a HashSet, so the original order is not kept; null input
	 * returns null.
	 */
	public static List eliminaDoppioni(List obj){
		ArrayList ret=new ArrayList();
		if (obj == null) {
			return null;
		}
		HashSet set= new HashSet();
		set.addAll(obj);
		ret.addAll(set);
		return ret;
	}	
	
	/**
	 * Each element is followed by the separator, e.g. {"a","b"} with "," gives "a,b,"; an empty
	 * array gives "".
	 */
	public static String getStringaComposta(String[] args, String separatore) {
		StringBuffer results = new StringBuffer();
		for (int i = 0; i < args.length; i++) {
			results.append(args[i]);
			results.append(separatore);
		}
		return results.toString();
	}
	
	/**
	 * Calcola il tempo di lavorazione del processo MNP IN per i Donor MVNO.
	 * @param idRichiesta
	 * @param slaType
	 * @param isPrjHoc
	 * @return lista di BeanSLA
	 * @throws Exception
	 */
	public static List getDonorMvnoProcessSla(String idRichiesta, String[] slaType, boolean isPrjHoc) throws Exception{
		FileXMLDAO fileXMLDAO = new FileXMLDAO();
		List slaList = new ArrayList();
		BeanSLA beanSla = null;
		// One DAO call per SLA type, results kept in the order of slaType, including any null the
		// DAO returns.
		for (int i = 0; i < slaType.length; i++) {
			beanSla = fileXMLDAO.getDonorMvnoProcessSla(idRichiesta, slaType[i], isPrjHoc);
			slaList.add(beanSla);
		}
		return slaList;
	}
	
	/**
	 * Calcola il tempo di lavorazione del processo del Recipient MVNO.
	 * @param idRichiesta
	 * @param codOpDon
	 * @param slaType
	 * @return lista di BeanSLA
	 * @throws Exception
	 */
	public static List getRecipientMvnoProcessSla(String idRichiesta, String codOpDon, String[] slaType) throws Exception{
		FileXMLDAO fileXMLDAO = new FileXMLDAO();
		List slaList = new ArrayList();
		List beanSlaList = null;
		// Each type returns a list from the DAO; all lists are flattened into one result in
		// slaType order.
		for (int i = 0; i < slaType.length; i++) {
			beanSlaList = fileXMLDAO.getRecipientMvnoProcessSla(idRichiesta, codOpDon, slaType[i]);
			slaList.addAll(beanSlaList);
		}
		return slaList;
	}
	
	/**
	 * Calcola l'intervallo temporale di lavorazione del Donor Virtuale, SLA1.
	 * @param idRichiesta
	 * @param isRifiuto
	 * @param slaType
	 * @return slaList
	 * @throws Exception
	 */
	public static List getDonorVirtTransitionDate(String idRichiesta, boolean isRifiuto, String[] slaType) throws Exception {
		BeanSLA beanSla = null;
		List slaList = new ArrayList();
		// Every SLA type gets a bean, but only "SLA1" gets start and end times; other types carry
		// only their type name.
		for (int i = 0; i < slaType.length; i++) {
			beanSla = new BeanSLA();
			beanSla.setSlaType(slaType[i]);
			// The start comes from the donor-virtual history via getDataIO with -1; the end is the
			// current time for a rejection, otherwise getDataIO with 5.
			if(slaType[i].equals("SLA1")){
				//DONOR VIRTUALE SLA 1 ------ e' di tipo ssi
				MnpStoricoRichDonVirtDAO dao = new MnpStoricoRichDonVirtDAO();
				beanSla.setTIniziale(DateUtils.toStringDateForSLA(dao.getDataIO(idRichiesta, -1)));
				if (isRifiuto) {
					beanSla.setTFinale(DateUtils.toStringDateForSLA(new Date(Calendar.getInstance().getTimeInMillis())));
				} else {
					beanSla.setTFinale(DateUtils.toStringDateForSLA(dao.getDataIO(idRichiesta, 5)));
				}
			}
			slaList.add(beanSla);
		}
		return slaList;
	}
	
	/**
	 * Calcola l'intervallo temporale di lavorazione del Recipient Virtuale, SLA1, SLA2, SLA3.
	 * @param idRichiesta
	 * @param slaType
	 * @param isM2M
	 * @param isRifiuto
	 * @param tipoNotifica
	 * @return slaList
	 * @throws Exception
	 */
	public static List getRecVirtTransitionDate(String idRichiesta, String[] slaType, boolean isM2M, boolean isRifiuto, String tipoNotifica) throws Exception {
		// Unlike getDonorVirtTransitionDate, a bean is added only for type and notification
		// combinations handled below, so unhandled types, or a tipoNotifica other than "SLA_DONOR"
		// or "SLA_RECIPIENT", contribute nothing.
		BeanSLA beanSla = null;
		List slaList = new ArrayList();
		for (int i = 0; i < slaType.length; i++) {
			beanSla = new BeanSLA();
			beanSla.setSlaType(slaType[i]);
			// A null tipoNotifica throws NullPointerException at this comparison.
			if (tipoNotifica.equals("SLA_DONOR")) {
				if(slaType[i].equals("SLA1")){
					//RECIPIENT VIRTUALE - Donating - SLA1 ------ e' di tipo ssi
					MnpStoricoRichRecVirtDAO dao = new MnpStoricoRichRecVirtDAO();
					beanSla.setTIniziale(DateUtils.toStringDateForSLA(dao.getDataIO(idRichiesta, -1)));
					if (isRifiuto) {
						beanSla.setTFinale(DateUtils.toStringDateForSLA(new Date(Calendar.getInstance().getTimeInMillis())));
					} else {
						beanSla.setTFinale(DateUtils.toStringDateForSLA(dao.getDataIO(idRichiesta, 5)));
					}
					slaList.add(beanSla);
				}
			} else if (tipoNotifica.equals("SLA_RECIPIENT")){
				if(slaType[i].equals("SLA1")){
					//RECIPIENT VIRTUALE - Recipient - SLA1 ------ e' di tipo ssi
					MnpStoricoRichRecVirtDAO dao = new MnpStoricoRichRecVirtDAO();
					beanSla.setTIniziale(DateUtils.toStringDateForSLA(dao.getDataIO(idRichiesta, -1)));
					// The end state passed to getDataIO is 5 for M2M and 4 otherwise, unless the
					// request was rejected, in which case the end is the current time.
					int statoDa = isM2M ? 5 : 4;
					if (isRifiuto) {
						beanSla.setTFinale(DateUtils.toStringDateForSLA(new Date(Calendar.getInstance().getTimeInMillis())));
					} else {
						beanSla.setTFinale(DateUtils.toStringDateForSLA(dao.getDataIO(idRichiesta, statoDa)));
					}
					slaList.add(beanSla);
				} else if(slaType[i].equals("SLA2")) {
					//RECIPIENT VIRTUALE - Recipient - SLA2 ------ e' un tipo di tempo ss
					MnpStoricoRichRecVirtDAO dao = new MnpStoricoRichRecVirtDAO();
					// SLA2 starts at the SLA1 end state (5 or 4 as above) and ends at state 8.
					int statoDa = isM2M ? 5 : 4;
					beanSla.setTIniziale(DateUtils.toStringDateForSLA(dao.getDataIO(idRichiesta, statoDa)));
					beanSla.setTFinale(DateUtils.toStringDateForSLA(dao.getDataIO(idRichiesta, 8)));
					slaList.add(beanSla);
				} else if(slaType[i].equals("SLA3")) {
					//RECIPIENT VIRTUALE - Recipient - SLA3 ------ e' un tipo di tempo ||
					MnpStoricoRichRecVirtDAO dao = new MnpStoricoRichRecVirtDAO();
					FileXMLDAO fileXMLDAO = new FileXMLDAO();
					// SLA3 starts at state 6; its end entries come as a ready-made list from
					// FileXMLDAO, and a null list adds nothing.
					int statoDa = 6;
					String tIniz = DateUtils.toStringDateForSLA(dao.getDataIO(idRichiesta, statoDa));
					List slaListRecVirtTP = fileXMLDAO.getTFinaleSla3RecipientVirtuale(idRichiesta, tIniz, "SLA3");
					// isNull resolves to the Object overload here, so an empty list passes the
					// test and addAll simply adds nothing.
					if (!Func.isNull(slaListRecVirtTP)) {
						slaList.addAll(slaListRecVirtTP);
					}
				}
			}
		}
		return slaList;
	}
	
	/**
	 * Decides the effective date of an XML file against a daily time window: a file inside the
	 * window keeps its own timestamp, a later file moves to the next working day at midnight.
	 * dateTimeFileXml must start with yyyyMMddHHmmss; errors are printed and "" is returned.
	 */
	public static String manageFinestraTemporale(String stopFinTemp, String dateTimeFileXml, int minutiAgg) throws Exception {
		
		SimpleDateFormat finTempDF = new SimpleDateFormat	("HH:mm:ss");
		SimpleDateFormat fileXmlTimeDF = new SimpleDateFormat	("HHmmss");
		SimpleDateFormat fileXmlDateDF = new SimpleDateFormat	("yyyyMMdd");
		SimpleDateFormat dcoDF = new SimpleDateFormat	("yyyy-MM-dd");
		SimpleDateFormat filXmlDateDF2 = new SimpleDateFormat	("yyyyMMddHHmmss");
		
		String dateToReturn = "";
		
        try {
			String fileXmlDate = dateTimeFileXml.substring(0,8);
			String fileXmlTime = dateTimeFileXml.substring(8);
			
			Calendar cal = Calendar.getInstance();
			
			// The window end is parsed as "HH:mm:ss", moved by minutiAgg minutes and re-formatted
			// as "HHmmss", so it can be compared as an integer with the file's time.
			cal.setTime(finTempDF.parse(stopFinTemp));
			cal.add(Calendar.MINUTE, minutiAgg);
			stopFinTemp = fileXmlTimeDF.format(cal.getTime());
			
			//FINESTRA TEMP FILE_XML<FIN_TEMP
			if(Integer.parseInt(fileXmlTime)<=Integer.parseInt(stopFinTemp)){
				// Worked case: end "18:00:00" plus 30 minutes gives 183000; a file time of 182959
				// is within it and the first 14 characters are returned unchanged.
				dateToReturn = dateTimeFileXml.substring(0,14);
			}
			else{
				//FILE_XML>FIN_TEMP
				cal.setTime(filXmlDateDF2.parse(dateTimeFileXml.substring(0,14)));
				// A file time of 183001 falls past the window, so its date is turned into
				// "yyyy-MM-dd" for the working-day calculation.
				String toDcoDate = dcoDF.format(cal.getTime());
				
				toDcoDate = DateUtils.aggiungiGiorniLavorativi(toDcoDate, 1);
				//si restituisce il giorno lavorativo successivo
				cal.setTime(dcoDF.parse(toDcoDate));
				// Parsing a date-only string sets the time to 00:00:00, so the result ends in
				// "000000".
				dateToReturn = filXmlDateDF2.format(cal.getTime());
			}
			
        } catch (ParseException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dateToReturn;
	}
	
	/**
	 * Returns "Y" only when tipoCliente is non-null, the donating code equals one fixed operator
	 * code ignoring case, and TipologiaUtenza accepts the customer data; every other case gives
	 * "N".
	 */
	public static String processoSimulatoTCR(String opDonating,
											 String tipoCliente, 
											 String codicePrePop, 
											 String codiceAbbPre, 
											 String mainmsisdn, 
											 String usage, 
											 String desc_profilo) {
		String simulato = "N";
		// tipoCliente is checked first, so a null opDonating is only dereferenced when tipoCliente
		// is set.
		if (tipoCliente != null && opDonating.equalsIgnoreCase("TIMG")) {
			if (TipologiaUtenza.isTUTimDonorRequestPop(tipoCliente, codicePrePop, codiceAbbPre, mainmsisdn, usage, desc_profilo)) {
				simulato = "Y";
			} else {
				simulato = "N";
			}
		}
		return simulato;
	}
	
	/**
	 * Racchiude il tracciato XML in un envelope SOAP
	 * 
	 * @param tracciato
	 * @return il tracciato racchiuso nell'envelope SOAP
	 */
	public static String creaTracciatoSoapBody(String tracciato) {

		// When the result-header types namespace is declared as the default, it is rebound to
		// prefix "h" and the listed element names are given that prefix; the replacements run over
		// the whole text, so same-named elements outside the header are renamed too.
		if (tracciato.contains("xmlns=\"http://operator.example/BSS/MVNO/NP-ResultHeaderTypes\"")) {
			tracciato = tracciato.replace("xmlns=\"http://operator.example/BSS/MVNO/NP-ResultHeaderTypes\"", "xmlns:h=\"http://operator.example/BSS/MVNO/NP-ResultHeaderTypes\"");
			tracciato = tracciato.replace("<businessID>", "<h:businessID>"); 
			tracciato = tracciato.replace("</businessID>", "</h:businessID>");
			tracciato = tracciato.replace("<ContextProperty>", "<h:ContextProperty>");
			tracciato = tracciato.replace("</ContextProperty>", "</h:ContextProperty>");
			tracciato = tracciato.replace("<name>", "<h:name>");
			tracciato = tracciato.replace("</name>", "</h:name>");
			tracciato = tracciato.replace("<value>", "<h:value>"); 
			tracciato = tracciato.replace("</value>", "</h:value>");
			tracciato = tracciato.replace("<interactionDate>", "<h:interactionDate>");
			tracciato = tracciato.replace("</interactionDate>", "</h:interactionDate>");
			tracciato = tracciato.replace("<ID>", "<h:ID>");
			tracciato = tracciato.replace("</ID>", "</h:ID>");
		}
		
		// Strips one exact attribute sequence (an xsi:type string declaration with its two
		// namespace declarations) wherever it appears.
		tracciato = tracciato.replace(" xsi:type=\"xs:string\" xmlns:xs=\"http://www.w3.org/2001/XMLSchema\" " +
				  "xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"","");
		
		String firstLine = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>";
		// The first firstLine.length() characters are dropped without being compared, so the input
		// must begin with exactly this XML declaration or its opening characters are lost.
		tracciato = tracciato.substring(firstLine.length());
		String beginSoap = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\">\n" +
						   "<soapenv:Header>\n" +
						   "<m:Header xmlns:m=\"http://operator.example/SOA/SOAP/SOAPHeader\">\n" +
						   "</m:Header>\n" +
						   "</soapenv:Header>" +
						   "<soapenv:Body>";
		String endSoap = 	"</soapenv:Body>\n" +
		   					"</soapenv:Envelope>";
		// The declaration is put back in front, followed by an envelope with an empty header
		// element and the payload as the SOAP body.
		tracciato = firstLine + beginSoap + tracciato + endSoap;
		return tracciato;
	}
}
