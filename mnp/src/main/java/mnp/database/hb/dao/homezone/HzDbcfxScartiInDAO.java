package mnp.database.hb.dao.homezone;

import mnp.database.hb.dao.BaseHibernateDAO;
import mnp.database.hb.dto.homezone.HzDbcfxScartiIn;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>Description: DAO per accedere alla tabella HZ_DBCFX_SCARTI_IN (entita' mnp.database.hb.dto.homezone.HzDbcfxScartiIn).</p>
 * Le letture chiudono la sessione al termine; save e merge la lasciano aperta per la
 * transazione del chiamante.
 */
public class HzDbcfxScartiInDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(HzDbcfxScartiInDAO.class);

    /**
     * Salva una nuova istanza. La transazione e il flush sono a carico del chiamante.
     * @param transientInstance
     */
    public void save(HzDbcfxScartiIn transientInstance) {
        log.debug("saving HzDbcfxScartiIn instance");
        try {
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }
}
