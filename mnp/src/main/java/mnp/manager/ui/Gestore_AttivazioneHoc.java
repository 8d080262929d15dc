/*
 * Validates a selected XML file inside one user transaction. It records a rejection or a
 * repetition through RequestManagerRec, or passes the file to RequestManagerDon acquisition and
 * returns its result. The steps match Gestore_Attivazione.getAttivazione one for one, except that
 * the error log carries only the exception text, without the file name. Logging runs under a
 * process name built from the user ID.
 */
package mnp.manager.ui;

import java.util.Date;

import javax.transaction.UserTransaction;

import mnp.database.UserTransactionUtility;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.manager.RequestManagerDon;
import mnp.manager.RequestManagerRec;
import mnp.objects.ErrorCodesCA;
import mnp.objects.LogInfo;
import mnp.utility.Func;
import mnp.utility.Resources;
import mnp.xml.parser.FileXML;

public class Gestore_AttivazioneHoc implements ErrorCodesCA, Loggable {
	
	private String _userID;
	private ProcessLogger log;
	
	/**
	 * _userID is assigned before the logger is built from this instance; a logger failure is
	 * printed and rethrown.
	 */
	public Gestore_AttivazioneHoc(String userID) throws Exception {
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
	 * Rejection codes are 3 for a filename mismatch and 8 for a notification check result other
	 * than "OK"; each commits so the rejection row persists. The presence check comes last, so
	 * only files passing both checks can be recorded as repetitions.
	 */
	public String getAttivazione(FileXML fileXML, String sNomeFileSelezionato) throws Exception {
		
		String sEsito = "";
		
		UserTransaction tx = null;
		
		
		
		int tipo_file = -1;
		
		try {
			tx = UserTransactionUtility.beginUserTransaction();
			
			tipo_file = fileXML.getTipo_file();
			
			if (!Func.checkFileCA(sNomeFileSelezionato, fileXML)) {
				// Scarto
				RequestManagerRec.scartaRichiestaCA(sNomeFileSelezionato, 3, tipo_file);
				UserTransactionUtility.endUserTransaction(tx, true);
				return "Nome file XML non corrisponde al contenuto dell'oggetto FileName";
			} 
			
			String sTipoFile=String.valueOf(tipo_file);
			String sCheckNot = Func.checkNotifica(fileXML,sTipoFile);
			if  (!sCheckNot.equalsIgnoreCase("OK")) {
				RequestManagerRec.scartaRichiestaCA(sNomeFileSelezionato, 8, tipo_file);
				UserTransactionUtility.endUserTransaction(tx, true);
				return "Codice richiesta notifica non corrispondente";
			}
			
			
			Date dData = Func.checkPresenzaFile(fileXML);
			if (dData != null) {
				RequestManagerRec.insertRipetizioniCA(sNomeFileSelezionato, dData, tipo_file);
				UserTransactionUtility.endUserTransaction(tx, true);
				return "Il file è già presente";
			}

			sEsito = RequestManagerDon.acquisizioneRichiesteCA(fileXML);
			
			UserTransactionUtility.endUserTransaction(tx, true);

			return sEsito;

		} catch (Exception e) {
			this.log.error(e, e.toString());
			
			this.rollback(tx);
			return "Si è verificato un errore generico";
		}
		
	}

	/**
	 * The process name is "GUI_" plus the user ID; the remaining settings come from Resources.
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
	 * Skips a null transaction and only prints failures, so getAttivazione still returns its
	 * message.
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
