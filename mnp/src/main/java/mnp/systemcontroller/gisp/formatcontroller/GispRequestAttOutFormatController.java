/*
 * Builds the activation request record MnpGispAttOut from a porting request and turns it into XML
 * text through GispRequestAttOutXAO. The two formatDTO overloads fill the same fields, one from a
 * RichiestaRecipient and one from an MnpGestRichRecVirt. They differ in how the cut-over and send
 * dates are derived and in the internal-porting flag. getTracciato takes a record such as the one
 * formatDTO returns. The class keeps no mutable state, only constants that both overloads share.
 */
package mnp.systemcontroller.gisp.formatcontroller;

import java.util.Date;

import mnp.database.AnagOperatori;
import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.database.hb.dto.MnpGispAttOut;
import mnp.objects.dao.RichiestaRecipient;
import mnp.systemcontroller.formatcontroller.FormatController;
import mnp.utility.DateUtils;
import mnp.xml.dao.GispRequestAttOutXAO;

public class GispRequestAttOutFormatController extends FormatController{
	
    /**
     * Fixed time appended to the cut-over day, so every expletion date built here falls at
     * 07:00:00 of that day.
     */
    private static final String ORA_ATTIVAZIONE = "07:00:00";
    private static final String DATA_RICHIESTA_INVIO_FORMAT = "yyyy-MM-dd";
    private static final String CAS = "DBC";
    private static final char NP_INTERNA = 'S';
    private static final char NP_NON_INTERNA = 'N';
   
    
	public MnpGispAttOut formatDTO(RichiestaRecipient richiestaRecipient) throws Exception{
		
        // The cut-over value goes through toDco and is rendered as dd-MMM-yyyy before the fixed
        // time is appended. The string is parsed back below with the same day pattern plus
        // HH:mm:ss, so the two patterns must stay in step.
        Date dcoAom = DateUtils.toDco(richiestaRecipient.getData_cut_over_aom());
        String dataEspletamento = DateUtils.toString(dcoAom, "dd-MMM-yyyy") + " " + ORA_ATTIVAZIONE;
        // The cut-over value is passed to aggiungiGiorniLavorativi with -1, and the result is
        // parsed with the day-only DATA_RICHIESTA_INVIO_FORMAT.
        Date dataRichiestaInvio = DateUtils.toDate(DateUtils.aggiungiGiorniLavorativi(richiestaRecipient.getData_cut_over_aom(), -1), DATA_RICHIESTA_INVIO_FORMAT);

        MnpGispAttOut mnpGispAttOut = new MnpGispAttOut();
		mnpGispAttOut.setNomeRichiesta("DBC_ATTIVGSM");
        mnpGispAttOut.setCas(CAS);
       
        // Drops the first two characters of the MSISDN, so a 12-character value is sent as 10
        // characters. A value shorter than two characters throws StringIndexOutOfBoundsException.
        mnpGispAttOut.setNumTel(richiestaRecipient.getMsisdn().substring(2));
        mnpGispAttOut.setDataEspl(DateUtils.toDate(dataEspletamento, "dd-MMM-yyyy HH:mm:ss"));
        mnpGispAttOut.setImsi(richiestaRecipient.getImsi());
        mnpGispAttOut.setProfilo(richiestaRecipient.getProfiloRete());
        mnpGispAttOut.setTid(richiestaRecipient.getId_richiesta());
        mnpGispAttOut.setDataRichiestaInvio(dataRichiestaInvio);
        // This overload never flags the request as internal porting.
        mnpGispAttOut.setInterna(NP_NON_INTERNA);

		return mnpGispAttOut;
	}
	
	
	public String getTracciato(MnpGispAttOut mnpGispAttOut) throws Exception {
		return GispRequestAttOutXAO.getXmlByMnpGispAttOut(mnpGispAttOut);
	}
	
	
	public MnpGispAttOut formatDTO(MnpGestRichRecVirt richiestaRecVirt) throws Exception{
		
        String dataEspletamento = DateUtils.toString(richiestaRecVirt.getDataCutOverCalc(), "dd-MMM-yyyy") + " " + ORA_ATTIVAZIONE;
        // The send date here is the current instant, not derived from the cut-over date as in the
        // other overload.
        Date dataRichiestaInvio = new Date();

        MnpGispAttOut mnpGispAttOut = new MnpGispAttOut();
		mnpGispAttOut.setNomeRichiesta("DBC_ATTIVGSM");
        mnpGispAttOut.setCas(CAS);
       
        mnpGispAttOut.setNumTel(richiestaRecVirt.getMsisdn().substring(2));
        mnpGispAttOut.setDataEspl(DateUtils.toDate(dataEspletamento, "dd-MMM-yyyy HH:mm:ss"));
        mnpGispAttOut.setImsi(richiestaRecVirt.getImsi());
        mnpGispAttOut.setProfilo(richiestaRecVirt.getProfiloRete());
        mnpGispAttOut.setTid(richiestaRecVirt.getIdRichiesta());
        mnpGispAttOut.setDataRichiestaInvio(dataRichiestaInvio);
        // portabilita' interna: donating virtuale TIM e flag esportazione a 0
	    boolean portabolitaInterna = AnagOperatori.isVirtualTIMG(richiestaRecVirt.getCodiceOperatoreDonating()) && richiestaRecVirt.getFlagEsp() == 0;
        
        // The flag is 'S' only when both conditions above hold. A virtual donating operator with
        // flagEsp 1 still gets 'N'.
        mnpGispAttOut.setInterna(portabolitaInterna ? NP_INTERNA : NP_NON_INTERNA);

		return mnpGispAttOut;
	}

	
	
	
}
