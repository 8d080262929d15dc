package mnp.database.hb.dao.msp;

import java.util.Iterator;
import java.util.List;

import mnp.database.hb.dto.msp.AbstractMnpMspInRec;
import mnp.database.hb.dto.msp.MnpMspInRec;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.LockMode;
import org.hibernate.Query;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Example;
import org.hibernate.type.TypeFactory;

/**
 * <p>Description: DAO per accedere alla tabella MNP_MSP_IN_REC (entita' mnp.database.hb.dto.msp.MnpMspInRec).</p>
 * Le letture chiudono la sessione al termine; save e merge la lasciano aperta per la
 * transazione del chiamante.
 */
public class MnpMspInRecDAO extends AbstractMnpMspInRecDao {

    protected static final Log log = LogFactory.getLog(MnpMspInRecDAO.class);

    /**
     * Salva una nuova istanza. La transazione e il flush sono a carico del chiamante.
     * @param transientInstance
     */
    public void save(AbstractMnpMspInRec transientInstance) {
        log.debug("saving MnpMspInRec instance");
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
     * @param propertyName nome della proprieta' mappata di MnpMspInRec
     * @param value valore cercato
     * @return List delle istanze trovate
     */
    public List findByProperty(String propertyName, Object value) {
        log.debug("finding MnpMspInRec instance with property: " + propertyName + ", value: " + value);
        try {
            String queryString = "from MnpMspInRec as model where model." + propertyName + "= ?";
            Query queryObject = getSession().createQuery(queryString);
            // Il valore e' legato con il tipo della propria classe e non con quello della proprieta':
            // i chiamanti passano anche int o String per proprieta' Long (es. daScodare = 1).
            if (value == null) {
                queryObject.setParameter(0, value);
            } else {
                queryObject.setParameter(0, value, TypeFactory.heuristicType(value.getClass().getName()));
            }
            return queryObject.list();
        } catch (RuntimeException re) {
            log.error("find by property name failed", re);
            throw re;
        } finally {
            closeSession();
        }
    }

    public List findAll() {
        log.debug("finding all MnpMspInRec instances");
        try {
            String queryString = "from MnpMspInRec";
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
    public void attachDirty(AbstractMnpMspInRec instance) {
        log.debug("attaching dirty MnpMspInRec instance");
        try {
            getSession().saveOrUpdate(instance);
            log.debug("attach successful");
        } catch (RuntimeException re) {
            log.error("attach failed", re);
            throw re;
        }
    }

    public void attachClean(AbstractMnpMspInRec instance) {
        log.debug("attaching clean MnpMspInRec instance");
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
    public void delete(AbstractMnpMspInRec persistentInstance) {
        log.debug("deleting MnpMspInRec instance");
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
    public AbstractMnpMspInRec merge(AbstractMnpMspInRec detachedInstance) {
        log.debug("merging MnpMspInRec instance");
        try {
            AbstractMnpMspInRec result = (AbstractMnpMspInRec) getSession().merge(detachedInstance);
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
        log.debug("finding MnpMspInRec instance by criteria");
        try {
            Criteria crit = getSession().createCriteria("mnp.database.hb.dto.msp.MnpMspInRec");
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
	 * Ricerca l'istanza di classe mnp.database.hb.dto.msp.MnpMspInRec tramite l'id.
	 * @param id
	 * @return l'istanza trovata, null se non esiste
	 */
    public AbstractMnpMspInRec findById(Long id) {
        log.debug("getting MnpMspInRec instance with id: " + id);
        try {
            AbstractMnpMspInRec instance = (AbstractMnpMspInRec) getSession().get("mnp.database.hb.dto.msp.MnpMspInRec", id);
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
    public List findByExample(AbstractMnpMspInRec instance) {
        log.debug("finding MnpMspInRec instance by example");
        try {
            List results = getSession().createCriteria("mnp.database.hb.dto.msp.MnpMspInRec")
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

    /**
     * Ricerca il record con lo unique id indicato.
     * @param uniqueId
     * @return il primo record trovato, null se non esiste
     */
    public AbstractMnpMspInRec findMnpMspInRecByUniqueId(String uniqueId) {
        List results = findByProperty("uniqueId", uniqueId);
        return results.isEmpty() ? null : (AbstractMnpMspInRec) results.get(0);
    }
}
