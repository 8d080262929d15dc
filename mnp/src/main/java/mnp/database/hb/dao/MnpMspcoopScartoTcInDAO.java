package mnp.database.hb.dao;

import mnp.database.hb.dto.MnpMspcoopScartoTcIn;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>Description: DAO per accedere alla tabella MNP_MSPCOOP_SCARTO_TC_IN (entita' mnp.database.hb.dto.MnpMspcoopScartoTcIn).</p>
 * Le letture chiudono la sessione al termine; save e merge la lasciano aperta per la
 * transazione del chiamante.
 */
public class MnpMspcoopScartoTcInDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(MnpMspcoopScartoTcInDAO.class);

    /**
     * Salva una nuova istanza. La transazione e il flush sono a carico del chiamante.
     * @param transientInstance
     */
    public void save(MnpMspcoopScartoTcIn transientInstance) {
        log.debug("saving MnpMspcoopScartoTcIn instance");
        try {
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }
}
