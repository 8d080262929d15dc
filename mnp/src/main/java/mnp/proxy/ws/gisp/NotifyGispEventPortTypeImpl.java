/*
 * Exposes a WebLogic SOAP endpoint that receives a NotifyGispEvent request and hands it to
 * GispNotificaInEventHandler inside a user transaction. notifyGispEvent begins the transaction,
 * logs header and body fields, and serializes the body to an XML string. It passes both to the
 * handler, ends the transaction with true, and returns the handler's response. A body that cannot
 * be serialized gets a normal KO reply. Any other failure ends the transaction with false and
 * reaches the caller as a SOAPFaultException, whereas the EsitoCessMnp endpoint answers KO
 * instead.
 */
package mnp.proxy.ws.gisp;

import selvotec.soa.notifygispevent.x20230406.NotifyGispEventRequest;
import selvotec.soa.notifygispevent.x20230406.NotifyGispEventResponse;

import it.ixdevex.soa.soap.soapheader.x20230406.holders.HeaderTypeHolder;

import javax.jws.WebService;
import javax.transaction.UserTransaction;
import javax.xml.namespace.QName;
import javax.xml.rpc.soap.SOAPFaultException;

import mnp.database.UserTransactionUtility;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.systemcontroller.gisp.handler.GispNotificaInEventHandler;
import mnp.utility.Resources;
import mnp.utility.XmlUtility;

import weblogic.jws.WLHttpTransport;

@WebService(
        serviceName = "NotifyGispEvent-1.0", 
        targetNamespace = "http://selvotec/SOA/NotifyGispEvent", 
        endpointInterface = "mnp.proxy.ws.gisp.NotifyGispEventPortType")

@WLHttpTransport(contextPath = "wsgisp",
serviceUri = "NotifyGispEvent",
portName = "NotifyGispEvent")
public class NotifyGispEventPortTypeImpl implements NotifyGispEventPortType, Loggable {
	
	private final String codiceLog = "ZD";
	private String versione = "1.0";
	private ProcessLogger log = null;

	
	/**
	 * A failure to build the logger is only printed; construction still succeeds with log left
	 * null.
	 */
	public NotifyGispEventPortTypeImpl() {
		try
		{        	        
			LogProcess logProcess = new LogProcess();
			logProcess.setCodice(this.codiceLog);  
			logProcess.setProcess(this);
			this.log = new ProcessLogger(logProcess);        	
		}
		catch (Exception ex)
		{
			System.out.println("Errore nella creazione del ProcessLogger per NotifyGispEventPortTypeImpl:"+ ex.getMessage());
		}
		System.out.println("Created WS for NotifyGispEventPortTypeImpl");
	}

	@Override
	public NotifyGispEventResponse notifyGispEvent(HeaderTypeHolder header, NotifyGispEventRequest body) {
		
		NotifyGispEventResponse response = new NotifyGispEventResponse();
		UserTransaction uTX = null;
		
		try 
		{	
			// Started before any logging so each exit path below can end it.
			uTX = UserTransactionUtility.beginUserTransaction();
			log.write("0001","Start notifyGispEvent");
			
			logInput(header, body);
			
			String tracciato = null;
			try {
				// A serialization failure counts as an invalid request. The transaction is ended
				// with false, and a KO response with the exception message goes back as a normal
				// reply, not a fault. The log line names the request by its Msisdn.
				tracciato = XmlUtility.getXmlStringFromCastorXmlObject(body, true);
			}catch(Exception e) {
				if(uTX!=null) {
					UserTransactionUtility.endUserTransaction(uTX, false);
				}
				response.setCodiceAck("KO");
				response.setDescrAck(e.getMessage());
				log.write("0003","richiesta in ingresso non valida per Msisdn: " + body.getMsisdn());
				return response;
			}
			
			GispNotificaInEventHandler handler = new GispNotificaInEventHandler(log);
			// The handler's response is returned as it is, once the transaction has been ended
			// with true.
			response = handler.processAcqSoapEvent(body, tracciato);
			
			UserTransactionUtility.endUserTransaction(uTX, true);
			return response;
			
		} catch (Exception ex) {
			// The transaction is ended with false first. A failure in that step is logged and
			// swallowed, so the original exception still produces the fault.
			if (uTX != null)
			{
				try {
					UserTransactionUtility.endUserTransaction(uTX, false);
				}
				catch (Exception e) {
					log.error("Exception generica " + e.getMessage()); 
				}
			}
			log.error("Exception generica " + ex.getMessage());
			QName qname = new QName("http://selvotec/SOA/NotifyGispEvent/2023-03-30/", "Server");
			// The fault code uses the local name Server in the service namespace. The fault string
			// is the exception message with a prefix, the actor is GISP, and there is no detail
			// element.
			throw new SOAPFaultException(qname, "Exception generica:"+ ex.getMessage(), "GISP", null);
		}
		
	}

	@Override
	public LogInfo getLogInfo() throws Exception {
		 LogInfo logInfo = new LogInfo();
	     logInfo.setProcess(this.getClass().getName());
	     logInfo.setLogPath(Resources.getLogPath());
	     logInfo.setTypeInfo(Resources.getTypeInfo());
	     logInfo.setTypeDebug(Resources.getTypeDebug());
	     logInfo.setTypeError(Resources.getTypeError());
	     
	     return logInfo;
	}
	
	/**
	 * Logs the header holder and the body as strings, then their individual fields. The null
	 * checks let a missing header, a holder with no value or a missing body through without
	 * failing.
	 */
	private void logInput(HeaderTypeHolder header, NotifyGispEventRequest body) {
		log.write("9999","richiesta in ingresso header= " + header);
		log.write("9999","richiesta in ingresso body= " + body);
		if(header!=null && header.value!=null) {
			log.write("9999","getBusinessID = "+header.value.getBusinessID());
			log.write("9999","getMessageID = "+header.value.getMessageID());
			log.write("9999","getSourceSystem = "+header.value.getSourceSystem());
			log.write("9999","getSourceSystem = "+header.value.getChannel());
			log.write("9999","getTransactionID = "+header.value.getTransactionID());
			log.write("9999","getInteractionDate = "+header.value.getInteractionDate());
			log.write("9999","getEventType = "+header.value.getEventType());
		}
		if(body!=null) {
			log.write("9999","Msisdn = " + body.getMsisdn() + ", TipoEvento = "+ body.getTipoEvento() + ", Date = "+ body.getSysdate());
		}
	}
	
}
