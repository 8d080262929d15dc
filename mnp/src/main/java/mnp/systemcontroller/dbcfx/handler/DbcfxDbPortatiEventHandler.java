/*
 * Records outgoing DB-Portati notifications to DBC-FX in MNP_DBCFX_DPP_OUT and delivers them
 * through a queue. processSingleEvent turns a donor or recipient business object, or a porting,
 * cessation or cessation-porting record, into a row and, when Resources.isAttivaNotificaDBP() is
 * on, enqueues its unique id under the dbcfxDbPortati selector; processHandleMessage then builds
 * the trace and sends it. DA_SCODARE tracks each row: 1 waiting, 0 sent or cleared, 3 dequeued
 * outside the time windows, -1 stored with notification disabled. The recovery, retry and
 * scodaPerRecovery methods move rows between these states and requeue or resend them.
 */
package mnp.systemcontroller.dbcfx.handler;

import java.sql.SQLException;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.transaction.UserTransaction;

import mnp.bo.RequestIF;
import mnp.bo.donor.RichiestaDonorBO;
import mnp.bo.recipient.RichiestaRecipientBO;
import mnp.database.UserTransactionUtility;
import mnp.database.hb.dao.MnpDbcfxDppOutDAO;
import mnp.database.hb.dto.MnpDbcfxDppOut;
import mnp.exception.UnsupportedProcessException;
import mnp.log.ProcessLogger;
import mnp.objects.NotificationMessage;
import mnp.objects.ProcessMapper;
import mnp.objects.UniqueIdNotificationMessage;
import mnp.objects.dao.RichiestaCessPorting;
import mnp.objects.dao.RichiestaCessazione;
import mnp.objects.dao.RichiestaPorting;
import mnp.proxy.ToDbcFx.definition.NotificaFromDbc;
import mnp.proxy.ToDbcFx.webservice.ServizioNotificaDbc;
import mnp.proxy.ToDbcFx.webservice.ServizioNotificaDbcProxy;
import mnp.systemcontroller.dbcfx.format.DbcfxDbPortatiFormatController;
import mnp.systemcontroller.eventhandler.AbstractEventHandler;
import mnp.utility.Func;
import mnp.utility.Resources;
import mnp.xml.senders.XMLSender;

public class DbcfxDbPortatiEventHandler extends AbstractEventHandler{

	private ProcessLogger log = null;
	/**
	 * Shared by every handler instance, since it is static; both row building and trace building
	 * go through it.
	 */
	private static final DbcfxDbPortatiFormatController formatter = new DbcfxDbPortatiFormatController();
	private MnpDbcfxDppOutDAO dao = null;
	
	private static final String MESSAGE_SELECTOR = "dbcfxDbPortati";
	
	public DbcfxDbPortatiEventHandler(ProcessLogger log)
	{
		super();
		this.log = log;
		dao = new MnpDbcfxDppOutDAO();
	}
	
	
	@Override
	public void processSingleEvent(int event, RequestIF requestBO, Object param) throws Exception
	{
		String processType = null;
		String idRichiesta = "";	  
		MnpDbcfxDppOut dppOut = null;
		
		try 
		{
		  // A business object selects the donor or recipient path by its macro process type;
		  // without one, the event code decides and param must be the matching record type,
		  // otherwise the cast throws ClassCastException.
		  if( !Func.isNull(requestBO) )
		  {
			if( requestBO.getMacroProcessType().equals("D") )
			{
			  idRichiesta = ((RichiestaDonorBO) requestBO).getDTO().getIdRichiesta();
			  dppOut = formatter.formatDto(event, (RichiestaDonorBO)requestBO, param);
			  processType = requestBO.getMacroProcessType();
			}
			else if( requestBO.getMacroProcessType().equals("R") )
			{
			  idRichiesta = ((RichiestaRecipientBO) requestBO).getDTO().getId_richiesta();
			  dppOut = formatter.formatDto(event, (RichiestaRecipientBO)requestBO, param);
			  processType = requestBO.getMacroProcessType();
			}
			else
			{
			  throw new UnsupportedProcessException("Processo non supportato:"+requestBO.getClass().getName());
			}
		  }
		  else if( event == 3 )
		  {
			RichiestaPorting erichiestaPorting = (RichiestaPorting) param;
			idRichiesta = erichiestaPorting.getId_richiesta();
			dppOut = formatter.formatDto(event, erichiestaPorting);
			// The process type letters P, C and K, or the business object's own D or R, are passed
			// along with the queued message.
			processType = "P";
		  }
		  else if( event == 4 )
		  {
			RichiestaCessazione erichiestaCessazione = (RichiestaCessazione) param;
			idRichiesta = erichiestaCessazione.getId_richiesta();
			dppOut = formatter.formatDto(event, erichiestaCessazione);
			processType = "C";
		  }
		  else if( event == 5 )
		  {
			RichiestaCessPorting erichiestaCessPorting = (RichiestaCessPorting) param;
			idRichiesta = erichiestaCessPorting.getId_richiesta();
			dppOut = formatter.formatDto(event, erichiestaCessPorting);
			processType = "K";
		  }
		  else
		  {
			// requestBO e' null in questo ramo
			throw new UnsupportedProcessException("Processo non supportato, evento:"+event);
		  }
		  log.write("0090","EVENTO = ["+event+"] - ID RICHIESTA:" + idRichiesta);
		  
		  // The flag is read twice: here it decides whether the row is stored as 1 or -1, and
		  // below whether it is queued, so a disabled notification leaves a -1 row that the
		  // recovery methods here never select, since they search for 1 or 3.
		  if( Resources.isAttivaNotificaDBP() )
			// Notifica abilitata
			dppOut.setDaScodare(new Long(1));
		  else 
			// Notifica non abilitata. NULLA FA.
			dppOut.setDaScodare(new Long(-1));
		  
		  // Inserisco messaggio in tabella
		  dao.save(dppOut);
		  
		  log.write("9999","MESSAGGIO DA NOTIFICARE INSERITO IN MNP_DBCFX_DPP_OUT - UNIQUE_ID:" + dppOut.getUniqueId());
		  
		  // Inserisco messaggio in coda
		  if( Resources.isAttivaNotificaDBP() )
		  {
			// Notifica abilitata
			inserisciInCoda(dppOut, processType);
			log.write("0046","MessageQueueDbcFxOut");
	  		log.write("0091","EVENTO = ["+event+"] - ID RICHIESTA:" + idRichiesta);
		  }
  		}
  		catch (Exception ex)
		{
			ex.printStackTrace();
 	   	    log.write("0092","ID RICHIESTA: " + idRichiesta);
		    log.error(ex, "");
		    throw ex;
		}
	}  
	

	@Override
	public void processHandleMessage(NotificationMessage msg, boolean fuoriFinestreTemporali) throws Exception
	{
		UniqueIdNotificationMessage message = (UniqueIdNotificationMessage)msg;
		Long uniqueId = new Long(message.getUnique_id());
		String processType = message.getProcessType();
		// The description is used only in log lines; the row is found by unique id alone.
		String processTypeDesc = ProcessMapper.getProcessoByID(processType);
		// Recupero da DB
		MnpDbcfxDppOut dppOut = dao.findById(uniqueId);
		int daScodare = -1;
	    
		if (dppOut == null)
		{
		  throw new Exception("LA NOTIFICA DBCFX UNIQUE_ID :" + uniqueId + " NON ESISTE SUL DB");
		}
		daScodare = dppOut.getDaScodare().intValue();
	    switch (daScodare)
	    {
		    // States 0 and 3 are only logged here; a row at 3 is moved back to 1 by
		    // manageQueueRestoreEvent before it is requeued.
		    case 0:
		    case 3:
		    	log.write("0078", "NOTIFICA UNIQUE_ID: " + uniqueId);
		    	break;
		      
		    case 1:
		    {
		        if (fuoriFinestreTemporali)
		        {
		        	// messaggio scodato fuori finestra temporale
		          	// Aggiornare DB impostando DA_SCODARE = 3
			        dppOut.setDaScodare(new Long(3));
			        dao.merge(dppOut);
			        log.write("9999", "MESSAGGIO SCODATO PER FINESTRE TEMPORALI NEL PROCESSO "+processTypeDesc+" UNIQUE_ID: " + uniqueId);
		        }
		        else
		        {
					// The row is marked sent and stamped before the trace is built, so the trace
					// reflects the updated row; merge and flush push this state to the database
					// before the HTTPS send is tried.
					dppOut.setDaScodare(new Long(0));
					dppOut.setDataNotifica(new Date());
					// Creo tracciato
					NotificaFromDbc tracciato = formatter.getTracciato(dppOut);
					dao.merge(dppOut);
					dao.flush();
					// Invio dati a DBCFX
					XMLSender.sendDbcFxWsdlWithHttpsConnection(tracciato);
					log.write("9999", "TRACCIATO ON-LINE INVIATO VERSO DBC-FX NEL PROCESSO '"+processTypeDesc+"': " + Func.getFieldDescription(dppOut));
		        }
		        break;
		    }
		      
		    default:
		    {
		    	throw new UnsupportedOperationException("PARAMETRO DA_SCODARE SCONOSCIUTO!");
		    }
	    }
	}
	
	private void recuperaMessaggi(int daScodare) throws Exception
	{
	    UserTransaction uTX = null;
		MnpDbcfxDppOut dppOut = null;
	    String processType = null;

	    // Loads every row at the given state; processType stays null, so messages requeued here
	    // carry a null process type, unlike those queued by processSingleEvent.
	    List messaggiRecuperati = dao.findByProperty("daScodare", new Long(daScodare));
	    log.write("9999", "MESSAGGI DA RECUPERARE DALLA TABELLA MNP_DBCFX_DPP_OUT : " + messaggiRecuperati.size());
	    
	    Iterator iterMessage = messaggiRecuperati.iterator();
	    
	    while (iterMessage.hasNext())
	    {
	      try 
	      {
	        dppOut = (MnpDbcfxDppOut) iterMessage.next();
	        uTX = UserTransactionUtility.beginUserTransaction();
			// Rows parked at 3 are reset to 1 inside the same transaction as the enqueue, so
			// processHandleMessage will act on them again.
			if( daScodare == 3 )
			{
			  // Rimetto a posto daScodare
			  dppOut.setDaScodare(new Long(1));
			  dao.merge(dppOut);
			}
			
			inserisciInCoda(dppOut, processType);
	  		log.write("0046","MessageQueueDbcfxOut");
	  		UserTransactionUtility.endUserTransaction(uTX, true);
	      }
	      catch (Throwable ex)
	      {
	  		   // A failure is logged with the unique id, or null if no row was read yet, and only
	  		   // this row's transaction is rolled back before the loop continues.
	  		   log.write("9999","ERRORE DURANTE IL RECUPERO DEL MESSAGGIO CON DA_SCODARE "+daScodare+", UNIQUE_ID : " + (dppOut == null ? null : dppOut.getUniqueId()));
	           ex.printStackTrace();
	           UserTransactionUtility.endUserTransaction(uTX, false);
	      }
	    }
	}
	
	@Override
	public void manageQueueRestoreEvent() throws Exception
	{
		// Restores rows dequeued outside the time windows (state 3); when notification is disabled
		// it only logs.
		if( Resources.isAttivaNotificaDBP() )
	  		recuperaMessaggi(3);
		else
	  	    log.write("9999","[DbcfxDbPortatiEventHandler].manageQueueRestoreEvent INVIO NOTIFICA A DBCFX NON ABILITATO.");
	}

	
	@Override
	public void recuperoQueue() throws Exception
	{
		// Requeues rows still at state 1, which processHandleMessage has not yet consumed.
		if( Resources.isAttivaNotificaDBP() )
	  		recuperaMessaggi(1);
		else
	  	    log.write("9999","[DbcfxDbPortatiEventHandler].recuperoQueue INVIO NOTIFICA A DBCFX NON ABILITATO.");
	}

	

	/**
	 * @param dppOut
	 * @param processType
	 * @throws Exception
	 */
	private void inserisciInCoda(MnpDbcfxDppOut dppOut, String processType) throws Exception
	{
		
      NotificationMessage message = null;

	  // Every message from this handler carries notification type 2, system provider 20 and the
	  // dbcfxDbPortati selector, whatever the process type.
	  message = creaUniqueIdNotificationMessage(dppOut.getUniqueId(), 2, 20, processType);
	  inserisciNotificaInCoda(message, MESSAGE_SELECTOR);
	}


	@Override
	public void retryIBSend(Long uniqueId, int notificationType) throws Exception
	{
		NotificaFromDbc tracciato = null;
		// Resends a stored row directly to the web service at Resources.getDbcfxUrlDbPortati(),
		// without checking the notification flag or changing DA_SCODARE; only the notification
		// date is refreshed before the call.
		MnpDbcfxDppOut dppOut = dao.findById(uniqueId);
		
		if( dppOut == null )
			throw new Exception("ERRORE DURANTE retryIBSend, LA NOTIFICA A DBCFX UNIQUE_ID :" + uniqueId + " NON ESISTE SUL DB");
		
		// Creo tracciato
		tracciato = formatter.getTracciato(dppOut);
		
		// Aggiornamento database
		dppOut.setDataNotifica(new Date());
		dao.merge(dppOut);
		dao.flush();
		
		// Invio dati a DBCFX
		ServizioNotificaDbcProxy notDbcProxy = new ServizioNotificaDbcProxy(Resources.getDbcfxUrlDbPortati());
		ServizioNotificaDbc service = notDbcProxy.getServizioNotificaDbc();
		// If the web service call throws, the exception propagates after the new date has already
		// been merged and flushed.
		service.notificaDbc(tracciato);
		
		// Aggiornamento log
        log.write("9999", "TRACCIATO INVIATO ON-LINE VERSO DBC-FX: " + tracciato);
	}


	@Override
	public void retryQueueSend(Long uniqueId, int notificationType)
			throws Exception {
		
		// Unlike retryIBSend, this goes back through the queue: the row is set to 1 and requeued
		// with a null process type, so processHandleMessage performs the actual send.
		if( Resources.isAttivaNotificaDBP() )
		{
			MnpDbcfxDppOut dppOut = dao.findById(uniqueId);
			String processType = null;
			
			if( dppOut == null )
				throw new Exception("ERRORE DURANTE retryQueueSend, LA NOTIFICA VERSO DBCFX UNIQUE_ID :" + uniqueId + " NON ESISTE SUL DB");
	  		
			// Aggiornamento database
			dppOut.setDaScodare(new Long(1));
			dao.merge(dppOut);
			
	  		inserisciInCoda(dppOut, processType);
	  		
	  		// Aggiornamento log
	  		log.write("0046","MessageQueueDbcFxOut");
		}
		else
    	    log.write("9999","[DbcfxDbPortatiEventHandler].retryQueueSend INVIO NOTIFICA ["+uniqueId+"] A DBCFX NON ABILITATO.");
	}


	/**
	 * Marks a stored row as handled (0) without sending anything, so a later processHandleMessage
	 * for the same id only logs it; a missing row is logged and ignored rather than thrown.
	 */
	public void scodaPerRecovery(NotificationMessage messaggio, int notificationtype) throws SQLException, Exception
	{
		UniqueIdNotificationMessage message = (UniqueIdNotificationMessage)messaggio;
		Long uniqueId = new Long(message.getUnique_id());

		if( Resources.isAttivaNotificaDBP() )
		{
			MnpDbcfxDppOut dppOut = dao.findById(uniqueId);
			
			// Se non trovo l'elemento nella tabella, non fa nulla, logga l'errore
			if ( dppOut == null )
			{
				log.write("9999", "DbcfxDbPortatiEventHandler.scodaPerRecovery(): messaggio non trovato in tabella, unique-id=" + uniqueId);	
				return;
			}
			else
			{
				// Segna messaggio scodato
				dppOut.setDaScodare(new Long(0));
				dao.merge(dppOut);
				log.write("9999", "MESSAGGIO DBCFX-DB-PORTATI SCODATO PER RECOVERY - UNIQUE_ID: " + uniqueId);
				return;
			}
		}
		else
			// Notifiche verso DBCFX disattivate
    	    log.write("9999","[DbcfxDbPortatiEventHandler].scodaPerRecovery INVIO NOTIFICA ["+uniqueId+"] A DBCFX NON ABILITATO.");		
	}
}
