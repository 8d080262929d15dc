package mnp.database.hb.dao;

import java.util.Calendar;
import java.util.List;

import mnp.database.hb.dto.MnpTaskPic;
import mnp.database.hb.dto.MnpTaskPicId;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

/**
 * <p>Description: DAO per accedere alla tabella MNP_TASK_PIC (entita' mnp.database.hb.dto.MnpTaskPic).</p>
 * Le letture chiudono la sessione al termine; save e merge la lasciano aperta per la
 * transazione del chiamante.
 */
public class MnpTaskPicDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(MnpTaskPicDAO.class);

    /**
     * Salva una nuova istanza. La transazione e il flush sono a carico del chiamante.
     * @param transientInstance
     */
    public void save(MnpTaskPic transientInstance) {
        log.debug("saving MnpTaskPic instance");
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
    public MnpTaskPic merge(MnpTaskPic detachedInstance) {
        log.debug("merging MnpTaskPic instance");
        try {
            MnpTaskPic result = (MnpTaskPic) getSession().merge(detachedInstance);
            log.debug("merge successful");
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }

	/**
	 * Ricerca l'istanza di classe mnp.database.hb.dto.MnpTaskPic tramite l'id.
	 * @param id
	 * @return l'istanza trovata, null se non esiste
	 */
    public MnpTaskPic findById(MnpTaskPicId id) {
        log.debug("getting MnpTaskPic instance with id: " + id);
        try {
            MnpTaskPic instance = (MnpTaskPic) getSession().get("mnp.database.hb.dto.MnpTaskPic", id);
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
     * Restituisce i contatori di presa in carico del giorno precedente.
     * @return List di MnpTaskPic
     */
    public List getContatoriIeri() {
        Calendar oggi = inizioGiorno(0);
        Calendar ieri = inizioGiorno(-1);
        log.debug("getting MnpTaskPic of " + ieri.getTime());
        try {
            Criteria crit = getSession().createCriteria("mnp.database.hb.dto.MnpTaskPic");
            crit.add(Restrictions.ge("id.dataTask", ieri.getTime()));
            crit.add(Restrictions.lt("id.dataTask", oggi.getTime()));
            return crit.list();
        } catch (RuntimeException re) {
            log.error("getContatoriIeri failed", re);
            throw re;
        } finally {
            closeSession();
        }
    }

    /**
     * Restituisce i task di presa in carico con il flag di reset indicato
     * (2 da elaborare, 3 da recuperare).
     * @param flagReset
     * @return List di MnpTaskPic
     */
    public List getTaskPicDaElaborare(int flagReset) {
        log.debug("getting MnpTaskPic with flagReset " + flagReset);
        try {
            Criteria crit = getSession().createCriteria("mnp.database.hb.dto.MnpTaskPic");
            crit.add(Restrictions.eq("flagReset", new Long(flagReset)));
            crit.addOrder(Order.asc("id.dataTask"));
            return crit.list();
        } catch (RuntimeException re) {
            log.error("getTaskPicDaElaborare failed", re);
            throw re;
        } finally {
            closeSession();
        }
    }

    /**
     * Conta i task di presa in carico del giorno corrente.
     * @return numero di task odierni
     */
    public int getTaskOggi() {
        Calendar oggi = inizioGiorno(0);
        Calendar domani = inizioGiorno(1);
        try {
            Criteria crit = getSession().createCriteria("mnp.database.hb.dto.MnpTaskPic");
            crit.add(Restrictions.ge("id.dataTask", oggi.getTime()));
            crit.add(Restrictions.lt("id.dataTask", domani.getTime()));
            crit.setProjection(Projections.rowCount());
            Number count = (Number) crit.uniqueResult();
            return count == null ? 0 : count.intValue();
        } catch (RuntimeException re) {
            log.error("getTaskOggi failed", re);
            throw re;
        } finally {
            closeSession();
        }
    }

    /** Mezzanotte del giorno corrente spostato di giorni. */
    private Calendar inizioGiorno(int giorni) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        cal.add(Calendar.DAY_OF_MONTH, giorni);
        return cal;
    }
}
