package mnp.database.hb.dao;

import mnp.database.hb.dto.MnpFenpXmlOut;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Hibernate;
import org.hibernate.Query;

/**
 * <p>Description: DAO per accedere alla tabella MNP_FENP_XML_OUT (entita' mnp.database.hb.dto.MnpFenpXmlOut).</p>
 * Le letture chiudono la sessione al termine; save e merge la lasciano aperta per la
 * transazione del chiamante.
 */
public class MnpFenpXmlOutDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(MnpFenpXmlOutDAO.class);

    /**
     * Salva una nuova istanza. La transazione e il flush sono a carico del chiamante.
     * @param transientInstance
     */
    public void save(MnpFenpXmlOut transientInstance) {
        log.debug("saving MnpFenpXmlOut instance");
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
    public MnpFenpXmlOut merge(MnpFenpXmlOut detachedInstance) {
        log.debug("merging MnpFenpXmlOut instance");
        try {
            MnpFenpXmlOut result = (MnpFenpXmlOut) getSession().merge(detachedInstance);
            log.debug("merge successful");
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }

	/**
	 * Ricerca l'istanza di classe mnp.database.hb.dto.MnpFenpXmlOut tramite l'id.
	 * @param id
	 * @return l'istanza trovata, null se non esiste
	 */
    public MnpFenpXmlOut findById(Long id) {
        log.debug("getting MnpFenpXmlOut instance with id: " + id);
        try {
            MnpFenpXmlOut instance = (MnpFenpXmlOut) getSession().get("mnp.database.hb.dto.MnpFenpXmlOut", id);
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

    /**
     * Restituisce il prossimo identificativo del file XML verso FENP: il massimo IDFILE gia'
     * registrato in MNP_FENP_XML_OUT piu' uno (1 se non ci sono file).
     * @return l'identificativo del nuovo file
     */
    public String getNextIdFileOlo() {
        String sqlQuery = "SELECT NVL(MAX(TO_NUMBER(F.IDFILE)), 0) + 1 AS ID_FILE FROM MNP_FENP_XML_OUT F";
        try {
            Query query = getSession().createSQLQuery(sqlQuery).addScalar("ID_FILE", Hibernate.LONG);
            Long idFile = (Long) query.uniqueResult();
            return idFile.toString();
        } catch (RuntimeException re) {
            log.error("getNextIdFileOlo failed", re);
            throw re;
        } finally {
            closeSession();
        }
    }
}
