package mnp.database.hb.dao;

import java.util.List;

import mnp.database.hb.dto.MnpEsitoAttCess;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

/**
 * <p>Description: DAO per accedere alla tabella MNP_ESITO_ATT_CESS (entita' mnp.database.hb.dto.MnpEsitoAttCess).</p>
 * Le letture chiudono la sessione al termine; save e merge la lasciano aperta per la
 * transazione del chiamante.
 */
public class MnpEsitoAttCessDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(MnpEsitoAttCessDAO.class);

    /**
     * Salva una nuova istanza e ne restituisce l'identificativo generato.
     * @param transientInstance
     * @return l'id assegnato
     */
    public Long save(MnpEsitoAttCess transientInstance) {
        log.debug("saving MnpEsitoAttCess instance");
        try {
            Long id = (Long) getSession().save(transientInstance);
            log.debug("save successful");
            return id;
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }

	/**
	 * Compie il merge tra la nuova istanza e quella persistente della sessione.
	 * @param detachedInstance
	 * @return l'istanza persistente
	 */
    public MnpEsitoAttCess merge(MnpEsitoAttCess detachedInstance) {
        log.debug("merging MnpEsitoAttCess instance");
        try {
            MnpEsitoAttCess result = (MnpEsitoAttCess) getSession().merge(detachedInstance);
            log.debug("merge successful");
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }

    /**
     * Cerca l'esito gia' registrato per il numero e il tipo richiesta indicati
     * ("1" donor, "2" recipient).
     * @return l'esito piu' recente, null se non esiste
     */
    public MnpEsitoAttCess findExisting(String msisdn, String tipoRichiesta) {
        log.debug("finding MnpEsitoAttCess for msisdn " + msisdn + " tipoRichiesta " + tipoRichiesta);
        try {
            Criteria crit = getSession().createCriteria("mnp.database.hb.dto.MnpEsitoAttCess");
            crit.add(Restrictions.eq("msisdn", msisdn));
            crit.add(Restrictions.eq("tipoRichiesta", tipoRichiesta));
            crit.addOrder(Order.desc("uniqueId"));
            crit.setMaxResults(1);
            List results = crit.list();
            return results.isEmpty() ? null : (MnpEsitoAttCess) results.get(0);
        } catch (RuntimeException re) {
            log.error("findExisting failed", re);
            throw re;
        } finally {
            closeSession();
        }
    }
}
