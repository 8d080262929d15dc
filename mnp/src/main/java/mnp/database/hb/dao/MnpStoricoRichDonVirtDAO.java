package mnp.database.hb.dao;

import java.util.Date;

import mnp.database.hb.dto.MnpStoricoRichDonVirt;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Hibernate;
import org.hibernate.Query;

/**
 * <p>Description: DAO per accedere alla tabella MNP_STORICO_RICH_DON_VIRT (entita' mnp.database.hb.dto.MnpStoricoRichDonVirt).</p>
 * Le letture chiudono la sessione al termine; save e merge la lasciano aperta per la
 * transazione del chiamante.
 */
public class MnpStoricoRichDonVirtDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(MnpStoricoRichDonVirtDAO.class);

    /**
     * Salva una nuova istanza. La transazione e il flush sono a carico del chiamante.
     * @param transientInstance
     */
    public void save(MnpStoricoRichDonVirt transientInstance) {
        log.debug("saving MnpStoricoRichDonVirt instance");
        try {
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }

    /**
     * Restituisce la data di lavorazione del passaggio di stato della richiesta: per stato -1
     * quella dell'acquisizione (stato_da = -1), altrimenti quella dell'ingresso nello stato
     * indicato (stato_a). Se il passaggio e' avvenuto piu' volte vale il piu' recente.
     * @param idRichiesta
     * @param stato
     * @return la data, null se la richiesta non e' mai passata per lo stato
     */
    public Date getDataIO(String idRichiesta, int stato) {
        String sqlQuery = "SELECT MAX(S.DATA_LAVORAZIONE) AS DATA_IO FROM MNP_STORICO_RICH_DON_VIRT S "
                + " WHERE S.ID_RICHIESTA = :idRich AND "
                + (stato == -1 ? "S.STATO_DA = :stato" : "S.STATO_A = :stato");
        try {
            Query query = getSession().createSQLQuery(sqlQuery).addScalar("DATA_IO", Hibernate.TIMESTAMP);
            query.setParameter("idRich", idRichiesta);
            query.setParameter("stato", new Long(stato));
            return (Date) query.uniqueResult();
        } catch (RuntimeException re) {
            log.error("getDataIO failed", re);
            throw re;
        } finally {
            closeSession();
        }
    }
}
