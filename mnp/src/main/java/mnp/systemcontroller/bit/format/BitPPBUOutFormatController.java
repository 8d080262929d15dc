/*
 * Builds an MnpBitPpbuOutRec notification record for a numeric event from either a virtual donor
 * request or a recipient request, and turns such a record into an XML string through getTracciato.
 * Each builder looks up the BITMapInfo for the event, copies identifiers, tariff profile,
 * rejection cause and dates into the record as formatted strings, and adds credit fields only when
 * the shipment type is "10". A caller builds the record first and then passes it to getTracciato;
 * the methods share no state beyond the pattern constants.
 */
package mnp.systemcontroller.bit.format;

import java.util.Date;

import mnp.bo.recipient.RichiestaRecipientBO;
import mnp.bo.recipient.RichiestaRecipientTcBO;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeBO;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeTcBO;
import mnp.database.hb.dao.MnpCausaleRifiutoDAO;
import mnp.database.hb.dto.MnpBitPpbuOutRec;
import mnp.database.hb.dto.MnpCausaleRifiuto;
import mnp.database.hb.dto.MnpGestRichDonVirtTc;
import mnp.database.hb.dto.MnpGestRichDonorVirt;
import mnp.database.hb.dto.MnpGestRichRecTc;
import mnp.database.hb.types.CausaleDesc;
import mnp.objects.BITMap;
import mnp.objects.BITMapInfo;
import mnp.objects.dao.RichiestaRecipient;
import mnp.objects.dao.RichiestaRecipientExt;
import mnp.systemcontroller.formatcontroller.FormatController;
import mnp.utility.DateUtils;
import mnp.utility.Func;
import mnp.xml.dao.BitXAO;

public class BitPPBUOutFormatController extends FormatController {

	/**
	 * Date-time pattern for the effective validation time; the other patterns give a date-only
	 * cut-over, a compact date and an hour:minute time for credit notifications, and a two-decimal
	 * amount format.
	 */
	private static final String DATA_ORA_PATTERN = "yyyy-MM-dd HH:mm:ss";
	private static final String DATA_CTO_PATTERN = "yyyy-MM-dd";
	private static final String DATA_TC_PATTERN = "yyyyMMdd";
	private static final String ORA_TC_PATTERN = "HH:mm";
	private static final String IMPORTO_CREDITO_FORMAT = "####0.00";

	/**
	 * BITMap supplies both the shipment type and the state to notify for the event, so the
	 * record's type and state always come from the event code, not from the request.
	 */
	public MnpBitPpbuOutRec getBitPPBUNotifica(int eventoDbc, RichiestaDonorVirtualeBO richiestaDonorVirtualeBO) throws Exception {

		// create bo
		MnpBitPpbuOutRec aMnpBitPpbuOutRec = new MnpBitPpbuOutRec();

		// load info from BITMap
		BITMapInfo bitMapInfo = BITMap.getInfoNotifica(eventoDbc);

		// get MnpGestRichDonorVirt
		MnpGestRichDonorVirt mnpGestRichDonorVirt = richiestaDonorVirtualeBO.getDTO();

		// set base info
		aMnpBitPpbuOutRec.setTipoSpedizione(bitMapInfo.getTipoSpedizione());
		aMnpBitPpbuOutRec.setIdRichiestaDbc(mnpGestRichDonorVirt.getIdRichiesta());
		aMnpBitPpbuOutRec.setMsisdn(mnpGestRichDonorVirt.getMsisdn());
		aMnpBitPpbuOutRec.setCodfiscalePiva(mnpGestRichDonorVirt.getCodiceFiscalePartitaIva());
		aMnpBitPpbuOutRec.setCodiceProfiloTariffario(mnpGestRichDonorVirt.getCodProfiloTariffario());
		aMnpBitPpbuOutRec.setDescProfiloTariffario(mnpGestRichDonorVirt.getDescProfiloTariffario());
		aMnpBitPpbuOutRec.setStatoRichiesta(bitMapInfo.getStatoDaNotificare());
		// The int event code is stored boxed as a Long so it can be read back when the record is
		// serialized.
		aMnpBitPpbuOutRec.setEventoDbc(new Long(eventoDbc));

		// The stored rejection code is translated into a CausaleDesc through Func rather than
		// copied as a raw code.
		CausaleDesc causaleDesc = Func.getCausaleDescFromCausaleCod(mnpGestRichDonorVirt.getCodiceRifiutoValidazione());
		aMnpBitPpbuOutRec.setCausaleRifiuto(causaleDesc);

		// Donor DTO dates are Date objects, so both are formatted here, unlike the recipient
		// overload, which receives the validation time already as a string.
		aMnpBitPpbuOutRec.setDataOraEffettivaValidazione(DateUtils.toString(mnpGestRichDonorVirt.getDataValidazioneEff(), DATA_ORA_PATTERN));
		aMnpBitPpbuOutRec.setDataCutOver(DateUtils.toString(mnpGestRichDonorVirt.getDataCutOverCalc(), DATA_CTO_PATTERN));

		aMnpBitPpbuOutRec.setFlagRiaccredito(mnpGestRichDonorVirt.getFlagTc());

		// set codiceDonating
		aMnpBitPpbuOutRec.setCodiceDonating(mnpGestRichDonorVirt.getCodiceOperatoreDonating());

		// special info
		if (bitMapInfo.getTipoSpedizione().equals("10")) {

			// take DTO Tc
			RichiestaDonorVirtualeTcBO richiestaDonorVirtualeTcBO = (RichiestaDonorVirtualeTcBO) richiestaDonorVirtualeBO.getTcRequest();
			// The TC request must be a RichiestaDonorVirtualeTcBO; any other type makes the cast
			// throw ClassCastException.
			MnpGestRichDonVirtTc mnpGestRichDonVirtTc = richiestaDonorVirtualeTcBO.getDTO();

			// Credit date and time come from the same notification timestamp, formatted twice:
			// once as yyyyMMdd and once as HH:mm.
			aMnpBitPpbuOutRec.setCredito(formatFloat(mnpGestRichDonVirtTc.getCredito(), IMPORTO_CREDITO_FORMAT));
			aMnpBitPpbuOutRec.setDataNotificaCredito(DateUtils.toString(mnpGestRichDonVirtTc.getDataNotificaRecipient(), DATA_TC_PATTERN));
			aMnpBitPpbuOutRec.setOraNotificaCredito(DateUtils.toString(mnpGestRichDonVirtTc.getDataNotificaRecipient(), ORA_TC_PATTERN));
		}

		return aMnpBitPpbuOutRec;
	}

	/**
	 * Recipient variant of the builder: the tariff profile comes from the extended DTO, the
	 * validation time is copied without reformatting, and the cut-over date may come from either
	 * of two sources.
	 */
	public MnpBitPpbuOutRec getBitPPBUNotifica(int eventoDbc, RichiestaRecipientBO richiestaRecipientBO) throws Exception {

		// create bo
		MnpBitPpbuOutRec aMnpBitPpbuOutRec = new MnpBitPpbuOutRec();

		// load info from BITMap
		BITMapInfo bitMapInfo = BITMap.getInfoNotifica(eventoDbc);

		// get DTO
		RichiestaRecipient richiestaRecipient = richiestaRecipientBO.getDTO();

		// get Ext info
		RichiestaRecipientExt richiestaRecipientExt = richiestaRecipientBO.getExtDTO();

		// set base info
		aMnpBitPpbuOutRec.setTipoSpedizione(bitMapInfo.getTipoSpedizione());
		aMnpBitPpbuOutRec.setIdRichiestaDbc(richiestaRecipient.getId_richiesta());
		aMnpBitPpbuOutRec.setMsisdn(richiestaRecipient.getMsisdn());
		aMnpBitPpbuOutRec.setCodfiscalePiva(richiestaRecipient.getCodice_fiscale_partita_iva());
		aMnpBitPpbuOutRec.setCodiceProfiloTariffario(richiestaRecipientExt.getCod_ProfiloTariffario());
		aMnpBitPpbuOutRec.setDescProfiloTariffario(richiestaRecipientExt.getDesc_ProfiloTariffario());
		aMnpBitPpbuOutRec.setStatoRichiesta(bitMapInfo.getStatoDaNotificare());

		CausaleDesc causaleDesc = Func.getCausaleDescFromCausaleCod(richiestaRecipient.getCodice_rifiuto_validazione());
		aMnpBitPpbuOutRec.setCausaleRifiuto(causaleDesc);

		aMnpBitPpbuOutRec.setDataOraEffettivaValidazione(richiestaRecipient.getData_validazione_eff());

		// prefer the AOM cut over date when present, otherwise the calculated one
		Date dco = null;
		// A null or empty AOM string both count as absent; a present value is parsed with
		// DateUtils.toDco and reformatted, so both branches yield the same yyyy-MM-dd shape.
		if (richiestaRecipient.getData_cut_over_aom() != null && !"".equalsIgnoreCase(richiestaRecipient.getData_cut_over_aom())) {
			dco = DateUtils.toDco(richiestaRecipient.getData_cut_over_aom());
			aMnpBitPpbuOutRec.setDataCutOver(DateUtils.toString(dco, DATA_CTO_PATTERN));
		}
		else {
			aMnpBitPpbuOutRec.setDataCutOver(DateUtils.toString(richiestaRecipient.getData_cut_over_calcAsDate(), DATA_CTO_PATTERN));
		}

		// The TC flag is copied into the recredit field, matching the donor overload's use of
		// getFlagTc.
		aMnpBitPpbuOutRec.setFlagRiaccredito(richiestaRecipient.getFlagTC());

		// set codiceDonating
		aMnpBitPpbuOutRec.setCodiceDonating(richiestaRecipient.getCodiceOperatoreDonEff());

		// set event dbc
		aMnpBitPpbuOutRec.setEventoDbc(new Long(eventoDbc));

		// special info
		if (bitMapInfo.getTipoSpedizione().equals("10")) {

			// take DTO Tc
			RichiestaRecipientTcBO richiestaRecipientTcBO = (RichiestaRecipientTcBO) richiestaRecipientBO.getTcRequest();
			// The TC request must be a RichiestaRecipientTcBO, or the cast throws
			// ClassCastException.
			MnpGestRichRecTc mnpGestRichRecTc = richiestaRecipientTcBO.getDTO();

			aMnpBitPpbuOutRec.setCredito(formatFloat(mnpGestRichRecTc.getCredito(), IMPORTO_CREDITO_FORMAT));
			aMnpBitPpbuOutRec.setDataNotificaCredito(DateUtils.toString(mnpGestRichRecTc.getDataNotificaRecipient(), DATA_TC_PATTERN));
			aMnpBitPpbuOutRec.setOraNotificaCredito(DateUtils.toString(mnpGestRichRecTc.getDataNotificaRecipient(), ORA_TC_PATTERN));
		}

		return aMnpBitPpbuOutRec;
	}

	/**
	 * XML generation is delegated entirely to BitXAO; the record must already be filled by one of
	 * the builders.
	 */
	public String getTracciato(MnpBitPpbuOutRec theMnpBitPpbuOutRec) throws Exception {

		return BitXAO.getXmlFromBitNotificaEventiPPBU(theMnpBitPpbuOutRec);
	}

	/***
	 * Returns the verbose name of the causa rifiuto validazione for the given code.
	 * 
	 * @param codiceRifiutoValidazione - of rifiuto validazione
	 * @return the verbose name, or null if not found
	 */
	private String getCausaleRifiutoValidazione(int codiceRifiutoValidazione) {

		String result = null;

		// find object
		MnpCausaleRifiutoDAO dao = new MnpCausaleRifiutoDAO();

		MnpCausaleRifiuto causale = dao.findById(new java.lang.Long(codiceRifiutoValidazione));

		if (causale != null)
			result = causale.getCausale();

		return result;
	}
}
