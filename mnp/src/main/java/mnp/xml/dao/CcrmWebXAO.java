/*
 * Produces the XML notifications sent to the CCRM web channel. One method marshals a three-field
 * event (event code, directory number and MSISDN) taken from NotificaHZCCRM. The other maps an
 * MnpCcrmNotificaOut row into NotificaCCRMWEB, using the same date patterns and reason-code
 * joining as the cooperation variant, and adds the theft flag. Both build the Castor-bound object
 * and pass it to XmlUtility with the true flag to get the string back.
 */
package mnp.xml.dao;

import java.util.ArrayList;

import mnp.database.hb.dto.ccrm.MnpCcrmNotificaOut;
import mnp.objects.dao.ccrm.NotificaHZCCRM;
import mnp.utility.DateUtils;
import mnp.utility.Func;
import mnp.utility.XmlUtility;
import mnp.xml.dao.ccrm.notifica.NotificaCCRMWEB;
import mnp.xml.dao.ccrm.notifica.NotificaHZCCRMWEB;

public class CcrmWebXAO {

    /**
     * DateUtils.toString renders the timestamps to the second and the cut-over date as yyyyMMdd.
     */
    private static final String DATA_ORA_VALIDAZIONE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final String DATA_ORA_MODIFICA_STATO_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final String DATA_CUT_OVER_FORMAT = "yyyyMMdd";

    /**
     * Trasforma l'oggetto in Stringa xml
     * 
     * @param notificaCCRM
     * @return <code>String</code>
     */
    public static String getXmlFromNotificaHZCCRM(NotificaHZCCRM notificaCCRM) throws Exception {

        String xml = null;
        NotificaHZCCRMWEB notifica = new NotificaHZCCRMWEB();
        // Only these three fields are copied, unchanged and with no Func.getNull step.
        notifica.setCODICE_EVENTO(notificaCCRM.getCodiceEvento());
        notifica.setDIRECTORY_NUMBER(notificaCCRM.getDirectoryNumber());
        notifica.setMSISDN(notificaCCRM.getMsisdn());
        xml = XmlUtility.getXmlStringFromCastorXmlObject(notifica, true);
        return xml;
    }

    /**
     * Trasforma l'oggetto in Stringa xml
     * 
     * @param notificaCCRM
     * @return <code>String</code>
     */
    public static String getXmlFromNotificaCCRM(MnpCcrmNotificaOut notificaCCRM) throws Exception {

        String xml = null;
        NotificaCCRMWEB notifica = new NotificaCCRMWEB();

        notifica.setCODICE_EVENTO(notificaCCRM.getCodiceEvento());
        notifica.setNUMERO_TELEFONICO_OLO(notificaCCRM.getNumeroTelefonicoOlo());
        notifica.setNUMERO_DUALE(Func.getNull(notificaCCRM.getNumeroDuale()));
        notifica.setOPERATORE_DON_REC(Func.getNull(notificaCCRM.getOperatore()));
        notifica.setID_RICHIESTA_AOM(notificaCCRM.getIdentificativoRichiestaAom());
        notifica.setTIPO_RICHIESTA(Func.getNull(notificaCCRM.getTipoRichiesta()));
        notifica.setCODICE_FISCALE_PARTIVA_IVA(Func.getNull(notificaCCRM.getCodiceFiscalePartitaIva()));
        notifica.setTECNOLOGIA(Func.getNull(notificaCCRM.getTecnologia()));
        notifica.setTIPOLOGIA_UTENZA(Func.getNull(notificaCCRM.getTipologiaUtenza()));
        // A null validation date leaves the field null instead of being formatted. The
        // state-change and cut-over dates below follow the same rule.
        notifica.setDATA_ORA_VALIDAZIONE(
                (notificaCCRM.getDataValidazione() != null ? DateUtils.toString(notificaCCRM.getDataValidazione(), DATA_ORA_VALIDAZIONE_FORMAT) : null));
        notifica.setICCID_SERIAL_NUMBER(Func.getNull(notificaCCRM.getIccdSerialNumber()));
        notifica.setSTATO_RICHIESTA_DBC(notificaCCRM.getStato());

        // A null causale, a null list and an empty list all give a null CAUSALE. A non-empty list
        // is copied into a new ArrayList, joined with ';' and passed through Func.getNull.
        if (notificaCCRM.getCausale() != null) {
            if (notificaCCRM.getCausale().getCausaliCodList() != null && notificaCCRM.getCausale().getCausaliCodList().size() > 0) {
                notifica.setCAUSALE(Func.getNull(Func.getStringFromArrayList(new ArrayList<String>(notificaCCRM.getCausale().getCausaliCodList()), ";")));
            } else {
                notifica.setCAUSALE(null);
            }
        } else {
            notifica.setCAUSALE(null);
        }

        notifica.setDATA_ORA_MODIFICA_STATO_DBC(
                (notificaCCRM.getDataModificaStato() != null ? DateUtils.toString(notificaCCRM.getDataModificaStato(), DATA_ORA_MODIFICA_STATO_FORMAT) : null));
        notifica.setNOTE(Func.getNull(notificaCCRM.getNote()));

        // The ad hoc project value is passed through Func.getNull and set in every case. The
        // cooperation mapping instead unboxes it and skips the setter when it is null.
        notifica.setPROGETTO_AD_HOC(Func.getNull(notificaCCRM.getProgettoadhoc()));

        notifica.setCODICE_GRUPPO(Func.getNull(notificaCCRM.getCodiceGruppo()));
        notifica.setDATA_CUT_OVER((notificaCCRM.getDataCutOver() != null ? DateUtils.toString(notificaCCRM.getDataCutOver(), DATA_CUT_OVER_FORMAT) : null));

        notifica.setCODICE_DEALER(Func.getNull(notificaCCRM.getCodiceDealer()));
        notifica.setFLAG_TRASFERIMENTO_CREDITO(notificaCCRM.getFlagTc());
        notifica.setCREDITO(notificaCCRM.getCredito());
        // FLAG_FURTO is the field this mapping adds on top of those it shares with
        // NotificaCCRMWEBCOOP.
        notifica.setFLAG_FURTO(notificaCCRM.getFlagFurto());

        xml = XmlUtility.getXmlStringFromCastorXmlObject(notifica, true);
        return xml;
    }

}
