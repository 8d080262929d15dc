/*
 * Takes records from the MNP_ASP_CRM_CESSAZIONE_OUT table, queues a type-1 notification for each
 * one that qualifies, and later consumes those notifications to move the linked business request
 * to its next state. gestisciCessazioneDonorOut queues a file's records and marks each one with
 * da_scodare 1. handleMessage receives a queued message and passes it to
 * processaCessazioneDonorOut, which sets the flag to 0 and then advances the request.
 * recuperoQueue empties queue 30 and queues again every record still at 1. All of these share one
 * lazily built instance, its cessDAO and the inherited log.
 */
package mnp.systemcontroller.cess;

import java.util.ArrayList;
import java.util.List;

import javax.transaction.UserTransaction;

import mnp.bo.BoFactory;
import mnp.bo.RequestIF;
import mnp.bo.donor.RichiestaDonorBO;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.database.UserTransactionUtility;
import mnp.database.dao.CessazioneDonorDao;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.jms.MessageHandler;
import mnp.objects.NotificationMessage;
import mnp.objects.UniqueIdNotificationMessage;
import mnp.objects.dao.CessazioneDonor;
import mnp.systemcontroller.SystemController;
import mnp.utility.Func;

public class CessazioneDonorController extends SystemController
{ 

	/**
	 * Built on the first getInstance call and reused after that; if construction throws, it stays
	 * null and the next call tries again.
	 */
	private static CessazioneDonorController onlyInstance = null;
	
	private final static String codiceLog = "XL";
	
	private static final String versione = "2.0.9.1";
  
	/**
	 * Shared by every method except processaCessazioneDonorOut, which creates a DAO of its own.
	 */
	private CessazioneDonorDao cessDAO;   
  
	/**
	 * logInit has to run before anything else so that log is usable; any failure is printed and
	 * rethrown, so getInstance throws and no instance is kept.
	 */
	private CessazioneDonorController() throws Exception 
  {
    try
    {
      logInit(codiceLog);
      cessDAO = new CessazioneDonorDao();
    }
    catch(Exception ex)
    {
      System.out.println("Errore nella creazione del ProcessLogger");
      throw ex;
    }
  }
  
  public static CessazioneDonorController getInstance() throws Exception
  {
    if(onlyInstance == null)
      onlyInstance = new CessazioneDonorController();
    return onlyInstance;
  }
  
  @Override
  public void handleMessage(NotificationMessage messaggio) throws Exception
	{
		// Parsed before the try, so a non-numeric type throws NumberFormatException straight to
		// the caller, without the 4003 log or the wrapping below.
		int notificationtype = Integer.parseInt(messaggio.getNotificationType());
		log.write("4001", versione+"TIPO_NOTIFICA = ["+messaggio.getNotificationType()+"]");
		// A message ID that was already recorded is logged with code 0077 and dropped, so a
		// redelivered message is not processed twice.
		if(checkJMSMessageID(messaggio.getMessageID()))
		{
				log.write("0077", Func.getFieldDescription(messaggio));
				log.write("4002","TIPO_NOTIFICA = ["+messaggio.getNotificationType()+"]");
				return;
		}
		try
		{
			// Only type 1 leads to processing; any other type is logged as unknown, but its ID is
			// still recorded below, so it is skipped if it arrives again.
			switch(notificationtype)
			{
				case 1:
					processaCessazioneDonorOut(messaggio);
					break;
				default:
					log.write("0032","Tipo notifica sconosciuto");
			}
			// Recorded only after processing succeeds; on an exception the ID is not stored, so a
			// redelivery goes through the switch again.
			insertJMSMessageID(messaggio.getMessageID());
			log.write("4002","TIPO_NOTIFICA = ["+messaggio.getNotificationType()+"]");
		}
		catch(Throwable th)
		{
      th.printStackTrace();
			log.write("4003","TIPO_NOTIFICA = ["+messaggio.getNotificationType()+"]");
			// Any Throwable, Errors included, is rethrown as a plain Exception that carries only
			// its toString text; the full stack trace is printed just before.
			throw new Exception(th.toString());
		}
	}
  
  /**
   * Loads every record of the named file and looks up each one's business request, limited to the
   * D, W and V process lists. D and W requests are queued only when FlagObbligatorioSec is "Y"; V
   * requests are always queued. The first exception stops the loop and is rethrown, so
   * updateDataInvio is skipped, while records already queued keep da_scodare 1 for recuperoQueue.
   * A null result does nothing at all.
   */
  public void gestisciCessazioneDonorOut(String nomeFile) throws Exception
  {
    CessazioneDonor[] records = cessDAO.loadRecordsByNomeFileASP_CRM_CESSAZIONE_OUT(nomeFile); 
    NotificationMessage messaggio = null;
    List processList = new ArrayList();
    processList.add("D");
    processList.add("W");
    processList.add("V");
    if(records != null)
    {
      try
      {
        for(int i = 0 ; i < records.length ; i ++)
        {
          RequestIF request = BoFactory.getBusinessRequest(records[i].getId_Richiesta(), processList);
          if(request.getMacroProcessType().equals("D") ||
             request.getMacroProcessType().equals("W"))
          {
            if(records[i].getFlagObbligatorioSec().equals("Y"))
            {
              messaggio = creaUniqueIdNotificationMessage(records[i].getUnique_id());
              inserisciNotificaInCoda(messaggio);
              // Setting the flag to 1 marks the record as queued but not yet consumed;
              // recuperoQueue searches for exactly this value.
              cessDAO.updateDa_ScodareByUniqueIdASP_CRM_CESSAZIONE_OUT(1, records[i].getUnique_id());
              log.write("9999", "Richiesta cessazione Donor Out inserita in coda, unique_id:"+records[i].getUnique_id());
            }              
          }
          else
            if("V".equals(request.getMacroProcessType()))
            {
              messaggio = creaUniqueIdNotificationMessage(records[i].getUnique_id());
              inserisciNotificaInCoda(messaggio);
              cessDAO.updateDa_ScodareByUniqueIdASP_CRM_CESSAZIONE_OUT(1, records[i].getUnique_id());
              log.write("9999", "Richiesta cessazione Donor Out inserita in coda, unique_id:"+records[i].getUnique_id());
            }
        }
      }
      catch(Exception ex)
      {
        ex.printStackTrace();
        log.write("9999", "Richiesta cessazione Donor Out - Errore nell'inserimento in coda, exception:"+ex.toString());
        throw ex;
      }    
      // Runs only when every record went through without an exception.
      cessDAO.updateDataInvio(nomeFile);
    }
  }
  
  /**
   * Notification type "1" makes handleMessage send the message to processaCessazioneDonorOut.
   * Process type "D" is fixed whatever the macro process is, and provider 30 is the same value
   * recuperoQueue passes to svuotaCoda.
   */
  private NotificationMessage creaUniqueIdNotificationMessage(String unique_id)
  {
    UniqueIdNotificationMessage messaggio = new UniqueIdNotificationMessage();
    messaggio.setUnique_id(unique_id);
    messaggio.setNotificationType(Integer.toString(1));
    messaggio.setProcessType("D");
    messaggio.setSystemProvider(30);
    return messaggio;
  }

  private void processaCessazioneDonorOut(NotificationMessage messaggio) throws Exception
  {   
    CessazioneDonor cessOut = null;
    RequestIF request = null;
    // Any other NotificationMessage subtype fails this cast with ClassCastException, which
    // handleMessage then wraps.
    UniqueIdNotificationMessage uidMessage = (UniqueIdNotificationMessage)messaggio;
    CessazioneDonorDao cessDAO = new CessazioneDonorDao();
    try
    {
      cessOut = cessDAO.loadByUniqueIdASP_CRM_CESSAZIONE_OUT(uidMessage.getUnique_id());
      // Stays -1 when no record exists for the unique_id, which sends control to the default
      // branch and makes it throw.
      int da_scodare = -1;
      String id_richiesta = null;
      String nomeFile = null;
      if(cessOut != null)
      {
        da_scodare = cessOut.getDa_scodare();
        id_richiesta = cessOut.getId_Richiesta();
        nomeFile = cessOut.getNome_file();
      }
      // 0 and 3 mean the record was already handled, so the message is only logged. 1 means queued
      // and pending. Any other value, including -1 for a missing row, throws the "non esistente"
      // exception.
      switch(da_scodare)
      {
        //Record già processato
        case 0:
        case 3:
          log.write("0078", "UNIQUE_ID: "+uidMessage.getUnique_id());
          return;
        case 1:
          // The flag goes to 0 before the state change, so a later duplicate of this notification
          // lands in case 0 and is ignored.
          cessDAO.updateDa_ScodareByUniqueIdASP_CRM_CESSAZIONE_OUT(0, uidMessage.getUnique_id());
          List processList = new ArrayList();
          processList.add("D");
          processList.add("W");
          processList.add("V");
          try
          {
            // "D" advances to cessazione only when the flag is "Y", passing the file name and -1.
            // "V" always moves to attesa evasione. Anything else, such as "W", is cast to
            // RichiestaRecipientVirtualeBO and advanced only when the flag is "Y".
            request = BoFactory.getBusinessRequest(id_richiesta, processList);
            if(request.getMacroProcessType().equals("D"))
            {
              RichiestaDonorBO donorBO = (RichiestaDonorBO)request;
              if(cessOut.getFlagObbligatorioSec().equals("Y"))
              {
                //completamento produzione SGATE (DONOR)
                donorBO.avanzaStatoInCessazione(nomeFile, -1 , log);
              }
            }
            else
              if("V".equals(request.getMacroProcessType()))
              {
                //completato produzione OSS e attesa evasione posizione in Virtuale
                RichiestaDonorVirtualeBO donorVirtBO = (RichiestaDonorVirtualeBO)request;
                donorVirtBO.avanzaStatoInAttesaEvasione(log);
              }
              else
              {
                //completamento produzione SGATE (Recipient virtuale)
                RichiestaRecipientVirtualeBO recVirt = (RichiestaRecipientVirtualeBO)request;
                if(cessOut.getFlagObbligatorioSec().equals("Y"))
                  recVirt.avanzaStatoInCessazione(log);
              }
          }  
          //transizione di stato non più possibile: la notifica viene ignorata
          catch(StateTransitionNotPossibleException ex){}
          break;
        default:
          throw(new Exception("La richiesta con unique_id "+uidMessage.getUnique_id()+" non esistente sul DB (MNP_ASP_CRM_CESSAZIONE_OUT)"));
      }      
    }
    catch(Exception ex)
    {
      throw ex;
    }
  }
  
  @Override
  public void inserisciNotificaInCoda(NotificationMessage messaggio) throws Exception
	{
		// Hands the message to the MessageHandler singleton, the queue that handleMessage later
		// consumes.
		MessageHandler messageH = MessageHandler.getInstance();
		messageH.insertQueue(messaggio);
	}
  
  @Override
  public void recuperoQueue(String arg) throws Exception
	{
		try{
			// Queue 30 is emptied first, and the table's da_scodare 1 records then decide what is
			// queued again; the arg parameter plays no part.
			svuotaCoda(30);
			manageQueueCessDonorOut();
		}
		catch(Exception e){
			e.printStackTrace();
			throw e;
		}
	}
	
	private void manageQueueCessDonorOut() throws Exception
	{
		NotificationMessage messaggio = null;
    UserTransaction uTX = null;
		// Rows still at 1 were queued and never consumed; this method leaves the flag unchanged,
		// so it stays 1 until processaCessazioneDonorOut sets it to 0.
		String elencoUnique_idCess[] = cessDAO.loadUniqueIdByDaScodareASP_CRM_CESSAZIONE_OUT(1);
		
		if(elencoUnique_idCess == null)
		{
			System.out.println("Non ci sono record da recuperare in MNP_ASP_CRM_CESSAZIONE_OUT");
			return;
		}
			
		System.out.println("Numero di record da recuperare in MNP_ASP_CRM_CESSAZIONE_OUT: "+elencoUnique_idCess.length);
		
		// Each unique_id gets its own user transaction. A failure rolls back only that record, and
		// the loop goes on with the next one, unlike gestisciCessazioneDonorOut, which stops at
		// the first error.
		for(int i = 0 ; i <  elencoUnique_idCess.length ; i++)
		{
      try
      {
        uTX = UserTransactionUtility.beginUserTransaction();
        messaggio = creaUniqueIdNotificationMessage(elencoUnique_idCess[i]);
        inserisciNotificaInCoda(messaggio);
        log.write("9999", "Richiesta cessazione Donor Out inserita in coda, unique_id:"+elencoUnique_idCess[i]);
        UserTransactionUtility.endUserTransaction(uTX, true);
      }
      catch(Throwable ex)
      {
        System.out.println("Errore nel trattamento del record con unique_id: "+elencoUnique_idCess[i]);
        ex.printStackTrace();
        UserTransactionUtility.endUserTransaction(uTX, false);
      }
			
		}	
		System.out.println("Fine record da recuperare in MNP_ASP_CRM_CESSAZIONE_OUT");	
	}
	
	//Controllator del SYSTEM_PROVIDER
	//	Ogni manager gestisce il suo codice identificativo
	@Override
	protected int getSystemControllerProvider()
	{
		// This identifier differs from the 30 set on the messages that this controller queues.
		return 13;
	}
}
