package mnp.database.hb.dao;

import java.util.List;

import mnp.database.hb.dto.MnpDwSlaMvnoOut;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

/**
 * <p>Description: DAO per accedere alla tabella MNP_DW_SLA_MVNO_OUT (entita' mnp.database.hb.dto.MnpDwSlaMvnoOut).</p>
 * Le letture chiudono la sessione al termine; save e merge la lasciano aperta per la
 * transazione del chiamante.
 */
public class MnpDwSlaMvnoOutDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(MnpDwSlaMvnoOutDAO.class);

	/**
	 * Compie il merge tra la nuova istanza e quella persistente della sessione.
	 * @param detachedInstance
	 * @return l'istanza persistente
	 */
    public MnpDwSlaMvnoOut merge(MnpDwSlaMvnoOut detachedInstance) {
        log.debug("merging MnpDwSlaMvnoOut instance");
        try {
            MnpDwSlaMvnoOut result = (MnpDwSlaMvnoOut) getSession().merge(detachedInstance);
            log.debug("merge successful");
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }

    /**
     * Restituisce i record SLA del mese indicato da inviare all'operatore mobile virtuale op
     * (operatore donating o recipient ospitato) non ancora estratti.
     * @param op operatore destinatario del file
     * @param meseAnno mese di competenza
     * @return List di MnpDwSlaMvnoOut
     */
    public List getMnvotoSend(String op, String meseAnno) {
        log.debug("getMnvotoSend op=" + op + " mese=" + meseAnno);
        try {
            Criteria crit = getSession().createCriteria("mnp.database.hb.dto.MnpDwSlaMvnoOut");
            crit.add(Restrictions.eq("mese", meseAnno));
            crit.add(Restrictions.or(Restrictions.eq("donOspitato", op), Restrictions.eq("recOspitato", op)));
            crit.add(Restrictions.isNull("dataEstrazione"));
            crit.addOrder(Order.asc("uniqueId"));
            return crit.list();
        } catch (RuntimeException re) {
            log.error("getMnvotoSend failed", re);
            throw re;
        } finally {
            closeSession();
        }
    }
}
