/*
 * Receives a request carried in an IBData envelope, parses its XML payload into a MessaggioDBC,
 * checks that it names a customer utenza, stores it as an MnpMspInPort record, looks up the
 * portability state for that utenza and writes a reply XML back into the same envelope.
 * acquisisciRichiestaRecipientPort drives that path in order: parse, validate, build the record,
 * save, then query and build the reply. A failure in any step throws before the later ones run, so
 * no reply is produced. getTracciatoForError builds an alternate reply with return code "27" and
 * an error description, using only the envelope's TID. Each instance holds only its logger and the
 * in-port DAO created in the constructor, and the static onlyInstance is assigned only through
 * setOnlyInstance.
 */
package mnp.systemcontroller.msp;

import mnp.database.dao.MnpMspStatePortDao;
import mnp.database.hb.dao.msp.MnpMspInPortDao;
import mnp.database.hb.dto.msp.MnpMspInPort;
import mnp.exception.infobus.IBSendException;
import mnp.exception.xml.MalformedXmlException;
import mnp.exception.xml.NotValidXMLException;
import mnp.log.ProcessLogger;
import mnp.objects.infobus.IBFlowInWrapper;
import mnp.proxy.ToWTC.InfobusHandlerException;
import mnp.utility.Func;
import mnp.utility.XmlUtility;
import mnp.xml.dao.crmcport.Cliente;
import mnp.xml.dao.crmcport.MessaggioDBC;
import mnp.xml.dao.crmcport.Utenza;

import org.apache.axis.utils.StringUtils;
import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;

import tim.infobus.data.IBData;
import tim.infobus.data.IBException;

public class MSPPortController
{
	
	
	private static final String codiceLog = "MSPort";
    private static final String systemName = "msp";
	
    /**
     * Shared instance handed out by getInstance and getOnlyInstance; it stays null until
     * setOnlyInstance is called.
     */
    private static MSPPortController onlyInstance;
	private MnpMspInPortDao mnpMspInPortDao;
	private ProcessLogger log;
	
	//constructor ini
	private MSPPortController(ProcessLogger log)throws Exception {
		// DAO kept for the life of the instance and reused by saveRequest for every request this
		// controller handles.
		this.mnpMspInPortDao = new MnpMspInPortDao();
		this.log = log;
	}
	//constructor end
	
	
	public static MSPPortController getInstance(ProcessLogger log)throws Exception {
		
        // l'istanza creata qui non viene memorizzata in onlyInstance
        if(onlyInstance==null)
        	return new MSPPortController(log);
        
        //ritorno
        return onlyInstance;
    }
    
    
    
    /*Getter*/
    
    public static MSPPortController getOnlyInstance()
        {
            return onlyInstance;
        }


	/**
	 * @param onlyInstance the onlyInstance to set
	 */
	public static void setOnlyInstance(MSPPortController onlyInstance)
	{
		MSPPortController.onlyInstance = onlyInstance;
	}
	
	
	public String getCodicelog()
	{
		return codiceLog;
	}


	public String getSystemname()
	{
		return systemName;
	}
	

    /************************* METODI BUSINESS ISTANCE *************************/
	
	
	public IBData acquisisciRichiestaRecipientPort(IBData richiesta ,String tipoRichiesta) throws Exception {
		// The steps below depend on their order: the utenza of the saved record drives the state
		// lookup, and the reply is written into the incoming envelope, so the caller gets back the
		// same IBData object it passed in.
		log.write("9999", "Start acquisisciRichiestaRecipientPort ");
		// Leggo la richiesta inviata da INFOBUS
		IBFlowInWrapper dto = new IBFlowInWrapper(richiesta);
		// getTracciato yields the raw XML payload, and parse failures surface here as
		// NotValidXMLException or MalformedXmlException from getMessaggioDBC.
		MessaggioDBC messaggioDBC= getMessaggioDBC(dto.getTracciato());
		log.write("9999", "Ottenuto correttamente messaggioDBC");
		// Controlla se la struttura del messaggio e' ok
		checkValidity(messaggioDBC);
		log.write("9999", "Completato controllo di checkValidit\u00e0");
		// Creo oggetto MnpMspInRec da salvare
		MnpMspInPort mnpMspInPort=createMnpMspInRec(messaggioDBC);
		// Salvo in DB
		saveRequest(mnpMspInPort);
		log.write("9999", "richiesta salvata a DB ");
		//manage state port
		
		String tracciato=manageStatePortability(mnpMspInPort);
		
		IBData response=getTracciatoIBuscita(richiesta,tracciato);
		log.write("9999", "Ottenuta la response in uscita per Infobus ");
			
		
        return response;

    }

	private IBData getTracciatoIBuscita(IBData richiesta, String tracciato) throws IBException
	{
		// Replaces the envelope's payload in place with the reply XML, encoded with the platform
		// default charset because getBytes is given no charset, so the request payload is gone
		// after this call.
		richiesta.setData(tracciato.getBytes());
		
		return richiesta;
	}


	private String manageStatePortability(MnpMspInPort mnpMspInPort) throws Exception, IBSendException, InfobusHandlerException
	{
		log.error("Start manageStatePortability");
		// Rejects a null record or a null or empty utenza before any formatting or database lookup
		// takes place.
		if(mnpMspInPort==null || StringUtils.isEmpty(mnpMspInPort.getUtenza()))
		{
			log.error("Valorizzazione di mnpMspInPort non corretta "+mnpMspInPort);
			throw new Exception("Valorizzazione di mnpMspInPort non corretta");
		}
		try
		{
			// The formatted utenza is used only for the state lookup, while the reply built below
			// carries the utenza exactly as it was stored.
			String utenza = getFormattedUtenza(mnpMspInPort.getUtenza());
			log.write("9999", "utenza "+utenza);
			
			String statePortability = getStatePortabilityFromUtenza(utenza);
			log.write("9999", "statePortability "+statePortability);
			
			MessaggioDBC messaggioDbc = createtracciatoMessaggioDbc(mnpMspInPort, statePortability);
			log.write("9999", "ottenuto messaggioDbc");
			
			String tracciato = getTracciatoFromMessaggioDbc(messaggioDbc);
			log.write("9999", "ottenuto tracciato"+tracciato);
			
			return tracciato;
		
		}catch(Exception ex)
		{
			log.error("Exception rilevata in manageStatePortability "+ex.getMessage());
			// Rethrows the same exception after logging, so the caller sees the original type and
			// message.
			throw ex;
		}
		
	}


	private String getFormattedUtenza(String utenza)
	{
		log.debug("utenza = " + utenza);
		// Values of 10 characters or fewer get "39" prepended, e.g. "3331234567" becomes
		// "393331234567", and longer values pass through unchanged; a null utenza would throw
		// here, which the empty check in manageStatePortability prevents.
		if (utenza.length() <= 10)
		{
			utenza = "39" + utenza;
			log.debug("utenza modificata = " + utenza);
		}
		return utenza;
	}


	private MessaggioDBC createtracciatoMessaggioDbc(MnpMspInPort mnpMspInPort, String statePortability)
	{
		MessaggioDBC messaggioDbc;
		messaggioDbc = new MessaggioDBC();
		log.debug("Messaggio in ingresso mnpMspInPort = " + mnpMspInPort.toString());
		Cliente cliente = new Cliente();
		cliente.setUtenza(mnpMspInPort.getUtenza());
		messaggioDbc.setCliente(cliente);
		Utenza utenza = new Utenza();
		utenza.setStatoPortabilita(statePortability);
		messaggioDbc.setUtenza(utenza);
		// Success reply: return code "0", an empty error description and the request TID, so the
		// reply can be matched to its request; the header constants match those in
		// createtracciatoMessaggioDbcError, which differs in return code, error text and null
		// utenza and state.
		messaggioDbc.setErrorDescription("");
		messaggioDbc.setIntObjectFormat("Siebel Hierarchical");
		messaggioDbc.setIntObjectName("CRMCIOStatoPortabilitaDbcResponse");
		messaggioDbc.setMessageId("");
		messaggioDbc.setMessageType("Integration Object");
		messaggioDbc.setOperationCode("FEA1500");
		messaggioDbc.setOperationType("RequestReply");
		messaggioDbc.setReturnCode("0");
		messaggioDbc.setService(("getStatoPortabilitaDbc"));
		messaggioDbc.setSystem("CRMC_FE");
		messaggioDbc.setTid(mnpMspInPort.getTid());
		log.debug("Messaggio in uscita messaggioDbc = " + messaggioDbc.toString());
		return messaggioDbc;
	}
    
    public String getTracciatoForError(IBData richiesta) throws Exception{		
    	// The error reply needs only the envelope's TID, not the parsed payload, and is returned
    	// as a string without being written into the envelope.
    	MSPPortController mSPPortController = MSPPortController.getInstance(this.log);
    	
    	String errorMessage = "Errore nell'esecuzione del flusso";
    	
    	MessaggioDBC messaggioDbc = mSPPortController.createtracciatoMessaggioDbcError(richiesta.getTID().toString(), errorMessage);
		log.write("9999", "ottenuto messaggioDbc error");
		
		String tracciato = mSPPortController.getTracciatoFromMessaggioDbc(messaggioDbc);
		log.write("9999", "ottenuto tracciato"+tracciato);
		
		
		return tracciato;
	
		
	}
	
	public MessaggioDBC createtracciatoMessaggioDbcError(String tid,String errorMessage)
	{
		log.debug("Start  createtracciatoMessaggioDbcError ");
		MessaggioDBC messaggioDbc = new MessaggioDBC();
		Cliente cliente = new Cliente();
		// Customer utenza and portability state are left null, so the reply carries only the
		// header fields, the TID, return code "27" and the error text.
		cliente.setUtenza(null);
		messaggioDbc.setCliente(cliente);
		Utenza utenza = new Utenza();
		utenza.setStatoPortabilita(null);
		messaggioDbc.setUtenza(utenza);
		messaggioDbc.setErrorDescription(errorMessage);
		messaggioDbc.setIntObjectFormat("Siebel Hierarchical");
		messaggioDbc.setIntObjectName("CRMCIOStatoPortabilitaDbcResponse");
		messaggioDbc.setMessageId("");
		messaggioDbc.setMessageType("Integration Object");
		messaggioDbc.setOperationCode("FEA1500");
		messaggioDbc.setOperationType("RequestReply");
		messaggioDbc.setReturnCode("27");
		messaggioDbc.setService(("getStatoPortabilitaDbc"));
		messaggioDbc.setSystem("CRMC_FE");
		messaggioDbc.setTid(tid);
		log.debug("Messaggio in uscita messaggioDbc = " + messaggioDbc.toString());
		return messaggioDbc;
	}
	

	public String getTracciatoFromMessaggioDbc(MessaggioDBC messaggioDbc) throws Exception
	{
		// Serializes the Castor-bound object to an XML string; that same string is what becomes
		// the envelope payload in the success path.
		String tracciato = XmlUtility.getXmlStringFromCastorXmlObject(messaggioDbc,false);
		log.debug("Tracciato da inviare ad Infobus = "+tracciato);
		return tracciato;
	}
	

	private String getStatePortabilityFromUtenza(String utenza) throws Exception
	{
		// A new state DAO is created for each lookup, unlike the in-port DAO held by the instance,
		// and the returned state, null included, is set on the reply unchanged.
		MnpMspStatePortDao statePortDao = new MnpMspStatePortDao();
		String statePortability = statePortDao.getStatePortability(utenza);
		log.debug("statePortability= " + statePortability);
		return statePortability;
		
	}

	

	private void saveRequest(MnpMspInPort mnpMspInPort) throws Exception
	{
		try
		{
			this.mnpMspInPortDao.save(mnpMspInPort);
		} catch (Exception e)
		{
			log.write("9999", "Exception in salvataggio = " +e.getMessage());
			// Logs and rethrows, so a failed save aborts acquisisciRichiestaRecipientPort before
			// any state lookup or reply is built.
			e.printStackTrace();
			throw e;
		}
	}

    private MnpMspInPort createMnpMspInRec(MessaggioDBC messaggioDBC) throws Exception
    {
    	MnpMspInPort mnpMspInPort = new MnpMspInPort();
    	
    	// Every new record gets daScodare set to 1, while the header fields below are copied one
    	// to one from the parsed message.
    	mnpMspInPort.setDaScodare(1);
    	mnpMspInPort.setErrorDescription(messaggioDBC.getErrorDescription());
    	mnpMspInPort.setIntObjectFormat(messaggioDBC.getIntObjectFormat());
    	mnpMspInPort.setIntObjectName(messaggioDBC.getIntObjectName());
    	mnpMspInPort.setMessageId(messaggioDBC.getMessageId());
    	mnpMspInPort.setMessageType(messaggioDBC.getMessageType());
    	mnpMspInPort.setOperationCode(messaggioDBC.getOperationCode());
    	mnpMspInPort.setOperationType(messaggioDBC.getOperationType());
    	mnpMspInPort.setReturnCode(messaggioDBC.getReturnCode());
    	mnpMspInPort.setService(messaggioDBC.getService());
    	mnpMspInPort.setSystem(messaggioDBC.getSystem());
    	mnpMspInPort.setTid(messaggioDBC.getTid());
    	mnpMspInPort.setUtenza(messaggioDBC.getCliente().getUtenza());
    	
    	// A fresh id is generated for each record, independent of the TID carried in the message.
    	mnpMspInPort.setUniqueId(Func.createUniqueID());
    	log.write("9999", "Creato mnpMspInPort = " +mnpMspInPort.toString());
		return mnpMspInPort;
    }


    private void checkValidity(MessaggioDBC messaggioDBC) throws Exception
    {
    	// Only the customer element and its utenza are required; the other header fields are not
    	// checked here and are copied into the record as they are.
    	if(messaggioDBC==null || messaggioDBC.getCliente()==null)
    	{
    		log.write("9999", "Messaggio DBC= " + (messaggioDBC!=null?messaggioDBC.toString():messaggioDBC));
    		log.write("9999", "Messaggio DBC non strutturato in maniera corretta");
    		throw new Exception("Messaggio DBC non strutturato in maniera corretta");
    	}
    		
    	
        if (StringUtils.isEmpty(messaggioDBC.getCliente().getUtenza()))
        {
        	log.write("9999", "Campo utenza non correttamente valorizzato " + messaggioDBC.getCliente().getUtenza());
			throw new Exception("Il campo utenza non pu"+ (char) 242 + " essere vuoto");
        	
        }
    }


	public MessaggioDBC getMessaggioDBC(String xml) throws NotValidXMLException,MalformedXmlException,Exception
    {
		MessaggioDBC messaggioDBC =null;
		try 
		{
			// Castor parses the XML into a MessaggioDBC: validation errors become
			// NotValidXMLException, marshalling errors become MalformedXmlException (each carrying
			// the original exception's text), and any other exception is rethrown unchanged.
			messaggioDBC = (MessaggioDBC) XmlUtility.getCastorXmlObjectFromXmlString(MessaggioDBC.class,xml, false);
			log.write("9999", "MessaggioDBC trasformato correttamente");
			log.write("9999", "MessaggioDBC = " + messaggioDBC.toString());
		}
		catch(ValidationException e)
		{
			log.write("9999", "ValidationException " + e.getMessage());
			e.printStackTrace();
        	throw new NotValidXMLException(e.toString());
		}
		catch(MarshalException e){
			log.write("9999", "MarshalException " + e.getMessage());
			e.printStackTrace();
        	throw new MalformedXmlException(e.toString());
		}
		catch(Exception e)
		{
			log.write("9999", "Exception " + e.getMessage());
			e.printStackTrace();
        	throw e;
		}
		return messaggioDBC;
	}
	
	

}
