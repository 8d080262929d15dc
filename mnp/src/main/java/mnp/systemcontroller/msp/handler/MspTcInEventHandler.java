package mnp.systemcontroller.msp.handler;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.transaction.UserTransaction;

import mnp.bo.BoFactory;
import mnp.bo.donor.RichiestaDonorBO;
import mnp.bo.donor.RichiestaDonorTcBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeTcBO;
import mnp.crontab.command.ActionLogMapping;
import mnp.database.UserTransactionUtility;
import mnp.database.hb.dao.MnpMspScartoTcInDAO;
import mnp.database.hb.dao.MnpMspTcInDAO;
import mnp.database.hb.dto.MnpMspScartoTcIn;
import mnp.database.hb.dto.MnpMspTcIn;
import mnp.exception.RequestAnnullatedException;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.log.ProcessLogger;
import mnp.objects.NotificationMessage;
import mnp.objects.ProcessMapper;
import mnp.objects.UniqueIdNotificationMessage;
import mnp.objects.infobus.IBFlowInWrapper;
import mnp.systemcontroller.eventhandler.AbstractEventHandler;
import mnp.systemcontroller.msp.formatcontroller.MspTcInFormatController;

/**
 * MSPTcIn Event Handler
 */
public class MspTcInEventHandler extends AbstractEventHandler
{
	 /**
	  * Row states in daScodare: 1 means waiting to be handled, 0 means handled, 3 means parked
	  * because the message arrived outside the time window. Any other value makes
	  * processHandleMessage throw.
	  */
	 private MnpMspTcInDAO dao=null;
	 private MnpMspScartoTcInDAO daoScarti=null;
	 private ProcessLogger log=null;
	 private NotificationMessage message=null;

	 private static final String TIPO_EVENTO_TRASFERIMENTO_CREDITO="01";
	 private static final String TIPO_EVENTO_SBLOCCO_IMPORTO="03";
	 private static final String HIB_PROP_DASCODARE="daScodare";
  
  public MspTcInEventHandler(ProcessLogger log)
  {
    this.log=log;
    this.dao= new MnpMspTcInDAO();
    this.daoScarti = new MnpMspScartoTcInDAO();
  }

	/**
	 * @see mnp.systemcontroller.eventhandler.AbstractEventHandler#processAcqIbEvent(int, mnp.objects.infobus.IBFlowInWrapper)
	 */
	public void processAcqIbEvent(int event, IBFlowInWrapper ibFlowInWrapper) throws Exception {
		MspTcInFormatController formatter=new MspTcInFormatController();
		MnpMspScartoTcIn scartoDtoTcIn=null;
		MnpMspTcIn dtoTcIn=null;
		String processType=null;
		int esito=-1;
		
		String tracciato=ibFlowInWrapper.getTracciato();
		try{
			log.write("0093", "RICHIESTA DI TRASFERIMENTO CREDITO DA MSP - TRACCIATO: "+ ibFlowInWrapper.getTracciato());
			//controllo tracciato
			esito=formatter.checkTracciato(tracciato);
			if(esito ==0){
      	//tracciato valido
				//recupero il dto consolidato
				dtoTcIn = formatter.getDto();
         //setto numero identificativo della richiesta
				dtoTcIn.setIdreqInfobus(ibFlowInWrapper.getTid());
        //setto evento dbc
				dtoTcIn.setEventoDbc(new Long(event));
				//setto la proprieta' di daScodare con valore 1 e la successiva indica che e' una 
				//richiesta nuova
				dtoTcIn.setDaScodare(new Long(1));
				//salvo il dto del tracciato consolidato su db per ogni richiesta di traferimento credito
				dao.save(dtoTcIn);
				log.write("0095", "MNP_MSP_TC_IN");

        //recupero il tipo di processo macro della richiesta (donor o recipient virtuale)
				processType = BoFactory.getMacroProcessType(dtoTcIn.getIdRichiestaDbc());
        
				//creo il messaggio di notifica per la messagequeue e inserisco in coda il messaggio 
				//con notificationType=6, ttl=60 e tipo processo letto x la richiesta
        message = creaUniqueIdNotificationMessage( dtoTcIn.getUniqueId() , 6, 60 , processType);
        inserisciNotificaInCoda(message);
        log.write("0046", "MessageQueueMspIn");
			}else if (esito==1){
				//tracciato gia esistente
			      
		     	//recupero e salvo il dto di scarto del tracciato in entrata
		    	scartoDtoTcIn = formatter.getDtoScarto();
                 scartoDtoTcIn.setIdreqInfobus(ibFlowInWrapper.getTid());
                 // A rejected track is only stored in the reject table together with its Infobus
                 // TID. No notification is queued, so it is never processed further.
                 daoScarti.save(scartoDtoTcIn);
				logIBAction(ibFlowInWrapper.getTid(), ibFlowInWrapper.getIdSystem(), null, ActionLogMapping.RicezioneNotificaInfobus, false);
				
			}else if(esito==2){
				//tracciato con errore in fase di parsing
				log.write("9999", "TRACCIATO DI TRASFERIMENTO CREDITO IN INGRESSO DA MSP SCARTATO PER ERRORE DI PARSING, TRACCIATO :"+tracciato);
				//recupero e salvo il dto di scarto del tracciato in entrata
				scartoDtoTcIn = formatter.getDtoScarto();
				scartoDtoTcIn.setIdreqInfobus(ibFlowInWrapper.getTid());
				daoScarti.save(scartoDtoTcIn); 
				logIBAction(ibFlowInWrapper.getTid(), ibFlowInWrapper.getIdSystem(), null, ActionLogMapping.RicezioneNotificaInfobus, false);

			}else{
				// This exception is thrown inside the try, so the catch below also logs it and
				// records the failed IB action before rethrowing.
				throw new Exception("Errore durante il processamento del tracciato di trasferimento credito da mvno. " +
													  "esito inconsistente : "+esito);
			}
		}catch (Exception ex) {
			ex.printStackTrace();
			log.write("0096", " TID: "+ibFlowInWrapper.getTid()+" TRACCIATO: "+ibFlowInWrapper.getTracciato());
			//log ibaction
			logIBAction(ibFlowInWrapper.getTid(), ibFlowInWrapper.getIdSystem(), null, ActionLogMapping.RicezioneNotificaInfobus, false);
			throw ex;
			
		}
	}

	/**
	 * @see mnp.systemcontroller.eventhandler.AbstractEventHandler#processHandleMessage(mnp.objects.NotificationMessage, boolean)
	 */
	public void processHandleMessage(NotificationMessage msg, boolean fuoriFinestreTemporali) throws Exception {
		// The queue for this handler must only carry UniqueIdNotificationMessage; any other type
		// fails with ClassCastException.
		UniqueIdNotificationMessage message = (UniqueIdNotificationMessage)msg ;
		Long uniqueId = new Long(message.getUnique_id());
		MnpMspTcIn mspTcIn = dao.findById(uniqueId);
		String processType=message.getProcessType();//Macro Tipo Processo
		String processTypeDesc=ProcessMapper.getProcessoByID(processType);
		int daScodare=-1;
        
		if(mspTcIn==null){
			throw new Exception ("LA RICHIESTA DI TRASFERIMENTO CREDITO NEL PROCESSO "+processTypeDesc+" UNIQUE_ID :"+uniqueId+" NON ESISTE SUL DB");
		}
    
		daScodare=mspTcIn.getDaScodare().intValue();
		switch (daScodare) {//scodiamo o no il messaggio?
		case 1:
			//controllo che non sia scaduta la finestra utente-->se e' scaduta lo scodo
			if(fuoriFinestreTemporali){
				mspTcIn.setDaScodare(new Long(3));
				dao.merge(mspTcIn);

				log.write("9999", "MESSAGGIO SCODATO PER FINESTRE TEMPORALI UNIQUE_ID: "+uniqueId);
			}else{
				//la finestra utente e' valida-->indirizzo in base alla necessita'
				String evento=mspTcIn.getTipoEvento();
				// A null tipoEvento throws NullPointerException. Events other than 01 and 03 fall
				// through with no action.
				if(evento.equals(TIPO_EVENTO_TRASFERIMENTO_CREDITO)){
				      
					//richiesta di trasferimento credito
					if(processType.equalsIgnoreCase("D")){
						//richiesta di TC nel contesto corretto
						//prendiamo la richiesta di trasferimento credito nel contesto di donor
						//dall'uniqueId
						RichiestaDonorBO donorBO=new RichiestaDonorBO(mspTcIn.getIdRichiestaDbc());
						try {
							// A non-numeric amount throws NumberFormatException, which is not
							// caught here, so the row stays at 1.
							donorBO.createTcRequest(Float.parseFloat(mspTcIn.getImportoCreditoResiduo()), 
															null, 
															false, 
															null, 
															mspTcIn.getIdreqInfobus(),
															null,
															log);
	
						} catch (RequestAnnullatedException re) {
							//richiesta annullata: ignorata
						} catch (StateTransitionNotPossibleException s) {
							//transizione di stato non possibile: ignorata
						}
					}else if(processType.equalsIgnoreCase("W")){
					        
						//richiesta di trasf credito nel contesto correto
						//prendiamo la richiesta di trasferimento credito nel contesto di recipient virtuale
						//dall'uniqueID
						RichiestaRecipientVirtualeBO  recVirtBo = new RichiestaRecipientVirtualeBO (mspTcIn.getIdRichiestaDbc());
						try {
							Date dataNotifica= new Date();
							recVirtBo.createTcRequest(Float.parseFloat(mspTcIn.getImportoCreditoResiduo()), //importoCreditoResiduo
																							dataNotifica , //dataNotifica
																							false,  // boolean flagUltimaTcInviata
																							null, // Date dataInizioTc
																							mspTcIn.getIdreqInfobus(), // Integer tidInfobus
																							null, //dataInfobus
																							log);
						} catch (RequestAnnullatedException re) {
							//richiesta annullata: ignorata
						} catch (StateTransitionNotPossibleException s) {
							//transizione di stato non possibile: ignorata
						}
					}
				}else if (evento.equals(TIPO_EVENTO_SBLOCCO_IMPORTO)){
				  
					Date dataNotifica= new Date();
					//richiesta di Sblocco Tc

					if(processType.equalsIgnoreCase("D")){
						//sbolcco importo in DONOR
						//prendiamo la richiesta di sblocco importo da trasferimento credito nel contesto di donor
						RichiestaDonorBO donorBo=new RichiestaDonorBO(mspTcIn.getIdRichiestaDbc());
						// Exceptions from getTcRequest and notificaRicezioneSbloccoImporto are not
						// caught here. They propagate and leave the row at 1.
						RichiestaDonorTcBO donorTcBo=(RichiestaDonorTcBO)donorBo.getTcRequest();
						donorTcBo.notificaRicezioneSbloccoImporto(Float.parseFloat(mspTcIn.getImportoCreditoResiduo()), 
															     log);
	

					}else if(processType.equalsIgnoreCase("W")){
					        
						//prendiamo la richiesta di sblocco importo da trasferimento credito nel contesto corretto
						//sbloccoimporto in RECIPIENT
						
						RichiestaRecipientVirtualeBO recVirtBo=new RichiestaRecipientVirtualeBO(mspTcIn.getIdRichiestaDbc());
						RichiestaRecipientVirtualeTcBO recVirtTcBo=(RichiestaRecipientVirtualeTcBO)recVirtBo.getTcRequest();
						recVirtTcBo.notificaRicezioneSbloccoImporto(dataNotifica, 
																       Float.parseFloat(mspTcIn.getImportoCreditoResiduo()), 
																       log);
						
					}
				}
				// The row is marked handled only after the dispatch above returns. Any exception
				// thrown earlier leaves it at 1, so recuperoQueue will enqueue it again. Unknown
				// events and process types other than D or W also reach this line and are marked
				// handled without doing anything.
				mspTcIn.setDaScodare(new Long(0));
				dao.merge(mspTcIn);
			}
			break;
		  
		// Rows already handled or parked are only logged. A redelivered notification for the same
		// uniqueId ends up here instead of being processed twice.
		case 0:
		case 3:
			log.write("0078", "RICHIESTA DI PORTING UNIQUE_ID: "+uniqueId);
			break;
		  
		default:
			throw new UnsupportedOperationException("PARAMETRO DA_SCODARE SCONOSCIUTO, DA_SCODARE: "+daScodare);
		}

	}

	/**
	 * @see mnp.systemcontroller.eventhandler.AbstractEventHandler#manageQueueRestoreEvent()
	 */
	public void manageQueueRestoreEvent() throws Exception {
		// Parked rows are put back to 1 and enqueued again.
		recuperaMessaggi(3);
	}

	/**
	 * @see mnp.systemcontroller.eventhandler.AbstractEventHandler#recuperoQueue()
	 */
	public void recuperoQueue() throws Exception {
		// Rows still at 1 are enqueued again unchanged.
		recuperaMessaggi(1);

	}
	
  /**
   * Each row gets its own user transaction, so a failing row is rolled back and logged while the
   * loop goes on with the next one. For state 3, the reset to 1 and the enqueue happen in the same
   * transaction, and it is committed only after both.
   */
  private void recuperaMessaggi(int daScodare) throws Exception {
		UserTransaction uTX=null;
		MnpMspTcIn mnpMspTcIn=null;
		String processType=null;
    NotificationMessage message=null;
    // The property name must match the Hibernate mapping of MnpMspTcIn.
    List messaggiRecuperati = dao.findByProperty(HIB_PROP_DASCODARE,new Long(daScodare));
    log.write("9999","MESSAGGI DA RECUPERARE DALLA TABELLA MNP_MSP_TC_IN : "+messaggiRecuperati.size());
    for (Iterator iterMessage =  messaggiRecuperati.iterator();iterMessage.hasNext();) {
      try {
      	mnpMspTcIn = (MnpMspTcIn) iterMessage.next();
      	uTX = UserTransactionUtility.beginUserTransaction();

        if(daScodare==3){
	        mnpMspTcIn.setDaScodare(new Long(1));
	        dao.merge(mnpMspTcIn);
        }
        
        //recupero il tipo di processo macro della richiesta (donor o recipient virtuale)
				processType = BoFactory.getMacroProcessType(mnpMspTcIn.getIdRichiestaDbc());

        //creo il messaggio di notifica per la messagequeue e inserisco in coda il messaggio 
				//con notificationType=6, ttl=60 e tipo processo letto x la richiesta
				message = creaUniqueIdNotificationMessage( mnpMspTcIn.getUniqueId() , 6, 60, processType );
        inserisciNotificaInCoda(message);
        log.write("0046", "MessageQueueMspIn");
        UserTransactionUtility.endUserTransaction(uTX, true);
      }catch (Throwable ex) {
        log.write("9999","ERRORE DURANTE IL RECUPERO DEL MESSAGGIO CON DA_SCODARE "+daScodare+", UNIQUE_ID : "+mnpMspTcIn.getUniqueId());
        ex.printStackTrace();
        UserTransactionUtility.endUserTransaction(uTX, false);
      
      }
    }
  }

}
