package mnp.database.hb.dao;

import java.util.Iterator;
import java.util.List;

import mnp.database.hb.dto.MnpAnagraficaOperatori;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.criterion.Criterion;

/**
 * <p>Description: DAO per accedere alla tabella MNP_ANAGRAFICA_OPERATORI (entita' mnp.database.hb.dto.MnpAnagraficaOperatori).</p>
 * Le letture chiudono la sessione al termine; save e merge la lasciano aperta per la
 * transazione del chiamante.
 */
public class MnpAnagraficaOperatoriDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(MnpAnagraficaOperatoriDAO.class);

	/**
	 * Ricerca l'istanza di classe mnp.database.hb.dto.MnpAnagraficaOperatori tramite l'id.
	 * @param id
	 * @return l'istanza trovata, null se non esiste
	 */
    public MnpAnagraficaOperatori findById(String id) {
        log.debug("getting MnpAnagraficaOperatori instance with id: " + id);
        try {
            MnpAnagraficaOperatori instance = (MnpAnagraficaOperatori) getSession().get("mnp.database.hb.dto.MnpAnagraficaOperatori", id);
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
	 * Ricerca le istanze che soddisfano tutti i criteri (Criterion) della lista.
	 * @param criterion lista di org.hibernate.criterion.Criterion
	 * @return List delle istanze trovate
	 */
    public List findByCriteria(List criterion) {
        log.debug("finding MnpAnagraficaOperatori instance by criteria");
        try {
            Criteria crit = getSession().createCriteria("mnp.database.hb.dto.MnpAnagraficaOperatori");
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
}
