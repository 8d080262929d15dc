package mnp.database.hb.dao;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import mnp.database.hb.dto.MnpGestRichDonorVirt;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.LockMode;
import org.hibernate.Query;
import org.hibernate.criterion.Criterion;
import org.hibernate.type.TypeFactory;

/**
 * <p>Description: DAO per accedere alla tabella MNP_GEST_RICH_DONOR_VIRT (entita' mnp.database.hb.dto.MnpGestRichDonorVirt).</p>
 * Le letture chiudono la sessione al termine; save e merge la lasciano aperta per la
 * transazione del chiamante.
 */
public class MnpGestRichDonorVirtDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(MnpGestRichDonorVirtDAO.class);

    /**
     * Salva una nuova istanza. La transazione e il flush sono a carico del chiamante.
     * @param transientInstance
     */
    public void save(MnpGestRichDonorVirt transientInstance) {
        log.debug("saving MnpGestRichDonorVirt instance");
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
    public MnpGestRichDonorVirt merge(MnpGestRichDonorVirt detachedInstance) {
        log.debug("merging MnpGestRichDonorVirt instance");
        try {
            MnpGestRichDonorVirt result = (MnpGestRichDonorVirt) getSession().merge(detachedInstance);
            log.debug("merge successful");
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }

	/**
	 * Ricerca l'istanza di classe mnp.database.hb.dto.MnpGestRichDonorVirt tramite l'id.
	 * @param id
	 * @return l'istanza trovata, null se non esiste
	 */
    public MnpGestRichDonorVirt findById(String id) {
        log.debug("getting MnpGestRichDonorVirt instance with id: " + id);
        try {
            MnpGestRichDonorVirt instance = (MnpGestRichDonorVirt) getSession().get("mnp.database.hb.dto.MnpGestRichDonorVirt", id);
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
     * Ricerca le istanze con la proprieta' indicata uguale al valore dato.
     * @param propertyName nome della proprieta' mappata di MnpGestRichDonorVirt
     * @param value valore cercato
     * @return List delle istanze trovate
     */
    public List findByProperty(String propertyName, Object value) {
        log.debug("finding MnpGestRichDonorVirt instance with property: " + propertyName + ", value: " + value);
        try {
            String queryString = "from MnpGestRichDonorVirt as model where model." + propertyName + "= ?";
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

	/**
	 * Ricerca le istanze che soddisfano tutti i criteri (Criterion) della lista.
	 * @param criterion lista di org.hibernate.criterion.Criterion
	 * @return List delle istanze trovate
	 */
    public List findByCriteria(List criterion) {
        log.debug("finding MnpGestRichDonorVirt instance by criteria");
        try {
            Criteria crit = getSession().createCriteria("mnp.database.hb.dto.MnpGestRichDonorVirt");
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
     * Ricerca una richiesta in base all'id richiesta.
     * @param idRichiesta
     * @return la prima richiesta trovata, null se non esiste
     */
    public MnpGestRichDonorVirt findByIdRichiesta(String idRichiesta) {
        List request = this.findByProperty("idRichiesta", idRichiesta);
        MnpGestRichDonorVirt element = null;
        if (request.size() > 0) {
            element = (MnpGestRichDonorVirt) request.get(0);
        }
        return element;
    }

    /**
     * Ricerca la richiesta e la blocca (LOCK UPGRADE_NOWAIT) fino al termine della transazione
     * del chiamante: la sessione non viene chiusa.
     * @param idRichiesta
     * @return la richiesta bloccata, null se non esiste
     */
    public MnpGestRichDonorVirt getAndLock(String idRichiesta) {
        return (MnpGestRichDonorVirt) getSession().get(MnpGestRichDonorVirt.class, idRichiesta, LockMode.UPGRADE_NOWAIT);
    }

    /**
     * Esegue una query SQL nativa che restituisce righe di MNP_GEST_RICH_DONOR_VIRT con l'alias dato;
     * i parametri sono legati per nome.
     */
    public List findByCustomSql(String customSql, String aliasEntityName, Map parameter) {
        log.debug("finding MnpGestRichDonorVirt instance by custom query");
        try {
            Query query = getSession().createSQLQuery(customSql).addEntity(aliasEntityName, MnpGestRichDonorVirt.class);
            if (parameter != null) {
                Iterator iter = parameter.keySet().iterator();
                while (iter.hasNext()) {
                    String paramName = (String) iter.next();
                    query.setParameter(paramName, parameter.get(paramName));
                }
            }
            return query.list();
        } catch (RuntimeException re) {
            log.error("find by custom query failed", re);
            throw re;
        } finally {
            closeSession();
        }
    }
}
