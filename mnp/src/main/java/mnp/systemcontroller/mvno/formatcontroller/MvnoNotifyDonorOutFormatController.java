/*
 * Builds the outgoing donor notification record MnpMvnoNotificaDonOut from one of three request
 * business objects (a donor request, a virtual donor request or a virtual recipient request) and
 * renders it as XML. Each formatDto overload first maps the numeric event to a two-character event
 * type, then copies the common request fields and adds fields that depend on the event type and on
 * Resources configuration flags. It then sets the outcome code from the ESITO entry of the param
 * Hashtable. getTracciato turns a finished record into the payload string. No instance state is
 * kept, so calls share nothing between them.
 */
package mnp.systemcontroller.mvno.formatcontroller;

import java.util.Date;
import java.util.Hashtable;

import mnp.bo.donor.RichiestaDonorBO;
import mnp.bo.donor.RichiestaDonorTcBO;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeBO;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeTcBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeTcBO;
import mnp.database.hb.dto.MnpGestRichDonorVirt;
import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.database.hb.dto.MnpGestioneRichiesta;
import mnp.database.hb.dto.MnpMvnoNotificaDonOut;
import mnp.systemcontroller.formatcontroller.FormatController;
import mnp.utility.DateUtils;
import mnp.utility.Func;
import mnp.utility.Resources;
import mnp.xml.dao.mvno.MvnoNotifyDonorOutXAO;

public class MvnoNotifyDonorOutFormatController extends FormatController {
	/**
	 * Outcome codes written by setCodiceEsito: ESITO "0" becomes "00" and ESITO "1" becomes "01".
	 */
	public static final String CODICE_ESITO_OK = "00";
	public static final String CODICE_ESITO_KO = "01";
		
	
	/**
	 * Event type codes returned by getTipoEventoNotificaFromEvent. The formatDto methods compare
	 * tipoEvento to these with ==, which matches because the mapping returns these same constant
	 * instances.
	 */
	private static final String TIPO_EVENTO_DONOR_ACQUISIZIONE = "01";
	private static final String TIPO_EVENTO_DONOR_PRESAINCARICO = "02";
	private static final String TIPO_EVENTO_DONOR_CESSAZIONE = "03";
	private static final String TIPO_EVENTO_DONOR_ANNULLAMENTO = "04";
	private static final String TIPO_EVENTO_DONOR_CREDITO_TRASFERITO = "10";

	/** Pattern per data e ora delle notifiche */
	private static final String DATA_TC_PATTERN = "yyyyMMdd";
	/**
	 * Both patterns split the recipient notification date of event 20 into a date string (year,
	 * month, day, no separators) and a 24-hour "hours:minutes" string; DATA_TC_PATTERN also
	 * formats cut-over dates.
	 */
	private static final String ORA_TC_PATTERN = "HH:mm";

	/**
	 * Values written to progettoAdHoc, chosen from the business object's isPrjHoc().
	 */
	private static final String FLAG_PRJHOC_Y = "Y";
	private static final String FLAG_PRJHOC_N = "N";

	/**
	 * Fills the record from the donor request DTO. Here the AOM request id is the recipient
	 * request code, and the event 3 block copies the routing number from the request rather than
	 * using a literal.
	 */
	public MnpMvnoNotificaDonOut formatDto(int event, RichiestaDonorBO donorBO, Object param) throws Exception {

		MnpGestioneRichiesta request = donorBO.getDTO();
		MnpMvnoNotificaDonOut mvnoNotificaDonOut = new MnpMvnoNotificaDonOut();

		// Resolved before anything is set, so an unsupported event throws
		// UnsupportedOperationException and no partial record is returned.
		String tipoEvento = getTipoEventoNotificaFromEvent(event);
		String tipoUtenza = request.getCodicePrePostPagato();
		// param must be a Hashtable, or the cast throws ClassCastException; a missing
		// CAUSALE_ESITO key yields null.
		String causaleEsito = getCausaleEsito(param);
		
		mvnoNotificaDonOut.setEventoDbc(new Long(event));
		mvnoNotificaDonOut.setTipoEvento(tipoEvento);
		// Keeps the MSISDN from index CCC_LENGTH onward; a null MSISDN or one shorter than
		// CCC_LENGTH throws.
		mvnoNotificaDonOut.setNumeroTelefonoAom(request.getMsisdn().substring(CCC_LENGTH, request.getMsisdn().length()));
		mvnoNotificaDonOut.setIdRichiestaAom(request.getCodiceRichiestaRecipient());
		mvnoNotificaDonOut.setIccid(request.getIccidRicalcolato());
		mvnoNotificaDonOut.setCodiceOperatoreDonating(request.getCodiceOperatoreDonEff());
		mvnoNotificaDonOut.setCodiceOperatoreRecipient(request.getCodiceOperatoreRecEff());
		mvnoNotificaDonOut.setCausaleEsito(causaleEsito);
		mvnoNotificaDonOut.setDataModificaStatoDbc(new Date());
		mvnoNotificaDonOut.setIdRichiestaDbc(request.getIdRichiesta());
		mvnoNotificaDonOut.setBusinessId(request.getBusinessId());
		
		//campi evento 20 (credito trasferito)
		if(event == 20) {
			// Only event 20 gets here, and the TC request must be a RichiestaDonorTcBO or the cast
			// throws ClassCastException.
			Date dataNotificaRec = ((RichiestaDonorTcBO)donorBO.getTcRequest()).getDTO().getDataNotificaRecipient();
			mvnoNotificaDonOut.setDataNotificaCredito(DateUtils.toString(dataNotificaRec, DATA_TC_PATTERN));
			mvnoNotificaDonOut.setOraNotificaCredito(DateUtils.toString(dataNotificaRec, ORA_TC_PATTERN));
		}
		
		// Tax code is sent only for event types "01" and "02". With the donating flag on it is
		// sent for every customer type; otherwise only when the customer type is "POP".
		if (Resources.isNuoveValidazioniDonatingC092022()) {	
			if (tipoEvento.equals(TIPO_EVENTO_DONOR_PRESAINCARICO) || tipoEvento.equals(TIPO_EVENTO_DONOR_ACQUISIZIONE) ) {
				mvnoNotificaDonOut.setCodiceFiscalePartitaIva(request.getCodiceFiscalePartitaIva());
			}	
		} else {
			if (("POP").equals(tipoUtenza)) {
				if (tipoEvento.equals(TIPO_EVENTO_DONOR_PRESAINCARICO) || tipoEvento.equals(TIPO_EVENTO_DONOR_ACQUISIZIONE) ) {
					mvnoNotificaDonOut.setCodiceFiscalePartitaIva(request.getCodiceFiscalePartitaIva());
				}	
			}	
		}
		
		if (tipoEvento == TIPO_EVENTO_DONOR_PRESAINCARICO) {
			// Only event 4 maps to "02". The max validation date is formatted with toStringBis
			// here, while the virtual overloads use "yyyy-MM-dd", and in each overload the shifted
			// result is parsed back with "yyyy-MM-dd".
			mvnoNotificaDonOut.setTipoUtenza(tipoUtenza);
			//setto la data di validazione (data max di validazione meno un giorno lavorativo)
			mvnoNotificaDonOut.setDataValidazione(DateUtils.toDate(DateUtils.aggiungiGiorniLavorativi(DateUtils.toStringBis(request.getDataValidazioneMax()), -1), "yyyy-MM-dd"));
		}

		String esitoApp = getEsitoApp(param);
		// Set after the content fields; a null ESITO throws NullPointerException and any value
		// other than "0" or "1" throws UnsupportedOperationException, so no record is returned.
		setCodiceEsito(mvnoNotificaDonOut,esitoApp);

		// Event 3 is the one mapped to "01". The group code is copied only when isPrjHoc() is
		// true.
		if (event == 3) {
			mvnoNotificaDonOut.setFlagTc(request.getFlagTc());
			mvnoNotificaDonOut.setFlagFurto(request.getFlagFurto());
			mvnoNotificaDonOut.setFlagPrevalidazione(request.getFlagPrevalidazione());
			mvnoNotificaDonOut.setProgettoAdHoc(donorBO.isPrjHoc() ? FLAG_PRJHOC_Y : FLAG_PRJHOC_N);
			if (donorBO.isPrjHoc()) {
				mvnoNotificaDonOut.setCodiceGruppo(request.getCodiceGruppo());
			}
			mvnoNotificaDonOut.setCessatogg(request.getCessatogg());
			mvnoNotificaDonOut.setRoutingNumber(request.getRoutingNumber());
			mvnoNotificaDonOut.setCodicePrevalidazioneDbc(request.getPrevalidazione());
			mvnoNotificaDonOut.setDataCutOver(DateUtils.toString(request.getDataCutOverCalc(),DATA_TC_PATTERN));
		}
		//tipo evento cessazione
		if (tipoEvento == TIPO_EVENTO_DONOR_CESSAZIONE) {
			mvnoNotificaDonOut.setDataCutOver(DateUtils.toString(request.getDataCutOverEff(), DATA_TC_PATTERN));
		}
		
		//impostazione anagrafica
		mvnoNotificaDonOut.setCognome(request.getCognomeCliente());
		mvnoNotificaDonOut.setNome(request.getNomeCliente());
		mvnoNotificaDonOut.setRagioneSociale(request.getRagioneSociale());

		return mvnoNotificaDonOut;
	}

	/**
	 * Same flow for a virtual donor request. idRichiesta fills both the AOM and DBC request ids,
	 * and the acquisition fields are keyed on the event type with a fixed routing number.
	 */
	public MnpMvnoNotificaDonOut formatDto(int event, RichiestaDonorVirtualeBO donVirtBO, Object param) throws Exception {
		MnpGestRichDonorVirt request = donVirtBO.getDTO();
		MnpMvnoNotificaDonOut mvnoNotificaDonOut = new MnpMvnoNotificaDonOut();
		
		
		String tipoEvento = getTipoEventoNotificaFromEvent(event);
		String tipoUtenza = request.getCodicePrePostPagato();
		String causaleEsito = getCausaleEsito(param);
		
		mvnoNotificaDonOut.setEventoDbc(new Long(event));
		mvnoNotificaDonOut.setTipoEvento(tipoEvento);
		
		mvnoNotificaDonOut.setNumeroTelefonoAom(request.getMsisdn().substring(CCC_LENGTH, request.getMsisdn().length()));
		mvnoNotificaDonOut.setIdRichiestaAom(request.getIdRichiesta());
		mvnoNotificaDonOut.setIccid(request.getIccidRicalcolato());
		mvnoNotificaDonOut.setCodiceOperatoreDonating(request.getCodiceOperatoreDonating());
		mvnoNotificaDonOut.setCodiceOperatoreRecipient(request.getCodiceOperatoreRecipient());
		mvnoNotificaDonOut.setCausaleEsito(causaleEsito);
		mvnoNotificaDonOut.setDataModificaStatoDbc(new Date());
		mvnoNotificaDonOut.setIdRichiestaDbc(request.getIdRichiesta());
		mvnoNotificaDonOut.setBusinessId(request.getBusinessId());
		
		// Only the TC flag depends on the raw event number here; the other event 3 fields are set
		// later in the "01" block.
		if (event == 3) {
			mvnoNotificaDonOut.setFlagTc(request.getFlagTc());
		}
		
		if(event == 20) {
			Date dataNotificaRec = ((RichiestaDonorVirtualeTcBO)donVirtBO.getTcRequest()).getDTO().getDataNotificaRecipient();
			mvnoNotificaDonOut.setDataNotificaCredito(DateUtils.toString(dataNotificaRec, DATA_TC_PATTERN));
			mvnoNotificaDonOut.setOraNotificaCredito(DateUtils.toString(dataNotificaRec, ORA_TC_PATTERN));
		}
		
		// Three-way choice for the tax code. Example: with the recipient flag on and donating
		// operator "COOP", the first test fails. The second branch then applies if the donating
		// flag is on, and the "POP" check applies otherwise.
		if (Resources.isNuoveValidazioniRecipientC092022()  && !"COOP".equals(request.getCodiceOperatoreDonating())) {
			if (tipoEvento.equals(TIPO_EVENTO_DONOR_PRESAINCARICO) || tipoEvento.equals(TIPO_EVENTO_DONOR_ACQUISIZIONE)) {
				mvnoNotificaDonOut.setCodiceFiscalePartitaIva(request.getCodiceFiscalePartitaIva());
			}	
		} else {
			if (Resources.isNuoveValidazioniDonatingC092022() && "COOP".equals(request.getCodiceOperatoreDonating()) ) {
				if (tipoEvento.equals(TIPO_EVENTO_DONOR_PRESAINCARICO) || tipoEvento.equals(TIPO_EVENTO_DONOR_ACQUISIZIONE) ) {
					mvnoNotificaDonOut.setCodiceFiscalePartitaIva(request.getCodiceFiscalePartitaIva());
				}	
			} else {
				if (("POP").equals(tipoUtenza)) {
					if (tipoEvento.equals(TIPO_EVENTO_DONOR_PRESAINCARICO) || tipoEvento.equals(TIPO_EVENTO_DONOR_ACQUISIZIONE) ) {
						mvnoNotificaDonOut.setCodiceFiscalePartitaIva(request.getCodiceFiscalePartitaIva());
					}	
				}
			}
		}
		
		if (tipoEvento == TIPO_EVENTO_DONOR_PRESAINCARICO) {
			mvnoNotificaDonOut.setTipoUtenza(tipoUtenza);
			//setto la data di validazione (data max di validazione meno un giorno lavorativo)
			mvnoNotificaDonOut.setDataValidazione(DateUtils.toDate(DateUtils.aggiungiGiorniLavorativi(DateUtils.toString(request.getDataValidazioneMax(),"yyyy-MM-dd"), -1), "yyyy-MM-dd"));
		}

		String esitoApp = getEsitoApp(param);
		setCodiceEsito(mvnoNotificaDonOut,esitoApp);
		
		// Equivalent to event 3. Cessatogg is written twice with the same value.
		if (tipoEvento == TIPO_EVENTO_DONOR_ACQUISIZIONE) {
			mvnoNotificaDonOut.setFlagFurto(request.getFlagFurto());
			mvnoNotificaDonOut.setFlagPrevalidazione(request.getFlagPrevalidazione());
			mvnoNotificaDonOut.setCessatogg(request.getCessatogg());
			mvnoNotificaDonOut.setDataCutOver(DateUtils.toString(request.getDataCutOverCalc(), DATA_TC_PATTERN));
			if (!donVirtBO.isPrjHoc()) {
				mvnoNotificaDonOut.setProgettoAdHoc(FLAG_PRJHOC_N);
			} else {
				mvnoNotificaDonOut.setProgettoAdHoc(FLAG_PRJHOC_Y);
				mvnoNotificaDonOut.setCodiceGruppo(request.getCodiceGruppo());
			}
			mvnoNotificaDonOut.setCessatogg(request.getCessatogg());
			// Routing number is this literal for virtual requests, whereas the donor overload
			// copies it from the request.
			mvnoNotificaDonOut.setRoutingNumber("362");
			mvnoNotificaDonOut.setCodicePrevalidazioneDbc(request.getPrevalidazione());
		}
		
		//tipo evento cessazione
		if (tipoEvento == TIPO_EVENTO_DONOR_CESSAZIONE) {
			mvnoNotificaDonOut.setDataCutOver(DateUtils.toString(request.getDataCutOverEff(), DATA_TC_PATTERN));
		}
		
		//impostazione anagrafica
		mvnoNotificaDonOut.setCognome(request.getCognomeCliente());
		mvnoNotificaDonOut.setNome(request.getNomeCliente());
		mvnoNotificaDonOut.setRagioneSociale(request.getRagioneSociale());
		
		return mvnoNotificaDonOut;
	}

	/**
	 * Same flow for a virtual recipient request. Business id comes from getBusinessIdDonating, and
	 * only the donating flag decides the tax code.
	 */
	public MnpMvnoNotificaDonOut formatDto(int event, RichiestaRecipientVirtualeBO recVirtBO, Object param) throws Exception {
		MnpGestRichRecVirt request = recVirtBO.getDTO();
		MnpMvnoNotificaDonOut mvnoNotificaDonOut = new MnpMvnoNotificaDonOut();

		String tipoEvento = getTipoEventoNotificaFromEvent(event);
		String causaleEsito = getCausaleEsito(param);
		// Outcome cause is stored right after it is read, before the common fields.
		mvnoNotificaDonOut.setCausaleEsito(causaleEsito);
		
		String tipoUtenza = request.getCodicePrePostPagato();
		
		mvnoNotificaDonOut.setEventoDbc(new Long(event));
		mvnoNotificaDonOut.setTipoEvento(tipoEvento);
		
		mvnoNotificaDonOut.setNumeroTelefonoAom(request.getMsisdn().substring(CCC_LENGTH, request.getMsisdn().length()));
		mvnoNotificaDonOut.setIdRichiestaAom(request.getIdRichiesta());
		mvnoNotificaDonOut.setIccid(request.getIccidRicalcolato());
		mvnoNotificaDonOut.setCodiceOperatoreDonating(request.getCodiceOperatoreDonating());
		mvnoNotificaDonOut.setCodiceOperatoreRecipient(request.getCodiceOperatoreRecipient());
		mvnoNotificaDonOut.setDataModificaStatoDbc(new Date());
		mvnoNotificaDonOut.setIdRichiestaDbc(request.getIdRichiesta());
		mvnoNotificaDonOut.setBusinessId(request.getBusinessIdDonating());
		
		if (event == 3) {
			mvnoNotificaDonOut.setFlagTc(request.getFlagTc());
		}
		
		if(event == 20) {
			// The TC request must be a RichiestaRecipientVirtualeTcBO, otherwise
			// ClassCastException.
			Date dataNotificaRec = ((RichiestaRecipientVirtualeTcBO)recVirtBO.getTcRequest()).getDTO().getDataNotificaRecipient();
			mvnoNotificaDonOut.setDataNotificaCredito(DateUtils.toString(dataNotificaRec, DATA_TC_PATTERN));
			mvnoNotificaDonOut.setOraNotificaCredito(DateUtils.toString(dataNotificaRec, ORA_TC_PATTERN));
		}
		if (tipoEvento == TIPO_EVENTO_DONOR_PRESAINCARICO) {
			mvnoNotificaDonOut.setTipoUtenza(tipoUtenza);
			//setto la data di validazione (data max di validazione meno un giorno lavorativo)
			mvnoNotificaDonOut.setDataValidazione(DateUtils.toDate(DateUtils.aggiungiGiorniLavorativi(
					DateUtils.toString(request.getDataValidazioneMax(),"yyyy-MM-dd"), -1), "yyyy-MM-dd"));
			
			// Within event type "02", the donating flag sends the tax code for every customer
			// type; without it only "POP" customers get it. The "01" branch below applies the same
			// rule.
			if (Resources.isNuoveValidazioniDonatingC092022()) {
				mvnoNotificaDonOut.setCodiceFiscalePartitaIva(request.getCodiceFiscalePartitaIva());
				
			} else {
				if (("POP").equals(tipoUtenza)) {
					mvnoNotificaDonOut.setCodiceFiscalePartitaIva(request.getCodiceFiscalePartitaIva());		
				}
			} 
		} else if (tipoEvento.equals(TIPO_EVENTO_DONOR_ACQUISIZIONE) ) {
			if (Resources.isNuoveValidazioniDonatingC092022()) {
				mvnoNotificaDonOut.setCodiceFiscalePartitaIva(request.getCodiceFiscalePartitaIva());
			} else {			
				if (("POP").equals(tipoUtenza)) {
					mvnoNotificaDonOut.setCodiceFiscalePartitaIva(request.getCodiceFiscalePartitaIva());		
				}
			}
		}

		String esitoApp = getEsitoApp(param);
		setCodiceEsito(mvnoNotificaDonOut,esitoApp);

		// Reached only for event 3; the fields mirror the virtual donor overload, including the
		// fixed routing number.
		if (tipoEvento == TIPO_EVENTO_DONOR_ACQUISIZIONE) {
			mvnoNotificaDonOut.setFlagFurto(request.getFlagFurto());
			mvnoNotificaDonOut.setFlagPrevalidazione(request.getFlagPrevalidazione());
			mvnoNotificaDonOut.setCessatogg(request.getCessatogg());
			mvnoNotificaDonOut.setDataCutOver(DateUtils.toString(request.getDataCutOverCalc(), DATA_TC_PATTERN));
			if (!recVirtBO.isPrjHoc()) {
				mvnoNotificaDonOut.setProgettoAdHoc(FLAG_PRJHOC_N);
			} else {
				mvnoNotificaDonOut.setProgettoAdHoc(FLAG_PRJHOC_Y);
				mvnoNotificaDonOut.setCodiceGruppo(request.getCodiceGruppo());
			}
			mvnoNotificaDonOut.setCessatogg(request.getCessatogg());
			mvnoNotificaDonOut.setRoutingNumber("362");
			mvnoNotificaDonOut.setCodicePrevalidazioneDbc(request.getPrevalidazione());
		}
		//tipo evento cessazione
		if (tipoEvento == TIPO_EVENTO_DONOR_CESSAZIONE) {
			mvnoNotificaDonOut.setDataCutOver(DateUtils.toString(request.getDataCutOverEff(), DATA_TC_PATTERN));
		}

		//impostazione anagrafica
		mvnoNotificaDonOut.setCognome(request.getCognomeCliente());
		mvnoNotificaDonOut.setNome(request.getNomeCliente());
		mvnoNotificaDonOut.setRagioneSociale(request.getRagioneSociale());
		return mvnoNotificaDonOut;
	}

	/**
	 * Maps 3→"01", 4→"02", 5→"03", 13→"04" and 20→"10". Any other event throws
	 * UnsupportedOperationException. For "04", only the common and personal fields are filled by
	 * the formatDto methods.
	 */
	private String getTipoEventoNotificaFromEvent(int event) {
		String result = null;

		switch (event) {
		case 3:
			result = TIPO_EVENTO_DONOR_ACQUISIZIONE;
			break;
		case 4:
			result =TIPO_EVENTO_DONOR_PRESAINCARICO;
			break;
		case 5:
			result = TIPO_EVENTO_DONOR_CESSAZIONE;
			break;
		case 13:
			result = TIPO_EVENTO_DONOR_ANNULLAMENTO;
			break;
		case 20:
			result = TIPO_EVENTO_DONOR_CREDITO_TRASFERITO;
			break;
		default:
			throw new UnsupportedOperationException("event:" + event + " non supportato per notifiche donor in uscita!");
		}

		return result;
	}

	/**
	 * With JMS_TRCS_ENABLED the record is rendered by getTrcsXmlFromDTO and wrapped by
	 * Func.creaTracciatoSoapBody; otherwise the plain getXmlFromDTO output is returned.
	 */
	public String getTracciato(MnpMvnoNotificaDonOut mvnoNotificaDonOut) throws Exception {
		if(Resources.JMS_TRCS_ENABLED()) return Func.creaTracciatoSoapBody(MvnoNotifyDonorOutXAO.getTrcsXmlFromDTO(mvnoNotificaDonOut));
		else return MvnoNotifyDonorOutXAO.getXmlFromDTO(mvnoNotificaDonOut);
	}

	/**
	 * Reads the CAUSALE_ESITO entry; a missing key yields null, and a value that is not a String
	 * throws ClassCastException.
	 */
	private String getCausaleEsito(Object param) {
		Hashtable table = (Hashtable)param;
		return (String)table.get("CAUSALE_ESITO");
	}
	
	/**
	 * Reads the ESITO entry used by setCodiceEsito; a missing key yields null.
	 */
	private String getEsitoApp(Object param) {
		Hashtable table = (Hashtable)param;
		return (String)table.get("ESITO");
	}
	
	/**
	 * Accepts only "0" and "1", compared with equals on esitoApp, so a null value throws
	 * NullPointerException before the explicit exception.
	 */
	private void setCodiceEsito(MnpMvnoNotificaDonOut donOut, String esitoApp) throws UnsupportedOperationException {
		if (esitoApp.equals("0")) {
			donOut.setCodiceEsito(CODICE_ESITO_OK);
		} else if (esitoApp.equals("1")) {
			donOut.setCodiceEsito(CODICE_ESITO_KO);
		} else {
			throw new UnsupportedOperationException("Esito contenuto nell'oggetto param sconosciuto!");
		}
		
	}
	
	
}
