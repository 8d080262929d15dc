/*
 * Turns the tipo_processo request parameter into a prefilled search filter for one kind of porting
 * request and returns the name of the command that shows that filter page. execute picks the
 * branch, fills the filter with operator descriptions from creaArrayOperatori and OT codes from
 * creaArrayOT, and adds a single MSISDN read from a parameter specific to that branch. The filter
 * is stored as the request attribute resultBean for the next command to read. Both helpers open a
 * new DAO per call and wrap DAO failures in a RuntimeException, which execute catches to return
 * Error.do.
 */
package mnp.command;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mnp.database.dao.OloDAO;
import mnp.database.dao.OtDAO;
import mnp.objects.dao.AnagraficaOT;
import mnp.objects.dao.Olo;
import mnp.objects.filter.FiltroRichiestaCessPorting;
import mnp.objects.filter.FiltroRichiestaCessazione;
import mnp.objects.filter.FiltroRichiestaDonor;
import mnp.objects.filter.FiltroRichiestaRecipient;
import mnp.objects.filter.FiltroRichiestaTerzaParte;

/**
 * Builds the search filter bean for the process type chosen in the link and forwards to that
 * type's filter page.
 */
public class ShowFiltroRicercaRichieste extends AbstractCommand {

    @Override
    public String execute(HttpServletRequest request, HttpServletResponse res) throws Exception {
        String retCommand = "";
        String sMsisdn = "";
        String[] aOperatoriC = null;
        String[] aOperatoriD = null;
        String[] aOperatoriR = null;

        //vedo da quale link sono stato richiamato
        String sGoTo = request.getParameter("tipo_processo");
        // A missing or empty tipo_processo, like "*", leads to the common filter page.
        if (sGoTo == null || sGoTo.equals("")) {
            retCommand = "ShowFiltroRicercaRichiesteComune.do";
        } else
        {
            try {
                // An unrecognised tipo_processo matches no branch. retCommand stays "" and no
                // filter bean is set.
                if (sGoTo.equalsIgnoreCase("*")) {
                    retCommand = "ShowFiltroRicercaRichiesteComune.do";
                } else if (sGoTo.equalsIgnoreCase("RECIPIENT")) {
                    FiltroRichiestaRecipient recipientF = new FiltroRichiestaRecipient();
                    // Recipient searches offer, as donating operators, the operators from
                    // getOloByterzePartiScivolo, plus the full OT list.
                    aOperatoriR = creaArrayOperatori("recipient");
                    recipientF.setCodice_operatore_donating(aOperatoriR);
                    String[] aOT = creaArrayOT();
                    recipientF.setNome_ot(aOT);
                    sMsisdn = request.getParameter("msisdnR");
                    // An absent or empty msisdnR leaves the filter's msisdn unset, so the search
                    // is not limited to one number. Otherwise the value becomes a one-element
                    // array.
                    if (sMsisdn != null && !sMsisdn.equals("")) {
                        recipientF.setMsisdn(new String[]{sMsisdn});
                    }
                    // Any earlier resultBean is replaced, so the filter page always receives the
                    // filter object.
                    request.removeAttribute("resultBean");
                    request.setAttribute("resultBean", recipientF);
                    retCommand = "ShowFiltroRicercaRichiesteRecipient.do";
                } else if (sGoTo.equalsIgnoreCase("DONOR")) {
                    FiltroRichiestaDonor fd = new FiltroRichiestaDonor();

                    String[] aOT = creaArrayOT();
                    fd.setNome_ot(aOT);

                     //array operatori DONOR
                    aOperatoriD = creaArrayOperatori("donor");
                    fd.setCodice_operatore_donating(aOperatoriD);
                    //array operatori CESSAZIONE (scivolo)
                    aOperatoriC = creaArrayOperatori("");
                    fd.setCodice_operatore_recipient(aOperatoriC);
                    sMsisdn = request.getParameter("msisdnD");
                    if (sMsisdn != null && !sMsisdn.equals("")) {
                        fd.setMsisdn(new String[]{sMsisdn});
                    }
                    request.removeAttribute("resultBean");
                    request.setAttribute("resultBean", fd);
                    retCommand = "ShowFiltroRicercaRichiesteDonor.do";
                } else if (sGoTo.equalsIgnoreCase("CESSAZIONE")) {
                    FiltroRichiestaCessazione cessFilter = new FiltroRichiestaCessazione();
                    // Cessazione searches get only recipient operators, with no OT list.
                    aOperatoriC = creaArrayOperatori("");
                    cessFilter.setCodice_operatore_recipient(aOperatoriC);
                    sMsisdn = request.getParameter("msisdnC");
                    if (sMsisdn != null && !sMsisdn.equals("")) {
                        cessFilter.setMsisdn(new String[]{sMsisdn});
                    }
                    request.removeAttribute("resultBean");
                    request.setAttribute("resultBean", cessFilter);
                    retCommand = "ShowFiltroRicercaRichiesteCessazione.do";
                } else if (sGoTo.equalsIgnoreCase("TERZA PARTE")) {
                    FiltroRichiestaTerzaParte terzaParteFilter = new FiltroRichiestaTerzaParte();
                    //Vettore operatori TERZE PARTI
                    aOperatoriC = creaArrayOperatori("");
                    // The one getOloByTerzeParti result fills both the donating and the recipient
                    // operator choices.
                    terzaParteFilter.setCodice_operatore_donating(aOperatoriC);
                    terzaParteFilter.setCodice_operatore_recipient(aOperatoriC);
                    sMsisdn = request.getParameter("msisdnP");
                    if (sMsisdn != null && !sMsisdn.equals("")) {
                        terzaParteFilter.setMsisdn(new String[]{sMsisdn});
                    }
                    request.removeAttribute("resultBean");
                    request.setAttribute("resultBean", terzaParteFilter);
                    retCommand = "ShowFiltroRicercaRichiesteTerzeParti.do";
                }
                else if (sGoTo.equalsIgnoreCase("CESSAZIONI VOLONTARIE")){
                    // This branch loads no operator or OT lists and needs no DAO call, so it
                    // cannot reach the catch below.
                    sMsisdn = request.getParameter("msisdnCP");
                    // Only when an msisdn is given is a filter bean put in the request. Otherwise
                    // resultBean is left as received.
                    if (sMsisdn != null && !sMsisdn.equals("")){
                        FiltroRichiestaCessPorting cpFilter = new FiltroRichiestaCessPorting();
                        cpFilter.setMsisdn(new String[]{sMsisdn});
                        request.removeAttribute("resultBean");
                        request.setAttribute("resultBean", cpFilter);
                    }
                    retCommand = "ShowFiltroRicercaRichiesteCessPorting.do";
                 
                }
            } catch (Exception ex) {
                // The exception overwrites resultBean, including a filter already stored by the
                // branch, so Error.do receives the cause and not a half-built filter.
                retCommand = "Error.do";
                request.setAttribute("resultBean", ex);
            }
        }

        return retCommand;
    }

    //restituisce un array con le descrizioni degli operatori
    private String[] creaArrayOperatori(String tipo) {
        OloDAO oloD = new OloDAO();
        String[] aDescrOlo = null;
        Olo[] aOlo = null;

        try {
            if (tipo.equalsIgnoreCase("recipient")) {
                aOlo = oloD.getOloByterzePartiScivolo();
            } else if (tipo.equalsIgnoreCase("donor")) {
                aOlo = oloD.getOloTIM();
            } else {
                aOlo = oloD.getOloByTerzeParti();
            }

            // The DAO returns null when no operator matches, and so does this method.
            if (aOlo != null) {
                aDescrOlo = new String[aOlo.length];
                for (int i = 0; i < aOlo.length; i++) {
                    aDescrOlo[i] = aOlo[i].getDesc_olo();
                }
            }
        } catch (Exception ex) {
            // Wrapping lets the method declare no checked exception. Because every caller runs
            // inside execute's try block, the failure ends as Error.do.
            throw new RuntimeException(ex);
        }

        return aDescrOlo;
    }
       //restituisce una stringa di array OT

    private String[] creaArrayOT() {
        // Maps each OT record to its CODICE_OT, keeping the DAO's order. Only the recipient and
        // donor branches call it.
        OtDAO otD = new OtDAO();
        String[] aDescrOT = null;

        try {
            // Each call queries the registry again, with no caching between requests.
            AnagraficaOT[] aOT = otD.getAnagraficaOT();
            // An empty OT registry gives null from the DAO and no OT choices here.
            if (aOT != null) {
                aDescrOT = new String[aOT.length];
                for (int i = 0; i < aOT.length; i++) {
                    aDescrOT[i] = aOT[i].getCODICE_OT();
                }
            }
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }

        return aDescrOT;
    }
}
