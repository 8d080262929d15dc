package mnp.database.hb.dao;

import java.util.List;

import mnp.database.hb.dto.MnpCausaleRifiuto;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Query;
import org.hibernate.type.TypeFactory;

/**
 * <p>Description: DAO per accedere alla tabella MNP_CAUSALE_RIFIUTO (entita' mnp.database.hb.dto.MnpCausaleRifiuto).</p>
 * Le letture chiudono la sessione al termine; save e merge la lasciano aperta per la
 * transazione del chiamante.
 */
public class MnpCausaleRifiutoDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(MnpCausaleRifiutoDAO.class);

    /** Proprieta' del codice causale, usata con findByProperty. */
    public static final String HB_PROP_CAUSALE_RIFIUTO = "codCausaleRifiuto";

	/**
	 * Ricerca l'istanza di classe mnp.database.hb.dto.MnpCausaleRifiuto tramite l'id.
	 * @param id
	 * @return l'istanza trovata, null se non esiste
	 */
    public MnpCausaleRifiuto findById(Long id) {
        log.debug("getting MnpCausaleRifiuto instance with id: " + id);
        try {
            MnpCausaleRifiuto instance = (MnpCausaleRifiuto) getSession().get("mnp.database.hb.dto.MnpCausaleRifiuto", id);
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
     * @param propertyName nome della proprieta' mappata di MnpCausaleRifiuto
     * @param value valore cercato
     * @return List delle istanze trovate
     */
    public List findByProperty(String propertyName, Object value) {
        log.debug("finding MnpCausaleRifiuto instance with property: " + propertyName + ", value: " + value);
        try {
            String queryString = "from MnpCausaleRifiuto as model where model." + propertyName + "= ?";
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
