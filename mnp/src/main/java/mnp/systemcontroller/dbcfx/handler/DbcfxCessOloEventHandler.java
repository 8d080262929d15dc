/*
 * Takes in inbound Home Zone cessation records arriving in an IBFlowInWrapper, validates them, and
 * stores accepted ones in HZ_DBCFX_IN with DA_SCODARE 1 or rejected ones in the rejects table.
 * Each accepted row's unique id is then put on the inbound queue; processHandleMessage later reads
 * the row back by that id, advances the request through RichiestaHZCessazioneOloBO and sets
 * DA_SCODARE to 0, or to 3 when dequeued outside the time windows. recuperoQueue requeues every
 * row still at DA_SCODARE 1, one user transaction per row.
 */
package mnp.systemcontroller.dbcfx.handler;

import java.util.Iterator;
import java.util.List;

import javax.transaction.UserTransaction;

import mnp.bo.homezone.RichiestaHZCessazioneOloBO;
import mnp.crontab.command.ActionLogMapping;
import mnp.database.UserTransactionUtility;
import mnp.database.hb.dao.homezone.HzDbcfxInDAO;
import mnp.database.hb.dao.homezone.HzDbcfxScartiInDAO;
import mnp.database.hb.dto.homezone.HzDbcfxIn;
import mnp.database.hb.dto.homezone.HzDbcfxScartiIn;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.log.ProcessLogger;
import mnp.objects.NotificationMessage;
import mnp.objects.UniqueIdNotificationMessage;
import mnp.objects.infobus.IBFlowInWrapper;
import mnp.systemcontroller.dbcfx.format.DbcfxCessOloFormatController;
import mnp.systemcontroller.eventhandler.AbstractEventHandler;
import mnp.utility.Func;

public class DbcfxCessOloEventHandler extends AbstractEventHandler {
	private ProcessLogger log = null;

	private HzDbcfxInDAO hzDbcfxInDAO = new HzDbcfxInDAO();
	private HzDbcfxScartiInDAO hzDbcfxScartiInDAO = new HzDbcfxScartiInDAO();
	private static String SystemProvider_DBCFX_DESC = "DBCFX";

	public DbcfxCessOloEventHandler(ProcessLogger log) {
		this.log = log;
	}

	@Override
	public void processAcqIbEvent(int event, IBFlowInWrapper wrapper) throws UnsupportedOperationException, Exception {
		// Stays 2 unless the record is accepted and queued, in which case it becomes 1; it is
		// written to the wrapper as the esito only when no exception escapes, so a rejected record
		// ends with esito "2".
		int retCode = 2;
		int esitoFormat = -1; // 0 scartato, 1 ok
		HzDbcfxIn hzDbcfxIn = null;
		HzDbcfxScartiIn hzDbcfxScartiIn = null;
		DbcfxCessOloFormatController dbcfxCessOloFormatController = new DbcfxCessOloFormatController();
		try {
			// Branching relies on this same controller instance keeping the parsed result, so
			// getFormattedFlowInput or getRejectedFlowInput must be called on it after this check;
			// any value other than 1 or 0 is handled as a failure below.
			esitoFormat = dbcfxCessOloFormatController.checkAttivazione(wrapper.getTracciato());
			if (esitoFormat == 1) {
				hzDbcfxIn = (HzDbcfxIn) dbcfxCessOloFormatController.getFormattedFlowInput();
				// DA_SCODARE 1 marks the row as waiting to be dequeued; recuperoQueue picks up
				// rows left in this state and processHandleMessage only processes rows in it.
				hzDbcfxIn.setDaScodare(new Long(1));
				hzDbcfxIn.setIdSystem(wrapper.getIdSystem());
				hzDbcfxIn.setIdReqInfobus(wrapper.getTid());
				hzDbcfxIn.setTipoServizio(wrapper.getIdService());

				try {
					hzDbcfxInDAO.save(hzDbcfxIn);
				}
				catch (Exception ex) {
					log.write("9999", "IMPOSSIBILE SALVARE NELLA TABELLA HZ_DBCFX_IN" + ex.toString());
					this.logIBAction(wrapper.getTid(), wrapper.getIdSystem(), hzDbcfxIn.getDirectoryNumber(), ActionLogMapping.RicezioneNotificaInfobus, false);
					throw ex;
				}
				
				// Inserimento nella coda DBCFX_IN di Home Zone				
				try {
					// The row is saved first so that processHandleMessage can find it by this
					// unique id when the queued message is consumed.
					this.inserisciCodaInHZ(hzDbcfxIn.getUniqueId());
				}
				catch (Exception e) {
					log.write("9999", "IMPOSSIBILE INSERIRE NELLA CODA DI INGRESSO DEL SISTEMA " + SystemProvider_DBCFX_DESC + " " + e.toString());
					this.logIBAction(wrapper.getTid(), wrapper.getIdSystem(), hzDbcfxIn.getDirectoryNumber(), ActionLogMapping.RicezioneNotificaInfobus, false);
					throw e;
				}
				this.logIBAction(wrapper.getTid(), wrapper.getIdSystem(), hzDbcfxIn.getDirectoryNumber(), ActionLogMapping.RicezioneNotificaInfobus, true);
				retCode = 1;
			}
			else {
				// A rejected record is still stored and logged as a successful reception, but
				// retCode stays 2.
				if (esitoFormat == 0) {
					hzDbcfxScartiIn = (HzDbcfxScartiIn) dbcfxCessOloFormatController.getRejectedFlowInput();
					hzDbcfxScartiIn.setIdSystem(wrapper.getIdSystem());
					hzDbcfxScartiIn.setIdReqInfobus(wrapper.getTid());
					hzDbcfxScartiIn.setTipoServizio(wrapper.getIdService());

					try {
						hzDbcfxScartiInDAO.save(hzDbcfxScartiIn);
					}
					catch (Exception ex) {
						log.write("9999", "IMPOSSIBILE SALVARE NELLA TABELLA HZ_GISP_SCARTI_IN " + ex.toString());
						this.logIBAction(wrapper.getTid(), wrapper.getIdSystem(), hzDbcfxScartiIn.getDirectoryNumber(), ActionLogMapping.RicezioneNotificaInfobus, false);
						throw ex;
					}
					log.write("9999", "HOME ZONE - TRACCIATO XML PROVENIENTE DA " + SystemProvider_DBCFX_DESC.toUpperCase() + " NON VALIDO - CODICE ERRORE: " + hzDbcfxScartiIn.getCodiceErrore());
					log.write("9999", "RECORD SCARTATO : " + Func.getFieldDescription(hzDbcfxScartiIn));
					
					this.logIBAction(wrapper.getTid(), wrapper.getIdSystem(), hzDbcfxScartiIn.getDirectoryNumber(), ActionLogMapping.RicezioneNotificaInfobus, true);
				}
				else {
					// Any other outcome logs a failed reception with no directory number and
					// throws a bare Exception, which the outer catch logs again before rethrowing.
					this.logIBAction(wrapper.getTid(), wrapper.getIdSystem(), null, ActionLogMapping.RicezioneNotificaInfobus, false);
					throw new Exception();
				}
			}
		}
		catch (Exception ex) {
			System.out.println("Errore durante l'elaborazione della richiesta");
			ex.printStackTrace();
			this.logIBAction(wrapper.getTid(), wrapper.getIdSystem(), null, ActionLogMapping.RicezioneNotificaInfobus, false);
			throw ex;
		}
		wrapper.setEsito(Integer.toString(retCode));

	}		
	
	/**
	 * Builds a message carrying the unique id as text, system provider 20 and notification type
	 * "1", and enqueues it through the inherited inserisciNotificaInCoda; on failure it logs the
	 * error details and rethrows so callers can record a failed action or roll back.
	 */
	private void inserisciCodaInHZ(Long uniqueId) throws Exception {
		UniqueIdNotificationMessage messaggio;
		messaggio = new UniqueIdNotificationMessage();
		messaggio.setUnique_id(uniqueId.toString());
		messaggio.setSystemProvider(20);
		messaggio.setNotificationType(String.valueOf(1));
		try {
			inserisciNotificaInCoda(messaggio);
			log.write("0046", "DBCFX_IN CON UNIQUEID:" + uniqueId);
		}
		catch (Exception e) {
			e.printStackTrace();
			log.write("0041", e.toString());
			log.write("0040", messaggio.getNotificationType());
			log.write("9999", "FINE ACQUIZIONE MESSAGGIO DA DBCFX CON ERRORI" + uniqueId.toString());
			throw e;
		}		
	}
	
	@Override
	public void processHandleMessage(NotificationMessage msg, boolean fuoriFinestreTemporali) throws Exception
  {
    UniqueIdNotificationMessage message = (UniqueIdNotificationMessage)msg;
    Long uniqueId = new Long(message.getUnique_id());
    // Recupero da DB
    HzDbcfxIn hzDbcfxIn = hzDbcfxInDAO.findById(uniqueId);
  	int daScodare = -1;
  	
    if (hzDbcfxIn == null)
    {
      throw new Exception("LA RICHIESTA DI PORTING UNIQUE_ID :" + uniqueId + " NON ESISTE SUL DB");
    }
    // The switch accepts only 0 and 1; a row at 3 or any other value hits the default and throws
    // UnsupportedOperationException.
    daScodare = hzDbcfxIn.getDaScodare().intValue();
    switch (daScodare)
    {
	    // Already processed: the message is only logged, so a repeated message for the same id
	    // changes nothing.
	    case 0:
	    	log.write("0078", "RICHIESTA DI PORTING UNIQUE_ID: " + uniqueId);
	    	break;
	      
      case 1:
      {
        if (fuoriFinestreTemporali)
        {
          // messaggio scodato fuori finestra temporale
          // Aggiornare DB impostando DA_SCODARE = 3
          hzDbcfxIn.setDaScodare(new Long(3));
          hzDbcfxInDAO.merge(hzDbcfxIn);
          log.write("9999", "MESSAGGIO SCODATO PER FINESTRE TEMPORALI UNIQUE_ID: " + uniqueId);
        }
        else
        {
          // Within the time windows the request is moved to the acquired state; a
          // StateTransitionNotPossibleException is swallowed, so the row is still marked 0 and
          // linked to the business object's request id.
          RichiestaHZCessazioneOloBO bo = new RichiestaHZCessazioneOloBO(hzDbcfxIn);
          
          try
          {
      	    bo.avanzaStatoInAcquisita(log);	
          }
          catch (StateTransitionNotPossibleException ex){
          	// transizione non possibile: ignorata
          }

          hzDbcfxIn.setDaScodare(new Long(0));
          hzDbcfxIn.setIdRichiesta(bo.getDTO().getIdRichiesta());
          hzDbcfxInDAO.merge(hzDbcfxIn);
        }
        break;
      }
      
      
      default:
        throw new UnsupportedOperationException("PARAMETRO DA_SCODARE SCONOSCIUTO, DA_SCODARE :" + daScodare);
    }
  }
  
  @Override
  public void recuperoQueue() throws Exception
  {
    UserTransaction uTX = null;

    // Only rows still at DA_SCODARE 1 are requeued; a null result is reported as nothing to
    // recover.
    List richiesteDaRecuperare = hzDbcfxInDAO.findByProperty("daScodare", new Long(1));
    
    if (richiesteDaRecuperare == null)
    {
      log.write("9999", "Non ci sono record da recuperare in HZ_DBCFX_IN");
    }
    else
    {
      log.write("9999", "Num. record da recuperare in HZ_DBCFX_IN: " + richiesteDaRecuperare.size());
      Iterator iter = richiesteDaRecuperare.listIterator();
      HzDbcfxIn hzDbcfxIn = null;

      while (iter.hasNext())
      {
        try
        {
        	// inizio gestione transazionale
        	hzDbcfxIn = (HzDbcfxIn)iter.next();
        	// Each row gets its own user transaction, committed after the enqueue; a failure on
        	// one row rolls back only that transaction and the loop moves on to the next.
        	uTX = UserTransactionUtility.beginUserTransaction();
		    log.write("9999", "Processo UNIQUE_ID :[" + hzDbcfxIn.getUniqueId() + "]");      	
		    inserisciCodaInHZ(hzDbcfxIn.getUniqueId());
		    // commit della transazione corrente
		    UserTransactionUtility.endUserTransaction(uTX, true);
		    log.write("9999", "Fine processamento UNIQUE_ID :[" + hzDbcfxIn.getUniqueId() + "]");
        }
        catch (Throwable ex)
        {
          log.write("9999", "Errore nel trattamento del record con UNIQUE_ID :" + hzDbcfxIn.getUniqueId());
          ex.printStackTrace();
          UserTransactionUtility.endUserTransaction(uTX, false);
        }
      }
      log.write("9999", "Fine record da recuperare in HZ_DBCFX_IN");
    }
  }
}
