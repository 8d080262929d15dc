package mnp.database.hb.dao;

import java.util.List;

import mnp.database.hb.dto.MnpTipoClientiDbss;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;

/**
 * <p>Description: DAO per accedere alla tabella MNP_TIPO_CLIENTI_DBSS (entita' mnp.database.hb.dto.MnpTipoClientiDbss).</p>
 * Le letture chiudono la sessione al termine; save e merge la lasciano aperta per la
 * transazione del chiamante.
 */
public class MnpTipoClientiDbssDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(MnpTipoClientiDbssDAO.class);

    /**
     * Carica l'utenza DBSS del numero indicato.
     * @param msisdn
     * @return l'utenza, null se il numero non e' presente
     */
    public MnpTipoClientiDbss loadUtenzaDbss(String msisdn) {
        log.debug("loading MnpTipoClientiDbss for msisdn " + msisdn);
        try {
            Criteria crit = getSession().createCriteria("mnp.database.hb.dto.MnpTipoClientiDbss");
            crit.add(Restrictions.eq("msisdn", msisdn));
            crit.setMaxResults(1);
            List results = crit.list();
            return results.isEmpty() ? null : (MnpTipoClientiDbss) results.get(0);
        } catch (RuntimeException re) {
            log.error("loadUtenzaDbss failed", re);
            throw re;
        } finally {
            closeSession();
        }
    }
}
