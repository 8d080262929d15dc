package mnp.database.hb.dao;

import java.util.Date;
import java.util.List;

import mnp.database.hb.dto.MnpMvnoValidazIn;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.hibernate.type.TypeFactory;

/**
 * <p>Description: DAO per accedere alla tabella MNP_MVNO_VALIDAZ_IN (entita' mnp.database.hb.dto.MnpMvnoValidazIn).</p>
 * Le letture chiudono la sessione al termine; save e merge la lasciano aperta per la
 * transazione del chiamante.
 */
public class MnpMvnoValidazInDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(MnpMvnoValidazInDAO.class);

    /**
     * Salva una nuova istanza. La transazione e il flush sono a carico del chiamante.
     * @param transientInstance
     */
    public void save(MnpMvnoValidazIn transientInstance) {
        log.debug("saving MnpMvnoValidazIn instance");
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
    public MnpMvnoValidazIn merge(MnpMvnoValidazIn detachedInstance) {
        log.debug("merging MnpMvnoValidazIn instance");
        try {
            MnpMvnoValidazIn result = (MnpMvnoValidazIn) getSession().merge(detachedInstance);
            log.debug("merge successful");
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }

	/**
	 * Ricerca l'istanza di classe mnp.database.hb.dto.MnpMvnoValidazIn tramite l'id.
	 * @param id
	 * @return l'istanza trovata, null se non esiste
	 */
    public MnpMvnoValidazIn findById(Long id) {
        log.debug("getting MnpMvnoValidazIn instance with id: " + id);
        try {
            MnpMvnoValidazIn instance = (MnpMvnoValidazIn) getSession().get("mnp.database.hb.dto.MnpMvnoValidazIn", id);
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
     * @param propertyName nome della proprieta' mappata di MnpMvnoValidazIn
     * @param value valore cercato
     * @return List delle istanze trovate
     */
    public List findByProperty(String propertyName, Object value) {
        log.debug("finding MnpMvnoValidazIn instance with property: " + propertyName + ", value: " + value);
        try {
            String queryString = "from MnpMvnoValidazIn as model where model." + propertyName + "= ?";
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
     * Restituisce le validazioni sospese per finestre temporali (da_scodare = 3) con data
     * effettiva di validazione successiva alla data indicata.
     * @param date
     * @return List di MnpMvnoValidazIn
     */
    public List findRequestsToValidate(Date date) {
        log.debug("finding MnpMvnoValidazIn to validate since " + date);
        try {
            Criteria crit = getSession().createCriteria("mnp.database.hb.dto.MnpMvnoValidazIn");
            crit.add(Restrictions.eq("daScodare", new Long(3)));
            crit.add(Restrictions.ge("dataEffettivaValidazione", date));
            crit.addOrder(Order.asc("uniqueId"));
            return crit.list();
        } catch (RuntimeException re) {
            log.error("findRequestsToValidate failed", re);
            throw re;
        } finally {
            closeSession();
        }
    }
}
