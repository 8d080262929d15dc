package mnp.database.hb.dao;

import java.util.Iterator;
import java.util.List;

import mnp.database.hb.dto.MnpBitOutRec;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.hibernate.type.TypeFactory;

/**
 * <p>Description: DAO per accedere alla tabella MNP_BIT_OUT_REC (entita' mnp.database.hb.dto.MnpBitOutRec).</p>
 * Le letture chiudono la sessione al termine; save e merge la lasciano aperta per la
 * transazione del chiamante.
 */
public class MnpBitOutRecDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(MnpBitOutRecDAO.class);

    /**
     * Salva una nuova istanza. La transazione e il flush sono a carico del chiamante.
     * @param transientInstance
     */
    public void save(MnpBitOutRec transientInstance) {
        log.debug("saving MnpBitOutRec instance");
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
    public MnpBitOutRec merge(MnpBitOutRec detachedInstance) {
        log.debug("merging MnpBitOutRec instance");
        try {
            MnpBitOutRec result = (MnpBitOutRec) getSession().merge(detachedInstance);
            log.debug("merge successful");
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }

    /**
     * Ricerca le istanze con la proprieta' indicata uguale al valore dato.
     * @param propertyName nome della proprieta' mappata di MnpBitOutRec
     * @param value valore cercato
     * @return List delle istanze trovate
     */
    public List findByProperty(String propertyName, Object value) {
        log.debug("finding MnpBitOutRec instance with property: " + propertyName + ", value: " + value);
        try {
            String queryString = "from MnpBitOutRec as model where model." + propertyName + "= ?";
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
        log.debug("finding MnpBitOutRec instance by criteria");
        try {
            Criteria crit = getSession().createCriteria("mnp.database.hb.dto.MnpBitOutRec");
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
     * @return List ordinata di MnpBitOutRec
     */
    public List getMnpBitOutRecOrdered(long daScodare) {
        log.debug("finding MnpBitOutRec instances with daScodare " + daScodare + " ordered by idProg");
        try {
            Criteria crit = getSession().createCriteria("mnp.database.hb.dto.MnpBitOutRec");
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
