/*
 * Handles GUI-driven work for a user on incoming XML files and outgoing MnpGispAttOut rows.
 * getAttivazione validates a selected file inside one user transaction. It then records a
 * rejection, records a repetition, or hands the file to RequestManagerDon acquisition, and returns
 * a message for display. insertSimulazioneMnpGispCessOut builds an MnpGispAttOut from a bean and
 * upserts it by tid, and unless the process type is "2" it queues a notification for it. Both
 * methods commit on their normal paths and end the transaction without commit on a caught
 * exception. They report that outcome through the returned string or boolean. The logger built in
 * the constructor logs under a process name built from the user ID.
 */
package mnp.manager.ui;

import java.util.Date;
import java.util.List;

import javax.transaction.UserTransaction;

import mnp.database.UserTransactionUtility;
import mnp.database.hb.dao.MnpGispAttOutDAO;
import mnp.database.hb.dto.MnpGispAttOut;
import mnp.jms.MessageHandler;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.manager.RequestManagerDon;
import mnp.manager.RequestManagerRec;
import mnp.objects.ErrorCodesCA;
import mnp.objects.LogInfo;
import mnp.objects.NotificationMessage;
import mnp.objects.UniqueIdNotificationMessage;
import mnp.objects.ui.InvioAttivazioneGispBean;
import mnp.utility.DateUtils;
import mnp.utility.Func;
import mnp.utility.Resources;
import mnp.xml.parser.FileXML;

public class Gestore_Attivazione implements ErrorCodesCA, Loggable {
	
	private String _userID;
	private ProcessLogger log;
	/**
	 * Fixed time of day put on the date from getDataEspl before it is stored by
	 * insertSimulazioneMnpGispCessOut.
	 */
	private static final String ORA_CESSAZIONE="07:00:00";
	
	private UserTransactionUtility trans;
	/**
	 * Holds the transaction of the latest insertSimulazioneMnpGispCessOut call, so calls made at
	 * the same time on one instance share this field.
	 */
	private UserTransaction utx;
	
	/**
	 * _userID is set before the ProcessLogger receives this instance, so it is in place for
	 * getLogInfo; a logger failure is printed and rethrown, so no instance exists without a
	 * logger.
	 */
	public Gestore_Attivazione(String userID) throws Exception {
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
	 * Checks run in a fixed order, and each failing check commits so the row it wrote is kept. A
	 * filename that does not match the content rejects with code 3. A notification check other
	 * than "OK" (case ignored) rejects with code 8. A non-null date from checkPresenzaFile records
	 * a repetition. Only a file passing all three reaches acquisition, and since the presence
	 * check is last, a rejected file is never also recorded as a repetition.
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
			// A null result here throws on equalsIgnoreCase and ends in the generic error path
			// below.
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
			this.log.error(e, e.toString()+ sNomeFileSelezionato);
			
			this.rollback(tx);
			return "Si è verificato un errore generico";
		}
		
	}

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
	 * Ends the transaction with false; a null transaction, as when begin failed, is skipped, and
	 * any failure is only printed so the caller can still return its message.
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
	/**
	 * Beginning the transaction is outside the try, so a failure there reaches the caller. After
	 * that, any exception ends the transaction without commit and yields false. This includes a
	 * null tipoProcesso and an empty getInterna value, whose charAt(0) throws.
	 */
	public boolean insertSimulazioneMnpGispCessOut(InvioAttivazioneGispBean invioAttivazioneGispBean, String tipoProcesso) throws NumberFormatException, Exception {

		boolean retCode = false;
		
		log.info("insertSimulazioneMnpGispCessOut()");
		
		utx = UserTransactionUtility.beginUserTransaction();
		log.info("UTX : "+utx.getStatus());
		
		
		try {
			
			MnpGispAttOutDAO mnpGispAttOutDAO = new MnpGispAttOutDAO();
			MnpGispAttOut mnpGispAttOut = new MnpGispAttOut();
			
			NotificationMessage msg = null;

			// A non-null date keeps its day, month and year, but its time is replaced. It is
			// formatted as dd-MMM-yyyy, ORA_CESSAZIONE is appended, and the result is parsed back,
			// so any input time becomes 07:00:00.
			if (invioAttivazioneGispBean.getDataEspl()==null){
				mnpGispAttOut.setDataEspl(null);
				}
			else{
				String dataEspletamento = DateUtils.toString(invioAttivazioneGispBean.getDataEspl(), "dd-MMM-yyyy")+" "+ORA_CESSAZIONE;
				mnpGispAttOut.setDataEspl(DateUtils.toDate(dataEspletamento, "dd-MMM-yyyy HH:mm:ss"));
			}
			
			mnpGispAttOut.setCas(invioAttivazioneGispBean.getCas());
			// tipoProcesso "2": da processare subito, altrimenti da scodare
			if (tipoProcesso.equals("2")){
				mnpGispAttOut.setDaScodare(new Long(0));
				mnpGispAttOut.setDaProcessare(new Long(1));
			}
			else{
			mnpGispAttOut.setDaProcessare(new Long(0));
			mnpGispAttOut.setDaScodare(new Long(1));
			}
			mnpGispAttOut.setDataInvio(new Date());
			mnpGispAttOut.setDataRichiestaInvio(new Date());
			// Rows written by this method are always flagged "Y", as Gestore_InvioCessazioneGisp
			// does for MnpGispCessOut rows.
			mnpGispAttOut.setForzaturaGui("Y");
			mnpGispAttOut.setImsi(invioAttivazioneGispBean.getImsi());
			mnpGispAttOut.setInterna(invioAttivazioneGispBean.getInterna().charAt(0));
			mnpGispAttOut.setNomeRichiesta(invioAttivazioneGispBean.getNomeRichiesta());
			mnpGispAttOut.setNumTel(invioAttivazioneGispBean.getNumTel());
			mnpGispAttOut.setProfilo(invioAttivazioneGispBean.getProfilo());
			mnpGispAttOut.setTid(invioAttivazioneGispBean.getTid());
					
			// Upsert by tid: if rows with this tid exist, the first one's uniqueId is copied onto
			// the new object so merge overwrites that row with the new values. Otherwise a new row
			// is saved. Any further matches are left untouched.
			List lstGispAttOut = mnpGispAttOutDAO.findByProperty("tid", mnpGispAttOut.getTid());
			if (lstGispAttOut!=null && !lstGispAttOut.isEmpty()){
				MnpGispAttOut mnpGispattOutTrov = (MnpGispAttOut)lstGispAttOut.get(0);
				mnpGispAttOut.setUniqueId(mnpGispattOutTrov.getUniqueId());
				mnpGispAttOutDAO.merge(mnpGispAttOut);
			}else{
				mnpGispAttOutDAO.save(mnpGispAttOut);
			}
					
			// Only process types other than "2" queue a message, with event 4, system provider 90
			// and process type "W". The queue insert runs before the commit, so if it throws, the
			// transaction ends without commit and false is returned.
			if (!tipoProcesso.equals("2")){
				msg = creaUniqueIdNotificationMessage(mnpGispAttOut.getUniqueId(),
						4,
						90,
						"W");
				inserisciNotificaInCoda(msg);
				log.write("9999", "MESSAGGIO DA NOTIFICARE INSERITO NELLA CODA MessageQueueGispOut - UNIQUE_ID:"+mnpGispAttOut.getUniqueId());
			}
				
			log.write("0091", "ID RICHIESTA:"+mnpGispAttOut.getTid());
			log.write("0095", "MNP_GISP_ATT_OUT - UNIQUE_ID:"+mnpGispAttOut.getUniqueId());
			
			UserTransactionUtility.endUserTransaction(utx,true);
			
			
			retCode = true;
			
		}catch(Exception t) {
			System.out.println("ANDATO IN ERRORE");
			if (utx!=null){
				UserTransactionUtility.endUserTransaction(utx,false);
			}
			log.error("Gestore_Attivazione.insertSimulazioneMnpGispCessOut() - errore controllare i logs!");
			t.printStackTrace();
			
			retCode = false;			
		}
		
		return retCode;
	}
	/**
	 * The numeric event becomes the notification type string and the id becomes a string too, so a
	 * null uniqueId throws NullPointerException here.
	 */
	protected NotificationMessage creaUniqueIdNotificationMessage(Long uniqueId, int event, int systemProvider, String processType){

		UniqueIdNotificationMessage message = new UniqueIdNotificationMessage();
		message.setUnique_id(uniqueId.toString());
		message.setNotificationType(String.valueOf(event));
		message.setSystemProvider(systemProvider);
		message.setProcessType(processType);
		return message;
	}

	/**
	 * Uses the shared MessageHandler instance; exceptions are not caught here and reach the
	 * caller's handler.
	 */
	protected void inserisciNotificaInCoda(NotificationMessage messaggio) throws Exception{	
		MessageHandler messageH = null;	
		
			messageH = MessageHandler.getInstance();
			messageH.insertQueue(messaggio);
		}
	
	
}
