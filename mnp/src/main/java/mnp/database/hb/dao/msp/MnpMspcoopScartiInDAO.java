package mnp.database.hb.dao.msp;

import java.util.Iterator;
import java.util.List;

import mnp.database.hb.dto.msp.AbstractMnpMspScartiIn;
import mnp.database.hb.dto.msp.MnpMspcoopScartiIn;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.LockMode;
import org.hibernate.Query;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Example;
import org.hibernate.type.TypeFactory;

/**
 * <p>Description: DAO per accedere alla tabella MNP_MSPCOOP_SCARTI_IN (entita' mnp.database.hb.dto.msp.MnpMspcoopScartiIn).</p>
 * Le letture chiudono la sessione al termine; save e merge la lasciano aperta per la
 * transazione del chiamante.
 */
public class MnpMspcoopScartiInDAO extends AbstractMnpMspScartiInDao {

    protected static final Log log = LogFactory.getLog(MnpMspcoopScartiInDAO.class);

    /**
     * Salva una nuova istanza. La transazione e il flush sono a carico del chiamante.
     * @param transientInstance
     */
    public void save(AbstractMnpMspScartiIn transientInstance) {
        log.debug("saving MnpMspcoopScartiIn instance");
        try {
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }

    /**
     * Ricerca le istanze con la proprieta' indicata uguale al valore dato.
     * @param propertyName nome della proprieta' mappata di MnpMspcoopScartiIn
     * @param value valore cercato
     * @return List delle istanze trovate
     */
    public List findByProperty(String propertyName, Object value) {
        log.debug("finding MnpMspcoopScartiIn instance with property: " + propertyName + ", value: " + value);
        try {
            String queryString = "from MnpMspcoopScartiIn as model where model." + propertyName + "= ?";
            Query queryObject = getSession().createQuery(queryString);
            // Il valore e' legato con il tipo della propria classe e non con quello della proprieta':
            // i chiamanti passano anche int o String per proprieta' Long (es. daScodare = 1).
            queryObject.setParameter(0, value, TypeFactory.heuristicType(value.getClass().getName()));
            return queryObject.list();
        } catch (RuntimeException re) {
            log.error("find by property name failed", re);
            throw re;
        } finally {
            closeSession();
        }
    }

    public List findAll() {
        log.debug("finding all MnpMspcoopScartiIn instances");
        try {
            String queryString = "from MnpMspcoopScartiIn";
            Query queryObject = getSession().createQuery(queryString);
            return queryObject.list();
        } catch (RuntimeException re) {
            log.error("find all failed", re);
            throw re;
        } finally {
            closeSession();
        }
    }

    /**
     * Aggiorna o inserisce l'istanza detached.
     * @param instance
     */
    public void attachDirty(AbstractMnpMspScartiIn instance) {
        log.debug("attaching dirty MnpMspcoopScartiIn instance");
        try {
            getSession().saveOrUpdate(instance);
            log.debug("attach successful");
        } catch (RuntimeException re) {
            log.error("attach failed", re);
            throw re;
        }
    }

    public void attachClean(AbstractMnpMspScartiIn instance) {
        log.debug("attaching clean MnpMspcoopScartiIn instance");
        try {
            getSession().lock(instance, LockMode.NONE);
            log.debug("attach successful");
        } catch (RuntimeException re) {
            log.error("attach failed", re);
            throw re;
        }
    }

	/**
	 * Cancella l'istanza persistente dalla sessione.
	 * @param persistentInstance
	 */
    public void delete(AbstractMnpMspScartiIn persistentInstance) {
        log.debug("deleting MnpMspcoopScartiIn instance");
        try {
            getSession().delete(persistentInstance);
            log.debug("delete successful");
        } catch (RuntimeException re) {
            log.error("delete failed", re);
            throw re;
        }
    }

	/**
	 * Compie il merge tra la nuova istanza e quella persistente della sessione.
	 * @param detachedInstance
	 * @return l'istanza persistente
	 */
    public AbstractMnpMspScartiIn merge(AbstractMnpMspScartiIn detachedInstance) {
        log.debug("merging MnpMspcoopScartiIn instance");
        try {
            AbstractMnpMspScartiIn result = (AbstractMnpMspScartiIn) getSession().merge(detachedInstance);
            log.debug("merge successful");
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }

	/**
	 * Ricerca le istanze che soddisfano tutti i criteri (Criterion) della lista.
	 * @param criterion lista di org.hibernate.criterion.Criterion
	 * @return List delle istanze trovate
	 */
    public List findByCriteria(List criterion) {
        log.debug("finding MnpMspcoopScartiIn instance by criteria");
        try {
            Criteria crit = getSession().createCriteria("mnp.database.hb.dto.msp.MnpMspcoopScartiIn");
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

	/**
	 * Ricerca l'istanza di classe mnp.database.hb.dto.msp.MnpMspcoopScartiIn tramite l'id.
	 * @param id
	 * @return l'istanza trovata, null se non esiste
	 */
    public AbstractMnpMspScartiIn findById(Long id) {
        log.debug("getting MnpMspcoopScartiIn instance with id: " + id);
        try {
            AbstractMnpMspScartiIn instance = (AbstractMnpMspScartiIn) getSession().get("mnp.database.hb.dto.msp.MnpMspcoopScartiIn", id);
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
	 * Ricerca le istanze tramite un'istanza di riferimento: i campi non nulli fanno da filtro.
	 * @param instance
	 * @return List delle istanze trovate
	 */
    public List findByExample(AbstractMnpMspScartiIn instance) {
        log.debug("finding MnpMspcoopScartiIn instance by example");
        try {
            List results = getSession().createCriteria("mnp.database.hb.dto.msp.MnpMspcoopScartiIn")
                    .add(Example.create(instance))
                    .list();
            log.debug("find by example successful, result size: " + results.size());
            return results;
        } catch (RuntimeException re) {
            log.error("find by example failed", re);
            throw re;
        } finally {
            closeSession();
        }
    }
}
