/*
 * Pre-validates a number-portability request against the network lookup result and collects
 * rejection codes as strings. A public entry (checkRequest or checkRequestC092022) first stores
 * the request and the lookup in fields. It then walks a fixed chain of gates on profile, response
 * code, line state and operator, and only when all of them pass does it hand over to the subclass
 * hook. The protected helpers read the same two fields and are used by those hooks. The code list
 * is created in the constructor and only appended to, so a second call on the same instance also
 * returns the earlier codes.
 */
package mnp.validazione.prevalidazione;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mnp.database.AnagOperatori;
import mnp.database.dao.RichiestaRecipientDAO;
import mnp.database.hb.dto.MnpGispRetrieveOut;
import mnp.database.loader.DonorVirtualeLoader;
import mnp.exception.InternalOperatorException;
import mnp.log.ProcessLogger;
import mnp.utility.DateUtils;
import mnp.utility.Func;
import mnp.utility.Resources;
import mnp.validazione.prevalidazione.dto.DonorPrevalidatorData;

public abstract class AbstractMnpPreValidator implements MnpPreValidator {

    protected static final String CODE_NO_FRODE = "000";
    protected static final String CODE_NO_FURTO = "N";

    protected static final String STATO_FINE_VALIDITA = "FINE_VALIDITA";
    protected static final String STATO_FINE_CREDITO = "FINE_CREDITO";
    protected static final String STATO_UTENZA_ATTIVO = "ATTIVO";

    protected static final String RESP_CODE_OK = "00";
    protected static final String RESP_CODE_NON_APPARTENENTE_DONATING = "01";
    protected static final String RESP_CODE_SERVIZIO_NON_TROVATO = "02";
    protected static final String RESP_CODE_FORMATO_ERRATO = "03";
    protected static final String RESP_CODE_DATI_DISSALINEATI = "05";
    protected static final String RESP_CODE_ERRORE_GENERICO_INTERNO = "99";


    protected static final String RESP_STATO_CESSATO = "CESSATO";
    protected static final String RESP_STATO_PRE_PREATTIVO ="PRE-PREATTIVO";
    protected static final String RESP_CESSAZIONE_MNP_YES = "S";
    protected static final String RESP_BLOCCO_ANAGRAFICA = "S";

    protected static final int PROFILO_MVNE_MIN = 104;
    protected static final int PROFILO_MVNE_MAX = 119;

    protected static final String RESP_PREPAGATO = "S";
    protected static final String RESP_NON_PREPAGATO = "N";

    /**
     * Pattern, down to the second, used by isCessatoGG to parse the lookup's last-operation
     * timestamp.
     */
    public static final String RESP_DATA_ULTIMA_OPERAZIONE_FORMAT = "yyyyMMddHHmmss";


    /**
     * Request data and lookup result of the current check. Both are assigned at the start of
     * checkRequest or checkRequestC092022 and read by every helper below, so the helpers give
     * meaningful results only after that assignment.
     */
    protected DonorPrevalidatorData data;
    protected MnpGispRetrieveOut response;
    protected ProcessLogger log;
    /**
     * Rejection codes as Strings such as "26"; an empty list means no rejection was found.
     */
    protected List esitiList;

    /**
     * Hook reached only when the request passes every common gate, including a matching donating
     * operator; implementations append their own codes to esitiList.
     */
    protected abstract void checkSpecificRequest (DonorPrevalidatorData data, MnpGispRetrieveOut response) throws Exception;

    /**
     * Same role as checkSpecificRequest, but reached from checkRequestC092022.
     */
    protected abstract void checkSpecificRequestC092022 (DonorPrevalidatorData data, MnpGispRetrieveOut response) throws Exception;


    /**
     * The logger is kept for every later write, and the code list starts empty here and is not
     * reset anywhere in this class.
     */
    public AbstractMnpPreValidator(ProcessLogger log) {
        this.log = log;
        this.esitiList = new ArrayList();
    }

    /**
     * Gates run in order and the first match wins. Profile "40" with FWA in its description gives
     * 23, and response code 01, 99 or 03 gives 26. For 00, 02 or 05 the line state decides: a
     * ceased line gives 26 if the cessation flag is "S", else 24 if it ceased too long ago, else
     * 26 on operator mismatch, else the hook runs. PRE-PREATTIVO gives 24, and any other state
     * gives 26 on operator mismatch or runs the hook. Any other response code adds nothing, so the
     * list may come back empty.
     */
    public List checkRequest(DonorPrevalidatorData data, MnpGispRetrieveOut response) throws Exception {
        this.data = data;
        this.response = response;
        String idRichiesta = response.getIdRichiesta();
        // processo # profilo 40/ fwa -> KO
        if("40".equals(response.getProfilo()) && response.getDescProfilo() != null && response.getDescProfilo().contains("FWA")){
            this.esitiList.add(String.valueOf(23));
            this.log.write("9999", "RICHIESTA ["+idRichiesta+"] UPDATE IPOTESI_RIFIUTO ["+23+"]");
        }else{
            // processo # per esito 01 / 99 / 03 -> KO
            if(response.getRespCode().equals(RESP_CODE_NON_APPARTENENTE_DONATING)
                    || response.getRespCode().equals(RESP_CODE_ERRORE_GENERICO_INTERNO)
                    || response.getRespCode().equals(RESP_CODE_FORMATO_ERRATO)){
                this.esitiList.add(String.valueOf(26));
                this.log.write("9999", "RICHIESTA ["+idRichiesta+"] UPDATE IPOTESI_RIFIUTO ["+26+"]");
            }else{
                // processo # per esito 00 / 02 / 05
                if(response.getRespCode().equals(RESP_CODE_OK)
                        || response.getRespCode().equals(RESP_CODE_SERVIZIO_NON_TROVATO)
                        || response.getRespCode().equals(RESP_CODE_DATI_DISSALINEATI)){
                    // processo # stato cessato
                    if(response.getStato().equals(RESP_STATO_CESSATO)){
                        if(response.getRespCessazioneMnp().equals(RESP_CESSAZIONE_MNP_YES)){
                            this.esitiList.add(String.valueOf(26));
                            this.log.write("9999", "RICHIESTA ["+idRichiesta+"] UPDATE IPOTESI_RIFIUTO ["+26+"]");
                        }else{
                            if (isCessatoGG()){
                                this.esitiList.add(String.valueOf(24)); //KO - MOTIVAZIONE 24
                                this.log.write("9999", "RICHIESTA ["+idRichiesta+"] UPDATE IPOTESI_RIFIUTO ["+24+"]");
                            }else{
                                if (!this.isOkOperatore()){
                                    this.esitiList.add(String.valueOf(26)); //KO - MOTIVAZIONE 26
                                    this.log.write("9999", "RICHIESTA ["+idRichiesta+"] UPDATE IPOTESI_RIFIUTO ["+26+"]");
                                }else{
                                    this.checkSpecificRequest(data, response);
                                }
                            }
                        }
                    }else{
                        // processo # stato pre-preattivo
                        if(response.getStato().equals(RESP_STATO_PRE_PREATTIVO)){
                            this.esitiList.add(String.valueOf(24)); //KO - MOTIVAZIONE 24
                            this.log.write("9999", "RICHIESTA ["+idRichiesta+"] UPDATE IPOTESI_RIFIUTO ["+24+"]");
                        }else{
                            if (!this.isOkOperatore()){
                                this.esitiList.add(String.valueOf(26));
                            }else{
                                this.checkSpecificRequest(data, response);
                            }
                        }
                    }
                }
            }
        }

        // Func joins the codes with ";", so codes 20 and 21 are logged as [20;21].
        if(this.esitiList.size() > 0){
            this.log.write("9999", "RICHIESTA [" + idRichiesta + "] UPDATE PREVALIDAZIONE [" + Func.getStringFromArrayList(this.esitiList, ";") + "]");
        }
        return this.esitiList;
    }

    /**
     * Same chain as checkRequest, except that a ceased line is tested by isCessatoGGC092022, which
     * looks only at the state and not at elapsed days, and the final step calls
     * checkSpecificRequestC092022.
     */
    public List checkRequestC092022(DonorPrevalidatorData data, MnpGispRetrieveOut response) throws Exception {
        this.data = data;
        this.response = response;
        String idRichiesta = response.getIdRichiesta();
        // processo # profilo 40/ fwa -> KO
        if("40".equals(response.getProfilo()) && response.getDescProfilo() != null && response.getDescProfilo().contains("FWA")){
            this.esitiList.add(String.valueOf(23));
            this.log.write("9999", "RICHIESTA ["+idRichiesta+"] UPDATE IPOTESI_RIFIUTO ["+23+"]");
        }else{
            // processo # per esito 01 / 99 / 03 -> KO
            if(response.getRespCode().equals(RESP_CODE_NON_APPARTENENTE_DONATING)
                    || response.getRespCode().equals(RESP_CODE_ERRORE_GENERICO_INTERNO)
                    || response.getRespCode().equals(RESP_CODE_FORMATO_ERRATO)){
                this.esitiList.add(String.valueOf(26));
                this.log.write("9999", "RICHIESTA ["+idRichiesta+"] UPDATE IPOTESI_RIFIUTO ["+26+"]");
            }else{
                // processo # per esito 00 / 02 / 05
                if(response.getRespCode().equals(RESP_CODE_OK)
                        || response.getRespCode().equals(RESP_CODE_SERVIZIO_NON_TROVATO)
                        || response.getRespCode().equals(RESP_CODE_DATI_DISSALINEATI)){
                    // processo # stato cessato
                    if(response.getStato().equals(RESP_STATO_CESSATO)){
                        if(response.getRespCessazioneMnp().equals(RESP_CESSAZIONE_MNP_YES)){
                            this.esitiList.add(String.valueOf(26));
                            this.log.write("9999", "RICHIESTA ["+idRichiesta+"] UPDATE IPOTESI_RIFIUTO ["+26+"]");
                        }else{
                            if (isCessatoGGC092022()){
                                this.esitiList.add(String.valueOf(24)); //KO - MOTIVAZIONE 24
                                this.log.write("9999", "RICHIESTA ["+idRichiesta+"] UPDATE IPOTESI_RIFIUTO ["+24+"]");
                            }else{
                                if (!this.isOkOperatore()){
                                    this.esitiList.add(String.valueOf(26)); //KO - MOTIVAZIONE 26
                                    this.log.write("9999", "RICHIESTA ["+idRichiesta+"] UPDATE IPOTESI_RIFIUTO ["+26+"]");
                                }else{
                                    this.checkSpecificRequestC092022(data, response);
                                }
                            }
                        }
                    }else{
                        // processo # stato pre-preattivo
                        if(response.getStato().equals(RESP_STATO_PRE_PREATTIVO)){
                            this.esitiList.add(String.valueOf(24)); //KO - MOTIVAZIONE 24
                            this.log.write("9999", "RICHIESTA ["+idRichiesta+"] UPDATE IPOTESI_RIFIUTO ["+24+"]");
                        }else{
                            if (!this.isOkOperatore()){
                                this.esitiList.add(String.valueOf(26));
                            }else{
                                this.checkSpecificRequestC092022(data, response);
                            }
                        }
                    }
                }
            }
        }

        if(this.esitiList.size() > 0){
            this.log.write("9999", "RICHIESTA [" + idRichiesta + "] UPDATE PREVALIDAZIONE [" + Func.getStringFromArrayList(this.esitiList, ";") + "]");
        }
        return this.esitiList;
    }

    /**
     * True only for the exact flag "Y"; "N" or any other value counts as false.
     */
    protected boolean isPrevalidazioneAOM(){
        String flagPrevalidazione = data.getFlagPrevalidazione();
        return flagPrevalidazione.equals("Y");
    }

    /**
     * Despite the local variable name, this reads the request's theft flag and is true only for
     * "Y".
     */
    protected boolean isFurtoAOM(){
        String flagPrevalidazione = data.getFlagFurto();
        return flagPrevalidazione.equals("Y");
    }

    /**
     * True when the line is ceased and the request arrived after the last network operation plus
     * the configured number of solar days. Example: with 30 configured days and the last operation
     * on day D, a request received on day D+31 returns true, and one on day D+10 returns false.
     */
    private boolean isCessatoGG() throws Exception{
        Date dataRicezioneRichiesta = this.data.getDataricezionerichiesta();
        String statoRete = response.getStato();
        String dataUltimaOperazione = response.getRespReteDataUltimaOper();
        boolean ret;
        if(statoRete.equals(RESP_STATO_CESSATO)){
            SimpleDateFormat sdf = new SimpleDateFormat(AbstractMnpPreValidator.RESP_DATA_ULTIMA_OPERAZIONE_FORMAT);
            // Checked before parsing, so a missing timestamp counts as expired and leads to code
            // 24 rather than a parse attempt.
            if(Func.isNull(dataUltimaOperazione)){
                return true;
            }
            // A value that does not match yyyyMMddHHmmss makes parse throw ParseException, which
            // propagates out of checkRequest.
            Date date = sdf.parse(dataUltimaOperazione);
            Date maxDate = DateUtils.aggiungiGiorniSolari(date, Resources.getDonorCessatoGG());
            if(dataRicezioneRichiesta.after(maxDate)){
                ret = true;
            }else{
                ret = false;
            }
        }else{
            ret = false;
        }
        return ret;
    }
    /**
     * Ceased-state test with no time window: any ceased line counts.
     */
    private boolean isCessatoGGC092022() {
        String statoRete = response.getStato();
        return RESP_STATO_CESSATO.equals(statoRete);
    }

    /**
     * Translates the lookup's operator code into the internal operator code through AnagOperatori
     * and compares it with the request's donating operator; the callers turn a mismatch into code
     * 26.
     */
    protected boolean isOkOperatore() throws InternalOperatorException {
        String donEff = this.data.getDonating();
        String donResponse = AnagOperatori.getInternalCodeOperatorByGispOperator(response.getRespOperatoreInterno());
        return (donEff.equals(donResponse));
    }

    /**
     * Passes when the request has no ICCID; otherwise the trimmed lookup ICCID must equal the
     * request ICCID exactly. Example: a 20-character lookup value becomes 19 characters, so only a
     * 19-character request value can match.
     */
    protected boolean isOkIccidMvno(){
        String requestIccid = this.data.getIccid();
        String responseIccid20 = response.getIccid();
        // rimuove il settimo carattere dell'iccid di risposta
        responseIccid20 = responseIccid20.substring(0, 6) + responseIccid20.substring(7);
        if(requestIccid != null && !(requestIccid.equals(responseIccid20))) {
            return false;
        }
        return true;
    }

    /**
     * Fails only for the combination of an active NAKED service, customer type CO and HZ state
     * ATTIVO; every other combination passes.
     */
    protected boolean isOkHzNaked(){
        String hzState = response.getStateHZ();
        String servizioAttivo = response.getRespServizioAttivo();
        String tipoCliente = data.getTipoCliente();
        if("NAKED".equals(servizioAttivo) &&
                "CO".equals(tipoCliente) &&
                STATO_UTENZA_ATTIVO.equals(hzState)) {
            return false;
        }
        return true;
    }

    /**
     * Fails when the lookup's theft field is anything other than "N", null included, while the
     * request's theft flag is "N".
     */
    protected boolean isOkFurto(){
        String responseFurto = response.getRespFs();
        String flagFurto = data.getFlagFurto();
        if(!CODE_NO_FURTO.equals(responseFurto) && flagFurto.equals("N")) {
            return false;
        }
        return true;
    }

    /**
     * Fails only for a PRP request whose lookup state is FINE_CREDITO.
     */
    protected boolean isOkSogliaCredito(String requestCodPrePostPagato, String responseStato){
        if("PRP".equals(requestCodPrePostPagato) &&
                STATO_FINE_CREDITO.equals(responseStato) ) {
            return false;
        }
        return true;
    }

    /**
     * Non-prepaid requests must carry a CF/P.IVA; prepaid requests always pass.
     */
    protected boolean isOkCfPivaAbbonato(boolean prepagato){
        String requestCfPiva = data.getCfPiva();
        if(!prepagato && Func.isNull(requestCfPiva)){
            return false;
        }
        return true;
    }

    /**
     * For non-prepaid requests, a CF/P.IVA returned by the lookup must equal the request's value;
     * an empty lookup value passes.
     */
    protected boolean isOkCongruenzaCfPivaAbbonato(boolean prepagato){
        String responseCliente = response.getRespCfPiva();
        String requestCfPiva = data.getCfPiva();
        if(!prepagato && !Func.isNull(responseCliente) && !responseCliente.equals(requestCfPiva)){
            return false;
        }
        return true;
    }

    /**
     * For prepaid requests, the lookup ICCID without its last character must equal the request
     * ICCID. A 20-character lookup value is compared on its first 19 characters, and an empty
     * lookup value passes.
     */
    protected boolean isOkCongruenzaIccidPrepagato(boolean prepagato){
        String responseIccid20 = response.getIccid();
        String requestIccid = data.getIccid();
        if(prepagato && !Func.isNull(responseIccid20) && !responseIccid20.substring(0,responseIccid20.length()-1).equals(requestIccid)){
            return false;
        }
        return true;
    }

    /**
     * Prepaid requests must carry an ICCID; non-prepaid requests always pass.
     */
    protected boolean isOkPresenteIccidPrepagato(boolean prepagato){
        String requestIccid = data.getIccid();
        if(prepagato && Func.isNull(requestIccid)){
            return false;
        }
        return true;
    }

    /**
     * Applies only to prjHoc requests. It fails when name, surname and the CF/P.IVA value (read
     * into requestragSociale) are all empty, or when exactly one of name and surname is given.
     */
    protected boolean isOkAnagraficaBuPrjHoc(){
        String requestNome = this.data.getNome();
        String requestCognome = this.data.getCognome();
        String requestragSociale = this.data.getCfPiva();
        boolean isPrjHoc = this.data.isPrjHoc();
        if(isPrjHoc && (
                (Func.isNull(requestNome) && Func.isNull(requestCognome) && Func.isNull(requestragSociale)) ||
                        (Func.isNull(requestNome) && !Func.isNull(requestCognome)) ||
                        (!Func.isNull(requestNome) && Func.isNull(requestCognome)))){
            return false;
        }
        return true;
    }

    /**
     * Counts requests for the same number in the recipient DAO and the virtual donor loader, both
     * keyed by the MSISDN without its first two characters, and returns true if either count is
     * positive. Any failure is printed and rethrown unchanged.
     */
    protected boolean esistonoMsisdnParliSubito() throws Exception {
        String msisdn = this.data.getMsisdn();
        RichiestaRecipientDAO recipientDAO = new RichiestaRecipientDAO();
        int recipientRequest = 0;
        int donorVirtRequest = 0;
        try {
            recipientRequest = recipientDAO.loadRichiesteCountByMsisdnParliSubito(msisdn.substring(2));
            donorVirtRequest = DonorVirtualeLoader.getCountRequestByMsisdnParliSubito(msisdn.substring(2));
            if(recipientRequest > 0 || donorVirtRequest > 0){
                return true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
        return false;
    }
    /**
     * By operator precedence the test reads: (no add1 and no add2) or a type other than 2 and 3 or
     * a main MSISDN present. It fails only when an add value is set, the type is 2 or 3 and the
     * lookup has no main MSISDN.
     */
    protected boolean isOkMsisdnMaster(){
        String add1 = this.data.getAdd1();
        String add2 = this.data.getAdd2();
        String mainMsisdn = this.response.getRespMainMsisdn();
        if(Func.isNull(add1)
                && Func.isNull(add2)
                || ((this.response.getMsisdnType() != 2 && this.response.getMsisdnType() != 3))
                || !Func.isNull(mainMsisdn)){
            return true;
        }else{
            return false;
        }
    }
}
