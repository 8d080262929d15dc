/*
 * Builds and sends CCRM WEB COOP outbound notifications through one shared controller instance,
 * built on AbstractCCRMController, whose DAO, loader and format controller it supplies through the
 * factory overrides. handleMessage first asks messaggioDaScodare() which of two paths to take.
 * When it is false, nothing is sent and the message is only reconciled against its stored row's
 * daScodare flag. When it is true, the message is checked for recovery, system enablement and JMS
 * duplicates before inviaNotificaCCRM sends it. inviaNotificaInfobus turns a stored row into XML
 * via CcrmWebCoopXAO and hands it to InfobusHandler. retryIBSend and retryQueueSend re-drive one
 * stored row, either by a direct Infobus send or by putting a rebuilt message back on the queue.
 */
package mnp.systemcontroller.ccrm;

import java.util.Date;
import java.util.List;

import mnp.crontab.config.am.InternalSystemControllerConfigIF;
import mnp.database.hb.dao.ccrm.AbstractCcrmNotificaOutDAO;
import mnp.database.hb.dao.ccrm.MnpCcrmwCoopNotOutDAO;
import mnp.database.hb.dto.ccrm.AbstractCcrmNotificaOut;
import mnp.database.hb.dto.ccrm.MnpCcrmwCoopNotOut;
import mnp.database.loader.AbstractCcrmNotificaOutLoader;
import mnp.database.loader.CcrmWebCoopNotificaOutLoader;
import mnp.exception.SystemDisabledException;
import mnp.exception.controller.RuleException;
import mnp.exception.infobus.IBSendException;
import mnp.objects.NotificationMessage;
import mnp.objects.UniqueIdNotificationMessage;
import mnp.proxy.ToWTC.InfobusHandler;
import mnp.proxy.ToWTC.InfobusHandlerException;
import mnp.recovery.RecoveryIF;
import mnp.systemcontroller.ccrm.format.AbstractCcrmNotifyOutFormatController;
import mnp.systemcontroller.ccrm.format.CcrmWebCoopNotifyOutFormatController;
import mnp.systemcontroller.timer.TimerEvent;
import mnp.utility.Func;
import mnp.utility.Resources;
import mnp.xml.dao.CcrmWebCoopXAO;

public class CCRMWEBCOOPController extends AbstractCCRMController implements RecoveryIF
{	
	/**
	 * Lazily created singleton, assigned only inside the synchronized getInstance(configIF), so
	 * concurrent first calls cannot build two controllers.
	 */
	private static CCRMWEBCOOPController onlyInstance = null;
	private final static String codiceLog = "YD";
	private final static String versione = "2.0.14";
	
	private CCRMWEBCOOPController(InternalSystemControllerConfigIF configIF) throws Exception
	{
		super(configIF);
	}
	
	/**
	 * Restituisce l'istanza del System Controller
	 * Crea l'istanza nel caso in cui non sia presente un'istanza
	 * @return CCRMWEBCOOPController
	 **/
	public static CCRMWEBCOOPController getInstance() throws Exception
	{
		// If no instance exists yet, this builds the controller with a null configuration.
		return getInstance(null);
	}
	
	public static synchronized CCRMWEBCOOPController getInstance(InternalSystemControllerConfigIF configIF) throws Exception
	{
		// Only the configIF of the first call is used; later calls get the same instance and their
		// argument is ignored.
		if (onlyInstance == null)
		{
			onlyInstance = new CCRMWEBCOOPController(configIF);
		}
		return onlyInstance;
	}
	
	public void handleMessage(NotificationMessage messaggio) throws IBSendException,RuleException, SystemDisabledException, Exception
	{
		// A non-numeric notification type fails here with NumberFormatException before anything is
		// logged.
		int notificationtype = Integer.parseInt(messaggio.getNotificationType());
		int da_scodare = -1;
		log.write("7400","2.0.14" + "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
		// Notification types other than 1 fall through the inner switch and are only logged as
		// handled.
		if (!messaggioDaScodare())
		{
			try
			{
				log.write("9999", "FUORI DALLA FINESTRA TEMPORALE, " +"TRACCIATO :[" + Func.getFieldDescription(messaggio) + "]");
				switch (notificationtype)
				{
					case 1:
						UniqueIdNotificationMessage message = (UniqueIdNotificationMessage)messaggio;
						// The first row matching the uniqueId is used.
						AbstractCcrmNotificaOut notificaCCRM = (AbstractCcrmNotificaOut)(notificaOutDAO.findByProperty("uniqueId", message.getUnique_id())).get(0);
						
						if (notificaCCRM != null)
							da_scodare = notificaCCRM.getDaScodare().intValue();
						
						// da_scodare stays -1 if no row object was obtained, which reaches the
						// default branch and throws. A value of 1 is moved to 3 and persisted
						// before checkRecovery runs.
						switch(da_scodare)
						{
							case 0:
							case 3:
								// messaggio già spedito
								log.write("0078","TRACCIATO :[" + Func.getFieldDescription(notificaCCRM) + "]");
								break;
							
							case 1:
								// aggiornamento DB
								notificaCCRM.setDaScodare(new Long(3));
								notificaOutDAO.merge(notificaCCRM);
								
								checkRecovery(messaggio);																
								break;
							
							default:
								throw new Exception("la richiesta uniqueId : "+ message.getUnique_id() +" non esistente sul DB");
						}
						break;
					default:
						break;
				}
				log.write("7402","TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
				return;
			}
			catch(Exception e)
			{
				log.write("7403","TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
				throw e;
			}
		}
		else
		{
			// Controllo se il messaggio e' recuperabile o vuole la rimessa in coda
			if (Resources.isRecoveryOn() && messaggio.isRedelivered())
			{
				// Controllo se il messaggio e' recuperabile
				if (checkRecoveredMessage(messaggio))
				{
					UniqueIdNotificationMessage message = (UniqueIdNotificationMessage)messaggio;
					AbstractCcrmNotificaOut notificaCCRM = (AbstractCcrmNotificaOut)(notificaOutDAO.findByProperty("uniqueId", message.getUnique_id())).get(0);
					
					notificaCCRM.setDaScodare(new Long(0));
					notificaOutDAO.merge(notificaCCRM);
					
					log.write("9999","Messaggio scodato per recovery");
					log.write("7402","TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
					return;
				}
			}
				
			// Index 11 is the value returned by getSystemControllerProvider(). A disabled system
			// throws SystemDisabledException before any database or send call.
			if(configIF.getAbilitazione(11)==false)
			{
				log.write("9999","Sistema disabilitato");
				log.write("7402","TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
				throw new SystemDisabledException();
			}
			// A message whose JMS ID is already recorded is treated as a duplicate and dropped
			// without error.
			if (checkJMSMessageID(messaggio.getMessageID())) 
			{
				log.write("0077",Func.getFieldDescription(messaggio));
				log.write("7402","TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
				return;
			}
	
			try
			{
				switch (notificationtype)
				{				
					case 1:
						
						inviaNotificaCCRM(messaggio);
						// The JMS ID is recorded only after inviaNotificaCCRM returns. A send that
						// throws therefore leaves it unrecorded, and a redelivered copy is not
						// dropped by the duplicate check above.
						insertJMSMessageID(messaggio.getMessageID());
						checkRecovery(messaggio);
						
						log.write("7402","TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
						break;
					default:
						log.write("0032","Tipo notifica sconosciuto");
						// This exception is caught by the Throwable handler below, so callers
						// receive a plain Exception, and recovery is attempted when it is enabled.
						throw new UnsupportedOperationException("Tipo di notifica sconosciuto");
				}
			}
			catch(IBSendException ibe)
			{
				log.write("7403","TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
				throw new IBSendException("Messaggio reinserito in coda perchè " + ibe.toString());
			}
			catch (RuleException re)
			{
				log.write("7402","TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
				throw new RuleException("Messaggio reinserito in coda perchè le regole di precedenza non sono rispettate");
			}
			catch (Throwable th)
			{
				if (messaggio != null)
				{
					log.write("9999", "ERRORE :[" +Func.getFieldDescription(messaggio.getTracciato())+ "]");
				}
				th.printStackTrace();
				
				// Inserisco la richiesta nella tabella per il recovering, se attivo
				if (Resources.isRecoveryOn())
				{
					log.write("9999", "Tentativo di recupero del messaggio: "+messaggio.getMessageID());
					checkMessageRecovering(messaggio, th.toString());
				}
				
				log.write("7403","TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
				throw new Exception (th.toString());
			}
		}
	}
	
	/**
	 * Builds the queue message for a stored row with type 1 and system provider 5, the same values
	 * that handleMessage and getSystemProvider use.
	 */
	protected NotificationMessage creaNotificaCCRM(AbstractCcrmNotificaOut notificaCCRM, String tipo_processo)
	{
		UniqueIdNotificationMessage messaggio = new UniqueIdNotificationMessage();
		messaggio.setUnique_id(notificaCCRM.getUniqueId());
		messaggio.setNotificationType(Integer.toString(1));
		messaggio.setProcessType(tipo_processo);
		messaggio.setSystemProvider(5);
		return messaggio;
	}

	protected String creaTracciatoCCRM(AbstractCcrmNotificaOut notifica) throws Exception
	{
		MnpCcrmwCoopNotOut notificaCCRM = (MnpCcrmwCoopNotOut)notifica;
		String tracciato_xml = null;
		
		tracciato_xml = CcrmWebCoopXAO.getXmlFromNotificaCCRM(notificaCCRM);
		log.write("9999","CREATO TRACCIATO XML :[" + tracciato_xml + "]");
		
		return tracciato_xml;
	}
	
	protected String getCodiceLog()
	{
		return codiceLog;
	}
	
	protected String getVersione()
	{
		return versione;
	}
	
	protected int getSystemProvider()
	{
		return 5;
	}
	
	/**
	 * creaTracciatoCCRM runs before the try, so an XML build failure propagates without the 0014
	 * or 0010 log codes. Code 0012 is logged only after notificaCCRMWEBCOOP returns.
	 */
	protected void inviaNotificaInfobus(AbstractCcrmNotificaOut notificaCCRM) throws InfobusHandlerException, IBSendException, Exception 
	{
		InfobusHandler handler = new InfobusHandler();
		String idRichiesta = notificaCCRM.getIdRichiesta();
		String tracciato_xml = creaTracciatoCCRM(notificaCCRM);
		
		try 
		{
			log.write("9999","idrichiesta:"+idRichiesta);
			handler.notificaCCRMWEBCOOP(tracciato_xml, idRichiesta);
			log.write("0012",getSystemProviderDesc() + " [" + tracciato_xml + "]");
		}
		catch (IBSendException ibse) 
		{
			log.write("0014",getSystemProviderDesc() + " [" + tracciato_xml + "]");
			throw ibse;
		}
		catch (InfobusHandlerException e)
		{
			log.write("0010",getSystemProviderDesc() + " [" + tracciato_xml + "]");
			throw e;
		} 
	}
	
	protected AbstractCcrmNotifyOutFormatController getCcrmNotifyOutFormatController()
	{
		return new CcrmWebCoopNotifyOutFormatController();
	}
	
	protected String getSystemProviderDesc()
	{
		return "CCRMWEBCOOP";
	}
	
	protected String getClassName()
	{
		return (getClass().getName() + " ");
	}
	
	protected int getSystemControllerProvider() 
	{
		return 11;
	}
	
	/**
	 * Drains pending rows through manageQueueCCRMOut(1) only while messaggioDaScodare() is true.
	 * Any Throwable, errors included, is rethrown as a plain Exception that carries only its text.
	 */
	protected void manageQueueRestore(TimerEvent event) throws Exception
	{
		System.out.println("##### "+getClassName()+":+[manageQueueRestore] #####");
		
		try
		{
			if (messaggioDaScodare())
			{
				manageQueueCCRMOut(1);
			}
		}
		catch(Throwable ex)
		{
			ex.printStackTrace();
			throw new Exception (ex.toString());
		}
	}
	
	/**
	 * The queue is emptied for provider 5, this controller's getSystemProvider value, before
	 * super.recuperoQueue runs. A failure is printed and rethrown unchanged.
	 */
	public void recuperoQueue(String arg) throws Exception 
	{
		try
		{
			// Svuoto le code
			svuotaCoda(5);
			
			super.recuperoQueue(arg);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			throw e;
		}
		
	}

	@Override
	protected AbstractCcrmNotificaOutDAO getNotificaCcrmOutDao() {
		return new MnpCcrmwCoopNotOutDAO();
	}

	@Override
	protected AbstractCcrmNotificaOutLoader getCcrmNotificaOutLoader() {
		return new CcrmWebCoopNotificaOutLoader();
	}

	@Override
	public void retryIBSend(Long uniqueId, 
			int notificationType) throws Exception {
		// Only type 1 is supported. A missing row is only logged. Otherwise dataInvio is set to
		// now, merged and flushed before the Infobus send, so the new date is stored even if that
		// send then fails.
		switch (notificationType)
		{
			case 1:
				List<?> righe = notificaOutDAO.findByProperty("uniqueId", uniqueId.toString());
				AbstractCcrmNotificaOut ccrmNotificaOut = righe.isEmpty() ? null : (AbstractCcrmNotificaOut)righe.get(0);
	            if (ccrmNotificaOut == null)
	            {
	            	log.write("9999", "Nessun record presente nella tabella MNP_CCRMW_COOP_NOT_OUT - UNIQUE_ID: "+uniqueId+" NOTIFICATION_TYPE: "+notificationType);
	            }
	            else
	            {
	            	ccrmNotificaOut.setDataInvio(new Date());
	            	notificaOutDAO.merge(ccrmNotificaOut);
	            	notificaOutDAO.flush();
	            	
	            	inviaNotificaInfobus(ccrmNotificaOut);	
	            }
		        break;
			default:
				throw new UnsupportedOperationException("Tipo notifica non supportato!");
		}
	}

	@Override
	public void retryQueueSend(Long uniqueId, 
			int notificationType) throws Exception {
		NotificationMessage messaggio = null;
		switch (notificationType)
		{
			case 1:
				// Rebuilds the queue message from the stored row, reusing its own process type,
				// and enqueues it rather than sending it directly.
				AbstractCcrmNotificaOut ccrmNotificaOut = (AbstractCcrmNotificaOut)(notificaOutDAO.findByProperty("uniqueId", uniqueId.toString())).get(0);
	            messaggio = creaNotificaCCRM(ccrmNotificaOut, ccrmNotificaOut.getTipoProcesso());
            	inserisciNotificaInCoda(messaggio);	
	            break;
			default:
				throw new UnsupportedOperationException("Tipo notifica non supportato!");
		}
	}
	
}
