package mnp.database.hb.dao;

import java.util.List;

import mnp.database.hb.dto.MnpRichiesteKena;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Restrictions;

/**
 * <p>Description: DAO per accedere alla tabella MNP_RICHIESTE_KENA (entita' mnp.database.hb.dto.MnpRichiesteKena).</p>
 * Le letture chiudono la sessione al termine; save e merge la lasciano aperta per la
 * transazione del chiamante.
 */
public class MnpRichiesteKenaDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(MnpRichiesteKenaDAO.class);

    /**
     * Salva tutte le richieste della lista (transazione a carico del chiamante).
     * @param richieste
     */
    public void saveAll(List<MnpRichiesteKena> richieste) {
        log.debug("saving " + richieste.size() + " MnpRichiesteKena instances");
        try {
            Session session = getSession();
            for (MnpRichiesteKena richiesta : richieste) {
                session.save(richiesta);
            }
            session.flush();
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }

    /**
     * Restituisce un record gia' caricato dal file indicato, null se il file non e' mai stato caricato.
     * @param nomeFile
     * @return MnpRichiesteKena
     */
    public MnpRichiesteKena findFileByNomeFile(String nomeFile) {
        log.debug("finding MnpRichiesteKena with nomeFile " + nomeFile);
        try {
            Criteria crit = getSession().createCriteria("mnp.database.hb.dto.MnpRichiesteKena");
            crit.add(Restrictions.eq("nomeFile", nomeFile));
            crit.setMaxResults(1);
            List results = crit.list();
            return results.isEmpty() ? null : (MnpRichiesteKena) results.get(0);
        } catch (RuntimeException re) {
            log.error("findFileByNomeFile failed", re);
            throw re;
        } finally {
            closeSession();
        }
    }
}
