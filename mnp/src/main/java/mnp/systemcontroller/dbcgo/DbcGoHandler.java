/*
 * Forwards number-portability notifications to a remote sync service EJB and writes an OK/KO audit
 * action for each attempt; it also clears the DaScodare flag on stored notification records so
 * they can be recovered. Each notify method asks getSyncServiceEJB for a fresh bean. That method
 * looks up the home interface through a JNDI context built by getInitialContext from Resources
 * settings, and caches the narrowed home in serviceMap under its JNDI name. After the remote call,
 * logSecurityAction records the outcome through Tracer; on failure the DTO is printed, a KO is
 * logged and the exception is rethrown. scodaPerRecovery picks the table to update from the
 * numeric notification type of a UniqueIdNotificationMessage.
 */
package mnp.systemcontroller.dbcgo;

import it.zentera.dbcgo.sync.SyncService;
import it.zentera.dbcgo.sync.SyncServiceException;
import it.zentera.dbcgo.sync.SyncServiceHome;
import it.zentera.dbcgo.sync.dto.DonorReqDTO;
import it.zentera.dbcgo.sync.dto.DonorTCReqDTO;
import it.zentera.dbcgo.sync.dto.DonorVirtReqDTO;
import it.zentera.dbcgo.sync.dto.DonorVirtTCReqDTO;
import it.zentera.dbcgo.sync.dto.MnpDonatingForCatastaleDbcgoDTO;
import it.zentera.dbcgo.sync.dto.PortingReqDTO;
import it.zentera.dbcgo.sync.dto.RecipientReqDTO;
import it.zentera.dbcgo.sync.dto.RecipientTCReqDTO;
import it.zentera.dbcgo.sync.dto.RecipientVirtM2MReqDto;
import it.zentera.dbcgo.sync.dto.RecipientVirtM2MTcReqDTO;
import it.zentera.dbcgo.sync.dto.RecipientVirtReqDTO;
import it.zentera.dbcgo.sync.dto.RecipientVirtTCReqDTO;
import it.zentera.logging.Azione;
import it.zentera.logging.SessionInfo;
import it.zentera.logging.Tracer;

import java.net.InetAddress;
import java.sql.SQLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

import mnp.crontab.command.ActionLogMapping;
import mnp.database.dao.DbcGoDAO;
import mnp.database.hb.dao.MnpDbcgoNotDonVirtOutDAO;
import mnp.database.hb.dao.MnpDbcgoNotDonVirtTcOutDAO;
import mnp.database.hb.dao.MnpDbcgoNotRecVirtOutDAO;
import mnp.database.hb.dao.MnpDbcgoNotRecVirtTcOutDAO;
import mnp.database.hb.dao.MnpDbcgoNotificaDonTcOutDAO;
import mnp.database.hb.dao.MnpDbcgoNotificaRecTcOutDAO;
import mnp.database.hb.dto.MnpDbcgoNotDonVirtOut;
import mnp.database.hb.dto.MnpDbcgoNotDonVirtTcOut;
import mnp.database.hb.dto.MnpDbcgoNotRecVirtOut;
import mnp.database.hb.dto.MnpDbcgoNotRecVirtTcOut;
import mnp.database.hb.dto.MnpDbcgoNotificaDonTcOut;
import mnp.database.hb.dto.MnpDbcgoNotificaRecTcOut;
import mnp.objects.NotificationMessage;
import mnp.objects.UniqueIdNotificationMessage;
import mnp.utility.Func;
import mnp.utility.Resources;

/**
 * Used through getInstance. The only state kept between calls is the cache of remote home objects
 * held in serviceMap.
 */
public class DbcGoHandler
{
	//Singola istanza di DbcGoHandler
	private static DbcGoHandler onlyInstance = null;
	//Map delle interfacce di dbcgo
	private Map serviceMap = null;

	/**
	 * The map is wrapped with synchronizedMap so that concurrent get, put and remove calls from
	 * getSyncServiceEJB work on a synchronized HashMap.
	 */
	private DbcGoHandler()
	{
		super();
		serviceMap = Collections.synchronizedMap(new HashMap());
		return;
	}

	/**
	 * Creates the instance on the first call and returns the same object afterwards. The catch
	 * block only rethrows, so a construction failure reaches the caller unchanged.
	 */
	static public DbcGoHandler getInstance() throws Exception
	{

		try
		{
			if (onlyInstance == null)
				onlyInstance = new DbcGoHandler();
		}
		catch (Exception ex)
		{
			throw ex;
		}

		return onlyInstance;

	}
	/**
	 * Azzera il flag DaScodare del record Out relativo al tipo di notifica del messaggio
	 * @param messaggio
	 * @throws SQLException
	 * @throws Exception
	 */
	public void scodaPerRecovery(NotificationMessage messaggio) throws SQLException,Exception
	{
		// The cast requires the message to be a UniqueIdNotificationMessage; any other
		// NotificationMessage fails here with ClassCastException before any table is touched.
		UniqueIdNotificationMessage uidMessage = ((UniqueIdNotificationMessage)messaggio);
		// The notification type is a numeric string, for example "6" selects the donor TC branch.
		// A non-numeric value throws NumberFormatException and nothing is updated.
		int notificationtype = Integer.parseInt(uidMessage.getNotificationType());

		// Types 1, 2, 3 and 5 go through DbcGoDAO update methods with the value 0. Types 6 to 11
		// load the entity by unique id, set DaScodare to 0 and merge it back. Types 8 to 11 wrap
		// the id in a Long before findById, while 6 and 7 pass it unchanged.
		switch(notificationtype)
		{
		case 1:
		{
			DbcGoDAO dbcgodonDAO = new DbcGoDAO();
			// azzero il flag DaScodare nella tabella Out relativa
			dbcgodonDAO.updateDbcGoNotificaDonorOut_DaScodare(0,uidMessage.getUnique_id());
			break;
		}
		case 2:
		{
			DbcGoDAO dbcgorecDAO = new DbcGoDAO();
			// azzero il flag DaScodare nella tabella Out relativa
			dbcgorecDAO.updateDbcGoNotificaRecipientOut_DaScodare(0,uidMessage.getUnique_id());
			break;
		}

		case 3:
		{
			DbcGoDAO dbcgoporDAO = new DbcGoDAO();
			// azzero il flag DaScodare nella tabella Out relativa
			dbcgoporDAO.updateDbcGoNotificaPortingOut_DaScodare(0,uidMessage.getUnique_id());
			break;
		}

		// Unlike the other branches, this one resets the flag on an inbound priority table rather
		// than an outbound one.
		case 5:
		{
			DbcGoDAO dbcgopriDAO = new DbcGoDAO();
			// azzero il flag DaScodare nella tabella In relativa
			dbcgopriDAO.updateDbcGoNotificaPriorityIn_DaScodare(0,uidMessage.getUnique_id());
			break;
		}
		case 6:
		{
			MnpDbcgoNotificaDonTcOutDAO notDontcDAO = new MnpDbcgoNotificaDonTcOutDAO();
			MnpDbcgoNotificaDonTcOut notificadonTc = (MnpDbcgoNotificaDonTcOut)notDontcDAO.findById(uidMessage.getUnique_id());
			// azzero il flag DaScodare nella tabella Out relativa
			notificadonTc.setDaScodare(new Long(0));
			notDontcDAO.merge(notificadonTc);
			break;
		}
		case 7:
		{
			MnpDbcgoNotificaRecTcOutDAO notRectcDAO = new MnpDbcgoNotificaRecTcOutDAO();
			MnpDbcgoNotificaRecTcOut notificarecTc = (MnpDbcgoNotificaRecTcOut)notRectcDAO.findById(uidMessage.getUnique_id());
			notificarecTc.setDaScodare(new Long(0));
			notRectcDAO.merge(notificarecTc);
			break;

		}
		case 8:
		{
			MnpDbcgoNotDonVirtOutDAO notDonVirtOutDAO  = new MnpDbcgoNotDonVirtOutDAO();
			MnpDbcgoNotDonVirtOut notifica = (MnpDbcgoNotDonVirtOut)notDonVirtOutDAO.findById(new Long(uidMessage.getUnique_id()));
			notifica.setDaScodare(new Long(0));
			notDonVirtOutDAO.merge(notifica);
			break;
		}
		case 9:
		{
			MnpDbcgoNotRecVirtOutDAO notrecVirtOutDAO  = new MnpDbcgoNotRecVirtOutDAO();
			MnpDbcgoNotRecVirtOut notificarec= (MnpDbcgoNotRecVirtOut)notrecVirtOutDAO.findById(new Long(uidMessage.getUnique_id()));
			notificarec.setDaScodare(new Long(0));
			notrecVirtOutDAO.merge(notificarec);
			break;
		}
		case 10:
		{
			MnpDbcgoNotDonVirtTcOutDAO notdonVirtOuttcDAO  = new MnpDbcgoNotDonVirtTcOutDAO();
			MnpDbcgoNotDonVirtTcOut notificadontc = (MnpDbcgoNotDonVirtTcOut)notdonVirtOuttcDAO.findById(new Long(uidMessage.getUnique_id()));
			notificadontc.setDaScodare(new Long(0));
			notdonVirtOuttcDAO.merge(notificadontc);
			break;
		}
		case 11:
		{
			MnpDbcgoNotRecVirtTcOutDAO notrecVirtOuttcDAO = new MnpDbcgoNotRecVirtTcOutDAO();
			MnpDbcgoNotRecVirtTcOut  notificarectc = (MnpDbcgoNotRecVirtTcOut)notrecVirtOuttcDAO.findById(new Long(uidMessage.getUnique_id()));
			notificarectc.setDaScodare(new Long(0));
			notrecVirtOuttcDAO.merge(notificarectc);
			break;
		}
		// Types with no case (4, for example) are only printed. No exception is thrown, so the
		// caller cannot tell that nothing was reset.
		default: System.out.println("Messaggio non gestito,NotificationType="+notificationtype);
		}
	}

	/**
	 * A risultato of 0 becomes "OK" and any other value, here always -1 from the callers, becomes
	 * "KO". The request id goes in the detail map under "Id Richiesta", and the session info
	 * carries the local host address and name. Every exception is printed and swallowed, so an
	 * audit failure never changes the result of the notification that called it.
	 */
	private void logSecurityAction(int azione,int risultato,String utenza,String richiesta){
		String resultString=(risultato==0)?"OK":"KO";
		try{
			HashMap map=new HashMap();
			map.put("Id Richiesta", richiesta);
			Azione a=new Azione(azione,map,0,utenza,resultString);
			InetAddress localHost=InetAddress.getLocalHost();
			SessionInfo si=new SessionInfo(localHost.getHostAddress(),localHost.getHostName(),null,null,null,null,null,"BEA",null);
			Tracer.log(si,a);
		}catch(Exception ex){
			System.out.println("Impossibile loggare azione "+azione);
			ex.printStackTrace();
		}
	}

	/**
	 * Sets the pattern that the other notify methods repeat. It creates a bean, sends the DTO and
	 * logs OK. Any exception, including a failed JNDI lookup or bean creation, prints the DTO
	 * fields, logs KO and is rethrown to the caller.
	 */
	public void notifyDonorReq(DonorReqDTO dto) throws SyncServiceException, Exception
	{
		SyncService syncService=null;
		try
		{
			syncService=getSyncServiceEJB();
			syncService.notifyDonorReq(dto);
			// The user field of the audit entry is the text "utenza=" followed by the MSISDN; the
			// TC variants further down pass null instead.
			logSecurityAction(ActionLogMapping.NotificheRichiesteDonorDBCGO,0,"utenza="+dto.msisdn,dto.idRichiesta);
			return;
		}
		catch (Exception ex)
		{
			System.out.println("ECCEZIONE IN notifyDonorReq(),dto:" + Func.getFieldDescription(dto));
			logSecurityAction(ActionLogMapping.NotificheRichiesteDonorDBCGO,-1,"utenza="+dto.msisdn,dto.idRichiesta);
			throw ex;
		}

	}

	public void notifyDonorVirtReq(DonorVirtReqDTO dto) throws SyncServiceException, Exception
	{
		SyncService syncService = null;
		try
		{
			syncService = getSyncServiceEJB();
			syncService.notifyDonorVirtReq(dto);
			logSecurityAction(ActionLogMapping.NotificheRichiesteDonorVirtualeDBCGO,0,"utenza="+dto.getMsisdn(),dto.getIdRichiesta());
			return;
		}
		catch (Exception ex)
		{
			System.out.println("ECCEZIONE IN notifyDonorVirtReq(),dto:" + Func.getFieldDescription(dto));
			logSecurityAction(ActionLogMapping.NotificheRichiesteDonorVirtualeDBCGO,-1,"utenza="+dto.getMsisdn(),dto.getIdRichiesta());
			throw ex;
		}

	}

	public void notifyRecipientReq(RecipientReqDTO dto) throws SyncServiceException, Exception
	{
		SyncService syncService = null;
		try
		{
			syncService = getSyncServiceEJB();
			syncService.notifyRecipientReq(dto);
			logSecurityAction(ActionLogMapping.NotificheRichiesteRecipientDBCGO,0,"utenza="+dto.msisdn,dto.idRichiesta);
			return;
		}
		catch (Exception ex)
		{
			System.out.println("ECCEZIONE IN notifyRecipientReq(),dto:" + Func.getFieldDescription(dto));
			logSecurityAction(ActionLogMapping.NotificheRichiesteRecipientDBCGO,-1,"utenza="+dto.msisdn,dto.idRichiesta);
			throw ex;
		}

	}

	public void notifyRecipientVirtReq(RecipientVirtReqDTO dto) throws SyncServiceException, Exception
	{
		SyncService syncService = null;
		try
		{
			syncService = getSyncServiceEJB();
			syncService.notifyRecipientVirtReq(dto);
			logSecurityAction(ActionLogMapping.NotificheRichiesteRecipientVirtualeDBCGO,0,"utenza="+dto.getMsisdn(),dto.getIdRichiesta());
			return;
		}
		catch (Exception ex)
		{
			System.out.println("ECCEZIONE IN notifyRecipientVirtReq(),dto:" + Func.getFieldDescription(dto));
			logSecurityAction(ActionLogMapping.NotificheRichiesteRecipientVirtualeDBCGO,-1,"utenza="+dto.getMsisdn(),dto.getIdRichiesta());
			throw ex;
		}

	}

	public void notifyRecipientVirtMvno2MvnoReq(RecipientVirtM2MReqDto dto) throws SyncServiceException, Exception
	{
		SyncService syncService = null;
		try
		{
			syncService = getSyncServiceEJB();
			syncService.notifyRecipientVirtM2MReq(dto);
			logSecurityAction(ActionLogMapping.NotificheRichiesteRecipientVirtualeMvno2MvnoDBCGO,0,"utenza="+dto.getMsisdn(),dto.getIdRichiesta());
			return;
		}
		catch (Exception ex)
		{
			System.out.println("ECCEZIONE IN notifyRecipientVirtMvno2MvnoReq(),dto:" + Func.getFieldDescription(dto));
			logSecurityAction(ActionLogMapping.NotificheRichiesteRecipientVirtualeMvno2MvnoDBCGO,-1,"utenza="+dto.getMsisdn(),dto.getIdRichiesta());
			throw ex;
		}

	}

	public void notifyPortingReq(PortingReqDTO dto) throws SyncServiceException, Exception
	{
		SyncService syncService = null;
		try
		{
			// The bean is obtained before the operator check, so a lookup failure throws even for
			// a request that would have been skipped.
			syncService = getSyncServiceEJB();
			
			// la notifica parte solo se entrambi gli operatori effettivi sono valorizzati
			if ( (dto.codiceOperatoreDonEffettivo!=null) && (dto.codiceOperatoreRecEffettivo!=null) )
			{
				syncService.notifyPortingReq(dto);
				logSecurityAction(ActionLogMapping.NotificheRichiestePortingDBCGO,0,"utenza="+dto.msisdn,dto.idRichiesta);
			}
			else
			{
				System.out.println("NON INVIO NOTIFICA PORTING PER OPERATORE DON/REC EFF NULL, notifyPortingReq(),dto:" + dto.toString());
				logSecurityAction(ActionLogMapping.NotificheRichiestePortingDBCGO,-1,"utenza="+dto.msisdn,dto.idRichiesta);
			}	
				
			return;
		}
		catch (Exception ex)
		{
			// Unlike the other notify methods, this one prints the DTO with toString rather than
			// Func.getFieldDescription.
			System.out.println("ECCEZIONE IN notifyPortingReq(),dto:" + dto.toString());
			logSecurityAction(ActionLogMapping.NotificheRichiestePortingDBCGO,-1,"utenza="+dto.msisdn,dto.idRichiesta);
			throw ex;
		}

	}

	public void notifyDonorTCReq(DonorTCReqDTO dto) throws SyncServiceException, Exception
	{
		SyncService syncService = null;
		try
		{

			syncService = getSyncServiceEJB();
			syncService.notifyDonorTCReq(dto);
			// The TC requests carry no MSISDN in the audit entry, so the user argument is null and
			// only the request id identifies the request.
			logSecurityAction(ActionLogMapping.NotificheRichiesteDonorTCDBCGO,0,null,dto.getIdRichiesta());
			return;
		}
		catch (Exception ex)
		{
			System.out.println("ECCEZIONE IN notifyDonorTCReq(),dto: "+Func.getFieldDescription(dto));
			logSecurityAction(ActionLogMapping.NotificheRichiesteDonorTCDBCGO,-1,null,dto.getIdRichiesta());
			throw ex;
		}

	}

	public void notifyDonorVirtTCReq(DonorVirtTCReqDTO dto) throws SyncServiceException, Exception
	{
		SyncService syncService = null;
		try
		{

			syncService = getSyncServiceEJB();
			syncService.notifyDonorVirtTCReq(dto);
			logSecurityAction(ActionLogMapping.NotificheRichiesteDonorVirtTCDBCGO,0,null,dto.getIdRichiesta());
			return;
		}
		catch (Exception ex)
		{
			System.out.println("ECCEZIONE IN notifyDonorVirtTCReq(),dto: "+Func.getFieldDescription(dto));
			logSecurityAction(ActionLogMapping.NotificheRichiesteDonorVirtTCDBCGO,-1,null,dto.getIdRichiesta());
			throw ex;
		}

	}
	public void notifyRecipientTCReq(RecipientTCReqDTO dto) throws SyncServiceException, Exception
	{
		SyncService syncService = null;
		try
		{
			syncService = getSyncServiceEJB();
			syncService.notifyRecipientTCReq(dto);
			logSecurityAction(ActionLogMapping.NotificheRichiesteRecipientTCDBCGO,0,null,dto.getIdRichiesta());
			return;
		}
		catch (Exception ex)
		{
			System.out.println("ECCEZIONE IN notifyRecipientTCReq(),dto: "+Func.getFieldDescription(dto));
			logSecurityAction(ActionLogMapping.NotificheRichiesteRecipientTCDBCGO,-1,null,dto.getIdRichiesta());
			throw ex;
		}
	}
	public void notifyRecipientVirtTCReq(RecipientVirtTCReqDTO dto) throws SyncServiceException, Exception
	{
		SyncService syncService = null;
		try
		{
			syncService = getSyncServiceEJB();
			syncService.notifyRecipientVirtTCReq(dto);
			logSecurityAction(ActionLogMapping.NotificheRichiesteRecipientVirtTCDBCGO,0,null,dto.getIdRichiesta());
			return;
		}
		catch (Exception ex)
		{
			System.out.println("ECCEZIONE IN notifyRecipientVirtTCReq(),dto: "+Func.getFieldDescription(dto));
			logSecurityAction(ActionLogMapping.NotificheRichiesteRecipientVirtTCDBCGO,-1,null,dto.getIdRichiesta());
			throw ex;
		}
	}

	/**
	 * Follows the same send, log and rethrow pattern, using the Mvno-to-Mvno TC audit mapping.
	 */
	public void notifyRecipientVirtMvno2MvnoTcReq(RecipientVirtM2MTcReqDTO dto) throws SyncServiceException, Exception
	{
		SyncService syncService = null;
		try
		{
			syncService = getSyncServiceEJB();
			syncService.notifyRecipientVirtM2MTCReq(dto);
			logSecurityAction(ActionLogMapping.NotificheRichiesteRecipientVirtM2MTCDBCGO,0,null,dto.getIdRichiesta());
			return;
		}
		catch (Exception ex)
		{
			System.out.println("ECCEZIONE IN notifyRecipientVirtM2MTCReq(),dto: "+Func.getFieldDescription(dto));
			logSecurityAction(ActionLogMapping.NotificheRichiesteRecipientVirtM2MTCDBCGO,-1,null,dto.getIdRichiesta());
			throw ex;
		}
	}

	/**
	 * Sends the whole list in a single remote call. No audit action is written on either success
	 * or failure; only the exception message is printed before it is rethrown.
	 */
	public void notifyCatastaleUpdate(List<MnpDonatingForCatastaleDbcgoDTO> listDto) throws SyncServiceException,Exception
	{
		SyncService syncService = null;
		try
		{
			syncService=getSyncServiceEJB();
			syncService.notifyCatastaleUpdate(listDto);
			return;
		}
		catch (Exception ex)
		{
			System.out.println("ECCEZIONE IN notifyCatastaleUpdate(),dto " +ex.getMessage());
			throw ex;
		}

	}



	/**
	 * The JNDI name is read from Resources on every call and also serves as the cache key. On a
	 * cache miss the home is looked up and narrowed, and it is cached only after both steps
	 * succeed. create() runs on every call, so each notification uses a new bean.
	 */
	private SyncService getSyncServiceEJB() throws Exception
	{
		Object obj = null;
		Context ctx = null;
		SyncServiceHome home = null;
		String jndiName = Resources.getDbcgoDispatcherSyncServiceJndiName();
		try
		{
			obj = serviceMap.get(jndiName);
			if (obj == null)
			{
				ctx = getInitialContext();
				Object ref = ctx.lookup(jndiName);
				obj = PortableRemoteObject.narrow(ref, SyncServiceHome.class);
				serviceMap.put(jndiName, obj);
			}
			home = (SyncServiceHome) obj;
			return home.create();
		}
		catch (Exception e)
		{
			// Any failure, including create() on a cached home that no longer works, removes the
			// cache entry so that the next call repeats the lookup instead of reusing the failed
			// home.
			e.printStackTrace();
			System.out.println("ECCEZIONE IN getSyncServiceEJB()");
			serviceMap.remove(jndiName);
			throw e;
		}
		finally
		{
			// ctx is non-null only when a lookup happened in this call, so a cache hit opens and
			// closes no context.
			if (ctx != null)
				ctx.close();
		}
	}

	/**
	 * The factory class and provider URL always come from Resources; credentials are added only
	 * when a user is configured. On failure, the factory, URL and user are printed without the
	 * password, and the exception is rethrown.
	 */
	private Context getInitialContext() throws Exception
	{
		// Parametri necessari alla InitialContext
		String user = "";
		String password = "";
		try
		{
			Properties properties = new Properties();
			properties.put(Context.INITIAL_CONTEXT_FACTORY,Resources.getWLDbcgoServerContextFactory());
			properties.put(Context.PROVIDER_URL,Resources.getWLServerDbcGoUrl());
			user = Resources.getWLServerDbcgoGuestUser();
			password = Resources.getWLServerDbcgoGuestPwd();
			// A null or empty user leaves out both security properties, so the context is created
			// without credentials. When a user is set, a null password is sent as an empty string.
			if (user != null && !user.equals(""))
			{
				properties.put(Context.SECURITY_PRINCIPAL, user);
				properties.put(Context.SECURITY_CREDENTIALS, (password == null) ? "" : password);
			}
			return new InitialContext(properties);
		}
		catch (Exception e)
		{
			System.out.println("I parametri di configurazione del Context sono : \n");
			System.out.println("context.factory : [" + Resources.getWLDbcgoServerContextFactory() + "]");
			System.out.println("url : [" + Resources.getWLServerDbcGoUrl() + "]");
			System.out.println("user [" + user + "]");
			System.out.println("password [n/a] removed from logs as of C09_2017 RU_517 Fortify Privacy Violation ");
			throw e;
		}
	}
}
