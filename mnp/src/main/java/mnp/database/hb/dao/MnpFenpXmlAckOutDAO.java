package mnp.database.hb.dao;

import mnp.database.hb.dto.MnpFenpXmlAckOut;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>Description: DAO per accedere alla tabella MNP_FENP_XML_ACK_OUT (entita' mnp.database.hb.dto.MnpFenpXmlAckOut).</p>
 * Le letture chiudono la sessione al termine; save e merge la lasciano aperta per la
 * transazione del chiamante.
 */
public class MnpFenpXmlAckOutDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(MnpFenpXmlAckOutDAO.class);

    /**
     * Salva una nuova istanza. La transazione e il flush sono a carico del chiamante.
     * @param transientInstance
     */
    public void save(MnpFenpXmlAckOut transientInstance) {
        log.debug("saving MnpFenpXmlAckOut instance");
        try {
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }
}
