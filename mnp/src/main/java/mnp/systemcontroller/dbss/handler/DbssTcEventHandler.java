/*
 * Takes credit transfer requests from the Dbss system and processes them in two phases that share
 * state through the daScodare column of MNP_DBSS_TC_IN. processPortOutCredit checks the request
 * with DbssTcInFormatController, then either saves it with daScodare 1 and queues a notification
 * carrying its unique id, or saves it to the reject table. processHandleMessage later loads that
 * record by unique id and, when it is still at 1, either parks it at 3 outside the time windows or
 * calls the donor ("D") or virtual recipient ("W") TC business objects and marks it 0.
 * recuperaMessaggi re-queues records left at 1, or reactivates and re-queues those parked at 3.
 */
package mnp.systemcontroller.dbss.handler;

import selvotec.soa.mobilenumberportabilitymgmt.x20150511.PortOutCreditRequest;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.transaction.UserTransaction;

import mnp.bo.BoFactory;
import mnp.bo.donor.RichiestaDonorBO;
import mnp.bo.donor.RichiestaDonorTcBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeTcBO;
import mnp.database.UserTransactionUtility;
import mnp.database.hb.dao.MnpDbssScartiTcInDAO;
import mnp.database.hb.dao.MnpDbssTcInDAO;
import mnp.database.hb.dto.MnpDbssScartiTcIn;
import mnp.database.hb.dto.MnpDbssTcIn;
import mnp.exception.RequestAnnullatedException;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.log.ProcessLogger;
import mnp.objects.NotificationMessage;
import mnp.objects.ProcessMapper;
import mnp.objects.UniqueIdNotificationMessage;
import mnp.systemcontroller.dbss.format.DbssTcInFormatController;
import mnp.systemcontroller.eventhandler.AbstractEventHandler;

/**
 * Handler degli eventi di trasferimento credito provenienti dal sistema Dbss.
 */
public class DbssTcEventHandler extends AbstractEventHandler 
{
	/**
	 * Reads and updates accepted records; the daScodare value it stores decides what
	 * processHandleMessage does with each record.
	 */
	private MnpDbssTcInDAO dao  = null;
	private MnpDbssScartiTcInDAO daoScarti = null;
  private ProcessLogger log   = null;
  /**
   * Reassigned on every queued notification and passed straight to inserisciNotificaInCoda.
   */
  private NotificationMessage message = null;
  
  /**
   * Compared with the record's tipoEvento; a record with any other code gets no business call but
   * is still set to daScodare 0.
   */
  private static final String TIPO_EVENTO_TRASFERIMENTO_CREDITO = "01";
  private static final String TIPO_EVENTO_SBLOCCO_IMPORTO = "03";


  public DbssTcEventHandler(ProcessLogger log) 
  {
    this.log = log;
    dao = new MnpDbssTcInDAO();
    daoScarti = new MnpDbssScartiTcInDAO();
  }
  

  /**
   * Incapsula la request e procede con la normalizzazione.
   * Alla fine del processamento inserisce la notifica in coda.
   */
  public void processPortOutCredit(PortOutCreditRequest request) throws Exception 
  {
  	DbssTcInFormatController formatter = new DbssTcInFormatController();
  	MnpDbssScartiTcIn scartoDtoTcIn = null;
  	MnpDbssTcIn dtoTcIn = null; 
    String processType = null;
    int esito = -1;

    try {

    	log.write("0093", "RICHIESTA DI TRASFERIMENTO CREDITO DA DBSS - REQUEST: " + DbssTcInFormatController.requestToString(request));
			// Returns OK only when the DBC request id is found in process D or W; the formatter
			// then holds the accepted DTO or the reject DTO.
			esito = formatter.checkTracciato(request);

			if (esito == DbssTcInFormatController.OK) {
				dtoTcIn = formatter.getDto();
				// 39 is the event code that DbssEventDispatcherFactory maps to this handler, and
				// daScodare 1 marks the record as waiting to be consumed.
				dtoTcIn.setEventoDbc(39L);
				dtoTcIn.setDaScodare(1L);

				dao.save(dtoTcIn);
				log.write("0095", "MNP_DBSS_TC_IN");

        // The unique id in the message is read only after the save, and the process type is looked
        // up from the DBC request id.
        processType = BoFactory.getMacroProcessType(dtoTcIn.getIdRichiestaDbc());
        // Notification type 2 is one of the types the factory routes back to DbssTcEventHandler,
        // so processHandleMessage receives it.
        message = creaUniqueIdNotificationMessage(dtoTcIn.getUniqueId(), 2, 200, processType);
        
        this.inserisciNotificaInCoda(message);
      	log.write("0046", "MessageQueueDbssIn");
	}
			else 
				if (esito == DbssTcInFormatController.KO) {
				scartoDtoTcIn = formatter.getDtoScarto();
				daoScarti.save(scartoDtoTcIn);
			} else {
				// Any result other than OK or KO is treated as a processing error.
				throw new Exception("Errore durante il processamento della request PortOutCredit : " + esito);
			}

    } 
    catch (Exception ex) 
    {
    	// Logs the request and rethrows, so the caller sees the same exception; nothing already
    	// saved is undone here.
    	ex.printStackTrace();
      log.write("0096", " REQUEST: " + DbssTcInFormatController.requestToString(request));
			throw ex;
    }
  }


	/**
	 * Gestisce il messaggio in ingresso in base al valore di DA_SCODARE.
	 */
	@Override
	public void processHandleMessage(NotificationMessage msg, boolean fuoriFinestreTemporali) throws Exception 
	{
	  // Expects the message queued by this class, which carries the unique id and the process
	  // type.
	  UniqueIdNotificationMessage message = (UniqueIdNotificationMessage)msg;
	  Long uniqueId = new Long(message.getUnique_id());
	  MnpDbssTcIn mnpDbssTcIn = dao.findById(uniqueId);
	  
	  String processType = message.getProcessType();
	  String processTypeDesc = ProcessMapper.getProcessoByID(processType);
	  int daScodare = -1; 
	  
    if (mnpDbssTcIn == null) 
    {
      throw new Exception("LA RICHIESTA DI TRASFERIMENTO CREDITO NEL PROCESSO " +  processTypeDesc + " UNIQUE_ID :" + uniqueId + " NON ESISTE SUL DB"); 
    } 
	  daScodare = mnpDbssTcIn.getDaScodare().intValue();
	  
		switch (daScodare) 
		{
			// 0 means already handled and 3 means parked for time windows; either way the message
			// is only logged.
			case 0: 
			case 3:
        log.write("0078", "RICHIESTA DI TRASFERIMENTO CREDITO UNIQUE_ID: " + uniqueId);
			  break;
			
			case 1: 
				if (fuoriFinestreTemporali) 
				{
					// Parks the record at 3 so that manageQueueRestoreEvent can queue it again
					// later.
					mnpDbssTcIn.setDaScodare(new Long(3));
					dao.merge(mnpDbssTcIn);
          log.write("9999", "MESSAGGIO SCODATO PER FINESTRE TEMPORALI UNIQUE_ID: " + uniqueId);
				}
				else
				{
          //In base al tipo di evento gestisce l'operazione tramite il TC BO.
					String evento = mnpDbssTcIn.getTipoEvento();
          
					   if (evento.equals(TIPO_EVENTO_TRASFERIMENTO_CREDITO))
					   {
			          // A process type other than D or W makes no business call but still reaches
			          // the update to 0.
			          if (processType.equalsIgnoreCase("D"))
			          {
						      RichiestaDonorBO donorBO = new RichiestaDonorBO(mnpDbssTcIn.getIdRichiestaDbc());
                  try
                  {
                    // The stored amount is a string parsed as a float, for example "12.50" becomes
                    // 12.5; a NumberFormatException propagates and leaves daScodare at 1.
                    donorBO.createTcRequest(Float.parseFloat(mnpDbssTcIn.getImportoCreditoResiduo()), null, false, null, null, null, log);

                    // aggiorna il dto;
                    if (donorBO.getTcRequest() instanceof RichiestaDonorTcBO)
                    {
                      RichiestaDonorTcBO tcRequest = (RichiestaDonorTcBO)donorBO.getTcRequest();
                      tcRequest.getDTO().setOrderItemId(mnpDbssTcIn.getOrderItemId());
                    }
                    else
                    {
            	        log.write("0096", "Errore in recupero order item id donor - id richiesta: " + mnpDbssTcIn.getIdRichiestaDbc());
                    }
                  }
                  catch (RequestAnnullatedException ex)
                  {
            	      log.write("0096", ex.toString());
                  }
                  catch (StateTransitionNotPossibleException ex)
                  {
            	      log.write("0096", ex.toString());
                  }
					      }
			          // gestisce il trasferimento di credito per il recipient virtuale
			          else if (processType.equalsIgnoreCase("W"))
			          {
                  RichiestaRecipientVirtualeBO recVirtBo = new RichiestaRecipientVirtualeBO(mnpDbssTcIn.getIdRichiestaDbc());
					        try
  						    {
  							    java.util.Date dataNotifica = new java.util.Date();
  							    // Unlike the donor branch, which passes null, the virtual
  							    // recipient branch passes the current time as the notification
  							    // date.
  							    recVirtBo.createTcRequest(Float.parseFloat(mnpDbssTcIn.getImportoCreditoResiduo()), dataNotifica, false, null, null, null, log);

                    // aggiorna il dto;
                    if (recVirtBo.getTcRequest() instanceof RichiestaRecipientVirtualeTcBO)
                    {
                      RichiestaRecipientVirtualeTcBO tcRequest = (RichiestaRecipientVirtualeTcBO)recVirtBo.getTcRequest();
                      tcRequest.getDTO().setOrderItemId(mnpDbssTcIn.getOrderItemId());
                    }
                    else
                    {
            	        log.write("0096", "Errore in recupero order item id rec virt - id richiesta: " + mnpDbssTcIn.getIdRichiestaDbc());
                    }

  						    }
                  catch (RequestAnnullatedException ex)
                  {
            	      log.write("0096", ex.toString());
                  }
                  catch (StateTransitionNotPossibleException ex)
                  {
            	      log.write("0096", ex.toString());
                  }
			          }
					   }
					   else if (evento.equals(TIPO_EVENTO_SBLOCCO_IMPORTO))
					   {
              java.util.Date dataNotifica = new java.util.Date();
							if (processType.equalsIgnoreCase("D"))
							{
						    RichiestaDonorBO donorBo = new RichiestaDonorBO(mnpDbssTcIn.getIdRichiestaDbc());
                // Casts without a type check, unlike the transfer branch above.
                RichiestaDonorTcBO donorTcBo = (RichiestaDonorTcBO)donorBo.getTcRequest();
                donorTcBo.notificaRicezioneSbloccoImporto (Float.parseFloat(mnpDbssTcIn.getImportoCreditoResiduo()), log);
							}
						  else if (processType.equalsIgnoreCase("W"))
						  {
							  RichiestaRecipientVirtualeBO recVirtBo = new RichiestaRecipientVirtualeBO(mnpDbssTcIn.getIdRichiestaDbc());
                RichiestaRecipientVirtualeTcBO recVirtTcBo = (RichiestaRecipientVirtualeTcBO)recVirtBo.getTcRequest();
                recVirtTcBo.notificaRicezioneSbloccoImporto(dataNotifica, Float.parseFloat(mnpDbssTcIn.getImportoCreditoResiduo()), log);
						  }
					   }
					
					// Reached after either event branch unless an exception escaped, and marks the
					// message as consumed.
					mnpDbssTcIn.setDaScodare(new Long(0));
					dao.merge(mnpDbssTcIn); 
				}
			  break;
			  
			default: 
			  // Any value outside 0, 1 and 3, for example 2, is rejected.
			  throw new UnsupportedOperationException("PARAMETRO DA_SCODARE SCONOSCIUTO, DA_SCODARE: " + daScodare);
		}
	}  

	/**
	 * Ricerca i messaggi dalla DBSS_TC_IN che devono essere scodati per il rispetto delle fineste temporali.
	 */
	@Override
	public void manageQueueRestoreEvent() throws Exception
  {
    // 3 selects records parked outside the time windows.
    this.recuperaMessaggi(3);
  }
  
	/**
	 * Ricerca i messaggi dalla DBSS_TC_IN ancora da scodare e li reinserisce in coda.
	 */
	@Override
	public void recuperoQueue() throws Exception
  {
    // 1 selects records that are still waiting to be consumed.
    this.recuperaMessaggi(1);
  }

  private void recuperaMessaggi(int daScodare) throws Exception
  {
    UserTransaction uTX = null;
    MnpDbssTcIn aMnpDbssTcIn = null;
    
    List messaggiRecuperati = dao.findByProperty("daScodare", (long)daScodare);
    log.write("9999", "MESSAGGI DA RECUPERARE DALLA TABELLA MNP_DBSS_TC_IN : " + messaggiRecuperati.size());
    Iterator iter = messaggiRecuperati.iterator();
    while (iter.hasNext()) 
    {
      try 
      {
        // Cleared on each pass so the catch rolls back only a transaction begun for the current
        // record.
        uTX = null;
        aMnpDbssTcIn = (MnpDbssTcIn)iter.next();
        uTX = UserTransactionUtility.beginUserTransaction();
        
        //I messaggi scodati per finestre temporali vengono riattivati.
        if (daScodare == 3)
        {
          aMnpDbssTcIn.setDaScodare(1L);
          dao.merge(aMnpDbssTcIn);
        }
        String processType = BoFactory.getMacroProcessType(aMnpDbssTcIn.getIdRichiestaDbc());
        message = creaUniqueIdNotificationMessage(aMnpDbssTcIn.getUniqueId(), 2, 200, processType);

        this.inserisciNotificaInCoda(message);
      	log.write("0046", "MessageQueueDbssIn");
        // Commits the daScodare change together with the queue insert for this record.
        UserTransactionUtility.endUserTransaction(uTX, true);
      }
      //Intercetta una generica Throwable per rilevare anche errori di sistema.
      catch(Throwable ex)
      {
        log.write("9999", "ERRORE DURANTE IL RECUPERO DEL MESSAGGIO CON DA_SCODARE " + daScodare + ", UNIQUE_ID : " + (aMnpDbssTcIn != null ? aMnpDbssTcIn.getUniqueId() : null));
        ex.printStackTrace();
        if (uTX != null)
        {
          UserTransactionUtility.endUserTransaction(uTX, false); 
        }
      }
    }
    
  }

}
