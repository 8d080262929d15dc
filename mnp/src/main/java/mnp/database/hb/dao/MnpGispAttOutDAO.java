package mnp.database.hb.dao;

import java.util.Date;
import java.util.List;

import mnp.database.hb.dto.MnpGispAttOut;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.hibernate.type.TypeFactory;

/**
 * <p>Description: DAO per accedere alla tabella MNP_GISP_ATT_OUT (entita' mnp.database.hb.dto.MnpGispAttOut).</p>
 * Le letture chiudono la sessione al termine; save e merge la lasciano aperta per la
 * transazione del chiamante.
 */
public class MnpGispAttOutDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(MnpGispAttOutDAO.class);

    /**
     * Salva una nuova istanza. La transazione e il flush sono a carico del chiamante.
     * @param transientInstance
     */
    public void save(MnpGispAttOut transientInstance) {
        log.debug("saving MnpGispAttOut instance");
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
    public MnpGispAttOut merge(MnpGispAttOut detachedInstance) {
        log.debug("merging MnpGispAttOut instance");
        try {
            MnpGispAttOut result = (MnpGispAttOut) getSession().merge(detachedInstance);
            log.debug("merge successful");
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }

	/**
	 * Ricerca l'istanza di classe mnp.database.hb.dto.MnpGispAttOut tramite l'id.
	 * @param id
	 * @return l'istanza trovata, null se non esiste
	 */
    public MnpGispAttOut findById(Long id) {
        log.debug("getting MnpGispAttOut instance with id: " + id);
        try {
            MnpGispAttOut instance = (MnpGispAttOut) getSession().get("mnp.database.hb.dto.MnpGispAttOut", id);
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
     * @param propertyName nome della proprieta' mappata di MnpGispAttOut
     * @param value valore cercato
     * @return List delle istanze trovate
     */
    public List findByProperty(String propertyName, Object value) {
        log.debug("finding MnpGispAttOut instance with property: " + propertyName + ", value: " + value);
        try {
            String queryString = "from MnpGispAttOut as model where model." + propertyName + "= ?";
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
     * Restituisce le richieste da processare (da_processare = 1) con data di espletamento
     * gia' raggiunta.
     * @return List di MnpGispAttOut
     */
    public List findRequestToTrigger() {
        log.debug("finding MnpGispAttOut instances to process");
        try {
            Criteria crit = getSession().createCriteria("mnp.database.hb.dto.MnpGispAttOut");
            crit.add(Restrictions.eq("daProcessare", new Long(1)));
            crit.add(Restrictions.le("dataEspl", new Date()));
            crit.addOrder(Order.asc("uniqueId"));
            return crit.list();
        } catch (RuntimeException re) {
            log.error("findRequestToTrigger failed", re);
            throw re;
        } finally {
            closeSession();
        }
    }
}
