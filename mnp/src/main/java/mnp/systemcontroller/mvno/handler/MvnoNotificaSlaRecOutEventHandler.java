/*
 * Records outgoing SLA notifications for recipient ("R") and virtual recipient ("W") requests and
 * delivers them later, with the DA_SCODARE value on each MnpMvnoNotSlaRecOut row acting as a
 * state: 1 queued for sending, 0 sent or discarded, 3 held outside time windows, 5 waiting for SLA
 * times. processSingleEvent saves the header and its detail rows and queues the unique id under
 * MESSAGE_SELECTOR. processHandleMessage then reads the row back by that id, builds the record
 * from header and details, and sends it over JMS or Infobus. The restore and retry methods move
 * rows between these states and queue them again.
 */
package mnp.systemcontroller.mvno.handler;

import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.transaction.UserTransaction;

import mnp.bo.BoFactory;
import mnp.bo.RequestIF;
import mnp.bo.recipient.RichiestaRecipientBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.database.AnagOperatori;
import mnp.database.UserTransactionUtility;
import mnp.database.hb.dao.MnpMvnoDettNotSlaRecOutDAO;
import mnp.database.hb.dao.MnpMvnoNotSlaRecOutDAO;
import mnp.database.hb.dto.MnpMvnoDettNotSlaRecOut;
import mnp.database.hb.dto.MnpMvnoNotSlaRecOut;
import mnp.exception.NonExistantProcessException;
import mnp.exception.UnsupportedProcessException;
import mnp.log.ProcessLogger;
import mnp.objects.NotificationMessage;
import mnp.objects.ProcessMapper;
import mnp.objects.UniqueIdNotificationMessage;
import mnp.proxy.ToWTC.InfobusHandler;
import mnp.systemcontroller.eventhandler.AbstractEventHandler;
import mnp.systemcontroller.mvno.formatcontroller.MvnoNotifySlaRecOutFormatController;
import mnp.utility.Func;
import mnp.utility.Resources;

public class MvnoNotificaSlaRecOutEventHandler extends AbstractEventHandler {
    /**
     * Selector passed with every notification queued by inserisciInCoda, so the queue consumer can
     * route it back to this handler.
     */
    private static final String MESSAGE_SELECTOR ="recipientSlaOut";
    /**
     * Static, so a single formatter instance is shared by every handler instance and thread using
     * this class.
     */
    private static final MvnoNotifySlaRecOutFormatController formatter = new MvnoNotifySlaRecOutFormatController();
    private ProcessLogger log = null;
    private MnpMvnoNotSlaRecOutDAO notSlaRecDao = null;
    private MnpMvnoDettNotSlaRecOutDAO notDettSlaRecDao = null;
    
    /**
     * Sentinel compared with the initial and final times of each recipient SLA detail; a match in
     * either one makes isNoSla return true.
     */
    public static final String NO_SLA = "00000000000000";
    
    /**
     * Costruttore
     *
     * @param log
     */
    public MvnoNotificaSlaRecOutEventHandler(ProcessLogger log) {
        
        // Both DAOs are created here and reused by every method, so header and detail writes go
        // through the same two objects.
        this.log = log;
        this.notSlaRecDao = new MnpMvnoNotSlaRecOutDAO();
        this.notDettSlaRecDao = new MnpMvnoDettNotSlaRecOutDAO();
    }
    
    
    /** 
     * Il metodo processSingleEvent effettua l'aggiornamento delle tabelle
     * mnp_mvno_notifica_rec_out, mnp_mvno_dett_not_sl_rec_out a seconda del processo
     * 
     * @param event
     * @param requestBO
     * @param param
     * @throws Exception
     */
    @Override
    public void processSingleEvent(int event,RequestIF requestBO, Object param) throws Exception
    {
        // Declared outside the try so the catch block can still log the request id when the
        // failure happens after it is set.
        String idRichiesta = null;
        String processType = null;
        List slaRecipient= new ArrayList<>();
        Hashtable hash = (Hashtable)param;
        // NOTIFICA_SLA is only used on the virtual recipient path, where it is forwarded to the
        // transition-date lookup.
        String tipoNotifica = (String)hash.get("NOTIFICA_SLA");
        try{
            MnpMvnoNotSlaRecOut notSlaRecOut = null;
            MnpMvnoDettNotSlaRecOut dettSlaRecOut = null;
            String[] arraySLA = null;
            
            // The macro process type picks the concrete BO class to cast to; any type other than
            // "R" or "W" ends in UnsupportedProcessException before anything is saved.
            if (requestBO.getMacroProcessType().equals("R"))
            {
                idRichiesta = ((RichiestaRecipientBO)requestBO).getDTO().getId_richiesta();
                
                notSlaRecOut = formatter.formatDto(event, (RichiestaRecipientBO)requestBO, param);
                
                // ARRAY_SLA holds the names of the SLAs to compute; it is kept in arraySLA so it
                // can be stored as text if the times are not yet available.
                String[] slaRec = (String[])hash.get("ARRAY_SLA");
                arraySLA = slaRec;
                
                // Times are looked up from the request id, the donating operator code and the
                // requested SLA list, then turned into detail DTOs by the formatter.
                List timeSlaList = Func.getRecipientMvnoProcessSla(idRichiesta, ((RichiestaRecipientBO)requestBO).getDTO().getCodice_operatore_donating(),slaRec);
                
                slaRecipient = formatter.getDtoSlaList(timeSlaList, ((RichiestaRecipientBO)requestBO).getDTO().isPrjHoc());
            }
            else if (requestBO.getMacroProcessType().equals("W"))
            {
                idRichiesta = ((RichiestaRecipientVirtualeBO)requestBO).getDTO().getIdRichiesta();
                
                notSlaRecOut = formatter.formatDto(event, (RichiestaRecipientVirtualeBO)requestBO, param);
                
                String[] slaRecVirt = (String[])hash.get("ARRAY_SLA");
                arraySLA = slaRecVirt;
                // SLA_RIFIUTO is unboxed directly, so on this path the hashtable must contain it
                // or the call fails with a NullPointerException.
                boolean isRifiuto = ((Boolean)hash.get("SLA_RIFIUTO")).booleanValue();
                boolean isM2M =  AnagOperatori.isRVMvno2Mvno(((RichiestaRecipientVirtualeBO)requestBO).getDTO());
                
                List timeSlaList = Func.getRecVirtTransitionDate(idRichiesta, slaRecVirt, isM2M, isRifiuto,tipoNotifica);
                
                slaRecipient = formatter.getDtoSlaListRecVirt(timeSlaList);
            }
            else
                throw new UnsupportedProcessException("Processo non supportato: "+requestBO.getClass().getName());
            
            processType = requestBO.getMacroProcessType();
            
            log.write("0090", "EVENTO = ["+ event + "] - ID RICHIESTA: "+ idRichiesta);
            
            // isNoSla only inspects "R" lists, so a "W" notification always gets state 1 here.
            boolean isNoSla = isNoSla(slaRecipient, requestBO.getMacroProcessType());
            
            // da scodare a 1 se le SLA sono tutte definite, altrimenti a 5
            // con la lista delle SLA salvata per il recupero successivo
            if(!isNoSla){
                notSlaRecOut.setDaScodare(new Long(1L));
            }else{
                notSlaRecOut.setDaScodare(new Long(5L));
                // Joins the SLA names with commas, e.g. {"S1","S2"} becomes "S1,S2";
                // recuperaMessaggiSLA splits it on "," to redo the lookup.
                String listaSLA = "";

                for (int i=0; i<arraySLA.length; i++){
                    if (i == 0){
                        listaSLA = arraySLA[i];
                    }else{
                        listaSLA = listaSLA + "," + arraySLA[i];
                    }
                }
                notSlaRecOut.setListaSla(listaSLA);
            }
            
            // The header is saved first because each detail row needs its generated unique id as
            // idNotifica.
            notSlaRecDao.save(notSlaRecOut);
            // cicle on the SLA detail list
            for(int i=0; i<slaRecipient.size() && !isNoSla;i++){
                dettSlaRecOut = (MnpMvnoDettNotSlaRecOut)slaRecipient.get(i);
                dettSlaRecOut.setIdNotifica(notSlaRecOut.getUniqueId());
                notDettSlaRecDao.save(dettSlaRecOut);
            }
            
            log.write("9999", "MESSAGGIO DA NOTIFICARE INSERITO IN MNP_MVNO_NOTIFICA_REC_OUT - UNIQUE_ID: "+ notSlaRecOut.getUniqueId());
            // Only state 1 rows are queued now; state 5 rows stay in the table until a restore
            // pass picks them up.
            if (!isNoSla)
                inserisciInCoda(notSlaRecOut, processType);
            
            log.write("0046", "MessageQueueMvnoOut");
            log.write("0091", "EVENTO = ["+ event + "] - ID RICHIESTA: "+ idRichiesta);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            log.write("0092", "ID RICHIESTA: "+ idRichiesta);
            log.error(ex, "");
            // The exception is rethrown after logging so the caller sees the failure and can roll
            // back what was saved.
            throw ex;
        }
    }        
    
    
    /**
     * Returns true as soon as any detail has NO_SLA as its initial or final time; an empty list or
     * a process type other than "R" gives false.
     */
    private boolean isNoSla(List slaRecipient, String processType){
        boolean isSlaNo = false;
        
        if(processType.equals("R") ){
            MnpMvnoDettNotSlaRecOut dettSlaOut = null;
            for(int i=0; i< slaRecipient.size();i++){
                dettSlaOut = (MnpMvnoDettNotSlaRecOut)slaRecipient.get(i);
                
                if( NO_SLA.equals(dettSlaOut.getTIniziale()) || NO_SLA.equals(dettSlaOut.getTFinale()) ){
                    isSlaNo = true;
                    break;
                }
            }
        }
        
        return isSlaNo;
    }
    
    /*
     *   Con DA_SCODARE=1 l'handler costruisce il tracciato, imposta DA_SCODARE=0
     *   e lo invia via JMS o Infobus; fuori dalle finestre temporali imposta
     *   DA_SCODARE=3. Con DA_SCODARE=0 o 3 la notifica viene solo registrata nel log.
     */
    @Override
    public void processHandleMessage(NotificationMessage msg,boolean fuoriFinestreTemporali) throws Exception
    {
        // The cast assumes the queued message was built by creaUniqueIdNotificationMessage, as in
        // inserisciInCoda.
        UniqueIdNotificationMessage message=(UniqueIdNotificationMessage) msg;
        Long uniqueId = new Long(message.getUnique_id());
        String processType = message.getProcessType();
        String processTypeDesc = ProcessMapper.getProcessoByID(processType); 
        
        MnpMvnoNotSlaRecOut mvnoNotSlaRecOut = notSlaRecDao.findById(uniqueId);
        
        InfobusHandler ibHanlder = new InfobusHandler();
        List slaList = null;
        String tracciato = null;
        int daScodare = -1;
        
        if (mvnoNotSlaRecOut == null)
        {
            throw new Exception("LA NOTIFICA NEL PROCESSO "+ processTypeDesc + " UNIQUE_ID :"+uniqueId+" NON ESISTE SUL DB");
        }
        else
        {
            // The stored state decides the action, so a duplicate delivery of a row already at 0
            // or 3 is only logged and not sent again.
            daScodare = mvnoNotSlaRecOut.getDaScodare().intValue();
            
            switch (daScodare) 
            {
            case 0 :
            case 3 : 
                log.write("0078", "NOTIFICA DEL PROCESSO "+ processTypeDesc + " UNIQUE_ID: "+uniqueId);
                break;
            case 1 : 
                
                // Outside the time windows the row is moved from 1 to 3 and nothing is sent;
                // manageQueueRestoreEvent later sets it back to 1 and queues it again.
                if(fuoriFinestreTemporali){
                    // ripristino da_scodare = 3, esco
                    mvnoNotSlaRecOut.setDaScodare(new Long(3L));
                    notSlaRecDao.merge(mvnoNotSlaRecOut);                   
                    log.write("9999", "MESSAGGIO SCODATO PER FINESTRE TEMPORALI NEL PROCESSO "+ processTypeDesc + " UNIQUE_ID: "+uniqueId);
                    
                }else{
                
                // The outgoing record is rebuilt from the stored header and detail rows, not from
                // the message, so it reflects the database contents at send time.
                slaList = notDettSlaRecDao.getDettaglioSla(mvnoNotSlaRecOut.getUniqueId());
                
                tracciato = formatter.getTracciato(mvnoNotSlaRecOut, slaList);
                
                // State 0 and the send date are merged and flushed before sending, so the row is
                // written as sent even if the JMS or Infobus call that follows fails.
                mvnoNotSlaRecOut.setDaScodare(new Long(0L));
                mvnoNotSlaRecOut.setDataInvio(new Date());
                notSlaRecDao.merge(mvnoNotSlaRecOut);
                
                notSlaRecDao.flush();
                // A configuration switch picks the channel: with JMS enabled the record travels
                // inside a new queue message, otherwise it goes directly through Infobus.
                if (Resources.JMS_TRCS_ENABLED())
                {
                    inserisciInCodaTrcs(mvnoNotSlaRecOut,message.getProcessType(),tracciato);
                    log.write("9999", "TRACCIATO INVIATO VIA JMS NEL PROCESSO "+ processTypeDesc + " : "+tracciato);
                }
                else
                {
                    ibHanlder.notificaMvno(tracciato,mvnoNotSlaRecOut.getIdRichiesta(), 19);
                    
                    log.write("9999", "TRACCIATO INVIATO VIA INFOBUS NEL PROCESSO "+ processTypeDesc + " : "+tracciato);
                }
                }
               break;
            // Any state not handled above, including 5, means the message should not have been
            // queued for this row, so processing stops with an exception.
            default: throw new UnsupportedOperationException("PARAMETRO DA_SCODARE SCONOSCIUTO!");
            }
        }
    }
    
    /*
     * Il metodo manageQueueRestoreEvent recupera la lista di messaggi con il campo DA_SCODARE=3
     * e quelli con DA_SCODARE=5
     * 
     * */
    
    @Override
    public void manageQueueRestoreEvent() throws Exception{
        // Restore turns rows held by the time windows (3) back into queued messages and retries
        // SLA computation for waiting rows (5).
        recuperaMessaggi(3);
        recuperaMessaggiSLA(5);
    } 
    
    @Override
    public void recuperoQueue() throws Exception{
        // Requeues rows still at state 1, which were saved but not yet sent, and retries waiting
        // rows (5).
        recuperaMessaggi(1);
        recuperaMessaggiSLA(5);
    }
    
    /*
     * Il metodo recuperaMessaggi recupera la lista di messaggi con il campo DA_SCODARE indicato
     * e li reinserisce in coda
     * 
     * */
    private void recuperaMessaggi(int daScodare) throws Exception{
        UserTransaction uTX = null;
        
        MnpMvnoNotSlaRecOut notRecOut = null;
        
        String  processType = null;
        
        // Every row in the given state is loaded at once; each is then handled in its own user
        // transaction so one failure does not stop the others.
        List messaggiRecuperati = notSlaRecDao.findByProperty("daScodare", new Long(daScodare));
        
        log.write("9999", "MESSAGGI DA RECUPERARE DALLA TABELLA MNP_MVNO_NOT_SLA_REC_OUT : "+messaggiRecuperati.size());
        
        Iterator iterMessage = messaggiRecuperati.iterator();
        
        while (iterMessage.hasNext()){
            try
            {
                
                notRecOut = (MnpMvnoNotSlaRecOut) iterMessage.next();
                uTX = UserTransactionUtility.beginUserTransaction();
                
                // Only state 3 rows are moved back to 1 before requeueing; state 1 rows are queued
                // as they are.
                if(daScodare == 3){
                    notRecOut.setDaScodare(new Long(1L));
                    notSlaRecDao.merge(notRecOut);
                }
                
                try{
                    // The process type is read again from the request id because the stored row
                    // does not keep it.
                    processType = BoFactory.getMacroProcessType(notRecOut.getIdRichiesta());
                }catch(NonExistantProcessException ex){
                    log.write("9999",  "LA RICHIESTA NON E' COMPATIBILE CON IL PROCESSO DI BUSINESS RECIPIENT, RECIPIENT VIRTUALE O RECIPIENT VIRTUALE M2M, ID_RICHIESTA : "+notRecOut.getIdRichiesta());
                    throw ex;
                }
                
                inserisciInCoda(notRecOut, processType);
                
                log.write("0046", "MessageQueueMvnoOut");
                
                UserTransactionUtility.endUserTransaction(uTX, true);
            }catch (Throwable ex)
            {
                // The failure is logged, the transaction rolled back and the loop goes on to the
                // next row.
                log.write("9999", "ERRORE DURANTE IL RECUPERO DEL MESSAGGIO CON DA_SCODARE "+ daScodare +", UNIQUE_ID : "+notRecOut.getUniqueId());
                ex.printStackTrace();
                UserTransactionUtility.endUserTransaction(uTX, false);
            }
        }
    }
    
    /**
     * Gives state 5 rows a new try: the stored SLA list is looked up again, and if every time is
     * now defined the row goes to 1, its details are saved and it is queued; otherwise it stays at
     * 5.
     */
    private void recuperaMessaggiSLA(int daScodareWait) throws Exception{
        UserTransaction uTX = null;
        MnpMvnoNotSlaRecOut notRecOut = null;
        String  processType = null;
        
        List messaggiRecuperati = notSlaRecDao.findByProperty("daScodare", new Long(daScodareWait));
        
        log.write("9999", "MESSAGGI DA RECUPERARE DALLA TABELLA MNP_MVNO_NOT_SLA_REC_OUT : "+messaggiRecuperati.size());
        
        Iterator iterMessage = messaggiRecuperati.iterator();
        
        String[] slaRec = null;
        String idRichiesta = "";
        List slaRecipient = null;
        
        while (iterMessage.hasNext()){
            try
            {
                
                notRecOut = (MnpMvnoNotSlaRecOut) iterMessage.next();
                uTX = UserTransactionUtility.beginUserTransaction();
                idRichiesta = notRecOut.getIdRichiesta(); 
                
                RequestIF richiesta = BoFactory.getBusinessRequest(idRichiesta);
                // Reverses the comma join done in processSingleEvent to get back the SLA names
                // passed to the time lookup.
                slaRec = notRecOut.getListaSla().split(",");
                processType =richiesta.getMacroProcessType();
                slaRecipient = new ArrayList();
                MnpMvnoDettNotSlaRecOut dettSlaRecOut = null;

                // Only "R" requests get a new SLA lookup; for other types slaRecipient stays
                // empty, so isNoSla is false and the row moves to 1 without detail rows.
                if(richiesta.getMacroProcessType().equals("R") ){
                    List  timeSlaList = Func.getRecipientMvnoProcessSla(idRichiesta, ((RichiestaRecipientBO)richiesta).getDTO().getCodice_operatore_donating(),slaRec);
                    slaRecipient = formatter.getDtoSlaList(timeSlaList, ((RichiestaRecipientBO)richiesta).getDTO().isPrjHoc());
                }
                
                boolean isNoSla = isNoSla(slaRecipient,processType);
                
                if(!isNoSla){
                    notRecOut.setDaScodare(new Long(1L));
                }else{
                    notRecOut.setDaScodare(new Long(5L));
                }
                // The new state is merged before the details are saved, all inside the same
                // transaction, so a rollback undoes both.
                notSlaRecDao.merge(notRecOut);
                
                // cicle on the SLA detail list
                for(int i=0; i< slaRecipient.size() && !isNoSla;i++){
                    dettSlaRecOut = (MnpMvnoDettNotSlaRecOut)slaRecipient.get(i);
                    dettSlaRecOut.setIdNotifica(notRecOut.getUniqueId());
                    notDettSlaRecDao.save(dettSlaRecOut);
                }
                
                log.write("9999", "MESSAGGIO DA NOTIFICARE INSERITO IN MNP_MVNO_NOTIFICA_REC_OUT - UNIQUE_ID: "+ notRecOut.getUniqueId());
                if (!isNoSla)
                    inserisciInCoda(notRecOut, processType);
                
                UserTransactionUtility.endUserTransaction(uTX, true);
            }catch (Throwable ex)
            {
                log.write("9999", "ERRORE DURANTE IL RECUPERO DEL MESSAGGIO CON DA_SCODARE "+ daScodareWait +", UNIQUE_ID : "+notRecOut.getUniqueId());
                ex.printStackTrace();
                UserTransactionUtility.endUserTransaction(uTX, false);
            }
        }
    }
    
    @Override
    public void scodaPerRecovery(NotificationMessage msg) throws Exception{
        UniqueIdNotificationMessage message=(UniqueIdNotificationMessage) msg;
        Long uniqueId = new Long(message.getUnique_id());
        MnpMvnoNotSlaRecOut notRecOut = notSlaRecDao.findById(uniqueId);
        notRecOut.setDaScodare(new Long(0L));
        notSlaRecDao.merge(notRecOut);
        log.write("9999","MESSAGGIO SCODATO PER RECOVERY");
    }
    
    @Override
    public void retryIBSend(Long uniqueId, int notificationType) throws Exception{
        InfobusHandler ibHandler = new InfobusHandler();
        MnpMvnoNotSlaRecOut notRecOut = notSlaRecDao.findById(uniqueId);

        if (notRecOut == null)
        {
            throw new Exception("ERRORE DURANTE retryIBSend, LA NOTIFICA RECIPIENT UNIQUE_ID :"+uniqueId+" NON ESISTE SUL DB");
        }
        List slaList = notDettSlaRecDao.getDettaglioSla(notRecOut.getUniqueId());
        String tracciato = formatter.getTracciato(notRecOut, slaList);
        
        notRecOut.setDataInvio(new Date());
        notSlaRecDao.merge(notRecOut);
        
        // Flushes the new send date before the send, as in processHandleMessage.
        notSlaRecDao.flush();
        if (Resources.JMS_TRCS_ENABLED())
        {
            String processType;
            try{
                processType = BoFactory.getMacroProcessType(notRecOut.getIdRichiesta());
            }catch(NonExistantProcessException ex){
                log.write("9999",  "LA RICHIESTA NON E' COMPATIBILE CON IL PROCESSO DI BUSINESS RECIPIENT, RECIPIENT VIRTUALE O RECIPIENT VIRTUALE M2M, ID_RICHIESTA : "+notRecOut.getIdRichiesta());
                throw ex;
            }
            
            inserisciInCodaTrcs(notRecOut,processType,tracciato);
        }
        else
        {
            log.write("9999", "TRACCIATO INVIATO VIA INFOBUS: " + tracciato);
            ibHandler.notificaMvno(tracciato,notRecOut.getIdRichiesta(), 19);
        }
    }
    
    @Override
    public void retryQueueSend(Long uniqueId, int notificationType) throws Exception{
        MnpMvnoNotSlaRecOut notRecOut = notSlaRecDao.findById(uniqueId);
        String processType = null;

        if (notRecOut == null)
        {
            throw new Exception("ERRORE DURANTE retryQueueSend, LA NOTIFICA RECIPIENT UNIQUE_ID :"+uniqueId+" NON ESISTE SUL DB");
        }
        notRecOut.setDaScodare(new Long(1L));
        notSlaRecDao.merge(notRecOut);
        
        try{    
            processType = BoFactory.getMacroProcessType(notRecOut.getIdRichiesta());
        }catch(NonExistantProcessException ex){
            log.write("9999",  "LA RICHIESTA NON E' COMPATIBILE CON IL PROCESSO DI BUSINESS RECIPIENT, RECIPIENT VIRTUALE O RECIPIENT VIRTUALE M2M, ID_RICHIESTA : "+notRecOut.getIdRichiesta());
            throw ex;
        }
        
        inserisciInCoda(notRecOut, processType);
        log.write("0046", "MessageQueueMvnoOut");
    }
    
    /**
     * Queues only the unique id and process type with MESSAGE_SELECTOR; the receiver reads
     * everything else from the table.
     */
    private void inserisciInCoda(MnpMvnoNotSlaRecOut notSlaRecOut, String processType) throws Exception
    {
        NotificationMessage message=null;
        message = creaUniqueIdNotificationMessage(
                notSlaRecOut.getUniqueId(),
                8 , 
                11,
                processType                );
        
        inserisciNotificaInCoda(message,MESSAGE_SELECTOR);
    }
    
    /**
     * Carries the complete record in the message and is queued without MESSAGE_SELECTOR, unlike
     * inserisciInCoda.
     */
    private void inserisciInCodaTrcs(MnpMvnoNotSlaRecOut notSlaRecOut, String processType,String tracciato) throws Exception
    {
        NotificationMessage message=null;
        message = creaUniqueIdNotificationMessage(
                notSlaRecOut.getUniqueId(),
                2 , 
                94,
                processType                );
        message.setTracciato(tracciato);
        inserisciNotificaInCoda(message);
    }
}
