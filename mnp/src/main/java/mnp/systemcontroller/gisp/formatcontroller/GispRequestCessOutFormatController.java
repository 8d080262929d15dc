/*
 * Fills MnpGispCessOut records from a donor-side request, from a virtual request, or from a bean
 * of entered values (formatDtoSimulato). getTracciato serializes a record through
 * GispRequestCessOutXAO. All three builders call the private getOraCssz, which picks the expletion
 * time by the parity of the number's last digit, using two times read from Resources. The donor
 * and virtual overloads name the request DBC_DISATMNPG and derive the send date by passing the
 * cut-over date to aggiungiGiorniLavorativi with -1. The simulated path takes its name from the
 * bean and stamps the current time.
 */
package mnp.systemcontroller.gisp.formatcontroller;

import java.util.Date;

import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.database.hb.dto.MnpGestioneRichiesta;
import mnp.database.hb.dto.MnpGispCessOut;
import mnp.objects.ui.InvioCessazioneGispBean;
import mnp.systemcontroller.formatcontroller.FormatController;
import mnp.utility.DateUtils;
import mnp.utility.Resources;
import mnp.xml.dao.GispRequestCessOutXAO;

public class GispRequestCessOutFormatController extends FormatController {

    private static final String CAS = "DBC";
    private static final String DATA_RICHIESTA_INVIO_FORMAT = "yyyy-MM-dd";

     
    public MnpGispCessOut formatDTO(MnpGestioneRichiesta richiestaDonor) throws Exception {
    	
        // The cut-over day goes through toDco and is reformatted as dd-MMM-yyyy. The parity-based
        // time from getOraCssz is appended, and the string is parsed back below.
        Date dco = DateUtils.toDco(DateUtils.toString(richiestaDonor.getDataCutOverCalc(), DATA_RICHIESTA_INVIO_FORMAT));
        String dataEspletamento = DateUtils.toString(dco, "dd-MMM-yyyy") + " " + getOraCssz(richiestaDonor.getMsisdn());
        // The cut-over date is rendered as yyyy-MM-dd text and passed to aggiungiGiorniLavorativi
        // with -1. The result is parsed with the same day-only pattern.
        Date dataRichiestaInvio = DateUtils.toDate(DateUtils.aggiungiGiorniLavorativi(DateUtils.toString(richiestaDonor.getDataCutOverCalc(), DATA_RICHIESTA_INVIO_FORMAT), -1), DATA_RICHIESTA_INVIO_FORMAT);

        MnpGispCessOut mnpGispCessOut = new MnpGispCessOut();
        mnpGispCessOut.setNomeRichiesta("DBC_DISATMNPG");
        mnpGispCessOut.setCas(CAS);
        // Drops the first two characters of the MSISDN. getOraCssz above reads only the last
        // digit, so the trimming does not affect the chosen time.
        mnpGispCessOut.setNumTel(richiestaDonor.getMsisdn().substring(2));
        mnpGispCessOut.setDataEspl(DateUtils.toDate(dataEspletamento, "dd-MMM-yyyy HH:mm:ss"));
        mnpGispCessOut.setOlocode(richiestaDonor.getCodiceOperatoreRecEff());
        mnpGispCessOut.setTid(richiestaDonor.getIdRichiesta());
        mnpGispCessOut.setDataRichiestaInvio(dataRichiestaInvio);



        return mnpGispCessOut;
    }
    
	/**
	 * Copies fields from the bean as given. The phone number is not trimmed, and the name and CAS
	 * are not fixed, unlike the other builders.
	 */
	public MnpGispCessOut formatDtoSimulato(InvioCessazioneGispBean csszBean) throws Exception {
    	
		MnpGispCessOut mnpGispCessOut = new MnpGispCessOut();

		// A missing expletion date stays null instead of failing in DateUtils. Otherwise the
		// bean's day gets the parity-based time for its phone number.
		if(csszBean.getDataEspl() == null) {
			mnpGispCessOut.setDataEspl(null);
		} else {
	        String dataEspletamento = DateUtils.toString(csszBean.getDataEspl(), "dd-MMM-yyyy") + " " + getOraCssz(csszBean.getNumTel());
			mnpGispCessOut.setDataEspl(DateUtils.toDate(dataEspletamento, "dd-MMM-yyyy HH:mm:ss"));
		}

        mnpGispCessOut.setNomeRichiesta(csszBean.getNomeRichiesta());
        mnpGispCessOut.setCas(csszBean.getCas());
        mnpGispCessOut.setNumTel(csszBean.getNumTel());
        mnpGispCessOut.setOlocode(csszBean.getOloCode());
        mnpGispCessOut.setTid(csszBean.getTid());
        // The send date is the current instant, not derived from the cut-over date.
        mnpGispCessOut.setDataRichiestaInvio(new Date());

        return mnpGispCessOut;
    }
	
    public MnpGispCessOut formatDTO(MnpGestRichRecVirt richiestaRecVirt) throws Exception {
    	
        // This overload skips toDco and formats the calculated cut-over date directly.
        String dataEspletamento = DateUtils.toString(richiestaRecVirt.getDataCutOverCalc(), "dd-MMM-yyyy") + " " + getOraCssz(richiestaRecVirt.getMsisdn());
        // This overload passes aggiungiGiorniLavorativi a Date with -1 and stores its result
        // directly, with no string round trip as in the donor overload.
        Date dataRichiestaInvio = DateUtils.aggiungiGiorniLavorativi(richiestaRecVirt.getDataCutOverCalc(), -1);

        MnpGispCessOut mnpGispCessOut = new MnpGispCessOut();
        mnpGispCessOut.setNomeRichiesta("DBC_DISATMNPG");
        mnpGispCessOut.setCas(CAS);
        mnpGispCessOut.setNumTel(richiestaRecVirt.getMsisdn().substring(2));
        mnpGispCessOut.setDataEspl(DateUtils.toDate(dataEspletamento, "dd-MMM-yyyy HH:mm:ss"));
        // The olocode is the recipient operator code of the virtual request.
        mnpGispCessOut.setOlocode(richiestaRecVirt.getCodiceOperatoreRecipient());
        mnpGispCessOut.setTid(richiestaRecVirt.getIdRichiesta());
        mnpGispCessOut.setDataRichiestaInvio(dataRichiestaInvio);



        return mnpGispCessOut;
    }
    
    

	// orario di cessazione scelto in base alla parita' dell'ultima cifra del numero
	private String getOraCssz(String msisdn) throws Exception {		
		String ORA_CESSAZIONE = "";
		// Only the last character is parsed. An empty MSISDN throws
		// StringIndexOutOfBoundsException, and a non-digit final character throws
		// NumberFormatException. A digit is 0 to 9, so one of the two groups below always matches.
		// A number ending in 4 gets getOraCessPPPari, and one ending in 7 gets getOraCessPPDisp.
		int cifraFinale = Integer.parseInt(msisdn.substring(msisdn.length() - 1));
		
		switch (cifraFinale) {
			case 0:
			case 2:
			case 4:
			case 6:
			case 8:
				ORA_CESSAZIONE = Resources.getOraCessPPPari();
				break;
				
			case 1:
			case 3:
			case 5:
			case 7:
			case 9:
				ORA_CESSAZIONE = Resources.getOraCessPPDisp();
				break;

			default:
				break;
		}
		
		return ORA_CESSAZIONE;
	}
	
	
	/**
	 * Delegates serialization of a filled record, from either formatDTO or formatDtoSimulato, to
	 * GispRequestCessOutXAO.
	 */
	public String getTracciato(MnpGispCessOut mnpGispCessOut) throws Exception {
		return GispRequestCessOutXAO.getXmlByMnpGispCessOut(mnpGispCessOut);
	}
	
}
