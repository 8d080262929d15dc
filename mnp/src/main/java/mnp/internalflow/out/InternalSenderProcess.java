package mnp.internalflow.out;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Calendar;
import java.util.GregorianCalendar;

import mnp.database.BusinessOperation;
import mnp.database.DBFrontEnd;
import mnp.utility.Func;
import mnp.utility.Resources;

/**
 * Shared helpers for processes that write outbound files: file naming, writing with an optional
 * sync file, backup, deletion and field padding.
 */
public abstract class InternalSenderProcess{
	protected BusinessOperation db;
	
	public static final String separatoreNote="+";
    public static final String SEPARATORE_CVS=";";
	
    
    
    public InternalSenderProcess(){
    	db=DBFrontEnd.getInstance();
    }
    
    /**
     * With false, db stays null.
     */
    public InternalSenderProcess(boolean takeDbInstance){
    	if(takeDbInstance){
    		db=DBFrontEnd.getInstance();
    	}
    }
    
    
    
	/**
	 * Defaults: extension case as configured, sync file written, no newline after the last line.
	 */
	public boolean send(String nomeFileDaInviare, String path, String[] righeFile)
	throws Exception{
		return send(nomeFileDaInviare,path,righeFile,false,true,false);		
	}

	public boolean send(String nomeFileDaInviare, String path, String[] righeFile, boolean lowerExt)
	throws Exception{
		return send(nomeFileDaInviare,path,righeFile,lowerExt,true,false);		
	}
	
	public boolean send(String nomeFileDaInviare, String path, String[] righeFile, boolean lowerExt,boolean isCtr)
	throws Exception{
		return send(nomeFileDaInviare,path,righeFile,lowerExt,isCtr,false);
	}
	
	/**
	 * Names starting with A423 (any case) get no sync file and ignore lowerExt, isCtr and lastCr.
	 * A name under 4 characters or an empty righeFile throws. The method never returns false.
	 */
	public boolean send(String nomeFileDaInviare, String path, String[] righeFile, boolean lowerExt,boolean isCtr, boolean lastCr)
		throws Exception{
			try {
				if (nomeFileDaInviare.substring(0,(4)).equalsIgnoreCase("A423")) {
					// Crea i dati
					File fileDaInviare = new File(path+nomeFileDaInviare);
					// An existing file with the same name is overwritten. println uses the
					// platform line separator.
					PrintWriter pw=new PrintWriter(new FileOutputStream(fileDaInviare));
					try {
					for (int i=0;i<righeFile.length-1;i++) {
						pw.println(righeFile[i]);
					}
	
					// ultima riga senza a capo
					pw.write(righeFile[righeFile.length-1] );
					} finally {
	
					pw.close();
					}
					if (pw.checkError()) {
						throw new IOException("Errore nella scrittura del file " + fileDaInviare.getPath());
					}
				}else{			
					// Crea i dati
					File fileDaInviare = new File(path+nomeFileDaInviare);
					PrintWriter pw=new PrintWriter(new FileOutputStream(fileDaInviare));
					try {
					for (int i=0;i<righeFile.length-1;i++) {
						pw.println(righeFile[i]);
					}
	
					if(lastCr){
						pw.println(righeFile[righeFile.length-1]);
					}else{
						pw.write(righeFile[righeFile.length-1] );
					}	
					
					} finally {
					pw.close();
					}
					if (pw.checkError()) {
						throw new IOException("Errore nella scrittura del file " + fileDaInviare.getPath());
					}
					
					if(isCtr){
						// Crea il file di sincronizzazione, con estensione minuscola se richiesto
						String nomeFileDiSincro = nomeFileDaInviare.substring(0, nomeFileDaInviare.length() - Resources.getESTENSIONE_FILE_DATI().length());
						nomeFileDiSincro = nomeFileDiSincro + ((lowerExt)?Resources.getESTENSIONE_FILE_SINCRONIZZAZIONE().toLowerCase():Resources.getESTENSIONE_FILE_SINCRONIZZAZIONE());
						File  fileDiSincro = new File(path+nomeFileDiSincro);
						PrintWriter pwSincro = new PrintWriter(new FileOutputStream(fileDiSincro));
						// The sync file is always created empty.
						pwSincro.write("");
						pwSincro.close();
					}
		
					
				}
			
				return true;
		
			}catch(Exception e){
				e.printStackTrace();
				System.out.println("ATTENZIONE!!Problemi nella creazione del file di uscita " + nomeFileDaInviare + " - " + e.toString());
				throw e;
			}
		}

	
	/**
	 * Ritorna un nome di file priv di sincronizzazione creato in base al
	 * prefisso passato in input e alla data di sistema.
	 *
	 * @param prefisso String che identifica il tipo di file
	 * @return String nome del file
	 */
  protected String getNomeFile(String prefisso) {
  	// The extension keeps its configured case.
  	return getNomeFile(prefisso,false);
  }
	
	
	/**
	 * Ritorna un nome di file senza sincronizzazione creato in base al
	 * prefisso passato in input e alla data di sistema.
	 *
	 * @param prefisso String che identifica il tipo di file
	 * @return String nome del file senza sincronizzazione
	 */
  protected String getNomeFile(String prefisso, boolean lowerExt) {
    
    // Fields are zero-padded to two digits. Calendar months are 0-based, so month 2 becomes "03".
    // Names are per day (or per month) in most branches, so repeated runs in that period reuse,
    // and overwrite, the same name.
    String nomeFile;
    Calendar dataAttuale = new GregorianCalendar();
    String sAnn = String.valueOf(dataAttuale.get(Calendar.YEAR));
    String sMes = String.valueOf(dataAttuale.get(Calendar.MONTH) + 1);
    String sGio = String.valueOf(dataAttuale.get(Calendar.DAY_OF_MONTH));
    String sOra = String.valueOf(dataAttuale.get(Calendar.HOUR_OF_DAY));
    String sMin = String.valueOf(dataAttuale.get(Calendar.MINUTE));
    String sSec = String.valueOf(dataAttuale.get(Calendar.SECOND));
    if (sMes.length() == 1)
      sMes = "0" + sMes;
    if (sGio.length() == 1)
      sGio = "0" + sGio;
    if (sOra.length() == 1)
      sOra = "0" + sOra;
    if (sMin.length() == 1)
      sMin = "0" + sMin;
    if (sSec.length() == 1)
      sSec = "0" + sSec;
    if(prefisso.equals(Resources.getPitagoraAttivazionePrefix())){
      // A fixed "01" suffix and the CSV extension are used.
      nomeFile = prefisso + sAnn + sMes + sGio + "01" + ((lowerExt)?Resources.getESTENSIONE_FILE_DATI_CSV().toLowerCase():Resources.getESTENSIONE_FILE_DATI_CSV());      
    }else if(prefisso.equals(Resources.getASP_CESS_PREFIX_OUT()) ||
             prefisso.equals(Resources.getMSPCOOP_CESS_PREFIX_OUT())){
      // ".txt" is literal, so lowerExt has no effect here.
      nomeFile = prefisso +  sAnn + sMes + sGio+".txt";       
    }else if(prefisso.equals(Resources.getGSTM_VALID_PREFIX_OUT())){
      // Two-digit year and no extension.
      nomeFile = prefisso + sAnn.substring(2,4) + sMes + sGio;
    }else if(prefisso.equals(Resources.getSMS_L1_PREFIX_OUT()) ||
             prefisso.equals(Resources.getSMS_L1V_PREFIX_OUT())){
      nomeFile = prefisso +  sAnn + sMes + sGio+
      ((lowerExt)?Resources.getESTENSIONE_FILE_DATI().toLowerCase():Resources.getESTENSIONE_FILE_DATI()); 
    }else if(prefisso.equals(Resources.getFMSRISK_PRP_PREFIX_OUT())){ //provvisioning
      nomeFile = prefisso +  sAnn.substring(2) + sMes + sGio+((lowerExt)?Resources.getESTENSIONE_FILE_DATI().toLowerCase():Resources.getESTENSIONE_FILE_DATI()); 
    }else if(prefisso.equals(Resources.getFMSRISK_ABB_PREFIX_OUT())){ //abbinamenti
      nomeFile = prefisso +  sAnn.substring(2) + sMes + sGio+((lowerExt)?Resources.getESTENSIONE_FILE_DATI().toLowerCase():Resources.getESTENSIONE_FILE_DATI()); 
    }else if(prefisso.equals(Resources.getDBSS_CESS_PREFIX_OUT())){ // CESSAZIONI MSP
      nomeFile = prefisso +  sAnn + sMes + sGio+((lowerExt)?Resources.getESTENSIONE_FILE_DATI().toLowerCase():Resources.getESTENSIONE_FILE_DATI());       
    }else if(prefisso.equals(Resources.getSLA_MVNO_PREFIX_OUT())){ // SLA MVNO
      // Year and month only, so one name for the whole month.
      nomeFile = prefisso +  sAnn.substring(2) + sMes +((lowerExt)?Resources.getESTENSIONE_FILE_DATI().toLowerCase():Resources.getESTENSIONE_FILE_DATI()); 
    }else{
      // The full timestamp down to the second. Two runs within the same second still collide.
      nomeFile = prefisso +  sAnn + sMes + sGio + sOra + sMin + sSec+((lowerExt)?Resources.getESTENSIONE_FILE_DATI().toLowerCase():Resources.getESTENSIONE_FILE_DATI());
    }
    
    return nomeFile;
  }
	/**
	 * Dato un valore di input restituisce una stringa di lunghezza
	 * lunghezza contenente l'input formattato nel seguente modo:
	 *
	 * -valore a sinistra e blank sulla destra fino alla lunghezza richiesta;
	 * se il valore e' piu' lungo viene troncato.
	 *
	 * @param nome il valore da formattare
	 * @param lunghezza la lunghezza della stringa risultante
	 * @return nome contenente il valore formattato
	 * @throws Exception
	 */
	protected String fill(String nome, int lunghezza) throws Exception {
		String ret = "";
		int i = 0;
		char[] cAppo = new char[lunghezza];
		String sAppo = "";

		// se la stringa e' null,riempiamo solo lo spazio
		if (nome == null) {
		    for (i=0; i < lunghezza; i++)
		      cAppo[i] = ' ';
			return (new String(cAppo));
		}

		if (nome.length() < lunghezza) {
			for (i=0; i < lunghezza; i++) {
				if (i < nome.length())
					cAppo[i] = nome.charAt(i);
				else
					cAppo[i] = ' ';
			}
			ret = new String(cAppo);
		}
		else if (nome.length() == lunghezza) {
			ret = nome;
		}
		else {
			ret = nome.substring(0, lunghezza);
		}

		return ret;
	}

	protected String togliPrefisso(String numeroLinea){
		// Removes one leading "39" only, so "3939" becomes "39". A null input throws.
		if(numeroLinea.startsWith("39"))numeroLinea=numeroLinea.substring(2,numeroLinea.length());
		return numeroLinea;
	}
    
    protected String noNull(String valore){
    	if(valore!=null)return valore;
    	return "";
    }
    
    /**
     * No logging here. backupPath is concatenated directly, so it must end with a separator.
     */
    protected void backupFile(String backupPath, String backupName, String absFileName) throws Exception {
    	File f = new File(absFileName);
    	File filebck = new File(backupPath);
    	if(!filebck.exists()){    		
    		throw new Exception();    		
    	}
    	File copiadif = new File(backupPath+backupName);
      Func function = new Func();
      function.copyFile(f,copiadif);
    }
    
   /**
    * The result of delete() is ignored. The sync name uses the sync extension in its configured
    * case.
    */
   protected void deleteFile(String name, boolean sincro){
    	File file = new File(name);
    	if(file.exists()) file.delete();
      // Cancella anche il file sincronizzazione
      if(sincro){
      	String nomeFileDiSincro = name.substring(0, name.length() - Resources.getESTENSIONE_FILE_DATI().length());
  			nomeFileDiSincro = nomeFileDiSincro + Resources.getESTENSIONE_FILE_SINCRONIZZAZIONE();
        deleteFile(nomeFileDiSincro,false);
  		}
    }

}
