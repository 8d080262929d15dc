/*
 * Fills an MnpGispCessOutDonPp record, always named DBC_DISATMNPG_PP, from a donor-side
 * MnpGestioneRichiesta or from an MnpGestRichRecVirt. getTracciato serializes such a record
 * through GispRequestCessOutDonPpXAO. Both overloads join the cut-over day with a time that
 * GISPTimeUtil.getOrarioEspletamentoCessazioniPP picks from the MSISDN, and both take the send
 * date from DateUtils.getCurrentSysDate(true). The donor overload decides main versus secondary
 * number from the usage field. The virtual overload decides from mainMsisdn and the dual number.
 * Neither overload fills any additional-number field.
 */
package mnp.systemcontroller.gisp.formatcontroller;

import java.util.Date;

import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.database.hb.dto.MnpGestioneRichiesta;
import mnp.database.hb.dto.MnpGispCessOutDonPp;
import mnp.systemcontroller.formatcontroller.FormatController;
import mnp.utility.DateUtils;
import mnp.utility.date.GISPTimeUtil;
import mnp.xml.dao.GispRequestCessOutDonPpXAO;

public class GispRequestCessOutDonPpFormatController extends FormatController{
	
	private static final String CAS = "DBC";
    private static final String DATA_RICHIESTA_INVIO_FORMAT = "yyyy-MM-dd";
     
    
	public String getTracciato(MnpGispCessOutDonPp mnpGispCessOutDonPp) throws Exception {
		return GispRequestCessOutDonPpXAO.getXmlByMnpGispCessOutDonPp(mnpGispCessOutDonPp);
	}

    public MnpGispCessOutDonPp formatDTO(MnpGestioneRichiesta richiestaDonor) throws Exception {
    	
        // The cut-over date is rendered as yyyy-MM-dd text for toDco, then reformatted as
        // dd-MMM-yyyy. The MSISDN-based time is appended, and the whole string is parsed back
        // below with the matching pattern.
        Date dco = DateUtils.toDco(DateUtils.toString(richiestaDonor.getDataCutOverCalc(), DATA_RICHIESTA_INVIO_FORMAT));
        String dataEspletamento = DateUtils.toString(dco, "dd-MMM-yyyy") + " "
        		+ GISPTimeUtil.getOrarioEspletamentoCessazioniPP(richiestaDonor.getMsisdn());
        Date dataRichiestaInvio = DateUtils.getCurrentSysDate(true);

        MnpGispCessOutDonPp mnpGispCessOutDonPp = new MnpGispCessOutDonPp();
        // The request name is fixed, with no branch on customer type as in the Abb variant.
        mnpGispCessOutDonPp.setNomeRichiesta("DBC_DISATMNPG_PP");
        mnpGispCessOutDonPp.setCas(CAS);
        // A null usage throws NullPointerException. For MAIN, the request's own MSISDN, trimmed of
        // its first two characters, is the main number.
        if (richiestaDonor.getUsage().equals("MAIN")) {
        	mnpGispCessOutDonPp.setNumTel(richiestaDonor.getMsisdn().substring(2));
        	mnpGispCessOutDonPp.setEsportaMain("S");
        } else {
        	mnpGispCessOutDonPp.setEsportaMain("N");
            // The stored main MSISDN is sent untrimmed, while the request's own MSISDN, trimmed,
            // becomes numTelServB.
            mnpGispCessOutDonPp.setNumTel(richiestaDonor.getMainMsisdn());
            mnpGispCessOutDonPp.setNumTelServB(richiestaDonor.getMsisdn().substring(2));
        }
        mnpGispCessOutDonPp.setDataEspl(DateUtils.toDate(dataEspletamento, "dd-MMM-yyyy HH:mm:ss"));
        // The olocode is the effective recipient operator code.
        mnpGispCessOutDonPp.setOlocode(richiestaDonor.getCodiceOperatoreRecEff());
        mnpGispCessOutDonPp.setTid(richiestaDonor.getIdRichiesta());
        mnpGispCessOutDonPp.setDataRichiestaInvio(dataRichiestaInvio);



        return mnpGispCessOutDonPp;
    }
    
    
    public MnpGispCessOutDonPp formatDTO(MnpGestRichRecVirt richiestaRecVirt) throws Exception {
    	
        // Same date and time derivation as the donor overload, from the virtual request's
        // calculated cut-over date.
        Date dco = DateUtils.toDco(DateUtils.toString(richiestaRecVirt.getDataCutOverCalc(), DATA_RICHIESTA_INVIO_FORMAT));
        String dataEspletamento = DateUtils.toString(dco, "dd-MMM-yyyy") + " "
        		+ GISPTimeUtil.getOrarioEspletamentoCessazioniPP(richiestaRecVirt.getMsisdn());
        Date dataRichiestaInvio = DateUtils.getCurrentSysDate(true);

        MnpGispCessOutDonPp mnpGispCessOutDonPp = new MnpGispCessOutDonPp();
        mnpGispCessOutDonPp.setNomeRichiesta("DBC_DISATMNPG_PP");
        mnpGispCessOutDonPp.setCas(CAS);
        // The request's own MSISDN is always the main number here, minus its first two characters.
        mnpGispCessOutDonPp.setNumTel(richiestaRecVirt.getMsisdn().substring(2));
        mnpGispCessOutDonPp.setDataEspl(DateUtils.toDate(dataEspletamento, "dd-MMM-yyyy HH:mm:ss"));
        // utenza dual a 12 cifre: si toglie il prefisso
        if(richiestaRecVirt.getUtenzaDual()!=null) {
        	// Only a 12-character dual number is trimmed. Other lengths pass unchanged, and a null
        	// one leaves numTelServB unset.
        	if(richiestaRecVirt.getUtenzaDual().length()==12) {
            	mnpGispCessOutDonPp.setNumTelServB(richiestaRecVirt.getUtenzaDual().substring(2));        		
        	}else {
            	mnpGispCessOutDonPp.setNumTelServB(richiestaRecVirt.getUtenzaDual());        		
        	}
        }
        // esportaMain is S exactly when mainMsisdn is null, and otherwise N.
        if (richiestaRecVirt.getMainMsisdn()==null) {
        	mnpGispCessOutDonPp.setEsportaMain("S");
        } else {
        	mnpGispCessOutDonPp.setEsportaMain("N");
        }
        // The olocode is the recipient operator code, not the effective one used in the donor
        // overload.
        mnpGispCessOutDonPp.setOlocode(richiestaRecVirt.getCodiceOperatoreRecipient());
        mnpGispCessOutDonPp.setTid(richiestaRecVirt.getIdRichiesta());
        mnpGispCessOutDonPp.setDataRichiestaInvio(dataRichiestaInvio);



        return mnpGispCessOutDonPp;
    }
    
    
    
}
