/*
 * Business object for a homezone OLO cessation request, built around the hzGestRichCessOlo record
 * inherited from RichiestaHZCessazioneOloManager. One constructor loads an existing record by ID
 * and fails if it is missing. The three others start a fresh record from an input source, copying
 * its directory number and setting the operator code. Transcodifica, prevalidator data and marking
 * are unsupported and throw UnsupportedOperationException, while prevalida does nothing.
 */
package mnp.bo.homezone;

import java.util.Date;
import java.util.List;

import mnp.bo.RequestTcIF;
import mnp.database.hb.dao.homezone.HzGestRichCessOloDAO;
import mnp.database.hb.dto.MnpFenpXmlRichiesteIn;
import mnp.database.hb.dto.MnpGispRetrieveOut;
import mnp.database.hb.dto.homezone.HzDbcfxIn;
import mnp.database.hb.dto.homezone.HzGestRichCessOlo;
import mnp.exception.NonExistantRequestException;
import mnp.log.ProcessLogger;
import mnp.manager.homezone.RichiestaHZCessazioneOloManager;
import mnp.objects.dao.pitagora.PitagoraIn;
import mnp.validazione.prevalidazione.dto.DonorPrevalidatorData;

public class RichiestaHZCessazioneOloBO extends RichiestaHZCessazioneOloManager{    
    /**
     * Fixed cancellation reason texts; none of them is used within this class.
     */
    public static final String CAUSALE_ANNULLAMENTO_UTENZA_FISSA_NON_TROVATA = "UTENZA FISSA SCONOSCIUTA";
    public static final String CAUSALE_ANNULLAMENTO_STATO_UTENZA_FISSA_NON_ATTIVO = "STATO UTENZA FISSA NON ATTIVO";
    public static final String CAUSALE_ANNULLAMENTO_UTENZA_MOBILE_NON_ASSOCIABILE = "UTENZA MOBILE NON ASSOCIABILE";
    public static final String CAUSALE_ANNULLAMENTO_FENP = "ANNULLATA PER RICHIESTA FENP";
    /**
     * Operator codes written by the constructors: OLO for Pitagora and FENP inputs, TIW for
     * HzDbcfxIn input.
     */
    public static final String OPERATORE_OLO = "OLO";
    public static final String OPERATORE_TIW = "TIW";
    
    public RichiestaHZCessazioneOloBO( Long idRichiesta ) throws Exception{
        HzGestRichCessOloDAO dao = new HzGestRichCessOloDAO();
        // The field is inherited; a missing row aborts construction, so no instance built by ID
        // wraps a null record.
        hzGestRichCessOlo = dao.findById( idRichiesta );
        if( hzGestRichCessOlo == null ){
            throw new NonExistantRequestException( "La richiesta con id: " + idRichiesta + " non presente sulla tabella di business" );
        }
    }

    public RichiestaHZCessazioneOloBO( PitagoraIn pitagoraIn ) throws Exception{
        // Only the directory number and operator are set; other fields keep their
        // HzGestRichCessOlo defaults, and no DAO is used here.
        hzGestRichCessOlo = new HzGestRichCessOlo() ;
        hzGestRichCessOlo.setDirectoryNumber( pitagoraIn.getIdRisorsa() );
        hzGestRichCessOlo.setOperatore( OPERATORE_OLO );
    }
    
    public RichiestaHZCessazioneOloBO( MnpFenpXmlRichiesteIn mnpFenpXmlRichiesteIn ) throws Exception{
        hzGestRichCessOlo = new HzGestRichCessOlo() ;
        hzGestRichCessOlo.setDirectoryNumber( mnpFenpXmlRichiesteIn.getDn() );
        hzGestRichCessOlo.setOperatore( OPERATORE_OLO );
    }

    public RichiestaHZCessazioneOloBO( HzDbcfxIn hzDbcfxIn ) throws Exception{
        hzGestRichCessOlo = new HzGestRichCessOlo() ;
        hzGestRichCessOlo.setDirectoryNumber( hzDbcfxIn.getDirectoryNumber() );
        hzGestRichCessOlo.setOperatore( OPERATORE_TIW );
    }

    public void createTcRequest( float credito, Date dataNotificaRecipient, boolean verificaCreditoAnomalo, String nomeFileXmlTc, String idReqInfobus, Date dataAckTc, ProcessLogger log ) throws UnsupportedOperationException, Exception{
        // Not supported for this request type: callers get an unchecked
        // UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    public RequestTcIF getTcRequest() throws NonExistantRequestException, Exception{
        // Although the method declares NonExistantRequestException, its only outcome is
        // UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    public DonorPrevalidatorData getDonorPrevalidatorData(){
        throw new UnsupportedOperationException();
    }
    
    public void marcaRichiesta( MnpGispRetrieveOut retrieveGispResponse ) throws Exception{
        throw new UnsupportedOperationException();
    }
    
    /**
     * Unlike its sibling methods this one returns silently, so running prevalidations on this
     * request has no effect and raises no error.
     */
    public void prevalida( List prevalidazioni, int msisdnType, boolean retrieveGino ) throws Exception{
    }


}
