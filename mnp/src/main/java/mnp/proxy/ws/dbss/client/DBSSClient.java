/*
 * Sends port-in and port-out credit result notifications to the mobile number portability
 * management response SOAP service. The constructor reads the endpoint URL and timeout from
 * Resources and opens a ProcessLogger, and both call methods rely on url, timeOut and log being
 * set by it. Each call builds a new stub, points it at the configured URL and fills a SOAP header.
 * The header carries the current date and time, source system DBC, a new message ID, and the
 * business and transaction IDs of the last stored port-in request header for the order item. Any
 * failure is logged and rethrown to the caller.
 */
package mnp.proxy.ws.dbss.client;

import it.ixdevex.soa.mobilenumberportabilitymgmtresponse.x20150511.PortInResultRequest;
import it.ixdevex.soa.mobilenumberportabilitymgmtresponse.x20150511.PortOutCreditResultRequest;
import it.ixdevex.soa.soap.soapheader.HeaderType;
import it.ixdevex.soa.soap.soapheader.InteractionDateType;
import it.zentera.mnp.ws.dbss.client.MobileNumberPortabilityMgmtResponsePortType;
import it.zentera.mnp.ws.dbss.client.ServiceResponse_Impl;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.ejb.CreateException;
import javax.xml.rpc.Stub;

import mnp.database.hb.dao.MnpDbssPortInHeaderDAO;
import mnp.database.hb.dto.MnpDbssPortInHeader;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.utility.Resources;
import mnp.utility.UUIDHelper;

import tim.infobus.data.TID;

public class DBSSClient implements Loggable {
	
	
	/**
	 * Endpoint address read once in the constructor and set on every stub, replacing the address
	 * the generated service would otherwise use.
	 */
	private String url;
	/**
	 * Connection timeout passed to every stub: either the parsed property value or defaultTimeOut.
	 */
	private int timeOut;
    
    
	private static final int defaultTimeOut = 30000;
	/**
	 * Header date and time are formatted separately with these two patterns, giving a
	 * ten-character date and an eight-character 24-hour time.
	 */
	private static final String dateFormat = "yyyy-MM-dd";
	private static final String timeFormat = "HH:mm:ss";
	
	
	protected ProcessLogger log;

	/**
	 * Process code handed to the LogProcess built in the constructor.
	 */
	protected String codiceProcesso = "MS";
	/**
	 * Written as the source system in every outgoing header.
	 */
	private static final String SYSTEM_DBC = "DBC";
	
	protected String versione = "1.0.0.0";
	
	
	 
	/**
	 * The logger is created first because every later step writes to log. If that fails, the cause
	 * is printed to standard output and a CreateException is thrown instead. An empty URL property
	 * stops construction with an exception.
	 */
	public DBSSClient() throws Exception {
		
		try {
			
			LogProcess logProcess = new LogProcess();
			logProcess.setCodice(codiceProcesso);
			logProcess.setProcess(this);
			this.log = new ProcessLogger(logProcess);
			
		} catch (Exception ex) {
			
			ex.printStackTrace();
			System.out.println("Errore nella creazione del ProcessLogger, classe:" + DBSSClient.class + " - " + ex.toString());
			throw new CreateException();
		}
		
		log.write("0001", " versione " + versione);
		
		
		url = Resources.getURL_WS_MNP_MGMT_RESPONSE();
		if ("".equals(url)) {
			log.write("0003", "");
			throw new Exception("errore in creazione client - impossibile recuperare url del ws da properties");
		}
		

		String timeOutStr = Resources.getTIMEOUT_WS_MNP_MGMT_RESPONSE();
		
		log.write("9999", " dbss client - url: " + url + " - timeOut: " + timeOutStr);

		
		// Integer.parseInt throws NumberFormatException for null as well as for non-numeric text.
		// A missing property and a value like "abc" therefore both end with timeOut 30000, while
		// "15000" is used as given.
		try {
			
			timeOut = Integer.parseInt(timeOutStr);
			
		} catch (NumberFormatException nfe){
			log.write("9999", " impossibile recuperare property timeout - impostato valore di default: " + defaultTimeOut);
			timeOut = defaultTimeOut;
		}
		
	}
	
	
	
	
	/**
	 * Builds the Loggable description from the runtime class name and the log path and type
	 * settings in Resources; it reads nothing set by the constructor.
	 */
	public LogInfo getLogInfo() throws Exception {

		LogInfo logInfo = new LogInfo();
		logInfo.setProcess(this.getClass().getName());
		
		logInfo.setLogPath(Resources.getLogPath());
		logInfo.setTypeInfo(Resources.getTypeInfo());
		logInfo.setTypeDebug(Resources.getTypeDebug());
		logInfo.setTypeError(Resources.getTypeError());
		
		return logInfo;
	}
	
	
	
	/** Esito Apertura Numero in Entrata
	 */
	public void callPortInResult(PortInResultRequest req, String orderItemId)  throws Exception {
		
		// The validation exception thrown below is caught by this same try. It is therefore logged
		// twice, once with an empty message and once with its text, before it reaches the caller.
		try {
			
			
			if (req == null || req.getProductOrder() == null)  {
				
				log.write("0003", "");
				throw new Exception("errore in invocazione ws - request non valorizzata correttamente");
			}
			
			
			String descr = req.getProductOrder().getDescription();
			// A missing order item array counts as size 0 rather than failing, since this value
			// only feeds the log line.
			int size = req.getProductOrder().getCustomerOrderItem() != null ? req.getProductOrder().getCustomerOrderItem().length : 0;
			
			log.write("9999", "PortInResultRequest - Causale rifiuto: " + descr + " - customerOrderItem size: " + size);
			
			ServiceResponse_Impl service = new ServiceResponse_Impl();
			MobileNumberPortabilityMgmtResponsePortType endPoint;
		
            if(url.startsWith("https://")) {
            	log.write("9999", "PortInResultRequest. Calling HTTPS [" + url + "]");
            	endPoint = service.getMobileNumberPortabilityMgmtResponseHttpsEndpoint();
            } else {
            	log.write("9999", "PortInResultRequest. Calling HTTP [" + url + "]");
            	endPoint = service.getMobileNumberPortabilityMgmtResponseHttpEndpoint();
            }
			
			((Stub)endPoint)._setProperty(Stub.ENDPOINT_ADDRESS_PROPERTY, url);
			((Stub)endPoint)._setProperty("weblogic.wsee.transport.connection.timeout", timeOut);

		    HeaderType header = new HeaderType();

		    // One Date feeds both formatters so date and time describe the same instant. New
		    // SimpleDateFormat objects are built per call because that class is not thread-safe.
		    Date date =  new Date();
	        InteractionDateType idt = new InteractionDateType();
	        idt.setDate((new SimpleDateFormat(dateFormat)).format(date));
	        idt.setTime((new SimpleDateFormat(timeFormat)).format(date));
	        header.setInteractionDate(idt);
	        header.setSourceSystem(SYSTEM_DBC);
	        
	        MnpDbssPortInHeaderDAO portInHeaderDAO = new MnpDbssPortInHeaderDAO();
	        // Links this result to the original port-in request. If a header was stored for this
	        // orderItemId, its business and transaction IDs are reused; if none is found, both
	        // stay unset and only the message ID is sent.
	        MnpDbssPortInHeader requestHeader = portInHeaderDAO.getLastRequestHeader(orderItemId);
        	
	        // The message ID comes from a new TID on every call, independent of the stored header.
	        header.setMessageID(new TID().toString());
	        if (requestHeader != null) {
		        header.setBusinessID(requestHeader.getBusinessId());
		        header.setTransactionID(requestHeader.getTransactionId());
	        }
			
			endPoint.portInResult(req, header);
			log.write("0002", "Invio effettuato correttamente per [MobileNumberPortabilityMgmtResponse.portInResult] su orderItemId ["+ orderItemId+"]");
			
			
		} catch (Exception e) {
			
			log.write("0003", "eccezione durante l'invocazione del ws [MobileNumberPortabilityMgmtResponse.portInResult]: " + e);
			throw e;
		}
	}
	
	
	
	
	/** Esito Notifica Credito del cliente in Uscita
	*/
	public void callPortOutCreditResult(PortOutCreditResultRequest req, String orderItemId)  throws Exception {
		
		// Same shape as callPortInResult: a validation failure is caught here too, logged and
		// rethrown.
		try {
			
			
			if (req == null || req.getProductOrder() == null)  {
				
				log.write("0003", "");
				throw new Exception("errore in invocazione ws - request non valorizzata correttamente");
			}
			
			
			ServiceResponse_Impl service = new ServiceResponse_Impl();
			// Unlike callPortInResult, the HTTP endpoint getter is used whatever the URL scheme;
			// the address is still replaced by url below.
			MobileNumberPortabilityMgmtResponsePortType endPoint = service.getMobileNumberPortabilityMgmtResponseHttpEndpoint();
			
			((Stub)endPoint)._setProperty(Stub.ENDPOINT_ADDRESS_PROPERTY, url);
			((Stub)endPoint)._setProperty("weblogic.wsee.transport.connection.timeout", timeOut);

		    HeaderType header = new HeaderType();

		    Date date =  new Date();
	        InteractionDateType idt = new InteractionDateType();
	        idt.setDate((new SimpleDateFormat(dateFormat)).format(date));
	        idt.setTime((new SimpleDateFormat(timeFormat)).format(date));
	        header.setInteractionDate(idt);
	        header.setSourceSystem(SYSTEM_DBC);
	        
	        MnpDbssPortInHeaderDAO portInHeaderDAO = new MnpDbssPortInHeaderDAO();
	        MnpDbssPortInHeader requestHeader = portInHeaderDAO.getLastRequestHeader(orderItemId);
	        
	        // Here the message ID comes from UUIDHelper.generateBusinessID rather than a TID. The
	        // business and transaction IDs again come from the stored port-in header when one
	        // exists.
	        header.setMessageID(UUIDHelper.generateBusinessID());
	        if (requestHeader != null) {
		        header.setBusinessID(requestHeader.getBusinessId());
		        header.setTransactionID(requestHeader.getTransactionId());
	        }
			
			endPoint.portOutCreditResult(req, header);
			log.write("0002", "Invio effettuato correttamente per [MobileNumberPortabilityMgmtResponse.portOutCreditResult] su orderItemId ["+ orderItemId+"]");
			
		} catch (Exception e) {
			
			log.write("0003", "eccezione durante l'invocazione del ws [MobileNumberPortabilityMgmtResponse.portOutCreditResult]: " + e);
			throw e;
		}
	}
	
	
	
	
	 
	public String getUrl() {
		return url;
	}


	/**
	 * Returns the effective timeout, already set to 30000 when the property was unusable.
	 */
	public int getTimeOut() {
		return timeOut;
	}
	
	
}
