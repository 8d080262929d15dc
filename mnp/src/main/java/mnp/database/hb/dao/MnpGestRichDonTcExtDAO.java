package mnp.database.hb.dao;

import mnp.database.hb.dto.MnpGestRichDonTcExt;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>Description: DAO per accedere alla tabella MNP_GEST_RICH_DON_TC_EXT (entita' mnp.database.hb.dto.MnpGestRichDonTcExt).</p>
 * Le letture chiudono la sessione al termine; save e merge la lasciano aperta per la
 * transazione del chiamante.
 */
public class MnpGestRichDonTcExtDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(MnpGestRichDonTcExtDAO.class);

    /**
     * Salva una nuova istanza. La transazione e il flush sono a carico del chiamante.
     * @param transientInstance
     */
    public void save(MnpGestRichDonTcExt transientInstance) {
        log.debug("saving MnpGestRichDonTcExt instance");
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
    public MnpGestRichDonTcExt merge(MnpGestRichDonTcExt detachedInstance) {
        log.debug("merging MnpGestRichDonTcExt instance");
        try {
            MnpGestRichDonTcExt result = (MnpGestRichDonTcExt) getSession().merge(detachedInstance);
            log.debug("merge successful");
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }

	/**
	 * Ricerca l'istanza di classe mnp.database.hb.dto.MnpGestRichDonTcExt tramite l'id.
	 * @param id
	 * @return l'istanza trovata, null se non esiste
	 */
    public MnpGestRichDonTcExt findById(String id) {
        log.debug("getting MnpGestRichDonTcExt instance with id: " + id);
        try {
            MnpGestRichDonTcExt instance = (MnpGestRichDonTcExt) getSession().get("mnp.database.hb.dto.MnpGestRichDonTcExt", id);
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
