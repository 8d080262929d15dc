/*
 * Builds the outbound record for the MSP coop notification of the end of a TC and turns it into
 * XML. The three `getMnpMspCoopEndTcOut` overloads accept a donor request, a virtual donor request
 * or a virtual recipient request. Each one reads the request DTO, then the DTO of the TC request
 * linked to it, and copies the request id, the MSISDN, the credit notification date and time, the
 * residual credit and the Infobus request id into a new `MnpMspcoopEndTcOut`. The caller then
 * passes that record to `getTracciato` to get the XML payload.
 */
package mnp.systemcontroller.msp.format;

import mnp.bo.donor.RichiestaDonorBO;
import mnp.bo.donor.RichiestaDonorTcBO;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeBO;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeTcBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeTcBO;
import mnp.database.hb.dto.MnpGestRichDonTc;
import mnp.database.hb.dto.MnpGestRichDonVirtTc;
import mnp.database.hb.dto.MnpGestRichDonorVirt;
import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.database.hb.dto.MnpGestRichRecVirtTc;
import mnp.database.hb.dto.MnpGestioneRichiesta;
import mnp.database.hb.dto.MnpMspcoopEndTcOut;
import mnp.systemcontroller.formatcontroller.FormatController;
import mnp.utility.DateUtils;
import mnp.xml.dao.MspXao;

/**
 * Controller del formatter per il tracciato xml della notifica di fine TC
 * verso MSP coop.
 */
public class MspCoopEndTcNotifyOutFormatController extends FormatController {
    /**
     * The date and time patterns are both applied to the same `getDataNotificaRecipient` value, so
     * one timestamp is split into a separate date field and time field on the outbound record.
     */
    private static final String DATA_TC_PATTERN = "yyyyMMdd";
    private static final String ORA_TC_PATTERN = "HH:mm";    
    /**
     * Format pattern passed to the inherited `formatFloat` for the residual credit amount; each of
     * the three overloads uses it.
     */
    private static final String IMPORTO_CREDITO_FORMAT = "####0.00";
    
    public MspCoopEndTcNotifyOutFormatController() {
        super();
    }
    
    /**
     * Donor variant: the id and MSISDN come from the main request DTO, while the notification
     * time, credit and Infobus id come from the linked TC request's DTO.
     */
    public MnpMspcoopEndTcOut getMnpMspCoopEndTcOut(final int evento,
                                                    final RichiestaDonorBO richiestaDonorBO)
            throws Exception {
        MnpMspcoopEndTcOut aMnpMspCoopEndTcOut =
                new MnpMspcoopEndTcOut();
        MnpGestioneRichiesta richiestaDonor = richiestaDonorBO.getDTO();
        aMnpMspCoopEndTcOut.setIdRichiesta(richiestaDonor.getIdRichiesta());
        // The first two characters of the stored MSISDN are dropped. For example, "39347123456"
        // becomes "347123456". A null MSISDN or one shorter than two characters makes this call
        // throw.
        aMnpMspCoopEndTcOut.setMsisdn(richiestaDonor.getMsisdn().substring(2));
        // `getTcRequest` must return a `RichiestaDonorTcBO` here. Any other type raises a
        // ClassCastException, and a null result fails on the `getDTO` call below.
        RichiestaDonorTcBO richiestaDonorTcBO = (RichiestaDonorTcBO) richiestaDonorBO.getTcRequest();
        MnpGestRichDonTc mnpGestRicDonTc = richiestaDonorTcBO.getDTO();
        // The date and time are formatted separately from the same recipient notification
        // timestamp, using `DATA_TC_PATTERN` and `ORA_TC_PATTERN`.
        aMnpMspCoopEndTcOut.setDataNotificaCredito(DateUtils.toString(mnpGestRicDonTc.getDataNotificaRecipient(),DATA_TC_PATTERN));
        aMnpMspCoopEndTcOut.setOraNotificaCredito(DateUtils.toString(mnpGestRicDonTc.getDataNotificaRecipient(),ORA_TC_PATTERN));
        aMnpMspCoopEndTcOut.setImportoCreditoResiduo(formatFloat(mnpGestRicDonTc.getCredito(),IMPORTO_CREDITO_FORMAT));
        // The Infobus request id is taken from the TC DTO, not from the main request DTO.
        aMnpMspCoopEndTcOut.setIdreqInfobus(mnpGestRicDonTc.getIdreqInfobus());
        return aMnpMspCoopEndTcOut;
    }

    /**
     * Virtual donor variant: it has the same field mapping and the same two-character MSISDN trim
     * as the donor variant, but reads `MnpGestRichDonorVirt` and requires the TC request to be a
     * `RichiestaDonorVirtualeTcBO`.
     */
    public MnpMspcoopEndTcOut getMnpMspCoopEndTcOut(final int evento,
            final RichiestaDonorVirtualeBO richiestaDonorVirtualeBO)
            throws Exception {
        MnpMspcoopEndTcOut aMnpMspCoopEndTcOut =
                new MnpMspcoopEndTcOut();
            MnpGestRichDonorVirt mnpGestRichDonorVirt =
                richiestaDonorVirtualeBO.getDTO();
            aMnpMspCoopEndTcOut.setIdRichiesta(mnpGestRichDonorVirt.getIdRichiesta());
            aMnpMspCoopEndTcOut.setMsisdn(mnpGestRichDonorVirt.getMsisdn().substring(2));
            RichiestaDonorVirtualeTcBO richiestaDonorVirtualeTcBO = 
                (RichiestaDonorVirtualeTcBO)richiestaDonorVirtualeBO.getTcRequest();
            MnpGestRichDonVirtTc mnpGestRichDonVirtTc =
                richiestaDonorVirtualeTcBO.getDTO();
            aMnpMspCoopEndTcOut.setDataNotificaCredito(DateUtils.toString(mnpGestRichDonVirtTc.getDataNotificaRecipient(),
                                                                         DATA_TC_PATTERN));
            aMnpMspCoopEndTcOut.setOraNotificaCredito(DateUtils.toString(mnpGestRichDonVirtTc.getDataNotificaRecipient(),
                                                                         ORA_TC_PATTERN));
            aMnpMspCoopEndTcOut.setImportoCreditoResiduo(formatFloat(mnpGestRichDonVirtTc.getCredito(),
                                                                     IMPORTO_CREDITO_FORMAT));
            aMnpMspCoopEndTcOut.setIdreqInfobus(mnpGestRichDonVirtTc.getIdreqInfobus());
            return aMnpMspCoopEndTcOut;
        }

    /**
     * Virtual recipient variant: it has the same mapping, with the TC request required to be a
     * `RichiestaRecipientVirtualeTcBO`.
     */
    public MnpMspcoopEndTcOut getMnpMspCoopEndTcOut(final int evento,
            final RichiestaRecipientVirtualeBO richiestaRecipientVirtualeBO)
            throws Exception {
        MnpMspcoopEndTcOut aMnpMspCoopEndTcOut =
                new MnpMspcoopEndTcOut();
        MnpGestRichRecVirt mnpGestRichRecVirt =
            richiestaRecipientVirtualeBO.getDTO();
        aMnpMspCoopEndTcOut.setIdRichiesta(mnpGestRichRecVirt.getIdRichiesta());
        aMnpMspCoopEndTcOut.setMsisdn(mnpGestRichRecVirt.getMsisdn().substring(2));
        RichiestaRecipientVirtualeTcBO richiestaRecipientVirtualeTcBO = (RichiestaRecipientVirtualeTcBO)richiestaRecipientVirtualeBO.getTcRequest();
        MnpGestRichRecVirtTc mnpGestRichRecVirtTc =
            richiestaRecipientVirtualeTcBO.getDTO();
        aMnpMspCoopEndTcOut.setDataNotificaCredito(DateUtils.toString(mnpGestRichRecVirtTc.getDataNotificaRecipient(),
                                                                     DATA_TC_PATTERN));
        aMnpMspCoopEndTcOut.setOraNotificaCredito(DateUtils.toString(mnpGestRichRecVirtTc.getDataNotificaRecipient(),
                                                                     ORA_TC_PATTERN));
        aMnpMspCoopEndTcOut.setImportoCreditoResiduo(formatFloat(mnpGestRichRecVirtTc.getCredito(),
                                                                 IMPORTO_CREDITO_FORMAT));
        aMnpMspCoopEndTcOut.setIdreqInfobus(mnpGestRichRecVirtTc.getIdreqInfobus());
        return aMnpMspCoopEndTcOut;
    }

    /**
     * Serialises a record that one of the overloads above has filled in; the XML is produced by
     * `MspXao.getXml`.
     */
    public String getTracciato(final MnpMspcoopEndTcOut theMnpMspcoopEndTcOut)
        throws Exception {
        return MspXao.getXml(theMnpMspcoopEndTcOut);
    }
}
