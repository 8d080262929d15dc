package mnp.database.hb.dao;

import java.util.List;

import mnp.database.hb.dto.MnpEvasione;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Query;

/**
 * <p>Description: DAO per accedere alla tabella MNP_EVASIONE (entita' mnp.database.hb.dto.MnpEvasione).</p>
 * Le letture chiudono la sessione al termine; save e merge la lasciano aperta per la
 * transazione del chiamante.
 */
public class MnpEvasioneDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(MnpEvasioneDAO.class);

    public List findAll() {
        log.debug("finding all MnpEvasione instances");
        try {
            String queryString = "from MnpEvasione";
            Query queryObject = getSession().createQuery(queryString);
            return queryObject.list();
        } catch (RuntimeException re) {
            log.error("find all failed", re);
            throw re;
        } finally {
            closeSession();
        }
    }
}
