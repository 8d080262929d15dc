/*
 * Builds the outbound record for the MSP notification of the end of a TC and turns it into XML.
 * Two `getMnpMspEndTcOut` overloads accept a donor request or a virtual recipient request. Each
 * reads the request DTO and the DTO of its linked TC request, then fills a new `MnpMspEndTcOut`
 * with the request id, the trimmed MSISDN, the credit notification date and time, and the Infobus
 * request id. Unlike the coop variant, no credit amount is set. `getTracciato` serialises the
 * filled record.
 */
package mnp.systemcontroller.msp.format;

import mnp.bo.donor.RichiestaDonorBO;
import mnp.bo.donor.RichiestaDonorTcBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeTcBO;
import mnp.database.hb.dto.MnpGestRichDonTc;
import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.database.hb.dto.MnpGestRichRecVirtTc;
import mnp.database.hb.dto.MnpGestioneRichiesta;
import mnp.database.hb.dto.MnpMspEndTcOut;
import mnp.systemcontroller.formatcontroller.FormatController;
import mnp.utility.DateUtils;
import mnp.xml.dao.MspXao;

/**
 * Controller del formatter per il tracciato xml della notifica della fine dei
 * TC.
 */
public class MspEndTcNotifyOutFormatController extends FormatController {
    private static final String DATA_TC_PATTERN = "yyyyMMdd";

    private static final String ORA_TC_PATTERN = "HH:mm";    
    
    public MspEndTcNotifyOutFormatController() {
        super();
    }
    
    /**
     * Donor variant: the request id and MSISDN come from the request DTO, and the notification
     * time and Infobus id come from the DTO of the linked `RichiestaDonorTcBO`.
     */
    public MnpMspEndTcOut getMnpMspEndTcOut(final int evento,
                                            final RichiestaDonorBO richiestaDonorBO)
            throws Exception {
        MnpMspEndTcOut aMnpMspEndTcOut =
                new MnpMspEndTcOut();
        MnpGestioneRichiesta richiestaDonor =
            richiestaDonorBO.getDTO();
        aMnpMspEndTcOut.setIdRichiesta(richiestaDonor.getIdRichiesta());
        // Drops the first two characters of the MSISDN, so "39347123456" becomes "347123456". A
        // null MSISDN or one shorter than two characters throws here.
        aMnpMspEndTcOut.setMsisdn(richiestaDonor.getMsisdn().substring(2));
        RichiestaDonorTcBO richiestaDonorTcBO =
            (RichiestaDonorTcBO) richiestaDonorBO.getTcRequest();
        MnpGestRichDonTc mnpGestRicDonTc =
            richiestaDonorTcBO.getDTO();
        aMnpMspEndTcOut.setDataNotificaCredito(DateUtils.toString(mnpGestRicDonTc.getDataNotificaRecipient(),
                                                                  DATA_TC_PATTERN));
        aMnpMspEndTcOut.setOraNotificaCredito(DateUtils.toString(mnpGestRicDonTc.getDataNotificaRecipient(),
                                                                 ORA_TC_PATTERN));
        // The Infobus id is taken from the TC DTO, not from the main request.
        aMnpMspEndTcOut.setIdreqInfobus(mnpGestRicDonTc.getIdreqInfobus());
        return aMnpMspEndTcOut;
    }
    
    /**
     * Virtual recipient variant: it has the same mapping, with the TC request required to be a
     * `RichiestaRecipientVirtualeTcBO`, otherwise the cast throws.
     */
    public MnpMspEndTcOut getMnpMspEndTcOut(final int evento,
                                            final RichiestaRecipientVirtualeBO richiestaRecipientVirtualeBO) 
        throws Exception                                            
    {
         MnpMspEndTcOut aMnpMspEndTcOut =
             new MnpMspEndTcOut();
         MnpGestRichRecVirt mnpGestioneRichiestaRecipientVirtuale =
              richiestaRecipientVirtualeBO.getDTO();
         aMnpMspEndTcOut.setIdRichiesta(mnpGestioneRichiestaRecipientVirtuale.getIdRichiesta());
         aMnpMspEndTcOut.setMsisdn(mnpGestioneRichiestaRecipientVirtuale.getMsisdn().substring(2));
         RichiestaRecipientVirtualeTcBO richiestaRecipientTcBO = (RichiestaRecipientVirtualeTcBO)richiestaRecipientVirtualeBO.getTcRequest();
         MnpGestRichRecVirtTc mnpGestRichRecVirtTc =
             richiestaRecipientTcBO.getDTO();
         aMnpMspEndTcOut.setDataNotificaCredito(DateUtils.toString(mnpGestRichRecVirtTc.getDataNotificaRecipient(),
                                                                 DATA_TC_PATTERN));
         aMnpMspEndTcOut.setOraNotificaCredito(DateUtils.toString(mnpGestRichRecVirtTc.getDataNotificaRecipient(),
                                                                ORA_TC_PATTERN));
         aMnpMspEndTcOut.setIdreqInfobus(mnpGestRichRecVirtTc.getIdreqInfobus());
         return aMnpMspEndTcOut;                                                
     }    

    /**
     * Serialises a record that one of the overloads has filled in, using `MspXao.getXml`.
     */
    public String getTracciato(final MnpMspEndTcOut theMnpMspEndTcOut)
        throws Exception {
        return MspXao.getXml(theMnpMspEndTcOut);
    }
       
}
