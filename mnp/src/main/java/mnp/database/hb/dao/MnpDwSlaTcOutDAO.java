package mnp.database.hb.dao;

import java.util.Date;

import mnp.database.hb.dto.MnpDwSlaTcOut;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Query;

/**
 * <p>Description: DAO per accedere alla tabella MNP_DW_SLA_TC_OUT (entita' mnp.database.hb.dto.MnpDwSlaTcOut).</p>
 * Le letture chiudono la sessione al termine; save e merge la lasciano aperta per la
 * transazione del chiamante.
 */
public class MnpDwSlaTcOutDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(MnpDwSlaTcOutDAO.class);

    /**
     * Imposta le date di frontiera Service Exposure (IN e OUT, solo quelle non nulle) sul
     * record SLA TC del tipo indicato, individuato da richiesta, donor e recipient effettivi.
     * @return numero di record aggiornati
     */
    public int updateDonorSlaTc(String tipoSla, String idRichiesta, String donorEff, String recipientEff,
            Date frontieraIn, Date frontieraOut) {
        String sqlQuery = " UPDATE MNP_DW_SLA_TC_OUT R SET R.DATA_FRONTIERA_SE_IN = NVL(:frontIn, R.DATA_FRONTIERA_SE_IN), "
                + " R.DATA_FRONTIERA_SE_OUT = NVL(:frontOut, R.DATA_FRONTIERA_SE_OUT) "
                + " WHERE R.TIPO_MESSAGGIO = :tSla "
                + " AND R.ID_RICHIESTA = :idRich "
                + " AND R.DONOR_EFFETTIVO = :donEff "
                + " AND R.RECIPIENT_EFFETTIVO = :recEff ";
        try {
            Query query = getSession().createSQLQuery(sqlQuery);
            query.setTimestamp("frontIn", frontieraIn);
            query.setTimestamp("frontOut", frontieraOut);
            query.setParameter("tSla", tipoSla);
            query.setParameter("idRich", idRichiesta);
            query.setParameter("donEff", donorEff);
            query.setParameter("recEff", recipientEff);
            return query.executeUpdate();
        } catch (RuntimeException re) {
            log.error("updateDonorSlaTc() UPDATE by custom query failed", re);
            throw re;
        } finally {
            closeSession();
        }
    }

    /**
     * Come updateDonorSlaTc, ma il record e' individuato dal solo recipient effettivo.
     * @return numero di record aggiornati
     */
    public int updateRecipientSlaTc(String tipoSla, String idRichiesta, String recipientEff,
            Date frontieraIn, Date frontieraOut) {
        String sqlQuery = " UPDATE MNP_DW_SLA_TC_OUT R SET R.DATA_FRONTIERA_SE_IN = NVL(:frontIn, R.DATA_FRONTIERA_SE_IN), "
                + " R.DATA_FRONTIERA_SE_OUT = NVL(:frontOut, R.DATA_FRONTIERA_SE_OUT) "
                + " WHERE R.TIPO_MESSAGGIO = :tSla "
                + " AND R.ID_RICHIESTA = :idRich "
                + " AND R.RECIPIENT_EFFETTIVO = :recEff ";
        try {
            Query query = getSession().createSQLQuery(sqlQuery);
            query.setTimestamp("frontIn", frontieraIn);
            query.setTimestamp("frontOut", frontieraOut);
            query.setParameter("tSla", tipoSla);
            query.setParameter("idRich", idRichiesta);
            query.setParameter("recEff", recipientEff);
            return query.executeUpdate();
        } catch (RuntimeException re) {
            log.error("updateRecipientSlaTc() UPDATE by custom query failed", re);
            throw re;
        } finally {
            closeSession();
        }
    }

    /**
     * Imposta la data di frontiera Service Exposure OUT sul record "SLA X" della richiesta.
     * @return numero di record aggiornati
     */
    public int updateRecipientSlaXseOut(String idRichiesta, String recipientEff, Date frontieraOut) {
        String sqlQuery = " UPDATE MNP_DW_SLA_TC_OUT R SET R.DATA_FRONTIERA_SE_OUT = :frontOut "
                + " WHERE R.TIPO_MESSAGGIO = 'SLA X' "
                + " AND R.ID_RICHIESTA = :idRich "
                + " AND R.RECIPIENT_EFFETTIVO = :recEff ";
        try {
            Query query = getSession().createSQLQuery(sqlQuery);
            query.setTimestamp("frontOut", frontieraOut);
            query.setParameter("idRich", idRichiesta);
            query.setParameter("recEff", recipientEff);
            return query.executeUpdate();
        } catch (RuntimeException re) {
            log.error("updateRecipientSlaXseOut() UPDATE by custom query failed", re);
            throw re;
        } finally {
            closeSession();
        }
    }
}
