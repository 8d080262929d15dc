/*
 * Builds RichiestaRecipient rows and their RichiestaRecipientExt companions from the inbound
 * records of several source channels, and re-issues an existing request under a new id. Each crea
 * overload formats today's date as yyyy-MM-dd and hands it, with an event id, to
 * RecipientDateManager for the maximum validation date and the computed cut-over date. It then
 * copies the record's fields, fills fixed values and sets stato 2. The id_richiesta is a
 * one-character prefix plus Func.getProgRichiesta(). Each creaExt overload takes that id as a
 * parameter, so the id from crea or clonaRichiesta must exist before the extension is built. All
 * methods are static and share only the constants; crea and clonaRichiesta print any exception and
 * rethrow it.
 */
package mnp.manager.recipient;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import mnp.database.AnagOperatori;
import mnp.database.hb.dto.MnpBitInRec;
import mnp.database.hb.dto.MnpDbssInRec;
import mnp.database.hb.dto.MnpMscInRec;
import mnp.database.hb.dto.MnpMvnoPortingIn;
import mnp.database.hb.dto.msp.AbstractMnpMspInRec;
import mnp.database.hb.dto.msp.MnpMspInRec;
import mnp.objects.DateEvent;
import mnp.objects.dao.RichiestaRecipient;
import mnp.objects.dao.RichiestaRecipientExt;
import mnp.objects.dao.sistemiConsumer.msp.MspDTO;
import mnp.utility.CodiceAnalogicoDigitale;
import mnp.utility.DateUtils;
import mnp.utility.Func;
import mnp.utility.Resources;
import mnp.utility.StateManager;
import mnp.utility.date.RecipientDateManager;

public class RichiestaRecipientBuilder {

    /**
     * Id prefix for requests that are neither BU nor sent to the W prefix, used by the MSP, MSC
     * and DBSS builders; clonaRichiesta carries whichever prefix a request has over to its new id.
     */
    private static final String PREFIX_ID_RICHIESTA_CO = "1";
    /**
     * Id prefix for BU requests: always used by the BIT builder, and by the DBSS builder when the
     * segment category is exactly BU.
     */
    private static final String PREFIX_ID_RICHIESTA_BU = "2";
    /**
     * Id prefix chosen by the MSP and MSC builders when operatoreInterno is COOP, and always by
     * the MnpMvnoPortingIn builder.
     */
    private static final String PREFIX_ID_RICHIESTA_MVNO_ESP = "W";
    /**
     * Default theft flag: the MSP builder sets it and then overwrites it for an MnpMspInRec. The
     * MVNO builder uses it when the record's flag fails Func.isNull.
     */
    private static final String FLAG_FURTO_N = "N";
    /**
     * Fallback prevalidation flag for the BIT, MSP, MVNO and DBSS builders; the MSC builder copies
     * the record's flag instead.
     */
    private static final String FLAG_PREVALIDAZIONE_N = "N";

    /**
     * Every member is static and the class holds no instance state, so nothing here requires an
     * instance.
     */
    public RichiestaRecipientBuilder() {
    }

    //    **************** BIT ************************

    public static RichiestaRecipient crea(MnpBitInRec mnpBitInRec, int eventID) throws Exception {
        // A fresh SimpleDateFormat per call, because that class is not thread-safe; it formats
        // today here and parses it back further down.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // ECT is a legacy short zone ID that java.util.TimeZone maps to Central European time.
        // dataRicezione is therefore the date there, not in the JVM default zone used by the MSP,
        // MSC and MVNO builders.
        sdf.setTimeZone(TimeZone.getTimeZone("ECT"));
        java.util.Date now = new java.util.Date();
        String dataRicezione = sdf.format(now);
        RichiestaRecipient richiestaRec = new RichiestaRecipient();
        richiestaRec.setSistema_mittente("BIT");
        try {
            DateEvent dateEvent = new DateEvent();
            dateEvent.setEventID(eventID);
            // DateEvent carries today's date and the event id. Both RecipientDateManager calls
            // below read from it, so it must be filled before they run.
            dateEvent.setInputDate(dataRicezione, "yyyy-MM-dd");

            // Both derived dates are rendered through DateUtils.toString. data_cut_over_calc may
            // be replaced below for ad hoc requests, while data_validazione_max is kept as
            // computed.
            String data_validazione_max = DateUtils.toString(RecipientDateManager.getDateValidazioneMax(dateEvent));
            String data_cut_over_calc = DateUtils.toString(RecipientDateManager.getDateCutOverCalc(dateEvent));

            // da_notificare_bit starts at 0; clonaRichiesta sets it to 1 on the request it
            // re-issues.
            richiestaRec.setDa_notificare_bit(0);
            // A progettoAdHoc of 9 marks an ad hoc request and sets da_inviare to 1. Case is
            // ignored, and a null value is safe because the literal is the receiver. Any other
            // value gives richiestaadhoc 0 and da_inviare -1.
            if ("9".equalsIgnoreCase(mnpBitInRec.getProgettoAdHoc())) {
                richiestaRec.setRichiestaadhoc(1);
                richiestaRec.setDa_inviare(1);
                // progetto ad hoc: vale la data di cut over richiesta se successiva a quella calcolata
                if (mnpBitInRec.getDataCutOver() != null && mnpBitInRec.getDataCutOver().after(RecipientDateManager.getDateCutOverCalc(dateEvent))) {
                    // Example: if the computed cut-over is day D and the record asks for D+3,
                    // data_cut_over_calc becomes D+3. If it asks for D or earlier, the computed D
                    // stays, because after() is strict, yet data_cut_over below still takes the
                    // requested date.
                    data_cut_over_calc = DateUtils.toString(mnpBitInRec.getDataCutOver());
                }

            } else {
                richiestaRec.setRichiestaadhoc(0);
                richiestaRec.setDa_inviare(-1);
            }


            // Example: if Func.getProgRichiesta() returns 12345, the id is 212345.
            richiestaRec.setId_richiesta(PREFIX_ID_RICHIESTA_BU + Func.getProgRichiesta());
            // Every new request starts in stato 2; clonaRichiesta moves a request to stato 3 only
            // after StateManager.CheckTransition allows it.
            richiestaRec.setStato(2);
            richiestaRec.setData_cut_over_calc(data_cut_over_calc);
            richiestaRec.setData_validazione_max(data_validazione_max);
            // Parses the formatted day back with the same ECT formatter, which gives midnight of
            // that day, and java.sql.Date.toString below renders it as yyyy-mm-dd.
            java.sql.Date date_rec = new java.sql.Date(sdf.parse(dataRicezione).getTime());

            richiestaRec.setDataricezionerichiesta(date_rec.toString());
            richiestaRec.setCodice_operatore_recipient("TIMG");
            // The MSISDN is the literal 39 followed by prefix and number with no separator: prefix
            // 320 and number 1234567 give 393201234567. A null part would be concatenated as the
            // text null.
            richiestaRec.setMsisdn("39" + mnpBitInRec.getPrefissoOlo() + mnpBitInRec.getNumeroOlo());
            richiestaRec.setCodice_fiscale_partita_iva(mnpBitInRec.getCodFisCliOlo());
            richiestaRec.setCodice_pre_post_pagato(mnpBitInRec.getCodPrePost());
            // The donating operator code decides two fields. A match on this fixed code gives
            // analog/digital code A and espletamentodonating 1; any other code gives D and 0. A
            // null code throws NullPointerException, which the catch prints and rethrows.
            if (mnpBitInRec.getDonatingCodOp().equalsIgnoreCase("TIMT")) {
                richiestaRec.setCodice_analogico_digitale("A");
            } else {
                richiestaRec.setCodice_analogico_digitale("D");
            }
            // A requested cut-over date wins whenever present, even when it is earlier than the
            // computed one. Otherwise the computed date is copied, including any ad hoc
            // adjustment.
            if (mnpBitInRec.getDataCutOver() != null) {
                richiestaRec.setData_cut_over(DateUtils.toString(mnpBitInRec.getDataCutOver()));
            } else {
                richiestaRec.setData_cut_over(richiestaRec.getData_cut_over_calc());
            }
            richiestaRec.setNome_cliente(mnpBitInRec.getNomeClientePf());
            richiestaRec.setCognome_cliente(mnpBitInRec.getCognomeClientePf());
            richiestaRec.setRagione_sociale(mnpBitInRec.getDenominazionePg());
            richiestaRec.setTipo_documento(mnpBitInRec.getTipoDocIdentita());
            richiestaRec.setNumero_documento(mnpBitInRec.getNumDocIdentita());
            richiestaRec.setImsi(mnpBitInRec.getImsiTim());
            richiestaRec.setIccid_serial_number(mnpBitInRec.getIccidOlo());
            richiestaRec.setNome_ot(mnpBitInRec.getOtCod());
            // tipo_cliente is fixed to BU, matching the id prefix chosen above.
            richiestaRec.setTipo_cliente("BU");
            richiestaRec.setCodice_richiesta_bit(mnpBitInRec.getCodRichiesta());
            richiestaRec.setCodice_gruppo(mnpBitInRec.getCodContratto());
            if (mnpBitInRec.getDonatingCodOp().equalsIgnoreCase("TIMT")) {
                richiestaRec.setEspletamentodonating(1);
            } else {
                richiestaRec.setEspletamentodonating(0);
            }
            richiestaRec.setCodiceOperatoreRecEff("TIMG");
            // Two donating codes are stored: the network operator resolved by
            // AnagOperatori.getOperatoreDiRete, and the effective code exactly as received.
            richiestaRec.setCodice_operatore_donating(AnagOperatori.getOperatoreDiRete(mnpBitInRec.getDonatingCodOp()));
            richiestaRec.setCodiceOperatoreDonEff(mnpBitInRec.getDonatingCodOp());
            richiestaRec.setFlagESP(0);
            richiestaRec.setFlagTC(mnpBitInRec.getFlagTc());
            // With the Resources switch on, ad hoc requests get N and all others get Y; with it
            // off, every BIT request gets N.
            if (Resources.isNuoveValidazioniRecipientC092022()) {
                if (richiestaRec.isPrjHoc()) {
                    richiestaRec.setFlagPrevalidazione(FLAG_PREVALIDAZIONE_N);
                } else
                    richiestaRec.setFlagPrevalidazione("Y");
            } else
                richiestaRec.setFlagPrevalidazione(FLAG_PREVALIDAZIONE_N);
            richiestaRec.setFlagFurto(mnpBitInRec.getFlagFurto());
            richiestaRec.setMsisdnParliSubito(mnpBitInRec.getMsisdnParliSubito());
            richiestaRec.setCodice_rifiuto_validazione(null);  
            // codice_rifiuto_validazione is cleared explicitly. The routing number is the fixed
            // literal 362, as in the MSP, MSC and DBSS builders; only the MVNO builder takes it
            // from the record.
            richiestaRec.setRoutingNumber("362");
            return richiestaRec;
        } catch (Exception ex) {
            // Any failure, including the parse or a null field dereference, is printed and
            // rethrown unchanged, so the caller never receives a partially built request.
            ex.printStackTrace();
            throw ex;
        }
    }


//    **************** MSPCOOP ************************

    public static RichiestaRecipient crea(AbstractMnpMspInRec record, int eventID, String sistemaMittente, String operatoreInterno) throws Exception {
        String prefixIdRichiesta = PREFIX_ID_RICHIESTA_CO;
        // A null operatoreInterno throws NullPointerException here, before the try block, so the
        // catch below never prints it.
        if (operatoreInterno.equals("COOP")) {
            prefixIdRichiesta = PREFIX_ID_RICHIESTA_MVNO_ESP;
        }

        RichiestaRecipient richiestaRec = new RichiestaRecipient();
        String data_cut_over_calc = null;
        String data_validazione_max = null;
        // No time zone is set, so today is taken in the JVM default zone, unlike the BIT and DBSS
        // builders.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        java.util.Date now = new java.util.Date();
        String dataRicezione = sdf.format(now);

        try {
            DateEvent dateEvent = new DateEvent();
            dateEvent.setEventID(eventID);
            dateEvent.setInputDate(dataRicezione, "yyyy-MM-dd");
            data_validazione_max = DateUtils.toString(RecipientDateManager.getDateValidazioneMax(dateEvent));
            data_cut_over_calc = DateUtils.toString(RecipientDateManager.getDateCutOverCalc(dateEvent));
            // Example: with operatoreInterno COOP and progressive 12345 the id is W12345; with any
            // other value it is 112345.
            String id_richiesta = prefixIdRichiesta + Func.getProgRichiesta();
            richiestaRec.setId_richiesta(id_richiesta);
            richiestaRec.setStato(2);
            richiestaRec.setData_cut_over_calc(data_cut_over_calc);
            richiestaRec.setData_validazione_max(data_validazione_max);

            // dataRicezione is stored as formatted, with no parse round trip.
            richiestaRec.setDataricezionerichiesta(dataRicezione);
            richiestaRec.setCodice_operatore_recipient("TIMG");
            richiestaRec.setMsisdn("39" + record.getPrefissoAom() + record.getNumTelAom());

            String codice_fiscale_partita_iva = null;

            // Codice fiscale is preferred, and a null or empty one falls back to partita IVA,
            // which may itself be null. A codice fiscale made only of spaces counts as present,
            // because its length is not trimmed.
            if (record.getCodiceFiscale() != null && record.getCodiceFiscale().length() != 0) {
                codice_fiscale_partita_iva = record.getCodiceFiscale();
            } else {
                codice_fiscale_partita_iva = record.getPartitaIva();
            }

            richiestaRec.setCodice_fiscale_partita_iva(codice_fiscale_partita_iva);
            richiestaRec.setCodice_pre_post_pagato(record.getCodicePrePostPagato());
            // The analog/digital code comes from the record's technology via
            // CodiceAnalogicoDigitale.fromSidMsptoDBC, not from the donating operator as in the
            // BIT builder.
            String codice_analogico_digitale = CodiceAnalogicoDigitale.fromSidMsptoDBC(record.getTecnologia());
            richiestaRec.setCodice_analogico_digitale(codice_analogico_digitale);
            Date data_cut_over = record.getDataCutOver();

            // A present cut-over date is formatted as yyyy-MM-dd, and only a null date falls back
            // to the computed one. No ad hoc comparison against the computed date is made here.
            if (data_cut_over != null) {
                richiestaRec.setData_cut_over(DateUtils.toString(record.getDataCutOver(), "yyyy-MM-dd"));
            } else {
                richiestaRec.setData_cut_over(data_cut_over_calc);
            }

            richiestaRec.setNome_cliente(record.getNomeCliente());
            richiestaRec.setCognome_cliente(record.getCognomeCliente());
            richiestaRec.setRagione_sociale(record.getRagioneSociale());
            richiestaRec.setTipo_documento(record.getTipoDocumento());
            richiestaRec.setNumero_documento(record.getNumeroDocumento());
            richiestaRec.setImsi(record.getImsi());
            richiestaRec.setIccid_serial_number(record.getIccidAom());
            richiestaRec.setTipo_cliente("CO");
            richiestaRec.setIdreq_infobus(record.getIdreqInfobus());
            richiestaRec.setTipo_servizio_sistema_mitt(record.getTipoServizioSistemaMitt());
            richiestaRec.setSistema_mittente(sistemaMittente);
            // A null donating code throws NullPointerException, which is caught, printed and
            // rethrown.
            if (record.getCodiceOperatoreDonating().equalsIgnoreCase("TIMT")) {
                richiestaRec.setEspletamentodonating(1);
            } else {
                richiestaRec.setEspletamentodonating(0);
            }
            // A prefissoTim that is null or only spaces gives an empty msisdn_tim. Otherwise
            // msisdn_tim is 39 plus prefix plus number, each part passed through Func.noNull.
            if (record.getPrefissoTim() != null && record.getPrefissoTim().trim().length() != 0) {
                richiestaRec.setMsisdn_tim("39" + Func.noNull(record.getPrefissoTim()) + Func.noNull(record.getNumTelTim()));
            } else {
                richiestaRec.setMsisdn_tim("");
            }

            richiestaRec.setDa_inviare(-1);
            // The effective recipient code is the caller's operatoreInterno, while
            // codice_operatore_recipient keeps the fixed literal set earlier.
            richiestaRec.setCodiceOperatoreRecEff(operatoreInterno);
            richiestaRec.setFlagTC(record.getFlagTc());
            richiestaRec.setCodiceOperatoreDonEff(record.getCodiceOperatoreDonating());
            richiestaRec.setCodice_operatore_donating(AnagOperatori.getOperatoreDiRete(record.getCodiceOperatoreDonating()));
            // flagESP is 1 only when operatoreInterno is COOP and sistemaMittente is MSPCOOP. COOP
            // with any other sender still gets the W prefix, but flagESP 0. sistemaMittente is
            // dereferenced only after the first test matched.
            if ("COOP".equals(operatoreInterno) && sistemaMittente.equals("MSPCOOP")) {
                richiestaRec.setFlagESP(1);
            } else
                richiestaRec.setFlagESP(0);
            // These three defaults hold for subtypes other than MnpMspInRec. The block below
            // overwrites them, so they must stay before it.
            richiestaRec.setFlagFurto(FLAG_FURTO_N);
            richiestaRec.setFlagPrevalidazione(FLAG_PREVALIDAZIONE_N);
            richiestaRec.setRichiestaadhoc(0);
            if (record instanceof MnpMspInRec) {
                MnpMspInRec recordMsp = (MnpMspInRec) record;
                richiestaRec.setFlagFurto(recordMsp.getFlagFurto());
                richiestaRec.setFlagPrevalidazione(recordMsp.getFlagPrevalidazione());
                richiestaRec.setCodice_gruppo(recordMsp.getCodiceGruppo());
                richiestaRec.setMsisdnParliSubito(recordMsp.getMsisdnParliSubito());
                // A progettoAdHoc of N, in any case, gives 0, and every other value gives 1, the
                // reverse test of the MSC builder. A null value throws NullPointerException.
                richiestaRec.setRichiestaadhoc(recordMsp.getProgettoAdHoc().equalsIgnoreCase("N") ? 0 : 1);
            }
            richiestaRec.setRoutingNumber("362");
            richiestaRec.setCodice_rifiuto_validazione(null);
            return richiestaRec;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
    }

    /**
     * Builds the extension row from an acquisition bean. Dealer and tariff profile are always
     * copied, operation type and order code only when the bean is an MspDTO. dataAcquisizione is
     * left unset.
     */
    public static RichiestaRecipientExt creaExt(String id_richiesta, AcquisizioneRecipientCO bean) {
        RichiestaRecipientExt richiestaRecipientExt = new RichiestaRecipientExt();
        richiestaRecipientExt.setId_richiesta(id_richiesta);
        richiestaRecipientExt.setCodice_dealer(bean.getCodice_dealer());
        richiestaRecipientExt.setCod_ProfiloTariffario(bean.getCod_ProfiloTariffario());
        richiestaRecipientExt.setDesc_ProfiloTariffario(bean.getDesc_ProfiloTariffario());
        if (bean instanceof MspDTO) {
            richiestaRecipientExt.setTipo_operazione(((MspDTO) bean).getTipo_operazione());
            richiestaRecipientExt.setCodice_ordine(((MspDTO) bean).getCodiceOrdine());
        }
        return richiestaRecipientExt;
    }

    /**
     * Extension row for an MSP-family record: dealer, tariff profile, operation type and
     * dataAcquisizione from getDataRicezione, plus codice_ordine only for MnpMspInRec.
     */
    public static RichiestaRecipientExt creaExt(String id_richiesta, AbstractMnpMspInRec bean) {
        RichiestaRecipientExt richiestaRecipientExt = new RichiestaRecipientExt();
        richiestaRecipientExt.setId_richiesta(id_richiesta);
        richiestaRecipientExt.setCodice_dealer(bean.getCodiceDealer());
        richiestaRecipientExt.setCod_ProfiloTariffario(bean.getCodProfiloTariffario());
        richiestaRecipientExt.setDesc_ProfiloTariffario(bean.getDescProfiloTariffario());
        richiestaRecipientExt.setTipo_operazione(bean.getTipoOperazione());
        richiestaRecipientExt.setDataAcquisizione(bean.getDataRicezione());
        if (bean instanceof MnpMspInRec) {
            richiestaRecipientExt.setCodice_ordine(((MnpMspInRec) bean).getCodiceOrdine());
        }
        return richiestaRecipientExt;
    }

    /**
     * Extension row for a BIT record: tariff profile, offer, agreement, sales channel and the file
     * receipt date. No dealer code is set.
     */
    public static RichiestaRecipientExt creaExt(String id_richiesta, MnpBitInRec mnpBitInRec) throws Exception {
        RichiestaRecipientExt richiestaRecipientExt = new RichiestaRecipientExt();
        richiestaRecipientExt.setId_richiesta(id_richiesta);
        richiestaRecipientExt.setCod_ProfiloTariffario(mnpBitInRec.getCodProfiloTariffario());
        richiestaRecipientExt.setDesc_ProfiloTariffario(mnpBitInRec.getDescProfiloTariffario());
        richiestaRecipientExt.setCod_Offerta(mnpBitInRec.getCodOfferta());
        richiestaRecipientExt.setDesc_Offerta(mnpBitInRec.getDescOfferta());
        richiestaRecipientExt.setCod_Accordo(mnpBitInRec.getCodAccordo());
        richiestaRecipientExt.setDesc_Accordo(mnpBitInRec.getDescAccordo());
        richiestaRecipientExt.setDescanale_vendita(mnpBitInRec.getDescanaleVendita());
        richiestaRecipientExt.setDataAcquisizione(mnpBitInRec.getDataRicezioneFile());
        return richiestaRecipientExt;
    }

    /**
     * Builds a W-prefixed request from an MnpMvnoPortingIn record with the event id fixed at 64.
     * Unlike the other builders, it takes the effective recipient code, routing number, business
     * id and network profile from the record. Some fields stay unset when the record value fails
     * Func.isNull.
     */
    public static RichiestaRecipient crea(MnpMvnoPortingIn record) throws Exception {

        RichiestaRecipient richiestaRec = new RichiestaRecipient();
        String data_cut_over_calc = null;
        String data_validazione_max = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        java.util.Date now = new java.util.Date();
        String dataRicezione = sdf.format(now);

        try {
            DateEvent dateEvent = new DateEvent();
            dateEvent.setEventID(64);
            dateEvent.setInputDate(dataRicezione, "yyyy-MM-dd");
            data_validazione_max = DateUtils.toString(RecipientDateManager.getDateValidazioneMax(dateEvent));
            data_cut_over_calc = DateUtils.toString(RecipientDateManager.getDateCutOverCalc(dateEvent));
            String id_richiesta = PREFIX_ID_RICHIESTA_MVNO_ESP + Func.getProgRichiesta();
            richiestaRec.setId_richiesta(id_richiesta);
            richiestaRec.setStato(2);
            richiestaRec.setData_cut_over_calc(data_cut_over_calc);
            richiestaRec.setData_validazione_max(data_validazione_max);

            richiestaRec.setDataricezionerichiesta(dataRicezione);
            richiestaRec.setCodice_operatore_recipient("TIMG");
            richiestaRec.setMsisdn("39" + record.getPrefissoAom() + record.getNumeroTelefonoAom());

            // The empty initial value is always overwritten by one of the branches, so a record
            // with neither code yields null, not an empty string.
            String codice_fiscale_partita_iva = "";

            if (record.getCodiceFiscale() != null && record.getCodiceFiscale().length() != 0) {
                codice_fiscale_partita_iva = record.getCodiceFiscale();
            } else {
                codice_fiscale_partita_iva = record.getPartitaIva();
            }

            richiestaRec.setCodice_fiscale_partita_iva(codice_fiscale_partita_iva);
            // A value that Func.isNull rejects is skipped, leaving whatever default
            // RichiestaRecipient holds; document type and number below follow the same rule.
            if (!Func.isNull(record.getTipoUtenza()))
                richiestaRec.setCodice_pre_post_pagato(record.getTipoUtenza());
            // The analog/digital code is always D for this builder.
            String codice_analogico_digitale = "D";
            richiestaRec.setCodice_analogico_digitale(codice_analogico_digitale);
            // The formatted string is what gets tested, so a null or blank result of
            // DateUtils.toString falls back to the computed cut-over.
            String data_cut_over = DateUtils.toString(record.getDataCutOver(), "yyyy-MM-dd");

            if (data_cut_over == null || data_cut_over.trim().length() == 0) {
                richiestaRec.setData_cut_over(data_cut_over_calc);
            } else {
                richiestaRec.setData_cut_over(data_cut_over);
            }
            richiestaRec.setNome_cliente(record.getNome());
            richiestaRec.setCognome_cliente(record.getCognome());
            richiestaRec.setRagione_sociale(record.getRagioneSociale());
            if (!Func.isNull(record.getTipoDocumento()))
                richiestaRec.setTipo_documento(record.getTipoDocumento());
            if (!Func.isNull(record.getNumeroDocumento()))
                richiestaRec.setNumero_documento(record.getNumeroDocumento());
            richiestaRec.setImsi(record.getImsi());
            richiestaRec.setIccid_serial_number(record.getIccidAom());
            richiestaRec.setTipo_cliente("CO");
            richiestaRec.setIdreq_infobus(record.getIdreqInfobus());
            // Sender service type and msisdn_tim are set to empty strings, and sistema_mittente to
            // the fixed literal MVNE.
            richiestaRec.setTipo_servizio_sistema_mitt("");
            richiestaRec.setSistema_mittente("MVNE");
            if (record.getCodiceDonating().equalsIgnoreCase("TIMT")) {
                richiestaRec.setEspletamentodonating(1);
            } else {
                richiestaRec.setEspletamentodonating(0);
            }
            richiestaRec.setMsisdn_tim("");

            richiestaRec.setDa_inviare(-1);
            richiestaRec.setCodiceOperatoreRecEff(record.getCodiceRecipient());
            richiestaRec.setBusinessID(record.getBusinessId());
            richiestaRec.setProfiloRete(record.getProfiloRete());
            richiestaRec.setFlagTC(record.getFlagTc());
            richiestaRec.setCodice_operatore_donating(AnagOperatori.getOperatoreDiRete(record.getCodiceDonating()));
            richiestaRec.setCodiceOperatoreDonEff(record.getCodiceDonating());
            richiestaRec.setFlagESP(0);
            richiestaRec.setCodice_rifiuto_validazione(null);  
            // Missing flags default to N through the class constants, and present ones are copied
            // as received.
            if (Func.isNull(record.getFlagFurto()))
                richiestaRec.setFlagFurto(FLAG_FURTO_N);
            else
                richiestaRec.setFlagFurto(record.getFlagFurto());
            if (Func.isNull(record.getFlagPrevalidazione()))
                richiestaRec.setFlagPrevalidazione(FLAG_PREVALIDAZIONE_N);
            else
                richiestaRec.setFlagPrevalidazione(record.getFlagPrevalidazione());
            richiestaRec.setRoutingNumber(record.getRoutingNumber());
            richiestaRec.setCodice_gruppo(record.getCodiceGruppo());
            // Only an exact, case-sensitive Y marks the request ad hoc, and a null value throws
            // NullPointerException, which is printed and rethrown. da_inviare stays -1 for ad hoc
            // requests here, unlike in the BIT builder.
            if (record.getProgettoAdHoc().equals("Y"))
                richiestaRec.setRichiestaadhoc(1);
            else
                richiestaRec.setRichiestaadhoc(0);
            return richiestaRec;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
    }

    /**
     * Re-issues an existing request in place. It asks StateManager whether a newly generated id
     * may move to stato 3, then changes and returns the same object, or returns null when the move
     * is refused. The caller's object is mutated, not copied, so its old id is overwritten on
     * acceptance.
     */
    public static RichiestaRecipient clonaRichiesta(String caus_acc, RichiestaRecipient richiestaRecipientdaClonare, String processType) throws Exception {
        String data_cut_over_str = null;
        String data_cut_over_calc_str = null;
        String data_val_max_str = null;
        String data_rice_rich_str = null;
        String data_val_eff_str = null;
        String id_richiesta = null;
        try {

            // A null source is reported as an exception, which the catch prints and rethrows.
            if (richiestaRecipientdaClonare == null)
                throw new Exception("Impossibile trovare la richiesta da clonare");

            /*
              Tronca l'ora delle date della richiesta da clonare
              */

            data_cut_over_str = DateUtils.troncaOra(richiestaRecipientdaClonare.getData_cut_over());
            data_cut_over_calc_str = DateUtils.troncaOra(richiestaRecipientdaClonare.getData_cut_over_calc());
            data_val_max_str = DateUtils.troncaOra(richiestaRecipientdaClonare.getData_validazione_max());
            data_rice_rich_str = DateUtils.troncaOra(richiestaRecipientdaClonare.getDataricezionerichiesta());
            data_val_eff_str = DateUtils.troncaOra(richiestaRecipientdaClonare.getData_validazione_eff());
            // The first character of the old id (1, 2 or W from the builders here) is kept and a
            // new progressive is appended: W12345 with progressive 67890 becomes W67890. An empty
            // or null old id throws before any field of the object is changed.
            id_richiesta = richiestaRecipientdaClonare.getId_richiesta().substring(0, 1) + Func.getProgRichiesta();

            // CheckTransition is asked about stato 3 for the new id and processType, and any
            // nonzero result accepts. The truncated dates are computed before this check but
            // written back only on acceptance.
            if (StateManager.CheckTransition(id_richiesta, 3, processType) != 0) {
                int adHoc = richiestaRecipientdaClonare.getRichiestaadhoc();
                richiestaRecipientdaClonare.setStato(3);
                richiestaRecipientdaClonare.setDa_notificare_bit(1);
                richiestaRecipientdaClonare.setCausale_accodamento(caus_acc);
                // adHoc was read before any change: da_inviare becomes 1 for ad hoc requests and
                // -1 otherwise, next to the raised da_notificare_bit and the caller's causale.
                richiestaRecipientdaClonare.setDa_inviare(adHoc == 1 ? 1 : -1);
                richiestaRecipientdaClonare.setData_cut_over(data_cut_over_str);
                richiestaRecipientdaClonare.setData_cut_over_calc(data_cut_over_calc_str);
                richiestaRecipientdaClonare.setData_validazione_max(data_val_max_str);
                richiestaRecipientdaClonare.setDataricezionerichiesta(data_rice_rich_str);
                richiestaRecipientdaClonare.setData_validazione_eff(data_val_eff_str);
                richiestaRecipientdaClonare.setId_richiesta(id_richiesta);
            } else {
                System.out.println("Per la richiesta " + id_richiesta + " non \u00ef\u00bf\u00bd possibile effettuare la clonazione");
                // A refused transition returns null instead of throwing, so callers must check for
                // it.
                richiestaRecipientdaClonare = null;
            }

            return richiestaRecipientdaClonare;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
    }

    /**
     * Builds a request from an MSC record with the MSP builder's rules for prefix, sender and
     * flagESP. It copies theft and prevalidation flags, ad hoc status, group and parli subito
     * straight from the record. idContratto is added only when sistemaMittente is MSC.
     */
    public static RichiestaRecipient crea(MnpMscInRec record, int eventID, String sistemaMittente, String operatoreInterno) throws Exception {
        String prefixIdRichiesta = PREFIX_ID_RICHIESTA_CO;
        if (operatoreInterno.equals("COOP")) {
            prefixIdRichiesta = PREFIX_ID_RICHIESTA_MVNO_ESP;
        }

        RichiestaRecipient richiestaRec = new RichiestaRecipient();
        String data_cut_over_calc = null;
        String data_validazione_max = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        java.util.Date now = new java.util.Date();
        String dataRicezione = sdf.format(now);
        try {
            DateEvent dateEvent = new DateEvent();
            dateEvent.setEventID(eventID);
            dateEvent.setInputDate(dataRicezione, "yyyy-MM-dd");
            data_validazione_max = DateUtils.toString(RecipientDateManager.getDateValidazioneMax(dateEvent));
            data_cut_over_calc = DateUtils.toString(RecipientDateManager.getDateCutOverCalc(dateEvent));
            String id_richiesta = prefixIdRichiesta + Func.getProgRichiesta();
            richiestaRec.setId_richiesta(id_richiesta);
            richiestaRec.setStato(2);
            richiestaRec.setData_cut_over_calc(data_cut_over_calc);
            richiestaRec.setData_validazione_max(data_validazione_max);
            richiestaRec.setDataricezionerichiesta(dataRicezione);
            richiestaRec.setCodice_operatore_recipient("TIMG");
            richiestaRec.setMsisdn("39" + record.getPrefissoAom() + record.getNumTelAom());

            String codice_fiscale_partita_iva = null;

            if (record.getCodiceFiscale() != null && record.getCodiceFiscale().length() != 0) {
                codice_fiscale_partita_iva = record.getCodiceFiscale();
            } else {
                codice_fiscale_partita_iva = record.getPartitaIva();
            }

            richiestaRec.setCodice_fiscale_partita_iva(codice_fiscale_partita_iva);
            richiestaRec.setCodice_pre_post_pagato(record.getCodicePrePostPagato());
            String codice_analogico_digitale = CodiceAnalogicoDigitale.fromSidMsptoDBC(record.getTecnologia());
            richiestaRec.setCodice_analogico_digitale(codice_analogico_digitale);
            String data_cut_over = null;
            // DateUtils.toString without a pattern is used both for the test and for the stored
            // value. The stored form therefore follows that method's default format, not the
            // explicit yyyy-MM-dd of the MSP builder.
            data_cut_over = DateUtils.toString(record.getDataCutOver());

            if (data_cut_over == null || data_cut_over.trim().length() == 0) {
                richiestaRec.setData_cut_over(data_cut_over_calc);
            } else {
                richiestaRec.setData_cut_over(DateUtils.toString(record.getDataCutOver()));
            }
            richiestaRec.setNome_cliente(record.getNomeCliente());
            richiestaRec.setCognome_cliente(record.getCognomeCliente());
            richiestaRec.setRagione_sociale(record.getRagioneSociale());
            richiestaRec.setTipo_documento(record.getTipoDocumento());
            richiestaRec.setNumero_documento(record.getNumeroDocumento());
            richiestaRec.setImsi(record.getImsi());
            richiestaRec.setIccid_serial_number(record.getIccidAom());
            richiestaRec.setTipo_cliente("CO");
            richiestaRec.setIdreq_infobus(record.getIdreqInfobus());
            richiestaRec.setTipo_servizio_sistema_mitt(record.getTipoServizioSistemaMitt());
            richiestaRec.setSistema_mittente(sistemaMittente);
            if (record.getCodiceOperatoreDonating().equalsIgnoreCase("TIMT")) {
                richiestaRec.setEspletamentodonating(1);
            } else {
                richiestaRec.setEspletamentodonating(0);
            }
            if (record.getPrefissoTim() != null && record.getPrefissoTim().trim().length() != 0) {
                richiestaRec.setMsisdn_tim("39" + Func.noNull(record.getPrefissoTim()) + Func.noNull(record.getNumTelTim()));
            } else {
                richiestaRec.setMsisdn_tim("");
            }

            // No N default is applied here: the record's flags are stored as received, even when
            // null.
            richiestaRec.setFlagFurto(record.getFlagFurto());
            richiestaRec.setFlagPrevalidazione(record.getFlagPrevalidazione());

            // Y in any case marks the request ad hoc; null or anything else gives 0, since the
            // literal is the receiver.
            if ("Y".equalsIgnoreCase(record.getProgettoAdHoc())) {
                richiestaRec.setRichiestaadhoc(1);
            } else {
                richiestaRec.setRichiestaadhoc(0);
            }
            richiestaRec.setCodice_gruppo(record.getCodiceGruppo());
            richiestaRec.setMsisdnParliSubito(record.getMsisdnParliSubito());
            richiestaRec.setDa_inviare(-1);
            richiestaRec.setCodiceOperatoreRecEff(operatoreInterno);
            richiestaRec.setFlagTC(record.getFlagTc());
            richiestaRec.setCodiceOperatoreDonEff(record.getCodiceOperatoreDonating());
            richiestaRec.setCodice_operatore_donating(AnagOperatori.getOperatoreDiRete(record.getCodiceOperatoreDonating()));
            if ("COOP".equals(operatoreInterno) && sistemaMittente.equals("MSPCOOP")) {
                richiestaRec.setFlagESP(1);
            } else
                richiestaRec.setFlagESP(0);
            
            // idContratto is copied only for the MSC sender, and other senders leave it unset. A
            // null sistemaMittente throws here at the latest.
            if (sistemaMittente.equals("MSC")) {
                richiestaRec.setIdContratto(record.getIdContratto());
            }
            richiestaRec.setRoutingNumber("362");
            richiestaRec.setCodice_rifiuto_validazione(null);
            return richiestaRec;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
    }

    /**
     * Extension row for an MSC record: dealer, tariff profile and receipt date only, with no
     * operation type or order code.
     */
    public static RichiestaRecipientExt creaExt(String id_richiesta, MnpMscInRec bean) {
        RichiestaRecipientExt richiestaRecipientExt = new RichiestaRecipientExt();
        richiestaRecipientExt.setId_richiesta(id_richiesta);
        richiestaRecipientExt.setCodice_dealer(bean.getCodiceDealer());
        richiestaRecipientExt.setCod_ProfiloTariffario(bean.getCodProfiloTariffario());
        richiestaRecipientExt.setDesc_ProfiloTariffario(bean.getDescProfiloTariffario());
        richiestaRecipientExt.setDataAcquisizione(bean.getDataRicezione());
        return richiestaRecipientExt;
    }

    /**
     * Extension row for an MVNO record: carries only the id and the receipt date.
     */
    public static RichiestaRecipientExt creaExt(String id_richiesta, MnpMvnoPortingIn record) throws Exception {
        RichiestaRecipientExt richiestaRecipientExt = new RichiestaRecipientExt();
        richiestaRecipientExt.setId_richiesta(id_richiesta);
        richiestaRecipientExt.setDataAcquisizione(record.getDataRicezione());
        return richiestaRecipientExt;
    }

    /**
     * Builds a request from a DBSS record using the BIT builder's date handling: the ECT zone and
     * the parse round trip. It picks the BU or CO prefix from the segment category and adds
     * codiceIstat, codicePdv, canale, sottoCanale and tipoAccountCim.
     */
    public static RichiestaRecipient crea(MnpDbssInRec mnpDbssInRec, int eventID) throws Exception {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        sdf.setTimeZone(TimeZone.getTimeZone("ECT"));
        java.util.Date now = new java.util.Date();
        String dataRicezione = sdf.format(now);
        RichiestaRecipient richiestaRec = new RichiestaRecipient();
        richiestaRec.setSistema_mittente("DBSS-COM");
        try {
            DateEvent dateEvent = new DateEvent();
            dateEvent.setEventID(eventID);
            dateEvent.setInputDate(dataRicezione, "yyyy-MM-dd");

            String data_validazione_max = DateUtils.toString(RecipientDateManager.getDateValidazioneMax(dateEvent));
            String data_cut_over_calc = DateUtils.toString(RecipientDateManager.getDateCutOverCalc(dateEvent));

            richiestaRec.setDa_notificare_bit(0);
            // DBSS requests are never ad hoc here: richiestaadhoc is 0 and da_inviare is -1,
            // whatever the record holds.
            richiestaRec.setRichiestaadhoc(0);
            richiestaRec.setDa_inviare(-1);

            // Only an exact, case-sensitive BU selects prefix 2; null, CO or any other value
            // selects 1. tipo_cliente below stores the raw category, so a null category gives a
            // 1-prefixed id with a null tipo_cliente.
            if ("BU".equals(mnpDbssInRec.getSegmentCategory())) {
                richiestaRec.setId_richiesta(PREFIX_ID_RICHIESTA_BU + Func.getProgRichiesta());
            } else {
                richiestaRec.setId_richiesta(PREFIX_ID_RICHIESTA_CO + Func.getProgRichiesta());
            }
            richiestaRec.setStato(2);
            richiestaRec.setData_cut_over_calc(data_cut_over_calc);
            richiestaRec.setData_validazione_max(data_validazione_max);
            java.sql.Date date_rec = new java.sql.Date(sdf.parse(dataRicezione).getTime());

            richiestaRec.setDataricezionerichiesta(date_rec.toString());
            richiestaRec.setCodice_operatore_recipient("TIMG");
            richiestaRec.setMsisdn("39" + mnpDbssInRec.getPrefissoOlo() + mnpDbssInRec.getNumeroOlo());
            if (mnpDbssInRec.getPrefissoTim() != null && mnpDbssInRec.getPrefissoTim().trim().length() != 0) {
                richiestaRec.setMsisdn_tim("39" + Func.noNull(mnpDbssInRec.getPrefissoTim()) + Func.noNull(mnpDbssInRec.getNumeroTim()));
            } else {
                richiestaRec.setMsisdn_tim("");
            }
            richiestaRec.setCodice_fiscale_partita_iva(mnpDbssInRec.getCodFisCliOlo());
            richiestaRec.setCodice_pre_post_pagato(mnpDbssInRec.getCodPrePost());
            // The analog/digital code is fixed to D, and espletamentodonating below to 0,
            // regardless of the donating operator.
            richiestaRec.setCodice_analogico_digitale("D");
            if (mnpDbssInRec.getDataCutOver() != null) {
                richiestaRec.setData_cut_over(DateUtils.toString(mnpDbssInRec.getDataCutOver()));
            } else {
                richiestaRec.setData_cut_over(richiestaRec.getData_cut_over_calc());
            }
            richiestaRec.setNome_cliente(mnpDbssInRec.getNomeClientePf());
            richiestaRec.setCognome_cliente(mnpDbssInRec.getCognomeClientePf());
            richiestaRec.setRagione_sociale(mnpDbssInRec.getDenominazionePg());
            richiestaRec.setTipo_documento(mnpDbssInRec.getTipoDocIdentita());
            richiestaRec.setNumero_documento(mnpDbssInRec.getNumDocIdentita());
            richiestaRec.setImsi(mnpDbssInRec.getImsiTim());
            richiestaRec.setIccid_serial_number(mnpDbssInRec.getIccidOlo());
            richiestaRec.setNome_ot(mnpDbssInRec.getOtCod());
            richiestaRec.setTipo_cliente(mnpDbssInRec.getSegmentCategory()); // CO o BU
            // The BIT request code field holds the DBSS orderItemId. idContratto takes
            // codContratto, which the BIT builder stores in codice_gruppo instead.
            richiestaRec.setCodice_richiesta_bit(mnpDbssInRec.getOrderItemId());
            richiestaRec.setIdContratto(mnpDbssInRec.getCodContratto());

            richiestaRec.setEspletamentodonating(0);
            richiestaRec.setCodiceOperatoreRecEff("TIMG");
            richiestaRec.setCodice_operatore_donating(AnagOperatori.getOperatoreDiRete(mnpDbssInRec.getDonatingCodOp()));
            richiestaRec.setCodiceOperatoreDonEff(mnpDbssInRec.getDonatingCodOp());
            richiestaRec.setFlagESP(0);
            richiestaRec.setFlagTC(mnpDbssInRec.getFlagTc());

            // With the Resources switch on, the record's prevalidation flag is copied as received;
            // with it off, N is used.
            if (Resources.isNuoveValidazioniRecipientC092022())
                richiestaRec.setFlagPrevalidazione(mnpDbssInRec.getFlagPrevalidazione());
            else
                richiestaRec.setFlagPrevalidazione(FLAG_PREVALIDAZIONE_N);
            richiestaRec.setFlagFurto(mnpDbssInRec.getFlagFurto());
            richiestaRec.setMsisdnParliSubito(mnpDbssInRec.getMsisdnParliSubito());
            richiestaRec.setCodice_rifiuto_validazione(null);  
            richiestaRec.setRoutingNumber("362");
            richiestaRec.setCodiceIstat(mnpDbssInRec.getCodiceIstat());
            richiestaRec.setCodicePdv(mnpDbssInRec.getCodicePdv());
            richiestaRec.setCanale(mnpDbssInRec.getCanale());
            richiestaRec.setSottoCanale(mnpDbssInRec.getSottoCanale());
            richiestaRec.setTipoAccountCim(mnpDbssInRec.getTipoAccountCim());

            return richiestaRec;
        } catch (Exception ex) {
            // Logs the message with numeroTim and the parli subito number before printing the
            // stack and rethrowing. If mnpDbssInRec is null, the logging call itself throws
            // NullPointerException, replacing the original exception.
            System.out.println("Exception in acquisizione richiesta " + ex.getMessage() + " numero TIM " + mnpDbssInRec.getNumeroTim() + " parli subito" + mnpDbssInRec.getMsisdnParliSubito());
            ex.printStackTrace();
            throw ex;
        }
    }

    /**
     * Extension row for a DBSS record: offer and agreement come from getDesOfferta, getIdAccordo
     * and getDenAccordo, and dataAcquisizione from getDataRichiesta. The dealer code is set as
     * well.
     */
    public static RichiestaRecipientExt creaExt(String id_richiesta, MnpDbssInRec mnpDbssInRec) throws Exception {
        RichiestaRecipientExt richiestaRecipientExt = new RichiestaRecipientExt();
        richiestaRecipientExt.setId_richiesta(id_richiesta);
        richiestaRecipientExt.setCod_ProfiloTariffario(mnpDbssInRec.getCodProfiloTariffario());
        richiestaRecipientExt.setDesc_ProfiloTariffario(mnpDbssInRec.getDescProfiloTariffario());
        richiestaRecipientExt.setCod_Offerta(mnpDbssInRec.getCodOfferta());
        richiestaRecipientExt.setDesc_Offerta(mnpDbssInRec.getDesOfferta());
        richiestaRecipientExt.setCod_Accordo(mnpDbssInRec.getIdAccordo());
        richiestaRecipientExt.setDesc_Accordo(mnpDbssInRec.getDenAccordo());
        richiestaRecipientExt.setDescanale_vendita(mnpDbssInRec.getDescanaleVendita());
        richiestaRecipientExt.setDataAcquisizione(mnpDbssInRec.getDataRichiesta());
        richiestaRecipientExt.setCodice_dealer(mnpDbssInRec.getCodiceDealer());
        return richiestaRecipientExt;
    }
}
