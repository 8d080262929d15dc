/*
 * Exposes a SOAP operation that reports whether the portability state stored for a given utenza is
 * ok or ko. getStatoPortabilitaDbc logs the request, then manageStatePortability validates the
 * body, reads the state string through MnpMspStatePortDao and maps it to a StatoPortabilitaType in
 * the response. Validation errors, SQL errors and any other exception are logged and turned into
 * SOAPFaultExceptions: validation errors become Client faults and the rest become Server faults.
 * The logger and the DAO are built once in the constructor and shared by every call on the
 * instance.
 */
package mnp.proxy.ws.portabilitystate;

import selvotec.soa.lastportability.x20200122.PortabilityStateRequest;
import selvotec.soa.lastportability.x20200122.PortabilityStateResponse;
import selvotec.soa.lastportability.x20200122.StatoPortabilitaType;

import it.ixdevex.soa.soap.soapheader.holders.HeaderTypeHolder;

import java.sql.SQLException;

import javax.jws.WebService;
import javax.xml.namespace.QName;
import javax.xml.rpc.soap.SOAPFaultException;

import mnp.database.dao.MnpMspStatePortDao;
import mnp.exception.BadRequestException;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.utility.Resources;

import org.apache.commons.lang.StringUtils;

import weblogic.jws.WLHttpTransport;

@WebService(serviceName = "PortabilityState-1.0", targetNamespace = "http://selvotec/SOA/LastPortability", endpointInterface = "mnp.proxy.ws.portabilitystate.LastPortabilityPortType")
@WLHttpTransport(contextPath = "wsccc", serviceUri = "LastPortabilityBinding", portName = "PortabilityState")
public class LastPortabilityPortTypeImpl implements LastPortabilityPortType, Loggable {
    private final String codiceLog = "ZE";
    private String versione = "1.0";
    private ProcessLogger log = null;
    
    private MnpMspStatePortDao mnpMspStatePortDao;
    
    
    public LastPortabilityPortTypeImpl ( ) {
    	
		this.mnpMspStatePortDao = new MnpMspStatePortDao();
        // A failure while building the logger is only printed, so construction still completes and
        // log keeps its initial null.
        try
          {
            LogProcess logProcess = new LogProcess();
            logProcess.setCodice(codiceLog);
            logProcess.setProcess(this);
            this.log = new ProcessLogger(logProcess);
          }
        catch (Exception ex)
          {
            ex.printStackTrace();            
            System.out.println("Errore nella creazione del ProcessLogger per LastPortabilityPortTypeImpl");          
          } 
		
		  System.out.println("Created WS for LastPortabilityPortTypeImpl");
    }

	/**
	 * @see mnp.proxy.ws.portabilitystate.LastPortabilityPortType#getStatoPortabilitaDbc(it.ixdevex.soa.soap.soapheader.holders.HeaderTypeHolder,
	 *      selvotec.soa.lastportability.x20200122.PortabilityStateRequest)
	 */
	public PortabilityStateResponse getStatoPortabilitaDbc(HeaderTypeHolder Header,
			PortabilityStateRequest body) {
		// The catch order matters: BadRequestException and SQLException are caught before the
		// generic Exception, so validation problems become Client faults and query problems carry
		// the SQL message. Anything else becomes a generic Server fault, and every fault uses
		// actor DBCFX and no detail.
		try {

			log.write("0001", "Start getStatoPortabilitaDbc");

			// Logging happens before validation, so even a request rejected below leaves its
			// header and body in the log.
			logInput(Header, body);

			PortabilityStateResponse portabilityStateResponse = manageStatePortability(Header, body);
			
			return portabilityStateResponse;
			
		} catch (BadRequestException ex) {
			log.error("Exception nella validazione " + ex.getMessage());
		
			QName qname = new QName("http://selvotec/SOA/LastPortability/2020-01-22/", "Client");

			throw new SOAPFaultException(qname, "Tracciato ricevuto in ingresso non valido: " + ex.getMessage(),
					"DBCFX", null);

		} catch (SQLException ex) {
			log.error("Exception nella query SQL " + ex.getMessage());
			
			QName qname = new QName("http://selvotec/SOA/LastPortability/2020-01-22/", "Server");

			throw new SOAPFaultException(qname, "Exception nella query SQL: " + ex.getMessage(), "DBCFX", null);

		} catch (Exception ex) {
			log.error("Exception generica " + ex.getMessage());
			
			QName qname = new QName("http://selvotec/SOA/LastPortability/2020-01-22/", "Server");

			throw new SOAPFaultException(qname, "Exception generica:" + ex.getMessage(), "DBCFX", null);
		}
	}

	private void logInput(HeaderTypeHolder Header, PortabilityStateRequest body) {

		log.write("9999", "richiesta in ingresso header= " + Header);
		log.write("9999", "richiesta in ingresso body= " + body);

		// Header fields are logged only when both the holder and its value exist, so a request
		// without a SOAP header is not stopped here.
		if (Header != null && Header.value != null) {

			log.write("9999", "getBusinessID = " + Header.value.getBusinessID());
			log.write("9999", "getMessageID = " + Header.value.getMessageID());
			log.write("9999", "getSourceSystem = " + Header.value.getSourceSystem());
			log.write("9999", "getTransactionID = " + Header.value.getTransactionID());
			log.write("9999", "getInteractionDate = " + Header.value.getInteractionDate());
		}

		if (body != null) {
			log.write("9999", "Utenza = " + body.getUtenza());
		}
	}

	private PortabilityStateResponse manageStatePortability(HeaderTypeHolder Header, PortabilityStateRequest body)  throws Exception {
		
		log.write("9999", "start manageStatePortability= ");
		
		// Validation must run first, because it guarantees that body is non-null and that utenza
		// starts with 39 before the DAO call reads body.getUtenza().
		inputValidation(body);
		
		String statePortability = this.mnpMspStatePortDao.getStatePortability(body.getUtenza());
		
		log.write("9999", "statePortability ottenuta= " + statePortability);
		
		return getPortabilityStateResponse(statePortability);
		
	}

	private PortabilityStateResponse getPortabilityStateResponse(String statePortability) {
		
		PortabilityStateResponse portabilityStateResponse = new PortabilityStateResponse();                 
		
		// Only the exact, case-sensitive string OK maps to ok; null, empty, lowercase ok or any
		// other value such as KO yields ko.
		if (!StringUtils.isEmpty(statePortability) && "OK".equals(statePortability)  ) {
			portabilityStateResponse.setStatoPortabilita(StatoPortabilitaType.ok);
			
		} else {
			portabilityStateResponse.setStatoPortabilita(StatoPortabilitaType.ko);
		
		}
		
		log.write("9999", "portabilityStateResponse " + portabilityStateResponse.getStatoPortabilita());
		
		return portabilityStateResponse;
		
	}

	private void inputValidation(PortabilityStateRequest body) throws BadRequestException {
		
		// For example, utenza 390000 passes, while a null or empty utenza fails with the first
		// message and 330000 fails with the prefix message; getStatoPortabilitaDbc turns each
		// failure into a Client SOAP fault.
		if (body == null || StringUtils.isEmpty(body.getUtenza())) {
			
			throw new BadRequestException("Il campo utenza deve essere valorizzato");
			
		} else {
			
			if(!body.getUtenza().startsWith("39")) {
				
				throw new BadRequestException("Il campo utenza deve iniziare con il prefisso '39'");
				
			}
		}
	}

	/**
	 * Builds the log settings from Resources, using this class's name as the process.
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
  
}
