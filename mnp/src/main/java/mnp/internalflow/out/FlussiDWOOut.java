package mnp.internalflow.out;

import it.zentera.crontab.processexecutor.ProcessIF;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import mnp.database.dao.FlussiDWOOutDAO;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.utility.FTPFiles;
import mnp.utility.Resources;

/**
 * Classe che implementa il codice per la creazione dei flussi dalla DWO
 * da esportare verso i sistemi remoti 
 *  
 */
public class FlussiDWOOut extends InternalSenderProcess implements
		Loggable, ProcessIF {

	// Estensione per il file da creare
	private static final String EXT_FILE= ".csv";
	// Formato della data nel nome del file
	private static final String NOME_FILE_DATE_PATTERN= "yyyyMMdd";
	
	// I vari tipi di flusso da creare
	private static final int FLUSSO_ATTIVAZIONI_CASSSA=	1;
	private static final int FLUSSO_ATTIVAZIONI_COMPETENZA=	2;
	private static final int FLUSSO_CESSAZIONI_CASSSA=	3;
	private static final int FLUSSO_CESSAZIONI_COMPETENZA=	4;
	/**
	 * Validation checks the range FLUSSO_ATTIVAZIONI_CASSSA..ALL, so the flow codes must stay
	 * contiguous from 1 to 5.
	 */
	private static final int ALL= 5;
	
	
	
	protected ProcessLogger log;	
	protected String codiceProcesso= "DW";	
	protected String versione = "1.0.0.0";
	// Dao per l'accesso alle informazioni del RDBMS
	private FlussiDWOOutDAO dwoDAO;
	
	
	
	/**
	 * Costruttore
	 * @throws Exception
	 */
	public FlussiDWOOut( ) throws Exception {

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
		this.dwoDAO = new FlussiDWOOutDAO();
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
		// su cui effettuare l'estrazione delle cessazioni 	
		int numGiorniInt;
		// Tipo di flusso: i valori permessi sono
		// 1: attivazioni a cassa
		// 2: attivazioni a competenza
		// 3: cessazioni a cassa
		// 4: cessazioni a competenza
		// 5: tutti i flussi sopra descritti 
		int tipoFlussoInt;
		
		try {
			// Scrivo nel log il flusso che viene eseguito
			this.log.write("0001", " versione "+this.versione);

			// Controlla che il numero di parametri sia selezionato correttamente
			
			String internalParams[]= args;
			
			// Gestisce il caso in cui i parametri arrivano in un array di lunghezza 1
			// con i parametri separati da spazio
	   		if (args.length==1 && args[0].indexOf(" ") != -1 ) {   			   			
	   			// A single string holding spaces is split into separate parameters, as in
	   			// FlussiCessDefOut.
	   			internalParams= args[0].split(" ");
	   		}
	   		
			// Exactly two values are required: the flow type first, then the number of days.
			if( internalParams.length!=2 ) {				
				throw new IllegalArgumentException( this.getUsage() );
			}
			
			
			// Recupera i parametri forniti
			String tipoFlusso= internalParams[0];
			String numGiorni= internalParams[1];
			
			// If either value is non-numeric, control goes to the NumberFormatException handler,
			// which logs 0003 and throws the usage text.
			numGiorniInt= Integer.parseInt( numGiorni );
			tipoFlussoInt= Integer.parseInt( tipoFlusso );
			

			// This accepts flow types 1..5 and at least one day. For example, "3 7" passes, while
			// "5 0" and "6 1" are rejected.
			if(tipoFlussoInt<FLUSSO_ATTIVAZIONI_CASSSA || tipoFlussoInt>ALL || numGiorniInt<1) { 
				throw new IllegalArgumentException( this.getUsage() );				
			}
			
			this.log.write("9999", " Tipo flusso: " + tipoFlusso );
			this.log.write("9999", " Numero giorni: " + numGiorni);
		
			
			// effettua l'estrazione e la creazione dei files
			if(tipoFlussoInt==ALL) {
				this.creaFile( FLUSSO_ATTIVAZIONI_CASSSA, numGiorniInt);
				this.creaFile( FLUSSO_ATTIVAZIONI_COMPETENZA, numGiorniInt);
				this.creaFile( FLUSSO_CESSAZIONI_CASSSA, numGiorniInt );
				this.creaFile( FLUSSO_CESSAZIONI_COMPETENZA, numGiorniInt);
			}
			else {
				this.creaFile( tipoFlussoInt, numGiorniInt );
			}
			
			// Esegue la spedizione del file verso i sistemi remoti
			FTPFiles ftpFiles= new FTPFiles();
			String[] arg= new String[1];
			arg[0]= " ";
			ftpFiles.execute(arg);
	
			this.log.write("0002", "");
		} // END try
		catch( NumberFormatException ex ) {
			// Parametro non numerico
			this.log.write("0003", "Parametro non numerico");
			// This catch must precede catch(Exception), because NumberFormatException is a
			// subclass of it.
			throw new IllegalArgumentException( this.getUsage() );
		}
		catch( Exception ex ) {			
			this.log.write("0003", "");
			throw ex;
		}
		
	}// END execute
	
	
	
	
	/**
	 * Esegue la creazione del file relativo al tipo di flusso indicato
	 * @param 	tipoFlussoInt: Tipo di flusso 
	 * 			(1: attivazioni a cassa - 2: attivazioni a competenza - 3: cessazioni a cassa - 4: cessazioni a competenza)
	 * @param numGgInt: numero di giorni precedenti alla data odierna
	 *                  per l'estrazione delle cessazioni 
	 * 
	 */
	private void  creaFile( int tipoFlussoInt, int numGgInt ) throws Exception {
			
		String nomeFile;
		String[] datiPrelevati;
		boolean empty;
		
		// Only codes 1..4 reach this switch from execute, because ALL is expanded there. Each code
		// maps to its configured file prefix.
		switch(tipoFlussoInt) {
			case FLUSSO_ATTIVAZIONI_CASSSA:
				nomeFile= Resources.getPREF_NOME_FILE_ATT_CASS();
				break;
			case FLUSSO_ATTIVAZIONI_COMPETENZA:
				nomeFile= Resources.getPREF_NOME_FILE_ATT_COMP();
				break;
			case FLUSSO_CESSAZIONI_CASSSA:
				nomeFile= Resources.getPREF_NOME_FILE_CESS_CASSA();
				break;
			case FLUSSO_CESSAZIONI_COMPETENZA:
				nomeFile= Resources.getPREF_NOME_FILE_CESS_COMP();
				break;
			default:
				nomeFile= "";
				break;
		}
		 
		// The name is the prefix plus the current date as yyyyMMdd plus ".csv". The date is taken
		// separately for each flow.
		nomeFile= 
			 nomeFile +
			 
			 new SimpleDateFormat( NOME_FILE_DATE_PATTERN ).format( new Date() );
		
		
			 
		nomeFile= nomeFile.concat(EXT_FILE);
		
		
		try {
			// prende i dati dal database
			 datiPrelevati= this.dwoDAO.estraiDati( tipoFlussoInt, numGgInt,this.log );
		}
		catch( Exception ex ) {
			this.log.write("0005", "");
			this.log.write("9999", "ATTENZIONE: impossibile prelevare i dati dal db : " + ex.toString() );
			throw ex;
		}
		
		// Controlla se ha effettuato l'estrazione dei dati
		empty= ( datiPrelevati==null || ( datiPrelevati.length==1 && "".equals( datiPrelevati[ 0 ] ) ) );
		
		if( empty ) {
			this.log.write("9999", "non sono stati trovati risultati");
		}
		else {
			// Crea il file in output
			boolean fatta= this.creaFile(nomeFile, Resources.getPATH_DWO_OUT(), datiPrelevati );			
			if(fatta) {
				this.log.write("2608", nomeFile);
			}
		}
		
	}
	
	
	
	
	// ///////////////////////////////////////////////////////////////////////////////////////////////////
	// METODI LOCALI
	// ///////////////////////////////////////////////////////////////////////////////////////////////////

	
	/**
	 * Metodo per la creazione del file da inviare
	 * @param nomeFileDaInviare
	 * @param path
	 * @param righeFile
	 */
	private boolean creaFile(String nomeFileDaInviare, String path, String[] righeFile) throws Exception {
	
		try{
			// crea file di dati da spedire dentro la cartella di spedizione
			File fileDaInviare= new File(path+nomeFileDaInviare);
			// FileOutputStream overwrites a file with the same name from an earlier run on the
			// same day.
			PrintWriter pw= new PrintWriter(new FileOutputStream(fileDaInviare));
		
		  	for(int i=0;i<righeFile.length;i++){
		             pw.println(righeFile[i]);
		  	}
		  	
		  	pw.close();
		  	if (pw.checkError()) {
		  		throw new IOException("Errore nella scrittura del file " + nomeFileDaInviare);
		  	}
		  	
		  	return true;
		  	
		} 
		catch(Exception e){
			System.out.println("ATTENZIONE!!Problemi nella creazione del file di uscita " + nomeFileDaInviare + " - " + e.toString());
			throw e;
		}
	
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
		buff.append("Sintassi: FlussiDWOOut [n] [t]\n");
		buff.append("          n  = Intero > 0: Numero di giorni precedenti alla data odierna su cui effettuare l'estrazione\n");
		buff.append("          t  = 1|2|3|4|5 rispettivamente per Attivazioni Cassa - Attivazioni Competenza - Cessazioni cassa - Cessazioni Competenza - Tutti i flussi");

		return buff.toString();
	}
	
}
