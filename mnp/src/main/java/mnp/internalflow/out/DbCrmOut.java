package mnp.internalflow.out;

import it.zentera.crontab.processexecutor.ProcessIF;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.zip.GZIPOutputStream;

import mnp.database.dao.MnpDbCrmDAO;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.utility.FTPFiles;
import mnp.utility.Resources;

/**
 * Classe che implementa il codice per la creazione del flusso Database CRM.
 *  
 */
public class DbCrmOut extends InternalSenderProcess implements
			Loggable, ProcessIF {

	// Parametro per la creazione di copia unatantum
	public static final String TIPO_FILE_UNA_TANTUM = "UNA_TANTUM";
	// Parametro per la creazione di un file daily
	public static final String TIPO_FILE_DAILY = "DAILY";
	// Estensione per il file da creare
	private static final String EXT_FILE = ".txt.gz";
	// PREFISSO dei file da creare
	private static final String NOME_FILE_VARIAZIONI_DONOR = "DBC_VAR_OLO_DON_";
	private static final String NOME_FILE_VARIAZIONI_RECIPIENT = "DBC_VAR_OLO_REC_";
	private static final String NOME_FILE_VARIAZIONI_PORTING = "DBC_VAR_OLO_TP_";
	private static final String NOME_FILE_CESSAZIONI = "DBC_CES_DEF_";
	// PREFISSO dei file da creare per la copia unatantum
	private static final String NOME_FILE_CESSAZIONI_UNATANTUM = "DBC_CES_DEF_";
	private static final String NOME_FILE_VARIAZIONI_UNATANTUM = "DBC_VAR_OLO_REC_";
	// Schema temporale di riferimento
	private static final String NOME_FILE_DATE_PATTERN = "yyyyMMdd";
	
	protected ProcessLogger log;

	/**
	 * Field initializers run before the constructor body, so this code is already set when it is
	 * passed to LogProcess.
	 */
	protected String codiceProcesso = "DC";

	protected String versione = "1.0.0.0";
	// DAO per l'accesso al RDBMS
	private MnpDbCrmDAO mnpDbCrmDAO;
	// Data di generazione del file
	private Date dataGenerazioneFile;

	/**
	 * Costruttore
	 * 
	 * @throws Exception
	 */
	public DbCrmOut() throws Exception {
		try {
			LogProcess logProcess = new LogProcess();
			logProcess.setCodice(codiceProcesso);
			logProcess.setProcess(this);
			this.log = new ProcessLogger(logProcess);
		} catch (Exception ex) {
			System.out.println("Errore nella creazione del ProcessLogger"
					+ ex.toString());
			throw ex;
		}
		// Taken once at construction, so all four daily files share the same yyyyMMdd suffix even
		// if the run crosses midnight.
		this.dataGenerazioneFile = new Date();
		this.mnpDbCrmDAO = new MnpDbCrmDAO();
	}

	/**
	 * Metodo per l'estrazione dei dati di log
	 */
	public LogInfo getLogInfo() throws Exception {
		LogInfo logInfo = new LogInfo();
		logInfo.setProcess(this.getClass().getName());
		logInfo.setLogPath(Resources.getLogPath());
		logInfo.setTypeInfo(Resources.getTypeInfo());
		logInfo.setTypeDebug(Resources.getTypeDebug());
		logInfo.setTypeError(Resources.getTypeError());
		return logInfo;
	}

	/**
	 * Metodo per l'esecuzione del processo
	 * 
	 * @param args
	 * @throws Exception
	 */
	public void execute(String[] args) throws Exception {

		boolean sendFtp;

		try {
			sendFtp= false;
			
			// Scrivo nel log il flusso che viene eseguito
			this.log.write("0001", " versione " + this.versione);
			
			String tipoFile;
			// Recupero i parametri forniti in input
			if(args.length == 0){
				System.out.println("Processo DbCrmOut: Manca Parametro!!\n");			 
				System.out.println("Sintassi: DbCrmOut [UNA_TANTUM | DAILY]");
				System.out.println("          - UNA_TANTUM = Processo di creazione una tantum");
				System.out.println("          - DAILY = Processo di creazione flussi giornalieri");
				System.out.println("Specificare almeno un parametro");
				throw new IllegalArgumentException("Parametri non validi!");
			} else if(args[0].equalsIgnoreCase(DbCrmOut.TIPO_FILE_DAILY)){
				tipoFile = DbCrmOut.TIPO_FILE_DAILY;
			} else if(args[0].equalsIgnoreCase(DbCrmOut.TIPO_FILE_UNA_TANTUM)){
				tipoFile = DbCrmOut.TIPO_FILE_UNA_TANTUM;
			} else{
				this.log.write("0003", "Parametri non validi");
				throw new IllegalArgumentException("Parametri non validi!");
			}	
			this.log.write("0001", " versione " + this.versione + " tipoFile="+tipoFile);
			
			// The files are written in this fixed order. If any step throws, the later files are
			// not created and the FTP send is skipped, but files already written stay in the
			// output folder.
			if(tipoFile.equalsIgnoreCase(DbCrmOut.TIPO_FILE_DAILY)){
				// crea il file con le variazioni donor				
				this.creaFileVariazioniDonor();
				// crea il file con le variazioni recipient
				this.creaFileVariazioniRecipient();
				// crea il file delle variazioni a parita di OLO
				this.creaFileVariazioniPorting();
				// crea il file con le cessazioni definitive	
				this.creaFileCessazioniDefinitive();
				
				sendFtp= true;
			}
			else if(tipoFile.equalsIgnoreCase(DbCrmOut.TIPO_FILE_UNA_TANTUM)){
				// nessun file da creare: esegue solo la spedizione
				sendFtp= true;			
			}
			else{
				throw new IllegalArgumentException("Tipo file errato: " + tipoFile);
			}
			
			// Esegue la spedizione dei file creati
			if(sendFtp){
				// This runs only after every creation step has returned normally.
				FTPFiles ftpFiles = new FTPFiles();
				String[] arg = new String[1];
				arg[0] = " ";
				ftpFiles.execute(arg);
			}
			this.log.write("0002", "");

		} // END try
		catch (Exception ex) {
			this.log.write("0003", "");
			throw ex;
		}

	}// END execute

	
	
	/**
	 * Esegue la creazione del file relativo alla variazioni donor 
	 * 
	 */
	private void creaFileVariazioniDonor() throws Exception {
		
		// The name is the prefix, then the generation date as eight digits, then ".txt.gz", for
		// example DBC_VAR_OLO_DON_ followed by yyyyMMdd and .txt.gz.
		String nomeFile = NOME_FILE_VARIAZIONI_DONOR
				+ new SimpleDateFormat(NOME_FILE_DATE_PATTERN)
				.format(this.dataGenerazioneFile) + EXT_FILE;
		String[] datiPrelevati;
		// If the read fails, the error is logged as 0005 and 9999 and rethrown, so no file is
		// created for this flow.
		try {
			datiPrelevati = this.mnpDbCrmDAO.caricaVariazioniDonorGiornaliere();
		} catch (Exception ex) {
			ex.printStackTrace();
			this.log.write("0005", "");
			this.log.write("9999",
					"ATTENZIONE: impossibile prelevare i dati dal db : "
							+ ex.toString());
			throw ex;
		}

		// creaFile either returns true or throws, so 2608 is logged whenever the file was written.
		if (this.creaFile(nomeFile, Resources.getPATH_SE_OUT(),
				datiPrelevati)){
			
			this.log.write("2608", nomeFile);
			System.out.println("Creazione del file " + nomeFile
					+ " eseguito correttamente");
		}

	}

	
	
	/**
	 * Esegue la creazione del file relativo alla variazioni recipient 
	 * 
	 */
	private void creaFileVariazioniRecipient() throws Exception {
		
		// This uses the same naming and error handling as the donor file, with the recipient
		// prefix.
		String nomeFile = NOME_FILE_VARIAZIONI_RECIPIENT
				+ new SimpleDateFormat(NOME_FILE_DATE_PATTERN)
				.format(this.dataGenerazioneFile) + EXT_FILE;
		String[] datiPrelevati;
		try {
			datiPrelevati = this.mnpDbCrmDAO
					.caricaVariazioniRecipientGiornaliere();
		} catch (Exception ex) {
			ex.printStackTrace();
			this.log.write("0005", "");
			this.log.write("9999",
					"ATTENZIONE: impossibile prelevare i dati dal db : "
							+ ex.toString());
			throw ex;
		}

		if (this.creaFile(nomeFile, Resources.getPATH_SE_OUT(),
				datiPrelevati)){
			
			this.log.write("2608", nomeFile);
			System.out.println("Creazione del file " + nomeFile
					+ " eseguito correttamente");
		}

	}

	/**
	 * Esegue la creazione del file relativo alla variazioni a parita di OLO
	 *  
	 */
	private void creaFileVariazioniPorting() throws Exception {
		
		// This uses the same naming and error handling as the donor file, with the DBC_VAR_OLO_TP_
		// prefix.
		String nomeFile = NOME_FILE_VARIAZIONI_PORTING
				+ new SimpleDateFormat(NOME_FILE_DATE_PATTERN)
				.format(this.dataGenerazioneFile) + EXT_FILE;
		String[] datiPrelevati;
		try {
			datiPrelevati = this.mnpDbCrmDAO
					.caricaVariazioniPortingGiornaliere();
		} catch (Exception ex) {
			ex.printStackTrace();
			this.log.write("0005", "");
			this.log.write("9999",
					"ATTENZIONE: impossibile prelevare i dati dal db : "
							+ ex.toString());
			throw ex;
		}

		if (this.creaFile(nomeFile, Resources.getPATH_SE_OUT(),
				datiPrelevati)){
			
			this.log.write("2608", nomeFile);
			System.out.println("Creazione del file " + nomeFile
					+ " eseguito correttamente");
		}

	}


	/**
	 * Esegue la creazione del file relativo alle cessazioni definitive
	 * 
	 *  
	 */
	private void creaFileCessazioniDefinitive() throws Exception {
		
		// This uses the same naming and error handling as the donor file, with the DBC_CES_DEF_
		// prefix.
		String nomeFile = NOME_FILE_CESSAZIONI
				+ new SimpleDateFormat(NOME_FILE_DATE_PATTERN)
				.format(this.dataGenerazioneFile) + EXT_FILE;
		String[] datiPrelevati;
		try {
			datiPrelevati = this.mnpDbCrmDAO.caricaCessazioniGiornaliere();
		} catch (Exception ex) {
			ex.printStackTrace();
			this.log.write("0005", "");
			this.log.write("9999",
					"ATTENZIONE: impossibile prelevare i dati dal db : "
							+ ex.toString());
			throw ex;
		}

		if (this.creaFile(nomeFile, Resources.getPATH_SE_OUT(),
				datiPrelevati)){
			
			this.log.write("2608", nomeFile);
			System.out.println("Creazione del file " + nomeFile
					+ " eseguito correttamente");
		}

	}

	
	

	
	

	// ////////////////////////////////////////////////////////////////////////////////
	// Inizio metodi di utility relativi alla crezione dei file informativi
	// ////////////////////////////////////////////////////////////////////////////////
	
	/**
	 * Metodo per la creazione del file compresso da inviare
	 * 
	 * @param nomeFileDaInviare
	 * @param path
	 * @param righeFile
	 */
	private boolean creaFile(String nomeFileDaInviare, String path, String[] righeFile)
			throws Exception {

		try {
			// crea file di dati da spedire dentro la cartella di spedizione
			File fileDaInviare = new File(path + nomeFileDaInviare);
			// FileOutputStream truncates any existing file with the same name. Lines are encoded
			// with the platform default charset.
			PrintWriter pw = new PrintWriter(new GZIPOutputStream(new FileOutputStream(fileDaInviare)));

			for (int i = 0; i < righeFile.length; i++) {
				pw.println(righeFile[i]);
			}
			// Closing finishes the gzip stream. Without it the archive would be left incomplete on
			// disk. An empty row array still produces a valid, empty gzip file.
			pw.close();
			if (pw.checkError()) {
				throw new IOException("Errore di scrittura del file " + nomeFileDaInviare);
			}

			return true;

		} catch (Exception e) {
			e.printStackTrace();
			System.out
					.println("ATTENZIONE!!Problemi nella creazione del file di uscita "
							+ nomeFileDaInviare + " - " + e.toString());
			throw e;
		}

	}
	// ////////////////////////////////////////////////////////////////////////////////
	// Fine metodi di utility relativi alla crezione dei file informativi
	// ////////////////////////////////////////////////////////////////////////////////

	
	
	/**
	 * @see it.zentera.crontab.processexecutor.ProcessIF#requiredTX()
	 */
	public boolean requiredTX() {
		return false;
	}

}
