package mnp.database.hb.dao;

import java.util.List;

import mnp.database.hb.dto.MnpFenpXmlRichiesteOut;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.hibernate.type.TypeFactory;

/**
 * <p>Description: DAO per accedere alla tabella MNP_FENP_XML_RICHIESTE_OUT (entita' mnp.database.hb.dto.MnpFenpXmlRichiesteOut).</p>
 * Le letture chiudono la sessione al termine; save e merge la lasciano aperta per la
 * transazione del chiamante.
 */
public class MnpFenpXmlRichiesteOutDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(MnpFenpXmlRichiesteOutDAO.class);

    /**
     * Salva una nuova istanza. La transazione e il flush sono a carico del chiamante.
     * @param transientInstance
     */
    public void save(MnpFenpXmlRichiesteOut transientInstance) {
        log.debug("saving MnpFenpXmlRichiesteOut instance");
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
    public MnpFenpXmlRichiesteOut merge(MnpFenpXmlRichiesteOut detachedInstance) {
        log.debug("merging MnpFenpXmlRichiesteOut instance");
        try {
            MnpFenpXmlRichiesteOut result = (MnpFenpXmlRichiesteOut) getSession().merge(detachedInstance);
            log.debug("merge successful");
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }

    /**
     * Ricerca le istanze con la proprieta' indicata uguale al valore dato.
     * @param propertyName nome della proprieta' mappata di MnpFenpXmlRichiesteOut
     * @param value valore cercato
     * @return List delle istanze trovate
     */
    public List findByProperty(String propertyName, Object value) {
        log.debug("finding MnpFenpXmlRichiesteOut instance with property: " + propertyName + ", value: " + value);
        try {
            String queryString = "from MnpFenpXmlRichiesteOut as model where model." + propertyName + "= ?";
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
     * Restituisce le richieste ancora da inserire in un file verso FENP (da_processare = 1).
     * @return List di MnpFenpXmlRichiesteOut
     */
    public List getRichiesteToSendFenp() {
        log.debug("finding MnpFenpXmlRichiesteOut instances to send");
        try {
            Criteria crit = getSession().createCriteria("mnp.database.hb.dto.MnpFenpXmlRichiesteOut");
            crit.add(Restrictions.eq("daProcessare", new Long(1)));
            crit.addOrder(Order.asc("progId"));
            return crit.list();
        } catch (RuntimeException re) {
            log.error("getRichiesteToSendFenp failed", re);
            throw re;
        } finally {
            closeSession();
        }
    }
}
