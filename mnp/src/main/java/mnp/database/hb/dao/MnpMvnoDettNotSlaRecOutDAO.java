package mnp.database.hb.dao;

import java.util.List;

import mnp.database.hb.dto.MnpMvnoDettNotSlaRecOut;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

/**
 * <p>Description: DAO per accedere alla tabella MNP_MVNO_DETT_NOT_SLA_REC_OUT (entita' mnp.database.hb.dto.MnpMvnoDettNotSlaRecOut).</p>
 * Le letture chiudono la sessione al termine; save e merge la lasciano aperta per la
 * transazione del chiamante.
 */
public class MnpMvnoDettNotSlaRecOutDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(MnpMvnoDettNotSlaRecOutDAO.class);

    /**
     * Salva una nuova istanza. La transazione e il flush sono a carico del chiamante.
     * @param transientInstance
     */
    public void save(MnpMvnoDettNotSlaRecOut transientInstance) {
        log.debug("saving MnpMvnoDettNotSlaRecOut instance");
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
     * @return List di MnpMvnoDettNotSlaRecOut
     */
    public List getDettaglioSla(Long idNotifica) {
        log.debug("getting MnpMvnoDettNotSlaRecOut for notifica " + idNotifica);
        try {
            Criteria crit = getSession().createCriteria("mnp.database.hb.dto.MnpMvnoDettNotSlaRecOut");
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
