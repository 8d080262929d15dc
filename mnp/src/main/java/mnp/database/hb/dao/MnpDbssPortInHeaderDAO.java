package mnp.database.hb.dao;

import java.util.List;

import mnp.database.hb.dto.MnpDbssPortInHeader;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

/**
 * <p>Description: DAO per accedere alla tabella MNP_DBSS_PORT_IN_HEADER (entita' mnp.database.hb.dto.MnpDbssPortInHeader).</p>
 * Le letture chiudono la sessione al termine; save e merge la lasciano aperta per la
 * transazione del chiamante.
 */
public class MnpDbssPortInHeaderDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(MnpDbssPortInHeaderDAO.class);

    /**
     * Salva una nuova istanza. La transazione e il flush sono a carico del chiamante.
     * @param transientInstance
     */
    public void save(MnpDbssPortInHeader transientInstance) {
        log.debug("saving MnpDbssPortInHeader instance");
        try {
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }

	/**
	 * Ricerca l'istanza di classe mnp.database.hb.dto.MnpDbssPortInHeader tramite l'id.
	 * @param id
	 * @return l'istanza trovata, null se non esiste
	 */
    public MnpDbssPortInHeader findById(Long id) {
        log.debug("getting MnpDbssPortInHeader instance with id: " + id);
        try {
            MnpDbssPortInHeader instance = (MnpDbssPortInHeader) getSession().get("mnp.database.hb.dto.MnpDbssPortInHeader", id);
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
     * Restituisce l'ultimo header di richiesta port-in ricevuto per l'order item indicato.
     * @param orderItemId
     * @return l'header piu' recente, null se non ce ne sono
     */
    public MnpDbssPortInHeader getLastRequestHeader(String orderItemId) {
        log.debug("getting last MnpDbssPortInHeader for orderItemId: " + orderItemId);
        try {
            Criteria crit = getSession().createCriteria("mnp.database.hb.dto.MnpDbssPortInHeader");
            crit.add(Restrictions.eq("orderItemId", orderItemId));
            crit.addOrder(Order.desc("dataRicezione"));
            crit.addOrder(Order.desc("uniqueId"));
            crit.setMaxResults(1);
            List results = crit.list();
            return results.isEmpty() ? null : (MnpDbssPortInHeader) results.get(0);
        } catch (RuntimeException re) {
            log.error("getLastRequestHeader failed", re);
            throw re;
        } finally {
            closeSession();
        }
    }
}
