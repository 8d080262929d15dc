package mnp.database.hb.dao;

import java.util.List;

import mnp.database.hb.dto.MnpBitNotificaDonorOut;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Query;
import org.hibernate.type.TypeFactory;

/**
 * <p>Description: DAO per accedere alla tabella MNP_BIT_NOTIFICA_DONOR_OUT (entita' mnp.database.hb.dto.MnpBitNotificaDonorOut).</p>
 * Le letture chiudono la sessione al termine; save e merge la lasciano aperta per la
 * transazione del chiamante.
 */
public class MnpBitNotificaDonorOutDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(MnpBitNotificaDonorOutDAO.class);

    /**
     * Salva una nuova istanza. La transazione e il flush sono a carico del chiamante.
     * @param transientInstance
     */
    public void save(MnpBitNotificaDonorOut transientInstance) {
        log.debug("saving MnpBitNotificaDonorOut instance");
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
    public MnpBitNotificaDonorOut merge(MnpBitNotificaDonorOut detachedInstance) {
        log.debug("merging MnpBitNotificaDonorOut instance");
        try {
            MnpBitNotificaDonorOut result = (MnpBitNotificaDonorOut) getSession().merge(detachedInstance);
            log.debug("merge successful");
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }

	/**
	 * Ricerca l'istanza di classe mnp.database.hb.dto.MnpBitNotificaDonorOut tramite l'id.
	 * @param id
	 * @return l'istanza trovata, null se non esiste
	 */
    public MnpBitNotificaDonorOut findById(Long id) {
        log.debug("getting MnpBitNotificaDonorOut instance with id: " + id);
        try {
            MnpBitNotificaDonorOut instance = (MnpBitNotificaDonorOut) getSession().get("mnp.database.hb.dto.MnpBitNotificaDonorOut", id);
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
     * @param propertyName nome della proprieta' mappata di MnpBitNotificaDonorOut
     * @param value valore cercato
     * @return List delle istanze trovate
     */
    public List findByProperty(String propertyName, Object value) {
        log.debug("finding MnpBitNotificaDonorOut instance with property: " + propertyName + ", value: " + value);
        try {
            String queryString = "from MnpBitNotificaDonorOut as model where model." + propertyName + "= ?";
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
