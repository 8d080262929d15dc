/*
 * Fills in an ISTAT locality code on a request object, using the answer of a customer-query web
 * service. callCustomerQuery checks a configuration switch and then picks one of two
 * startCallCustomer overloads by the request's runtime type. Each overload reads the request's
 * management record and goes on only when that record's competent system equals DBSS. The matching
 * manageWsCall builds a GetAddressList request from the record's getCodiceFiscalePartitaIva value.
 * callWsAndGetIstat sends it through CustomerQueryClient, and getCodiceIstat reads the code from
 * the first address of the first role association. All steps share the ProcessLogger built in the
 * constructor, and lookup failures are logged, not propagated.
 */
package mnp.proxy.ws.dbss.service;

import it.ixdevex.soa.customerquery.x20150511.GetAddressListRequest;
import it.ixdevex.soa.customerquery.x20150511.GetAddressListResponse;
import it.ixdevex.soa.customerquerycustomtypes.x20150511.CompanyRegistrationForGetAddressListRequest;
import it.ixdevex.soa.customerquerycustomtypes.x20150511.CustomerForGetAddressListRequest;
import it.ixdevex.soa.customerquerycustomtypes.x20150511.CustomerForGetAddressListResponse;
import it.ixdevex.soa.customerquerycustomtypes.x20150511.OrganizationForGetAddressListRequest;
import it.ixdevex.soa.customerquerycustomtypes.x20150511.PlacePartyRoleAssocForResponse;
import it.ixdevex.soa.customerquerycustomtypes.x20150511.UrbanPropertyAddressForResponse;

import javax.ejb.CreateException;

import mnp.bo.RequestIF;
import mnp.bo.donor.RichiestaDonorBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.database.hb.dto.MnpGestioneRichiesta;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.proxy.ws.dbss.client.CustomerQueryClient;
import mnp.utility.Resources;

public class CustomerQueryService implements Loggable {
    /**
     * Shared by every method and passed to CustomerQueryClient, so the client writes to the same
     * process log.
     */
    protected ProcessLogger log;
    protected String codiceProcesso = "ZF";
    protected String versione = "1.0.0.0";
    /**
     * Compared with the record's competent system. The match is exact and case-sensitive, and a
     * null competent system never matches because this constant is the receiver of equals.
     */
    private String SIST_COMP_DBSS = "DBSS";
    
    /**
     * Any failure while building the logger is printed and rethrown as a new CreateException; the
     * original exception is only printed, not attached. The version line is written only after the
     * logger exists.
     */
    public CustomerQueryService() throws Exception
	{  
		try
		{
			LogProcess logProcess = new LogProcess();
			logProcess.setCodice(codiceProcesso);  
			logProcess.setProcess(this);
			this.log = new ProcessLogger(logProcess);        	
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			System.out.println("Errore nella creazione del ProcessLogger, classe:" + CustomerQueryClient.class + " - " + ex.toString()); 
			throw new CreateException();
		}

		log.write("0001"," versione " + this.versione);  
	}
    
    @Override
    public LogInfo getLogInfo() throws Exception {
        LogInfo logInfo = new LogInfo();
        logInfo.setProcess(getClass().getName());
        logInfo.setLogPath(Resources.getLogPath());
        logInfo.setTypeInfo(Resources.getTypeInfo());
        logInfo.setTypeDebug(Resources.getTypeDebug());
        logInfo.setTypeError(Resources.getTypeError());

        return logInfo;
    }
    
    /**
     * When the CALL_CUSTOMER_QUERY switch is false, this method only logs. A request that is
     * neither a RichiestaDonorBO nor a RichiestaRecipientVirtualeBO is passed over without a log
     * line. Both overloads catch their own exceptions, so a web-service failure does not reach the
     * caller.
     */
    public void callCustomerQuery(RequestIF request) throws Exception {
    	
        log.write("9999", "call customer query con valorizzazione " + Resources.getCALL_CUSTOMER_QUERY());
        if(Resources.getCALL_CUSTOMER_QUERY()) {
        	if(request instanceof RichiestaDonorBO)
            	startCallCustomer((RichiestaDonorBO)request);
            else if (request instanceof RichiestaRecipientVirtualeBO)
            	this.startCallCustomer((RichiestaRecipientVirtualeBO) request);
        } else {
        	log.write("9999", "Servizio non richiamato per valorizzazione Resources.CALL_CUSTOMER_QUERY");
        }
        
    }
    
    /**
     * Every exception is caught and logged with its message, so the request is left without an
     * ISTAT value and the caller does not fail. This covers a null record, a failed call and a
     * missing address. valorizzaIstat is reached only when the DBSS check passes and a code was
     * returned.
     */
    private void startCallCustomer(RichiestaDonorBO request) {
    	log.write("9999","Start callCustomerQuery for RichiestaDonorBO");
    	
    	try {
    		
    		log.write("9999","variabile callCustomerQuery valorizzata per richiamare il WS");
    		
    		MnpGestioneRichiesta mnpGestioneRichiesta = request.getGestioneRichiesta();
    		
    		log.write("9999","mnpGestioneRichiesta id richiesta " + mnpGestioneRichiesta.getIdRichiesta());
        	log.write("9999","mnpGestioneRichiesta sistema competenza " + mnpGestioneRichiesta.getSistComp());
        	log.write("9999","mnpGestioneRichiesta codiceFiscale " + mnpGestioneRichiesta.getCodiceFiscalePartitaIva());
        	
        	if(this.SIST_COMP_DBSS.equals(mnpGestioneRichiesta.getSistComp())) {
        		String codiceIstat = this.manageWsCall(mnpGestioneRichiesta);
        		
        		request.valorizzaIstat(codiceIstat);
        		log.write("9999", "codice valorizzato correttamente sulla richiesta");
        	}
    		
    	} catch(Exception ex) {
    		log.write("9999","Exception all'interno di callCustomerQuery " + ex.getMessage());
    	}
    }
    
    /**
     * Works like the donor overload, but for virtual-recipient requests, whose record type is
     * MnpGestRichRecVirt. The same DBSS guard and catch-all logging apply.
     */
    private void startCallCustomer(RichiestaRecipientVirtualeBO request) {
    	log.write("9999", "Start callCustomerQuery for RichiestaRecipientVirtualeBO");
    	
    	try {
    		
    		MnpGestRichRecVirt mnpGestioneRichRecVirt = request.getGestioneRichiesta();
        	
        	log.write("9999", "mnpGestioneRichRecVirt id richiesta " + mnpGestioneRichRecVirt.getIdRichiesta());
        	log.write("9999", "mnpGestioneRichRecVirt sistema competenza " + mnpGestioneRichRecVirt.getSistComp());
        	log.write("9999", "mnpGestioneRichRecVirt codiceFiscale " + mnpGestioneRichRecVirt.getCodiceFiscalePartitaIva());
        	
        	if(this.SIST_COMP_DBSS.equals(mnpGestioneRichRecVirt.getSistComp())) {
        		String codiceIstat = this.manageWsCall(mnpGestioneRichRecVirt);
        		
        		request.valorizzaIstat(codiceIstat);
        		log.write("9999", "codice valorizzato correttamente sulla richiesta");
        	}
    		
    	} catch(Exception ex) {
    		log.write("9999", "Exception all'interno di callCustomerQuery " + ex.getMessage());
    	}
    }
    
    /**
     * Overloaded per record type. Both versions read the same identifier, build the same request
     * and return the code unchanged, so the result is whatever the response's address holds,
     * including null.
     */
    private String manageWsCall(MnpGestioneRichiesta mnpGestioneRichiesta) throws Exception {
    	log.write("9999", "start  manageWsCall");
    	
    	String codiceFiscale = mnpGestioneRichiesta.getCodiceFiscalePartitaIva();
    	
    	log.write("9999", "mnpGestioneRichiesta codiceFiscale " + codiceFiscale);
    	GetAddressListRequest getAddressListRequest = this.createAddressListRequest(codiceFiscale);
    	
    	log.write("9999", "Request creata correttamente ");
    	String codiceIstat = this.callWsAndGetIstat(getAddressListRequest);
    	
    	log.write("9999", "codice Istat ottenuto " + codiceIstat);
    	
    	return codiceIstat;
    }
    
    private String manageWsCall(MnpGestRichRecVirt mnpGestRichRecVirt) throws Exception {
    	log.write("9999", "start  manageWsCall");
    	
    	String codiceFiscale = mnpGestRichRecVirt.getCodiceFiscalePartitaIva();
    	
    	log.write("9999", "mnpGestRichRecVirt codiceFiscale " + codiceFiscale);
    	GetAddressListRequest getAddressListRequest = this.createAddressListRequest(codiceFiscale);
    	
    	log.write("9999", "Request creata correttamente");
    	String codiceIstat = this.callWsAndGetIstat(getAddressListRequest);
    	
    	log.write("9999", "codice Istat ottenuto " + codiceIstat);
    	
    	return codiceIstat;
    }
    
    /**
     * Creates a new CustomerQueryClient on each call and passes it the shared logger. Exceptions
     * from the client or from code extraction propagate to the caller.
     */
    public String callWsAndGetIstat(GetAddressListRequest getAddressListRequest) throws Exception {
    	log.write("9999", "start  callWsAndGetIstat");
    	
    	CustomerQueryClient customerQueryClient = new CustomerQueryClient(this.log);
    	
    	GetAddressListResponse response = customerQueryClient.getAddressList(getAddressListRequest);
    	
    	String codiceIstat = getCodiceIstat(response);
    	
    	log.write("9999","end callWsAndGetIstat");
    	
    	return codiceIstat;
    }
    
    /**
     * Only the first role association is read, and within it only the first urban property
     * address; later entries are ignored. A null response throws a checked Exception. A null
     * customer, null arrays or empty arrays raise runtime exceptions. startCallCustomer catches
     * all of these. Example: with two associations, where the first holds addresses A and B, the
     * result is A's ISTAT locality code.
     */
    private String getCodiceIstat(GetAddressListResponse response) throws Exception {
    	
    	if(response != null) {
    	
	    	CustomerForGetAddressListResponse customer = response.getCustomer();
	    	PlacePartyRoleAssocForResponse[] placePartyRoleAssocForResponseArray = customer.getPlacePartyRoleAssoc();
	    	PlacePartyRoleAssocForResponse placePartyRoleAssocForResponse = placePartyRoleAssocForResponseArray[0];
	    	UrbanPropertyAddressForResponse[] urbanPropertyAddressForResponseArray = placePartyRoleAssocForResponse.getUrbanPropertyAddress();
	    	UrbanPropertyAddressForResponse urbanPropertyAddressForResponse = urbanPropertyAddressForResponseArray[0];
	    	
	    	return urbanPropertyAddressForResponse.getISTATLocalityCode();
	    	
    	} else {
    		this.log.write("9999", "Response è null");
    		throw new Exception("Response ottenuta è null");
    	}
    }
    
    /**
     * The identifier is placed as a company registration inside an organization inside the
     * customer, with the fixed identification type CSO_041_004. A null codiceFiscale is set
     * unchanged. The method is public, so callers can build a request apart from the web-service
     * call.
     */
    public GetAddressListRequest createAddressListRequest(String codiceFiscale) {
		
		this.log.write("9999", "start  createAddressListRequest");
		
		GetAddressListRequest getAddressListRequest = new GetAddressListRequest();
		
		String identificationType = "CSO_041_004";
		
		CustomerForGetAddressListRequest customer = new CustomerForGetAddressListRequest();
		OrganizationForGetAddressListRequest organization = new OrganizationForGetAddressListRequest();
		CompanyRegistrationForGetAddressListRequest companyRegistration = new CompanyRegistrationForGetAddressListRequest();
		companyRegistration.setIdentificationType(identificationType);
		companyRegistration.setIdentificationNr(codiceFiscale);
		organization.setCompanyRegistration(companyRegistration);
		customer.setOrganization(organization);
		getAddressListRequest.setCustomer(customer);
		
		this.log.write("9999", "end createAddressListRequest");
		
	 return getAddressListRequest;
    }
}
