/*
 * Acquires a porting XML file chosen in the GUI, inside one user transaction. getPorting runs its
 * checks in order: the file name against the FileName element, the recipient operators, the
 * donating operator, and whether the file was seen before. The first failing check records a
 * discard or a repetition, commits, and returns a message for the user; only a file that passes
 * every check is acquired through RequestManagerPorting. Any exception rolls the transaction back
 * and yields a generic error text, so the method never throws.
 */
package mnp.manager.ui;

import java.util.Date;

import javax.transaction.UserTransaction;

import mnp.database.UserTransactionUtility;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.manager.RequestManagerPorting;
import mnp.objects.ErrorCodesCA;
import mnp.objects.LogInfo;
import mnp.utility.Func;
import mnp.utility.Resources;
import mnp.xml.parser.FileXML;

/**
 * Gestore specifico per l'acquisizione dei file porting
 */
public class Gestore_Porting implements ErrorCodesCA, Loggable {

	private ProcessLogger log;

	private String _userID;

	/**
	 * Keeps the user id for getLogInfo; a logger failure is printed and rethrown unchanged.
	 */
	public Gestore_Porting(String userID) throws Exception {
		_userID = userID;
		try {
			log = new ProcessLogger(this);
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("Errore nella creazione del ProcessLogger");
			throw e;
		}
	}

	public String getPorting(FileXML fileXML, String sNomeFileSelezionato) {

		Func func = new Func();
		String sEsito = "";
		UserTransaction tx = null;
		// Stays -1 if getTipo_file throws before it is read; the value is only passed on to the
		// discard calls.
		int tipo_file = -1;

		try {

			tx = UserTransactionUtility.beginUserTransaction();

			tipo_file = fileXML.getTipo_file();
			// Controllo che il nome del file corrisponda con il nome nell'oggetto filename
			// dell'xml
			if (!func.checkFileCA(sNomeFileSelezionato, fileXML)) {
				// The discard is committed rather than rolled back, so the rejection stays
				// recorded. Code 3 is also used for the recipient check below, and 7 for the
				// donating check.
				RequestManagerPorting.scartaRichiestaCA(sNomeFileSelezionato, 3, tipo_file);
				UserTransactionUtility.endUserTransaction(tx, true);
				return "Nome file XML non corrisponde al contenuto dell'oggetto FileName";
			}

			// Check per controllare che gli operatori che inviano le richieste CA siano i
			// recipient
			if (!func.checkRecipientPorting(fileXML)) {
				RequestManagerPorting.scartaRichiestaCA(sNomeFileSelezionato, 3, tipo_file);
				UserTransactionUtility.endUserTransaction(tx, true);
				return "Nome file XML non corrisponde al contenuto dell'oggetto FileName";
			}
			// Controllo del donating
			if (!func.checkDonatingPorting(fileXML)) {
				RequestManagerPorting.scartaRichiestaCA(sNomeFileSelezionato, 7, tipo_file);
				UserTransactionUtility.endUserTransaction(tx, true);
				return "Il donating delle richieste non è valido";
			}

			// A non-null date means the file was received before, so a repetition is stored
			// against that date instead of acquiring it again.
			Date dData = func.checkPresenzaFile(fileXML);
			if (dData != null) {
				RequestManagerPorting.insertRipetizioniCA(sNomeFileSelezionato, dData, tipo_file);

				UserTransactionUtility.endUserTransaction(tx, true);
				return "Il file è già presente";
			} else {
				// The acquisition's own result text is what the caller receives.
				sEsito = RequestManagerPorting.acquisizioneRichiesteCA(fileXML);
				UserTransactionUtility.endUserTransaction(tx, true);
			}

		} catch (Exception e) {
			log.error(e, e.toString() + sNomeFileSelezionato);
			rollback(tx);
			return "Si è verificato un errore generico";
		}

		return sEsito;
	}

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
	 * Ends the transaction without commit; null means the begin call failed. Any error while
	 * ending is printed and swallowed, so the caller's return still happens.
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
