package mnp.systemcontroller.gisp.formatcontroller;

import selvotec.soa.esitocessmnp.x20230406.EsitoCessMnpRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import mnp.bo.BoFactory;
import mnp.bo.RequestIF;
import mnp.database.dao.RichiestaCessazioneDAO;
import mnp.database.dao.RichiestaPortingDAO;
import mnp.database.hb.dto.MnpGispAttCessIn;
import mnp.database.hb.dto.MnpGispScartoAttCessIn;
import mnp.exception.NonExistantRequestException;
import mnp.log.ProcessLogger;
import mnp.objects.dao.RichiestaCessazione;
import mnp.objects.dao.RichiestaPorting;
import mnp.systemcontroller.formatcontroller.FormatController;
import mnp.utility.DateUtils;
import mnp.utility.Func;
import mnp.xml.dao.GispAttCessInXAO;

/**
 * Formatta un tracciato XML di ricevuta ATTIVGSM in oggetto.
 */
public class GispAttCessInFormatController extends FormatController {

	public static final int ESITO_OK = 0;
	public static final int ESITO_KO = 1;
	private static final int MAX_LENGTH_RECORD = 4000; //lunghezza massima campo testo nel DB
	  
	private MnpGispAttCessIn mnpGispAttCessIn;
	private MnpGispScartoAttCessIn mnpGispScartoAttCessIn;
	
	/**
	 * Effettua i controlli:
	 * 1. Parse XML
	 * 2. Esistenza della richiesta
	 * 
	 * @param tracciato: stringa XML
	 * @return indicatore di successo dei controlli
	 */
	public int checkTracciato(String tracciato)  throws Exception{
		// Every failure inside this try ends in the catch below as a parse error with ESITO_KO.
		// That includes an unknown or null request name and any lookup error other than a missing
		// request. So the method returns a code instead of throwing.
		try{
  	      //1. Parso XML e costruisco oggetto DTO
  	  	  mnpGispAttCessIn = GispAttCessInXAO.getMnpGispAttCessInByXml(tracciato);
	   	
		  if(mnpGispAttCessIn.getNomeRichiesta().equals("DBC_ATTIVGSM")){
			 //2.a Verifico che la richiesta sia presente su database
	          try{
	            List<String> processList = new ArrayList<String>();
	            processList.add("R");
	            processList.add("W");
	            // The returned request is not used. The call only checks that the request exists,
	            // and fails with NonExistantRequestException if it does not. The ATTIVGSM lookup
	            // passes the process codes R and W.
	            RequestIF request = BoFactory.getBusinessRequest(mnpGispAttCessIn.getCodiceRiproposizione(), processList);
	            request = null;
	            processList = null;
			  }catch(NonExistantRequestException e){
				// The trace is cut to MAX_LENGTH_RECORD characters so the discarded record fits
				// the database text column.
				mnpGispScartoAttCessIn = new MnpGispScartoAttCessIn(truncString(tracciato,MAX_LENGTH_RECORD),"RICHIESTA NON PRESENTE SULLE TABELLE DI BUSINESS");
				//Richiesta non presente su Database -> record scartato.
				return ESITO_KO;
			  }
		  }else if(mnpGispAttCessIn.getNomeRichiesta().equals("DBC_DISATMNPG") || 
				   mnpGispAttCessIn.getNomeRichiesta().equals("DBC_DISATMNPG_PP") ||
				   mnpGispAttCessIn.getNomeRichiesta().equals("DBC_DISATMNPG_CO") || 
				   mnpGispAttCessIn.getNomeRichiesta().equals("DBC_DISATMNPG_BU")){
			  //2.b Verifico che la richiesta sia presente su database
	          try{
	            List<String> processList = new ArrayList<String>();
	            processList.add("D");
	            processList.add("W");
	            // This is the same existence check as above, but the DISATMNPG variants pass the
	            // process codes D and W.
	            RequestIF request = BoFactory.getBusinessRequest(mnpGispAttCessIn.getCodiceRiproposizione(), processList);
	            request = null;
	            processList = null;
			  }catch(NonExistantRequestException e){
				mnpGispScartoAttCessIn = new MnpGispScartoAttCessIn(truncString(tracciato,MAX_LENGTH_RECORD),"RICHIESTA NON PRESENTE SULLE TABELLE DI BUSINESS");
				//Richiesta non presente su Database -> record scartato.
				return ESITO_KO;
			  }  
		  }else if(mnpGispAttCessIn.getNomeRichiesta().equals("DBC_RESTITUZIONE") ||
				   mnpGispAttCessIn.getNomeRichiesta().equals("DBC_TERZEPARTI")){
			  //2.c Verifico che la richiesta sia presente su database
			  try{
				  // RESTITUZIONE is checked against the cessation requests and TERZEPARTI against
				  // the porting requests. A null result becomes NonExistantRequestException so
				  // both share the discard branch below.
				  if(mnpGispAttCessIn.getNomeRichiesta().equals("DBC_RESTITUZIONE")){
		            //Verifico presenza della richiesta di cessazione su FW
					RichiestaCessazioneDAO dao = new RichiestaCessazioneDAO();
					RichiestaCessazione ric = dao.getRichiestaByID(mnpGispAttCessIn.getCodiceRiproposizione());
					if(ric == null){ 
						NonExistantRequestException e = new NonExistantRequestException();
						throw e; //Richiesta non presente su FW -> record scartato.
					} 
				  }else if(mnpGispAttCessIn.getNomeRichiesta().equals("DBC_TERZEPARTI")){
					//Verifico presenza della richiesta di porting su FW
					RichiestaPortingDAO dao = new RichiestaPortingDAO();
					RichiestaPorting ric = dao.getRichiestaByID(mnpGispAttCessIn.getCodiceRiproposizione());
					if(ric == null){ 
						NonExistantRequestException e = new NonExistantRequestException();
						throw e; //Richiesta non presente su FW -> record scartato.
					} 
				  }
			 }catch(NonExistantRequestException e){
				mnpGispScartoAttCessIn = new MnpGispScartoAttCessIn(truncString(tracciato,MAX_LENGTH_RECORD),"RICHIESTA NON PRESENTE SULLE TABELLE DI BUSINESS");
				//Richiesta non presente su Database -> record scartato.
				return ESITO_KO;
			 }
		  }else{
			  // The outer catch takes this too, so an unknown request name is stored as a parse
			  // error.
			  throw new Exception("Esito non previsto:"+mnpGispAttCessIn.getNomeRichiesta());
		  }
	   }catch(Exception ex){
		 //Errore di Parsing risposta.
		 mnpGispScartoAttCessIn = new MnpGispScartoAttCessIn(truncString(tracciato,MAX_LENGTH_RECORD),"ERRORE DI PARSE DELLA RISPOSTA");
		 return ESITO_KO;
	   }
       // This is reached only when the named request exists. The discard field is only ever
       // assigned, never cleared, so after ESITO_OK it may still hold a record from an earlier
       // call on this instance.
       return ESITO_OK;
	}
	
	/**
	 * Runs the same checks as checkTracciato, starting from the SOAP object; the raw trace is used
	 * only for the discard record. It declares no checked exception: every failure is logged and
	 * returned as ESITO_KO.
	 */
	public int checkTracciatoSoap(EsitoCessMnpRequest esitoCessMnpRequest, String tracciato, ProcessLogger log)  {
		
		
		try{
		  //0. Controllo presenza campi Obbligatori
		  if(!checkMandatory(esitoCessMnpRequest)){
				mnpGispScartoAttCessIn = new MnpGispScartoAttCessIn(truncString(tracciato,MAX_LENGTH_RECORD),"CAMPO OBBLIGATORIO MANCANTE");
			   	return ESITO_KO;
		  }
	      //1. Estraggo oggetto DTO dall'oggetto SOAP
	  	  mnpGispAttCessIn = createMnpGispAttCessInFromSoapReq(esitoCessMnpRequest);
	  	  
	  	  log.debug("estratta MnpGispAttCessIn con NOME_RICHIESTA: " + mnpGispAttCessIn.getNomeRichiesta());
	  	  
			if( mnpGispAttCessIn.getNomeRichiesta().equals("DBC_ATTIVGSM")){
				 //2.a Verifico che la richiesta sia presente su database
		         try{
			          List<String> processList = new ArrayList<String>();
			           processList.add("R");
			           processList.add("W");
			            RequestIF request = BoFactory.getBusinessRequest(mnpGispAttCessIn.getCodiceRiproposizione(), processList);
			            request = null;
			            processList = null;
					}catch(NonExistantRequestException e){
							log.error(e.getMessage());
							mnpGispScartoAttCessIn = new MnpGispScartoAttCessIn(truncString(tracciato,MAX_LENGTH_RECORD),"RICHIESTA NON PRESENTE SULLE TABELLE DI BUSINESS");
					      	//Richiesta non presente su Database -> record scartato.
					    		return ESITO_KO;
					}
			 }else if(mnpGispAttCessIn.getNomeRichiesta().equals("DBC_DISATMNPG") || 
						   mnpGispAttCessIn.getNomeRichiesta().equals("DBC_DISATMNPG_PP") ||
						   mnpGispAttCessIn.getNomeRichiesta().equals("DBC_DISATMNPG_CO") || 
						   mnpGispAttCessIn.getNomeRichiesta().equals("DBC_DISATMNPG_BU")){
					  //2.b Verifico che la richiesta sia presente su database
			         try{
				             List<String> processList = new ArrayList<String>();
					         processList.add("D");
					         processList.add("W");
					         RequestIF request = BoFactory.getBusinessRequest(mnpGispAttCessIn.getCodiceRiproposizione(), processList);
					         request = null;
					         processList = null;
					}catch(NonExistantRequestException e){
							log.error(e.getMessage());
							mnpGispScartoAttCessIn = new MnpGispScartoAttCessIn(truncString(tracciato,MAX_LENGTH_RECORD),"RICHIESTA NON PRESENTE SULLE TABELLE DI BUSINESS");
					      	// Richiesta non presente su Database -> record scartato.
					    		return ESITO_KO;
					}  
				  }else if(mnpGispAttCessIn.getNomeRichiesta().equals("DBC_RESTITUZIONE") ||
						   mnpGispAttCessIn.getNomeRichiesta().equals("DBC_TERZEPARTI")){
					  //2.c Verifico che la richiesta sia presente su database
					  try{
						  if(mnpGispAttCessIn.getNomeRichiesta().equals("DBC_RESTITUZIONE")){
				            //Verifico presenza della richiesta di cessazione su FW
							RichiestaCessazioneDAO dao = new RichiestaCessazioneDAO();
							RichiestaCessazione ric = dao.getRichiestaByID(mnpGispAttCessIn.getCodiceRiproposizione());
							if(ric == null){ 
								NonExistantRequestException e = new NonExistantRequestException();
								throw e; //Richiesta non presente su FW -> record scartato.
							} 
						  }else if(mnpGispAttCessIn.getNomeRichiesta().equals("DBC_TERZEPARTI")){
							//Verifico presenza della richiesta di porting su FW
							RichiestaPortingDAO dao = new RichiestaPortingDAO();
							RichiestaPorting ric = dao.getRichiestaByID(mnpGispAttCessIn.getCodiceRiproposizione());
							if(ric == null){ 
								NonExistantRequestException e = new NonExistantRequestException();
								throw e; //Richiesta non presente su FW -> record scartato.
							} 
						  }
						 }catch(NonExistantRequestException e){
							 	log.error(e.getMessage());
								mnpGispScartoAttCessIn = new MnpGispScartoAttCessIn(truncString(tracciato,MAX_LENGTH_RECORD),"RICHIESTA NON PRESENTE SULLE TABELLE DI BUSINESS");
								//Richiesta non presente su Database -> record scartato.
								return ESITO_KO;
						}
				  }else{
					  // The outer catch takes this, so an unknown request name is logged and
					  // stored as a parse error.
					  throw new Exception("Esito non previsto:"+mnpGispAttCessIn.getNomeRichiesta());
				  }
		  }catch(Exception ex){
			 //Errore di Parsing risposta.
			 log.error(ex.getMessage());
			 mnpGispScartoAttCessIn = new MnpGispScartoAttCessIn(truncString(tracciato,MAX_LENGTH_RECORD),"ERRORE DI PARSE DELLA RISPOSTA");
			 return ESITO_KO;
		  }
	       return ESITO_OK;
		
	}
	

	/**
	 * Inserisce i dati della richiesta SOAP nell'oggetto MnpGispAttCessIn.
	 * La data di espletamento arriva come stringa e viene convertita in data.
	 */

	private MnpGispAttCessIn createMnpGispAttCessInFromSoapReq(EsitoCessMnpRequest esitoCessMnpRequest) throws Exception{ 
		

		MnpGispAttCessIn attCessIn = new MnpGispAttCessIn();
		
		attCessIn.setNomeRichiesta(esitoCessMnpRequest.getNOME_RICHIESTA());
		attCessIn.setCodiceRiproposizione(esitoCessMnpRequest.getCODICE_RIPROPOSIZIONE());
		// The date must match dd-MMM-yyyy HH:mm:ss with an English month abbreviation such as
		// "Mar", whatever the default locale.
		attCessIn.setDataEspletamento(DateUtils.toDateLocale(esitoCessMnpRequest.getDATA_ESPLETAMENTO(), "dd-MMM-yyyy HH:mm:ss", Locale.ENGLISH));
		attCessIn.setDaScodare(new Long(0));
		
		attCessIn.setEsitoCas(esitoCessMnpRequest.getESITO_CAS());
		attCessIn.setDescrizioneEsito(esitoCessMnpRequest.getDESCRIZIONE_ESITO());
		attCessIn.setDettaglioEsito(esitoCessMnpRequest.getDETTAGLIO_ESITO());

		return attCessIn;

	}
	
	/**
	 * Only NOME_RICHIESTA, ESITO_CAS and DESCRIZIONE_ESITO are required. CODICE_RIPROPOSIZIONE and
	 * DATA_ESPLETAMENTO are not checked here.
	 */
	private boolean checkMandatory(EsitoCessMnpRequest request){
		boolean isOk = true;
		if( Func.isNull( request.getNOME_RICHIESTA()) ||
			Func.isNull(request.getESITO_CAS()) ||
			Func.isNull(request.getDESCRIZIONE_ESITO()))  isOk = false;

		return isOk;
	}

	
	public MnpGispAttCessIn getMnpGispAttCessIn() {
		return mnpGispAttCessIn;
	}
	
	public MnpGispScartoAttCessIn getMnpGispScartoAttCessIn(){
		return mnpGispScartoAttCessIn;
	}

}
