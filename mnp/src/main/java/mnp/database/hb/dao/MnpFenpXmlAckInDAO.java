package mnp.database.hb.dao;

import java.util.List;

import mnp.database.hb.dto.MnpFenpXmlAckIn;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Query;
import org.hibernate.type.TypeFactory;

/**
 * <p>Description: DAO per accedere alla tabella MNP_FENP_XML_ACK_IN (entita' mnp.database.hb.dto.MnpFenpXmlAckIn).</p>
 * Le letture chiudono la sessione al termine; save e merge la lasciano aperta per la
 * transazione del chiamante.
 */
public class MnpFenpXmlAckInDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(MnpFenpXmlAckInDAO.class);

    /**
     * Salva una nuova istanza. La transazione e il flush sono a carico del chiamante.
     * @param transientInstance
     */
    public void save(MnpFenpXmlAckIn transientInstance) {
        log.debug("saving MnpFenpXmlAckIn instance");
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
     * @param propertyName nome della proprieta' mappata di MnpFenpXmlAckIn
     * @param value valore cercato
     * @return List delle istanze trovate
     */
    public List findByProperty(String propertyName, Object value) {
        log.debug("finding MnpFenpXmlAckIn instance with property: " + propertyName + ", value: " + value);
        try {
            String queryString = "from MnpFenpXmlAckIn as model where model." + propertyName + "= ?";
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
