package mnp.database.hb.dao.ccrm;

import java.util.Iterator;
import java.util.List;

import mnp.database.hb.dto.ccrm.AbstractCcrmNotificaOut;
import mnp.database.hb.dto.ccrm.MnpCcrmNotificaOut;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.hibernate.type.TypeFactory;

/**
 * <p>Description: DAO per accedere alla tabella MNP_CCRM_NOTIFICA_OUT (entita' mnp.database.hb.dto.ccrm.MnpCcrmNotificaOut).</p>
 * Le letture chiudono la sessione al termine; save e merge la lasciano aperta per la
 * transazione del chiamante.
 */
public class MnpCcrmNotificaOutDAO extends AbstractCcrmNotificaOutDAO {

    protected static final Log log = LogFactory.getLog(MnpCcrmNotificaOutDAO.class);

	/**
	 * Compie il merge tra la nuova istanza e quella persistente della sessione.
	 * @param detachedInstance
	 * @return l'istanza persistente
	 */
    public AbstractCcrmNotificaOut merge(AbstractCcrmNotificaOut detachedInstance) {
        log.debug("merging MnpCcrmNotificaOut instance");
        try {
            AbstractCcrmNotificaOut result = (AbstractCcrmNotificaOut) getSession().merge(detachedInstance);
            log.debug("merge successful");
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }

	/**
	 * Cancella l'istanza persistente dalla sessione.
	 * @param persistentInstance
	 */
    public void delete(AbstractCcrmNotificaOut persistentInstance) {
        log.debug("deleting MnpCcrmNotificaOut instance");
        try {
            getSession().delete(persistentInstance);
            log.debug("delete successful");
        } catch (RuntimeException re) {
            log.error("delete failed", re);
            throw re;
        }
    }

	/**
	 * Ricerca l'istanza di classe mnp.database.hb.dto.ccrm.MnpCcrmNotificaOut tramite l'id.
	 * @param id
	 * @return l'istanza trovata, null se non esiste
	 */
    public AbstractCcrmNotificaOut findById(String id) {
        log.debug("getting MnpCcrmNotificaOut instance with id: " + id);
        try {
            AbstractCcrmNotificaOut instance = (AbstractCcrmNotificaOut) getSession().get("mnp.database.hb.dto.ccrm.MnpCcrmNotificaOut", id);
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
     * @param propertyName nome della proprieta' mappata di MnpCcrmNotificaOut
     * @param value valore cercato
     * @return List delle istanze trovate
     */
    public List findByProperty(String propertyName, Object value) {
        log.debug("finding MnpCcrmNotificaOut instance with property: " + propertyName + ", value: " + value);
        try {
            String queryString = "from MnpCcrmNotificaOut as model where model." + propertyName + "= ?";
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

	/**
	 * Ricerca le istanze che soddisfano tutti i criteri (Criterion) della lista.
	 * @param criterion lista di org.hibernate.criterion.Criterion
	 * @return List delle istanze trovate
	 */
    public List findByCriteria(List criterion) {
        log.debug("finding MnpCcrmNotificaOut instance by criteria");
        try {
            Criteria crit = getSession().createCriteria("mnp.database.hb.dto.ccrm.MnpCcrmNotificaOut");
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
     * Restituisce i record con da_scodare uguale al valore dato, ordinati per id_prog
     * (usato dal recupero della coda).
     * @param daScodare stato da scodare cercato
     * @return List ordinata di MnpCcrmNotificaOut
     */
    public List getMnpCcrmNotificaOutRecOrdered(long daScodare) {
        log.debug("finding MnpCcrmNotificaOut instances with daScodare " + daScodare + " ordered by idProg");
        try {
            Criteria crit = getSession().createCriteria("mnp.database.hb.dto.ccrm.MnpCcrmNotificaOut");
            crit.add(Restrictions.eq("daScodare", new Long(daScodare)));
            crit.addOrder(Order.asc("idProg"));
            return crit.list();
        } catch (RuntimeException re) {
            log.error("find ordered failed", re);
            throw re;
        } finally {
            closeSession();
        }
    }
}
