package mnp.database.hb.dao;

import mnp.database.hb.dto.MnpGestRichRecTcExt;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>Description: DAO per accedere alla tabella MNP_GEST_RICH_REC_TC_EXT (entita' mnp.database.hb.dto.MnpGestRichRecTcExt).</p>
 * Le letture chiudono la sessione al termine; save e merge la lasciano aperta per la
 * transazione del chiamante.
 */
public class MnpGestRichRecTcExtDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(MnpGestRichRecTcExtDAO.class);

    /**
     * Salva una nuova istanza. La transazione e il flush sono a carico del chiamante.
     * @param transientInstance
     */
    public void save(MnpGestRichRecTcExt transientInstance) {
        log.debug("saving MnpGestRichRecTcExt instance");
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
    public MnpGestRichRecTcExt merge(MnpGestRichRecTcExt detachedInstance) {
        log.debug("merging MnpGestRichRecTcExt instance");
        try {
            MnpGestRichRecTcExt result = (MnpGestRichRecTcExt) getSession().merge(detachedInstance);
            log.debug("merge successful");
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }

	/**
	 * Ricerca l'istanza di classe mnp.database.hb.dto.MnpGestRichRecTcExt tramite l'id.
	 * @param id
	 * @return l'istanza trovata, null se non esiste
	 */
    public MnpGestRichRecTcExt findById(String id) {
        log.debug("getting MnpGestRichRecTcExt instance with id: " + id);
        try {
            MnpGestRichRecTcExt instance = (MnpGestRichRecTcExt) getSession().get("mnp.database.hb.dto.MnpGestRichRecTcExt", id);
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
