package mnp.database.hb.dao;

import mnp.database.hb.dto.MnpMvnoScartoValidazIn;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>Description: DAO per accedere alla tabella MNP_MVNO_SCARTO_VALIDAZ_IN (entita' mnp.database.hb.dto.MnpMvnoScartoValidazIn).</p>
 * Le letture chiudono la sessione al termine; save e merge la lasciano aperta per la
 * transazione del chiamante.
 */
public class MnpMvnoScartoValidazInDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(MnpMvnoScartoValidazInDAO.class);

    /**
     * Salva una nuova istanza. La transazione e il flush sono a carico del chiamante.
     * @param transientInstance
     */
    public void save(MnpMvnoScartoValidazIn transientInstance) {
        log.debug("saving MnpMvnoScartoValidazIn instance");
        try {
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }
}
