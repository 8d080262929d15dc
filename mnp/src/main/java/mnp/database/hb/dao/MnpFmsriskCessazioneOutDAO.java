package mnp.database.hb.dao;

import java.util.List;

import mnp.database.hb.dto.MnpFmsriskCessazioneOut;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

/**
 * <p>Description: DAO per accedere alla tabella MNP_FMSRISK_CESSAZIONE_OUT (entita' mnp.database.hb.dto.MnpFmsriskCessazioneOut).</p>
 * Le letture chiudono la sessione al termine; save e merge la lasciano aperta per la
 * transazione del chiamante.
 */
public class MnpFmsriskCessazioneOutDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(MnpFmsriskCessazioneOutDAO.class);

    /**
     * Salva una nuova istanza. La transazione e il flush sono a carico del chiamante.
     * @param transientInstance
     */
    public void save(MnpFmsriskCessazioneOut transientInstance) {
        log.debug("saving MnpFmsriskCessazioneOut instance");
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
    public MnpFmsriskCessazioneOut merge(MnpFmsriskCessazioneOut detachedInstance) {
        log.debug("merging MnpFmsriskCessazioneOut instance");
        try {
            MnpFmsriskCessazioneOut result = (MnpFmsriskCessazioneOut) getSession().merge(detachedInstance);
            log.debug("merge successful");
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }

    /**
     * Restituisce le cessazioni da inviare a FMS RISK (da_inviare = 1) del tipo indicato
     * ("P" prepagato, "A" abbonato).
     * @param abbonatoPrepagato
     * @return List di MnpFmsriskCessazioneOut
     */
    public List getCsszDaInviareRisk(String abbonatoPrepagato) {
        log.debug("finding MnpFmsriskCessazioneOut to send, tipo " + abbonatoPrepagato);
        try {
            Criteria crit = getSession().createCriteria("mnp.database.hb.dto.MnpFmsriskCessazioneOut");
            crit.add(Restrictions.eq("daInviare", new Long(1)));
            crit.add(Restrictions.eq("abbonatoPrepagato", abbonatoPrepagato));
            crit.addOrder(Order.asc("uniqueId"));
            return crit.list();
        } catch (RuntimeException re) {
            log.error("getCsszDaInviareRisk failed", re);
            throw re;
        } finally {
            closeSession();
        }
    }
}
