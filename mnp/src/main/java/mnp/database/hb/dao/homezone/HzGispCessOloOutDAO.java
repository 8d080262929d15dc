package mnp.database.hb.dao.homezone;

import java.util.List;

import mnp.database.hb.dao.BaseHibernateDAO;
import mnp.database.hb.dto.homezone.HzGispCessOloOut;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Query;
import org.hibernate.type.TypeFactory;

/**
 * <p>Description: DAO per accedere alla tabella HZ_GISP_CESS_OLO_OUT (entita' mnp.database.hb.dto.homezone.HzGispCessOloOut).</p>
 * Le letture chiudono la sessione al termine; save e merge la lasciano aperta per la
 * transazione del chiamante.
 */
public class HzGispCessOloOutDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(HzGispCessOloOutDAO.class);

    /**
     * Salva una nuova istanza. La transazione e il flush sono a carico del chiamante.
     * @param transientInstance
     */
    public void save(HzGispCessOloOut transientInstance) {
        log.debug("saving HzGispCessOloOut instance");
        try {
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }

	/**
	 * Ricerca l'istanza di classe mnp.database.hb.dto.homezone.HzGispCessOloOut tramite l'id.
	 * @param id
	 * @return l'istanza trovata, null se non esiste
	 */
    public HzGispCessOloOut findById(Long id) {
        log.debug("getting HzGispCessOloOut instance with id: " + id);
        try {
            HzGispCessOloOut instance = (HzGispCessOloOut) getSession().get("mnp.database.hb.dto.homezone.HzGispCessOloOut", id);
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
     * @param propertyName nome della proprieta' mappata di HzGispCessOloOut
     * @param value valore cercato
     * @return List delle istanze trovate
     */
    public List findByProperty(String propertyName, Object value) {
        log.debug("finding HzGispCessOloOut instance with property: " + propertyName + ", value: " + value);
        try {
            String queryString = "from HzGispCessOloOut as model where model." + propertyName + "= ?";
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
}
