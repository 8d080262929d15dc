package mnp.database.hb.dao;

import mnp.database.hb.dto.MnpMvnoScartoPortingIn;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>Description: DAO per accedere alla tabella MNP_MVNO_SCARTO_PORTING_IN (entita' mnp.database.hb.dto.MnpMvnoScartoPortingIn).</p>
 * Le letture chiudono la sessione al termine; save e merge la lasciano aperta per la
 * transazione del chiamante.
 */
public class MnpMvnoScartoPortingInDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(MnpMvnoScartoPortingInDAO.class);

    /**
     * Salva una nuova istanza. La transazione e il flush sono a carico del chiamante.
     * @param transientInstance
     */
    public void save(MnpMvnoScartoPortingIn transientInstance) {
        log.debug("saving MnpMvnoScartoPortingIn instance");
        try {
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }
}
