/*
 * Builds outgoing MVNO recipient notification records from a recipient porting request, either
 * regular or virtual, and an event number, then serialises them to XML. Each formatDto overload
 * does the same steps. It maps the event to a notification type code and copies the request
 * identifiers. It then reads the outcome, the cause and, for completion events, the sender from a
 * Hashtable param. Last, it adds event-specific fields such as the cut-over date and credit data.
 * getTracciato turns the finished record into the outgoing payload. createAcqPortingResponse
 * builds the event 6 reply directly from an incoming porting record, with no request object.
 */
package mnp.systemcontroller.mvno.formatcontroller;

import java.util.Hashtable;

import mnp.bo.recipient.RichiestaRecipientBO;
import mnp.bo.recipient.RichiestaRecipientTcBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.database.hb.dto.MnpGestRichRecTc;
import mnp.database.hb.dto.MnpGestRichRecVirtTc;
import mnp.database.hb.dto.MnpMvnoNotificaRecOut;
import mnp.database.hb.dto.MnpMvnoPortingIn;
import mnp.database.hb.types.CausaleCod;
import mnp.manager.recipient.tc.RichiestaRecipientManagerTc;
import mnp.manager.virtuale.recipient.tc.RichiestaRecipientVirtualeManagerTc;
import mnp.systemcontroller.formatcontroller.FormatController;
import mnp.utility.DateUtils;
import mnp.utility.Func;
import mnp.utility.Resources;
import mnp.xml.dao.mvno.MvnoNotifyRecipientOutXAO;

public class MvnoNotifyRecipientOutFormatController extends FormatController {

	/**
	 * setCodiceEsito maps "0" in param to CODICE_ESITO_OK and "1" to CODICE_ESITO_KO.
	 */
	public static final String CODICE_ESITO_OK="00";
	public static final String CODICE_ESITO_KO="01";
	
	/**
	 * Notification type codes, assigned per event in getTipoEventoNotificaFromEvent, where events
	 * 10 and 11 share the completion code.
	 */
	private static final String TIPO_EVENTO_RECIPIENT_ACQUISIZIONE="01";
	private static final String TIPO_EVENTO_RECIPIENT_PRESAINCARICO="02";
	private static final String TIPO_EVENTO_RECIPIENT_VALIDAZIONE="03";
	private static final String TIPO_EVENTO_RECIPIENT_ATTIVAZIONE="04";
	private static final String TIPO_EVENTO_RECIPIENT_ESPLETAMENTO="05";
	private static final String TIPO_EVENTO_RECIPIENT_EVASIONE="06";
	private static final String TIPO_EVENTO_TC_TRASFERIMENTO_CREDITO="10";
	private static final String TIPO_EVENTO_TC_SBLOCCO_CREDITO_ANOMALO="11";
	private static final String TIPO_EVENTO_TC_SBLOCCO_IMPORTO="12";
	
	/**
	 * Patterns for the credit notification date, the credit time and the residual amount, which
	 * formatFloat renders with two fixed decimal places.
	 */
	private static final String DATA_NOTIFICA_CREDITO_FORMAT = "yyyyMMdd";
	private static final String ORA_NOTIFICA_CREDITO_FORMAT = "HH:mm";
	private static final String IMPORTO_CREDITO_FORMAT = "####0.00";
	
	
	/**
	 * Builds the notification for a regular recipient request. param must be a Hashtable holding
	 * "ESITO" ("0" or "1"). A KO outcome outside validation also needs "CAUSALE_ESITO", and event
	 * 11 needs "MITTENTE_ESPLETAMENTO" and "DATA_CUT_OVER_EFF". An unsupported event or an unknown
	 * outcome throws UnsupportedOperationException before any event-specific field is filled. A
	 * missing mandatory field throws Exception.
	 */
	public MnpMvnoNotificaRecOut formatDto(int event, RichiestaRecipientBO requestBO,Object param) throws Exception
	{
		MnpMvnoNotificaRecOut mvnoNotificaRecOut= new MnpMvnoNotificaRecOut();
		// Resolved first, so events outside 6-12 and 14-16 (13 included) fail before param or the
		// request is read.
		String tipoEvento = getTipoEventoNotificaFromEvent(event);
		String causaleEsito = getCausaleEsito(param);
		
		mvnoNotificaRecOut.setEventoDbc( new Long(event));
		mvnoNotificaRecOut.setTipoEvento(tipoEvento);
		// The msisdn is split by position: characters from CCC_LENGTH up to
		// CCC_LENGTH+NUM_PREFIX_LENGTH form the prefix, and everything after forms the number. An
		// msisdn shorter than that sum throws StringIndexOutOfBoundsException.
		mvnoNotificaRecOut.setPrefissoAom(requestBO.getDTO().getMsisdn().substring(CCC_LENGTH,NUM_PREFIX_LENGTH+CCC_LENGTH));
		mvnoNotificaRecOut.setNumeroTelefonoAom(requestBO.getDTO().getMsisdn().substring(CCC_LENGTH+NUM_PREFIX_LENGTH,requestBO.getDTO().getMsisdn().length()));
		mvnoNotificaRecOut.setBusinessId(requestBO.getDTO().getBusinessID());
		mvnoNotificaRecOut.setIdRichiestaDbc((requestBO.getDTO()).getId_richiesta());
		mvnoNotificaRecOut.setRecipientMvno(requestBO.getDTO().getCodiceOperatoreRecEff());		
		
		// Must run before the checks below, which compare getCodiceEsito with the OK and KO codes.
		setCodiceEsito(mvnoNotificaRecOut, getEsitoApp(param));
		
		if(tipoEvento.equals(TIPO_EVENTO_RECIPIENT_ESPLETAMENTO))
		{
			// Event 10 takes the donating operator and the effective cut-over date from the
			// request DTO and requires both.
			if(event == 10)
			{
				if(isNull(requestBO.getDTO().getCodice_operatore_donating())) throw new Exception("Impossibile creare MnpMvnoNotificaRecOut."+
						" Campi obbligatori mancanti: codice operatore");
				mvnoNotificaRecOut.setCodiceOperatore(requestBO.getDTO().getCodice_operatore_donating());
				
				if(requestBO.getDTO().getData_cut_over_eff() == null) throw new Exception("Impossibile creare MnpMvnoNotificaRecOut."+
						" Campi obbligatori mancanti: data cut over effettiva");
				mvnoNotificaRecOut.setDataCutOver(DateUtils.toDco(requestBO.getDTO().getData_cut_over_eff()));
				
			}
			
			if(event == 11)
			{
				// For event 11 the operator comes from param's "MITTENTE_ESPLETAMENTO" and the
				// cut-over date from its "DATA_CUT_OVER_EFF" string.
				String mittTP = getMittenteEsplTP(param);
				if(isNull(mittTP)) throw new Exception("Impossibile creare MnpMvnoNotificaRecOut."+
						" Campi obbligatori mancanti: codice operatore");
				mvnoNotificaRecOut.setCodiceOperatore(mittTP);
				String dataCutOverEff = (String) ((Hashtable)param).get("DATA_CUT_OVER_EFF");
				mvnoNotificaRecOut.setDataCutOver(DateUtils.toDco(dataCutOverEff));
			}
		}
		
		//Se è un evento di trasferimento credito passare la data dell'ack tc come data di cut over
		if(tipoEvento.equals(TIPO_EVENTO_TC_TRASFERIMENTO_CREDITO)||
				tipoEvento.equals(TIPO_EVENTO_TC_SBLOCCO_IMPORTO)||
				tipoEvento.equals(TIPO_EVENTO_TC_SBLOCCO_CREDITO_ANOMALO))
		{
			// For credit events 14, 15 and 16, the cut-over date field carries the TC
			// acknowledgement date taken from the request's TC sub-request.
			RichiestaRecipientTcBO richRecTc = (RichiestaRecipientTcBO) requestBO.getTcRequest();
			mvnoNotificaRecOut.setDataCutOver(richRecTc.getDTO().getDataAckTc());
		}
		
		
		//Se è un evento di validazione con esito OK impostare la data cut-over
		if(event==8 &&
				mvnoNotificaRecOut.getCodiceEsito().equalsIgnoreCase(CODICE_ESITO_OK))
		{
			if(requestBO.getDTO().getData_cut_over_aom() == null) throw new Exception("Impossibile creare MnpMvnoNotificaRecOut."+
					" Campi obbligatori mancanti: data cut over");
			mvnoNotificaRecOut.setDataCutOver(DateUtils.toDco(requestBO.getDTO().getData_cut_over_aom()));
		}
		
		

		//Valorizza data, ora e importo della notifica solo in caso di evento di tipo TC
		if(event == 14 ||
				event == 15 ||
				event == 16)
		{
			// The credit date and time both come from the same TC acknowledgement timestamp, one
			// as yyyyMMdd and one as HH:mm.
			MnpGestRichRecTc mnpGestRichRecTc = ((RichiestaRecipientManagerTc)requestBO.getTcRequest()).getDTO();
			String dataNotificaCredito = null;
			String oraNotificaCredito = null;
			
			dataNotificaCredito = DateUtils.toString(mnpGestRichRecTc.getDataAckTc(), DATA_NOTIFICA_CREDITO_FORMAT);			
			oraNotificaCredito = DateUtils.toString(mnpGestRichRecTc.getDataAckTc(),ORA_NOTIFICA_CREDITO_FORMAT);
			
			String flagCreditoAnomalo = null;
			
			// A flag value of 1 becomes "Y", and any other value becomes "N".
			if(mnpGestRichRecTc.getFlagVerificaCreditoAnomalo().intValue()==1)
				flagCreditoAnomalo = "Y";
			else
				flagCreditoAnomalo = "N";
						
			mvnoNotificaRecOut.setDataNotificaCredito(dataNotificaCredito);			
			mvnoNotificaRecOut.setOraNotificaCredito(oraNotificaCredito);
			mvnoNotificaRecOut.setImportoCreditoResiduo(formatFloat(mnpGestRichRecTc.getCredito(),IMPORTO_CREDITO_FORMAT));
			mvnoNotificaRecOut.setFlagVerificaCreditoAnomalo(flagCreditoAnomalo);
		}
		
		// On KO, a validation event must carry the request's validation rejection code and any
		// other event the param cause. Whichever is required and missing throws.
		if(mvnoNotificaRecOut.getCodiceEsito().equals(CODICE_ESITO_KO))
		{
			//se è una notifica di errore sulla validazione impostare il campo causale relativo alla validazione
			if(mvnoNotificaRecOut.getTipoEvento().equals(TIPO_EVENTO_RECIPIENT_VALIDAZIONE)) 
			{
				CausaleCod codiceRifiutoValidazione = requestBO.getDTO().getCodice_rifiuto_validazione();
				if(codiceRifiutoValidazione == null) throw new Exception("Impossibile creare MnpMvnoNotificaRecOut."+
						" Campo obbligatorio mancante: codice_rifiuto_validazione");
				
				mvnoNotificaRecOut.setCausaleEsitoValidazione(codiceRifiutoValidazione);
			}
			else
			{
				if (causaleEsito==null) throw new Exception("Impossibile creare MnpMvnoNotificaRecOut."+
						" Campo obbligatorio mancante: causale esito");
				mvnoNotificaRecOut.setCausaleEsito(causaleEsito);
			}
			
				
		}	
		
		return  mvnoNotificaRecOut;
	}
	/**
	 * Virtual-request counterpart of the overload above. It uses the same param keys and event
	 * handling but has no mandatory-field checks, so missing values are copied through as null.
	 * Cut-over dates are copied as stored on the DTO, without DateUtils.toDco conversion.
	 */
	public MnpMvnoNotificaRecOut formatDto(int event, RichiestaRecipientVirtualeBO requestBO,Object param) throws Exception
	{
		MnpMvnoNotificaRecOut mvnoNotificaRecOut= new MnpMvnoNotificaRecOut();
		String tipoEvento = getTipoEventoNotificaFromEvent(event);
		String causaleEsito = getCausaleEsito(param);
		
		
		mvnoNotificaRecOut.setEventoDbc( new Long(event));
		mvnoNotificaRecOut.setTipoEvento(tipoEvento);
		mvnoNotificaRecOut.setPrefissoAom(requestBO.getDTO().getMsisdn().substring(CCC_LENGTH,NUM_PREFIX_LENGTH+CCC_LENGTH));
		mvnoNotificaRecOut.setNumeroTelefonoAom(requestBO.getDTO().getMsisdn().substring(CCC_LENGTH+NUM_PREFIX_LENGTH,requestBO.getDTO().getMsisdn().length()));
		mvnoNotificaRecOut.setBusinessId(requestBO.getDTO().getBusinessIdRecipient());
		mvnoNotificaRecOut.setIdRichiestaDbc((requestBO.getDTO()).getIdRichiesta());
		mvnoNotificaRecOut.setRecipientMvno(requestBO.getDTO().getCodiceOperatoreRecipient());		
		
		setCodiceEsito(mvnoNotificaRecOut, getEsitoApp(param));
		
		if(tipoEvento.equals(TIPO_EVENTO_RECIPIENT_ESPLETAMENTO))
		{
			if(event == 10)
			{
				mvnoNotificaRecOut.setCodiceOperatore(requestBO.getDTO().getCodiceOperatoreDonating());
			}
			
			if(event == 11)
			{
				String mittTP = getMittenteEsplTP(param);
				
				mvnoNotificaRecOut.setCodiceOperatore(mittTP);
			}
			// Set for both completion events (10 and 11), taken from the DTO rather than from
			// param.
			mvnoNotificaRecOut.setDataCutOver(requestBO.getDTO().getDataCutOverEff());
		}
		
		
		// Cannot collide with the event 8 block below, because that block sets the cut-over date
		// only on OK.
		if(CODICE_ESITO_KO.equalsIgnoreCase(mvnoNotificaRecOut.getCodiceEsito()))
		{
			if(!tipoEvento.equalsIgnoreCase(TIPO_EVENTO_RECIPIENT_VALIDAZIONE)) mvnoNotificaRecOut.setCausaleEsito(causaleEsito);
			else mvnoNotificaRecOut.setCausaleEsitoValidazione(requestBO.getDTO().getCodiceRifiutoValidazione());
			
		}
		
		if(event == 8 &&
				mvnoNotificaRecOut.getCodiceEsito().equalsIgnoreCase(CODICE_ESITO_OK))
		{
			mvnoNotificaRecOut.setDataCutOver(requestBO.getDTO().getDataCutOverCalc());
		}
		
		//Valorizza data, ora e importo della notifica solo in caso di evento di tipo TC
		if(event == 14 ||
				event == 15 ||
				event == 16)
		{
			MnpGestRichRecVirtTc mnpGestRichRecVirtTc = ((RichiestaRecipientVirtualeManagerTc)requestBO.getTcRequest()).getDTO();
			
			String dataNotificaCredito = null;
			String oraNotificaCredito = null;
			String importoCreditoResiduo = null;
			
			dataNotificaCredito = DateUtils.toString(mnpGestRichRecVirtTc.getDataNotificaRecipient(), DATA_NOTIFICA_CREDITO_FORMAT);
				
			oraNotificaCredito = DateUtils.toString(mnpGestRichRecVirtTc.getDataNotificaRecipient(), ORA_NOTIFICA_CREDITO_FORMAT);
			
			importoCreditoResiduo = formatFloat(mnpGestRichRecVirtTc.getCredito(),IMPORTO_CREDITO_FORMAT);
			
			String flagCreditoAnomalo = null;
			// Null-safe: a null flag gives "N", like any value other than 1.
			if(mnpGestRichRecVirtTc.getFlagVerificaCreditoAnomalo()!=null && 
					mnpGestRichRecVirtTc.getFlagVerificaCreditoAnomalo().intValue()==1)
				flagCreditoAnomalo = "Y";
			else
				flagCreditoAnomalo = "N";
			
			
			mvnoNotificaRecOut.setDataNotificaCredito(dataNotificaCredito);
			mvnoNotificaRecOut.setOraNotificaCredito(oraNotificaCredito);
			mvnoNotificaRecOut.setImportoCreditoResiduo(importoCreditoResiduo);
			mvnoNotificaRecOut.setFlagVerificaCreditoAnomalo(flagCreditoAnomalo);
		}
		return  mvnoNotificaRecOut;
		
	}
	
		/**
		 * When JMS_TRCS_ENABLED is on, the TRCS XML variant is wrapped into a SOAP body by
		 * Func.creaTracciatoSoapBody; otherwise the plain XML is returned.
		 */
		public String getTracciato(MnpMvnoNotificaRecOut mvnoNotificaRecOut) throws Exception
	{
		if(Resources.JMS_TRCS_ENABLED())
		{
			return Func.creaTracciatoSoapBody(MvnoNotifyRecipientOutXAO.getTrcsXmlFromDTO(mvnoNotificaRecOut));
		}
		else
		{
			return MvnoNotifyRecipientOutXAO.getXmlFromDTO(mvnoNotificaRecOut);
		}
	}
	
	private String getTipoEventoNotificaFromEvent(int event)
	{
		String result= null;
		
		// Example: event 11 returns "05", event 15 returns "12" and event 16 returns "11", so the
		// credit codes do not follow event order.
		switch(event)
		 {
		 case 6:
			 result =  TIPO_EVENTO_RECIPIENT_ACQUISIZIONE;
			 break;			 
		 case 7:
			 result =  TIPO_EVENTO_RECIPIENT_PRESAINCARICO;
			 break;			 
		 case 8:
			 result =  TIPO_EVENTO_RECIPIENT_VALIDAZIONE;
			 break;		
		 case 9:
			 result =   TIPO_EVENTO_RECIPIENT_ATTIVAZIONE;
			 break;
		 case 10:
		 case 11:
			 result =  TIPO_EVENTO_RECIPIENT_ESPLETAMENTO;
			 break;					 
		 case 12:
			 result =   TIPO_EVENTO_RECIPIENT_EVASIONE;
			 break;
		 case 14:
			 result =   TIPO_EVENTO_TC_TRASFERIMENTO_CREDITO;
			 break;
		 case 15:
			 result =   TIPO_EVENTO_TC_SBLOCCO_IMPORTO;
			 break;
		 case 16:
			 result =   TIPO_EVENTO_TC_SBLOCCO_CREDITO_ANOMALO;
			 break;
		 default:			 
			throw new UnsupportedOperationException("event:"+event+"non supportato per notifiche in uscita!"); 
		 }
		
		return result;
		
	}
	
	/**
	 * The three param readers cast to Hashtable, so a param of another type throws
	 * ClassCastException and a null param throws NullPointerException. An absent key gives null.
	 */
	private String getCausaleEsito(Object param) {
		Hashtable table= (Hashtable)param;
		return (String)table.get("CAUSALE_ESITO");				
	}
	
	private String getEsitoApp(Object param) {
		Hashtable table= (Hashtable)param;
		return (String)table.get("ESITO");				
	}
	
	private String getMittenteEsplTP(Object param) {
		Hashtable table= (Hashtable)param;
		return (String)table.get("MITTENTE_ESPLETAMENTO");				
	}
	
	private void setCodiceEsito(MnpMvnoNotificaRecOut recOut,String esitoApp) throws UnsupportedOperationException
	{
		// A null outcome throws NullPointerException here, and any value other than "0" or "1"
		// throws UnsupportedOperationException.
		if(esitoApp.equals("0"))
			recOut.setCodiceEsito(CODICE_ESITO_OK);
		else if(esitoApp.equals("1"))
			recOut.setCodiceEsito(CODICE_ESITO_KO);
		else throw new UnsupportedOperationException("Esito contenuto nell'oggetto param sconosciuto!");
	}

	
	/**
	 * Builds the event 6 reply from an incoming porting record: a non-null cause makes it KO with
	 * that cause, and null makes it OK. Only the type, event, number, outcome, business id and
	 * recipient are set.
	 */
	public MnpMvnoNotificaRecOut createAcqPortingResponse(MnpMvnoPortingIn portingIn,
			String causaleEsito) 
	{
		MnpMvnoNotificaRecOut notificaRecOut = new MnpMvnoNotificaRecOut();
		notificaRecOut.setTipoEvento(getTipoEventoNotificaFromEvent(6));
		notificaRecOut.setEventoDbc( new Long(6));
		notificaRecOut.setPrefissoAom(portingIn.getPrefissoAom());
		notificaRecOut.setNumeroTelefonoAom(portingIn.getNumeroTelefonoAom());
		
		if(causaleEsito!=null)
		{
			notificaRecOut.setCodiceEsito(CODICE_ESITO_KO);
			notificaRecOut.setCausaleEsito(causaleEsito);
		}
		else
			notificaRecOut.setCodiceEsito(CODICE_ESITO_OK);
		
		notificaRecOut.setBusinessId(portingIn.getBusinessId());
		notificaRecOut.setRecipientMvno(portingIn.getCodiceRecipient());
		
		return notificaRecOut;
	}
	

}
