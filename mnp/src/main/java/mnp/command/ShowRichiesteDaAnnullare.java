/*
 * Prepares the confirmation list for cancelling porting requests of three process kinds: recipient
 * (R), cessation porting (K) and donor (D). A request arrives either as a single id_richiesta with
 * proc in a normal request, or as an uploaded text file of ids, one per line, which getParameters
 * loads from the database. Each request's numeric state is looked up in a per-kind Hashtable of
 * warning texts filled by the constructor. The outcome becomes one InfoAnnullamentoRichieste per
 * request, stored as resultBean in both the request and the session, and the method returns
 * ShowRichiesteDaAnnullare.do.
 */
package mnp.command;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mnp.database.dao.RichiestaCessPortingDAO;
import mnp.database.dao.RichiestaDonorGuiDAO;
import mnp.database.dao.RichiestaRecipientDAO;
import mnp.objects.InfoAnnullamentoRichieste;
import mnp.objects.StatoRichiesta;
import mnp.objects.StatoRichiestaCessPorting;
import mnp.objects.StatoRichiestaRec;
import mnp.objects.dao.Richiesta;
import mnp.objects.dao.RichiestaCessPorting;
import mnp.objects.dao.RichiestaDonorGui;
import mnp.objects.dao.RichiestaRecipient;
import mnp.objects.result.AnnullamentoRichiesteResult;
import mnp.servlets.util.FileUpload;
import mnp.servlets.util.RequestUploadUtil;
import mnp.servlets.util.UploadParser;

public class ShowRichiesteDaAnnullare extends AbstractCommand {

    RichiestaRecipientDAO rDAO;
    RichiestaCessPortingDAO cpDAO;
    RichiestaDonorGuiDAO doDAO;
    /**
     * listaRec and infoRec are instance fields, so each call overwrites what an earlier call on
     * the same instance left in them.
     */
    AnnullamentoRichiesteResult listaRec = new AnnullamentoRichiesteResult();
    InfoAnnullamentoRichieste[] infoRec;
    /**
     * State tables are written only in the constructor. Each key is a state number as a String,
     * and each value is the warning shown for it. An empty string marks a state that can be
     * cancelled without a warning, and the text under key 0 marks an id not found. How a missing
     * key is read differs by process kind.
     */
    Hashtable stateSetRec = new Hashtable();
    Hashtable stateSetCessP = new Hashtable();
    Hashtable stateSetDonor = new Hashtable();

    UploadParser parser;
    String tipoProcesso;

    public ShowRichiesteDaAnnullare() {
        super();

        stateSetRec.put("0", "La richiesta non è presente nel database");
        stateSetCessP.put("0", "La richiesta non è presente nel database");
        stateSetDonor.put("0", "La richiesta non è presente nel database");

        // The donor table lists only 0, 22 and 99, so every other donor state counts as
        // cancellable, the reverse of the recipient and cessation tables.
        stateSetDonor.put(String.valueOf(22), "Richiesta non annullabile");
        stateSetDonor.put(String.valueOf(99), "Richiesta non annullabile");

        // Recipient states 2, 3 and 13 cancel with no warning. States 4, 6, 8, 10, 11 and 15 carry
        // a warning but still allow cancelling a single selected request. States 17 and 99, and
        // any state not listed, cannot be cancelled.
        stateSetRec.put(String.valueOf(2), "");
        stateSetRec.put(String.valueOf(3), "");
        stateSetRec.put(String.valueOf(13), "");
        stateSetRec.put(String.valueOf(4),
                "Attenzione!Richiesta nello stato 'INVIATA'."
                        + " Il file di attivazione è stato inviato all'operatore donor");
        stateSetRec.put(String.valueOf(6),
                "Attenzione!Richiesta nello stato 'PRESAINCARICO'."
                        + " Il file di attivazione è stato inviato all'operatore"
                        + " donor.Il file di presa in carico, inviato dal donor, è stato ricevuto");
        stateSetRec.put(String.valueOf(8), "Attenzione!Richiesta nello stato "
                + "'VALIDATA'. Il file di validazione, inviato dal donor, è stato ricevuto");
        stateSetRec.put(String.valueOf(10),
                "Attenzione!Richiesta nello stato 'ACCETTATA'."
                        + " La validazione è stata notificata a NPTS e AOM");
        stateSetRec.put(String.valueOf(11),
                "Attenzione!Richiesta nello stato 'ATTESAEVASIONE'."
                        + " La validazione è stata notificata a NPTS e AOM."
                        + "La data cut-over è stata superata");
        stateSetRec.put(String.valueOf(15),
                "Attenzione!Richiesta nello stato 'SOSPESA PER PROGETTI AD HOC'."
                        + " Il file di validazione con la sospensione, inviato dal donor, è stato ricevuto.");
        stateSetRec.put(String.valueOf(17), "Richiesta non annullabile");
        stateSetRec.put(String.valueOf(99), "Richiesta non annullabile");

        // Cessation porting: only state 1 is cancellable; 2 and 3 are refused, as is any state not
        // listed.
        stateSetCessP.put(String.valueOf(1), "");
        stateSetCessP.put(String.valueOf(2), "Richiesta non annullabile");
        stateSetCessP.put(String.valueOf(3), "Richiesta non annullabile");

    }

    /**
     * With no proc parameter the request is taken as a file upload: getParameters reads proc from
     * the multipart body, and the kind is recovered from the runtime type of the array it returns.
     * That type is set even when the file has no ids. When proc is present, id_richiesta names the
     * single request and richiesta stays null.
     */
    public String execute(HttpServletRequest req, HttpServletResponse res)
    throws Exception {
        String richiestaSel = req.getParameter("id_richiesta");
        String retCommand = "";
        String sProc = req.getParameter("proc");
        Richiesta[] richiesta = null;

        if (sProc == null) {
            richiesta = getParameters(req);
            if (richiesta instanceof RichiestaRecipient[])
                sProc = "R";
            else if (richiesta instanceof RichiestaCessPorting[])
                sProc = "K";
            else if (richiesta instanceof RichiestaDonorGui[])
                sProc = "D";
        }

        // proc is matched case-insensitively; a value other than R, K or D returns an empty
        // string.
        if (sProc.equalsIgnoreCase("R")) {
            retCommand = annullaRichiesteRecipient(richiestaSel, req, richiesta);
        }
        else if (sProc.equalsIgnoreCase("K")) {
            retCommand = annullaRichiesteCessPorting(richiestaSel, req, richiesta);
        }
        else if (sProc.equalsIgnoreCase("D")) {
            retCommand = annullaRichiesteDonor(richiestaSel, req, richiesta);
        }

        return retCommand;
    }

    /**
     * A null richiestaSel means the file path, where each element of richiesta is cast to
     * RichiestaRecipient. Otherwise the one id is loaded, and an id missing from the database
     * becomes a placeholder with state 0, so the lookup below returns the not-found text.
     */
    private String annullaRichiesteRecipient(String richiestaSel, HttpServletRequest req,
                                             Richiesta[] richiesta) throws Exception {
        String retCommand = "";
        rDAO = new RichiestaRecipientDAO();
        try {
            RichiestaRecipient[] rec;
            if (richiestaSel == null) {
                rec = new RichiestaRecipient[richiesta.length];
                for (int i = 0; i < richiesta.length; i++) {
                    rec[i] = new RichiestaRecipient();
                    rec[i] = (RichiestaRecipient) richiesta[i];
                }
                if (rec == null) {
                    throw new Exception("Il file non contiene alcuna richiesta");
                }
            } else {
                RichiestaRecipient rich = rDAO.loadRecipientRequest(richiestaSel);
                if (rich == null) {
                    rec = new RichiestaRecipient[1];
                    rec[0] = new RichiestaRecipient();
                    rec[0].setId_richiesta(richiestaSel);
                    rec[0].setStato(0);
                }
                else {
                    rec = new RichiestaRecipient[1];
                    rec[0] = rich;
                }
            }
            infoRec = new InfoAnnullamentoRichieste[rec.length];
            String state = null;
            String warn = null;
            for (int i = 0; i < rec.length; i++) {
                infoRec[i] = new InfoAnnullamentoRichieste();
                infoRec[i].setTipo_processo("R");

                state = String.valueOf(rec[i].getStato());

                // Three outcomes: a state not listed is refused with only the id filled in. The
                // not-found text leaves the entry with neither id nor details. Any other listed
                // state copies id, state, description, both operators, MSISDN, client type and
                // effective recipient operator.
                warn = (String) stateSetRec.get(state);
                if (warn == null) {
                    warn = "Richiesta non annullabile";
                    infoRec[i].setId_richiesta(rec[i].getId_richiesta());
                } else if (!warn.equalsIgnoreCase("La richiesta non è presente nel database")) {
                    infoRec[i].setId_richiesta(rec[i].getId_richiesta());
                    infoRec[i].setStato_da_descr(StatoRichiestaRec.getStatoDescr(rec[i].getStato()));
                    infoRec[i].setStato_da(rec[i].getStato());
                    infoRec[i].setCodiceOperatoreDonor(rec[i].getCodice_operatore_donating());
                    infoRec[i].setCodiceOperatoreRecipient(rec[i]
                                                           .getCodice_operatore_recipient());
                    infoRec[i].setMsisdn(rec[i].getMsisdn());
                    infoRec[i].setTipo_cliente(rec[i].getTipo_cliente());
                    infoRec[i].setOperatoreInterno(rec[i].getCodiceOperatoreRecEff());
                    // From a file, only states with an empty warning stay cancellable. For
                    // example, state 8 selected singly keeps its VALIDATA warning, but the same
                    // state read from a file becomes Richiesta non annullabile.
                    if (richiestaSel == null && !warn.equalsIgnoreCase(""))
                        warn = "Richiesta non annullabile";
                }
                infoRec[i].setWarning(warn);
            }
            listaRec.setRichieste(infoRec);

            // The same result object goes into the request and into the current session;
            // getSession(false) does not create a new session.
            req.setAttribute("resultBean", listaRec);
            req.getSession(false).setAttribute("resultBean", listaRec);

            retCommand = "ShowRichiesteDaAnnullare.do";

        } catch (Exception ex) {
            throw ex;
        }

        return retCommand;
    }

    /**
     * Follows the recipient flow, but loads with getRichiestaByID and takes descriptions from
     * StatoRichiestaCessPorting.
     */
    private String annullaRichiesteCessPorting(String richiestaSel, HttpServletRequest req,
                                               Richiesta[] richiesta) throws Exception {
        String retCommand = "";
        cpDAO = new RichiestaCessPortingDAO();
        try {
            RichiestaCessPorting[] recCesP;
            if (richiestaSel == null) {
                recCesP = new RichiestaCessPorting[richiesta.length];
                for (int i = 0; i < richiesta.length; i++) {
                    recCesP[i] = new RichiestaCessPorting();
                    recCesP[i] = (RichiestaCessPorting) richiesta[i];
                }
                if (recCesP == null) {
                    throw new Exception("Il file non contiene alcuna richiesta");
                }
            } else {
                RichiestaCessPorting rich = cpDAO.getRichiestaByID(richiestaSel);
                if (rich == null) {
                    recCesP = new RichiestaCessPorting[1];
                    recCesP[0] = new RichiestaCessPorting();
                    recCesP[0].setId_richiesta(richiestaSel);
                    recCesP[0].setStato(0);
                }
                else {
                    recCesP = new RichiestaCessPorting[1];
                    recCesP[0] = rich;
                }
            }
            infoRec = new InfoAnnullamentoRichieste[recCesP.length];
            String state = null;
            String warn = null;
            for (int i = 0; i < recCesP.length; i++) {
                infoRec[i] = new InfoAnnullamentoRichieste();
                infoRec[i].setTipo_processo("K");

                state = String.valueOf(recCesP[i].getStato());

                warn = (String) stateSetCessP.get(state);
                // A state not listed is refused with no fields set, not even the id, unlike the
                // recipient case.
                if (warn == null)
                    warn = "Richiesta non annullabile";
                else if (!warn.equalsIgnoreCase("La richiesta non è presente nel database")) {
                    // Only id, state, description, recipient operator and MSISDN are copied; this
                    // kind carries no donor operator, client type or internal operator.
                    infoRec[i].setId_richiesta(recCesP[i].getId_richiesta());
                    infoRec[i].setStato_da_descr(StatoRichiestaCessPorting.getStatoDescr(recCesP[i]
                                                                                                 .getStato()));
                    infoRec[i].setStato_da(recCesP[i].getStato());
                    infoRec[i].setCodiceOperatoreRecipient(recCesP[i]
                                                                   .getCodice_operatore_recipient());
                    infoRec[i].setMsisdn(recCesP[i].getMsisdn());
                    // States 2 and 3 already hold the refusal text, so from a file only state 1
                    // passes with an empty warning.
                    if (richiestaSel == null && !warn.equalsIgnoreCase(""))
                        warn = "Richiesta non annullabile";
                }
                infoRec[i].setWarning(warn);
            }

            listaRec.setRichieste(infoRec);
            req.setAttribute("resultBean", listaRec);
            req.getSession(false).setAttribute("resultBean", listaRec);
            retCommand = "ShowRichiesteDaAnnullare.do";

        } catch (Exception ex) {
            throw ex;
        }

        return retCommand;
    }

    /**
     * Donor variant, loaded with loadDonorRequest. It makes no distinction between a single
     * selection and a file.
     */
    private String annullaRichiesteDonor(String richiestaSel, HttpServletRequest req, Richiesta[] richiesta) throws Exception {
        String retCommand = "";
        doDAO = new RichiestaDonorGuiDAO();
        try {
            RichiestaDonorGui[] recDonor;
            if (richiestaSel == null) {
                recDonor = new RichiestaDonorGui[richiesta.length];
                for (int i = 0; i < richiesta.length; i++) {
                    recDonor[i] = new RichiestaDonorGui();
                    recDonor[i] = (RichiestaDonorGui) richiesta[i];
                }
                if (recDonor == null) {
                    throw new Exception("Il file non contiene alcuna richiesta");
                }
            } else {
                RichiestaDonorGui rich = doDAO.loadDonorRequest(richiestaSel);
                if (rich == null) {
                    recDonor = new RichiestaDonorGui[1];
                    recDonor[0] = new RichiestaDonorGui();
                    recDonor[0].setId_richiesta(richiestaSel);
                    recDonor[0].setStato(0);
                }
                else {
                    recDonor = new RichiestaDonorGui[1];
                    recDonor[0] = rich;
                }
            }
            infoRec = new InfoAnnullamentoRichieste[recDonor.length];
            String state = null;
            String warn = null;
            for (int i = 0; i < recDonor.length; i++) {
                infoRec[i] = new InfoAnnullamentoRichieste();
                infoRec[i].setTipo_processo("D");
                // The id is set before the state lookup, so rows that are not found or not
                // cancellable still show it.
                infoRec[i].setId_richiesta(recDonor[i].getId_richiesta());

                state = String.valueOf(recDonor[i].getStato());

                warn = (String) stateSetDonor.get(state);
                // A state not listed means cancellable: the warning becomes empty and all details
                // are copied, with the effective donor operator as internal operator. States 22
                // and 99 get only their description next to the refusal, and state 0 keeps the
                // not-found text alone.
                if (warn == null) {
                    warn = "";
                    infoRec[i].setStato_da_descr(StatoRichiesta.getStatoDescr(recDonor[i].getStato()));
                    infoRec[i].setStato_da(recDonor[i].getStato());
                    infoRec[i].setCodiceOperatoreRecipient(recDonor[i]
                            .getCodice_operatore_recipient());
                    infoRec[i].setMsisdn(recDonor[i].getMsisdn());
                    infoRec[i].setTipo_cliente(recDonor[i].getTipo_cliente());
                    infoRec[i].setOperatoreInterno(recDonor[i].getCodiceOperatoreDonEff());
                }else if (warn.equalsIgnoreCase("Richiesta non annullabile")) {
                    infoRec[i].setStato_da_descr(StatoRichiesta.getStatoDescr(recDonor[i].getStato()));
                }
                infoRec[i].setWarning(warn);
            }
            listaRec.setRichieste(infoRec);

            req.setAttribute("resultBean", listaRec);
            req.getSession(false).setAttribute("resultBean", listaRec);
            retCommand = "ShowRichiesteDaAnnullare.do";
        } catch (Exception ex) {
            throw ex;
        }

        return retCommand;

    }

    /**
     * Reads the uploaded cancellation file. It needs the multipart field annullamentoFile and
     * takes proc from the same body. Each non-blank trimmed line becomes a request of that kind,
     * loaded from its DAO, or a placeholder with state 0 if not found. Entries keep file order,
     * and a repeated id gives a repeated entry; e.g. lines A1, a blank line and ' B2 ' yield two
     * entries, A1 and B2. A proc other than K, R or D returns null.
     */
    private Richiesta[] getParameters(HttpServletRequest req) throws Exception {
        new UploadParser();
        FileUpload upload = null;
        String line = null;
        Vector id_r = null;
        Richiesta[] ret = null;
        RichiestaCessPorting elemCP = null;
        RichiestaRecipient elemREC = null;
        BufferedReader reader = null;
        RequestUploadUtil ut = null;
        RichiestaCessPortingDAO cpDAO = null;
        RichiestaRecipientDAO rDAO = null;

        RichiestaDonorGui elemDONOR = null;
        RichiestaDonorGuiDAO donorDAO = null;
        try {
            // Building RequestUploadUtil parses the multipart request; its failure is logged and
            // rethrown to execute.
            ut = new RequestUploadUtil(req);
        } catch (Exception ex) {
            System.out.println("errore nell'instanza del request upload...");
            ex.printStackTrace();
            throw ex;
        }

        upload = ut.getFileUpload("annullamentoFile");
        if (upload == null)
            throw new Exception("Selezionare un file.");

        // tipoProcesso is kept in a field, but execute works from the type of the returned array.
        tipoProcesso = (String) ut.getParameter("proc");

        // Opens the local copy of the uploaded file; the finally block below closes it whichever
        // branch runs or fails.
        reader = new BufferedReader(new FileReader(upload.getLocalFilePath()));

        try {
        if (tipoProcesso.equalsIgnoreCase("K")) {
            try {
                cpDAO = new RichiestaCessPortingDAO();
                id_r = new Vector();
                while ((line = reader.readLine()) != null) {
                    // Lines that are empty or hold only whitespace are skipped after trimming.
                    String id = line.trim();
                    if (id == null || id.equals(""))
                        continue;
                    RichiestaCessPorting test = cpDAO.getRichiestaByID(id);
                    if (test != null) {
                        elemCP = test;
                        id_r.add(elemCP);
                    } else {
                        elemCP = new RichiestaCessPorting();
                        elemCP.setId_richiesta(id);
                        elemCP.setStato(0);
                        id_r.add(elemCP);
                    }
                }

                // Vector.toArray fills an array sized to the exact count in place, so ret has the
                // concrete element type that execute later tests with instanceof.
                if (id_r != null) {
                    ret = new RichiestaCessPorting[id_r.size()];
                    id_r.toArray(ret);
                }
            } catch (Exception ex) {
                // Only the cessation branch logs the load error to standard output before
                // rethrowing it.
                System.out.println("errore in caricamento del file Cessazione Porting");
                ex.printStackTrace();
                throw ex;
            }
        } else if (tipoProcesso.equalsIgnoreCase("R")) {
            try {
                rDAO = new RichiestaRecipientDAO();
                id_r = new Vector();
                // Same line handling as the cessation branch, loading each id with
                // loadRecipientRequest.
                while ((line = reader.readLine()) != null) {
                    String id = line.trim();
                    if (id == null || id.equals(""))
                        continue;
                    RichiestaRecipient test = rDAO.loadRecipientRequest(id);
                    if (test != null) {
                        elemREC = test;
                        id_r.add(elemREC);
                    } else {
                        elemREC = new RichiestaRecipient();
                        elemREC.setId_richiesta(id);
                        elemREC.setStato(0);
                        id_r.add(elemREC);
                    }
                }

                if (id_r != null) {
                    ret = new RichiestaRecipient[id_r.size()];
                    id_r.toArray(ret);
                }
            } catch (Exception ex) {
                throw ex;
            }
        } else if (tipoProcesso.equalsIgnoreCase("D")) {
            try {
                donorDAO = new RichiestaDonorGuiDAO();
                id_r = new Vector();
                // Same line handling again, loading each id with loadDonorRequest.
                while ((line = reader.readLine()) != null) {
                    String id = line.trim();
                    if (id == null || id.equals(""))
                        continue;
                    RichiestaDonorGui test = donorDAO.loadDonorRequest(id);
                    if (test != null) {
                        elemDONOR = test;
                        id_r.add(elemDONOR);
                    } else {
                        elemDONOR = new RichiestaDonorGui();
                        elemDONOR.setId_richiesta(id);
                        elemDONOR.setStato(0);
                        id_r.add(elemDONOR);
                    }
                }
                if (id_r != null) {
                    ret = new RichiestaDonorGui[id_r.size()];
                    id_r.toArray(ret);
                }
            } catch (Exception ex) {
                throw ex;
            }
        }
        } finally {
            reader.close();
        }
        return ret;
    } // end getParameters()
} // end class
