/*
 * Validates one received XML request file inside a user transaction, then rejects it, records it
 * as a repeat, or passes it to RequestManagerRec for acquisition. getValidazione checks in order:
 * file name against content, notification code against file type, then prior receipt. The first
 * failing check closes the transaction with true and returns a message. Any exception rolls back
 * and returns a generic message.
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

public class Gestore_Validazione implements ErrorCodesCA, Loggable {
	protected ProcessLogger log;
	private String _userID;

	public Gestore_Validazione(String userID) throws Exception {
			
		// _userID is set before the logger is built so that getLogInfo already has a value for the
		// process name.
		_userID = userID;

		try { 
			log = new ProcessLogger(this);		
		} catch(Exception e) {			
			e.printStackTrace();
			System.out.println("Errore nella creazione del ProcessLogger");
			throw e;
		}

	}

	public String getValidazione(FileXML fileXML, String sNomeFileSelezionato ) throws Exception
	{
	    Func func = new Func();
	    String sEsito = "";
	
		Date dData;
	    UserTransaction tx = null;
	    
	    // Stays -1 only if getTipo_file throws.
	    int tipo_file = -1;
	    try
	    {
	        // Transazione applicativa
	        tx = UserTransactionUtility.beginUserTransaction();
	
	
	        tipo_file = fileXML.getTipo_file(); 
	
			// 1. Controllo corrispondentza tra nome del file xml e contenuto dell'oggetto
	        if (!Func.checkFileCA(sNomeFileSelezionato,fileXML))
	        {	
	            // The rejection is recorded before the transaction closes; 3 here and 8 below mark
	            // the two reasons.
	            RequestManagerRec.scartaRichiestaCA(sNomeFileSelezionato,3,tipo_file);
	            log.error("Nome file XML non corrisponde al contenuto dell'oggetto FileName");
	            UserTransactionUtility.endUserTransaction(tx, true);
	            return "Nome file XML non corrisponde al contenuto dell'oggetto FileName";
	        }
  
	        // Controllo del codice richiesta notifica rispetto al tipo file
	        String sTipoFile = String.valueOf(tipo_file);
	        String sCheckNot = func.checkNotifica(fileXML,sTipoFile);
	        // Any result other than "OK", ignoring case, rejects the file; a null result throws
	        // and takes the generic-error path.
	        if ( !sCheckNot.equalsIgnoreCase("OK") )
			{
	            RequestManagerRec.scartaRichiestaCA(sNomeFileSelezionato,8,tipo_file);
				UserTransactionUtility.endUserTransaction(tx, true);
				return "Codice richiesta notifica non corrispondente";
    		}
    
			// 5. Si controlla che il file non sia stato già inviato correttamente
			dData = func.checkPresenzaFile(fileXML);
			// A non-null date means the file was already received, so a repetition with that date
			// is stored instead of a rejection.
			if (dData != null)					
			{
				RequestManagerRec.insertRipetizioniCA(sNomeFileSelezionato,dData,tipo_file);
				log.error("Il file è già presente");
				UserTransactionUtility.endUserTransaction(tx, true);
				return "Il file è già presente";
			}
				sEsito = RequestManagerRec.acquisizioneRichiesteCA(fileXML);
	        
	        UserTransactionUtility.endUserTransaction(tx, true);
	    } catch(Exception e) {
	        log.error(e,e.toString());
	        // rollback skips a null tx, as when beginUserTransaction itself threw.
	        rollback(tx);
	        return "Si è verificato un errore generico";
	    } 
	    return	sEsito;
	}

   /**
	* Returns the LogInfo for the process
	*/
	public LogInfo getLogInfo() throws Exception
	{
		LogInfo logInfo = new LogInfo();
		// For user id "abc" the process name is "GUI_abc".
		logInfo.setProcess("GUI_" + _userID);
		logInfo.setLogPath(Resources.getLogPath());
		logInfo.setTypeInfo(Resources.getTypeInfo());
		logInfo.setTypeDebug(Resources.getTypeDebug());
		logInfo.setTypeError(Resources.getTypeError());
		return logInfo;
		
	}
	
	/** Controlla e poi annulla la transazione.
	 *
	 * @param utx
	 */
	public void rollback(UserTransaction utx) 
	{
		try { 
			// Controllo che la transazione sia aperta
			if (utx!=null)			
				UserTransactionUtility.endUserTransaction(utx, false);
		} catch(Exception ex) {
			// Rollback failures are only printed, so the caller still gets the generic message.
			ex.printStackTrace();
		}
	}

}
