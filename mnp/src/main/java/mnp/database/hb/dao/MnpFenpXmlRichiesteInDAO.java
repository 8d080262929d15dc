package mnp.database.hb.dao;

import mnp.database.hb.dto.MnpFenpXmlRichiesteIn;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>Description: DAO per accedere alla tabella MNP_FENP_XML_RICHIESTE_IN (entita' mnp.database.hb.dto.MnpFenpXmlRichiesteIn).</p>
 * Le letture chiudono la sessione al termine; save e merge la lasciano aperta per la
 * transazione del chiamante.
 */
public class MnpFenpXmlRichiesteInDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(MnpFenpXmlRichiesteInDAO.class);

    /**
     * Salva una nuova istanza. La transazione e il flush sono a carico del chiamante.
     * @param transientInstance
     */
    public void save(MnpFenpXmlRichiesteIn transientInstance) {
        log.debug("saving MnpFenpXmlRichiesteIn instance");
        try {
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }

	/**
	 * Compie il merge tra la nuova istanza e quella persistente della sessione.
	 * @param detachedInstance
	 * @return l'istanza persistente
	 */
    public MnpFenpXmlRichiesteIn merge(MnpFenpXmlRichiesteIn detachedInstance) {
        log.debug("merging MnpFenpXmlRichiesteIn instance");
        try {
            MnpFenpXmlRichiesteIn result = (MnpFenpXmlRichiesteIn) getSession().merge(detachedInstance);
            log.debug("merge successful");
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }

	/**
	 * Ricerca l'istanza di classe mnp.database.hb.dto.MnpFenpXmlRichiesteIn tramite l'id.
	 * @param id
	 * @return l'istanza trovata, null se non esiste
	 */
    public MnpFenpXmlRichiesteIn findById(Long id) {
        log.debug("getting MnpFenpXmlRichiesteIn instance with id: " + id);
        try {
            MnpFenpXmlRichiesteIn instance = (MnpFenpXmlRichiesteIn) getSession().get("mnp.database.hb.dto.MnpFenpXmlRichiesteIn", id);
            if (instance == null) {
                log.debug("get successful, no instance found");
            } else {
                log.debug("get successful, instance found");
            }
            return instance;
        } catch (RuntimeException re) {
            log.error("get failed", re);
            throw re;
        } finally {
            closeSession();
        }
    }
}
