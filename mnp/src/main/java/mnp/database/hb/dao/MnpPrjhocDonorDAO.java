package mnp.database.hb.dao;

import mnp.database.hb.dto.MnpPrjhocDonor;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>Description: DAO per accedere alla tabella MNP_PRJHOC_DONOR (entita' mnp.database.hb.dto.MnpPrjhocDonor).</p>
 * Le letture chiudono la sessione al termine; save e merge la lasciano aperta per la
 * transazione del chiamante.
 */
public class MnpPrjhocDonorDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(MnpPrjhocDonorDAO.class);

    /**
     * Salva una nuova istanza. La transazione e il flush sono a carico del chiamante.
     * @param transientInstance
     */
    public void save(MnpPrjhocDonor transientInstance) {
        log.debug("saving MnpPrjhocDonor instance");
        try {
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }

	/**
	 * Ricerca l'istanza di classe mnp.database.hb.dto.MnpPrjhocDonor tramite l'id.
	 * @param id
	 * @return l'istanza trovata, null se non esiste
	 */
    public MnpPrjhocDonor findById(String id) {
        log.debug("getting MnpPrjhocDonor instance with id: " + id);
        try {
            MnpPrjhocDonor instance = (MnpPrjhocDonor) getSession().get("mnp.database.hb.dto.MnpPrjhocDonor", id);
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
