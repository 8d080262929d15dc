package mnp.manager.sla;

import it.zentera.crontab.processexecutor.ProcessIF;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.transaction.UserTransaction;

import mnp.database.UserTransactionUtility;
import mnp.database.dao.SlaDAO;
import mnp.internalflow.in.InternalReceiverProcess;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.FileSLA;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.utility.Resources;

public class SLAOnLineManager extends InternalReceiverProcess implements Loggable, ProcessIF{

	protected ProcessLogger log;
	protected String codiceProcesso="FA";
	protected String versione = "2.0.2";

	public static final String ID_RICHIESTA = "1";
	public static final String MSISDN = "2";
	
	/** Vettore che conterrà la lista dei file che vengono scartati perchè in eccesso */
	public Vector fileScartati = null;
	
	//Strutture dati per la gestione del database
    private SlaDAO slaDAO;
	
    /** 
     * Costruttore della classe SLA 
     * 
     * @throws Exception
     */    
    public SLAOnLineManager() throws Exception{
		super(false);
        try{
			slaDAO = new SlaDAO();
			fileScartati = new Vector();
			LogProcess logProcess = new LogProcess();
			logProcess.setCodice(codiceProcesso);
			logProcess.setProcess(this);
			log = new ProcessLogger(logProcess);
			
	    }catch(Exception ex){
	        System.out.println("Errore nella creazione del ProcessLogger");
	        throw ex;
	    }	
	}
	
	protected void estraiFileIn() throws Exception{
		
		Vector nomiFileDonorMsisdn = new Vector();
		Vector nomiFileDonorRichiesta = new Vector();
		Vector nomiFileRecipientMsisdn = new Vector();
		Vector nomiFileRecipientRichiesta = new Vector();
		
		try{
			//prendo tutti i nomi dei file per ogni intermediario
			nomiFileDonorMsisdn = getFiles(Resources.getPATH_SLA_IN(), Resources.getSLA_DONOR_MSISDN_PREFIX_IN());
			nomiFileDonorRichiesta = getFiles(Resources.getPATH_SLA_IN(), Resources.getSLA_DONOR_IDRICHIESTA_PREFIX_IN());
			nomiFileRecipientMsisdn = getFiles(Resources.getPATH_SLA_IN(), Resources.getSLA_RECIPIENT_MSISDN_PREFIX_IN());
			nomiFileRecipientRichiesta = getFiles(Resources.getPATH_SLA_IN(), Resources.getSLA_RECIPIENT_IDRICHIESTA_PREFIX_IN());

		}catch(SecurityException se){
			log.write("0020",Resources.getPATH_SLA_IN());
		}catch(Exception ex){
			log.write("0023",Resources.getPATH_SLA_IN());
		}
		
		//cancello il contenuto delle tabelle di staging
		slaDAO.deleteMNP_DW_DONOR_TP_IN_ID_RICHIESTA();
		// The staging tables are emptied before loading, so each run's stored procedures see only
		// the rows of the file selected in this run.
		slaDAO.deleteMNP_DW_DONOR_TP_IN_MSISDN();
		slaDAO.deleteMNP_DW_REC_IN_ID_RICHIESTA();
		slaDAO.deleteMNP_DW_REC_IN_MSISDN();
		
		FileSLA fileDonor = null;
		FileSLA fileRec = null;
		String[] elemDonor = null;
		String[] elemRec = null;
		String resultRec = null;
		String resultDon = null;

		//Donor
		//seleziono il file corretto per l'intermediario donor
		fileDonor = filtraFile(nomiFileDonorMsisdn, nomiFileDonorRichiesta);
		
		if(fileDonor == null){
			//Il file di DONOR risulta non utilizzabile
			log.write("8500",Resources.getPATH_SLA_IN());		
		}else{
			//estraggo i dati
			elemDonor = estraiDati(fileDonor);
		
			//salvo i dati sul database
			salvaDonor(elemDonor,fileDonor);
			log.write("8504",fileDonor.getNomeFile());
			
			// Any content type other than MSISDN goes down the ID_RICHIESTA path.
			if(fileDonor.getTipoContenuto().equals(MSISDN)){
				//chiamo la stored procedure per il DONOR
				resultDon = slaDAO.callDONOR_PORTING_ONLINE_MSISDN();
			}else{
				//chiamo la stored procedure per il DONOR
				resultDon = slaDAO.callDONOR_PORTING_ONLINE_ID();
			}
			// Only a result of "1" gets the extra 8507 log entry. The file is handed to deleteFile
			// in either case.
			if(resultDon.equals("1")){
				log.write("8507",fileDonor.getNomeFile());
			}
			//posso cancellare il file
			if(deleteFile(Resources.getPATH_SLA_IN()+ fileDonor.getNomeFile(),Resources.getPATH_SLA_BACKUP_IN(), true)){
				log.write("8506",fileDonor.getNomeFile());
	   		}else{
				log.write("0021",fileDonor.getNomeFile());
			}
		}		
		
		//Recipient
		//seleziono il file corretto per l'intermediario recipient
		fileRec = filtraFile(nomiFileRecipientMsisdn, nomiFileRecipientRichiesta);
		
		if(fileRec == null){
			//Il file di RECIPIENT risulta non utilizzabile
			log.write("8501",Resources.getPATH_SLA_IN());		
		}else{
			//estraggo i dati
			elemRec = estraiDati(fileRec);
			
			//salvo i dati sul database
			salvaRecipient(elemRec,fileRec);
			log.write("8505",fileRec.getNomeFile());
			
			if(fileRec.getTipoContenuto().equals(MSISDN)){
				//chiamo la stored procedure per il RECIPIENT
				resultRec = slaDAO.callRECIPIENT_ONLINE_MSISDN();
			}else{
				//chiamo la stored procedure per il RECIPIENT
				resultRec = slaDAO.callRECIPIENT_ONLINE_ID();
			}					
			if(resultRec.equals("1")){
				log.write("8507",fileRec.getNomeFile());
			}
			//posso cancellare il file
			if(deleteFile(Resources.getPATH_SLA_IN()+ fileRec.getNomeFile(), Resources.getPATH_SLA_BACKUP_IN(), true)){
				log.write("8506",fileRec.getNomeFile());
			}else{
				log.write("0021",fileRec.getNomeFile());
			}
		}

		// Discarded files are handed to deleteFile only when at least one file was selected. If
		// neither intermediary has a file, nothing in the input directory is touched.
		if((fileDonor != null) || (fileRec != null)){
	
			//su Donor e Recipient c'è almeno un file utile allora elimino i restanti file
	
			//cancello i file che sono stati scartati in quanto non ne ho bisogno
			for(int i=0; i < fileScartati.size(); i++){
				String nomeFileScartato = (String) fileScartati.elementAt(i);
				//posso cancellare il file
				if(deleteFile(Resources.getPATH_SLA_IN()+ nomeFileScartato,Resources.getPATH_SLA_BACKUP_IN(), true)){
					log.write("8506",nomeFileScartato);
				}else{
					log.write("0021",nomeFileScartato);
				}
			}
		}
	}

	/** 
     * Recupera tutti i nomi dei files contenuti nel direttorio di input 
     * specifico per il file selezionato utilizzando il prefisso del file
     *  
     * @return Vector
     * @throws Exception
     */
    public Vector getNomiFilesGiusti(String[] nomiFiles, String prefix) throws Exception{
		Vector nomiFilesRicercati = new Vector();
		try{
			for(int i=0; i<nomiFiles.length; i++){
			    // The prefix match is case-sensitive. The extension is compared against the
			    // upper-cased name.
			    if((nomiFiles[i].startsWith(prefix)) && (nomiFiles[i].toUpperCase().endsWith(Resources.getESTENSIONE_FILE_DATI_CSV()))){
					nomiFilesRicercati.addElement(nomiFiles[i]);
				}
			}//end for
			return nomiFilesRicercati;
			
		}catch(Exception e){
			System.out.println("ATTENZIONE!!Problemi nella ricerca dei file");
			throw e;
		}
	    
	}

 /** 
  *
  * Estraggo il file più vecchio per ogni intermediario
  * e poi elimino tutti i file di output tranne quello che mi interessa
  * 
	* @param fMSISDN
  * @param fIDRICH
  * @return 
  */
	private FileSLA filtraFile(Vector fMSISDN, Vector fIDRICH) {

		FileSLA[] fileMSISDN = getFileSLA(fMSISDN, MSISDN);
		FileSLA[] fileIDRICH = getFileSLA(fIDRICH, ID_RICHIESTA);
		FileSLA f1=null, f2=null;
		Vector vAppo = new Vector();
		
		//estraggo per ogni Intermediario il file più vecchio
		if(fileMSISDN.length!=0){
			//estraggo il file più vecchio
			f1 = getFirstFile(fileMSISDN);
			vAppo.addElement(f1);
		}

		if(fileIDRICH.length!=0){
			//estraggo il file più vecchio
			f2 = getFirstFile(fileIDRICH);
			vAppo.addElement(f2);
		}
		
		if(vAppo.size()==0)
			return null;

		FileSLA[] fAppo = new FileSLA[vAppo.size()];
		fAppo = (FileSLA[])vAppo.toArray(fAppo);
		
		//seleziono tutti i file ma restituisco il primo del file che è più vecchio
		FileSLA primoFile = getFirstFile(fAppo);
	
		//conservo la lista dei file che vengono scartati
		caricaFileScartati(fileMSISDN, fileIDRICH, primoFile.getNomeFile());

		return primoFile;
	}

	private FileSLA getFirstFile(FileSLA[] elencoFile) {
		
		// The caller must pass a non-empty array; filtraFile checks the lengths before calling.
		FileSLA firstFile = elencoFile[0];
		
		//scorro i file e seleziono il più vecchio
		for(int i=1; i < elencoFile.length; i++){
			firstFile = firstFile(elencoFile[i], firstFile);
		}
		return firstFile;
	}

	private FileSLA firstFile(FileSLA file, FileSLA firstFile) {
	
	    // The 14 characters just before the 4-character extension must be a timestamp in
	    // ddMMyyyyHHmmss form, so names shorter than 18 characters throw
	    // StringIndexOutOfBoundsException. For example, a name ending in "31122004235959.csv"
	    // yields "31122004235959".
	    SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyyHHmmss");
	    String data = file.getNomeFile().substring(file.getNomeFile().length()-18,
														file.getNomeFile().length()-4);
	    Date dataFile = null;
	    Date dataFirstFile = null;

    try{
		   
		    //converto la stringa in formato data
		    
		    //Data del file
		    dataFile = sdf.parse(data);
		    
		    data = firstFile.getNomeFile().substring(firstFile.getNomeFile().length()-18,
															firstFile.getNomeFile().length()-4);
		    dataFirstFile = sdf.parse(data);
	
	    	// before() is strict, so on equal timestamps the file already held is kept. In
	    	// filtraFile this means the MSISDN candidate wins a tie with the ID_RICHIESTA one.
	    	if(dataFile.before(dataFirstFile))
	    		return file;
	    	else
	    		return firstFile;
		}catch(ParseException ex){
			ex.printStackTrace();
	    }
    	// Reached only when either timestamp fails to parse; the file whose timestamp parsed is
    	// kept, and the file already held when neither parses.
    	return (dataFile == null) ? firstFile : file;
	}

	private FileSLA[] getFileSLA(Vector elencoFile, String tipoContenuto) {
		
		FileSLA[] allFile = new FileSLA[elencoFile.size()];
		
		//scorro i file e li inserisco nel vettore
		for(int i=0; i < elencoFile.size(); i++){
			FileSLA file = new FileSLA();
			file.setNomeFile((String) elencoFile.elementAt(i));
			file.setTipoContenuto(tipoContenuto);
			allFile[i]= file;
		}
		return allFile;
	}

	/** 
	  *
	  * Estraggo i dati dal file, cioè estraggo le informazioni
	  * prima del primo ; (punto e virgola)
	  * 
		* @param file
	  * @return 
	  * @throws Exception
	  */
	private String[] estraiDati(FileSLA file) throws Exception {

		Vector contenutoFile;
		String[] elementi;
		String line;

		contenutoFile = getContenutoFile(file.getNomeFile(),Resources.getPATH_SLA_IN());
		elementi = new String[contenutoFile.size()];
		
		for(int i=0; i < contenutoFile.size(); i++){
			//scorro le righe del file
			line = (String)contenutoFile.elementAt(i);
			// StringTokenizer skips leading delimiters, so a line starting with ";" yields its
			// second field. An empty line or a line of only ";" makes nextToken throw
			// NoSuchElementException, which aborts the run.
			StringTokenizer strTok = new StringTokenizer(line,";");
			String elemento = strTok.nextToken();		
			elementi[i]= elemento;		
		}
		return elementi;
	}

	/** 
	  *
		* Salvo sul database gli elementi passati come parametro
		*
	  * @param elem
		* @param file
	  * @throws Exception
	  */
	private void salvaDonor(String[] elem,FileSLA file) throws Exception {
		UserTransaction uTX = null;
		try{
		    //insert di ogni elemento
			for(int i=0; i < elem.length; i++){
			    try{
	                // Each element gets its own transaction. A failing insert is logged and rolled
	                // back, and the loop continues, so the staging table can end up with only part
	                // of the file.
	                uTX = UserTransactionUtility.beginUserTransaction();
	                
	                //a seconda del tipo di file fatto inserisco su DB
	                if((file.getTipoContenuto()).equalsIgnoreCase(MSISDN)){
	                    //inserisco l'MSISDN
						slaDAO.insertMNP_DW_DONOR_TP_IN_MSISDN(elem[i]);
	 	            }else{
	                   	//inserisco l'ID RICHIESTA 
						slaDAO.insertMNP_DW_DONOR_TP_IN_ID_RICHIESTA(elem[i]);
	                }
					//commit
	                UserTransactionUtility.endUserTransaction(uTX,true);
	                
				}catch(Exception ex){
				    System.out.println("Impossibile salvare l'elemento sul DB: "+elem[i]);
				    ex.printStackTrace();
					log.write("8502",elem[i]);
					//rollback
					try{
						UserTransactionUtility.endUserTransaction(uTX,false);
					}catch(Exception ex1){
                        // A rollback failure is swallowed so that the remaining elements are still
                        // inserted.
                        System.out.println("Rollback della transazione eseguito precedentemente");
					}   
				}				
			}
		}catch(Exception ex1){
		    ex1.printStackTrace();
		    throw ex1;
		}
	}

	private void salvaRecipient(String[] elem,FileSLA file) throws Exception {
		UserTransaction uTX = null;
	
		try{
		    //insert di ogni elemento
		    for(int i=0; i < elem.length; i++){
		        try{
		            // Same per-element transaction and rollback rule as salvaDonor.
		            uTX = UserTransactionUtility.beginUserTransaction();

		            if((file.getTipoContenuto()).equalsIgnoreCase(MSISDN)){
                        //inserisco l'MSISDN
						slaDAO.insertMNP_DW_REC_IN_MSISDN(elem[i]);
 	                }else{
		                    //inserisco l'ID RICHIESTA
		                   	slaDAO.insertMNP_DW_REC_IN_ID_RICHIESTA(elem[i]);
		               	
		            }
	                UserTransactionUtility.endUserTransaction(uTX,true);
	                
	            }catch(Exception ex){
	                System.out.println("Impossibile salvare l'elemento sul DB: "+elem[i]);
	                ex.printStackTrace();
					log.write("8503",elem[i]);
					try{
							UserTransactionUtility.endUserTransaction(uTX,false);
					}catch(Exception ex1){
                        System.out.println("Rollback della transazione eseguito precedentemente");
					}    
				}				
			}
	    }catch(Exception ex1){
	        ex1.printStackTrace();
	        throw ex1;
	    }
	}

	/** 
	  *
		* Carico l'elenco dei file che vengono scartati
		*
		* @param fileMSISDN
	  * @param fileIDRICHIESTA
		* @param primoFile 
	  */
	private void caricaFileScartati(FileSLA[] fileMSISDN, FileSLA[] fileIDRICHIESTA, String primoFile) {
		//conto quanti file sono rimasti
		int numFileScartati = fileMSISDN.length + fileIDRICHIESTA.length - 1;

		if(numFileScartati==0)
			return;
		//inserisco solo quelli che non sono quello selezionato
		for(int i=0; i < fileMSISDN.length; i++){
			// Exclusion is by exact name, so only the selected file stays out of the list.
			if(!fileMSISDN[i].getNomeFile().equals(primoFile)){
				fileScartati.addElement(fileMSISDN[i].getNomeFile());
			}
		}

		for(int i=0; i < fileIDRICHIESTA.length; i++){
			if(!fileIDRICHIESTA[i].getNomeFile().equals(primoFile)){
				fileScartati.addElement(fileIDRICHIESTA[i].getNomeFile());
			}
		}
	}
	
	public LogInfo getLogInfo() throws Exception{
		
		LogInfo logInfo = new LogInfo();
		
        logInfo.setProcess(this.getClass().getName());
        logInfo.setLogPath(Resources.getLogPath());
        logInfo.setTypeInfo(Resources.getTypeInfo());
        logInfo.setTypeDebug(Resources.getTypeDebug());
        logInfo.setTypeError(Resources.getTypeError());

        return logInfo;
	}
	
	public void execute(String[] args) throws Exception{
		try{
			log.write("0001"," versione "+versione);
			estraiFileIn();
			log.write("0002","");
		}catch(Exception ex){
			log.write("0003","");
			// The failure is logged with 0003 and rethrown, so the caller still sees the original
			// exception.
			throw ex;
		}
	}

	
		/**
     * @see it.zentera.crontab.processexecutor.ProcessIF#requiredTX()
     * @return false
     */
    public boolean requiredTX()
    {
        // No outer transaction is requested because salvaDonor and salvaRecipient open and close
        // one per inserted element.
        return false;
    }
	
	
}
