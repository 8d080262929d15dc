package mnp.systemcontroller.gisp.formatcontroller;

import selvotec.soa.notifygispevent.x20230406.NotifyGispEventRequest;

import java.util.ArrayList;
import java.util.List;

import mnp.bo.virtuale.donor.RichiestaDonorVirtualeBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.database.hb.dto.MnpGispNotificaIn;
import mnp.database.hb.dto.MnpGispScartoNotificaIn;
import mnp.database.loader.DonorVirtualeLoader;
import mnp.database.loader.RecipientVirtualeLoader;
import mnp.objects.map.GispStateManager;
import mnp.systemcontroller.formatcontroller.FormatController;
import mnp.utility.Func;
import mnp.xml.dao.GispNotificaInXAO;

/**
 * Formatta un tracciato XML di una notifica in oggetto.
 */
public class GispNotificaInFormatController extends FormatController {

	public static final int ESITO_OK = 0;
	public static final int ESITO_KO = 1;
	private static final int MAX_LENGTH_RECORD = 4000; //lunghezza massima campo testo nel DB

	//Oggetto su cui caricare le informazioni presenti nel tracciato.
	private MnpGispNotificaIn mnpGispNotificaIn;
	//Oggetto su cui caricare le informazioni presenti sullo storico dell'elemento scartato.
	private MnpGispScartoNotificaIn mnpGispScartoNotificaIn;
	  
	  
	/**
	 * Effettua i controlli:
	 * 1. Parse XML
	 * 2. Esistenza della richiesta
	 * 
	 * @param tracciato: stringa XML
	 * @return indicatore di successo dei controlli
	 */
	public int checkTracciato(String tracciato)  throws Exception{
		// Only parsing is guarded here. Errors from the event and request checks below reach the
		// caller.
		try{
  	      //Estraggo oggetto DTO dalla stringa XML
  	  	  mnpGispNotificaIn = GispNotificaInXAO.getMnpGispNotificaInByXml(tracciato);
		}catch(Exception ex){
			//Errore di Parsing risposta.
			mnpGispScartoNotificaIn = new MnpGispScartoNotificaIn(truncString(tracciato,MAX_LENGTH_RECORD),"ERRORE DI PARSE DELLA RISPOSTA");
			return ESITO_KO;
		}
		// checkEventType returns false for null, so isBusinessRequest always gets a non-null event
		// type.
		if(!checkEventType(mnpGispNotificaIn.getTipoEvento())){
			mnpGispScartoNotificaIn = new MnpGispScartoNotificaIn(truncString(tracciato,MAX_LENGTH_RECORD),"TIPO EVENTO NON VALIDO");
			//Tipo evento non idoneo -> record scartato.
			return ESITO_KO;
		}
		//Verifico che la richiesta sia presente su database: in caso positivo inserisco l'Id della richiesta
		if(!isBusinessRequest(mnpGispNotificaIn)){
			mnpGispScartoNotificaIn = new MnpGispScartoNotificaIn(truncString(tracciato,MAX_LENGTH_RECORD),"RICHIESTA NON PRESENTE SULLE TABELLE DI BUSINESS");
			//Richiesta non presente su Database -> record scartato.
			return ESITO_KO;
		}
		return ESITO_OK;
	}
	
	/**
	 * Effettua i controlli:
	 * 0. Presenza dei campi obbligatori
	 * 1. Estrazione dei dati dalla richiesta SOAP
	 * 2. Esistenza della richiesta
	 * 
	 * @param request: richiesta SOAP
	 * @param tracciato: stringa del tracciato ricevuto
	 * @return indicatore di successo dei controlli
	 */
	public int checkTracciatoSoap(NotifyGispEventRequest request, String tracciato)  {
		// Exceptions from the mandatory check and the extraction are stored as a parse error. The
		// later checks are outside the try, so their errors propagate.
		try{
			//0. Check Campi Obbligatori
			if(!checkMandatory(request)){
				mnpGispScartoNotificaIn = new MnpGispScartoNotificaIn(truncString(tracciato,MAX_LENGTH_RECORD),"CAMPO OBBLIGATORIO MANCANTE");
				return ESITO_KO;
			}
		    //1. Estraggo oggetto DTO dalla richiesta SOAP
		  	  mnpGispNotificaIn = GispNotificaInXAO.getMnpGispNotificaInByRequest(request);
		}catch(Exception ex){
			//Errore di Parsing risposta.
			mnpGispScartoNotificaIn = new MnpGispScartoNotificaIn(truncString(tracciato,MAX_LENGTH_RECORD),"ERRORE DI PARSE DELLA RISPOSTA");
			return ESITO_KO;
		}
		if(!checkEventType(mnpGispNotificaIn.getTipoEvento())){
			mnpGispScartoNotificaIn = new MnpGispScartoNotificaIn(truncString(tracciato,MAX_LENGTH_RECORD),"TIPO EVENTO NON VALIDO");
			//Tipo evento non idoneo -> record scartato.
			return ESITO_KO;
		}
		//Verifico che la richiesta sia presente su database: in caso positivo inserisco l'Id della richiesta
		if(!isBusinessRequest(mnpGispNotificaIn)){
			mnpGispScartoNotificaIn = new MnpGispScartoNotificaIn(truncString(tracciato,MAX_LENGTH_RECORD),"RICHIESTA NON PRESENTE SULLE TABELLE DI BUSINESS");
			//Richiesta non presente su Database -> record scartato.
			return ESITO_KO;
		}
		return ESITO_OK;
	}
	
	/**
	 * Both fields must be present: msisdn is used in the lookup and tipoEvento picks the branch.
	 */
	private boolean checkMandatory(NotifyGispEventRequest request){
		boolean isOk = true;
		
		if( Func.isNull(request.getMsisdn()) ||
			Func.isNull(request.getTipoEvento())) isOk = false;
		
		return isOk;
	}
	
	/**
	 * Verifica che il tipo evento indicato sia valido.
	 * Sono ammessi i tipi evento 081, 082, 083 e 086.
	 * @param tipoEvento
	 * @return true se il tipo evento e' valido, false in tutti gli altri casi
	 */
	private boolean checkEventType(String tipoEvento){
		if("083".equals(tipoEvento)){
			return true;
		}
		if("082".equals(tipoEvento)){
			return true;
		}
		if("081".equals(tipoEvento)){
			return true;
		}
		if("086".equals(tipoEvento)){
			return true;
		}
		return false;
	}
	  
	/**
	 * Verifica che la richiesta idicata nell'xml sia presente nelle tabelle di Business.
	 * @return true se la richiesta e' presente su database, false in tutti gli altri casi
	 */
	private boolean isBusinessRequest(MnpGispNotificaIn mnpGispNotificaIn){
		// As a side effect, on a match the first request found is written as idRichiesta on the
		// given object.
		boolean ret = false;
		List states = new ArrayList();
		String tipoEsito = mnpGispNotificaIn.getTipoEvento();
		if(tipoEsito.equals("082")){
			states.addAll(GispStateManager.getActiveCessDvStates());
			states.addAll(GispStateManager.getTransitionCessDvStates());
			// The msisdn is looked up with "39" prepended, e.g. 123456 becomes 39123456. Only
			// requests in the active or transition states for this event type are searched.
			List requests = DonorVirtualeLoader.getRequestsByCriteria("39"+mnpGispNotificaIn.getMsisdn(), states);
			if(!requests.isEmpty()){
				RichiestaDonorVirtualeBO donorBO = (RichiestaDonorVirtualeBO)requests.get(0);
				mnpGispNotificaIn.setIdRichiesta(donorBO.getDTO().getIdRichiesta());
				ret = true;
			}
		}else if(tipoEsito.equals("081")){
			states.addAll(GispStateManager.getActiveRvStates());
			states.addAll(GispStateManager.getTransitionRvStates());
			List requests = RecipientVirtualeLoader.getRequestByCriteria("39"+mnpGispNotificaIn.getMsisdn(), states);
			if(!requests.isEmpty()){
				RichiestaRecipientVirtualeBO recipientBO = (RichiestaRecipientVirtualeBO)requests.get(0);
				mnpGispNotificaIn.setIdRichiesta(recipientBO.getDTO().getIdRichiesta());
				ret = true;
			}
	    }else if(tipoEsito.equals("083")){
	    	states.addAll(GispStateManager.getActiveAttDvStates());
			states.addAll(GispStateManager.getTransitionAttDvStates());
			List requests = DonorVirtualeLoader.getRequestsByCriteria("39"+mnpGispNotificaIn.getMsisdn(), states);
			// Unlike the two branches above, this branch also treats a null result as no match.
			if(requests != null && requests.size() != 0){
				RichiestaDonorVirtualeBO donorBO = (RichiestaDonorVirtualeBO)requests.get(0);
				mnpGispNotificaIn.setIdRichiesta(donorBO.getDTO().getIdRichiesta());
				ret = true;
	        }
		}else if(tipoEsito.equals("086")){
			// Event 086 is accepted without a lookup, so idRichiesta stays unset.
			ret = true;
		}
		return ret;
	}
		
	/**
	 * Restituisce l'oggetto in cui si trovano i dati da inserire nel database.
	 * @return mnpGispNotificaIn
	 */
	public MnpGispNotificaIn getMnpGispNotificaIn() {
		return mnpGispNotificaIn;
	}
	
	
	public MnpGispScartoNotificaIn getMnpGispScartoNotificaIn(){
		return mnpGispScartoNotificaIn;
	}
}
