/*
 * Validates a file selected for getCessazione inside one user transaction and routes every outcome
 * through RequestManagerCess. The outcome is a rejection, a repetition record, or acquisition
 * whose result is returned. There is no notification check, so only the filename and presence
 * checks come before acquisition. Errors are logged with the file name, rolled back, and reported
 * as a generic message.
 */
package mnp.manager.ui;

import java.util.Date;

import javax.transaction.UserTransaction;

import mnp.database.UserTransactionUtility;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.manager.RequestManagerCess;
import mnp.objects.ErrorCodesCA;
import mnp.objects.LogInfo;
import mnp.utility.Func;
import mnp.utility.Resources;
import mnp.xml.parser.FileXML;

public class Gestore_Cessazione implements ErrorCodesCA, Loggable {
	
	private String _userID;
	private ProcessLogger log;
	
	public Gestore_Cessazione(String userID) throws Exception {
		_userID = userID;
		
		// Aggiungo il log
		try {
			log = new ProcessLogger(this);
		}catch (Exception e) {
			e.printStackTrace();
			System.out.println("Errore nella creazione del ProcessLogger");
			throw e;
		}
	}
	
	/**
	 * A filename mismatch rejects with code 3, and a non-null date from checkPresenzaFile records
	 * a repetition. Both commit before returning, so those rows persist. A file that fails the
	 * name check is never recorded as a repetition.
	 */
	public String getCessazione(FileXML fileXML, String sNomeFileSelezionato) throws Exception {
		
	
		Func func = new Func();
		
		String sEsito = "";
		
		UserTransaction tx = null;
		
		
		
		int tipo_file = -1;
		
		try {
			tx = UserTransactionUtility.beginUserTransaction();
			
			tipo_file = fileXML.getTipo_file();

			if (!func.checkFileCA(sNomeFileSelezionato, fileXML)) {
				// Scarto
				RequestManagerCess.scartaRichiestaCA(sNomeFileSelezionato, 3, tipo_file);
				UserTransactionUtility.endUserTransaction(tx, true);
				return "Nome file XML non corrisponde al contenuto dell'oggetto FileName";
			} 

			
			Date dData = func.checkPresenzaFile(fileXML);
			if (dData != null) {
				RequestManagerCess.insertRipetizioniCA(sNomeFileSelezionato, dData, tipo_file);
				UserTransactionUtility.endUserTransaction(tx, true);
				return "Il file è già presente";
			}
			
			sEsito = RequestManagerCess.acquisizioneRichiesteCA(fileXML);
			
			UserTransactionUtility.endUserTransaction(tx, true);

			return sEsito;

		} catch (Exception e) {
			
			// The file name is logged after " - " so the failing file can be found; the caller
			// then gets a generic message rather than the exception.
			this.log.error(e, e.toString() +" - "+sNomeFileSelezionato);
			
			this.rollback(tx);
			return "Si è verificato un errore generico";
		}
		
	}

	/**
	 * The process name is "GUI_" plus the user ID, e.g. "GUI_op1" for "op1".
	 */
	@Override
	public LogInfo getLogInfo() throws Exception {
		LogInfo logInfo = new LogInfo();
		logInfo.setProcess("GUI_" + _userID);
		logInfo.setLogPath(Resources.getLogPath());
		logInfo.setTypeInfo(Resources.getTypeInfo());
		logInfo.setTypeDebug(Resources.getTypeDebug());
		logInfo.setTypeError(Resources.getTypeError());
		return logInfo;
	}

	/**
	 * Skips a null transaction, as when begin failed, and only prints a rollback failure.
	 */
	public void rollback(UserTransaction utx) {

		try {
			if (utx != null) {
				UserTransactionUtility.endUserTransaction(utx, false);
			}
		} catch (Exception ex) {
			ex.printStackTrace();

		}
	}
}
