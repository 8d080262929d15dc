/*
 * Exposes a WebLogic SOAP endpoint that receives an EsitoCessMnp request and hands it to
 * GispAttCessInEventHandler inside a user transaction. esitoCessMnp begins the transaction, logs
 * header and body fields, and serializes the body to an XML string. It passes both the body and
 * that string to the handler, ends the transaction with true, and returns the handler's response.
 * On failure the transaction is ended with false and a response is returned whose ack code is KO
 * and whose description is the exception message. Failures therefore come back in the response
 * body, not as a SOAP fault.
 */
package mnp.proxy.ws.gisp;

import selvotec.soa.esitocessmnp.x20230406.EsitoCessMnpRequest;
import selvotec.soa.esitocessmnp.x20230406.EsitoCessMnpResponse;

import it.ixdevex.soa.soap.soapheader.x20230406.holders.HeaderTypeHolder;

import javax.jws.WebService;
import javax.transaction.UserTransaction;
import javax.xml.namespace.QName;

import mnp.database.UserTransactionUtility;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.systemcontroller.gisp.handler.GispAttCessInEventHandler;
import mnp.utility.Resources;
import mnp.utility.XmlUtility;

import weblogic.jws.WLHttpTransport;

@WebService(
        serviceName = "EsitoCessMnp-1.0", 
        targetNamespace = "http://selvotec/SOA/EsitoCessMnp", 
        endpointInterface = "mnp.proxy.ws.gisp.EsitoCessMnpPortType")

@WLHttpTransport(contextPath = "wsgispesito",
serviceUri = "EsitoCessMnp",
portName = "EsitoCessMnp")
public class EsitoCessMnpPortTypeImpl implements EsitoCessMnpPortType, Loggable {
	
	private final String codiceLog = "ZF";
	private String versione = "1.0";
	private ProcessLogger log = null;
	
	/**
	 * A failure to build the logger is only printed, so the endpoint is still created and log
	 * stays null.
	 */
	public EsitoCessMnpPortTypeImpl() {
		try
		{        	        
			LogProcess logProcess = new LogProcess();
			logProcess.setCodice(this.codiceLog);  
			logProcess.setProcess(this);
			this.log = new ProcessLogger(logProcess);        	
		}
		catch (Exception ex)
		{
			System.out.println("Errore nella creazione del ProcessLogger per EsitoCessMnpPortTypeImpl:"+ ex.getMessage());
		}
		System.out.println("Created WS for EsitoCessMnpPortTypeImpl");
	}

	@Override
	public EsitoCessMnpResponse esitoCessMnp(HeaderTypeHolder header, EsitoCessMnpRequest body) {
		
		EsitoCessMnpResponse response = new EsitoCessMnpResponse();
		UserTransaction uTX = null;
		
		try 
		{	
			// The transaction is started before any logging so that every later exit path can end
			// it.
			uTX = UserTransactionUtility.beginUserTransaction();
			log.write("0001","Start EsitoCessMnp");
			
			logInput(header, body);
			
			String tracciato = null;
			try {
				// The serialized body, tracciato, goes to the handler together with the object. If
				// serialization fails, the request counts as invalid: the transaction is ended
				// with false and a KO response with the exception message is returned at once,
				// without passing through the outer catch.
				tracciato = XmlUtility.getXmlStringFromCastorXmlObject(body, true);
			}catch(Exception e) {
				if(uTX!=null) {
					UserTransactionUtility.endUserTransaction(uTX, false);
				}
				response.setCODICE_ACK("KO");
				response.setDESCRIZIONE_ACK(e.getMessage());
				log.write("0003","richiesta in ingresso non valida per Nome_Richiesta: " + body.getNOME_RICHIESTA());
				return response;
			}
			
			GispAttCessInEventHandler handler = new GispAttCessInEventHandler(log);
			// The handler's response replaces the one created at the top, so its ack fields are
			// what the caller receives.
			response = handler.processAcqSoapEvent(body, tracciato);
			
			UserTransactionUtility.endUserTransaction(uTX, true);
			
		} catch (Exception ex) {
			// The transaction is ended with false here. A failure while doing so is logged and
			// swallowed so the KO response is still built.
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
			QName qname = new QName("http://selvotec/SOA/EsitoCessMnp/2023-03-30/", "Server");
			// A fresh response is created, so anything the handler returned before the failure is
			// dropped. The error reaches the caller only as CODICE_ACK KO plus the exception
			// message.
			response = new EsitoCessMnpResponse();
			response.setCODICE_ACK("KO");
			response.setDESCRIZIONE_ACK(ex.getMessage());
		}
		return response;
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
	private void logInput(HeaderTypeHolder header, EsitoCessMnpRequest body) {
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
			log.write("9999","Nome_Richiesta = " + body.getNOME_RICHIESTA() + ", EsitoCas = "+ body.getESITO_CAS() + ", DescrizioneEsito = "+ body.getDESCRIZIONE_ESITO());
		}
	}
}
