/*
 * Fills an MnpGispCessOutDonAbb record from a donor-side MnpGestioneRichiesta or from an
 * MnpGestRichRecVirt; getTracciato turns such a record into XML through
 * GispRequestCessOutDonAbbXAO. Both overloads build the expletion date-time as the cut-over day
 * plus a time that GISPTimeUtil picks from the MSISDN. Both stamp the send date with
 * DateUtils.getCurrentSysDate(true) and choose the request name from the customer type. They
 * differ in how the main, secondary and additional numbers are filled. The first overload branches
 * on the usage field, and the second branches on whether mainMsisdn is null.
 */
package mnp.systemcontroller.gisp.formatcontroller;

import java.util.Date;

import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.database.hb.dto.MnpGestioneRichiesta;
import mnp.database.hb.dto.MnpGispCessOutDonAbb;
import mnp.systemcontroller.formatcontroller.FormatController;
import mnp.utility.DateUtils;
import mnp.utility.date.GISPTimeUtil;
import mnp.xml.dao.GispRequestCessOutDonAbbXAO;

public class GispRequestCessOutDonAbbFormatController extends FormatController{
	
	private static final String CAS = "DBC";
    private static final String DATA_RICHIESTA_INVIO_FORMAT = "yyyy-MM-dd";
     
    
	public String getTracciato(MnpGispCessOutDonAbb mnpGispCessOutDonAbb) throws Exception {
		return GispRequestCessOutDonAbbXAO.getXmlByMnpGispCessOutDonAbb(mnpGispCessOutDonAbb);
	}

    public MnpGispCessOutDonAbb formatDTO(MnpGestioneRichiesta richiestaDonor) throws Exception {
    	
        // The calculated cut-over date is first rendered as yyyy-MM-dd text and handed to toDco.
        // The resulting day is reformatted as dd-MMM-yyyy and joined with the MSISDN-based time,
        // then parsed back further down.
        Date dco = DateUtils.toDco(DateUtils.toString(richiestaDonor.getDataCutOverCalc(), DATA_RICHIESTA_INVIO_FORMAT));
        String dataEspletamento = DateUtils.toString(dco, "dd-MMM-yyyy") + " "
        		+ GISPTimeUtil.getOrarioEspletamentoCessazioniAbb(richiestaDonor.getMsisdn());
        Date dataRichiestaInvio = DateUtils.getCurrentSysDate(true);

        MnpGispCessOutDonAbb mnpGispCessOutDonAbb = new MnpGispCessOutDonAbb();
    	String tipo_cliente = richiestaDonor.getTipoCliente();
    	// Only CO and BU, in any letter case, set a request name. Any other value, or a null
    	// customer type, leaves nomeRichiesta unset.
    	if("CO".equalsIgnoreCase(tipo_cliente)) {
    		mnpGispCessOutDonAbb.setNomeRichiesta("DBC_DISATMNPG_CO");
    	} else if("BU".equalsIgnoreCase(tipo_cliente)) {
    		mnpGispCessOutDonAbb.setNomeRichiesta("DBC_DISATMNPG_BU");
    	}
        mnpGispCessOutDonAbb.setCas(CAS);
        // A null usage throws NullPointerException here. For MAIN, the request's own MSISDN
        // without its first two characters is the main number, and esportaMain is S.
        if (richiestaDonor.getUsage().equals("MAIN")) {
        	mnpGispCessOutDonAbb.setNumTel(richiestaDonor.getMsisdn().substring(2));
        	mnpGispCessOutDonAbb.setEsportaMain("S");
        	// Additional numbers are copied unchanged, and only when they are non-null and
        	// non-empty.
        	if(richiestaDonor.getAddizionale1()!=null&&!richiestaDonor.getAddizionale1().equals(""))
        		mnpGispCessOutDonAbb.setNumAddiz1(richiestaDonor.getAddizionale1());
        	if(richiestaDonor.getAddizionale2()!=null&&!richiestaDonor.getAddizionale2().equals(""))
        		mnpGispCessOutDonAbb.setNumAddiz2(richiestaDonor.getAddizionale2());
        	// This runs after the plain copy, so for BEAR it wins. numAddiz1 becomes addizionale1
        	// minus its first two characters, turning a 12-character value into 10. An empty
        	// addizionale1 is still set, as an empty string would throw on substring(2).
        	if("BEAR".equalsIgnoreCase(richiestaDonor.getNomeServizio()) && richiestaDonor.getAddizionale1()!=null ) {
        		mnpGispCessOutDonAbb.setNumAddiz1(richiestaDonor.getAddizionale1().substring(2));		
        	}
        } else {
        	mnpGispCessOutDonAbb.setEsportaMain("N");
            // For a non-MAIN line the stored main MSISDN is sent untrimmed. The request's own
            // MSISDN, trimmed of two characters, goes to numTelServB.
            mnpGispCessOutDonAbb.setNumTel(richiestaDonor.getMainMsisdn());
            mnpGispCessOutDonAbb.setNumTelServB(richiestaDonor.getMsisdn().substring(2));
            if("BEAR".equalsIgnoreCase(richiestaDonor.getNomeServizio()) && richiestaDonor.getAddizionale1()!=null ) {
            	mnpGispCessOutDonAbb.setNumAddiz1(richiestaDonor.getAddizionale1().substring(2));
            }
        }
        mnpGispCessOutDonAbb.setDataEspl(DateUtils.toDate(dataEspletamento, "dd-MMM-yyyy HH:mm:ss"));
        // The olocode comes from the effective recipient operator code of the donor request.
        mnpGispCessOutDonAbb.setOlocode(richiestaDonor.getCodiceOperatoreRecEff());
        mnpGispCessOutDonAbb.setTid(richiestaDonor.getIdRichiesta());
        mnpGispCessOutDonAbb.setDataRichiestaInvio(dataRichiestaInvio);



        return mnpGispCessOutDonAbb;
    }
    
    
    public MnpGispCessOutDonAbb formatDTO(MnpGestRichRecVirt richiestaRecVirt) throws Exception {
    	
        // Same date derivation as the donor overload, applied to the virtual request's calculated
        // cut-over date.
        Date dco = DateUtils.toDco(DateUtils.toString(richiestaRecVirt.getDataCutOverCalc(), DATA_RICHIESTA_INVIO_FORMAT));
        String dataEspletamento = DateUtils.toString(dco, "dd-MMM-yyyy") + " "
        		+ GISPTimeUtil.getOrarioEspletamentoCessazioniAbb(richiestaRecVirt.getMsisdn());
        Date dataRichiestaInvio = DateUtils.getCurrentSysDate(true);

        MnpGispCessOutDonAbb mnpGispCessOutDonAbb = new MnpGispCessOutDonAbb();
    	String tipo_cliente = richiestaRecVirt.getTipoCliente();
    	if("CO".equalsIgnoreCase(tipo_cliente)) {
    		mnpGispCessOutDonAbb.setNomeRichiesta("DBC_DISATMNPG_CO");
    	} else if("BU".equalsIgnoreCase(tipo_cliente)) {
    		mnpGispCessOutDonAbb.setNomeRichiesta("DBC_DISATMNPG_BU");
    	}
        mnpGispCessOutDonAbb.setCas(CAS);

        // Here the request's own MSISDN is always the main number, whatever mainMsisdn holds.
        mnpGispCessOutDonAbb.setNumTel(richiestaRecVirt.getMsisdn().substring(2));
        // utenza dual a 12 cifre: si toglie il prefisso
        if(richiestaRecVirt.getUtenzaDual()!=null) {
        	// A 12-character dual number loses its first two characters. Any other length, for
        	// example 10, is sent as is. A null dual number leaves numTelServB unset.
        	if(richiestaRecVirt.getUtenzaDual().length()==12) {
            	mnpGispCessOutDonAbb.setNumTelServB(richiestaRecVirt.getUtenzaDual().substring(2));        		
        	}else {
            	mnpGispCessOutDonAbb.setNumTelServB(richiestaRecVirt.getUtenzaDual());        		
        	}
        }
        
        // esportaMain is S exactly when the record has no main MSISDN.
        if (richiestaRecVirt.getMainMsisdn()==null) {
        	mnpGispCessOutDonAbb.setEsportaMain("S");
        } else {
        	mnpGispCessOutDonAbb.setEsportaMain("N");
        }
        // Unlike the donor overload, the additional number is copied whole, and only for the BEAR
        // service.
        if("BEAR".equalsIgnoreCase(richiestaRecVirt.getNomeServizio()) && richiestaRecVirt.getAdditional()!=null ) {
        	mnpGispCessOutDonAbb.setNumAddiz1(richiestaRecVirt.getAdditional());		
        }
        
        mnpGispCessOutDonAbb.setDataEspl(DateUtils.toDate(dataEspletamento, "dd-MMM-yyyy HH:mm:ss"));
        // The olocode comes from the recipient operator code, not the effective one used for donor
        // requests.
        mnpGispCessOutDonAbb.setOlocode(richiestaRecVirt.getCodiceOperatoreRecipient());
        mnpGispCessOutDonAbb.setTid(richiestaRecVirt.getIdRichiesta());
        mnpGispCessOutDonAbb.setDataRichiestaInvio(dataRichiestaInvio);

        return mnpGispCessOutDonAbb;
    }

    
}
