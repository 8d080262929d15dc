package mnp.database.hb.dao;

import java.util.Iterator;
import java.util.List;

import mnp.database.hb.dto.MnpDbcgoNotDonVirtOut;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.criterion.Criterion;

/**
 * <p>Description: DAO per accedere alla tabella MNP_DBCGO_NOT_DON_VIRT_OUT (entita' mnp.database.hb.dto.MnpDbcgoNotDonVirtOut).</p>
 * Le letture chiudono la sessione al termine; save e merge la lasciano aperta per la
 * transazione del chiamante.
 */
public class MnpDbcgoNotDonVirtOutDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(MnpDbcgoNotDonVirtOutDAO.class);

    /**
     * Salva una nuova istanza. La transazione e il flush sono a carico del chiamante.
     * @param transientInstance
     */
    public void save(MnpDbcgoNotDonVirtOut transientInstance) {
        log.debug("saving MnpDbcgoNotDonVirtOut instance");
        try {
            getSession().save(transientInstance);
            log.debug("save successful");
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
    public MnpDbcgoNotDonVirtOut merge(MnpDbcgoNotDonVirtOut detachedInstance) {
        log.debug("merging MnpDbcgoNotDonVirtOut instance");
        try {
            MnpDbcgoNotDonVirtOut result = (MnpDbcgoNotDonVirtOut) getSession().merge(detachedInstance);
            log.debug("merge successful");
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }

	/**
	 * Ricerca l'istanza di classe mnp.database.hb.dto.MnpDbcgoNotDonVirtOut tramite l'id.
	 * @param id
	 * @return l'istanza trovata, null se non esiste
	 */
    public MnpDbcgoNotDonVirtOut findById(Long id) {
        log.debug("getting MnpDbcgoNotDonVirtOut instance with id: " + id);
        try {
            MnpDbcgoNotDonVirtOut instance = (MnpDbcgoNotDonVirtOut) getSession().get("mnp.database.hb.dto.MnpDbcgoNotDonVirtOut", id);
            if (instance == null) {
                log.debug("get successful, no instance found");
            } else {
                log.debug("get successful, instance found");
            }
            return instance;
        } catch (RuntimeException re) {
            log.error("get failed", re);
            throw re;
        } finally {
            closeSession();
        }
    }

	/**
	 * Ricerca le istanze che soddisfano tutti i criteri (Criterion) della lista.
	 * @param criterion lista di org.hibernate.criterion.Criterion
	 * @return List delle istanze trovate
	 */
    public List findByCriteria(List criterion) {
        log.debug("finding MnpDbcgoNotDonVirtOut instance by criteria");
        try {
            Criteria crit = getSession().createCriteria("mnp.database.hb.dto.MnpDbcgoNotDonVirtOut");
            for (Iterator iter = criterion.iterator(); iter.hasNext();) {
                crit.add((Criterion) iter.next());
            }
            List results = crit.list();
            log.debug("find by criteria successful, result size: " + results.size());
            return results;
        } catch (RuntimeException re) {
            log.error("find by criteria failed", re);
            throw re;
        } finally {
            closeSession();
        }
    }
}
