package mnp.internalflow.out;

import it.zentera.crontab.processexecutor.ProcessIF;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import mnp.database.dao.FlussiCessDefDao;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.utility.FTPFiles;
import mnp.utility.Resources;

/**
 * Classe che implementa il codice per la creazione dei flussi delle cessazioni definitive
 * da esportare verso i sistemi remoti 
 *  
 */
public class FlussiCessDefOut extends InternalSenderProcess implements
		Loggable, ProcessIF {

	// Estensione per il file da creare
	private static final String EXT_FILE= ".csv";
	// Estensione per il file di controllo
	private static final String EXT_CRT= ".ctr";
	// Formato della data nel nome del file
	private static final String NOME_FILE_DATE_PATTERN= "yyyyMMdd";
	
	// Nomi dei file da creare verso i sistemi remoti
	private static final String NOME_FILE_DWH= Resources.getCESS_DEF_NOME_DWHCONSENSO();
	/**
	 * These names are read from Resources once, when the class is initialized. Later configuration
	 * changes are not seen, and a failing getter makes the class unusable.
	 */
	private static final String NOME_FILE_ICW2= Resources.getCESS_DEF_NOME_DWHICM2();
	private static final String NOME_FILE_CCRMW= Resources.getCESS_DEF_NOME_CCRMWEB();
	
	
	protected ProcessLogger log;	
	protected String codiceProcesso= "CZ";	
	protected String versione = "1.0.0.0";
	// Dao per l'accesso alle informazioni del RDBMS
	private FlussiCessDefDao dao;
	
	
	
	/**
	 * Costruttore
	 * @throws Exception
	 */
	public FlussiCessDefOut( ) throws Exception {

		try {			
			LogProcess logProcess = new LogProcess( );			
			logProcess.setCodice( this.codiceProcesso );
			logProcess.setProcess( this );
			
			this.log = new ProcessLogger(logProcess);
			
		}
		catch(Exception ex) {
			
			System.out.println("Errore nella creazione del ProcessLogger" + ex.toString() );
			throw ex;
		}		
		this.dao= new FlussiCessDefDao();
	}

	

	/**
	 * Metodo per l'estrazione dei dati di log
	 */
	public LogInfo getLogInfo() throws Exception  {
		
	   	 LogInfo logInfo= new LogInfo();
	   	 logInfo.setProcess(this.getClass().getName());
	   	 logInfo.setLogPath( Resources.getLogPath() );
	   	 logInfo.setTypeInfo( Resources.getTypeInfo() );
		 logInfo.setTypeDebug( Resources.getTypeDebug() );
		 logInfo.setTypeError( Resources.getTypeError() );
	   	 
	   	 return logInfo;
	}

	
	
	

	/**
	 * @see it.zentera.crontab.processexecutor.ProcessIF#execute(java.lang.String[])
	 */
	public void execute(String[] args) throws Exception {
		
		// Numero di giorni precedenti alla data odierna
		// su cui effettuare l'estrazione delle cessazioni defnitive
		int numGiorniInt;
		
	
		try {
			// Scrivo nel log il flusso che viene eseguito
			this.log.write("0001", " versione "+this.versione);
			
			String internalParams[]= args;
			
			// Controlla che il numero di parametri sia selezionato correttamente			
			// Gestisce il caso in cui i parametri arrivano in un array di lunghezza 1
			// con i parametri separati da spazio
	   		if (args.length==1 && args[0].indexOf(" ") != -1 ) {   			   			
	   			// This covers parameters passed as one string. For example, "7 " splits to ["7"]
	   			// because trailing empty strings are dropped and is accepted, while " 7" splits to
	   			// ["", "7"] and is rejected.
	   			internalParams= args[0].split(" ");
	   		}
	   		
			if( internalParams.length==1 ) {
				
				// Recupera i parametri forniti
				String numGiorni= internalParams[0];
				
				// The value is passed to the DAO as given, without a range check. Non-numeric text
				// goes to the NumberFormatException handler.
				numGiorniInt= Integer.parseInt( numGiorni );
				this.log.write("9999", " Numero giorni: " + numGiorni);
			}
			else{ // Errori nei parametri
				throw new IllegalArgumentException( this.getUsage() );
			}
			
			// effettua l'estrazione e la creazione del file
			this.creaFiles(numGiorniInt);
			
			// Esegue la spedizione del file verso i sistemi remoti
			FTPFiles ftpFiles= new FTPFiles();
			String[] arg= new String[1];
			arg[0]= " ";
			ftpFiles.execute(arg);
			
			this.log.write("0002", "");
		
		}// END try
		catch( NumberFormatException ex ) {
			// Parametro non numerico
			this.log.write("0003", "Parametro non numerico");
			// This handler must stay before catch(Exception), because a later catch of a subclass
			// does not compile. It replaces the parse error with the usage text.
			throw new IllegalArgumentException( this.getUsage() );
		}
		catch( Exception ex ) {			
			this.log.write("0003", "");
			throw ex;
		}
		
	}// END execute
	
	
	
	
	/**
	 * Esegue la creazione dei file relativi alle cessazioni definitive
	 * @param numGgInt: numero di giorni precedenti alla data odierna
	 *                  per l'estrazione delle cessazioni definitive
	 * 
	 */
	private void creaFiles( int numGgInt ) throws Exception {
				
		String[] datiPrelevati;
		
		try {
			// prende i dati dal database
			 datiPrelevati= this.dao.estraiDatiCessazioni( numGgInt, this.log );
		}
		catch(Exception ex) {
			this.log.write("0005", "");
			this.log.write("9999", "ATTENZIONE: impossibile prelevare i dati dal db : " + ex.toString() );
			throw ex;
		}
		
		// Controlla se ha effettuato l'estrazione dei dati
		if( datiPrelevati==null || ( datiPrelevati.length==1 && "".equals( datiPrelevati[ 0 ] )) ) {
			
			this.log.write("9999", "non sono stati trovati risultati");
		}
		else {
			
			// The same rows go to three destinations in this order. If one write fails, the
			// remaining ones are skipped.
			this.creaFile( NOME_FILE_DWH, 	Resources.getPATH_DWHCONSENSO_OUT(),datiPrelevati);
			this.creaFile( NOME_FILE_ICW2, 	Resources.getPATH_DWHICM2_OUT(),	datiPrelevati);
			this.creaFile( NOME_FILE_CCRMW, Resources.getPATH_CCRMWEB_OUT(), 	datiPrelevati);
			
		}
		
	}
	
	
	
	
	// ///////////////////////////////////////////////////////////////////////////////////////////////////
	// METODI LOCALI
	// ///////////////////////////////////////////////////////////////////////////////////////////////////

	
	/**
	 * Metodo per la creazione del file da inviare e del relativo file di controllo
	 * @param nome
	 * @param path
	 * @param righeFile
	 */
	private void creaFile(String nome, String path, String[] righeFile) throws Exception {
	
		String nomeFile;
		
		try{
			 // The date is taken at each call, so each file gets the day on which it was written.
			 // An example is the DWH name followed by yyyyMMdd plus ".csv", with ".ctr" for the
			 // control file.
			 nomeFile= nome+
			 new SimpleDateFormat( NOME_FILE_DATE_PATTERN ).format( new Date() );
				
			// crea file di dati da spedire dentro la cartella di spedizione
			File fileDaInviare= new File(path+"/"+nomeFile+EXT_FILE);
			PrintWriter pw= new PrintWriter(new FileOutputStream(fileDaInviare));
		
		  	for(int i=0;i<righeFile.length;i++){
		             pw.println(righeFile[i]);
		  	}
		  	pw.close();
		  	if( pw.checkError() ) {
		  		throw new IOException("Errore nella scrittura del file " + fileDaInviare.getPath());
		  	}
		  	
		  	// Creo il file di controllo
		  	File fileSincro= new File(path+"/"+nomeFile+EXT_CRT);
		  	PrintWriter pwSincro= new PrintWriter(new FileOutputStream(fileSincro));
		  	pwSincro.write("");
		  	pwSincro.close();
		  		 	
		} 
		catch(Exception e){
	
			System.out.println("ATTENZIONE!!Problemi nella creazione del file di uscita " + nome + " - " + e.toString());
			throw e;
	
		}//fine try/catch
	
	}// END creaFile



	/**
	 * @see it.zentera.crontab.processexecutor.ProcessIF#requiredTX()
	 */
	public boolean requiredTX() {
		return false;
	}



	private String getUsage() {
		StringBuilder buff= new StringBuilder();
		
		buff.append("Processo ").append( this.codiceProcesso ).append(": Errore nei parametri\n");
		buff.append("Sintassi: FlussiCessDefOOut [n]\n");
		buff.append("          n  = Intero > 0: Numero di giorni precedenti alla data odierna su cui effettuare l'estrazione");
		
		return buff.toString();
	}
	
}
