package mnp.database.hb.dao;

import mnp.database.hb.dto.MnpStorRichDonTc;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>Description: DAO per accedere alla tabella MNP_STOR_RICH_DON_TC (entita' mnp.database.hb.dto.MnpStorRichDonTc).</p>
 * Le letture chiudono la sessione al termine; save e merge la lasciano aperta per la
 * transazione del chiamante.
 */
public class MnpStorRichDonTcDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(MnpStorRichDonTcDAO.class);

    /**
     * Salva una nuova istanza. La transazione e il flush sono a carico del chiamante.
     * @param transientInstance
     */
    public void save(MnpStorRichDonTc transientInstance) {
        log.debug("saving MnpStorRichDonTc instance");
        try {
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }
}
