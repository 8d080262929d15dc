/*
 * Acquires a "presa in carico" XML file chosen in the GUI within one user transaction, following
 * the same steps as the porting acquisition but delegating to RequestManagerRec. The checks run in
 * order: file name, notification code through Func.checkNotifica, and earlier presence of the
 * file. The first failure records a discard or a repetition, commits and returns a message. Errors
 * roll back and return a generic text, so although getPresaInCarico declares Exception, its body
 * does not throw it.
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

public class Gestore_PresaInCarico implements ErrorCodesCA,Loggable {

	private String _userID;
	
	private ProcessLogger log;
	
	/**
	 * Keeps the user id for getLogInfo; a logger failure is printed and rethrown unchanged.
	 */
	public Gestore_PresaInCarico(String userID) throws Exception{
		_userID=userID;
		try{
			log=new ProcessLogger(this);
		}catch(Exception e){
			e.printStackTrace();
			System.out.println("Errore nella creazione del ProcessLogger");
			throw e;
		}
	}
	
	public String getPresaInCarico(FileXML fileXML,String sNomeFileSelezionato) throws Exception {

		Func 	func 	= new Func();
		String 	sEsito 	= "";
		UserTransaction tx  = null; 
		int tipo_file = -1;

		try {
			
			tx = UserTransactionUtility.beginUserTransaction();
			
			tipo_file=fileXML.getTipo_file();
			// Controllo che il nome del file corrisponda con il nome nell'oggetto filename dell'xml
	       	if(!func.checkFileCA(sNomeFileSelezionato, fileXML)) {
				RequestManagerRec.scartaRichiestaCA(sNomeFileSelezionato, 3, tipo_file);
				UserTransactionUtility.endUserTransaction(tx,true);
				return "Nome file XML non corrisponde al contenuto dell'oggetto FileName";
			}
	       	
	       	// Check sulla notifica contenuta nel file xml
	       	String sTipoFile = String.valueOf(tipo_file);
	       	String sCheckNot  = func.checkNotifica(fileXML,sTipoFile);
	       	if(!sCheckNot.equalsIgnoreCase("OK")) {
				RequestManagerRec.scartaRichiestaCA(sNomeFileSelezionato, 8, tipo_file);
				UserTransactionUtility.endUserTransaction(tx,true);
				return "Codice richiesta notifica non corrispondente";
	       	}
	       	
	       	// A non-null date marks a file already received; it is stored as a repetition with
	       	// that date and not acquired again.
	       	Date dData = func.checkPresenzaFile(fileXML);
	       	if(dData!=null){
	       		RequestManagerRec.insertRipetizioniCA(sNomeFileSelezionato, dData, tipo_file);
	       		UserTransactionUtility.endUserTransaction(tx,true);
	       		return "Il file è già presente";
	       	}else{
		        sEsito = RequestManagerRec.acquisizioneRichiesteCA(fileXML);
		        UserTransactionUtility.endUserTransaction(tx,true);
	       	}
			
		}catch (Exception e) {
			log.error(e, e.toString());
			rollback(tx);
			return "Si è verificato un errore generico";
		}

        return sEsito; 
	}
	
	public LogInfo getLogInfo() throws Exception{
		LogInfo logInfo=new LogInfo();
		logInfo.setProcess("GUI_" + _userID);
		logInfo.setLogPath(Resources.getLogPath());
		logInfo.setTypeInfo(Resources.getTypeInfo());
		logInfo.setTypeDebug(Resources.getTypeDebug());
		logInfo.setTypeError(Resources.getTypeError());
		return logInfo;
	}
	
	/**
	 * Rolls back only if a transaction was begun. Failures while doing so are printed and
	 * swallowed, so the generic message is still returned.
	 */
	public void rollback(UserTransaction utx) {
		try{
		if(utx!=null)
			UserTransactionUtility.endUserTransaction(utx,false);
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
}
