package mnp.database.hb.dao;

import mnp.database.hb.dto.MnpMvnoScartoTcIn;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>Description: DAO per accedere alla tabella MNP_MVNO_SCARTO_TC_IN (entita' mnp.database.hb.dto.MnpMvnoScartoTcIn).</p>
 * Le letture chiudono la sessione al termine; save e merge la lasciano aperta per la
 * transazione del chiamante.
 */
public class MnpMvnoScartoTcInDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(MnpMvnoScartoTcInDAO.class);

    /**
     * Salva una nuova istanza. La transazione e il flush sono a carico del chiamante.
     * @param transientInstance
     */
    public void save(MnpMvnoScartoTcIn transientInstance) {
        log.debug("saving MnpMvnoScartoTcIn instance");
        try {
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }
}
