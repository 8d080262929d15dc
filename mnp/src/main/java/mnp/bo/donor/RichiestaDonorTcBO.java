/*
 * Holds a donor's transcodifica (TC) request record and its extension record, linked to the owning
 * RichiestaDonorBO. One constructor loads both records by the donor's request ID. The other fills
 * new records from TC data, obtains a notifier for this object, advances the state to Acquisita,
 * and sends one of two notifications chosen by the customer typology.
 */
package mnp.bo.donor;

import java.util.Date;

import mnp.database.hb.dao.MnpGestRichDonTcDAO;
import mnp.database.hb.dao.MnpGestRichDonTcExtDAO;
import mnp.database.hb.dto.MnpGestRichDonTc;
import mnp.database.hb.dto.MnpGestRichDonTcExt;
import mnp.exception.NonExistantRequestException;
import mnp.log.ProcessLogger;
import mnp.manager.donor.tc.AbstractDonorNotifierTC;
import mnp.manager.donor.tc.DonorNotifierTCFactory;
import mnp.manager.donor.tc.RichiestaDonorManagerTc;
import mnp.objects.TipologiaUtenza;

public class RichiestaDonorTcBO extends RichiestaDonorManagerTc{

    public RichiestaDonorTcBO( RichiestaDonorBO richiestaDonorBO ) throws Exception{
        MnpGestRichDonTcDAO dao = new MnpGestRichDonTcDAO();
        MnpGestRichDonTcExtDAO daoExt = new MnpGestRichDonTcExtDAO();
        // The main TC row must exist; the extension row is loaded without a null check and stored
        // as returned.
        MnpGestRichDonTc mnpGestRichDonTc = dao.findById( richiestaDonorBO.getDTO().getIdRichiesta() );
        if( mnpGestRichDonTc == null ){
            throw new NonExistantRequestException( "Id richiesta "+ richiestaDonorBO.getDTO().getIdRichiesta() + " non esistente" );
        }
        MnpGestRichDonTcExt ext = daoExt.findById( richiestaDonorBO.getDTO().getIdRichiesta() );
        setDTO( mnpGestRichDonTc );
        setDTOExt( ext );
        setRichiestaDonorBO( richiestaDonorBO );
    }
    
    public RichiestaDonorTcBO( RichiestaDonorBO donorBO, float credito, Date dataNotificaRecipient, boolean verificaCreditoAnomalo, String idReqInfobus, ProcessLogger log ) throws Exception{
        MnpGestRichDonTc gestRichDonTc = new MnpGestRichDonTc();
        gestRichDonTc.setCredito( credito );
        gestRichDonTc.setDataNotificaRecipient( dataNotificaRecipient );
        // The boolean is stored as 1 or 0 in a Long column.
        gestRichDonTc.setFlagVerificaCreditoAnomalo( verificaCreditoAnomalo ? new Long( 1 ) : new Long( 0 ) );
        gestRichDonTc.setIdRichiesta( donorBO.getDTO().getIdRichiesta() );
        // DaInviare starts at 1 for a newly created request.
        gestRichDonTc.setDaInviare( new Long( 1 ) );
        gestRichDonTc.setIdreqInfobus( idReqInfobus );        
        
        MnpGestRichDonTcExt ext = new MnpGestRichDonTcExt();
        // At creation the extension record carries only the shared request ID.
        ext.setIdRichiesta( donorBO.getDTO().getIdRichiesta() );
        
        // The donor BO and both DTOs are set before the factory receives this object and before
        // the state advance.
        setRichiestaDonorBO( donorBO );
        setDTO( gestRichDonTc );
        setDTOExt( ext );
                
        AbstractDonorNotifierTC donorNotifierTC = DonorNotifierTCFactory.getInstance( this );
                
        // Advances to Acquisita with arguments -1 and true before any notification is sent.
        avanzaStatoInAcquisita( -1, true, log );
        
        // Six fields of the donor DTO decide between the POP acquisition notice and the PRP
        // donating-reception notice.
        if ( TipologiaUtenza.isTUTimDonorRequestPop( donorBO.getDTO().getTipoCliente(), donorBO.getDTO().getCodicePrePostPagato(), donorBO.getDTO().getAbbonatoPrepagato(), donorBO.getDTO().getMainMsisdn(), donorBO.getDTO().getUsage(), donorBO.getDTO().getProfiloUtenza() ) ){
            donorNotifierTC.notificaAcquisizionePOP();
        }else{
            donorNotifierTC.notificaRicezioneTCDonatingPRP();
        }
    }


}
