/*
 * Builds the notification record sent to MSP coop and fills it from a portability request.
 * `getRecipientDonorVirtNotifyDto` picks a `createNotifyDto` overload from the request's macro
 * process type. The overload defined here handles virtual recipient requests: it splits the MSISDN
 * into prefix and number, copies the validation outcome and request data, and adds TC credit data
 * only for one outcome code. `getAbstractMnpMspOutRec` is the factory that supplies the concrete
 * `MnpMspcoopOutRec`, so a record built here is always of that type.
 */
package mnp.systemcontroller.msp.format;

import mnp.bo.RequestIF;
import mnp.bo.recipient.RichiestaRecipientBO;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeTcBO;
import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.database.hb.dto.MnpGestRichRecVirtTc;
import mnp.database.hb.dto.msp.AbstractMnpMspOutRec;
import mnp.database.hb.dto.msp.MnpMspcoopOutRec;
import mnp.exception.UnsupportedProcessException;
import mnp.utility.DateUtils;
import mnp.utility.Func;

/**
 * Controller del formatter per il tracciato xml della notifica verso MSP coop.
 */
public class MspCoopNotifyOutFormatController extends AbstractMspNotifyOutFormatController {

    /**
     * Fixed sender service type stamped on every record that `createNotifyDto` builds in this
     * class.
     */
    private static final String TIPO_SERVIZIO_SISTEMA_MITT_MSPCOOP = "RICFMNPPRE";
    private static final String IMPORTO_CREDITO_FORMAT = "####0.00";
    
    public MspCoopNotifyOutFormatController() {
        super();
    }

    /**
     * Crea il DTO di notifica in base al tipo di macro processo della richiesta
     * (V = donor virtuale, R = recipient, W = recipient virtuale).
     */
    @Override
    public AbstractMnpMspOutRec getRecipientDonorVirtNotifyDto(final RequestIF request,
                                                               final String esito)
            throws Exception {
        // Each cast picks the matching `createNotifyDto` overload. The cast must agree with the
        // macro type, otherwise a ClassCastException is thrown. A null macro type fails on
        // `equals` before any branch is taken.
        if (request.getMacroProcessType().equals("V")) {
            return createNotifyDto((RichiestaDonorVirtualeBO)request,
                                   esito);
        } else if (request.getMacroProcessType().equals("R")) {
            return createNotifyDto((RichiestaRecipientBO)request,
                                   esito);
        } else if (request.getMacroProcessType().equals("W")) {
            return createNotifyDto((RichiestaRecipientVirtualeBO)request,
                                   esito);
        } else {
            // Any macro type other than V, R or W is rejected, and the message names the concrete
            // request class.
            throw new UnsupportedProcessException("Processo non supportato:" + 
                                                  request.getClass().getName());
        }
        
    }

    
    /**
     * Carica il DTO relativo alla richiesta.
     *
     * @param richiestaRecipientVirtualeBO
     * @param esito
     * @return
     * @throws Exception
     */
    protected AbstractMnpMspOutRec createNotifyDto(final RichiestaRecipientVirtualeBO richiestaRecipientVirtualeBO,
                                                   final String esito) throws Exception {
        String _msisdn = null;
        AbstractMnpMspOutRec abstractMnpMspOutRec =
            getAbstractMnpMspOutRec();
        MnpGestRichRecVirt richDto =
            richiestaRecipientVirtualeBO.getDTO();
        // MSISDN TIM
        String _prefissoTim = "";
        String _numeroTim = "";
        _msisdn = richDto.getMsisdn();
        // The TIM prefix and number are filled only when the MSISDN is present and at least six
        // characters long after trimming. Otherwise both stay empty. For example, "39347123456"
        // gives prefix "347" (characters 2–4) and number "123456" (from character 5 to the end).
        if (_msisdn != null
            && _msisdn.trim().length() >= 6) {
            _prefissoTim = _msisdn.substring(2,
                                             5);
            _numeroTim = _msisdn.substring(5,
                                           _msisdn.length());
        }
        abstractMnpMspOutRec.setPrefissoTim(_prefissoTim);
        abstractMnpMspOutRec.setNumeroTim(_numeroTim);

        // MSISDN IN PORTABILITA'
        String _prefissoOlo = "";
        String _numeroOlo = "";
        _msisdn = richDto.getMsisdn();
        // The same MSISDN is split again without the length guard, so the OLO prefix and number
        // always equal the TIM pair when that guard passed. This split needs a non-null MSISDN of
        // at least five characters, or `substring` throws.
        _prefissoOlo = _msisdn.substring(2,
                                         5);
        _numeroOlo = _msisdn.substring(5,
                                       _msisdn.length());

        abstractMnpMspOutRec.setPrefissoOlo(_prefissoOlo);
        abstractMnpMspOutRec.setNumeroOlo(_numeroOlo);
        abstractMnpMspOutRec.setDataOraEffettivaValidazione(richDto.getDataCutOverCalc());
        abstractMnpMspOutRec.setEsitoValidazione(esito);
        abstractMnpMspOutRec.setCausaleRifiuto(richDto.getCodiceRifiutoValidazione());
        abstractMnpMspOutRec.setIdRichiesta(richDto.getIdRichiesta());
        abstractMnpMspOutRec.setCodiceDonating(richDto.getCodiceOperatoreDonating());
        // The TC flag is copied only when the outcome is "00". For other outcomes it is left as
        // the new record holds it.
        if ("00".equalsIgnoreCase(esito)) {
            abstractMnpMspOutRec.setFlagTc(richDto.getFlagTc());
        }
        
        // Only outcome "33" reads the linked TC request. The TC request must be a
        // `RichiestaRecipientVirtualeTcBO`, and its DTO supplies the formatted credit plus the
        // notification date and time, both taken from one timestamp.
        if ("33".equalsIgnoreCase(esito)) {
            // Chiedo alla richiesta TC il DTO con credito e data di notifica
            RichiestaRecipientVirtualeTcBO richiestaRecipientVirtualeTcBO= (RichiestaRecipientVirtualeTcBO)richiestaRecipientVirtualeBO.getTcRequest();
            MnpGestRichRecVirtTc mnpGestRichRecVirtTc =
                richiestaRecipientVirtualeTcBO.getDTO();
            abstractMnpMspOutRec.setCredito(formatFloat(mnpGestRichRecVirtTc.getCredito(),IMPORTO_CREDITO_FORMAT));
            abstractMnpMspOutRec.setDataNotificaCredito(DateUtils.toString(mnpGestRichRecVirtTc.getDataNotificaRecipient(),
                                                        "yyyyMMdd"));
            abstractMnpMspOutRec.setOraNotificaCredito(DateUtils.toString(mnpGestRichRecVirtTc.getDataNotificaRecipient(),
                                                       "HH:mm"));

        }
        // Unlike the end-of-TC records, the Infobus request id here comes from the main request
        // DTO, not from the TC DTO.
        abstractMnpMspOutRec.setIdreqInfobus(richDto.getIdreqInfobus());
        // A new numeric unique id is generated on each call, so building the record twice for the
        // same request gives two different ids.
        abstractMnpMspOutRec.setUniqueId(Func.createNumericUniqueID());
        abstractMnpMspOutRec.setTipoServizioSistemaMitt(TIPO_SERVIZIO_SISTEMA_MITT_MSPCOOP);
        return abstractMnpMspOutRec;
    }

    /**
     * Factory method for creating the MnpMspcoopOutRec dto for the MspCoopNotify 
     *
     * @return the AbstractMnpMspOutRec 
     */
    @Override
    public AbstractMnpMspOutRec getAbstractMnpMspOutRec() {
        // Fixes the concrete record type that `createNotifyDto` fills for MSP coop.
        return new MnpMspcoopOutRec();
    }
}
