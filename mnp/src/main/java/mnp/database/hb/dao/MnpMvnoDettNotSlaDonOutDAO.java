package mnp.database.hb.dao;

import java.util.List;

import mnp.database.hb.dto.MnpMvnoDettNotSlaDonOut;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

/**
 * <p>Description: DAO per accedere alla tabella MNP_MVNO_DETT_NOT_SLA_DON_OUT (entita' mnp.database.hb.dto.MnpMvnoDettNotSlaDonOut).</p>
 * Le letture chiudono la sessione al termine; save e merge la lasciano aperta per la
 * transazione del chiamante.
 */
public class MnpMvnoDettNotSlaDonOutDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(MnpMvnoDettNotSlaDonOutDAO.class);

    /**
     * Salva una nuova istanza. La transazione e il flush sono a carico del chiamante.
     * @param transientInstance
     */
    public void save(MnpMvnoDettNotSlaDonOut transientInstance) {
        log.debug("saving MnpMvnoDettNotSlaDonOut instance");
        try {
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }

    /**
     * Restituisce il dettaglio SLA della notifica indicata.
     * @param idNotifica unique id della notifica SLA
     * @return List di MnpMvnoDettNotSlaDonOut
     */
    public List getDettaglioSla(Long idNotifica) {
        log.debug("getting MnpMvnoDettNotSlaDonOut for notifica " + idNotifica);
        try {
            Criteria crit = getSession().createCriteria("mnp.database.hb.dto.MnpMvnoDettNotSlaDonOut");
            crit.add(Restrictions.eq("idNotifica", idNotifica));
            crit.addOrder(Order.asc("uniqueId"));
            return crit.list();
        } catch (RuntimeException re) {
            log.error("getDettaglioSla failed", re);
            throw re;
        } finally {
            closeSession();
        }
    }
}
