package mnp.database.hb.dao;

import mnp.database.hb.dto.MnpMspScartoTcIn;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>Description: DAO per accedere alla tabella MNP_MSP_SCARTO_TC_IN (entita' mnp.database.hb.dto.MnpMspScartoTcIn).</p>
 * Le letture chiudono la sessione al termine; save e merge la lasciano aperta per la
 * transazione del chiamante.
 */
public class MnpMspScartoTcInDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(MnpMspScartoTcInDAO.class);

    /**
     * Salva una nuova istanza. La transazione e il flush sono a carico del chiamante.
     * @param transientInstance
     */
    public void save(MnpMspScartoTcIn transientInstance) {
        log.debug("saving MnpMspScartoTcIn instance");
        try {
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }
}
