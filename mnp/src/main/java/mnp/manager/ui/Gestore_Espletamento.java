/*
 * Validates a file selected for getEspletamento inside one user transaction, with the longest
 * check chain of these handlers. Failures are recorded through RequestManagerRec as rejections
 * with distinct codes, and an already present file is recorded as a repetition. A file passing
 * every check goes to RequestManagerRec acquisition. Each early exit commits so its record is
 * kept, while an exception rolls back and returns a generic message.
 */
package mnp.manager.ui;

import java.util.Date;

import javax.transaction.UserTransaction;

import mnp.database.UserTransactionUtility;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.manager.RequestManagerRec;
import mnp.objects.ErrorCodesCA;
import mnp.objects.LogInfo;
import mnp.utility.Func;
import mnp.utility.Resources;
import mnp.xml.parser.FileXML;

public class Gestore_Espletamento implements ErrorCodesCA, Loggable {

	private ProcessLogger log;
	private String _userID;

	/**
	 * _userID is set before the logger is built from this instance; a logger failure is printed
	 * and rethrown.
	 */
	public Gestore_Espletamento(String userID) throws Exception {
		this._userID = userID;
		// Aggiungo il log
		try {
			this.log = new ProcessLogger(this);
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("Errore nella creazione del ProcessLogger");
			throw e;
		}
	}

	/**
	 * The checks run in this order: filename versus content (code 3), a notification result other
	 * than "OK" (code 8), the donating operator (code 5), then the operator (code 6). Only after
	 * all four does the presence check run, where a non-null date records a repetition instead of
	 * acquisition. A file failing an earlier check is therefore never recorded as a repetition.
	 */
	public String getEspletamento(FileXML fileXML, String sNomeFileSelezionato) throws Exception {
		Func func = new Func();
		String sEsito = "";

		UserTransaction tx = null;

		int tipo_file = -1;

		try {

			tx = UserTransactionUtility.beginUserTransaction();

			tipo_file = fileXML.getTipo_file();

			if (!func.checkFileCA(sNomeFileSelezionato, fileXML)) {
				// Scarto
				RequestManagerRec.scartaRichiestaCA(sNomeFileSelezionato,
						3, tipo_file);
				UserTransactionUtility.endUserTransaction(tx, true);
				return "Nome file XML non corrisponde al contenuto dell'oggetto FileName";
			}
			
			String sTipoFile=String.valueOf(tipo_file);
			String sCheckNot = func.checkNotifica(fileXML,sTipoFile);
			
			if  (!sCheckNot.equalsIgnoreCase("OK")) {
				RequestManagerRec.scartaRichiestaCA(sNomeFileSelezionato, 8, tipo_file);
				UserTransactionUtility.endUserTransaction(tx, true);
				return "Codice richiesta notifica non corrispondente";
			}
			
			
			if (!func.checkDonatingEsple(fileXML)) {
				// Scarto
				RequestManagerRec.scartaRichiestaCA(sNomeFileSelezionato, 5, tipo_file);
				UserTransactionUtility.endUserTransaction(tx, true);
				return "Codice operatore donating non corrispondente";
			}

			if (!func.checkOperatore(fileXML)) {
				// Scarto
				RequestManagerRec.scartaRichiestaCA(sNomeFileSelezionato, 6, tipo_file);
				UserTransactionUtility.endUserTransaction(tx, true);
				return "Codice operatore non corrispondente";
			}

			Date dData = func.checkPresenzaFile(fileXML);
			if (dData != null) {
				RequestManagerRec.insertRipetizioniCA(sNomeFileSelezionato, dData, tipo_file);
				UserTransactionUtility.endUserTransaction(tx, true);
				return "Il file è già presente";
			}

			sEsito = RequestManagerRec.acquisizioneRichiesteCA(fileXML);

			UserTransactionUtility.endUserTransaction(tx, true);

			return sEsito;

		} catch (Exception e) {
			// The file name from fileXML is appended directly after the selected name, with no
			// separator, so both show in the log.
			this.log.error(e, e.toString() +" - "+sNomeFileSelezionato+fileXML.getFileName());
			this.rollback(tx);
			return "Si è verificato un errore generico";
		}
	}

	@Override
	public LogInfo getLogInfo() throws Exception {

		LogInfo logInfo = new LogInfo();
		// The process name is "GUI_" plus the user ID; the other settings come from Resources.
		logInfo.setProcess("GUI_" + this._userID);
		logInfo.setLogPath(Resources.getLogPath());
		logInfo.setTypeInfo(Resources.getTypeInfo());
		logInfo.setTypeDebug(Resources.getTypeDebug());
		logInfo.setTypeError(Resources.getTypeError());
		return logInfo;
	}

	/**
	 * Skips a null transaction and only prints failures, so getEspletamento can still return its
	 * message.
	 */
	public void rollback(UserTransaction utx) {

		try {
			if (utx != null)
				UserTransactionUtility.endUserTransaction(utx, false);
		} catch (Exception ex) {
			ex.printStackTrace();

		}
	}
}
