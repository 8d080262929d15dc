/*
 * Builds MnpCcrmwCoopNotOut notification records from RequestIF business objects, a fresh record
 * per call. Each of the two public overrides routes on the request's macro process type code: one
 * takes D and W, the other R and V, and any other code raises UnsupportedProcessException. For W
 * and V, an AnagOperatori check picks between an ESP builder and a plain virtual builder, giving
 * six private builders. Each builder copies fields from the request DTO, maps technology and
 * prepaid codes to labels, chooses a causale from the request state or event code, and fills the
 * cut-over date and credit only for certain states or events. No state is kept between calls.
 */
package mnp.systemcontroller.ccrm.format;

import java.util.Date;

import mnp.bo.RequestIF;
import mnp.bo.donor.RichiestaDonorBO;
import mnp.bo.donor.RichiestaDonorTcBO;
import mnp.bo.recipient.RichiestaRecipientBO;
import mnp.bo.recipient.RichiestaRecipientTcBO;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeBO;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeTcBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeTcBO;
import mnp.database.AnagOperatori;
import mnp.database.hb.dto.MnpGestRichDonTc;
import mnp.database.hb.dto.MnpGestRichDonVirtTc;
import mnp.database.hb.dto.MnpGestRichDonorVirt;
import mnp.database.hb.dto.MnpGestRichRecTc;
import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.database.hb.dto.MnpGestRichRecVirtTc;
import mnp.database.hb.dto.MnpGestioneRichiesta;
import mnp.database.hb.dto.ccrm.AbstractCcrmNotificaOut;
import mnp.database.hb.dto.ccrm.MnpCcrmwCoopNotOut;
import mnp.database.hb.types.CausaleCod;
import mnp.exception.UnsupportedProcessException;
import mnp.objects.dao.RichiestaRecipient;
import mnp.objects.dao.RichiestaRecipientExt;
import mnp.utility.Func;

/**
 * Formats outgoing CCRM notifications; only the shared formatFloat helper and the two overridden
 * entry points tie it to its parent class.
 */
public class CcrmWebCoopNotifyOutFormatController  extends AbstractCcrmNotifyOutFormatController {
	
	/**
	 * Credit pattern handed to formatFloat; in DecimalFormat syntax it means at least one integer
	 * digit and exactly two decimals.
	 */
	private static final String IMPORTO_CREDITO_FORMAT = "####0.00";
	
	/**
	 * Handles macro types D and W. The request is cast to the BO class matching its code, so a
	 * request whose code and class disagree fails with ClassCastException. A null type code fails
	 * on equals.
	 */
	@Override
	public AbstractCcrmNotificaOut getDonorRecipientVirtDTO(RequestIF request,String codice_evento,String Stato_da_notificare,String causale_rifiuto) throws Exception {
		
		MnpCcrmwCoopNotOut ret = null;
		
		if(request.getMacroProcessType().equals("D")) {
			ret=createDonorDTO((RichiestaDonorBO)request,codice_evento,Stato_da_notificare,causale_rifiuto);
		} else if(request.getMacroProcessType().equals("W")) {
			// recipient virtuale
			MnpGestRichRecVirt gestRichRecVirt = ((RichiestaRecipientVirtualeBO)request).getDTO();
			
			// The choice between the ESP and plain recipient-virtual layouts rests only on this
			// AnagOperatori check against the DTO.
			if(AnagOperatori.isRVEsp(gestRichRecVirt)) {
				ret=createRecipientVirtESPDTO(
						(RichiestaRecipientVirtualeBO)request,
						codice_evento,
						Stato_da_notificare,
						causale_rifiuto);	
			} else {
				ret=createRecipientVirtDTO(
						(RichiestaRecipientVirtualeBO)request,
						codice_evento,
						Stato_da_notificare,
						causale_rifiuto);
						
			}
			
		} else {
			// The message carries the unmatched type code, while the sibling method reports the
			// class name instead.
			throw new UnsupportedProcessException("Processo non supportato:"+request.getMacroProcessType());
		}
		
		return ret;
	}

	/**
	 * Handles macro types R and V, mirroring getDonorRecipientVirtDTO with the roles swapped; V
	 * requests are split by AnagOperatori.isDVEsp into the ESP or plain donor-virtual builders.
	 */
	@Override
	public AbstractCcrmNotificaOut getRecipientDonorVirtDTO(RequestIF request,
			String codice_evento, String Stato_da_notificare,String causale_rifiuto) throws Exception {


		MnpCcrmwCoopNotOut ret = null;
		
		if(request.getMacroProcessType().equals("R")) {
			ret=createRecipientDTO((RichiestaRecipientBO)request,codice_evento,Stato_da_notificare,causale_rifiuto);
		} else if(request.getMacroProcessType().equals("V")) {
			// donor virtuale
			MnpGestRichDonorVirt  donorVirt = ((RichiestaDonorVirtualeBO)request).getDTO();
			                               
			if(AnagOperatori.isDVEsp(donorVirt)) {
				ret=createDonorVirtESPDTO(
						(RichiestaDonorVirtualeBO)request,
						codice_evento,
						Stato_da_notificare,
						causale_rifiuto);	
			} else {
				ret=createDonorVirtDTO(
						(RichiestaDonorVirtualeBO)request,
						codice_evento,
						Stato_da_notificare,
						causale_rifiuto);
						
			}

		} else {
			// The message reports the request's class name, not its type code.
			throw new UnsupportedProcessException("Processo non supportato:"+request.getClass().getName());
		}

		return ret;
	}


	/**
	 * Builds the D record. The operator is a fixed code and the request type is Donor. The causale
	 * comes from event code 01 or 03. Credit is read from the linked Tc request only for event 04.
	 * Both ad-hoc flags must be numeric strings, or parseInt throws.
	 */
	private MnpCcrmwCoopNotOut createDonorDTO(RichiestaDonorBO richiestaDonorBO,String codice_evento, String stato_da_notificare,String causale_rifiuto) throws Exception {
		MnpCcrmwCoopNotOut aNotificaCCRMWEBCoop = new MnpCcrmwCoopNotOut();
		// Each record gets a new id from Func, so two calls for the same request produce two
		// distinct records.
		aNotificaCCRMWEBCoop.setUniqueId(Func.createUniqueIDNuovaGestione());
		
		MnpGestioneRichiesta ricDonDto = richiestaDonorBO.getDTO();
		
		aNotificaCCRMWEBCoop.setIdRichiesta(ricDonDto.getIdRichiesta());
		aNotificaCCRMWEBCoop.setCodiceEvento(codice_evento);
		// toglie i primi 2 caratteri (prefisso) dal numero
		String _numeroTelefonicoOlo =ricDonDto.getMsisdn();
		// The number must have at least two characters: a 12-character MSISDN becomes its last 10
		// characters, a shorter one throws StringIndexOutOfBoundsException and a null one throws
		// NullPointerException.
		aNotificaCCRMWEBCoop.setNumeroTelefonicoOlo(_numeroTelefonicoOlo.substring(2));
		aNotificaCCRMWEBCoop.setOperatore("TIMG");
		aNotificaCCRMWEBCoop.setIdentificativoRichiestaAom(ricDonDto.getIdRichiesta());
		aNotificaCCRMWEBCoop.setTipoRichiesta("Donor");
		aNotificaCCRMWEBCoop.setCodiceFiscalePartitaIva(ricDonDto.getCodiceFiscalePartitaIva());
		// tecnologia: se D(igitale) allora GSM altrimenti TACS
		String codice_analogico_digitale = ricDonDto.getCodiceAnalogicoDigitale();  
		// The literal is on the left, so a null or lower-case code is tolerated; null maps to TACS
		// and "d" maps to GSM.
		if ("D".equalsIgnoreCase(codice_analogico_digitale)) aNotificaCCRMWEBCoop.setTecnologia("GSM");
		else aNotificaCCRMWEBCoop.setTecnologia("TACS");
		// tipologia utenza
		String tipologiaUtenza = ricDonDto.getCodicePrePostPagato();
		if ("PRP".equalsIgnoreCase(tipologiaUtenza)) aNotificaCCRMWEBCoop.setTipologiaUtenza("PREPAGATO");
		else aNotificaCCRMWEBCoop.setTipologiaUtenza("ABBONATO");
		
		aNotificaCCRMWEBCoop.setDataValidazione(ricDonDto.getDataValidazioneMax());
		aNotificaCCRMWEBCoop.setIccdSerialNumber(ricDonDto.getIccidRicalcolato());
		aNotificaCCRMWEBCoop.setStato(stato_da_notificare);
		
		CausaleCod prevalidazione =ricDonDto.getPrevalidazione();
		// Event 01 uses the prevalidation causale only when it has at least one entry; event 01
		// with an empty or null prevalidation leaves the causale unset. Event 03 always takes the
		// validation refusal code, even if null. Other events set no causale.
		if (prevalidazione!=null && prevalidazione.getCausaliCodList().size()>0 && "01".equals(codice_evento)){
			aNotificaCCRMWEBCoop.setCausale(prevalidazione);
		} else if ("03".equals(codice_evento)){
			aNotificaCCRMWEBCoop.setCausale(ricDonDto.getCodiceRifiutoValidazione());
		}		
		
		aNotificaCCRMWEBCoop.setDataModificaStato(new Date());
		// Seven slots joined by '+'. The last two are read back from the record already filled
		// above, so the mapped label (PREPAGATO or ABBONATO) goes into the note rather than the
		// raw code; moving this block above those setters would change the note.
		String note = 
				Func.noNull(ricDonDto.getNomeCliente())+"+"+
				Func.noNull(ricDonDto.getCognomeCliente())+"+"+
				Func.noNull(ricDonDto.getCodiceAnalogicoDigitale())+"+"+
				Func.noNull(ricDonDto.getAddizionale1())+"+"+
				Func.noNull(ricDonDto.getAddizionale2())+"+"+
				Func.noNull(aNotificaCCRMWEBCoop.getTipologiaUtenza())+"+"+
				Func.noNull(aNotificaCCRMWEBCoop.getCodiceFiscalePartitaIva());
		aNotificaCCRMWEBCoop.setNote(note); 
				
		
		// if richiestaadhoc =1 o richiestaadhocaom=1 allora valorizza il campo 
		int rAdHoc = Integer.parseInt(ricDonDto.getRichiestaadhoc());
		int rAdHocAom = Integer.parseInt(ricDonDto.getRichiestaadhocaom());
		if(rAdHoc == 1 || rAdHocAom == 1) {
			aNotificaCCRMWEBCoop.setProgettoadhoc(new Long(9));
			aNotificaCCRMWEBCoop.setCodiceGruppo(ricDonDto.getCodiceGruppo());
		} else {
			aNotificaCCRMWEBCoop.setProgettoadhoc(new Long(0));
		}

		// Cut-over date is sent only for these two notified states; for any other state the field
		// stays unset.
		if ("ACCETTATA".equals(stato_da_notificare) || "ESPLETATA".equals(stato_da_notificare)) {
			aNotificaCCRMWEBCoop.setDataCutOver(ricDonDto.getDataCutOverCalc());
		}


		aNotificaCCRMWEBCoop.setTipoProcesso("D");
		aNotificaCCRMWEBCoop.setFlagTc(ricDonDto.getFlagTc());
		
		// provo a recuperare i dati tc
		if (codice_evento.equals("04") || codice_evento.equals("04")) {
			// credito solo in caso di tc, con due decimali
			RichiestaDonorTcBO richiestaDonorTcBO = (RichiestaDonorTcBO)richiestaDonorBO.getTcRequest();
			// Reached only for event 04. getTcRequest must return a RichiestaDonorTcBO, or the
			// cast fails, and the credit is formatted with the two-decimal pattern.
			MnpGestRichDonTc mnpGestRichDonTcDto = richiestaDonorTcBO.getDTO();
			aNotificaCCRMWEBCoop.setCredito(formatFloat(mnpGestRichDonTcDto.getCredito(),IMPORTO_CREDITO_FORMAT));
		}
		
		return aNotificaCCRMWEBCoop;
	}


	/**
	 * Builds the R record. It handles a dual number, takes the operator from the effective donor
	 * operator code, reads the dealer code from the extension DTO, and fetches credit only for
	 * event 13.
	 */
	private MnpCcrmwCoopNotOut createRecipientDTO(RichiestaRecipientBO richiestaRecipientBO,String codice_evento, String stato_da_notificare,String causale_rifiuto) throws Exception {
		MnpCcrmwCoopNotOut aNotificaCCRMWEBCoop = new MnpCcrmwCoopNotOut();
		aNotificaCCRMWEBCoop.setUniqueId(Func.createUniqueIDNuovaGestione());
		RichiestaRecipient ricRecDto = richiestaRecipientBO.getDTO();
	
		aNotificaCCRMWEBCoop.setIdRichiesta(ricRecDto.getId_richiesta());
		aNotificaCCRMWEBCoop.setCodiceEvento(codice_evento);
		// toglie i primi 2 caratteri (prefisso) dal numero
		String _numeroTelefonicoOlo =ricRecDto.getMsisdn();
		// A non-null msisdn_tim marks a dual request and changes which number is reported as the
		// main one.
		String _numeroDuale =ricRecDto.getMsisdn_tim();
		
		// With a dual number the main field carries the dual number, not the MSISDN; both are cut
		// by two characters, so each must be at least two long.
		if (_numeroDuale==null) {
			aNotificaCCRMWEBCoop.setNumeroTelefonicoOlo(_numeroTelefonicoOlo.substring(2));
		}
		else  {
			aNotificaCCRMWEBCoop.setNumeroTelefonicoOlo(_numeroDuale.substring(2));
		}		
		// Cleared explicitly so the duale field is only filled by the event 20 case below.
		aNotificaCCRMWEBCoop.setNumeroDuale(null);
		// Example: MSISDN "390000000001", dual "390000000002", event 20 gives main "0000000002"
		// and duale "0000000001"; with any other event duale stays null.
		if (_numeroDuale!=null && "20".equalsIgnoreCase(aNotificaCCRMWEBCoop.getCodiceEvento())){
			aNotificaCCRMWEBCoop.setNumeroDuale(_numeroTelefonicoOlo.substring(2));
		}
		
		aNotificaCCRMWEBCoop.setOperatore(ricRecDto.getCodiceOperatoreDonEff());
		aNotificaCCRMWEBCoop.setIdentificativoRichiestaAom(ricRecDto.getId_richiesta());
		// The type is Recipient Dual only when the dual number exists and differs, ignoring case,
		// from the MSISDN; a dual equal to the MSISDN is reported as Full.
		if (_numeroDuale!=null && !_numeroTelefonicoOlo.equalsIgnoreCase(_numeroDuale)){
			aNotificaCCRMWEBCoop.setTipoRichiesta("Recipient Dual");
		}  else {
			aNotificaCCRMWEBCoop.setTipoRichiesta("Recipient Full");
		}

		String _codFisc_pIva = ricRecDto.getCodice_fiscale_partita_iva();
		// A null tax code leaves the field untouched instead of writing null.
		if(_codFisc_pIva!=null) aNotificaCCRMWEBCoop.setCodiceFiscalePartitaIva(_codFisc_pIva);
		
		// tecnologia: se D(igitale) allora GSM altrimenti TACS
		String codice_analogico_digitale = ricRecDto.getCodice_analogico_digitale();  
		if ("D".equalsIgnoreCase(codice_analogico_digitale)) aNotificaCCRMWEBCoop.setTecnologia("GSM");
		else aNotificaCCRMWEBCoop.setTecnologia("TACS");
		// tipologia utenza
		String tipologiaUtenza = ricRecDto.getCodice_pre_post_pagato();
		if ("PRP".equalsIgnoreCase(tipologiaUtenza)) aNotificaCCRMWEBCoop.setTipologiaUtenza("PREPAGATO");
		else aNotificaCCRMWEBCoop.setTipologiaUtenza("ABBONATO");
		
		
		Date _dataValidazioneMax = ricRecDto.getData_validazione_maxAsDate();
		aNotificaCCRMWEBCoop.setDataValidazione(_dataValidazioneMax);
		
		aNotificaCCRMWEBCoop.setIccdSerialNumber(ricRecDto.getIccid_serial_number());
		aNotificaCCRMWEBCoop.setStato(stato_da_notificare);
		int stato=ricRecDto.getStato();
		
		// The refusal causale is copied only for internal states 7 and 9, and only when its list
		// has entries; every other state sends no causale.
		if((stato == 7 || stato == 9) && ricRecDto.getCodice_rifiuto_validazione()!=null && ricRecDto.getCodice_rifiuto_validazione().getCausaliCodList().size()>0){
			aNotificaCCRMWEBCoop.setCausale(ricRecDto.getCodice_rifiuto_validazione());	
		}
		
			aNotificaCCRMWEBCoop.setDataModificaStato(new Date());
		
		// Only the two additional fields go into this note. When both parts come back empty, the
		// bare "+" is replaced by an empty note.
		String _note = Func.noNull(ricRecDto.getAddizionale_1())+"+"+Func.noNull(ricRecDto.getAddizionale_2());
		if (_note.equalsIgnoreCase("+")) _note="";
		aNotificaCCRMWEBCoop.setNote(_note);

		// data cut over in base all'operatore: TIMT usa quella calcolata, gli altri quella AOM
		if ("VALIDATA".equals(stato_da_notificare) || 
			"ATTESA EVASIONE".equals(stato_da_notificare) || 
			"CESSATO PRESSO DONOR".equals(stato_da_notificare) || 
			"ATTIVATO SU RETE TIM".equals(stato_da_notificare)  ||
			"CONFIGURATO TERZE PARTI".equals(stato_da_notificare) ||
			"EVASA".equals(stato_da_notificare) ) { 

			// The six states above trigger a cut-over date. For the operator code compared here
			// the calculated date is used, and for every other operator the AOM date is used. A
			// null operator code throws NullPointerException here.
			if (aNotificaCCRMWEBCoop.getOperatore().equalsIgnoreCase("TIMT")) {
				aNotificaCCRMWEBCoop.setDataCutOver(ricRecDto.getData_cut_over_calcAsDate());
			}   
			else {
				aNotificaCCRMWEBCoop.setDataCutOver(ricRecDto.getData_cut_over_aomAsDate());
			}
		}


		// The dealer code comes from the extension DTO, which must be non-null.
		RichiestaRecipientExt richiestaRecipientExtDto=richiestaRecipientBO.getExtDTO();
		aNotificaCCRMWEBCoop.setCodiceDealer(richiestaRecipientExtDto.getCodice_dealer());
		aNotificaCCRMWEBCoop.setTipoProcesso("R");
		aNotificaCCRMWEBCoop.setFlagTc(ricRecDto.getFlagTC());


		// provo a recuperare i dati tc
		if (codice_evento.equals("13") || codice_evento.equals("13") ) {

			// Reached only for event 13, unlike the donor builder's 04; the Tc request must be a
			// RichiestaRecipientTcBO.
			RichiestaRecipientTcBO richiestaRecipientTcBO = (RichiestaRecipientTcBO)richiestaRecipientBO.getTcRequest();
			MnpGestRichRecTc mnpGestRichRecTcDto = richiestaRecipientTcBO.getDTO();
			aNotificaCCRMWEBCoop.setCredito(formatFloat(mnpGestRichRecTcDto.getCredito(),IMPORTO_CREDITO_FORMAT));
			
		}
		
		return aNotificaCCRMWEBCoop;
	}

	/**
	 * Builds the plain W record. It reuses the donor-style layout: fixed operator code, type
	 * Donor, a seven-slot note and cut-over on ACCETTATA or ESPLETATA. It also sets
	 * business/consumer and reads credit for event 04.
	 */
	private MnpCcrmwCoopNotOut createRecipientVirtDTO(RichiestaRecipientVirtualeBO richiestaRecipientVirtualeBO, 							
			                                           String codice_evento, String stato_da_notificare,
			                                           String causale_rifiuto) throws Exception {
		String campo=null;
		MnpCcrmwCoopNotOut aNotificaCCRMWEBCoop = new MnpCcrmwCoopNotOut();
		
		
		MnpGestRichRecVirt mnpGestRichRecVirtDto = richiestaRecipientVirtualeBO.getDTO();

		aNotificaCCRMWEBCoop.setIdRichiesta(mnpGestRichRecVirtDto.getIdRichiesta());
		aNotificaCCRMWEBCoop.setUniqueId(Func.createUniqueIDNuovaGestione());
		aNotificaCCRMWEBCoop.setCodiceEvento(codice_evento);
		String appNum = mnpGestRichRecVirtDto.getMsisdn();
		// Only the MSISDN is used here; no dual number is read in this layout.
		aNotificaCCRMWEBCoop.setNumeroTelefonicoOlo(appNum.substring(2));
		aNotificaCCRMWEBCoop.setOperatore("TIMG");
		aNotificaCCRMWEBCoop.setIdentificativoRichiestaAom(mnpGestRichRecVirtDto.getIdRichiesta());
		aNotificaCCRMWEBCoop.setTipoRichiesta("Donor");
		campo=mnpGestRichRecVirtDto.getCodiceFiscalePartitaIva();
		if(campo!=null) aNotificaCCRMWEBCoop.setCodiceFiscalePartitaIva(campo);
		
		
		campo=mnpGestRichRecVirtDto.getCodiceAnalogicoDigitale();
		// Unlike createDonorDTO, the match is case-sensitive and a null code throws
		// NullPointerException.
		if (campo.equals("D")) aNotificaCCRMWEBCoop.setTecnologia("GSM");
		else aNotificaCCRMWEBCoop.setTecnologia("TACS");
		campo=mnpGestRichRecVirtDto.getCodicePrePostPagato();
		if (campo.equals("PRP")) aNotificaCCRMWEBCoop.setTipologiaUtenza("PREPAGATO");
		else aNotificaCCRMWEBCoop.setTipologiaUtenza("ABBONATO");
		aNotificaCCRMWEBCoop.setDataValidazione(mnpGestRichRecVirtDto.getDataValidazioneMax());
		aNotificaCCRMWEBCoop.setIccdSerialNumber(mnpGestRichRecVirtDto.getIccidRicalcolato());
		aNotificaCCRMWEBCoop.setStato(stato_da_notificare);
		int stato=mnpGestRichRecVirtDto.getStato().intValue();
		CausaleCod prevalidazione =mnpGestRichRecVirtDto.getPrevalidazione();

		// Internal state 7 wins: its refusal causale is set even if event is 01 with a
		// prevalidation. The prevalidation is used only when the state is not 7, the list is
		// non-empty and the event is 01. getStato must be non-null.
		if (stato==7) {
			aNotificaCCRMWEBCoop.setCausale(mnpGestRichRecVirtDto.getCodiceRifiutoValidazione());
		} else if (prevalidazione!=null && prevalidazione.getCausaliCodList().size()>0 && "01".equals(codice_evento)){
			aNotificaCCRMWEBCoop.setCausale(prevalidazione);
		}
		aNotificaCCRMWEBCoop.setDataModificaStato(new Date());
		

		// Slots four and five are always empty, and the prepaid code goes in raw. For example name
		// A, surname B, code D, PRP and tax code X give "A+B+D+++PRP+X".
		aNotificaCCRMWEBCoop.setNote(
				Func.noNull(mnpGestRichRecVirtDto.getNomeCliente())+"+"+
				Func.noNull(mnpGestRichRecVirtDto.getCognomeCliente())+"+"+
				Func.noNull(mnpGestRichRecVirtDto.getCodiceAnalogicoDigitale())+"+"+
				"+"+
				"+"+
				Func.noNull(mnpGestRichRecVirtDto.getCodicePrePostPagato())+"+"+
				Func.noNull(mnpGestRichRecVirtDto.getCodiceFiscalePartitaIva())

		);
		
		// Only a single ad-hoc flag is checked here, as a number; it must be non-null.
		if(mnpGestRichRecVirtDto.getRichiestaadhoc().intValue() == 1) {
			aNotificaCCRMWEBCoop.setProgettoadhoc(new Long(9));
			aNotificaCCRMWEBCoop.setCodiceGruppo(mnpGestRichRecVirtDto.getCodiceGruppo());
		} else {
			aNotificaCCRMWEBCoop.setProgettoadhoc(new Long(0));
		}
		
		if ("ACCETTATA".equals(stato_da_notificare) || "ESPLETATA".equals(stato_da_notificare)) {
			Date appDate = mnpGestRichRecVirtDto.getDataCutOverCalc(); 	
			aNotificaCCRMWEBCoop.setDataCutOver(appDate);
		}		
		
		
		// The type code W is reported even though the request type field says Donor.
		aNotificaCCRMWEBCoop.setTipoProcesso("W");
		// The business/consumer value must be non-null or intValue throws.
		aNotificaCCRMWEBCoop.setBusinessConsumer(mnpGestRichRecVirtDto.getBusinessConsumer().intValue());
		aNotificaCCRMWEBCoop.setFlagTc(mnpGestRichRecVirtDto.getFlagTc());

		// recupera i valori di tc se presenti
		if (codice_evento.equals("04") || codice_evento.equals("04"))  {
			// Credit is fetched for event 04 whatever the Tc flag holds; the Tc request must be a
			// RichiestaRecipientVirtualeTcBO.
			RichiestaRecipientVirtualeTcBO richiestaRecipientVirtualeTcBO = 
				(RichiestaRecipientVirtualeTcBO)richiestaRecipientVirtualeBO.getTcRequest();
			
			MnpGestRichRecVirtTc mnpGestRichRecVirtTcDto = richiestaRecipientVirtualeTcBO.getDTO();
			aNotificaCCRMWEBCoop.setCredito(formatFloat(mnpGestRichRecVirtTcDto.getCredito(),IMPORTO_CREDITO_FORMAT));
		}
		return aNotificaCCRMWEBCoop;
	}


	/**
	 * Builds the plain V record. It uses the recipient-style layout: dual number handling,
	 * donating operator code, Recipient Dual or Full type, the six-state cut-over list with the
	 * calculated date, the dealer code, and credit on event 13.
	 */
	private MnpCcrmwCoopNotOut createDonorVirtDTO(RichiestaDonorVirtualeBO richiestaDonorVirtualeBO, 				
	                                               String codice_evento, 
	                                               String stato_da_notificare,
	                                               String causale_rifiuto) throws Exception { 
		String campo = null;
		MnpCcrmwCoopNotOut aNotificaCCRMWEBCoop = new MnpCcrmwCoopNotOut();
		aNotificaCCRMWEBCoop.setUniqueId(Func.createUniqueIDNuovaGestione());
		MnpGestRichDonorVirt mnpGestRichDonorVirtDto = richiestaDonorVirtualeBO.getDTO();
		aNotificaCCRMWEBCoop.setIdRichiesta(mnpGestRichDonorVirtDto.getIdRichiesta());
		aNotificaCCRMWEBCoop.setCodiceEvento(codice_evento);

		
		String appNum= mnpGestRichDonorVirtDto.getMsisdn();
		String dualNum= mnpGestRichDonorVirtDto.getMsisdnTim();
		// getMsisdnTim decides dual handling here, as msisdn_tim does in createRecipientDTO.
		if (dualNum==null){   // numero singolo
			aNotificaCCRMWEBCoop.setNumeroTelefonicoOlo(appNum.substring(2));

		} else {
			aNotificaCCRMWEBCoop.setNumeroTelefonicoOlo(dualNum.substring(2));
		}	
		// Reset so duale is filled only for a dual request on event 20.
		aNotificaCCRMWEBCoop.setNumeroDuale(null);
		
		if(dualNum!=null && aNotificaCCRMWEBCoop.getCodiceEvento().equalsIgnoreCase("20")){
			aNotificaCCRMWEBCoop.setNumeroDuale(appNum.substring(2));
		}
		aNotificaCCRMWEBCoop.setOperatore(mnpGestRichDonorVirtDto.getCodiceOperatoreDonating());
		aNotificaCCRMWEBCoop.setIdentificativoRichiestaAom(mnpGestRichDonorVirtDto.getIdRichiesta());

		// A dual number equal to the MSISDN, ignoring case, still counts as Full.
		if (mnpGestRichDonorVirtDto.getMsisdnTim()!=null && !mnpGestRichDonorVirtDto.getMsisdn().equalsIgnoreCase(mnpGestRichDonorVirtDto.getMsisdnTim()))
		{
			aNotificaCCRMWEBCoop.setTipoRichiesta("Recipient Dual");
		} else {
			aNotificaCCRMWEBCoop.setTipoRichiesta("Recipient Full");
		}
		aNotificaCCRMWEBCoop.setCodiceFiscalePartitaIva(mnpGestRichDonorVirtDto.getCodiceFiscalePartitaIva());		

		campo=mnpGestRichDonorVirtDto.getCodiceAnalogicoDigitale();
		// Case-sensitive match; a null technology or prepaid code throws NullPointerException.
		if (campo.equals("D")) aNotificaCCRMWEBCoop.setTecnologia("GSM");
		else aNotificaCCRMWEBCoop.setTecnologia("TACS");
		
		
		campo=mnpGestRichDonorVirtDto.getCodicePrePostPagato();
		if (campo.equals("PRP")) aNotificaCCRMWEBCoop.setTipologiaUtenza("PREPAGATO");
		else aNotificaCCRMWEBCoop.setTipologiaUtenza("ABBONATO");

		
		aNotificaCCRMWEBCoop.setDataValidazione(mnpGestRichDonorVirtDto.getDataValidazioneMax());
		aNotificaCCRMWEBCoop.setIccdSerialNumber(mnpGestRichDonorVirtDto.getIccidRicalcolato());
		aNotificaCCRMWEBCoop.setStato(stato_da_notificare);
		int stato=mnpGestRichDonorVirtDto.getStato().intValue();
		// Only internal state 7 sets a causale; the prevalidation is not consulted in this layout.
		if (stato==7) {
			aNotificaCCRMWEBCoop.setCausale(mnpGestRichDonorVirtDto.getCodiceRifiutoValidazione());
		}
		aNotificaCCRMWEBCoop.setDataModificaStato(new Date());
		
		
		// The note always ends up empty: the starting separator matches the check and is replaced
		// by "".
		String appo_note="+";
		if (appo_note.equalsIgnoreCase("+")) appo_note="";
		aNotificaCCRMWEBCoop.setNote(appo_note);

		if ("VALIDATA".equals(stato_da_notificare) || 
				"ATTESA EVASIONE".equals(stato_da_notificare) || 
				"CESSATO PRESSO DONOR".equals(stato_da_notificare) || 
				"ATTIVATO SU RETE TIM".equals(stato_da_notificare)  ||
				"CONFIGURATO TERZE PARTI".equals(stato_da_notificare) ||
		"EVASA".equals(stato_da_notificare) ) {
			// Only the calculated cut-over date is used here, for every operator, unlike the
			// per-operator choice in createRecipientDTO.
			aNotificaCCRMWEBCoop.setDataCutOver(mnpGestRichDonorVirtDto.getDataCutOverCalc());
		
		}
		
		
		// The dealer code is read straight from the main DTO here, not from an extension DTO.
		aNotificaCCRMWEBCoop.setCodiceDealer(mnpGestRichDonorVirtDto.getCodiceDealer());
		aNotificaCCRMWEBCoop.setTipoProcesso("V");
		aNotificaCCRMWEBCoop.setFlagTc(mnpGestRichDonorVirtDto.getFlagTc());
		// provo a recuperare i dati tc
		if(codice_evento.equals("13")) {
			// credito solo in caso di tc, con due decimali

			RichiestaDonorVirtualeTcBO richiestaDonorVirtualeTcBO = (RichiestaDonorVirtualeTcBO)richiestaDonorVirtualeBO.getTcRequest();
			// Reached only for event 13; the Tc request must be a RichiestaDonorVirtualeTcBO.
			MnpGestRichDonVirtTc mnpGestRichDonVirtTcDto = richiestaDonorVirtualeTcBO.getDTO();
			aNotificaCCRMWEBCoop.setCredito(formatFloat(mnpGestRichDonVirtTcDto.getCredito(),IMPORTO_CREDITO_FORMAT));
	
		}
		
		return aNotificaCCRMWEBCoop;
	}

	/**
	 * Builds the ESP V record in the donor-style layout: fixed operator, type Donor, seven-slot
	 * note, and cut-over on ACCETTATA or ESPLETATA. Business/consumer is fixed at 0, and credit is
	 * sent on event 04 only when the Tc flag is Y.
	 */
	private MnpCcrmwCoopNotOut createDonorVirtESPDTO(RichiestaDonorVirtualeBO richiestaDonorVirtualeBO, 
									String codice_evento, 
									String stato_da_notificare,
									String causale_rifiuto) throws Exception {
	
		MnpCcrmwCoopNotOut aNotificaCCRMWEBCoop = null;
		String campo = null;
		
		MnpGestRichDonorVirt mnpGestRichDonorVirtDto = richiestaDonorVirtualeBO.getDTO();
		aNotificaCCRMWEBCoop = new MnpCcrmwCoopNotOut();
		aNotificaCCRMWEBCoop.setUniqueId(Func.createUniqueIDNuovaGestione());
		aNotificaCCRMWEBCoop.setIdRichiesta(mnpGestRichDonorVirtDto.getIdRichiesta());
		
		aNotificaCCRMWEBCoop.setCodiceEvento(codice_evento);
		String appNum = mnpGestRichDonorVirtDto.getMsisdn();
		aNotificaCCRMWEBCoop.setNumeroTelefonicoOlo(appNum.substring(2));
		aNotificaCCRMWEBCoop.setOperatore("TIMG");
		aNotificaCCRMWEBCoop.setIdentificativoRichiestaAom(mnpGestRichDonorVirtDto.getIdRichiesta());
		aNotificaCCRMWEBCoop.setTipoRichiesta("Donor");
		campo=mnpGestRichDonorVirtDto.getCodiceFiscalePartitaIva();
		// The tax code is copied even when null, unlike the recipient-side builders.
		aNotificaCCRMWEBCoop.setCodiceFiscalePartitaIva(campo);
		campo=mnpGestRichDonorVirtDto.getCodiceAnalogicoDigitale();
		if (campo.equals("D")) aNotificaCCRMWEBCoop.setTecnologia("GSM");
		else aNotificaCCRMWEBCoop.setTecnologia("TACS");
		campo=mnpGestRichDonorVirtDto.getCodicePrePostPagato();
		if (campo.equals("PRP")) aNotificaCCRMWEBCoop.setTipologiaUtenza("PREPAGATO");
		else aNotificaCCRMWEBCoop.setTipologiaUtenza("ABBONATO");
		aNotificaCCRMWEBCoop.setDataValidazione(mnpGestRichDonorVirtDto.getDataValidazioneMax());
		aNotificaCCRMWEBCoop.setIccdSerialNumber(mnpGestRichDonorVirtDto.getIccidRicalcolato());
		aNotificaCCRMWEBCoop.setStato(stato_da_notificare);
		int stato= mnpGestRichDonorVirtDto.getStato().intValue();
		CausaleCod prevalidazione =mnpGestRichDonorVirtDto.getPrevalidazione();
		// Precedence is the reverse of createRecipientVirtDTO: a non-empty prevalidation on event
		// 01 wins, and the state 7 refusal is used only otherwise.
		if (prevalidazione!=null && prevalidazione.getCausaliCodList().size()>0 && "01".equals(codice_evento)){
			aNotificaCCRMWEBCoop.setCausale(prevalidazione);
		} else if (stato==7) {
			aNotificaCCRMWEBCoop.setCausale(mnpGestRichDonorVirtDto.getCodiceRifiutoValidazione());
		}
		aNotificaCCRMWEBCoop.setDataModificaStato(new Date());
		
		// Same seven-slot layout as the W note, with two empty middle slots and the raw prepaid
		// code.
		aNotificaCCRMWEBCoop.setNote(				
				Func.noNull(mnpGestRichDonorVirtDto.getNomeCliente())+"+"+
				Func.noNull(mnpGestRichDonorVirtDto.getCognomeCliente())+"+"+
				Func.noNull(mnpGestRichDonorVirtDto.getCodiceAnalogicoDigitale())+"+"+
				"+"+
				"+"+
				Func.noNull(mnpGestRichDonorVirtDto.getCodicePrePostPagato())+"+"+
				Func.noNull(mnpGestRichDonorVirtDto.getCodiceFiscalePartitaIva())

		);
				
	
		if(mnpGestRichDonorVirtDto.getRichiestaadhoc().intValue() == 1) {
			aNotificaCCRMWEBCoop.setProgettoadhoc(new Long(9));
			aNotificaCCRMWEBCoop.setCodiceGruppo(mnpGestRichDonorVirtDto.getCodiceGruppo());
		} else {
			aNotificaCCRMWEBCoop.setProgettoadhoc(new Long(0));
		}
		
		if ("ACCETTATA".equals(stato_da_notificare) || "ESPLETATA".equals(stato_da_notificare)) 	{
			Date appDate = mnpGestRichDonorVirtDto.getDataCutOverCalc(); 	
			aNotificaCCRMWEBCoop.setDataCutOver(appDate);
		}		
		
		aNotificaCCRMWEBCoop.setTipoProcesso("V");
		// Business/consumer is a constant 0 here, not read from the DTO.
		aNotificaCCRMWEBCoop.setBusinessConsumer(0);
		aNotificaCCRMWEBCoop.setFlagTc(mnpGestRichDonorVirtDto.getFlagTc());
		// provo a recuperare i dati tc
		if (codice_evento.equals("04") || codice_evento.equals("04"))  {
			// credito solo in caso di tc, con due decimali
			RichiestaDonorVirtualeTcBO richiestaDonorVirtualeTcBO = (RichiestaDonorVirtualeTcBO)richiestaDonorVirtualeBO.getTcRequest();
			MnpGestRichDonVirtTc mnpGestRichDonVirtTcDto = richiestaDonorVirtualeTcBO.getDTO();
			// The Tc DTO is still fetched on event 04, but credit is set only when the record's Tc
			// flag equals Y, ignoring case; any other flag leaves credit unset.
			if("Y".equalsIgnoreCase(aNotificaCCRMWEBCoop.getFlagTc())){
				aNotificaCCRMWEBCoop.setCredito(formatFloat(mnpGestRichDonVirtTcDto.getCredito(),IMPORTO_CREDITO_FORMAT));
			}
		}
		
		return aNotificaCCRMWEBCoop;
	}
	
	/**
	 * Builds the ESP W record in the recipient-style layout. The dual number is read from
	 * getUtenzaDual, with the donating operator code, the six-state cut-over list, the dealer code
	 * and credit on event 13.
	 */
	private MnpCcrmwCoopNotOut createRecipientVirtESPDTO(RichiestaRecipientVirtualeBO richiestaRecipientVirtualeBO, 
			String codice_evento, 
			String stato_da_notificare,
			String causale_rifiuto) throws Exception {
		
		MnpCcrmwCoopNotOut aNotificaCCRMWEBCoop = null;
		String campo = null;
		
		MnpGestRichRecVirt mnpGestRichRecVirtDto = richiestaRecipientVirtualeBO.getDTO();
		
		aNotificaCCRMWEBCoop = new MnpCcrmwCoopNotOut();
		aNotificaCCRMWEBCoop.setUniqueId(Func.createUniqueIDNuovaGestione());
		aNotificaCCRMWEBCoop.setIdRichiesta(mnpGestRichRecVirtDto.getIdRichiesta());
		
		aNotificaCCRMWEBCoop.setCodiceEvento(codice_evento);
		String appNum = mnpGestRichRecVirtDto.getMsisdn();
		// Here the dual number comes from getUtenzaDual, not from an msisdn_tim field.
		String dualNum = mnpGestRichRecVirtDto.getUtenzaDual();
		if (dualNum==null){   // numero singolo
			aNotificaCCRMWEBCoop.setNumeroTelefonicoOlo(appNum.substring(2));

		} else {
			aNotificaCCRMWEBCoop.setNumeroTelefonicoOlo(dualNum.substring(2));
		}	
		
		
		
		// Duale is filled only for a dual request on event 20; otherwise it is left as the new
		// record holds it, since no reset precedes this check.
		if(dualNum!=null && aNotificaCCRMWEBCoop.getCodiceEvento().equalsIgnoreCase("20")){
			aNotificaCCRMWEBCoop.setNumeroDuale(appNum.substring(2));
		}
		aNotificaCCRMWEBCoop.setOperatore(mnpGestRichRecVirtDto.getCodiceOperatoreDonating());
		aNotificaCCRMWEBCoop.setIdentificativoRichiestaAom(mnpGestRichRecVirtDto.getIdRichiesta());

		// A dual number differing from the MSISDN, ignoring case, gives Dual; otherwise the type
		// is Full.
		if (mnpGestRichRecVirtDto.getUtenzaDual()!=null && !mnpGestRichRecVirtDto.getMsisdn().equalsIgnoreCase(mnpGestRichRecVirtDto.getUtenzaDual()))
		{
			aNotificaCCRMWEBCoop.setTipoRichiesta("Recipient Dual");
		} else {
			aNotificaCCRMWEBCoop.setTipoRichiesta("Recipient Full");
		}

		
		campo=mnpGestRichRecVirtDto.getCodiceFiscalePartitaIva();
		if(campo!=null) aNotificaCCRMWEBCoop.setCodiceFiscalePartitaIva(campo);
				
		campo=mnpGestRichRecVirtDto.getCodiceAnalogicoDigitale();
		if (campo.equals("D")) aNotificaCCRMWEBCoop.setTecnologia("GSM");
		else aNotificaCCRMWEBCoop.setTecnologia("TACS");
		campo=mnpGestRichRecVirtDto.getCodicePrePostPagato();
		if (campo.equals("PRP")) aNotificaCCRMWEBCoop.setTipologiaUtenza("PREPAGATO");
		else aNotificaCCRMWEBCoop.setTipologiaUtenza("ABBONATO");
		aNotificaCCRMWEBCoop.setDataValidazione(mnpGestRichRecVirtDto.getDataValidazioneMax());
		aNotificaCCRMWEBCoop.setIccdSerialNumber(mnpGestRichRecVirtDto.getIccidRicalcolato());
		aNotificaCCRMWEBCoop.setStato(stato_da_notificare);
		// Only internal state 7 sets the refusal causale; getStato must be non-null.
		if (mnpGestRichRecVirtDto.getStato().intValue()==7) {
			aNotificaCCRMWEBCoop.setCausale(mnpGestRichRecVirtDto.getCodiceRifiutoValidazione());
		}
		aNotificaCCRMWEBCoop.setDataModificaStato(new Date());
		// Always yields an empty note, because the separator literal is immediately replaced.
		String _note = "+";
		if (_note.equalsIgnoreCase("+")) _note="";
		aNotificaCCRMWEBCoop.setNote(_note);
		
		
		if ("VALIDATA".equals(stato_da_notificare) || 
				"ATTESA EVASIONE".equals(stato_da_notificare) || 
				"CESSATO PRESSO DONOR".equals(stato_da_notificare) || 
				"ATTIVATO SU RETE TIM".equals(stato_da_notificare)  ||
				"CONFIGURATO TERZE PARTI".equals(stato_da_notificare) ||
				"EVASA".equals(stato_da_notificare) ) {
			// The calculated cut-over date is used for all six listed states, whichever operator
			// donates.
			aNotificaCCRMWEBCoop.setDataCutOver(mnpGestRichRecVirtDto.getDataCutOverCalc());
		
		}
		
		aNotificaCCRMWEBCoop.setCodiceDealer(mnpGestRichRecVirtDto.getCodiceDealer());
		aNotificaCCRMWEBCoop.setTipoProcesso("W");
		aNotificaCCRMWEBCoop.setFlagTc(mnpGestRichRecVirtDto.getFlagTc());
		// recupera i valori di tc se presenti
		if (codice_evento.equals("13") || codice_evento.equals("13"))  {
			// Reached only for event 13; the Tc request must be a RichiestaRecipientVirtualeTcBO
			// and its credit is formatted with two decimals.
			RichiestaRecipientVirtualeTcBO richiestaRecipientVirtualeTcBO = (RichiestaRecipientVirtualeTcBO)richiestaRecipientVirtualeBO.getTcRequest();
			MnpGestRichRecVirtTc mnpGestRichRecVirtTcDto = richiestaRecipientVirtualeTcBO.getDTO();
			aNotificaCCRMWEBCoop.setCredito(formatFloat(mnpGestRichRecVirtTcDto.getCredito(),IMPORTO_CREDITO_FORMAT));
		}

		return aNotificaCCRMWEBCoop;
	}

}
