/*
 * Creates, queues and sends outbound GISP third-party cessation records kept as
 * MnpGispCessResttpOut rows. processSingleEvent(String) saves a new row built from a porting
 * request and queues a message carrying the row's unique id. processHandleMessage later reads the
 * row back by that id and, when daScodare is 1, clears the flags, flushes and sends the formatted
 * trace through InfobusHandler. daScodare is the shared state that steers these paths: new rows
 * start at 1, recuperoQueue re-queues rows still at 1, retryQueueSend sets it back to 1, and
 * scodaPerRecovery and processHandleMessage set it to 0.
 */
package mnp.systemcontroller.gisp.handler;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.transaction.UserTransaction;

import mnp.bo.RequestIF;
import mnp.database.UserTransactionUtility;
import mnp.database.dao.OloDAO;
import mnp.database.dao.RichiestaPortingDAO;
import mnp.database.hb.dao.MnpGispCessResttpOutDAO;
import mnp.database.hb.dto.MnpGispCessResttpOut;
import mnp.exception.infobus.IBSendException;
import mnp.jms.MessageHandler;
import mnp.log.ProcessLogger;
import mnp.manager.RequestManagerPorting;
import mnp.objects.NotificationMessage;
import mnp.objects.UniqueIdNotificationMessage;
import mnp.objects.dao.RichiestaPorting;
import mnp.proxy.ToWTC.InfobusHandler;
import mnp.proxy.ToWTC.InfobusHandlerException;
import mnp.systemcontroller.eventhandler.AbstractEventHandler;
import mnp.systemcontroller.gisp.formatcontroller.GispTpOutFormatController;
import mnp.utility.date.GISPTimeUtil;

public class GispTpOutEventHandler extends AbstractEventHandler
{

    /**
     * Supplied by the caller; every log.write pairs a message code with free text.
     */
    private ProcessLogger log;
    /**
     * Static, so one formatter serves every handler instance; it turns a row into the trace passed
     * to Infobus.
     */
    private static final GispTpOutFormatController FORMATTER = new GispTpOutFormatController();
    /**
     * Used by handling, recovery and retry; processSingleEvent and sendToGispRichiestaTerzeParti
     * use their own local DAOs instead.
     */
    private MnpGispCessResttpOutDAO dao = new MnpGispCessResttpOutDAO();

    public GispTpOutEventHandler(ProcessLogger log)
    {
       this.log = log;
    }

    /**
    * NON IMPLEMENTATO
    */
   public void processSingleEvent(int event, RequestIF requestBO, Object param) throws UnsupportedOperationException,Exception
   {
      // The RequestIF overload always throws; only the overload taking an idRichiesta string does
      // work.
      throw new UnsupportedOperationException();
   }

   /**
    * Viene processato l'evento
    * @param msg oggetto Notification Message da trattare
    * @param fuoriFinestreTemporali flag fuori finestre temporali
    * @throws UnsupportedOperationException, Exception eccezioni
    */
   public void processHandleMessage(NotificationMessage msg, boolean fuoriFinestreTemporali) throws UnsupportedOperationException, Exception
   {
      // msg must be a UniqueIdNotificationMessage or the cast throws ClassCastException, and its
      // unique_id must be numeric text for new Long to parse it.
      UniqueIdNotificationMessage message = (UniqueIdNotificationMessage)msg;
      Long uniqueId = new Long(message.getUnique_id());

      MnpGispCessResttpOut mnpGispCessResttpOut = dao.findById(uniqueId);

      int daScodare = -1;

      if (mnpGispCessResttpOut == null) throw new Exception("LA NOTIFICA GISP CESS TP - UNIQUE_ID :" + uniqueId + " NON ESISTE SUL DB");

      // A row whose daScodare is null makes intValue throw a NullPointerException.
      daScodare = mnpGispCessResttpOut.getDaScodare().intValue();

      switch (daScodare)
      {
         // Case 0 has no break and falls into case 3, so in both cases the message is only logged
         // with code 0078 and nothing is sent.
         case 0:
            //Non dovrebbe verificarsi questa situazione.

         case 3:
            log.write("0078", "NOTIFICA GISP CESS TP - UNIQUE_ID: " + uniqueId);
            break;

         // Example: a row saved by sendToGispRichiestaTerzeParti has daScodare 1, daProcessare 1
         // and numInvii 1; both flags become 0, the row is sent, and since numInvii is 1 the
         // request's state is advanced with "80".
         case 1:
        	 mnpGispCessResttpOut.setDaScodare(new Long(0));
        	 mnpGispCessResttpOut.setDaProcessare(new Long(0));
        	 mnpGispCessResttpOut.setDataUltimoInvio(new Date());
        	 
        	 dao.merge(mnpGispCessResttpOut);
        	 
        	 // Flushing before sendToIB writes the cleared flags to the database before the
        	 // Infobus call; if the send throws, the exception leaves this method after that
        	 // flush.
        	 dao.flush();
        	 
        	 sendToIB(mnpGispCessResttpOut);

        	 if (mnpGispCessResttpOut.getNumInvii().intValue() == 1)
        	 {
        		 RequestManagerPorting.avanzaStato(mnpGispCessResttpOut.getTid(),String.valueOf(80),1,3,"",-1);
        	 }
        	 break;
         // Any value other than 0, 1 or 3, for example 2, is rejected.
         default:
            throw new UnsupportedOperationException("PARAMETRO DA_SCODARE SCONOSCIUTO!");
      }
   }

   /**
    * Re-queues every row still at daScodare 1, each inside its own user transaction, so one
    * failing row is rolled back and logged while the loop moves on to the next.
    */
   public void recuperoQueue() throws UnsupportedOperationException, Exception
   {
	   NotificationMessage message = null;
	   UserTransaction uTX = null;
	   
	   List richiesteDaRecuperare = dao.findByProperty("daScodare", new Long(1));
	   
	   if ((richiesteDaRecuperare == null) || (richiesteDaRecuperare.size() == 0))
	   {
		   log.write("9999", "Non ci sono record da recuperare in MNP_GISP_CESS_RESTTP_OUT");
		   return;
	   }

       log.write("9999", "Num. record da recuperare in MNP_GISP_CESS_RESTTP_OUT: " + richiesteDaRecuperare.size());
	   
	   Iterator iter = richiesteDaRecuperare.listIterator();
	   
	   MnpGispCessResttpOut mnpGispCessResttpOut = null;
	   
	   while (iter.hasNext())
	   {
		   try
		   {
			   mnpGispCessResttpOut = (MnpGispCessResttpOut)iter.next();
			   uTX = UserTransactionUtility.beginUserTransaction();
	
			   log.write("9999", "Processo UNIQUE_ID :[" + mnpGispCessResttpOut.getUniqueId() + "]");
			   
			   // Uses the same numbers 11, 90 and "P" that creaNotificationMessage sets on the
			   // messages it builds.
			   message = creaUniqueIdNotificationMessage(mnpGispCessResttpOut.getUniqueId(), 11, 90, "P");
			   inserisciNotificaInCoda(message);
	
			   UserTransactionUtility.endUserTransaction(uTX, true);
	
			   log.write("9999", "Fine processamento UNIQUE_ID :[" + mnpGispCessResttpOut.getUniqueId() + "]");
		   }
		   catch (Throwable ex)
		   {
			   log.write("9999", "Errore nel trattamento del record con UNIQUE_ID :" + mnpGispCessResttpOut.getUniqueId());
			   ex.printStackTrace();
	
			   UserTransactionUtility.endUserTransaction(uTX, false);
		   }
	   }
	   
	   log.write("9999", "Fine record da recuperare in MNP_GISP_CESS_RESTTP_OUT");
   }

   /**
    * Sets daScodare to 0 so that a message for this row arriving later takes the log-only branch
    * of processHandleMessage; if findById returns null, the setter call throws a
    * NullPointerException.
    */
   public void scodaPerRecovery(NotificationMessage msg) throws UnsupportedOperationException, Exception
   {
	   Long uniqueId = new Long(((UniqueIdNotificationMessage)msg).getUnique_id());

	   MnpGispCessResttpOut mnpGispCessResttpOut = dao.findById(uniqueId);
	   
	   mnpGispCessResttpOut.setDaScodare(new Long(0));

	   dao.merge(mnpGispCessResttpOut);
		
	   log.write("9999", "Messaggio scodato per recovery - UNIQUE ID: " + mnpGispCessResttpOut.getUniqueId());
   }

   /**
    * Sends the stored row to Infobus again, only refreshing dataUltimoInvio; flags, numInvii and
    * the request's state are left as they are.
    */
   public void retryIBSend(Long uniqueId, int notificationType) throws UnsupportedOperationException, Exception
   {
	   MnpGispCessResttpOut mnpGispCessResttpOut = dao.findById(uniqueId);

	   if (mnpGispCessResttpOut != null)
	   {
		 //Si prosegue con il process (Invio IB)
		 mnpGispCessResttpOut.setDataUltimoInvio(new Date());

		 dao.merge(mnpGispCessResttpOut);

		 dao.flush();

		 sendToIB(mnpGispCessResttpOut);
	   }
	   else
	   {
		 throw new Exception("Notifica avente UNIQUEID: " + uniqueId +
                           "non presente nella tabella MNP_GISP_CESS_RESTTP_OUT");
	   }
   }

   /**
    * Setting daScodare to 1 makes the queued message go through the sending branch of
    * processHandleMessage when it comes back; the queue insert happens before the merge.
    */
   public void retryQueueSend(Long uniqueId, int notificationType) throws UnsupportedOperationException,Exception
   {
	   MnpGispCessResttpOut mnpGispCessResttpOut = dao.findById(uniqueId);

	   if (mnpGispCessResttpOut != null)
	   {
		 //Si prosegue con il resend in Coda
		 mnpGispCessResttpOut.setDaScodare(new Long(1));

		 NotificationMessage msg = creaUniqueIdNotificationMessage(mnpGispCessResttpOut.getUniqueId(), 11, 90, "P");

		 inserisciNotificaInCoda(msg);

		 dao.merge(mnpGispCessResttpOut);
	   }
	   else
	   {
		   throw new Exception("Notifica avente UNIQUEID: " + uniqueId + "non presente nella tabella MNP_GISP_CESS_RESTTP_OUT");
	   }
   }

   private void sendToIB(MnpGispCessResttpOut mnpGispCessResttpOut) throws IBSendException, InfobusHandlerException, Exception
   {
      InfobusHandler ibHanlder = null;
      // The trace is built outside the try, so a formatter failure propagates without any of the
      // log lines below.
      String tracciato = FORMATTER.getTracciato(mnpGispCessResttpOut);

      // Each failure type is logged with its own code (0014, 0010, 9999) and rethrown unchanged;
      // 0012 is logged only after a successful call.
      try
      {
    	 ibHanlder = new InfobusHandler();
    	 ibHanlder.richiestaCessTerzePartiPPGisp(tracciato, mnpGispCessResttpOut.getTid());
    	 log.write("0012", "GISP CESSAZIONE DONOR OUT XML :[" + tracciato + "]");
      }
      catch (IBSendException ibse)
      {
    	  log.write("0014", "GISP CESSAZIONE DONOR OUT XML :[" + tracciato + "]");
    	  throw ibse;
      }
      catch (InfobusHandlerException e)
      {
    	  log.write("0010", "GISP CESSAZIONE DONOR OUT XML :[" + tracciato + "]");
    	  throw e;
      }
      catch (Exception e)
      {
    	  log.write("9999", "ERRORE GISP CESSAZIONE DONOR OUT XML :[" + tracciato + "]");
    	  throw e;
      }
   }
   
   
   /**
    * Loads the request, saves a new row for it and queues a message holding the row id, with
    * idRichiesta as tracciato; any exception is printed and rethrown.
    */
   public void processSingleEvent(int event, String idRichiesta, Object param) throws UnsupportedOperationException,Exception
   {
	   try {
		   RichiestaPortingDAO dao = new RichiestaPortingDAO();
	  	   RichiestaPorting ric = dao.getRichiestaByID(idRichiesta);
		   Long ris = sendToGispRichiestaTerzeParti(ric);
		   inserisciNotificaInCoda(creaNotificationMessage(ris,idRichiesta));
		}
	    catch (Exception ex)
	    {
	       ex.printStackTrace();
		   throw(ex);
	    }
   
   }
   
   
   /**
    * Builds and saves a new row in the state processHandleMessage sends from: both flags 1,
    * numInvii 1, last send time now.
    */
   public Long sendToGispRichiestaTerzeParti(RichiestaPorting richieste) throws Exception
   {
	
	    MnpGispCessResttpOutDAO dao = new MnpGispCessResttpOutDAO();
	    // MMM gives the month abbreviation in the default locale; it is uppercased together with
	    // the time part before being stored.
	    DateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
	    MnpGispCessResttpOut gispRestTP = new MnpGispCessResttpOut();
		Date now = new Date();
		gispRestTP.setDaProcessare(new Long(1));
		gispRestTP.setDaScodare(new Long(1));
		gispRestTP.setCas("DBC");
		gispRestTP.setNomeRichiesta("DBC_TERZEPARTI");
		// Drops the first two characters of the MSISDN, e.g. "393331234567" is stored as
		// "3331234567".
		gispRestTP.setNumTel(richieste.getMsisdn().substring(2));
		gispRestTP.setTid(richieste.getId_richiesta());
		gispRestTP.setDataUltimoInvio(now);
		gispRestTP.setRgnr(getRoutingNumber(richieste.getCodice_operatore_recipient()));
		gispRestTP.setRgnd(getRoutingNumber(richieste.getCodice_operatore_donating()));
		gispRestTP.setNumInvii(new Long(1));
		
		String data_esp = dateFormat.format(now);
		data_esp += " " +  GISPTimeUtil.getOrarioEspletamentoTerzeParti(richieste.getMsisdn());		
	
		gispRestTP.setDataEspl(data_esp.toUpperCase());
		dao.save(gispRestTP);
		dao.flush();
			
		// The id is read only after save and flush, and it becomes the unique id carried by the
		// queued message.
		return gispRestTP.getUniqueId();
	  }
	  
   
   /**
    * Maps an operator code to its routing number; a null lookup result ends in a
    * NullPointerException.
    */
   private String getRoutingNumber(String codiceOperatore) throws Exception
   {
	  OloDAO dao = new OloDAO();
	  return dao.getFullOloByDesc(codiceOperatore).getRouting_number();         
   }
   
   public void inserisciNotificaInCoda(UniqueIdNotificationMessage messaggio) throws Exception
	{
		   MessageHandler messageH = null;
	 		
		   messageH = MessageHandler.getInstance();
		   // Delivery goes through the shared MessageHandler instance.
		   messageH.insertQueue(messaggio);
	}
   
   /**
    * Fills system provider 90, process type "P" and notification type "11", and carries
    * idRichiesta as the trace; a null uniqueId throws a NullPointerException, which is printed and
    * rethrown.
    */
   public UniqueIdNotificationMessage creaNotificationMessage(Long uniqueId, String idRichiesta) throws Exception
	{
		  
	   try
       {
			UniqueIdNotificationMessage message = new UniqueIdNotificationMessage();

			message.setSystemProvider(90);
			message.setProcessType("P");
			message.setNotificationType(Integer
					.toString(11));

			message.setTracciato(idRichiesta);
			message.setUnique_id(uniqueId.toString());

			return (message);

		}
	    catch (Exception ex)
	    {
			ex.printStackTrace();
			throw(ex);
	    }
	}
}
