/*
 * Exchanges HomeZone records with a consumer system in two directions, tracking each record
 * through a DA_SCODARE flag: 1 means pending, 0 means processed and 3 means refused because of a
 * time window. Inbound flows are validated by a formatter, stored in HZ_CRMC_IN or the rejects
 * table, and their unique id is queued. The later dequeue calls processaRichiestaHZ, which
 * advances the request to acquired. Outbound, notificaVariazioneStatoHZImpl stores an HZCrmcOut
 * row and queues it, and processaNotificaHZ later formats it and sends it over Infobus. Queue
 * insertion and the formatters are hooks that throw UnsupportedOperationException here.
 */
package mnp.systemcontroller.sistemiconsumer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.transaction.UserTransaction;

import mnp.bo.homezone.RichiestaHZCessazioneOloBO;
import mnp.crontab.command.ActionLogMapping;
import mnp.crontab.utility.SecurityLogger;
import mnp.database.UserTransactionUtility;
import mnp.database.dao.HZCrmcDAO;
import mnp.database.dao.RichiestaHZDAO;
import mnp.database.hb.dto.homezone.HzGestRichCessOlo;
import mnp.exception.infobus.IBSendException;
import mnp.manager.homezone.RequestManagerHZ;
import mnp.objects.NotificationMessage;
import mnp.objects.UniqueIdNotificationMessage;
import mnp.objects.dao.RichiestaHZ;
import mnp.objects.dao.sistemiConsumer.AttivazioneConsumer;
import mnp.objects.dao.sistemiConsumer.HZCrmcIn;
import mnp.objects.dao.sistemiConsumer.HZCrmcOut;
import mnp.objects.dao.sistemiConsumer.HZCrmcScartiIn;
import mnp.objects.infobus.IBFlowInWrapper;
import mnp.proxy.ToWTC.InfobusHandler;
import mnp.proxy.ToWTC.InfobusHandlerException;
import mnp.systemcontroller.SystemController;
import mnp.systemcontroller.formatcontroller.InputOnLineFormatter;
import mnp.systemcontroller.formatcontroller.OutputOnLineFormatter;
import mnp.utility.Func;
import mnp.utility.HZMap;

import tim.infobus.data.IBData;

public abstract class CRMCController extends SystemController implements SistemaConsumerIF {
	/**
	 * Not assigned in this class; the acquisition, dequeue, notification and queue-recovery paths
	 * all dereference it, so it must be set before any of them runs.
	 */
	protected HZCrmcDAO hzCrmcDAO;
	/**
	 * Only notificaVariazioneStatoHZImpl uses it, to load the request for notification types other
	 * than 11 and 12.
	 */
	protected RichiestaHZDAO richiestaHZDAO;

	protected CRMCController() throws Exception{
	}	
	
	/**
	 * The public interface entry points throw UnsupportedOperationException; the work is done by
	 * the protected methods with the Impl suffix and the processing methods below.
	 */
	@Override
	public void acquisisciRichiestaRecipient(IBFlowInWrapper dto , String tipoRichiesta) throws Exception {
		throw new UnsupportedOperationException();
	}
	@Override
	public AttivazioneConsumer check_richiesta(IBData richiesta , String tipo_richiesta) throws Exception {
		throw new UnsupportedOperationException();
	}
	@Override
	public String inserisciCodaIn(String codice_errore, AttivazioneConsumer bean_msp) {
		throw new UnsupportedOperationException();
	}
	@Override
	public int acquisizioneRichiestaHZ(IBFlowInWrapper wrapper) throws Exception {
		throw new UnsupportedOperationException();
	}	
	
	/**
	 * Returns 1 when a valid flow has been stored and queued, and 2 when an invalid flow has been
	 * stored as a reject. Any other formatter result, and any storage or queue failure, ends in an
	 * exception rather than a return code.
	 */
	protected int  acquisizioneRichiestaHZImpl(IBFlowInWrapper wrapper) throws Exception {
		// The default of 2 is the value returned by the reject branch, which never reassigns it.
		int retCode 			= 2;
		int esitoFormat 		= -1;
		
		HZCrmcIn hzCrmcIn 			= null;
		HZCrmcScartiIn hzCrmcScartiIn 	= null;
		
		Long uniqueId 			= null;
		
		
		InputOnLineFormatter formatter = getHZInputOnLineFormatter();

		try {
			esitoFormat = formatter.checkAttivazione(wrapper.getTracciato());
			if ( esitoFormat == 1) {
				hzCrmcIn 						= (HZCrmcIn)formatter.getFormattedFlowInput();
				// Flag 1 marks the row as pending, which is the only value processaRichiestaHZ
				// acts on.
				hzCrmcIn.setDaScodare				(1);
				hzCrmcIn.setIdSystem				(wrapper.getIdSystem());
				hzCrmcIn.setIdReqInfobus			(wrapper.getTid());
				hzCrmcIn.setTipoServizio			(wrapper.getIdService());
			
				try {
					// The generated unique id is the only key carried by the queue message, so the
					// row must exist before inserisciCodaInHZ runs.
					uniqueId = hzCrmcDAO.insertCrmcIn(hzCrmcIn);
				}catch(Exception ex) {
					log.write("9999", "IMPOSSIBILE SALVARE NELLA TABELLA HZ_CRMC_IN"+ex.toString());
					// The subject is the prefix and number concatenated, which logIBAction renders
					// as "Utenza = ...".
					logIBAction(wrapper.getTid(), wrapper.getIdSystem(), hzCrmcIn.getPrefissoDN()+hzCrmcIn.getNumeroDN(), ActionLogMapping.RicezioneNotificaInfobus, false);
					throw ex;
				}			
			
				//inserisce nella coda IN
				try {
					inserisciCodaInHZ(uniqueId);
				}catch(Exception e) {
					log.write("9999", "IMPOSSIBILE INSERIRE NELLA CODA DI INGRESSO DEL SISTEMA " + getSystemName() + " " +e.toString());
					logIBAction(wrapper.getTid(), wrapper.getIdSystem(), hzCrmcIn.getPrefissoDN()+hzCrmcIn.getNumeroDN(), ActionLogMapping.RicezioneNotificaInfobus, false);
					throw e;
				}
				logIBAction(wrapper.getTid(), wrapper.getIdSystem(), hzCrmcIn.getPrefissoDN()+hzCrmcIn.getNumeroDN(), ActionLogMapping.RicezioneNotificaInfobus, true);
				retCode = 1;
			} else if (esitoFormat == 0) {
				hzCrmcScartiIn 					= (HZCrmcScartiIn)formatter.getRejectedFlowInput();
				hzCrmcScartiIn.setIdSystem			(wrapper.getIdSystem());
				hzCrmcScartiIn.setIdReqInfobus			(wrapper.getTid());
				hzCrmcScartiIn.setTipoServizio			(wrapper.getIdService());
				
				try {
					hzCrmcDAO.insertCrmcScartiIn(hzCrmcScartiIn);
				}catch(Exception ex) {
					log.write("9999","IMPOSSIBILE SALVARE NELLA TABELLA HZ_CRMC_SCARTI_IN "+ex.toString());
					logIBAction(wrapper.getTid(), wrapper.getIdSystem(), hzCrmcScartiIn.getPrefissoDN()+hzCrmcScartiIn.getNumeroDN(), ActionLogMapping.RicezioneNotificaInfobus, false);
					throw ex;
				}
				
				log.write("9999","HOME ZONE - TRACCIATO XML PROVENIENTE DA "+getSystemName().toUpperCase()+" NON VALIDO - CODICE ERRORE: "+hzCrmcScartiIn.getCodiceErrore());
				log.write("9999","RECORD SCARTATO : "+Func.getFieldDescription(hzCrmcScartiIn));
				// The reject is still logged as a successful reception, because the flow was
				// received and recorded, and the method returns 2 without throwing.
				logIBAction(wrapper.getTid(), wrapper.getIdSystem(), hzCrmcScartiIn.getPrefissoDN()+hzCrmcScartiIn.getNumeroDN(), ActionLogMapping.RicezioneNotificaInfobus, true);
			} else {
				// A formatter result other than 1 or 0 has no record to describe, so the subject
				// is null.
				logIBAction(wrapper.getTid(), wrapper.getIdSystem(), null, ActionLogMapping.RicezioneNotificaInfobus, false);
				throw new Exception();
			}
		} catch (Exception ex) {
			System.out.println("Errore durante l'elaborazione della richiesta");
			ex.printStackTrace();
			logIBAction(wrapper.getTid(), wrapper.getIdSystem(), null, ActionLogMapping.RicezioneNotificaInfobus, false);
			throw ex;
		}
		return retCode;		
	}



	/**
	 * Handles a dequeued inbound message by its unique id. The message must be a
	 * UniqueIdNotificationMessage, or the cast throws ClassCastException.
	 */
	protected void processaRichiestaHZ(NotificationMessage messaggio, boolean scodaXFinestreTemporali) throws Exception 
	{
		Long uniqueId	= null;
		HZCrmcIn hzCrmcIn	= null;
		int daScodare;
		
		UniqueIdNotificationMessage uidMessage = (UniqueIdNotificationMessage) messaggio;
		uniqueId = new Long(uidMessage.getUnique_id());
		log.write("9999","uniqueId = " + uniqueId);
		
		//Recupera il record dalla tabella HZ_CRMC_IN con lo uniqueId
		try {
			hzCrmcIn = hzCrmcDAO.loadHZCrmcInByUniqueId(uniqueId);
			daScodare = hzCrmcIn.getDaScodare();
		}catch (Exception e) {
			// Load failures are logged with code 0006 and the table name, then rethrown.
			log.write("0006", "HZ_CRMC_IN");
			throw e;
		}
		
		// Processa in base al valore del campo DA_SCODARE:
		// 0 (Processata), 3 (Da scodare rifiutata per finestra temporale) -> scrive un log ed esce
		// 1 (Da scodare) -> se scodata per finestra temporale la marca come rifiutata (3), altrimenti la acquisisce
		// altro valore (Anomalia) -> eccezione
		switch(daScodare){
			// Already processed (0) or time-window refused (3) rows are only logged, so a
			// duplicate dequeue of the same id has no effect.
			case 0:
			case 3:
				log.write("0078", hzCrmcIn.getIdReqInfobus());
				break;
			case 1:
				if (scodaXFinestreTemporali){
					// During a time-window dequeue the row is set to 3 without acquiring it;
					// manageQueueHZIn with operation 1 later resets such rows to 1 and requeues
					// them.
					hzCrmcDAO.updateDaScodareInByUniqueID(uniqueId, 3);
				}else{
					try {
						// The flag is cleared first, then the request is advanced to acquired, and
						// the returned request id is written back onto the same IN row to link the
						// two.
						hzCrmcDAO.updateDaScodareInByUniqueID(uniqueId, 0);
						Long idRichiesta = RequestManagerHZ.avanzaStatoInAcquisita(hzCrmcIn,log);
						hzCrmcDAO.updateIdRichiestaByUniqueId(idRichiesta, hzCrmcIn.getUniqueId());				
					}catch (Exception ex){
						throw ex;
					}
				}
				break;
			default:
				throw new Exception("Richiesta da acquisire da " + getSystemName() + " con idreq_infobus " + hzCrmcIn.getIdReqInfobus() + " non esistente sul DB");	
		}
	}
	
	/**
	 * Builds the XML flow and sends it through a new InfobusHandler. Each outcome is logged: code
	 * 0012 on success, 0014 for IBSendException and 0010 for InfobusHandlerException. Both
	 * exception types are rethrown. The action-log subject calls toString on the request id, so
	 * that id must not be null.
	 */
	protected void inviaNotificaHZ(HZCrmcOut hzCrmcOut) throws Exception
	{
		String tracciato = creaTracciatoHZDaNotificare(hzCrmcOut);
		
		try {
			InfobusHandler handler = new InfobusHandler();
			handler.notificaHZ(tracciato, hzCrmcOut.getTipoServizio(), hzCrmcOut.getIdReqInfobus());
			logIBAction(hzCrmcOut.getIdReqInfobus(), getSystemName().toUpperCase(), hzCrmcOut.getIdRichiesta().toString(), ActionLogMapping.InvioNotificaInfobus, true);
			log.write("0012","SISTEMA DESTINATARIO: " + getSystemName().toUpperCase());
		} catch (IBSendException ibse) {
			log.write("0014","SISTEMA DESTINATARIO: " + getSystemName().toUpperCase());
			logIBAction(hzCrmcOut.getIdReqInfobus(), getSystemName().toUpperCase(), hzCrmcOut.getIdRichiesta().toString(), ActionLogMapping.InvioNotificaInfobus, false);
			throw ibse;
		} catch (InfobusHandlerException e) {
			log.write("0010","SISTEMA DESTINATARIO: " + getSystemName().toUpperCase());
			logIBAction(hzCrmcOut.getIdReqInfobus(), getSystemName().toUpperCase(), hzCrmcOut.getIdRichiesta().toString(), ActionLogMapping.InvioNotificaInfobus, false);
			throw e;
		}
	}
	
	/**
	 * Mirrors processaRichiestaHZ for HZ_CRMC_OUT rows. The message must carry the out-row unique
	 * id, and only rows with flag 1 are sent.
	 */
	protected void processaNotificaHZ(NotificationMessage messaggio, boolean scodaXFinestreTemporali) throws Exception 
	{
		HZCrmcOut hzCrmcOut	= null;
		Long uniqueId	= null;
		int daScodare;
		
		UniqueIdNotificationMessage uidMessage = (UniqueIdNotificationMessage) messaggio;
		uniqueId = new Long(uidMessage.getUnique_id());
		log.write("9999","UNIQUEID = " + uniqueId.toString());
		
		//Recupera il record dalla tabella HZ_CRMC_OUT con lo uniqueId
		try {
			hzCrmcOut = hzCrmcDAO.loadHZCrmcOutByUniqueId(uniqueId);
			daScodare = hzCrmcOut.getDaScodare();
		}catch (Exception e) {
			log.write("0006", "HZ_CRMC_OUT");
			throw e;
		}
		
		//Processa in base al valore del campo DA_SCODARE
		// 0 (Processata), 3 (Da scodare rifiutata per finestra temporale) --> scrive un log ed esce
		// 1 (Da scodare) --> processa la notifica (aggiorna il valore di DA_SCODARE a 0)
		// altro valore (Anomalia) --> eccezione
		
		switch(daScodare){
			case 0:
			case 3:
				log.write("0078", hzCrmcOut.getIdRichiesta().toString());
				break;
			case 1:
				if (scodaXFinestreTemporali){
					// Sets flag 3 without sending; manageQueueHZOut with operation 1 can requeue
					// the row later.
					hzCrmcDAO.updateDaScodareOutByUniqueID(uniqueId, 3);
				}else{
					//Aggiorna il campo DA_SCODARE a 0
					hzCrmcDAO.updateDaScodareOutByUniqueID(uniqueId, 0);
					// For event codes "20" and "21", the cessation request is moved to ESPLETATA
					// before the notification is sent. The flag is already 0 at that point.
					if ("20".equals(hzCrmcOut.getCodiceEvento()) || "21".equals(hzCrmcOut.getCodiceEvento())){
						// avanza lo stato della richiesta di cessazione a "ESPLETATA"
						RichiestaHZCessazioneOloBO cessOlo = new RichiestaHZCessazioneOloBO(hzCrmcOut.getIdRichiesta());
						cessOlo.avanzaStatoInEspletata(log, null);
					}
					inviaNotificaHZ(hzCrmcOut);
				}
				break;
			default:
				throw new Exception("Richiesta da notificare a " + getSystemControllerProvider() + " " + hzCrmcOut.getIdRichiesta() + " non esistente sul DB");
		}		
	}
	
	/**
	 * Delegates serialisation to the subclass formatter and logs the resulting XML before
	 * returning it.
	 */
	protected String creaTracciatoHZDaNotificare(HZCrmcOut hzCrmcOut) throws Exception
	{
		String tracciato_xml = null;
		
		OutputOnLineFormatter outFormatter = getHZOutputOnLineFormatter();
		
		tracciato_xml = outFormatter.createFlow(hzCrmcOut);		
		log.write("9999","CREATO TRACCIATO XML :["+ tracciato_xml +"]");
		
		return tracciato_xml;
	}

	@Override
	public void notificaVariazioneStatoHZ(Long idRichiesta, int tipoNotifica) throws Exception {
		throw new UnsupportedOperationException();
	}
	/**
	 * Builds the outbound row for a request state change, stores it and queues its unique id. For
	 * example, tipoNotifica 11 or 12 reads the cessation data through RichiestaHZCessazioneOloBO,
	 * while 5 loads a RichiestaHZ. Any failure is logged with code 0040 and the request id, then
	 * rethrown.
	 */
	protected void notificaVariazioneStatoHZImpl(Long idRichiesta, int tipoNotifica) throws Exception 
	{
		RichiestaHZ richiestaHZ = null;
		HZCrmcOut hzCrmcOut = null;
		Long uniqueId =null;
		
		try{
			if (11 == tipoNotifica ||
				12 == tipoNotifica){
				
				hzCrmcOut = createHzCrmcOut((new RichiestaHZCessazioneOloBO(idRichiesta)).getDTO(), tipoNotifica);			
			}else{
				richiestaHZ = richiestaHZDAO.loadRequestById(idRichiesta);
				hzCrmcOut = createHZCrmcOut(richiestaHZ, tipoNotifica);			
			}
			try {
				uniqueId = hzCrmcDAO.insertCrmcOut(hzCrmcOut);
			}catch (Exception e) {
				log.write("0006", "HZ_CRMC_OUT");
				throw e;
			}
			// Queueing happens only after the insert succeeds, because it needs the generated
			// unique id.
			inserisciCodaOutHZ(uniqueId);
		}catch (Exception e) {
			log.write("9999", e.toString());
			log.write("0040", idRichiesta.toString());
			throw e;
		}
	}
	
	/**
	 * Subclass hooks: both queue insertions and both formatters must be overridden, or
	 * acquisition, recovery and sending throw UnsupportedOperationException.
	 */
	protected void inserisciCodaInHZ(Long uniqueId) throws Exception{
		throw new UnsupportedOperationException();
	}
	
	protected void inserisciCodaOutHZ(Long uniqueId) throws Exception{
		throw new UnsupportedOperationException();
	}
	
	protected InputOnLineFormatter  getHZInputOnLineFormatter() {
		throw new UnsupportedOperationException();
	}
	
	protected OutputOnLineFormatter  getHZOutputOnLineFormatter() {
		throw new UnsupportedOperationException();
	}
	
	/**
	 * Copies the request fields onto a new out row. The event code and outcome are derived from
	 * tipoNotifica through HZMap, and the service type from tipoNotifica together with the sending
	 * system. Flag 1 makes the row eligible for processaNotificaHZ.
	 */
	protected HZCrmcOut createHZCrmcOut(RichiestaHZ richiestaHZ, int tipoNotifica) throws Exception
	{
		HZCrmcOut hzCrmcOut = new HZCrmcOut();
		
		hzCrmcOut.setDirectoryNumber(richiestaHZ.getDirectoryNumber());			
		hzCrmcOut.setDac(richiestaHZ.getDacCalc());
		hzCrmcOut.setIdRichiesta(richiestaHZ.getIdRichiesta());
		hzCrmcOut.setSubsys(richiestaHZ.getSubsys());
		hzCrmcOut.setCodiceEvento(HZMap.getCodiceEventoByTipoNotifica(tipoNotifica));
		hzCrmcOut.setEsito(HZMap.getEsitoByTipoNotifica(tipoNotifica));
		hzCrmcOut.setTipoServizio(HZMap.getTipoServizioByTipoNotificaAndSistemaMittente(tipoNotifica, richiestaHZ.getSistemaMittente()));
		hzCrmcOut.setCausaleRifiuto(richiestaHZ.getCausaleRifiuto());	
		hzCrmcOut.setIdReqInfobus(richiestaHZ.getIdReqInfobus());
		hzCrmcOut.setDaScodare(1);
		return hzCrmcOut;
	}
	
	/**
	 * Variant for cessation notifications. It fixes the subsystem to "DBC" and the outcome to 0,
	 * sets the MSISDN, and takes the service type from the mobile user type. It leaves DAC,
	 * rejection cause and Infobus request id unset.
	 */
	private HZCrmcOut createHzCrmcOut(HzGestRichCessOlo vo, int tipoNotifica) throws Exception{

		HZCrmcOut hzCrmcOut = new HZCrmcOut();
		
		hzCrmcOut.setDirectoryNumber(vo.getDirectoryNumber());			
		hzCrmcOut.setMsisdn(vo.getMsisdn());		
		hzCrmcOut.setIdRichiesta(vo.getIdRichiesta());
		hzCrmcOut.setSubsys("DBC");
		hzCrmcOut.setCodiceEvento(HZMap.getCodiceEventoByTipoNotifica(tipoNotifica));
		hzCrmcOut.setEsito(0);
		hzCrmcOut.setTipoServizio(HZMap.getTipoServizioByTipologiaUtenza(vo.getTipologiaUtenzaMobile()));
		hzCrmcOut.setDaScodare(1);
		return hzCrmcOut;		
	}
		
	/**
	 * Requeues HZ_CRMC_IN rows. Operation 1 (forcing) selects rows with flag 3 and resets them to
	 * 1 before queueing. Operation 2 (queueing) selects rows already at 1.
	 */
	protected void manageQueueHZIn(int tipoOperazione) throws Exception{ 
		UserTransaction uTX	                = null;
		List hzCrmcInList 							= null;
		HZCrmcIn hzCrmcIn								= null;
		Iterator iter									= null;
		int daScodare 									= -1;
		
		//tipoOperazione: 1 forzatura / 2 accodamento
		if (tipoOperazione == 1){
			daScodare = 3;
		}else if (tipoOperazione == 2){
			daScodare = 1;
		}
		
		hzCrmcInList = hzCrmcDAO.loadCrmcInByDaScodare(daScodare);
		
		// A null list returns at once; an empty list prints a count of 0 and the loop does
		// nothing.
		if (hzCrmcInList == null){
			System.out.println("Non ci sono record da recuperare in " + hzCrmcDAO.getCrmcTableIn());
			return;
		}else{
			System.out.println("num. record da recuperare in " + hzCrmcDAO.getCrmcTableIn() + ":" + hzCrmcInList.size());
		}
		
		iter = hzCrmcInList.iterator();
		while(iter.hasNext())
		{
			hzCrmcIn = (HZCrmcIn)iter.next();
		
			try
			{
       			// Each record gets its own transaction, so the flag reset and the queue insertion
       			// commit or roll back together.
       			uTX  = UserTransactionUtility.beginUserTransaction();
			
				System.out.println("Processo UNIQUE_ID :[" + hzCrmcIn.getUniqueId() + "]");
				if (tipoOperazione == 1){
					//rende da scodare
					hzCrmcDAO.updateDaScodareInByUniqueID(hzCrmcIn.getUniqueId(), 1);
					}
				inserisciCodaInHZ(hzCrmcIn.getUniqueId());
				
				UserTransactionUtility.endUserTransaction(uTX, true);
				System.out.println("Fine processamento UNIQUE_ID :[" + hzCrmcIn.getUniqueId() + "]");
			}
			catch(Throwable ex) 
			{
				System.out.println("Errore nel trattamento del record con unique id :" + hzCrmcIn.getUniqueId());
				ex.printStackTrace();
				UserTransactionUtility.endUserTransaction(uTX, false);
			}
		}
		System.out.println("Fine record da recuperare in " + hzCrmcDAO.getCrmcTableIn());
	}	
	
	/**
	 * Same recovery as manageQueueHZIn, applied to HZ_CRMC_OUT rows and the out queue.
	 */
	protected void manageQueueHZOut(int tipoOperazione) throws Exception{ 
		UserTransaction uTX	                		= null;
		List hzCrmcOutList 								= null;
		HZCrmcOut hzCrmcOut								= null;
		Iterator iter									= null;
		int daScodare 									= -1;
		
		//tipoOperazione: 1 forzatura / 2 accodamento
		if (tipoOperazione == 1){
			daScodare = 3;
		}else if (tipoOperazione == 2){
			daScodare = 1;
		}
		
		hzCrmcOutList = hzCrmcDAO.loadCrmcOutByDaScodare(daScodare);
		
		if (hzCrmcOutList == null){
			System.out.println("Non ci sono record da recuperare in " + hzCrmcDAO.getCrmcTableOut());
			return;
		}else{
			System.out.println("num. record da recuperare in " + hzCrmcDAO.getCrmcTableOut() + ":" + hzCrmcOutList.size());
		}
		
		iter = hzCrmcOutList.iterator();
		while(iter.hasNext())
		{
			hzCrmcOut = (HZCrmcOut)iter.next();
		
			try
			{
       			uTX  = UserTransactionUtility.beginUserTransaction();
			
				System.out.println("Processo UNIQUE_ID :[" + hzCrmcOut.getUniqueId() + "]");
				if (tipoOperazione == 1){
					//rende da scodare
					hzCrmcDAO.updateDaScodareOutByUniqueID(hzCrmcOut.getUniqueId(), 1);
					}
				inserisciCodaOutHZ(hzCrmcOut.getUniqueId());
				
				UserTransactionUtility.endUserTransaction(uTX, true);
				System.out.println("Fine processamento UNIQUE_ID :[" + hzCrmcOut.getUniqueId() + "]");
			}
			catch(Throwable ex) 
			{
				System.out.println("Errore nel trattamento del record con unique id :" + hzCrmcOut.getUniqueId());
				ex.printStackTrace();
				UserTransactionUtility.endUserTransaction(uTX, false);
			}
		}
		System.out.println("Fine record da recuperare in " + hzCrmcDAO.getCrmcTableOut());
	}
	
	/**
	 * Sends a machine-to-machine security log entry with the TID and system as parameters. The
	 * subject is described as "Id Richiesta = " for sent notifications and "Utenza = " for
	 * received ones. For a null subject or any other action, the description stays null.
	 */
	protected void logIBAction (String TID, String sistema, String oggetto, int azione, boolean isOk){	
		String oggettoDesc 	= null;
		
		Map params = new HashMap();
		params.put("TID", TID);
		params.put("Sistema", sistema);
		
		if (oggetto !=null) {
			if (azione == ActionLogMapping.InvioNotificaInfobus){
				oggettoDesc = "Id Richiesta = " + oggetto;
				} 
			else if (azione == ActionLogMapping.RicezioneNotificaInfobus) {
				oggettoDesc = "Utenza = " + oggetto;
				}
		}
		
		SecurityLogger.logM2M(params, oggettoDesc, azione, isOk);		
	}			

}
