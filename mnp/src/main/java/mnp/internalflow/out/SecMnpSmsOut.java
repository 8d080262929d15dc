package mnp.internalflow.out;

import it.zentera.crontab.processexecutor.ProcessIF;

import java.io.File;
import java.util.Date;
import java.util.List;

import javax.transaction.UserTransaction;

import mnp.database.UserTransactionUtility;
import mnp.database.hb.dto.MnpSecSmsOut;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.systemcontroller.secmnp.SecMnpController;
import mnp.utility.DateUtils;
import mnp.utility.Func;
import mnp.utility.Resources;

/**
 * Runs as a ProcessIF job that writes secondary-protocol SMS files. Each event type gets its own
 * file and its own transaction.
 */
public class SecMnpSmsOut extends InternalSenderProcess implements Loggable, ProcessIF 
{
	protected ProcessLogger log = null;
	protected String codiceProcesso = "PB";
	protected String versione = "3.1";

	/**
	 * If the ProcessLogger cannot be built, the error is printed and rethrown, so no instance
	 * exists without a logger.
	 */
	public SecMnpSmsOut() throws Exception 
	{
		try {
			LogProcess logProcess = new LogProcess();
			logProcess.setCodice(codiceProcesso);
			logProcess.setProcess(this);
			log = new ProcessLogger(logProcess);
		} catch(Exception e) {
			System.out.println("Errore nella creazione del ProcessLogger");
			throw e;
		}
	}
	
	/**
	 * Questo metodo genera i vari file di SMS in modo differente
	 * a seconda del parametro che lo invoca 
	 * @param par parametro di input
	 */

	protected void generaSms(String par) throws Exception 
	{
		// Each creaFile call commits on its own. If a later event fails, the files and rows of
		// earlier events in the same run stay committed, and the remaining events are not
		// processed.
		try {
			List records = null;
			// The comparisons here are case-sensitive. A value that matches none of the three
			// branches does nothing and returns normally.
			if (par.equals("-r")) {
				/**
				 * Carico tutti i record relativi alle validazioni (KO)
				 * TIM
				 */
				records = SecMnpController.getInstance().
						loadDataFromSecSmsOut(4);
				creaFile(records, 4);
				/**
				 * TIM MTV
				 */
				records = SecMnpController.getInstance().
						loadDataFromSecSmsOut(5);
				creaFile(records, 5);
				/**
				 * COOP
				 */
				records = SecMnpController.getInstance().
						loadDataFromSecSmsOut(6);
				creaFile(records, 6);
				
			} else if (par.equals("-v")) {
				/**
				 * Carico tutti i record relativi alle Validazioni (OK)
				 * TIM
				 */
				records = SecMnpController.getInstance().
						loadDataFromSecSmsOut(1);
				creaFile(records, 1);
				/**
				 * TIM MTV
				 */
				records = SecMnpController.getInstance().
						loadDataFromSecSmsOut(2);
				creaFile(records, 2);
				/**
				 * COOP
				 */
				records = SecMnpController.getInstance().
						loadDataFromSecSmsOut(3);
				creaFile(records, 3);
				
			} else if (par.equals("-a")) {
				/**
				 * Carico tutti i record relativi alle attivazioni su rete (OK)
				 * TIM
				 */
				records = SecMnpController.getInstance().
						loadDataFromSecSmsOut(7);
				creaFile(records, 7);
				
				/**
				 * COOP
				 */

				records = SecMnpController.getInstance().
						loadDataFromSecSmsOut(9);
				creaFile(records, 9);
				
				/**
				 * TIM MTV
				 */

				records = SecMnpController.getInstance().
						loadDataFromSecSmsOut(8);
				creaFile(records, 8);
			}

		} catch (Exception e) {
			e.printStackTrace();
			if (par.equals("-r")) {
				log.write("0022", "per tipo evento: attivazione su rete");
			} else if (par.equals("-v")) {
				log.write("0022", "per tipo evento: validazione OK");
			} else if (par.equals("-a")) {
				log.write("0022", "per tipo evento: validazione NOK");
			}
			throw e;
		}
	}

	/**
	 * Events 1-3 are validation OK, 4-6 validation KO and 7-9 network activation, each as TIM, TIM
	 * MTV, COOP. Any other value gives an empty prefix, so the file name is just the date.
	 */
	private String getNomeFile(int event) {
		String nomeFile = "";
		switch (event) {
			case 1 : 
				nomeFile = Resources.getSMS_SEC_VAL_OK_TIM();
				break;
			case 2 : 
				nomeFile = Resources.getSMS_VAL_OK_TIM_MTV();
				break;
			case 3 : 
				nomeFile = Resources.getSMS_SEC_VAL_OK_COOP();
				break;
			case 4 : 
				nomeFile = Resources.getSMS_SEC_VAL_KO_TIM();
				break;
			case 5 : 
				nomeFile = Resources.getSMS_VAL_NOK_TIM_MTV();
				break;
			case 6 : 
				nomeFile = Resources.getSMS_SEC_VAL_NOK_COOP();
				break;
			case 7 : 
				nomeFile = Resources.getSMS_SEC_ATT_TIM();
				break;
			case 8 : 
				nomeFile = Resources.getSMS_SEC_ATT_TIM_MTV();
				break;
			case 9 : 
				nomeFile = Resources.getSMS_SEC_ATT_COOP();
				break;
			default :
				break;
		 }
		return nomeFile;
	}
	
	@Override
	public LogInfo getLogInfo() throws Exception 
	{
		LogInfo logInfo = new LogInfo();
		logInfo.setProcess(this.getClass().getName());
		logInfo.setLogPath(Resources.getLogPath());
		logInfo.setTypeInfo(Resources.getTypeInfo());
		logInfo.setTypeDebug(Resources.getTypeDebug());
		logInfo.setTypeError(Resources.getTypeError());
		return logInfo;
		
	}

	/**
	 * Questo metodo genera i file degli SMS
	 * e gli invia al protocollo secondario
	 * @param secSmsOutList lista delle entità da cui creare i record
	 * @param event indica la tipologia di SMS
	 */
	private void creaFile(
		List secSmsOutList,
		int event)
		throws Exception {

		UserTransaction uTX = null;
		// An empty or null list returns before a transaction is opened, so no file and no log
		// entry is produced.
		if (secSmsOutList == null || secSmsOutList.size() == 0)
			return;
		String data = DateUtils.toStringFileName(new Date());
		String estenzioneIn = Resources.getSUFFIX_SMS_SEC();
		// The file is written under this temporary name and only renamed to the final suffix after
		// send, e.g. prefix+date+"_001.temp" becomes prefix+date+suffix.
		String esetnzioneTemp = "_001.temp";
		String path = Resources.getPATH_SMS_SEC();
		String backupPath = Resources.getPATH_BACKUP_SMS_SEC();
		String prefissoBackUp = "BACKUP_";
		String nomeFile = getNomeFile(event) + data;
		String nomeFileTmp = nomeFile + esetnzioneTemp;
		boolean rinominato = false;
		try {
			uTX = UserTransactionUtility.beginUserTransaction();
			List righeFile =
				SecMnpController.getInstance().createRecordsFromSmsOut(
					secSmsOutList);
	
			// Rows take the final file name and daInviare 0 before the file exists. The
			// transaction undoes this if any later step throws.
			for (int i = 0; i < secSmsOutList.size(); i++) {
				((MnpSecSmsOut) secSmsOutList.get(i)).
							setNomeFile(nomeFile + estenzioneIn);
				((MnpSecSmsOut) secSmsOutList.get(i)).
							setDaInviare(new Long ("0"));
				SecMnpController.getInstance().updateSecSmsOut(
						(MnpSecSmsOut) secSmsOutList.get(i));
			}
	
			// A false result is only logged as 0098. Rename, backup and commit still run.
			if (send(
				nomeFileTmp,
				path,
				(String[]) righeFile.toArray(new String[righeFile.size()]),
				false,
				false)) {
				log.write("0097", nomeFileTmp);
			} else {
				log.write("0098", nomeFileTmp);
			}
	
			updateNomeFile(nomeFile, nomeFileTmp, path, estenzioneIn);
			rinominato = true;
	
			// The backup copy is read from the final name, so it must follow the rename.
			backupFile(
				backupPath,
				prefissoBackUp + nomeFile + estenzioneIn,
				path + nomeFile + estenzioneIn);
	
			UserTransactionUtility.endUserTransaction(uTX, true);
		} catch (Exception e) {
	
			// Cleanup removes the temporary file, the file under its final name once this run
			// has renamed it, and the backup copy.
			UserTransactionUtility.endUserTransaction(uTX, false);
			deleteFile(path + nomeFileTmp);
			if (rinominato)
				deleteFile(path + nomeFile + estenzioneIn);
			deleteFile(backupPath + prefissoBackUp + nomeFile + estenzioneIn);
			e.printStackTrace();
			throw e;
		} //tryCatch

	}

	/**
	 * @see it.zentera.crontab.processexecutor.ProcessIF#execute(String[])
	 * Questa classe gestisce il processo di SMS del protocollo secondario,
	 * possiede vari parametri in ingresso che definiscono il tipo di processo
	 *  -r
	 *  -a
	 *  -v
	 */
	public void execute(String[] args) throws Exception {
		try {
			// The parameter is checked case-insensitively here and lower-cased before generaSms,
			// which compares it exactly.
			if ((args.length == 0)
				|| !(args[0].equalsIgnoreCase("-v") || args[0].equalsIgnoreCase("-r")
				|| args[0].equalsIgnoreCase("-a"))) {
				
				System.out.println(
					"Processo SmsRecOut: Parametro mancante!!\n");
				System.out.println("Sintassi: SmsRecOut [-v] [-r] [-a] ");
				System.out.println(
					"          -r   = Processo Recipient Validazione OK");
				System.out.println(
					"          -v   = Processo Recipient Validazione KO");
				System.out.println(
					"          -a   = Processo Recipient Attivazione Rete");
				System.out.println(
					"Specificare almeno un parametro");
				throw new IllegalArgumentException("Parametri non validi!");
			}
	
			log.write("0001", args[0] + " versione " + versione);
	
			this.generaSms(args[0].toLowerCase());
			
			log.write("0002", args[0]);;
		} catch (Exception e) {
			// With no arguments, 0003 is logged with null instead of a parameter.
			log.write("0003", args.length > 0 ? args[0] : null);
			throw e;
		} //tryCatch
	}
	
	/**
	 * This returns false. creaFile opens and closes its own UserTransaction for each file.
	 */
	public boolean requiredTX() 
	{
		return false;
	}

	private void updateNomeFile(
		String nomeFile,
		String nomeFileTemp,
		String path,
		String ESTENZIONE_IN) {
		// renameTo reports the result only as a boolean, which is not read here.
		File f = new File(path + nomeFileTemp);
		f.renameTo(new File(path + nomeFile + ESTENZIONE_IN));
	}
	/**
	 * Questo metodo copia il file all'interno della directory di backup
	 */
	@Override
	protected void backupFile(
		String backupPath,
		String backupName,
		String absFileName)
		throws Exception {
		File f = new File(absFileName);
		File filebck = new File(backupPath);
		// A missing backup directory logs 0098 and throws. Inside creaFile that rolls back the row
		// updates.
		if (!filebck.exists()) {
			log.write("0098", (backupPath + backupName));
			throw new Exception();
		} else {
			File copiadif = new File(backupPath + backupName);
			Func function = new Func();
			try {
				function.copyFile(f, copiadif);
				log.write("0097", backupName);
			} catch (Exception e) {
				log.write("0098", backupName);
				throw e;
			}
		}
	}
	/**
	 * A missing file is a no-op. The boolean result of delete is ignored.
	 */
	protected void deleteFile(String name) {
		File file = new File(name);
		if (file.exists()) {
			file.delete();
		}
	}
}
