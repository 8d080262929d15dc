/*
 * Builds MnpBitTcDonorOut credit-recharge notification records from a donor request or a virtual
 * recipient request, and serializes them to XML through getTracciato. Both builders take the event
 * code from the BITMap shipment type for the event and copy the request id and the event. They
 * then read the credit amount, date and time from the TC request attached to the request. Unlike
 * the PPBU builders, neither checks the shipment type, so every call needs a TC request.
 */
package mnp.systemcontroller.bit.format;

import mnp.bo.donor.RichiestaDonorBO;
import mnp.bo.donor.RichiestaDonorTcBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeTcBO;
import mnp.database.hb.dto.MnpBitTcDonorOut;
import mnp.database.hb.dto.MnpGestRichDonTc;
import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.database.hb.dto.MnpGestRichRecVirtTc;
import mnp.database.hb.dto.MnpGestioneRichiesta;
import mnp.objects.BITMap;
import mnp.objects.BITMapInfo;
import mnp.systemcontroller.formatcontroller.FormatController;
import mnp.utility.DateUtils;
import mnp.xml.dao.BitXAO;

/**
 * Classe di creazione del bean grezzo <code>MnpBitTcDonorOut</code> (da esso si otterrà una stringa xml utilizzabile dai sistemi di integrazione).
 * <br>
 * <br>Famiglia di eventi gestiti:
 * <ul>
 * <li>Notifiche Ricarica Credito
 * </ul>
 */
public class BitTcDonorOutFormatController extends FormatController {

	/**
	 * Compact date and hour:minute patterns for the credit notification timestamp; the amount
	 * pattern fixes two decimals.
	 */
	private static final String DATA_TC_PATTERN = "yyyyMMdd";
	private static final String ORA_TC_PATTERN = "HH:mm";
	private static final String IMPORTO_CREDITO_FORMAT = "####0.00";
	
	/**
	 * The donor request's TC request must be a RichiestaDonorTcBO, or the cast throws
	 * ClassCastException.
	 */
	public MnpBitTcDonorOut getBitNotificaTc(int eventoDbc, RichiestaDonorBO richiestaDonorBO) throws Exception {

		// create bo
		MnpBitTcDonorOut aMnpBitTcDonorOut = new MnpBitTcDonorOut(); 
		
		BITMapInfo info = BITMap.getInfoNotifica(eventoDbc);
		MnpGestioneRichiesta richiestaDonor = richiestaDonorBO.getDTO();
		
		// The shipment type from BITMap becomes the record's event code, while the numeric DBC
		// event is kept separately below.
		aMnpBitTcDonorOut.setCodiceEvento(info.getTipoSpedizione());
		aMnpBitTcDonorOut.setIdRichiesta(richiestaDonor.getIdRichiesta());
		aMnpBitTcDonorOut.setEventoDbc(new Long(eventoDbc));
		
		// special info
		// take DTO Tc
		RichiestaDonorTcBO richiestaDonorTcBO = (RichiestaDonorTcBO) richiestaDonorBO.getTcRequest();
		MnpGestRichDonTc mnpGestRicDonTc = richiestaDonorTcBO.getDTO();
		
		// Date and time are two views of the same notification timestamp, formatted with different
		// patterns.
		aMnpBitTcDonorOut.setDataNotificaCredito(DateUtils.toString(mnpGestRicDonTc.getDataNotificaRecipient(), DATA_TC_PATTERN));
		aMnpBitTcDonorOut.setOraNotificaCredito(DateUtils.toString(mnpGestRicDonTc.getDataNotificaRecipient(), ORA_TC_PATTERN));
		// The amount goes through the inherited formatFloat helper with the two-decimal pattern.
		aMnpBitTcDonorOut.setCredito(formatFloat(mnpGestRicDonTc.getCredito(), IMPORTO_CREDITO_FORMAT));

		return aMnpBitTcDonorOut;
	}

	/**
	 * Same steps as the donor builder, reading from the virtual recipient DTO and its
	 * RichiestaRecipientVirtualeTcBO instead.
	 */
	public MnpBitTcDonorOut getBitNotificaTc(int eventoDbc, RichiestaRecipientVirtualeBO richiestaRecipientVirtualeBO) throws Exception {

		// create bo
		MnpBitTcDonorOut aMnpBitTcDonorOut = new MnpBitTcDonorOut(); 
		
		BITMapInfo info = BITMap.getInfoNotifica(eventoDbc);
		MnpGestRichRecVirt mnpGestRichRecVirt = richiestaRecipientVirtualeBO.getDTO();
		
		aMnpBitTcDonorOut.setCodiceEvento(info.getTipoSpedizione());
		aMnpBitTcDonorOut.setIdRichiesta(mnpGestRichRecVirt.getIdRichiesta());
		aMnpBitTcDonorOut.setEventoDbc(new Long(eventoDbc));
		
		// special info
		// take DTO Tc
		RichiestaRecipientVirtualeTcBO richiestaRecipientVirtualeTcBO = (RichiestaRecipientVirtualeTcBO) richiestaRecipientVirtualeBO.getTcRequest();
		MnpGestRichRecVirtTc mnpGestRichRecVirtTc = richiestaRecipientVirtualeTcBO.getDTO();
		
		aMnpBitTcDonorOut.setDataNotificaCredito(DateUtils.toString(mnpGestRichRecVirtTc.getDataNotificaRecipient(), DATA_TC_PATTERN));
		aMnpBitTcDonorOut.setOraNotificaCredito(DateUtils.toString(mnpGestRichRecVirtTc.getDataNotificaRecipient(), ORA_TC_PATTERN));
		aMnpBitTcDonorOut.setCredito(formatFloat(mnpGestRichRecVirtTc.getCredito(), IMPORTO_CREDITO_FORMAT));

		return aMnpBitTcDonorOut;
	}
	
	/**
	 * XML generation is delegated to BitXAO; the record must already come from one of the builders
	 * above.
	 */
	public String getTracciato(MnpBitTcDonorOut theMnpBitTcDonorOut) throws Exception {

		return BitXAO.getXmlFromNotificaBitTCDonorOut(theMnpBitTcDonorOut);
	}	
}
