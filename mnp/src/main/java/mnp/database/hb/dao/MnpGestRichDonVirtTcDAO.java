package mnp.database.hb.dao;

import mnp.database.hb.dto.MnpGestRichDonVirtTc;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>Description: DAO per accedere alla tabella MNP_GEST_RICH_DON_VIRT_TC (entita' mnp.database.hb.dto.MnpGestRichDonVirtTc).</p>
 * Le letture chiudono la sessione al termine; save e merge la lasciano aperta per la
 * transazione del chiamante.
 */
public class MnpGestRichDonVirtTcDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(MnpGestRichDonVirtTcDAO.class);

    /**
     * Salva una nuova istanza. La transazione e il flush sono a carico del chiamante.
     * @param transientInstance
     */
    public void save(MnpGestRichDonVirtTc transientInstance) {
        log.debug("saving MnpGestRichDonVirtTc instance");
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
    public MnpGestRichDonVirtTc merge(MnpGestRichDonVirtTc detachedInstance) {
        log.debug("merging MnpGestRichDonVirtTc instance");
        try {
            MnpGestRichDonVirtTc result = (MnpGestRichDonVirtTc) getSession().merge(detachedInstance);
            log.debug("merge successful");
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }

	/**
	 * Ricerca l'istanza di classe mnp.database.hb.dto.MnpGestRichDonVirtTc tramite l'id.
	 * @param id
	 * @return l'istanza trovata, null se non esiste
	 */
    public MnpGestRichDonVirtTc findById(String id) {
        log.debug("getting MnpGestRichDonVirtTc instance with id: " + id);
        try {
            MnpGestRichDonVirtTc instance = (MnpGestRichDonVirtTc) getSession().get("mnp.database.hb.dto.MnpGestRichDonVirtTc", id);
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
