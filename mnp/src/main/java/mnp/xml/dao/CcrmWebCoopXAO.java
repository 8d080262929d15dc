/*
 * Builds the XML notification for the CCRM web cooperation flow from an MnpCcrmwCoopNotOut row.
 * The row is copied into a NotificaCCRMWEBCOOP, dates are turned into strings with fixed patterns,
 * and reason codes are flattened into one string. The result is then marshalled through
 * XmlUtility. The class holds only constant date patterns and is used through its static method.
 */
package mnp.xml.dao;

import java.util.ArrayList;

import mnp.database.hb.dto.ccrm.MnpCcrmwCoopNotOut;
import mnp.utility.DateUtils;
import mnp.utility.Func;
import mnp.utility.XmlUtility;
import mnp.xml.dao.ccrmwebcoop.notifica.NotificaCCRMWEBCOOP;

public class CcrmWebCoopXAO {

    /**
     * Validation and state-change timestamps are written to the second. The cut-over date uses the
     * compact day-only pattern yyyyMMdd.
     */
    private static final String DATA_ORA_VALIDAZIONE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final String DATA_ORA_MODIFICA_STATO_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final String DATA_CUT_OVER_FORMAT = "yyyyMMdd";
    
    private CcrmWebCoopXAO() {
        
    }
    
    public static String getXmlFromNotificaCCRM(MnpCcrmwCoopNotOut notificaCCRM) throws Exception {

        String xml = null;
        NotificaCCRMWEBCOOP notifica = new NotificaCCRMWEBCOOP();

        notifica.setCODICE_EVENTO(notificaCCRM.getCodiceEvento());
        notifica.setNUMERO_TELEFONICO_OLO(notificaCCRM.getNumeroTelefonicoOlo());
        notifica.setNUMERO_DUALE(Func.getNull(notificaCCRM.getNumeroDuale()));
        notifica.setOPERATORE_DON_REC(Func.getNull(notificaCCRM.getOperatore()));
        notifica.setID_RICHIESTA_AOM(notificaCCRM.getIdentificativoRichiestaAom());
        notifica.setTIPO_RICHIESTA(Func.getNull(notificaCCRM.getTipoRichiesta()));
        notifica.setCODICE_FISCALE_PARTIVA_IVA(Func.getNull(notificaCCRM.getCodiceFiscalePartitaIva()));
        notifica.setTECNOLOGIA(Func.getNull(notificaCCRM.getTecnologia()));
        notifica.setTIPOLOGIA_UTENZA(Func.getNull(notificaCCRM.getTipologiaUtenza()));
        // Dates are formatted only when present. A null date gives a null field instead of
        // reaching DateUtils.
        notifica.setDATA_ORA_VALIDAZIONE(
                (notificaCCRM.getDataValidazione() != null ? DateUtils.toString(notificaCCRM.getDataValidazione(), DATA_ORA_VALIDAZIONE_FORMAT) : null));
        notifica.setICCID_SERIAL_NUMBER(Func.getNull(notificaCCRM.getIccdSerialNumber()));
        notifica.setSTATO_RICHIESTA_DBC(notificaCCRM.getStato());

        // A missing causale object, a null code list and an empty list all leave
        // CAUSALE_RICHIESTA_DBC set to null. Otherwise the codes are copied into a new ArrayList,
        // joined with ';', and the joined text is passed through Func.getNull.
        if (notificaCCRM.getCausale() != null) {
            if (notificaCCRM.getCausale().getCausaliCodList() != null && notificaCCRM.getCausale().getCausaliCodList().size() > 0) {
                notifica.setCAUSALE_RICHIESTA_DBC(Func.getNull(Func.getStringFromArrayList(new ArrayList<String>(notificaCCRM.getCausale().getCausaliCodList()), ";")));
            } else {
                notifica.setCAUSALE_RICHIESTA_DBC(null);
            }
        } else {
            notifica.setCAUSALE_RICHIESTA_DBC(null);
        }

        notifica.setDATA_ORA_MODIFICA_STATO_DBC(
                (notificaCCRM.getDataModificaStato() != null ? DateUtils.toString(notificaCCRM.getDataModificaStato(), DATA_ORA_MODIFICA_STATO_FORMAT) : null));
        notifica.setNOTE(Func.getNull(notificaCCRM.getNote()));

        // PROGETTO_AD_HOC is set from the unboxed number only when it is present, because intValue
        // on null would throw. Otherwise the setter is not called.
        if (notificaCCRM.getProgettoadhoc() != null) {
            notifica.setPROGETTO_AD_HOC(notificaCCRM.getProgettoadhoc().intValue());
        }

        notifica.setCODICE_GRUPPO(Func.getNull(notificaCCRM.getCodiceGruppo()));
        // The cut-over date follows the same null rule as the other dates but uses the day-only
        // pattern.
        notifica.setDATA_CUT_OVER((notificaCCRM.getDataCutOver() != null ? DateUtils.toString(notificaCCRM.getDataCutOver(), DATA_CUT_OVER_FORMAT) : null));

        notifica.setCODICE_DEALER(Func.getNull(notificaCCRM.getCodiceDealer()));
        notifica.setFLAG_TRASFERIMENTO_CREDITO(notificaCCRM.getFlagTc());
        notifica.setCREDITO(notificaCCRM.getCredito());

        // The true flag matches the other XAO writers.
        xml = XmlUtility.getXmlStringFromCastorXmlObject(notifica, true);
        return xml;
    }
    

}
