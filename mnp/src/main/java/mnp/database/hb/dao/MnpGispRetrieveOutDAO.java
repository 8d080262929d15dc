package mnp.database.hb.dao;

import java.util.Iterator;
import java.util.List;

import mnp.database.hb.dto.MnpGispRetrieveOut;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.hibernate.type.TypeFactory;

/**
 * <p>Description: DAO per accedere alla tabella MNP_GISP_RETRIEVE_OUT (entita' mnp.database.hb.dto.MnpGispRetrieveOut).</p>
 * Le letture chiudono la sessione al termine; save e merge la lasciano aperta per la
 * transazione del chiamante.
 */
public class MnpGispRetrieveOutDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(MnpGispRetrieveOutDAO.class);

    /**
     * Salva una nuova istanza. La transazione e il flush sono a carico del chiamante.
     * @param transientInstance
     */
    public void save(MnpGispRetrieveOut transientInstance) {
        log.debug("saving MnpGispRetrieveOut instance");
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
    public MnpGispRetrieveOut merge(MnpGispRetrieveOut detachedInstance) {
        log.debug("merging MnpGispRetrieveOut instance");
        try {
            MnpGispRetrieveOut result = (MnpGispRetrieveOut) getSession().merge(detachedInstance);
            log.debug("merge successful");
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }

    /**
     * Ricerca le istanze con la proprieta' indicata uguale al valore dato.
     * @param propertyName nome della proprieta' mappata di MnpGispRetrieveOut
     * @param value valore cercato
     * @return List delle istanze trovate
     */
    public List findByProperty(String propertyName, Object value) {
        log.debug("finding MnpGispRetrieveOut instance with property: " + propertyName + ", value: " + value);
        try {
            String queryString = "from MnpGispRetrieveOut as model where model." + propertyName + "= ?";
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
        log.debug("finding MnpGispRetrieveOut instance by criteria");
        try {
            Criteria crit = getSession().createCriteria("mnp.database.hb.dto.MnpGispRetrieveOut");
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
     * Restituisce la retrieve GISP piu' recente della richiesta per il numero indicato.
     * @param idRichiesta
     * @param msisdn numero senza prefisso internazionale
     * @return la retrieve trovata, null se non esiste
     */
    public MnpGispRetrieveOut getRetrieveByRichiesta(String idRichiesta, String msisdn) {
        log.debug("getting MnpGispRetrieveOut for idRichiesta " + idRichiesta + " msisdn " + msisdn);
        try {
            Criteria crit = getSession().createCriteria("mnp.database.hb.dto.MnpGispRetrieveOut");
            crit.add(Restrictions.eq("idRichiesta", idRichiesta));
            crit.add(Restrictions.eq("msisdn", msisdn));
            crit.addOrder(Order.desc("idProg"));
            crit.setMaxResults(1);
            List results = crit.list();
            return results.isEmpty() ? null : (MnpGispRetrieveOut) results.get(0);
        } catch (RuntimeException re) {
            log.error("getRetrieveByRichiesta failed", re);
            throw re;
        } finally {
            closeSession();
        }
    }
}
