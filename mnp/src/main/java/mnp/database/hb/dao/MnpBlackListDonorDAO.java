package mnp.database.hb.dao;

import mnp.database.hb.dto.MnpBlackListDonor;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>Description: DAO per accedere alla tabella MNP_BLACK_LIST_DONOR (entita' mnp.database.hb.dto.MnpBlackListDonor).</p>
 * Le letture chiudono la sessione al termine; save e merge la lasciano aperta per la
 * transazione del chiamante.
 */
public class MnpBlackListDonorDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(MnpBlackListDonorDAO.class);

	/**
	 * Ricerca l'istanza di classe mnp.database.hb.dto.MnpBlackListDonor tramite l'id.
	 * @param id
	 * @return l'istanza trovata, null se non esiste
	 */
    public MnpBlackListDonor findById(String id) {
        log.debug("getting MnpBlackListDonor instance with id: " + id);
        try {
            MnpBlackListDonor instance = (MnpBlackListDonor) getSession().get("mnp.database.hb.dto.MnpBlackListDonor", id);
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
