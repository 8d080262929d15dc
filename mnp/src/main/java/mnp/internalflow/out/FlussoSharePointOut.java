/*
 * Builds a CSV file from rows extracted over a given number of past days and then runs FTPFiles,
 * as stateless process SH. execute checks and parses the single day-count argument and calls
 * creaFile(int). That method names the file from today's date and asks FlussoSharePointOutDAO for
 * the rows. When rows come back, it hands them to creaFile(String, String, String[]), which writes
 * one line for each row. Every run writes its log entries through the ProcessLogger that the
 * constructor builds.
 */
package mnp.internalflow.out;

import it.zentera.crontab.processexecutor.ProcessIF;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import mnp.database.dao.ccrm.FlussoSharePointOutDAO;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.utility.FTPFiles;
import mnp.utility.Resources;

/**
 *  
 * @ejb:bean display-name="FlussoShareOut" jndi-name="mnp.internalflow.out.FlussoShareOut"
 * 			name="FlussoShareOut" local-jndi-name="mnp.internalflow.out.FlussoShareOut"
 *          type="Stateless" view-type="both"
 * @ejb:interface generate="local" local-extends="javax.ejb.EJBLocalObject"
 * @ejb:home generate="local" local-extends="javax.ejb.EJBLocalHome"
 * @ejb:permission role-name="fisso,mobile,system,administrator" 
 */
public class FlussoSharePointOut extends InternalSenderProcess implements  Loggable , ProcessIF {

	private static final String EXT_FILE = ".CSV";
	private static final String NOME_FILE_DATE_PATTERN = "yyyy_MM_dd";
	protected ProcessLogger log;
	/**
	 * Process code handed to LogProcess in the constructor and shown in the usage text. Field
	 * initializers run right after super() returns, so the value is already set when the
	 * constructor body reads it.
	 */
	protected String codiceProcesso="SH";
	protected String versione = "1.0.0.0";
	private FlussoSharePointOutDAO shDao;

	public FlussoSharePointOut() throws Exception {
		super();
		try {
			LogProcess logProcess = new LogProcess();
			logProcess.setCodice(codiceProcesso);
			logProcess.setProcess(this);
			this.log = new ProcessLogger(logProcess);
		} catch (Exception ex) {
			// The error is printed and rethrown, so no instance exists without a logger, and the
			// DAO below is then never created.
			System.out.println("Errore nella creazione del ProcessLogger"+ex.toString());
			throw ex;
		}
		shDao = new FlussoSharePointOutDAO();		
	}

	/**
	 * @return LogInfo
	 * @throws Exception
	 * @ejb:interface-method view-type="both"
	 */
	public LogInfo getLogInfo() throws Exception {
		LogInfo logInfo = new LogInfo();
		// getClass() yields the runtime class, so a subclass reports its own name rather than this
		// one.
		logInfo.setProcess(this.getClass().getName());
		logInfo.setLogPath(Resources.getLogPath());
		logInfo.setTypeInfo(Resources.getTypeInfo());
		logInfo.setTypeDebug(Resources.getTypeDebug());
		logInfo.setTypeError(Resources.getTypeError());
		return logInfo;

	}
	/**
	 * @param String args []
	 * @throws Exception
	 * @ejb:interface-method
	 */
	public  void execute(String[] args) throws Exception {
		try {
			log.write("0001"," versione "+versione); 
			String[] internalParams = args;
			// Accepts the count either as its own argument or inside one space-separated argument.
			// {"7"} stays as it is, {"7 3"} splits into two items and fails the length check, {"
			// 7"} splits into "" and "7" and also fails, and an empty array fails too.
			if (args.length == 1 && args[0].indexOf(" ") != -1) {
				internalParams = args[0].split(" ");
			}
			if (internalParams.length != 1)
				throw new IllegalArgumentException(getUsage());
			//verifica che il dato sia di tipo numerico
			int numGiorniInt = Integer.parseInt(internalParams[0]);
			log.write("9999"," Numero giorni: " + numGiorniInt);
			// creaFile returns normally when nothing was extracted, so the FTP step below still
			// runs even when no file was written.
			this.creaFile(numGiorniInt);
			//INVIO File generati al Server FTP
			FTPFiles ftpFiles = new FTPFiles();
			String[] arg = new String[1];
			arg[0] = " ";
			ftpFiles.execute(arg);
			log.write("0002","");
		} catch (NumberFormatException ex) {
			log.write("0003","Parametro non numerico");
			throw new IllegalArgumentException(getUsage());
		} catch (Exception ex) {
			log.write("0003","");
			throw ex;
		}
	}

	/**
	 * 
	 * @param numGgInt
	 * @throws Exception
	 */
	private void creaFile(int numGgInt) throws Exception {
		// preleva i dati da estrarre
		String nomeFile = "";
		String[] datiPrelevati;
		//Creo il nome del file che deve essere generato
		SimpleDateFormat sdfDate = new SimpleDateFormat(NOME_FILE_DATE_PATTERN);
		Date now = new Date();
		String strDate = sdfDate.format(now);
		// The name is the configured prefix, then today as year_month_day with underscores, then
		// .CSV. It is built before the extraction but is used only if rows come back.
		nomeFile = Resources.getSHAREPOINT_PREFIX_OUT()+strDate.concat(EXT_FILE);
		try {
			datiPrelevati = shDao.estraiDati(numGgInt,log);
		} catch (Exception ex) {
			log.write("0005","");
			log.write("9999","ATTENZIONE: impossibile prelevare i dati dal db : " + ex.toString());
			throw ex;
		}
		// Both null and a single empty string count as no data, and no file is written for them.
		// An array holding several empty strings would still be written.
		boolean empty = (datiPrelevati == null || (datiPrelevati.length == 1 && "".equals(datiPrelevati[0])));
		if (empty) {
			//non sono stati trovati risultati per questa richiesta 
			log.write("9999","non sono stati trovati risultati");
		} else {
			if (creaFile(nomeFile, Resources.getPATH_SHAREPOINT_OUT(),datiPrelevati)) {
					log.write("2608",nomeFile);				
			}
			
		}
	}
	/**
	 * Crea un file concatenando le stringhe contenute nell'array passato come parametro
	 * @param nomeFileDaInviare
	 * @param path
	 * @param righeFile
	 * @return boolean - true -> tutto OK
	 * @throws Exception
	 */
	private boolean creaFile(String nomeFileDaInviare,String path,String righeFile[]) throws Exception{
		try {
			// Path and name are joined with no separator, so the configured directory must end
			// with one. FileOutputStream replaces any existing file of the same name.
			File fileDaInviare = new File(path + nomeFileDaInviare);			
			PrintWriter pw = new PrintWriter(new FileOutputStream(fileDaInviare));			
			for (int i=0; i < righeFile.length; i ++) {
				pw.println(righeFile[i]);
			}
			pw.close();			
			// PrintWriter records I/O errors instead of throwing them, so checkError after close
			// is the only place a failed write or flush shows up.
			if (pw.checkError()) {
				throw new IOException("Errore nella scrittura del file " + fileDaInviare.getPath());
			}
			// The method never returns false: it either returns true or throws, so the caller's
			// 2608 log entry follows every successful write.
			return true;
		}catch(Exception e){
			System.out.println("ATTENZIONE!!Problemi nella creazione del file di uscita " + nomeFileDaInviare + " - " + e.toString());
			throw e;
		}
	}

	public boolean requiredTX() {
		return false;
	}

	private String getUsage()
	{
		return new StringBuilder().append("Processo ").append(this.codiceProcesso).append(": Errore nei parametri\n")
		.append("Sintassi: FlussoSharePointOOut [n]\n")
		.append("          n  = Intero > 0: Numero di giorni precedenti alla data odierna su cui effettuare l'estrazione\n").toString();
	}
}
