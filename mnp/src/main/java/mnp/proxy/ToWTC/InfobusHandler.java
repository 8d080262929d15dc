/*
 * Sends MNP text payloads to the InfoBUS bus and writes a security audit entry for each send. Each
 * public method builds an IBData message from a system id, a service name, a TID (either fresh or
 * the stored infobus request id) and the payload bytes. It then passes the message to request,
 * which only sends, or to requestReply, which returns the reply message. Both retry on IBException
 * up to the static redelivery count, which is read once when the class loads, and they ask
 * LoaderEjbInfobus for a connector on each attempt. Most senders go through logRequestAction,
 * logRequestReplyAction or an inline try/finally, so logAction records OK or KO whether the send
 * succeeded or threw.
 */
package mnp.proxy.ToWTC;

import it.zentera.logging.Azione;
import it.zentera.logging.SessionInfo;
import it.zentera.logging.Tracer;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;

import mnp.crontab.command.ActionLogMapping;
import mnp.database.hb.dto.MnpMscOutRec;
import mnp.database.hb.dto.msp.AbstractMnpMspOutRec;
import mnp.database.hb.dto.msp.MnpMspcoopOutRec;
import mnp.exception.infobus.IBSendException;
import mnp.objects.InfobusMap;
import mnp.objects.dao.sistemiConsumer.NotificaConsumer;
import mnp.utility.Resources;

import tim.infobus.connector.ejb.InfoBUSConnector;
import tim.infobus.data.IBData;
import tim.infobus.data.IBException;
import tim.infobus.data.TID;

public class InfobusHandler
{
	/**
	 * Maximum number of send attempts per message, shared by every instance. The value -1 marks it
	 * as not yet read; after initStatic has run it is never negative.
	 */
	private static int redelivery = -1;

	static
	{
		// Runs once at class load, so redelivery is fixed before any request or requestReply loop
		// reads it. A property changed later does not affect the loaded class.
		initStatic();
	}

	private static void initStatic()
	{
		try
		{
			try
			{
				// A malformed number lands in the inner catch, and any other failure reading the
				// properties lands in the outer catch. Both set -1 so that the finally block
				// supplies the default.
				redelivery = Resources.getInfobusRedelivery();
			}
			catch (NumberFormatException nfe)
			{
				redelivery = -1;
				// These messages only go to standard output; the default itself is applied in the
				// finally block below.
				System.out
						.println("Il valore della propriet\u00ef\u00bf\u00bd infobus.redelivery non \u00ef\u00bf\u00bd valido");

				System.out
						.println("Uso valore di default [redelivery=1]");
			}
		}
		catch (Exception e)
		{
			redelivery = -1;
			System.out
					.println("Problemi nella lettura del file di property per infobus redelivery");
			System.out
					.println("Uso valore di default [redelivery=1]");
		}
		finally
		{
			// Only negative values are replaced, so a configured 0 is kept as read. The -1 set by
			// either catch becomes 1, matching the default announced in the printed messages.
			if (redelivery < 0)
				redelivery = 1;
		}
	}
	
	/**
	 * Sends the payload to MNPVERIFICA using the IBData constructor that also takes a routing
	 * value. Any failure, including the IBSendException raised when retries run out, prints the
	 * payload and is rethrown unchanged.
	 */
	public int notificaCCRM(String tracciato,String routing,String idRichiesta) throws InfobusHandlerException,IBSendException, Exception {
		
		String buffer = null;
		int reply = 0;

		buffer = tracciato;

		try 
		{
			IBData ibData = null;

			try
			{
				ibData = new IBData("DBC", "MNPVERIFICA", new TID(), 1, routing,buffer.getBytes());

			}
			catch (IBException ex)
			{
				ex.printStackTrace();
				throw new IBSendException("Errore durante la creazione del messaggio infobus");
			}

			reply = logRequestAction(ibData, "CCRM", idRichiesta);
			// Overwrites the value from logRequestAction, so the method reports 1 whenever
			// logRequestAction returns without throwing, whatever value it returned.
			reply = 1;
			
			return reply;
		}
		catch (Exception ex)
		{
			System.out.println("Tracciato non inviato [" + tracciato + "]");
			throw ex;
		}
		
	}//notificaCCRM
	
	/**
	 * Sends to RICHVALIDAZ with a fresh TID. Unlike notificaCCRM it has no outer catch, so
	 * exceptions reach the caller without the payload being printed.
	 */
	public int notificaBIT(String tracciato,String idRichiesta) throws InfobusHandlerException,IBSendException
	{
		String buffer = null;
		int reply = 0;
		buffer = tracciato;
		IBData ibData = null;
		try
		{
			ibData = new IBData("DBC", "RICHVALIDAZ", new TID(), 1, buffer.getBytes());
		}
		catch (IBException ex)
		{
			ex.printStackTrace();
			throw new IBSendException("Errore durante la creazione del messaggio infobus");
		}

		reply = logRequestAction(ibData, "BIT", idRichiesta);
		return reply;
		
	}//notificaBIT
	
	/**
	 * Notifica gara per Donor
	 * @param tracciato
	 * @param idRichiesta
	 * @return
	 * @throws InfobusHandlerException
	 * @throws IBSendException
	 */
	public int notificaBITDonor(String tracciato,String idRichiesta) throws InfobusHandlerException,IBSendException {
		String buffer = null;
		int reply = 0;
		buffer = tracciato;
		IBData ibData = null;
		try{
			ibData = new IBData("DBC", "notifyBuRequestDonor", new TID(), 1, buffer.getBytes());
		}catch (IBException ex){
			ex.printStackTrace();
			throw new IBSendException("Errore durante la creazione del messaggio infobus");
		}
		// Logged under the same BIT label as notificaBIT, so in the audit log the two differ only
		// by TID and request id.
		reply = logRequestAction(ibData, "BIT", idRichiesta);
		return reply;	
	}//notificaBITDonor
	
	/**
	 * Maps the sender's request type to a service on SIDOLOGW, for example RICDNABB to ESDNABB,
	 * and reuses the record's infobus request id as the TID.
	 */
	public int notificaSID(String tracciato,NotificaConsumer sidOutRec) throws InfobusHandlerException,IBSendException
	{
		String buffer = null;
		String servizio = null;
		int reply = 0;

		// Comparisons ignore case, so ricdnabb selects the same service as RICDNABB.
		if (sidOutRec.getTipo_servizio_sistema_mitt().equalsIgnoreCase("RICDNABB"))
		{
			servizio = "ESDNABB";
		}
		else if (sidOutRec.getTipo_servizio_sistema_mitt().equalsIgnoreCase("RICDNPRE"))
		{
			servizio = "ESDNPRE";
		}
		else if (sidOutRec.getTipo_servizio_sistema_mitt().equalsIgnoreCase("RICRTABB"))
		{
			servizio = "ESRTABB";
		}
		else if (sidOutRec.getTipo_servizio_sistema_mitt().equalsIgnoreCase("RICRTPRE"))
		{
			servizio = "ESRTPRE";
		}
		else if(sidOutRec.getTipo_servizio_sistema_mitt().equalsIgnoreCase("RICFMNPABB")) 
		{
			servizio = "ESRICFMNPAB";
		}
		else if(sidOutRec.getTipo_servizio_sistema_mitt().equalsIgnoreCase("RICFMNPPRE")) 
		{
			servizio = "ESRICFMNPPP";
		}

		// ////////////////////////////////
		// PREPARO TRAC. OUT PER SIST. CS
		// ///////////////////////////////
		buffer = tracciato;
		IBData ibData = null;
		try
		{
			// The TID is built from the stored infobus request id rather than a new one, so this
			// message carries the identifier already saved with the record.
			ibData = new IBData("SIDOLOGW", servizio, new TID(sidOutRec.getIdreq_infobus()), 1, buffer.getBytes());
		}
		catch (IBException ex)
		{
			ex.printStackTrace();
			throw new IBSendException("Errore durante la creazione del messaggio infobus");
		}

		reply = logRequestAction(ibData, "SID", sidOutRec.getId_richiesta());
		return reply;
	}//notificaSID

	/**
	 * Same type-to-service mapping as notificaSID, but with the MS-suffixed names (RICDNABB gives
	 * ESDNABBMS), still sent to SIDOLOGW. Failures print the payload and are rethrown.
	 */
	public int notificaMSP(String tracciato,AbstractMnpMspOutRec mspOutRec) throws InfobusHandlerException,IBSendException, Exception
	{
		String buffer = "";
		String servizio 	= "";
		int reply = 0;

		if (mspOutRec.getTipoServizioSistemaMitt().equalsIgnoreCase("RICDNABB")) 
		{
			servizio = "ESDNABBMS";
		}
		else if (mspOutRec.getTipoServizioSistemaMitt().equalsIgnoreCase("RICDNPRE")) 
		{
			servizio = "ESDNPREMS";
		}
		else if (mspOutRec.getTipoServizioSistemaMitt().equalsIgnoreCase("RICRTABB")) 
		{
			servizio = "ESRTABBMS";
		}
		else if (mspOutRec.getTipoServizioSistemaMitt().equalsIgnoreCase("RICRTPRE")) 
		{
			servizio = "ESRTPREMS";
		}
		else if(mspOutRec.getTipoServizioSistemaMitt().equalsIgnoreCase("RICFMNPABB")) 
		{
			servizio = "ESRICFMNPAMS";
		}
		else if(mspOutRec.getTipoServizioSistemaMitt().equalsIgnoreCase("RICFMNPPRE")) 
		{
			servizio = "ESRICFMNPPMS";
		}
		
		buffer = tracciato;
		try
		{
			IBData ibData = null;

			try
			{
				ibData = new IBData("SIDOLOGW", servizio, new TID(mspOutRec.getIdreqInfobus()), 1, buffer.getBytes());
			}
			catch (IBException ex)
			{
				ex.printStackTrace();
				throw new IBSendException("Errore durante la creazione del messaggio infobus");
			}

			// The audit entry here is keyed by the request id.
			reply = logRequestAction(ibData, "MSP", mspOutRec.getIdRichiesta());
			return reply;
		}
		catch (Exception ex)
		{
			System.out.println("Tracciato non inviato [" + tracciato + "]");
			throw ex;
		}

	}//notificaMSP
	
	/**
	 * @param tracciato
	 * @param mspCoopOutRec
	 * @return
	 * @throws InfobusHandlerException
	 * @throws IBSendException
	 * @throws Exception
	 */
	public int notificaMSPCoop(String tracciato,MnpMspcoopOutRec mspCoopOutRec) throws InfobusHandlerException,IBSendException, Exception {
		String buffer 		= "";
		String servizio 	= "";
		int reply 			= 0;
		// Only the RICFMNPPRE type is handled, sent to esitoFullMNP_ESP on DBC. Every other type
		// throws InfobusHandlerException before any message is built, sent or logged.
		if(mspCoopOutRec.getTipoServizioSistemaMitt().equalsIgnoreCase("RICFMNPPRE")) 
		{
			servizio = "esitoFullMNP_ESP";
			buffer = tracciato;
			try
			{
				IBData ibData 		= null;
				try
				{
					ibData = new IBData("DBC", servizio, new TID(mspCoopOutRec.getIdreqInfobus()), 1, buffer.getBytes());
				}
				catch (IBException ex)
				{
					ex.printStackTrace();
					throw new IBSendException("Errore durante la creazione del messaggio infobus");
				}
				reply = logRequestAction(ibData, "MSPCOOP", mspCoopOutRec.getIdRichiesta());
				return reply;
			}
			catch (Exception ex)
			{
				System.out.println("Tracciato non inviato [" + tracciato + "]");
				throw ex;
			}
		}
		else
		{
			throw new InfobusHandlerException("Servizio non previsto: " + mspCoopOutRec.getTipoServizioSistemaMitt());

		}
	}//notificaMSPCoop
	
	/**
	 * Chooses both the target system and the service. Validation outcome 33 is checked first and
	 * sends to DBC whatever the request type; otherwise the type picks an MS-suffixed service on
	 * SIDOLOGW, as in notificaMSP.
	 */
	public int notificaMSC(String tracciatoMsc,MnpMscOutRec aMnpMscOutRec) throws InfobusHandlerException,IBSendException
	{
		String servizio 	= "";
		String idSystem 	= "";
		int reply 			= 0;
		// Writing "33".equals means a null validation outcome simply fails this test and falls
		// through to the type checks.
		if("33".equals(aMnpMscOutRec.getEsitoValidazione()))
		{
			servizio = "notificaCreditoTrasferitoMNP_ABB";
			idSystem = "DBC";
		}
		else if (aMnpMscOutRec.getTipoServizioSistemaMitt().equalsIgnoreCase("RICDNABB")) 
		{
			servizio = "ESDNABBMS";
			idSystem = "SIDOLOGW";
		}
		else if (aMnpMscOutRec.getTipoServizioSistemaMitt().equalsIgnoreCase("RICDNPRE")) 
		{
			servizio = "ESDNPREMS";
			idSystem = "SIDOLOGW";
		}
		else if (aMnpMscOutRec.getTipoServizioSistemaMitt().equalsIgnoreCase("RICRTABB")) 
		{
			servizio = "ESRTABBMS";
			idSystem = "SIDOLOGW";
		}
		else if (aMnpMscOutRec.getTipoServizioSistemaMitt().equalsIgnoreCase("RICRTPRE")) 
		{
			servizio = "ESRTPREMS";
			idSystem = "SIDOLOGW";
		}
		else if(aMnpMscOutRec.getTipoServizioSistemaMitt().equalsIgnoreCase("RICFMNPABB")) 
		{
			servizio = "ESRICFMNPAMS";
			idSystem = "SIDOLOGW";
		}
		else if(aMnpMscOutRec.getTipoServizioSistemaMitt().equalsIgnoreCase("RICFMNPPRE")) 
		{
			servizio = "ESRICFMNPPMS";
			idSystem = "SIDOLOGW";
		}
		IBData ibData 	= null;
		try
		{
			ibData = new IBData(idSystem, servizio, new TID(aMnpMscOutRec.getIdreqInfobus()), 1, tracciatoMsc.getBytes());
		}
		catch (IBException ex)
		{
			ex.printStackTrace();
			throw new IBSendException("Errore durante la creazione del messaggio infobus");
		}

		reply = logRequestAction(ibData, "MSC", aMnpMscOutRec.getIdRichiesta());
		return reply;
	}//notificaMSC
	
	
	/**
	 * The trailing space becomes part of the prefix of every message built by request and
	 * requestReply.
	 */
	private String getClassName()
	{
		return this.getClass().getName() + " ";
	}

	
	/**
	 * Synchronous query that sends the XML to retriverGispXML through requestReply. The reply
	 * payload is decoded with the platform default charset, the same charset getBytes used to
	 * encode the request.
	 */
	public String notificaRetrieveGISP(String xml,String idRichiesta) throws InfobusHandlerException, IBSendException, Exception
	{
		try
		{
			IBData ibData = null;
			try
			{
				ibData = new IBData("DBC", "retriverGispXML", new TID(), 1, xml.getBytes());
			}
			catch (IBException ex)
			{
				ex.printStackTrace();
				throw new IBSendException("Errore durante la creazione del messaggio infobus");
			}

			IBData ibReply = logRequestReplyAction(ibData, "GISP", idRichiesta);
			
			// The reply's application return code is not examined here, unlike in retrieveGino.
			return new String(ibReply.getData());
		}
		catch (Exception ex)
		{
			System.out.println("Tracciato non inviato [" + xml + "]");
			throw ex;
		}
		
	}//notificaRetrieveGISP
	
	
	/**
	 * Same flow as notificaCCRM, but sent to mnpVerifica_COOP with no routing value and logged
	 * under its own CCRMWEBCOOP label.
	 */
	public int notificaCCRMWEBCOOP(String tracciato,String idRichiesta) throws InfobusHandlerException,IBSendException, Exception {
		
		String buffer = null;
		int reply = 0;

		buffer = tracciato;

		try 
		{
			IBData ibData = null;

			try
			{
				ibData = new IBData("DBC", "mnpVerifica_COOP", new TID(), 1, buffer.getBytes());
			}
			catch (IBException ex)
			{
				ex.printStackTrace();
				throw new IBSendException("Errore durante la creazione del messaggio infobus");
			}

			reply = logRequestAction(ibData, "CCRMWEBCOOP", idRichiesta);
			// As in notificaCCRM, 1 is returned whenever logRequestAction returns.
			reply = 1;
			
			return reply;
		}
		catch (Exception ex)
		{
			System.out.println("Tracciato non inviato [" + tracciato + "]");
			throw ex;
		}
		
	}//notificaCCRMWEBCOOP
	
	
	
	/**
	 * Send-only with retries: loops until an attempt succeeds or redelivery attempts have failed.
	 * Only IBException is retried; RemoteException and LoaderEjbInfobusException end the loop at
	 * once.
	 */
	private final int request(IBData ibData) throws IBSendException,InfobusHandlerException
	{
		int count = 0;
		int reply = 0;
		InfoBUSConnector infoBUSConnector = null;
		LoaderEjbInfobus infobusEjb = null;

		try
		{
			infobusEjb = LoaderEjbInfobus.getInstance();
			// Example with redelivery = 3: two IBExceptions raise count to 1 and then 2, and the
			// loop continues. A third raises it to 3, which meets the limit and throws
			// IBSendException "Invio fallito dopo [3] tentativi".
			while (count < redelivery && reply != 1)
			{
				try
				{
					// The loader is asked for a connector on every attempt rather than once before
					// the loop.
					infoBUSConnector = infobusEjb.getInfoBUSConnector();
					infoBUSConnector.request(ibData);
					reply = 1;
				}
				catch (IBException ibe)
				{
					reply = 0;
					System.out.println(getClassName() + " throws a ["
							+ ibe.getClass().getName()
							+ "] 'n reports\n" + ibe.toString());
					count++;
					// Throwing here, instead of letting the loop condition end the loop, means
					// exhausted retries surface as IBSendException rather than a 0 return.
					if (count >= redelivery)
					{
						throw new IBSendException(
								"Invio fallito dopo [" + redelivery
										+ "] tentativi");
					}
				}
			}
			return reply;
		}
		catch (RemoteException re)
		{
			// The error is printed, then wrapped with the class-name prefix into
			// InfobusHandlerException without further attempts.
			System.out.println(getClassName() + " throws a [" + re.getClass().getName() + "] 'n reports\n"+ re.toString());
			throw new InfobusHandlerException(getClassName() + " throws a ["+ re.getClass().getName()+ "] 'n reports\n"+ re.toString());
		}
		catch (LoaderEjbInfobusException ele)
		{
			System.out.println(getClassName() + " throws a [" + ele.getClass().getName()+ "] 'n reports\n"+ ele.toString());
			throw new InfobusHandlerException(getClassName() + " throws a ["+ ele.getClass().getName()+ "] 'n reports\n"+ ele.toString());
		}

	}// request

	/**
	 * Same retry policy as request, but returns the reply IBData. The loop ends on the first
	 * non-null reply, or when the catch throws after redelivery failures.
	 */
	private final IBData requestReply(IBData ibData) throws IBSendException,InfobusHandlerException
	{
		int count = 0;
		IBData ibReply = null;
		InfoBUSConnector infoBUSConnector = null;
		LoaderEjbInfobus infobusEjb = null;

		try
		{
			infobusEjb = LoaderEjbInfobus.getInstance();
			while (count < redelivery && ibReply == null)
			{
				try
				{

					infoBUSConnector = infobusEjb.getInfoBUSConnector();

					ibReply = infoBUSConnector.requestReply(ibData);

				}
				catch (IBException ibe)
				{
					ibReply = null;
					System.out.println(getClassName() + " throws a ["
							+ ibe.getClass().getName()+ "] 'n reports\n" 	+ ibe.toString());
					count++;
					if (count >= redelivery)
					{
						throw new IBSendException("Invio fallito dopo ["+ redelivery + "] tentativi");
					}
				}
			}

			return ibReply;
		}
		catch (RemoteException re)
		{
			System.out.println(getClassName() + " throws a ["+ re.getClass().getName()+ "] 'n reports\n"+ re.toString());
			throw new InfobusHandlerException(getClassName()+ " throws a ["+ re.getClass().getName() + "] 'n reports\n"	+ re.toString());
		}
		catch (LoaderEjbInfobusException ele)
		{
			System.out.println(getClassName() + " throws a ["+ ele.getClass().getName() + "] 'n reports\n"+ ele.toString());
			throw new InfobusHandlerException(getClassName()+ " throws a ["+ ele.getClass().getName()+ "] 'n reports\n"	+ ele.toString());
		}

	}// requestReply
	
	/**
	 * Wraps request so an audit entry is written in every case. isOk turns true only after request
	 * returns, so the finally logs KO when request throws, and the exception still reaches the
	 * caller.
	 */
	private int logRequestAction(IBData ibData,String sistema,String idRichiesta) throws IBSendException,InfobusHandlerException
	{
		System.out.println("start logRequestAction");
		boolean isOk = false;
		try
		{
			int reply = request(ibData);
			isOk = true;
			return reply;
		}
		finally
		{
			// The TID is read back from the message, so the audit entry matches whichever TID the
			// caller built, fresh or reused.
			logAction(ibData.getTID().toString(), sistema, idRichiesta, isOk);
		}
	}

	/**
	 * Reply-returning counterpart of logRequestAction, used by notificaRetrieveGISP and
	 * retrieveGino.
	 */
	private final IBData logRequestReplyAction(IBData ibData,String sistema, String idRichiesta) throws IBSendException,InfobusHandlerException 
	{
		boolean isOk = false;
		try
		{
			IBData reply = requestReply(ibData);
			isOk = true;
			return reply;
		}
		finally
		{
			logAction(ibData.getTID().toString(), sistema, idRichiesta, isOk);
		}
	}

	/**
	 * Writes one security-log entry through Tracer. The TID and system label go into the params
	 * map and the request id into the object text. The outcome becomes code 0 with OK, or -1 with
	 * KO.
	 */
	private void logAction(String TID,String sistema, String idRichiesta, boolean isOk)
	{
		int azione = ActionLogMapping.InvioNotificaInfobus;
		try{
			// The session info carries this host's address and name and the fixed BEA label; the
			// remaining fields are null.
			SessionInfo sI = new SessionInfo(Resources.getHostAddress(), Resources.getHostName(), null, null, null, null, null, "BEA", null);
			Map params = new HashMap();
			params.put("TID", TID);
			params.put("Sistema", sistema);
			String oggetto = "Id richiesta = " + idRichiesta;
			Azione action = new Azione(azione, params, isOk ? 0 : -1, oggetto,isOk ? "OK" : "KO");
			Tracer.log(sI, action);
		}
		catch (Exception e){
			// Any logging failure is printed and swallowed, so an audit problem never replaces the
			// send's result or its exception.
			System.err.println("Errore nel log di sicurezza per l'azione  : " + azione);
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Notifica verso Home Zone
	 * @param tracciato
	 * @param tipoServizio
	 * @param idReqInfobus
	 * @return
	 * @throws InfobusHandlerException
	 * @throws IBSendException
	 * @throws Exception
	 */
	public int notificaHZ(String tracciato,String tipoServizio,String idReqInfobus) throws InfobusHandlerException,IBSendException, Exception {
		// The caller chooses the service. This sender calls request directly, so unlike the others
		// it writes no audit entry.
		int reply = 0;
		IBData ibData 	= null;
		// Uses the caller's infobus request id as the TID when one is given, otherwise a fresh
		// TID.
		TID tid = idReqInfobus==null?new TID():new TID(idReqInfobus);
		try
		{
			ibData = new IBData("DBC", tipoServizio, tid, 1, tracciato.getBytes());
		}
		catch (IBException ex)
		{
			ex.printStackTrace();
			throw new IBSendException("Errore durante la creazione del messaggio infobus");
		}
		
		reply = request(ibData);
		return reply;
	}//notificaHZ
	
	
	/**
	 * Notifica CCRM per Home Zone
	 * @param tracciato
	 * @param idRichiesta
	 * @return
	 * @throws InfobusHandlerException
	 * @throws IBSendException
	 * @throws Exception
	 */
	public int notificaHZCCRM(String tracciato,String idRichiesta) throws InfobusHandlerException,IBSendException, Exception {
		// Sends to notificaHomeZone with a fresh TID under the HZCCRM label, and reports 1
		// whenever logRequestAction returns.
		int reply = 0;
		TID tid = new TID();
		IBData ibData 	= null;
		String tipoServizio = "notificaHomeZone";
		
		try
		{
			ibData = new IBData("DBC", tipoServizio, tid, 1, tracciato.getBytes());
		}
		catch (IBException ex)
		{
			ex.printStackTrace();
			throw new IBSendException("Errore durante la creazione del messaggio infobus");
		}

		reply = logRequestAction(ibData, "HZCCRM", idRichiesta);
		reply = 1;
		
		return reply;
	}//notificaHZCCRM
	
	
	/**
	 * Notifica verso Gisp del deleteNatTim verso HZ e deleteNatTim verso CC
	 * @param tracciato
	 * @param idRichiesta
	 * @return
	 * @throws InfobusHandlerException
	 * @throws IBSendException
	 * @throws Exception
	 */
	public int notificaGispHZGispCessOlo(String tracciato,String idRichiesta) throws InfobusHandlerException,IBSendException, Exception {
		// Same shape as notificaHZCCRM but sent to deleteNatTIM. It also logs under HZCCRM, so the
		// two are told apart in the audit log only by TID and request id.
		int reply = 0;
		TID tid = new TID();
		IBData ibData 	= null;
		String tipoServizio = "deleteNatTIM";
		
		try
		{
			ibData = new IBData("DBC", tipoServizio, tid, 1, tracciato.getBytes());
		}
		catch (IBException ex)
		{
			ex.printStackTrace();
			throw new IBSendException("Errore durante la creazione del messaggio infobus");
		}

		reply = logRequestAction(ibData, "HZCCRM", idRichiesta);
		reply = 1;
		
		return reply;
	}//notificaGispHZGispCessOlo
	
	
	
	/**
	 * Logs inline instead of through logRequestAction, passing the system id DBC as the audit
	 * label rather than a per-caller name.
	 */
	public void richiestaCessGisp(String tracciato,String idRichiesta) throws InfobusHandlerException,IBSendException, Exception {
		
		IBData ibData 	= null;
		String idSystem = "DBC";
		String idService = "richiestaCessazioneLinea";
		TID tid = new TID();
		boolean esito = false;
		try
		{
			ibData = new IBData(idSystem, idService, tid, 1, tracciato.getBytes());
		}
		catch (IBException ex)
		{
			ex.printStackTrace();
			throw new IBSendException("Errore durante la creazione del messaggio infobus");
		}

		try{
			// If request throws, esito stays false, so the finally writes a KO entry before the
			// exception propagates.
			request(ibData);
			esito = true;
		}
		finally{
			logAction(tid.toString(), idSystem, idRichiesta, esito);
		}
		
	}//richiestaCessGisp
	
	
	/**
	 * Same inline-logging flow as richiestaCessGisp, sent to richiestaAttivazioneLinea.
	 */
	public void richiestaAttGisp(String tracciato,String idRichiesta) throws InfobusHandlerException,IBSendException, Exception {
		
		IBData ibData 	= null;
		String idSystem = "DBC";
		String idService = "richiestaAttivazioneLinea";
		TID tid = new TID();
		boolean esito = false;
		try
		{
			ibData = new IBData(idSystem, idService, tid, 1, tracciato.getBytes());
		}
		catch (IBException ex)
		{
			ex.printStackTrace();
			throw new IBSendException("Errore durante la creazione del messaggio infobus");
		}

		try{
			request(ibData);
			esito = true;
		}
		finally{
			logAction(tid.toString(), idSystem, idRichiesta, esito);
		}
		
	}//richiestaAttGisp	
	
	
	public void notificaMvno(String tracciato,String idRichiesta, int  event) throws InfobusHandlerException,IBSendException, Exception {
		
		IBData ibData 	= null;
		String idSystem = "DBC";
		int integrationSystemId = 1;
		// The service name is resolved from InfobusMap using the fixed integration system id 1 and
		// the caller's event. notificaMSPTc, notificaMSPCoopTc, notificaBITTc and notificaBITPPBU
		// follow the same pattern with ids 2 to 5.
		String idService = InfobusMap.getServiceByIntegrationSystemIDAndEvent(integrationSystemId, event);
		TID tid = new TID();
		boolean esito = false;
		try
		{
			ibData = new IBData(idSystem, idService, tid, 1, tracciato.getBytes());
		}
		catch (IBException ex)
		{
			ex.printStackTrace();
			throw new IBSendException("Errore durante la creazione del messaggio infobus");
		}

		try{
			request(ibData);
			esito = true;
		}
		finally{
			logAction(tid.toString(), idSystem, idRichiesta, esito);
		}
		
	}
	
	public void notificaMSPTc(String tracciato, String idRichiesta, String idreqInfobus, int event) throws InfobusHandlerException,IBSendException, Exception {
		
		IBData ibData 	= null;
		String idSystem = "DBC";
		int integrationSystemId = 2;
		String idService = InfobusMap.getServiceByIntegrationSystemIDAndEvent(integrationSystemId, event);
		// Unlike notificaMvno, the TID comes from the caller's stored infobus request id.
		TID tid = new TID(idreqInfobus);
		boolean esito = false;
		try
		{
			ibData = new IBData(idSystem, idService, tid, 1, tracciato.getBytes());
		}
		catch (IBException ex)
		{
			ex.printStackTrace();
			throw new IBSendException("Errore durante la creazione del messaggio infobus");
		}

		try{
			request(ibData);
			esito = true;
		}
		finally{
			logAction(tid.toString(), idSystem, idRichiesta, esito);
		}
		
	}
	
	public void notificaMSPCoopTc(String tracciato, String idRichiesta,String idreqInfobus, int event) throws InfobusHandlerException,IBSendException, Exception {
		
		IBData ibData 	= null;
		String idSystem = "DBC";
		int integrationSystemId = 3;
		String idService = InfobusMap.getServiceByIntegrationSystemIDAndEvent(integrationSystemId, event);
		// The TID is again taken from the caller's stored infobus request id, as in notificaMSPTc.
		TID tid = new TID(idreqInfobus);
		boolean esito = false;
		try
		{
			ibData = new IBData(idSystem, idService, tid, 1, tracciato.getBytes());
		}
		catch (IBException ex)
		{
			ex.printStackTrace();
			throw new IBSendException("Errore durante la creazione del messaggio infobus");
		}

		try{
			request(ibData);
			esito = true;
		}
		finally{
			logAction(tid.toString(), idSystem, idRichiesta, esito);
		}
		
	}
	
	public void notificaBITTc(String tracciato, String idRichiesta,int event) throws InfobusHandlerException,IBSendException, Exception {
		
		IBData ibData 	= null;
		String idSystem = "DBC";
		int integrationSystemId = 4;
		String idService = InfobusMap.getServiceByIntegrationSystemIDAndEvent(integrationSystemId, event);
		// A fresh TID is generated here, as in notificaMvno and notificaBITPPBU.
		TID tid = new TID();
		boolean esito = false;
		try
		{
			ibData = new IBData(idSystem, idService, tid, 1, tracciato.getBytes());
		}
		catch (IBException ex)
		{
			ex.printStackTrace();
			throw new IBSendException("Errore durante la creazione del messaggio infobus");
		}

		try{
			request(ibData);
			esito = true;
		}
		finally{
			logAction(tid.toString(), idSystem, idRichiesta, esito);
		}
		
	}
	
	public void notificaBITPPBU(String tracciato, String idRichiesta,int event) throws InfobusHandlerException,IBSendException, Exception {
		
		IBData ibData 	= null;
		String idSystem = "DBC";
		int integrationSystemId = 5;
		String idService = InfobusMap.getServiceByIntegrationSystemIDAndEvent(integrationSystemId, event);
		TID tid = new TID();
		boolean esito = false;
		try
		{
			ibData = new IBData(idSystem, idService, tid, 1, tracciato.getBytes());
		}
		catch (IBException ex)
		{
			ex.printStackTrace();
			throw new IBSendException("Errore durante la creazione del messaggio infobus");
		}

		try{
			request(ibData);
			esito = true;
		}
		finally{
			logAction(tid.toString(), idSystem, idRichiesta, esito);
		}
		
	}
	
	/**
	 * Synchronous operator query: isTIMG picks queryOperatore or queryOperatore_ESP, the routing
	 * value is added to the message, and the reply payload is returned as a String.
	 */
	public String retrieveGino(String tracciato,String idRichiesta, String routing, boolean isTIMG) throws InfobusHandlerException, IBSendException, Exception
	{
		try
		{
			IBData ibData 	= null;
			String idService 	= "";
			
			idService	= isTIMG 
						? "queryOperatore"
						: "queryOperatore_ESP";
			try
			{
				ibData = new IBData("DBC", idService, new TID(), 1, routing, tracciato.getBytes());
			}
			catch (IBException ex)
			{
				ex.printStackTrace();
				throw new IBSendException("Errore durante la creazione del messaggio infobus");
			}

			IBData ibReply = logRequestReplyAction(ibData, "GINO", idRichiesta);
			// An application return code other than 1 counts as failure. The exception thrown here
			// is caught by the outer catch, which prints the payload and rethrows it, while the
			// audit entry has already been written as OK because the send itself succeeded.
			if(ibReply.getApplicationRetCode()!=1)
				throw new Exception("Ret Code = "+ibReply.getApplicationRetCode()+"; richiesta: " + idRichiesta);

			return new String(ibReply.getData());
		}
		catch (Exception ex)
		{
			System.out.println("Tracciato non inviato [" + tracciato + "]");
			throw ex;
		}
		
	}//retrieveGino
	
	
	/**
	 * The caller supplies the service name. The boolean returned can only be true, because a
	 * failed send throws out of the finally block before the return is reached.
	 */
	public boolean richiestaCessGispDonStd(String tracciato,String idRichiesta,String idSrvc_Gisp) 
	throws InfobusHandlerException,IBSendException, Exception {
		
		IBData ibData 	= null;
		String idSystem = "DBC";
		String idService = idSrvc_Gisp;
		TID tid = new TID();
		boolean esito = false;
		try
		{
			ibData = new IBData(idSystem, idService, tid, 1, tracciato.getBytes());
		}
		catch (IBException ex)
		{
			ex.printStackTrace();
			throw new IBSendException("Errore durante la creazione del messaggio infobus");
		}

		try{
			request(ibData);
			esito = true;
		}
		finally{
			logAction(tid.toString(), idSystem, idRichiesta, esito);
		}
		return esito;
	}//richiestaCessGispDonStd
	
	
	/**
	 * Same inline-logging flow as richiestaCessGisp, sent to richiestaRestituzioneNUM.
	 */
	public void richiestaCessPPGisp(String tracciato,String idRichiesta) throws InfobusHandlerException,IBSendException, Exception {
		
		IBData ibData 	= null;
		String idSystem = "DBC";
		String idService = "richiestaRestituzioneNUM";
		TID tid = new TID();
		boolean esito = false;
		try
		{
			ibData = new IBData(idSystem, idService, tid, 1, tracciato.getBytes());
		}
		catch (IBException ex)
		{
			ex.printStackTrace();
			throw new IBSendException("Errore durante la creazione del messaggio infobus");
		}

		try{
			request(ibData);
			esito = true;
		}
		finally{
			logAction(tid.toString(), idSystem, idRichiesta, esito);
		}
		
	}//richiestaCessPPGisp
	
	
	/**
	 * Same flow again, sent to richiestaCessazioneTP with a fresh TID and DBC as the audit label.
	 */
	public void richiestaCessTerzePartiPPGisp(String tracciato,String idRichiesta) throws InfobusHandlerException,IBSendException, Exception {
		
		IBData ibData 	= null;
		String idSystem = "DBC";
		String idService = "richiestaCessazioneTP";
		TID tid = new TID();
		boolean esito = false;
		try
		{
			ibData = new IBData(idSystem, idService, tid, 1, tracciato.getBytes());
		}
		catch (IBException ex)
		{
			ex.printStackTrace();
			throw new IBSendException("Errore durante la creazione del messaggio infobus");
		}

		try{
			request(ibData);
			esito = true;
		}
		finally{
			logAction(tid.toString(), idSystem, idRichiesta, esito);
		}
		
	}//richiestaCessTerzePartiPPGisp	
	

}
