/*
 * Writes a dated CSV of the rows for the last given number of days to a configured directory, adds
 * an empty .ctr file beside it and then runs FTPFiles, as stateless process TP. execute checks and
 * parses the single day-count argument and calls creaFile(int). That method fetches the rows
 * through FlussiCessDefDao and writes both files only when rows came back. The ProcessLogger
 * created in the constructor records each run.
 */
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
 *  
 * @ejb:bean display-name="FlussoUltimoRecipientOut" jndi-name="mnp.internalflow.out.FlussoUltimoRecipientOut"
 * 			name="FlussoUltimoRecipientOut" local-jndi-name="mnp.internalflow.out.FlussoUltimoRecipientOut"
 *          type="Stateless" view-type="both"
 * @ejb:interface generate="local" local-extends="javax.ejb.EJBLocalObject"
 * @ejb:home generate="local" local-extends="javax.ejb.EJBLocalHome"
 * @ejb:permission role-name="fisso,mobile,system,administrator" 
 */
public class FlussoUltimoRecipientOut extends InternalSenderProcess implements  Loggable , ProcessIF {
	private static final String EXT_FILE = ".csv";
	private static final String EXT_CRT = ".ctr";
	private static final String NOME_FILE_DATE_PATTERN = "yyyyMMdd";
	/**
	 * Read from Resources once, when the class is initialised, so later changes to that setting
	 * are not seen while the class stays loaded.
	 */
	private static final String NOME_FILE = Resources.getULTIMO_RECIPIENT_NOME();
	protected ProcessLogger log;
	protected String codiceProcesso="TP";
	protected String versione = "1.0.0.0";
	private FlussiCessDefDao dao;

	public FlussoUltimoRecipientOut() throws Exception {
		super();
		try {
			LogProcess logProcess = new LogProcess();
			logProcess.setCodice(codiceProcesso);
			logProcess.setProcess(this);
			this.log = new ProcessLogger(logProcess);
		} catch (Exception ex) {
			System.out.println("Errore nella creazione del ProcessLogger"+ex.toString());
			// A logger failure is printed and rethrown, so the DAO is never created and the
			// instance cannot exist without a logger.
			throw ex;
		}
		dao = new FlussiCessDefDao();		
	}

	/**
	 * @return LogInfo
	 * @throws Exception
	 * @ejb:interface-method view-type="both"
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
	 * @param String args []
	 * @throws Exception
	 * @ejb:interface-method
	 */
	public  void execute(String[] args) throws Exception {
		try {
			log.write("0001"," versione "+versione); 
			String[] internalParams = args;
			// Same argument handling as FlussoSharePointOut: one argument, or one argument whose
			// space-separated pieces must number exactly one, so {"5 2"} and an empty array both
			// end in the usage exception.
			if (args.length == 1 && args[0].indexOf(" ") != -1) {
				internalParams = args[0].split(" ");
			}
			if (internalParams.length != 1)
				throw new IllegalArgumentException(getUsage());
			//verifica che il dato sia di tipo numerico
			String numGiorni = internalParams[0];
			int numGiorniInt = Integer.parseInt(numGiorni);
			// Logs the raw string, which parseInt has already accepted as a number.
			log.write("9999"," Numero giorni: " + numGiorni);
			this.creaFile(numGiorniInt);
			//INVIO File generati al Server FTP
			FTPFiles ftpFiles = new FTPFiles();
			String[] arg = new String[1];
			arg[0] = " ";
			// The FTP step runs even when creaFile found no rows and wrote nothing.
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
		
		try {
			String[] datiPrelevati = dao.estraiDatiUltimoRecipient(numGgInt,log);
			// Null or a single empty string means no data, and no data or control file is created.
			boolean empty = (datiPrelevati == null || (datiPrelevati.length == 1 && "".equals(datiPrelevati[0])));
			if (empty) {
				//non sono stati trovati risultati per questa richiesta 
				log.write("9999","non sono stati trovati risultati");
			} else {
				// This entry is written before the files, so it appears even if the write below
				// then fails.
				log.write("2608","file ultimo recipient");
				
				String path = Resources.getPATH_DWHICM2_OUT();
				SimpleDateFormat sdfDate = new SimpleDateFormat(NOME_FILE_DATE_PATTERN);
				Date now = new Date();
				String strDate = sdfDate.format(now);
				String nomeFile = NOME_FILE + strDate;
				// The full name is the configured base name, then today as yyyyMMdd, then .csv. A
				// '/' is inserted, so the directory setting needs no trailing separator.
				File fileDaInviare = new File(path + "/" + nomeFile + EXT_FILE);			
				PrintWriter pw = new PrintWriter(new FileOutputStream(fileDaInviare));			
				for (int i=0; i < datiPrelevati.length; i ++) {
					pw.println(datiPrelevati[i]);
				}
				pw.close();
				// PrintWriter does not throw on write errors; checking after close catches
				// failures in the final flush as well.
				if (pw.checkError()) {
					throw new IOException("errore nella scrittura del file " + fileDaInviare.getPath());
				}
				//Creazione del file di ctr
				File fileSincro = new File(path + "/" + nomeFile + EXT_CRT);
				PrintWriter pwSincro = new PrintWriter(new FileOutputStream(fileSincro));
				// Writing an empty string leaves a zero-length file.
				pwSincro.write("");
				pwSincro.close();
			}
		} catch (Exception ex) {
			log.write("0005","");
			log.write("9999","ATTENZIONE: impossibile creare il file : " + ex.toString());
			throw ex;
		}
	}

	public boolean requiredTX() {
		return false;
	}

	private String getUsage()
	{
		return new StringBuilder().append("Processo ").append(this.codiceProcesso).append(": Errore nei parametri\n")
		.append("Sintassi: FlussoUltimoRecipientOut [n]\n")
		.append("          n  = Intero > 0: Numero di giorni precedenti alla data odierna su cui effettuare l'estrazione").toString();
	}
}
