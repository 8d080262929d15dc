package mnp.database.hb.dao;

import mnp.database.hb.dto.MnpGispScartoAttCessIn;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>Description: DAO per accedere alla tabella MNP_GISP_SCARTO_ATT_CESS_IN (entita' mnp.database.hb.dto.MnpGispScartoAttCessIn).</p>
 * Le letture chiudono la sessione al termine; save e merge la lasciano aperta per la
 * transazione del chiamante.
 */
public class MnpGispScartoAttCessInDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(MnpGispScartoAttCessInDAO.class);

    /**
     * Salva una nuova istanza. La transazione e il flush sono a carico del chiamante.
     * @param transientInstance
     */
    public void save(MnpGispScartoAttCessIn transientInstance) {
        log.debug("saving MnpGispScartoAttCessIn instance");
        try {
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }
}
