/*
 * Builds outbound CCRM notification records (MnpCcrmNotificaOut) from number-portability requests
 * of four kinds. The two public entry points dispatch on the request's macro process type: one
 * handles "D" and "W", the other "R" and "V", and any other type raises
 * UnsupportedProcessException. Each private builder fills a fresh record with a new unique id and
 * copies fields from the request DTO. Along the way it maps codes to labels, picks a causale from
 * the request state, adds a cutover date for certain notified states and attaches the TC credit
 * for one event code. The builders share only the class constants, and every call returns a new
 * record stamped with the current time.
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
import mnp.database.hb.dto.MnpGestRichDonTc;
import mnp.database.hb.dto.MnpGestRichDonVirtTc;
import mnp.database.hb.dto.MnpGestRichDonorVirt;
import mnp.database.hb.dto.MnpGestRichRecTc;
import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.database.hb.dto.MnpGestRichRecVirtTc;
import mnp.database.hb.dto.MnpGestioneRichiesta;
import mnp.database.hb.dto.ccrm.AbstractCcrmNotificaOut;
import mnp.database.hb.dto.ccrm.MnpCcrmNotificaOut;
import mnp.database.hb.types.CausaleDesc;
import mnp.exception.UnsupportedProcessException;
import mnp.objects.CausaleAccodamento;
import mnp.objects.dao.RichiestaRecipient;
import mnp.objects.dao.RichiestaRecipientExt;
import mnp.utility.Func;

public class CcrmNotifyOutFormatController extends AbstractCcrmNotifyOutFormatController {
	/**
	 * Pattern handed to the inherited formatFloat whenever a TC credit amount is written into the
	 * record.
	 */
	private static final String IMPORTO_CREDITO_FORMAT = "####0.00";
	/**
	 * Value stored in progettoadhoc when a request carries an ad hoc flag equal to 1.
	 */
	private static final String PRJHOC_Y = "Y";
	/**
	 * Separator passed to Func when prevalidation causes are rendered as code together with
	 * description.
	 */
	private static final String separatoreCodDescRifiuto = ":";

	/**
	 * Sends "D" requests to the donor builder and "W" requests to the recipient-virtual builder.
	 * The casts assume the process type matches the concrete BO class, otherwise a
	 * ClassCastException follows. A null macro type throws NullPointerException at equals.
	 */
	@Override
	public
	AbstractCcrmNotificaOut getDonorRecipientVirtDTO(RequestIF request, String codice_evento, String Stato_da_notificare, String causale_rifiuto) throws Exception {
		MnpCcrmNotificaOut ret = null;
		if (request.getMacroProcessType().equals("D")) {
			ret = createDonorDTO((RichiestaDonorBO) request, codice_evento, Stato_da_notificare, causale_rifiuto);
		} else if (request.getMacroProcessType().equals("W")) {
			ret = createRecipientVirtDTO((RichiestaRecipientVirtualeBO) request, codice_evento, Stato_da_notificare, causale_rifiuto);
		} else {
			// The message carries the runtime class name so the unexpected request kind can be
			// identified.
			throw new UnsupportedProcessException("Processo non supportato:" + request.getClass().getName());
		}
		return ret;
	}

	/**
	 * Mirror of the method above: "R" goes to the recipient builder and "V" to the donor-virtual
	 * builder, with the same cast assumption and failure for other types.
	 */
	@Override
	public
	AbstractCcrmNotificaOut getRecipientDonorVirtDTO(RequestIF request, String codice_evento, String Stato_da_notificare, String causale_rifiuto) throws Exception {
		MnpCcrmNotificaOut ret = null;
		if (request.getMacroProcessType().equals("R")) {
			ret = createRecipientDTO((RichiestaRecipientBO) request, codice_evento, Stato_da_notificare, causale_rifiuto);
		} else if (request.getMacroProcessType().equals("V")) {
			ret = createDonorVirtDTO((RichiestaDonorVirtualeBO) request, codice_evento, Stato_da_notificare, causale_rifiuto);

		} else {
			throw new UnsupportedProcessException("Processo non supportato:" + request.getClass().getName());
		}
		return ret;
	}

	/**
	 * Builds the donor ("D") notification from the request's MnpGestioneRichiesta DTO and, for
	 * event "04", its TC request.
	 */
	private MnpCcrmNotificaOut createDonorDTO(RichiestaDonorBO richiestaDonorBO, String codice_evento, String stato_da_notificare, String causale_rifiuto) throws Exception {
		MnpCcrmNotificaOut aNotificaCCRM = new MnpCcrmNotificaOut();

		// A new id is generated on every call, so two notifications for the same request never
		// share an id.
		aNotificaCCRM.setUniqueId(Func.createUniqueIDNuovaGestione());

		MnpGestioneRichiesta richiestaDonorDto = richiestaDonorBO.getDTO();

		aNotificaCCRM.setIdRichiesta(richiestaDonorDto.getIdRichiesta());

		aNotificaCCRM.setCodiceEvento(codice_evento);

		String _numeroTelefonicoOlo = richiestaDonorDto.getMsisdn();
		// Drops the first two characters of the msisdn; for example a 12-character value yields a
		// 10-character number. A null or shorter msisdn throws here.
		aNotificaCCRM.setNumeroTelefonicoOlo(_numeroTelefonicoOlo.substring(2));
		aNotificaCCRM.setOperatore("TIMG");
		aNotificaCCRM.setIdentificativoRichiestaAom(richiestaDonorDto.getIdRichiesta());
		aNotificaCCRM.setTipoRichiesta("Donor");

		aNotificaCCRM.setCodiceFiscalePartitaIva(richiestaDonorDto.getCodiceFiscalePartitaIva());

		String codice_analogico_digitale = richiestaDonorDto.getCodiceAnalogicoDigitale();
		// Only "D" in any case maps to GSM; null or any other value falls through to TACS.
		if ("D".equalsIgnoreCase(codice_analogico_digitale))
			aNotificaCCRM.setTecnologia("GSM");
		else
			aNotificaCCRM.setTecnologia("TACS");

		String tipologiaUtenza = richiestaDonorDto.getCodicePrePostPagato();
		// Only "PRP" in any case counts as prepaid; null or anything else is reported as ABBONATO.
		if ("PRP".equalsIgnoreCase(tipologiaUtenza))
			aNotificaCCRM.setTipologiaUtenza("PREPAGATO");
		else
			aNotificaCCRM.setTipologiaUtenza("ABBONATO");

		aNotificaCCRM.setDataValidazione(richiestaDonorDto.getDataValidazioneMax());
		aNotificaCCRM.setIccdSerialNumber(richiestaDonorDto.getIccidRicalcolato());
		aNotificaCCRM.setStato(stato_da_notificare);

		CausaleDesc aCausaleDesc = null;

		// The state is unboxed, so a null stato throws NullPointerException before any causale is
		// chosen.
		int stato = richiestaDonorDto.getStato().intValue();
		// State 4 uses the PIC causale kept on the BO and state 8 uses the validation rejection
		// code. Otherwise, for event "01" with a non-empty prevalidation cause list, the causes
		// are rendered with the separator. In any other case setCausale is never called.
		if (stato == 4) {
			String causalePIC = richiestaDonorBO.getCausaleNotificaPIC();
			aCausaleDesc = new CausaleDesc();
			aCausaleDesc.addDescrizione(causalePIC);
			aNotificaCCRM.setCausale(aCausaleDesc);
		} else if (stato == 8) {
			aCausaleDesc = Func.getCausaleDescFromCausaleCod(richiestaDonorDto.getCodiceRifiutoValidazione());
			aNotificaCCRM.setCausale(aCausaleDesc);
		} else if (richiestaDonorDto.getPrevalidazione() != null && "01".equals(codice_evento) && richiestaDonorDto.getPrevalidazione().getCausaliCodList().size() > 0) {
			aCausaleDesc = Func.getCodiceAndCausaleDescFromCausaleCod(richiestaDonorDto.getPrevalidazione(), separatoreCodDescRifiuto);
			aNotificaCCRM.setCausale(aCausaleDesc);
		}

		aNotificaCCRM.setDataModificaStato(new Date());

		// Seven values are joined with "+", each passed through Func.noNull. The last two are read
		// back from the record, so tipologiaUtenza and codiceFiscalePartitaIva must be set before
		// this line; the note gets the mapped label (PREPAGATO/ABBONATO), not the raw code.
		String note = Func.noNull(richiestaDonorDto.getNomeCliente()) + "+" + Func.noNull(richiestaDonorDto.getCognomeCliente()) + "+" + Func.noNull(richiestaDonorDto.getCodiceAnalogicoDigitale()) + "+" + Func.noNull(richiestaDonorDto.getAddizionale1()) + "+" + Func.noNull(richiestaDonorDto.getAddizionale2()) + "+" + Func.noNull(aNotificaCCRM.getTipologiaUtenza()) + "+" + Func.noNull(aNotificaCCRM.getCodiceFiscalePartitaIva());
		aNotificaCCRM.setNote(note);

		// Both flags are stored as strings and parsed, so a null or non-numeric value throws
		// NumberFormatException. With "0" and "1" the request is still marked ad hoc and given its
		// group code.
		int rAdHoc = Integer.parseInt(richiestaDonorDto.getRichiestaadhoc());
		int rAdHocAom = Integer.parseInt(richiestaDonorDto.getRichiestaadhocaom());
		if (rAdHoc == 1 || rAdHocAom == 1) {
			aNotificaCCRM.setProgettoadhoc(PRJHOC_Y);
			aNotificaCCRM.setCodiceGruppo(richiestaDonorDto.getCodiceGruppo());
		}

		// The calculated cutover date is sent only for the ACCETTATA and ESPLETATA states.
		if ("ACCETTATA".equals(stato_da_notificare) || "ESPLETATA".equals(stato_da_notificare)) {
			Date dco = richiestaDonorDto.getDataCutOverCalc();
			aNotificaCCRM.setDataCutOver(dco);
		}

		aNotificaCCRM.setTipoProcesso("D");

		// Unboxed with intValue, so a null businessConsumer throws.
		aNotificaCCRM.setBusinessConsumer(richiestaDonorDto.getBusinessConsumer().intValue());
		
		aNotificaCCRM.setFlagTc(richiestaDonorDto.getFlagTc());

		// For event "04" the credit comes from the linked TC request, which must be a
		// RichiestaDonorTcBO for the cast to succeed.
		if (codice_evento.equals("04")||codice_evento.equals("04")) {
			RichiestaDonorTcBO richiestaDonorTcBO = (RichiestaDonorTcBO) richiestaDonorBO.getTcRequest();
			MnpGestRichDonTc mnpGestRichDonTcDto = richiestaDonorTcBO.getDTO();
			aNotificaCCRM.setCredito(formatFloat(mnpGestRichDonTcDto.getCredito(), IMPORTO_CREDITO_FORMAT));
		}

		aNotificaCCRM.setFlagFurto(richiestaDonorDto.getFlagFurto());
		return aNotificaCCRM;
	}

	/**
	 * Builds the recipient ("R") notification from the RichiestaRecipient DTO plus its extension
	 * DTO, which supplies the tariff profile and dealer code.
	 */
	private MnpCcrmNotificaOut createRecipientDTO(RichiestaRecipientBO richiestaRecipientBO, String codice_evento, String stato_da_notificare, String causale_rifiuto) throws Exception {
		MnpCcrmNotificaOut aNotificaCCRM = new MnpCcrmNotificaOut();

		aNotificaCCRM.setUniqueId(Func.createUniqueIDNuovaGestione());

		RichiestaRecipient richiestaRecipientDto = richiestaRecipientBO.getDTO();

		aNotificaCCRM.setIdRichiesta(richiestaRecipientDto.getId_richiesta());
		aNotificaCCRM.setCodiceEvento(codice_evento);

		String _numeroTelefonicoOlo = richiestaRecipientDto.getMsisdn();
		String _numeroDuale = richiestaRecipientDto.getMsisdn_tim();

		// When msisdn_tim is present it replaces msisdn as the number sent, again without its
		// first two characters.
		if (_numeroDuale == null)
			aNotificaCCRM.setNumeroTelefonicoOlo(_numeroTelefonicoOlo.substring(2));
		else
			aNotificaCCRM.setNumeroTelefonicoOlo(_numeroDuale.substring(2));

		// Unlike the donor record's fixed "TIMG", the operator here is the effective donating
		// operator code read from the request.
		aNotificaCCRM.setOperatore(richiestaRecipientDto.getCodiceOperatoreDonEff());

		aNotificaCCRM.setIdentificativoRichiestaAom(richiestaRecipientDto.getId_richiesta());

		RichiestaRecipientExt richiestaRecipientExtDto = richiestaRecipientBO.getExtDTO();
		// Tariff profile "U" described as "RICARICABILE BUSINESS" (case-insensitive) forces
		// Recipient Full and clears the dual number, whatever msisdn_tim holds.
		if ("U".equalsIgnoreCase(richiestaRecipientExtDto.getCod_ProfiloTariffario()) && "RICARICABILE BUSINESS".equalsIgnoreCase(richiestaRecipientExtDto.getDesc_ProfiloTariffario())) {
			aNotificaCCRM.setTipoRichiesta("Recipient Full");
			aNotificaCCRM.setNumeroDuale(null);
		} else {
			//settare numero duale solo se profilo tariffario da info aggiuntive diverso da valore implicito   Recipient Full
			if (_numeroDuale != null && "20".equalsIgnoreCase(aNotificaCCRM.getCodiceEvento()))
				aNotificaCCRM.setNumeroDuale(_numeroTelefonicoOlo.substring(2));
			// Dual requires msisdn_tim present and different from msisdn ignoring case. For
			// example msisdn A and msisdn_tim B give Recipient Dual, send B as the number, and on
			// event "20" also send A as numeroDuale; equal values give Full.
			if (_numeroDuale != null && !_numeroTelefonicoOlo.equalsIgnoreCase(_numeroDuale)) {
				aNotificaCCRM.setTipoRichiesta("Recipient Dual");
			} else {
				aNotificaCCRM.setTipoRichiesta("Recipient Full");
			}
		}

		aNotificaCCRM.setCodiceFiscalePartitaIva(richiestaRecipientDto.getCodice_fiscale_partita_iva());

		String codice_analogico_digitale = richiestaRecipientDto.getCodice_analogico_digitale();
		if ("D".equalsIgnoreCase(codice_analogico_digitale))
			aNotificaCCRM.setTecnologia("GSM");
		else
			aNotificaCCRM.setTecnologia("TACS");

		String tipologiaUtenza = richiestaRecipientDto.getCodice_pre_post_pagato();
		if ("PRP".equalsIgnoreCase(tipologiaUtenza))
			aNotificaCCRM.setTipologiaUtenza("PREPAGATO");
		else
			aNotificaCCRM.setTipologiaUtenza("ABBONATO");

		aNotificaCCRM.setDataValidazione(richiestaRecipientDto.getData_validazione_maxAsDate());
		aNotificaCCRM.setIccdSerialNumber(richiestaRecipientDto.getIccid_serial_number());
		aNotificaCCRM.setStato(stato_da_notificare);

		// Allocated up front but attached only in the state 5 branch; the state 7/9 branch
		// replaces it.
		CausaleDesc aCausaleDesc = new CausaleDesc();

		int stato = richiestaRecipientDto.getStato();

		// In state 5 a null causale_accodamento throws at the first equalsIgnoreCase.
		String causale = richiestaRecipientDto.getCausale_accodamento();
		if (stato == 5) {
			// Queue reasons 7, 8 and 3 of CausaleAccodamento are replaced by fixed discard texts,
			// compared case-insensitively; any other reason text is sent unchanged.
			if (causale.equalsIgnoreCase(CausaleAccodamento.getDescrizioneCausale(7)))
				causale = "Scartata per Waiting List";
			else if (causale.equalsIgnoreCase(CausaleAccodamento.getDescrizioneCausale(8)))
				causale = "Scartata per Overflow";
			else if (causale.equalsIgnoreCase(CausaleAccodamento.getDescrizioneCausale(3)))
				causale = "Scartata per manutenzione programmata";
			aCausaleDesc.addDescrizione(causale);
			aNotificaCCRM.setCausale(aCausaleDesc);
		} else if (stato == 7 || stato == 9) {
			aCausaleDesc = Func.getCausaleDescFromCausaleCod(richiestaRecipientDto.getCodice_rifiuto_validazione());
			aNotificaCCRM.setCausale(aCausaleDesc);
		}

		aNotificaCCRM.setDataModificaStato(new Date());

		// Joins the two additional fields with "+"; a result of just "+" is sent as an empty note
		// instead. For example, additional fields "X" and null give a note starting with "X+".
		String _note = Func.noNull(richiestaRecipientDto.getAddizionale_1()) + "+" + Func.noNull(richiestaRecipientDto.getAddizionale_2());

		if (_note.equalsIgnoreCase("+"))
			_note = "";

		aNotificaCCRM.setNote(_note);

		// The cutover date is sent only for these six notified states; other states leave it
		// unset.
		if ("VALIDATA".equals(stato_da_notificare) || "ATTESA EVASIONE".equals(stato_da_notificare) || "CESSATO PRESSO DONOR".equals(stato_da_notificare) || "ATTIVATO SU RETE TIM".equals(stato_da_notificare) || "CONFIGURATO TERZE PARTI".equals(stato_da_notificare) || "EVASA".equals(stato_da_notificare)) {

			// Recipient operator "TIMT" (any case) uses the calculated cutover date; any other
			// operator, including null, uses the AOM date.
			if ("TIMT".equalsIgnoreCase(richiestaRecipientDto.getCodice_operatore_recipient())) {
				Date dco = richiestaRecipientDto.getData_cut_over_calcAsDate();
				aNotificaCCRM.setDataCutOver(dco);
			} else {
				Date dco = richiestaRecipientDto.getData_cut_over_aomAsDate();
				aNotificaCCRM.setDataCutOver(dco);
			}
		}

		aNotificaCCRM.setCodiceDealer(richiestaRecipientExtDto.getCodice_dealer());

		aNotificaCCRM.setTipoProcesso("R");

		aNotificaCCRM.setFlagTc(richiestaRecipientDto.getFlagTC());

		// For event "13" the credit is taken from the linked TC request, which must be a
		// RichiestaRecipientTcBO.
		if (codice_evento.equals("13") || codice_evento.equals("13")) {
			RichiestaRecipientTcBO richiestaRecipientTcBO = (RichiestaRecipientTcBO) richiestaRecipientBO.getTcRequest();
			MnpGestRichRecTc mnpGestRichRecTcDto = richiestaRecipientTcBO.getDTO();
			aNotificaCCRM.setCredito(formatFloat(mnpGestRichRecTcDto.getCredito(), IMPORTO_CREDITO_FORMAT));
		}

		aNotificaCCRM.setFlagFurto(richiestaRecipientDto.getFlagFurto());

		return aNotificaCCRM;
	}

	/**
	 * Builds the recipient-virtual ("W") notification. It reports tipoRichiesta as "Donor" and,
	 * for event "04", reads the credit from the recipient-virtual TC request.
	 */
	private MnpCcrmNotificaOut createRecipientVirtDTO(RichiestaRecipientVirtualeBO richiestaRecipientVirtualeBO, String codice_evento, String stato_da_notificare, String causale_rifiuto) throws Exception {
		String valoreCodice = null;
		MnpCcrmNotificaOut aNotificaCCRM = new MnpCcrmNotificaOut();

		aNotificaCCRM.setUniqueId(Func.createUniqueIDNuovaGestione());

		MnpGestRichRecVirt mnpGestRichRecVirtDto = richiestaRecipientVirtualeBO.getDTO();

		aNotificaCCRM.setIdRichiesta(mnpGestRichRecVirtDto.getIdRichiesta());

		aNotificaCCRM.setCodiceEvento(codice_evento);
		String appNum = null;
		appNum = mnpGestRichRecVirtDto.getMsisdn();

		aNotificaCCRM.setNumeroTelefonicoOlo(appNum.substring(2));
		aNotificaCCRM.setOperatore(mnpGestRichRecVirtDto.getCodiceOperatoreDonating());
		aNotificaCCRM.setIdentificativoRichiestaAom(mnpGestRichRecVirtDto.getIdRichiesta());
		aNotificaCCRM.setTipoRichiesta("Donor");
		aNotificaCCRM.setCodiceFiscalePartitaIva(mnpGestRichRecVirtDto.getCodiceFiscalePartitaIva());

		// Case-sensitive here: "d" maps to TACS, and null also gives TACS.
		if ("D".equals(mnpGestRichRecVirtDto.getCodiceAnalogicoDigitale()))
			aNotificaCCRM.setTecnologia("GSM");
		else
			aNotificaCCRM.setTecnologia("TACS");

		valoreCodice = mnpGestRichRecVirtDto.getCodicePrePostPagato();
		// A case-sensitive equals on the value itself, so a null pre/post code throws
		// NullPointerException at this point.
		if (valoreCodice.equals("PRP"))
			aNotificaCCRM.setTipologiaUtenza("PREPAGATO");
		else
			aNotificaCCRM.setTipologiaUtenza("ABBONATO");

		aNotificaCCRM.setDataValidazione(mnpGestRichRecVirtDto.getDataValidazioneMax());
		aNotificaCCRM.setIccdSerialNumber(mnpGestRichRecVirtDto.getIccidRicalcolato());
		aNotificaCCRM.setStato(stato_da_notificare);

		CausaleDesc aCausaleDesc = null;

		int stato = mnpGestRichRecVirtDto.getStato().intValue();
		// State 7 reports the rejection code. Otherwise event "01" renders the prevalidation
		// causes with the separator, with no further condition on the prevalidation object.
		if (stato == 7) {
			aCausaleDesc = Func.getCausaleDescFromCausaleCod(mnpGestRichRecVirtDto.getCodiceRifiutoValidazione());
			aNotificaCCRM.setCausale(aCausaleDesc);
		} else if ("01".equals(codice_evento)) {
			aCausaleDesc = Func.getCodiceAndCausaleDescFromCausaleCod(mnpGestRichRecVirtDto.getPrevalidazione(), separatoreCodDescRifiuto);
			aNotificaCCRM.setCausale(aCausaleDesc);
		}

		aNotificaCCRM.setDataModificaStato(new Date());

		// Seven "+"-separated slots like the donor note, but the two additional-field slots are
		// always empty and the raw pre/post code is used instead of the mapped label.
		aNotificaCCRM.setNote(Func.noNull(mnpGestRichRecVirtDto.getNomeCliente()) + "+" +
							  Func.noNull(mnpGestRichRecVirtDto.getCognomeCliente()) + "+" +
							  Func.noNull(mnpGestRichRecVirtDto.getCodiceAnalogicoDigitale()) + "+" + "+" + "+" +
							  Func.noNull(mnpGestRichRecVirtDto.getCodicePrePostPagato()) + "+" +
							  Func.noNull(mnpGestRichRecVirtDto.getCodiceFiscalePartitaIva()));
		// Only the single numeric ad hoc flag is checked here; a null wrapper throws at intValue.
		if (mnpGestRichRecVirtDto.getRichiestaadhoc().intValue() == 1) {
			aNotificaCCRM.setProgettoadhoc(PRJHOC_Y);
			aNotificaCCRM.setCodiceGruppo(mnpGestRichRecVirtDto.getCodiceGruppo());
		}

		if ("ACCETTATA".equals(stato_da_notificare) || "ESPLETATA".equals(stato_da_notificare)) {
			Date appDate = mnpGestRichRecVirtDto.getDataCutOverCalc();
			aNotificaCCRM.setDataCutOver(appDate);
		}
		aNotificaCCRM.setTipoProcesso("W");

		// Unboxed with intValue, so a null businessConsumer throws.
		aNotificaCCRM.setBusinessConsumer(mnpGestRichRecVirtDto.getBusinessConsumer().intValue());
		
		aNotificaCCRM.setFlagTc(mnpGestRichRecVirtDto.getFlagTc());
		// For event "04" the credit comes from the linked TC request, which must be a
		// RichiestaRecipientVirtualeTcBO.
		if (codice_evento.equals("04") || codice_evento.equals("04")) {
			RichiestaRecipientVirtualeTcBO richiestaRecVirtTcBO = (RichiestaRecipientVirtualeTcBO) richiestaRecipientVirtualeBO.getTcRequest();
			MnpGestRichRecVirtTc mnpGestRichRecVirtTcDto = richiestaRecVirtTcBO.getDTO();
			aNotificaCCRM.setCredito(formatFloat(mnpGestRichRecVirtTcDto.getCredito(), IMPORTO_CREDITO_FORMAT));
		}

		aNotificaCCRM.setFlagFurto(mnpGestRichRecVirtDto.getFlagFurto());
		return aNotificaCCRM;

	}

	/**
	 * Builds the donor-virtual ("V") notification. It applies the same Full/Dual rules as the
	 * recipient builder, but takes tariff profile, dealer code and dual number from the single
	 * MnpGestRichDonorVirt DTO.
	 */
	private MnpCcrmNotificaOut createDonorVirtDTO(RichiestaDonorVirtualeBO richiestaDonorVirtualeBO, String codice_evento, String stato_da_notificare, String causale_rifiuto) throws Exception {
		String valoreCodice = null;
		MnpCcrmNotificaOut aNotificaCCRM = new MnpCcrmNotificaOut();

		aNotificaCCRM.setUniqueId(Func.createUniqueIDNuovaGestione());

		MnpGestRichDonorVirt mnpGestRichDonorVirtDto = richiestaDonorVirtualeBO.getDTO();

		aNotificaCCRM.setIdRichiesta(mnpGestRichDonorVirtDto.getIdRichiesta());

		aNotificaCCRM.setCodiceEvento(codice_evento);

		String appNum = null;

		// (AOM) Numero Telefonico Olo inserisce o msisdn o msisdn_tim
		appNum = mnpGestRichDonorVirtDto.getMsisdn();
		// Sets the number from msisdn first. The business-profile branch keeps this value, while
		// the other branch overwrites it with msisdnTim when present.
		aNotificaCCRM.setNumeroTelefonicoOlo(appNum.substring(2));

		if ("U".equalsIgnoreCase(mnpGestRichDonorVirtDto.getCodProfiloTariffario()) && "RICARICABILE BUSINESS".equalsIgnoreCase(mnpGestRichDonorVirtDto.getDescProfiloTariffario())) {
			aNotificaCCRM.setTipoRichiesta("Recipient Full");
			aNotificaCCRM.setNumeroDuale(null);
		} else {
			String dualNum = mnpGestRichDonorVirtDto.getMsisdnTim();
			if (dualNum == null)
				aNotificaCCRM.setNumeroTelefonicoOlo(appNum.substring(2));
			else
				aNotificaCCRM.setNumeroTelefonicoOlo(dualNum.substring(2));

			// (AOM) settare numero duale solo se profilo tariffario da selezionato diverso da valore implicito   Recipient Full
			if (dualNum != null && aNotificaCCRM.getCodiceEvento().equalsIgnoreCase("20")) {
				// On event "20" with a dual number present, the original msisdn without its first
				// two characters is sent as numeroDuale.
				aNotificaCCRM.setNumeroDuale(appNum.substring(2));
			}
			// Same Dual rule as for recipients, re-read from the DTO: msisdnTim present and
			// different from msisdn ignoring case.
			if (mnpGestRichDonorVirtDto.getMsisdnTim() != null && !(mnpGestRichDonorVirtDto.getMsisdn().equalsIgnoreCase(mnpGestRichDonorVirtDto.getMsisdnTim()))) {
				aNotificaCCRM.setTipoRichiesta("Recipient Dual");
			} else {
				aNotificaCCRM.setTipoRichiesta("Recipient Full");
			}
		}

		aNotificaCCRM.setOperatore(mnpGestRichDonorVirtDto.getCodiceOperatoreDonating());
		aNotificaCCRM.setIdentificativoRichiestaAom(mnpGestRichDonorVirtDto.getIdRichiesta());
		aNotificaCCRM.setCodiceFiscalePartitaIva(mnpGestRichDonorVirtDto.getCodiceFiscalePartitaIva());

		valoreCodice = mnpGestRichDonorVirtDto.getCodiceAnalogicoDigitale();
		// Case-sensitive and not null-tolerant: a null analog/digital code throws here, and "d"
		// maps to TACS.
		if (valoreCodice.equals("D"))
			aNotificaCCRM.setTecnologia("GSM");
		else
			aNotificaCCRM.setTecnologia("TACS");

		valoreCodice = mnpGestRichDonorVirtDto.getCodicePrePostPagato();
		if (valoreCodice.equals("PRP"))
			aNotificaCCRM.setTipologiaUtenza("PREPAGATO");
		else
			aNotificaCCRM.setTipologiaUtenza("ABBONATO");

		aNotificaCCRM.setDataValidazione(mnpGestRichDonorVirtDto.getDataValidazioneMax());
		aNotificaCCRM.setIccdSerialNumber(mnpGestRichDonorVirtDto.getIccidRicalcolato());
		aNotificaCCRM.setStato(stato_da_notificare);

		CausaleDesc aCausaleDesc = null;

		// Only state 7 yields a causale here; neither queue reasons nor prevalidation causes are
		// reported for this process.
		if (mnpGestRichDonorVirtDto.getStato().intValue() == 7) {
			aCausaleDesc = Func.getCausaleDescFromCausaleCod(mnpGestRichDonorVirtDto.getCodiceRifiutoValidazione());
			aNotificaCCRM.setCausale(aCausaleDesc);
		}

		aNotificaCCRM.setDataModificaStato(new Date());

		String _note = "+";
		if (_note.equalsIgnoreCase("+"))
			_note = "";
		aNotificaCCRM.setNote(_note);

		// Same six states as the recipient builder, but the calculated cutover date is always
		// used, with no operator check.
		if ("VALIDATA".equals(stato_da_notificare) || "ATTESA EVASIONE".equals(stato_da_notificare) || "CESSATO PRESSO DONOR".equals(stato_da_notificare) || "ATTIVATO SU RETE TIM".equals(stato_da_notificare) || "CONFIGURATO TERZE PARTI".equals(stato_da_notificare) || "EVASA".equals(stato_da_notificare)) {
			aNotificaCCRM.setDataCutOver(mnpGestRichDonorVirtDto.getDataCutOverCalc());
		}

		aNotificaCCRM.setCodiceDealer(mnpGestRichDonorVirtDto.getCodiceDealer());
		aNotificaCCRM.setTipoProcesso("V");
		aNotificaCCRM.setFlagTc(mnpGestRichDonorVirtDto.getFlagTc());
		// For event "13" the credit comes from the linked TC request, which must be a
		// RichiestaDonorVirtualeTcBO.
		if (codice_evento.equals("13") || codice_evento.equals("13")) {
			RichiestaDonorVirtualeTcBO richiestaDonorVirtualeTcBO = (RichiestaDonorVirtualeTcBO)richiestaDonorVirtualeBO.getTcRequest();        	
			MnpGestRichDonVirtTc mnpGestRichDonVirtTcDto = richiestaDonorVirtualeTcBO.getDTO();
			aNotificaCCRM.setCredito(formatFloat(mnpGestRichDonVirtTcDto.getCredito(), IMPORTO_CREDITO_FORMAT));
		}

		// Reads the theft flag through a fresh getDTO call on the BO rather than through the local
		// DTO variable.
		aNotificaCCRM.setFlagFurto(richiestaDonorVirtualeBO.getDTO().getFlagFurto());

		return aNotificaCCRM;
	}
}
