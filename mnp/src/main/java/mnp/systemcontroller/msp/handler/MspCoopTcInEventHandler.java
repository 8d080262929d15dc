/*
 * Takes credit-transfer records arriving as text from the information bus and validates them with
 * a format controller. Accepted records are saved with a DA_SCODARE flag of 1, and a notification
 * carrying the record's unique id is put on a queue. Rejected records go to a discard table.
 * Later, processHandleMessage reloads the record by that id, opens or advances a credit-transfer
 * request on the donor or virtual business object chosen by the macro process type, and sets the
 * flag to 0. Outside time windows the flag becomes 3 instead, and manageQueueRestoreEvent sets
 * those records back to 1 and re-enqueues them, while recuperoQueue re-enqueues records still at
 * 1.
 */
package mnp.systemcontroller.msp.handler;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.transaction.UserTransaction;

import mnp.bo.BoFactory;
import mnp.bo.donor.RichiestaDonorBO;
import mnp.bo.donor.RichiestaDonorTcBO;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeBO;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeTcBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeTcBO;
import mnp.crontab.command.ActionLogMapping;
import mnp.database.UserTransactionUtility;
import mnp.database.hb.dao.MnpMspcoopScartoTcInDAO;
import mnp.database.hb.dao.MnpMspcoopTcInDAO;
import mnp.database.hb.dto.MnpMspcoopScartoTcIn;
import mnp.database.hb.dto.MnpMspcoopTcIn;
import mnp.exception.RequestAnnullatedException;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.log.ProcessLogger;
import mnp.objects.NotificationMessage;
import mnp.objects.ProcessMapper;
import mnp.objects.UniqueIdNotificationMessage;
import mnp.objects.infobus.IBFlowInWrapper;
import mnp.systemcontroller.eventhandler.AbstractEventHandler;
import mnp.systemcontroller.msp.formatcontroller.MspCoopTcInFormatController;

public class MspCoopTcInEventHandler extends AbstractEventHandler
{

    private ProcessLogger log = null;
    /**
     * Set only by processAcqIbEvent; processHandleMessage and recuperaMessaggi declare locals with
     * the same name, so this field just keeps the last notification built on acquisition.
     */
    private NotificationMessage message = null;

    /**
     * Both DAOs are created once in the constructor: dao serves the accepted-record table,
     * daoScarti the discard table.
     */
    private MnpMspcoopTcInDAO dao = null;
    private MnpMspcoopScartoTcInDAO daoScarti=null;

    /**
     * Property name handed to findByProperty, so it must match the DTO's daScodare property, not
     * the DA_SCODARE column name.
     */
    private static final String HIB_PROP_DASCODARE = "daScodare";

    /**
     * Compared to getTipoEvento with equals; a record with any other event code causes no business
     * call but still gets its flag set to 0.
     */
    private static final String TIPO_EVENTO_TRASFERIMENTO_CREDITO = "01";
    private static final String TIPO_EVENTO_SBLOCCO_IMPORTO = "03";
    
    
    public MspCoopTcInEventHandler(ProcessLogger log)
    {
        this.log = log;
        dao = new MnpMspcoopTcInDAO();
        daoScarti = new MnpMspcoopScartoTcInDAO();
    }
    
    

    /**
     * The esito from checkTracciato picks the branch: 0 stores and enqueues, 1 and 2 store a
     * discard record (2 also logs a parsing error), and any other value throws. Every exception,
     * including save or queue failures, is logged and rethrown.
     */
    public void processAcqIbEvent(int event, IBFlowInWrapper ibFlowInWrapper)
            throws Exception
    {
        MspCoopTcInFormatController formatter = new MspCoopTcInFormatController();
        MnpMspcoopScartoTcIn scartoDtoTcIn = null;

        MnpMspcoopTcIn dtoTcIn = null;

        String processType = null;
        int esito = -1;

        String tracciato = ibFlowInWrapper.getTracciato();

        try
        {
            log.write(
                    "0093",
                    "RICHIESTA DI TRASFERIMENTO CREDITO DA MSP COOP - TRACCIATO: "
                            + ibFlowInWrapper.getTracciato());

            esito = formatter.checkTracciato(tracciato);

            if (esito == 0)
            {
                dtoTcIn = (MnpMspcoopTcIn) formatter.getDto();

                dtoTcIn.setIdreqInfobus(ibFlowInWrapper.getTid());
                dtoTcIn.setEventoDbc(new Long(event));
                // Flag 1 marks the record as pending: processHandleMessage acts only on 1, and
                // recuperoQueue selects rows with 1.
                dtoTcIn.setDaScodare(new Long(1));

                // Saved before the notification is queued, because the consumer reloads the row by
                // unique id and throws if it is missing.
                dao.save(dtoTcIn);
                log.write("0095", "MNP_MSPCOOP_TC_IN");

                // invio la notifica in coda AS
                processType = BoFactory.getMacroProcessType(dtoTcIn.getIdRichiestaDbc());
                // recuperaMessaggi builds the same message with the same arguments, so a
                // re-enqueued record is handled exactly like a fresh one.
                message = this.creaUniqueIdNotificationMessage(
                        dtoTcIn.getUniqueId(),
                        4,
                        61,
                        processType);

                inserisciNotificaInCoda(message);
                log.write("0046", "MessageQueueMSPCoopIn");
            }
            else if (esito == 1)
            {
                // For a discard, the format controller supplies a separate DTO already filled in
                // during parsing; only the bus request id is added here.
                scartoDtoTcIn = (MnpMspcoopScartoTcIn) formatter.getDtoScarto();
                scartoDtoTcIn.setIdreqInfobus(ibFlowInWrapper.getTid());
               
                daoScarti.save(scartoDtoTcIn);
                
                // The bus action is logged with false in the discard branches as well as in the
                // catch block.
                logIBAction(ibFlowInWrapper.getTid(), ibFlowInWrapper.getIdSystem(), null,
                        ActionLogMapping.RicezioneNotificaInfobus, false);

            }
            else if (esito == 2)
            {
                log.write("9999",
                        "TRACCIATO DI TRASFERIMENTO CREDITO IN INGRESSO DA MSP COOP SCARTATO PER ERRORE DI PARSING, TRACCIATO :"
                                + tracciato);
                
                
                // Mi recupero il dto, popolato durante il parsing con l'esatto motivo di scarto.
                scartoDtoTcIn = (MnpMspcoopScartoTcIn) formatter.getDtoScarto();
                
                scartoDtoTcIn.setIdreqInfobus(ibFlowInWrapper.getTid());
                
                daoScarti.save(scartoDtoTcIn);
                          
                logIBAction(ibFlowInWrapper.getTid(), ibFlowInWrapper.getIdSystem(), null,
                        ActionLogMapping.RicezioneNotificaInfobus, false);
            }
            else
            {
                // Thrown inside the try, so the catch below also logs it with code 0096 and an IB
                // action before rethrowing it.
                throw new Exception(
                        "Errore durante il processamento del tracciato di trasferimento credito da MSP COOP. esito inconsistente : "
                                + esito);
            }

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            log.write("0096", " TID: " + ibFlowInWrapper.getTid()
                    + " TRACCIATO: " + ibFlowInWrapper.getTracciato());

            logIBAction(ibFlowInWrapper.getTid(), ibFlowInWrapper.getIdSystem(), null,
                        ActionLogMapping.RicezioneNotificaInfobus, false);

            throw ex;
        }

    }
    

    /**
     * The cast below requires a UniqueIdNotificationMessage; any other NotificationMessage fails
     * with ClassCastException before the database is read.
     */
    public void processHandleMessage(NotificationMessage msg,
            boolean fuoriFinestreTemporali) throws Exception
    {

        UniqueIdNotificationMessage message = (UniqueIdNotificationMessage) msg;

        Long uniqueId = new Long(message.getUnique_id());
        MnpMspcoopTcIn mspCoopTcIn = (MnpMspcoopTcIn) dao.findById(uniqueId);

        String processType=message.getProcessType();
        String processTypeDesc = ProcessMapper.getProcessoByID(processType);
        
        String evento = null;
        
        Date dataNotifica=null;


        int daScodare = -1;

        if (mspCoopTcIn == null)
        {
            throw new Exception("LA RICHIESTA DI TRASFERIMENTO CREDITO NEL PROCESSO "+processTypeDesc+" UNIQUE_ID :" + uniqueId
                    + " NON ESISTE SUL DB");
        }

        // A null DA_SCODARE would cause a NullPointerException here, before the switch.
        daScodare = mspCoopTcIn.getDaScodare().intValue();

        switch (daScodare)
        {
        // 0 means already handled and 3 means parked by a time window; both only log, so a
        // duplicate notification does nothing.
        case 0:
        case 3:

            log.write("0078", "RICHIESTA DI PORTING UNIQUE_ID: " + uniqueId);
            break;
        case 1:

            // Outside the time windows the record is parked with flag 3 and no business call is
            // made, so only manageQueueRestoreEvent brings it back into processing.
            if (fuoriFinestreTemporali)
            {
                mspCoopTcIn.setDaScodare(new Long(3));
                dao.merge(mspCoopTcIn);

                log
                        .write("9999",
                                "MESSAGGIO SCODATO PER FINESTRE TEMPORALI UNIQUE_ID: "
                                        + uniqueId);

            }
            else
            {
            	// A null event type would cause a NullPointerException at the equals call below.
            	evento=mspCoopTcIn.getTipoEvento();
            	
        		if(evento.equals(TIPO_EVENTO_TRASFERIMENTO_CREDITO)){
        			
        			// Only D, V and W (in any case) are handled; other process types skip the
        			// business call, yet the flag still drops to 0.
        			if(processType.equalsIgnoreCase("D")){
        				
        				RichiestaDonorBO donorBO=new RichiestaDonorBO(mspCoopTcIn.getIdRichiestaDbc());
        				
        				try {
							// The residual credit is a string parsed with Float.parseFloat, e.g.
							// "12.50" gives 12.5f. A NumberFormatException propagates and the flag
							// stays 1.
							donorBO.createTcRequest(Float.parseFloat(mspCoopTcIn.getImportoCreditoResiduo()),
									null, false, null, mspCoopTcIn.getIdreqInfobus(), null, log);
						} catch (RequestAnnullatedException e) {
							// non deve avvenire
							// nel caso specifico, annullamento e rinuncia sono possibili
							// in ogni momento quindi non dovremmo in ogni caso arrivare qui.
						} catch (StateTransitionNotPossibleException e) {
							// stessa situazione di prima.
						}
        				
        			}else if(processType.equalsIgnoreCase("V")){
        				
        				RichiestaDonorVirtualeBO donVirtBo=new RichiestaDonorVirtualeBO(mspCoopTcIn.getIdRichiestaDbc());
        				
        				try {
							//NON utilizzo la data di notifica passata nel tracciato
							//devo utilizzarne una interna.
							donVirtBo.createTcRequest(Float.parseFloat(mspCoopTcIn.getImportoCreditoResiduo()),
									new Date(), false, null, mspCoopTcIn.getIdreqInfobus(), null, log);
						} catch (RequestAnnullatedException e) {
							// non deve avvenire
							// nel caso specifico, annullamento e rinuncia sono possibili
							// in ogni momento quindi non dovremmo in ogni caso arrivare qui.
						} catch (StateTransitionNotPossibleException e) {
							// stessa situazione di prima.
						}
        			}else if(processType.equalsIgnoreCase("W")){
        				
        				RichiestaRecipientVirtualeBO recVirtBo=new RichiestaRecipientVirtualeBO(mspCoopTcIn.getIdRichiestaDbc());
        				
        				try {
							
        					// The time is taken just before the call, not from the record.
        					dataNotifica=new Date();
        					
        					recVirtBo.createTcRequest(Float.parseFloat(mspCoopTcIn.getImportoCreditoResiduo()),
									dataNotifica, false, null, mspCoopTcIn.getIdreqInfobus(), null, log);
						} catch (RequestAnnullatedException e) {
							// non deve avvenire
							// nel caso specifico, annullamento e rinuncia sono possibili
							// in ogni momento quindi non dovremmo in ogni caso arrivare qui.
						} catch (StateTransitionNotPossibleException e) {
							// stessa situazione di prima.
						}
        				
        			}
        			
        		}else if(evento.equals(TIPO_EVENTO_SBLOCCO_IMPORTO)){

        			// One timestamp serves both V and W; the D business method takes no date.
        			dataNotifica=new Date();

        			if(processType.equalsIgnoreCase("D")){

        				RichiestaDonorBO donorBo=new RichiestaDonorBO(mspCoopTcIn.getIdRichiestaDbc());
        				
        				// The existing TC request is fetched and cast. If the business object
        				// returns another type, or null, the unblock notification fails with an
        				// exception.
        				RichiestaDonorTcBO donorTcBo=(RichiestaDonorTcBO) donorBo.getTcRequest();
        				
        				donorTcBo.notificaRicezioneSbloccoImporto(Float.parseFloat(mspCoopTcIn.getImportoCreditoResiduo()), log);
								       				   				
        			}else if(processType.equalsIgnoreCase("V")){

        				RichiestaDonorVirtualeBO donVirtBo=new RichiestaDonorVirtualeBO(mspCoopTcIn.getIdRichiestaDbc());
        				
        				RichiestaDonorVirtualeTcBO donVirtTcBo=(RichiestaDonorVirtualeTcBO)donVirtBo.getTcRequest();
        				
        				donVirtTcBo.notificaRicezioneSbloccoImporto(dataNotifica, Float.parseFloat(mspCoopTcIn.getImportoCreditoResiduo()), log);

        			}else if(processType.equalsIgnoreCase("W")){

        				RichiestaRecipientVirtualeBO recVirtBo=new RichiestaRecipientVirtualeBO(mspCoopTcIn.getIdRichiestaDbc());
        				
        				RichiestaRecipientVirtualeTcBO recVirtTcBo=(RichiestaRecipientVirtualeTcBO)recVirtBo.getTcRequest();
        				
        				recVirtTcBo.notificaRicezioneSbloccoImporto(dataNotifica, Float.parseFloat(mspCoopTcIn.getImportoCreditoResiduo()), log);

        			}

            	}
                   	
	           	// Reached only when no exception escaped the branch above. A failure leaves the
	           	// flag at 1, so recuperoQueue would send the record again.
	           	mspCoopTcIn.setDaScodare(new Long(0));
	            dao.merge(mspCoopTcIn);
	           	
	            }

            break;

        default:

            // Any value other than 0, 1 or 3 is rejected, so the message is not marked as done.
            throw new UnsupportedOperationException(
                    "PARAMETRO DA_SCODARE SCONOSCIUTO, DA_SCODARE: " + daScodare);

        }
    }
    


    /**
     * Parked records (flag 3) are reset to 1 and enqueued again, after which processHandleMessage
     * treats them as new.
     */
    public void manageQueueRestoreEvent() throws Exception
    {

        // recupero della tabella MNP_MSPCOOP_TC_IN i messaggi con DA_SCODARE = 3
        recuperaMessaggi(3);

    }


    /**
     * Records still at flag 1 are re-enqueued without changing the flag. If their earlier
     * notification is still queued, the second handling finds flag 0 and only logs.
     */
    public void recuperoQueue() throws Exception
    {
        recuperaMessaggi(1);

    }

    /**
     * Metodo che recupera i messaggi dalla tabella MNP_MSPCOOP_TC_IN in base alla colonna DA_SCODARE passata come parametro
     * 
     * @param daScodare
     * @throws Exception
     */
    private void recuperaMessaggi(int daScodare) throws Exception
    {
        UserTransaction uTX = null;
        MnpMspcoopTcIn mspCoopTcIn = null;

        String processType = null;

        NotificationMessage message = null;

        // All matching rows are loaded in one query before the loop, so changes made during the
        // loop do not change the list being iterated.
        List messaggiRecuperati = dao.findByProperty(HIB_PROP_DASCODARE, new Long(daScodare));
        log.write("9999", "MESSAGGI DA RECUPERARE DALLA TABELLA MNP_MSPCOOP_TC_IN : "
                + messaggiRecuperati.size());

        Iterator iterMessage = messaggiRecuperati.iterator();

        while (iterMessage.hasNext())
        {
            try
            {

                mspCoopTcIn = (MnpMspcoopTcIn) iterMessage.next();
                // Each record gets its own transaction, so for flag 3 the reset to 1 and the
                // enqueue commit or roll back together.
                uTX = UserTransactionUtility.beginUserTransaction();

                if (daScodare == 3)
                {
                    // riporto il flag "da scodare" a 1 per rimettere in lavorazione il messaggio
                    mspCoopTcIn.setDaScodare(new Long(1));
                    dao.merge(mspCoopTcIn);
                }

                // invio la notifica in coda AS
                processType = BoFactory.getMacroProcessType(mspCoopTcIn.getIdRichiestaDbc());
                message = this.creaUniqueIdNotificationMessage(
                        mspCoopTcIn.getUniqueId(),
                        4,
                        61,
                        processType);

                inserisciNotificaInCoda(message);
                log.write("0046", "MessageQueueMSPCoopIn");

                UserTransactionUtility.endUserTransaction(uTX, true);

            }
            catch (Throwable ex)
            {
                // Throwable is caught per record, so one failure rolls back only that record's
                // transaction and the loop continues with the next one.
                log.write("9999", "ERRORE DURANTE IL RECUPERO DEL MESSAGGIO CON DA_SCODARE "
                        + daScodare + ", UNIQUE_ID : " + mspCoopTcIn.getUniqueId());
                ex.printStackTrace();
                UserTransactionUtility.endUserTransaction(uTX, false);

            }

        }
    }

    

}
