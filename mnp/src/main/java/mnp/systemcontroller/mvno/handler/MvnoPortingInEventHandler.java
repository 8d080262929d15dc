package mnp.systemcontroller.mvno.handler;

import java.util.Iterator;
import java.util.List;

import javax.transaction.UserTransaction;

import mnp.bo.recipient.RichiestaRecipientBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.crontab.command.ActionLogMapping;
import mnp.database.AnagOperatori;
import mnp.database.UserTransactionUtility;
import mnp.database.hb.dao.MnpMvnoPortingInDAO;
import mnp.database.hb.dao.MnpMvnoScartoPortingInDAO;
import mnp.database.hb.dto.MnpMvnoPortingIn;
import mnp.database.hb.dto.MnpMvnoScartoPortingIn;
import mnp.exception.RequestAnnullatedException;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.log.ProcessLogger;
import mnp.objects.NotificationMessage;
import mnp.objects.UniqueIdNotificationMessage;
import mnp.objects.infobus.IBFlowInWrapper;
import mnp.systemcontroller.eventhandler.AbstractEventHandler;
import mnp.systemcontroller.mvno.formatcontroller.MvnoPortingInFormatController;
import mnp.utility.Func;

public class MvnoPortingInEventHandler extends AbstractEventHandler {

    private ProcessLogger        log        = null;
    private MnpMvnoPortingInDAO  dao        = null;
    private MnpMvnoScartoPortingInDAO   daoScarti = null;
    private static final String  MESSAGE_SELECTOR = "portingIn";
    private static final String  HIB_PROP_DASCODARE = "daScodare";
   
    /**
     * Costruttore
     * Ad ogni istanza di Handler possiamo associare un'istanza di ProcessLogger 
     */   
    public MvnoPortingInEventHandler(ProcessLogger log) {
        this.log  = log;
        // Each handler instance owns its own pair of DAOs, one for accepted requests and one for
        // discards.
        dao = new MnpMvnoPortingInDAO();
        daoScarti = new MnpMvnoScartoPortingInDAO(); 
    }


    /**
     * Gestione dei messaggi ricevuti dalla coda di ingresso per PORTING IN .
     * Se il messaggio arriva fuori dalle finestre temporali la richiesta viene marcata con da scodare a 3,
     * altrimenti viene lavorata.
     * -------------------------------------------------------------------
     * FindById
     * Se esiste
     * se da scodare e' 0 o 3 non faccio nulla
     * altrimenti
     *   Richiedo l'instanziazione di un business object
     *      Richiedo di avanzare lo stato in acquisita
     *       se la richiesta e' annullata nel log devo scrivere annullata
     *       Se ho problemi di transizione di stato non faccio nulla
     *   aggiorno l'id richiesta sul recipient out e imposto da scodare a 0
     */
    @Override
    public void processHandleMessage(NotificationMessage msg, boolean fuoriFinestreTemporali) throws Exception {
        MvnoNotificaRecipientOutEventHandler recipientOutHandler = null;
        UniqueIdNotificationMessage message = null;        
        String processType = null;
        Long uniqueId = null;
        MnpMvnoPortingIn mvnoPortingIn = null;
        int daScodare = -1;

        message = (UniqueIdNotificationMessage)msg;
        processType = message.getProcessType();
        uniqueId = new Long(message.getUnique_id());
        mvnoPortingIn = (MnpMvnoPortingIn) dao.findById(uniqueId);
        
        if(mvnoPortingIn == null){
            throw new Exception("LA RICHIESTA DI PORTING UNIQUE_ID :" + uniqueId + " NON ESISTE SUL DB");	
        }

        daScodare = mvnoPortingIn.getDaScodare().intValue();
        
        // daScodare drives the lifecycle: 1 means still to be worked, 3 means deferred because it
        // arrived outside the time windows, 0 means already worked. Any other value is rejected
        // below rather than ignored. The value must be non-null, or intValue() fails.
        switch(daScodare) {
        	case 1: { //Richieste ancora da lavorare
                    if(fuoriFinestreTemporali){ //fuori dalle finestre temporali la richiesta viene rimandata
                        // The request is only parked, not worked. manageQueueRestoreEvent later
                        // reads every row at 3, sets it back to 1 and re-queues it.
                        mvnoPortingIn.setDaScodare(new Long(3));
                        dao.merge(mvnoPortingIn);
                        log.write("9999", "MESSAGGIO SCODATO PER FINESTRE TEMPORALI UNIQUE_ID: "+uniqueId);
                    } else {//Se le finestre temporali sono aperte vuol dire che ho tempo per lavorare la richiesta.
                        // "R" and "W" come from getProcessType, using the same donating-operator
                        // rule used at acquisition time. Every value other than "R" goes to the
                        // virtual recipient BO.
                        if (processType.equalsIgnoreCase("R")) {
                        	//Instanzio il BO per la gestione del processamento
                            RichiestaRecipientBO recipientBO = new RichiestaRecipientBO(mvnoPortingIn);
                            try {
                                recipientBO.avanzaStatoInAcquisita(log);
                                //Ho bisogno dell'id per la notifica al recipient out
                                mvnoPortingIn.setIdRichiestaDbc(recipientBO.getDTO().getId_richiesta());
                            } catch (RequestAnnullatedException ex) {
                                log.write("9999", "RICHIESTA ANNULLATA DA CROSSO PROCESS CONTROLLER PER MESSAGGIO DI PORTING IN : "+Func.getFieldDescription(mvnoPortingIn));
                            } catch (StateTransitionNotPossibleException ex) {
                                log.write("9999", "NON ESEGUITA TRANSIZIONE DI STATO PER MESSAGGIO DI PORTING IN : "+Func.getFieldDescription(mvnoPortingIn));
                            }
                        }
                        else {
                            RichiestaRecipientVirtualeBO recipientVirtBO = new RichiestaRecipientVirtualeBO(mvnoPortingIn);
                            // Only StateTransitionNotPossibleException is caught here. Any other
                            // exception leaves the request at daScodare 1.
                            try {
                            	recipientVirtBO.avanzaStatoInAcquisita(log);                            
                            	mvnoPortingIn.setIdRichiestaDbc(recipientVirtBO.getDTO().getIdRichiesta());                            
                            } catch (StateTransitionNotPossibleException ex) {
                                log.write("9999", "NON ESEGUITA TRANSIZIONE DI STATO PER MESSAGGIO DI PORTING IN : "+Func.getFieldDescription(mvnoPortingIn));
                            }
                        }
                       //Aggiorno sul recipient out l'id della richiesta di porting in
                        recipientOutHandler = new MvnoNotificaRecipientOutEventHandler(log);
                        // This is the last step before the flag changes. If it throws, the request
                        // stays at daScodare 1 and can be picked up again by recuperoQueue.
                        recipientOutHandler.updateAcqIdRichiesta(mvnoPortingIn.getIdRichiestaDbc(), mvnoPortingIn.getBusinessId());
                        // This runs even when the state transition was refused and the exception
                        // was only logged. The request is then closed with daScodare 0 and is
                        // never re-queued. In that case idRichiestaDbc keeps whatever value it had
                        // before.
                        mvnoPortingIn.setDaScodare(new Long(0));
                        dao.merge(mvnoPortingIn);
                    }
            }
            break;
            case 0: case 3 : { //Le richieste con il flag da scodare a 0 e 3 non vengono gestite
                log.write("0078", "RICHIESTA DI PORTING UNIQUE_ID: "+uniqueId);
            }
            break;
        	default: 
        		throw new UnsupportedOperationException("PARAMETRO DA_SCODARE SCONOSCIUTO, DA_SCODARE :" + daScodare);
            }//End switch
        }
    /**
     *
     *
    * Metodo per la gestione del messaggio ricevuto dal broker INFOBUS per la creazione di una nuova richiesta 
    * di PORTING IN da MVNO
     * Inserisco nella tabella porting in la richiesta
     * 
     * metto in coda
     * invio la risposta di acquisizione
    */
    @Override
    public void processAcqIbEvent(int event, IBFlowInWrapper ibFlowInWrapper) throws Exception {
        NotificationMessage message = null;
        MnpMvnoPortingIn dtoPorting = null;
        MnpMvnoScartoPortingIn scartoDtoPorting = null;
        MvnoPortingInFormatController formatter = new MvnoPortingInFormatController();
        MvnoNotificaRecipientOutEventHandler recipientOutHandler = new MvnoNotificaRecipientOutEventHandler(log);
        String tracciato = null; 
        String processType = null;
        int esito = -1;
        try {
        	tracciato = ibFlowInWrapper.getTracciato();
		    log.write("0093", "RICHIESTA DI PORTING IN DA MVNO - TRACCIATO: "+ibFlowInWrapper.getTracciato());
		    esito = formatter.checkTracciato(tracciato);
		    if(esito == 0) {
		            dtoPorting = formatter.getDto();
                    dtoPorting.setIdreqInfobus(ibFlowInWrapper.getTid());
                    dtoPorting.setEventoDbc(new Long(event));
		            dtoPorting.setDaScodare(new Long(1));
		            dao.save(dtoPorting);
		            // The flush makes the row exist before its unique id is put in the queued
		            // message. The consumer reloads the row by that id and throws if it is not
		            // found.
		            dao.flush();
		            log.write("0095", "MNP_MVNO_PORTING_IN");
                    processType = getProcessType(dtoPorting.getCodiceDonating());
		            // These are the same arguments used by recuperaMessaggi, so recovered messages
		            // match freshly acquired ones.
		            message = creaUniqueIdNotificationMessage(dtoPorting.getUniqueId(), 2, 11 ,processType);
		            inserisciNotificaInCoda(message, MESSAGE_SELECTOR);
		            log.write("0046", "MessageQueueMvnoIn");
		            // The acquisition response is sent only after the row is saved and queued. A
		            // failure here propagates to the catch below as a failed IB action.
		            recipientOutHandler.sendAcqResponse(formatter.getDto(),
                            null, processType);
		            log.write("9999", "TRACCIATO DI PORTING IN INGRESSO ACQUISITO : "+Func.getFieldDescription(dtoPorting));
                    logIBAction(ibFlowInWrapper.getTid(),
                            ibFlowInWrapper.getIdSystem(),
                           (new StringBuffer()).append(dtoPorting.getPrefissoAom()).append(dtoPorting.getNumeroTelefonoAom()).toString(),
                            ActionLogMapping.RicezioneNotificaInfobus, true);
		     } else if(esito == 1) {
		    	    log.write("9999", "RICHIESTA DI PORTING IN SCARTATA PER CONTROLLI FORMALI, TRACCIATO :"+tracciato);
                    dtoPorting = formatter.getDto();
                    scartoDtoPorting = formatter.getDtoScarto();
                    scartoDtoPorting.setIdreqInfobus(ibFlowInWrapper.getTid());
                    daoScarti.save(scartoDtoPorting);
                    daoScarti.flush();
                    processType = getProcessType(dtoPorting.getCodiceDonating());
		            recipientOutHandler.sendAcqResponse(dtoPorting,
                            scartoDtoPorting.getCausaleScarto(), processType);
                    logIBAction(ibFlowInWrapper.getTid(),
                            ibFlowInWrapper.getIdSystem(),
                            (new StringBuffer()).append(dtoPorting.getPrefissoAom()).append(dtoPorting.getNumeroTelefonoAom()).toString(),
                            ActionLogMapping.RicezioneNotificaInfobus, false);
        	} else if(esito == 2) {
                log.write("9999", "TRACCIATO DI PORTING IN INGRESSO SCARTATO PER ERRORE DI PARSING, TRACCIATO :"+tracciato);
                scartoDtoPorting = formatter.getDtoScarto();
                scartoDtoPorting.setIdreqInfobus(ibFlowInWrapper.getTid());
                daoScarti.save(scartoDtoPorting);
                daoScarti.flush();
                logIBAction(ibFlowInWrapper.getTid(),
                        ibFlowInWrapper.getIdSystem(),
                        null,
                        ActionLogMapping.RicezioneNotificaInfobus, false);
        	} else if(esito == 3) {
                log.write("9999", "TRACCIATO DI PORTING IN INGRESSO SCARTATO PER BUSINESS ID PREESISTENTE, TRACCIATO :"+tracciato);
                scartoDtoPorting = formatter.getDtoScarto();
                scartoDtoPorting.setIdreqInfobus(ibFlowInWrapper.getTid());
                daoScarti.save(scartoDtoPorting);
                daoScarti.flush();
                logIBAction(ibFlowInWrapper.getTid(),
                        ibFlowInWrapper.getIdSystem(),
                        null,
                        ActionLogMapping.RicezioneNotificaInfobus, false);
        	} else {
        		throw new Exception("Errore durante il processamento del tracciato di porting in : esito inconsistente : "+esito);
         	} 
		} catch (Exception ex){
             ex.printStackTrace();
		    log.write("0096", " TID: "+ibFlowInWrapper.getTid()+" TRACCIATO: "+ibFlowInWrapper.getTracciato());
            logIBAction(ibFlowInWrapper.getTid(),
                    ibFlowInWrapper.getIdSystem(),
                    null,
                    ActionLogMapping.RicezioneNotificaInfobus, false);
            throw ex;		    
        }
    }
    
    /**
     * Metodo chiamato per il ripristino relativo alla gestione dell'evento di avvio del batch di ripristino.
     */
    @Override
    public void manageQueueRestoreEvent() throws Exception {
    	// Value 3 selects requests deferred because they arrived outside the time windows.
    	recuperaMessaggi(3);
    }


    /*
     * Metodo chiamato per il ripristino relativo alla gestione dell'evento di riavvio del sistema per la ripresa della coda.
     *
     * @see mnp.systemcontroller.eventhandler.AbstractEventHandler#recuperoQueue()
     */
    @Override
    public void recuperoQueue() throws Exception {
        // Value 1 selects requests acquired but not yet worked when the system stopped.
        recuperaMessaggi(1);
    }


    /**
     * Metodo per il ripristino dei messaggi di porting in
     * a seguito dell'evento di ripresa della coda di messaggi
	 *
     * @throws Exception
     */
    private void recuperaMessaggi(int daScodare) throws Exception {
		UserTransaction uTX = null;
        List messaggiRecuperati = null;
        MnpMvnoPortingIn mvnoPortingIn = null;
        String processType = null;
        NotificationMessage message = null;
        Iterator iterMessage = null;

        messaggiRecuperati = dao.findByProperty(HIB_PROP_DASCODARE,new Long(daScodare));
        log.write("9999", "MESSAGGI DA RECUPERARE DALLA TABELLA MNP_MVNO_PORTING_IN : "+messaggiRecuperati.size());
        iterMessage = messaggiRecuperati.iterator();
        while (iterMessage.hasNext()) {
                try {
                       mvnoPortingIn = (MnpMvnoPortingIn)iterMessage.next();
                       uTX = UserTransactionUtility.beginUserTransaction();
                       // Rows at 3 are reset to 1 in the same transaction that queues them. This
                       // way a row is never left at 1 without a message, or queued while still
                       // marked as deferred.
                       if(daScodare == 3) {
                    	  mvnoPortingIn.setDaScodare(new Long(1));
                    	  dao.merge(mvnoPortingIn);
                       }
                       processType = getProcessType(mvnoPortingIn.getCodiceDonating());
                       message = creaUniqueIdNotificationMessage(mvnoPortingIn.getUniqueId(), 2, 11, processType);
                       inserisciNotificaInCoda(message, MESSAGE_SELECTOR);
                      log.write("0046", "MessageQueueMvnoIn");
                       UserTransactionUtility.endUserTransaction(uTX, true);
                } catch(Throwable ex) {
                  log.write("9999","ERRORE DURANTE IL RECUPERO DEL MESSAGGIO CON DA_SCODARE "+daScodare+", UNIQUE_ID : "+mvnoPortingIn.getUniqueId());
                  ex.printStackTrace();
                  UserTransactionUtility.endUserTransaction(uTX, false);
                }//End catch
        }//End while
    }

    /**
     * Recupera il process type.
     *
     * @param codiceDonating il codice dell'operatore donating
     * @return il process type relativo all'operatore passato come parametro
     * @throws Exception in caso di errore
     */
    private String getProcessType(String codiceDonating) throws Exception{
        String processType = null;
        // Network operators give "R", except TIMG and COOP, which fall through to the
        // virtual-operator test. For example, a TIMG donating code gives "R" only if
        // isVirtualOperatorNO_TIMG accepts it; otherwise it gives "W".
        if (AnagOperatori.isOperatoreDiRete(codiceDonating) && !"TIMG".equals(codiceDonating) && !"COOP".equals(codiceDonating)) {
            processType = "R";
        } else if (AnagOperatori.isVirtualOperatorNO_TIMG(codiceDonating)) {
           processType = "R";
        } else {    
            processType = "W";
        }
        return processType;
    }
}
