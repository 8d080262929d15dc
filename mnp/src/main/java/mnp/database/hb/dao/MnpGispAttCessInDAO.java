/*
 * Reads and writes MnpGispAttCessIn entities through the Hibernate session from BaseHibernateDAO.
 * save, attachDirty, attachClean, delete and merge leave the session open for the caller's
 * transaction. findByProperty, findById, findByExample and findByCustomSql call closeSession in a
 * finally block after loading their results. The two SQL constants fit findByCustomSql to fetch
 * the rows received today for one msisdn: one joins MNP_GESTIONE_RICHIESTA_PORTING and the other
 * joins MNP_GESTIONE_RICHIESTA_CESS.
 */
package mnp.database.hb.dao;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import mnp.database.hb.dto.MnpGispAttCessIn;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.LockMode;
import org.hibernate.Query;
import org.hibernate.criterion.Example;

/**
 * <p>Description: DAO per accedere alla tabella MNP_GISP_ATT_CESS_IN.</p>
 */
public class MnpGispAttCessInDAO  extends BaseHibernateDAO {


	
    protected static final Log log = LogFactory.getLog(MnpGispAttCessInDAO.class);
    
    /**
     * Name of the :msisdn parameter in both queries below. A findByCustomSql map keyed by this
     * name supplies the value.
     */
    public static final String PARAM_NAME_MSISDN = "msisdn";

    
    /**
     * Joins each row to the request whose ID_RICHIESTA equals CODICE_RIPROPOSIZIONE and keeps rows
     * received on the database's current date. trunc drops the time, so a row received at 23:59
     * today matches and one from yesterday does not. Only M's columns are selected, which fits
     * findByCustomSql with entity alias M.
     */
    public static final String sqlEventoOdiernoDaGispPorting = "SELECT M.* " +
	   "FROM MNP_GISP_ATT_CESS_IN M, MNP_GESTIONE_RICHIESTA_PORTING P " +
	   "where M.CODICE_RIPROPOSIZIONE=P.ID_RICHIESTA and " +
	   "trunc(M.DATA_RICEZIONE)=trunc(sysdate) and " +
	   "P.MSISDN=:msisdn";
    
    /**
     * Same filter as sqlEventoOdiernoDaGispPorting, but the request and its MSISDN are looked up
     * in MNP_GESTIONE_RICHIESTA_CESS.
     */
    public static final String sqlEventoOdiernoDaGispCess = "SELECT M.* " +
	   "FROM MNP_GISP_ATT_CESS_IN M, MNP_GESTIONE_RICHIESTA_CESS P " +
	   "where M.CODICE_RIPROPOSIZIONE=P.ID_RICHIESTA and " +
	   "trunc(M.DATA_RICEZIONE)=trunc(sysdate) and " +
	   "P.MSISDN=:msisdn";
	
	public void save(MnpGispAttCessIn transientInstance) {
        log.debug("saving MnpGispAttCessIn instance");
        try {
            // The insert may wait until the caller's session flushes; nothing here closes the
            // session.
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed",
            re);
            throw re;
        }
    }    
    
     public List findByProperty(String propertyName, Object value) {
        log.debug("finding MnpGispAttCessIn instance with property: " +
            propertyName + ", value: " + value);
        try {
            // propertyName is concatenated into the HQL, so it must name a mapped MnpGispAttCessIn
            // property. value is bound as positional parameter 0, and no match gives an empty
            // list.
            String queryString = "select model from MnpGispAttCessIn model where model." +
                propertyName + "= ?";
            Query queryObject = getSession().createQuery(queryString);
            queryObject.setParameter(0, value);
            return queryObject.list();
        } catch (RuntimeException re) {
            log.error("find by property name failed",
            re);
            throw re;
        }finally{
        	closeSession();
        }
    }
    /**
     * Aggiorna o inserisce l'istanza detached.
     * @param instance
     */
    public void attachDirty(MnpGispAttCessIn instance) {
        log.debug("attaching dirty MnpGispAttCessIn instance");
        try {
            // Inserts when the identifier marks the instance as unsaved and otherwise schedules an
            // update. It throws if another object with the same id is already in the session.
            getSession().saveOrUpdate(instance);
            log.debug("attach successful");
        } catch (RuntimeException re) {
            log.error("attach failed",
            re);
            throw re;
        }
    }

    public void attachClean(MnpGispAttCessIn instance) {
        log.debug("attaching clean MnpGispAttCessIn instance");
        try {
            // LockMode.NONE reattaches the instance without a lock or version check and issues no
            // update.
            getSession().lock(instance, LockMode.NONE);
            log.debug("attach successful");
        } catch (RuntimeException re) {
            log.error("attach failed",
            re);
            throw re;
        }
    }

    
	/**
	 * Cancella l'istanza persistente dalla sessione.
	 * @param persistentInstance
	 */	
    public void delete(MnpGispAttCessIn persistentInstance) {
        log.debug("deleting MnpGispAttCessIn instance");
        try {
            // The delete reaches the database only when the caller flushes or commits.
            getSession().delete(persistentInstance);
            log.debug("delete successful");
        } catch (RuntimeException re) {
            log.error("delete failed",
            re);
            throw re;
        }
    }

    
	/**
	 * Compie il merge tra la nuova istanza e quella persistente della sessione.
	 * @param detachedInstance
	 * @return
	 */	
    public MnpGispAttCessIn merge(MnpGispAttCessIn detachedInstance) {
        log.debug("merging MnpGispAttCessIn instance");
        try {
            // The returned object is the session's persistent copy; the argument stays detached.
            MnpGispAttCessIn result = (MnpGispAttCessIn) getSession()
                    .merge(detachedInstance);
            log.debug("merge successful");
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed",
            re);
            throw re;
        }
    }

	/**
	 * Ricerca l'istanza di classe mnp.database.hb.dto.MnpGispAttCessIn
	 * tramite l'id.
	 * @param id
	 * @return
	 */
    public MnpGispAttCessIn findById( java.lang.Long id) {
        log.debug("getting MnpGispAttCessIn instance with id: " + id);
        try {
            try {
                // The identifier here is a Long. get returns null for an unknown id, and the
                // session is closed in the finally block either way.
                MnpGispAttCessIn instance = (MnpGispAttCessIn) getSession()
                        .get("mnp.database.hb.dto.MnpGispAttCessIn",
                    			id); 
                if (instance == null) {
                    log.debug("get successful, no instance found");
                } else {
                    log.debug("get successful, instance found");
                }
                return instance;
            } catch (RuntimeException re) {
                log.error("get failed", re);
                throw re;
            }
        }finally{
        	closeSession();
        }
    }
    
	/**
	 * Ricerca l'istanza di classe mnp.database.hb.dto.MnpGispAttCessIn
	 * tramite un'istanza di riferimento <i>example</i> contenente
	 * valori lecito di chiave o di campi i cui valori sono usati come
	 * "discriminanti" nella ricerca.
	 * @param instance
	 * @return
	 */    
    public List findByExample(MnpGispAttCessIn instance) {
        log.debug("finding MnpGispAttCessIn instance by example");
        try {
            // Matches on the non-null simple properties of instance, ignoring its identifier and
            // associations.
            List results = getSession()
                    .createCriteria("mnp.database.hb.dto.MnpGispAttCessIn")
                    .add(Example.create(instance))
            .list();
            log.debug("find by example successful, result size: " +
                    results.size());
            return results;
        } catch (RuntimeException re) {
            log.error("find by example failed",
            re);
            throw re;
        }finally{
        	closeSession();
        }
    }
	
	/**
	 * Cerca l'istanza della classe <i>mnp.database.hb.dto.MnpGispAttCessIn</i>
	 * Metodo generico per la ricerca di un oggetto BO tramite query SQL.
	 * @param customSql
	 * @param aliasEntityName
	 * @param parameter
	 * @return
	 */
    public List findByCustomSql(String customSql, String aliasEntityName, Map parameter) {
        log.debug("finding MnpGispAttCessIn instance by custom query");
        try {
            // Columns of the table aliased aliasEntityName must map onto MnpGispAttCessIn. With
            // sqlEventoOdiernoDaGispPorting the alias is M and the map holds the msisdn under
            // PARAM_NAME_MSISDN. A null or empty map binds nothing.
            Query hqlQuery = getSession().createSQLQuery(customSql).addEntity(aliasEntityName, MnpGispAttCessIn.class);

            if( parameter != null && parameter.size() > 0 ){
                Set paramNameSet = parameter.keySet();
                Iterator iter = paramNameSet.iterator();
                while(iter.hasNext()){
                    String paramName = (String)iter.next();
                    hqlQuery.setParameter(paramName, parameter.get(paramName));
                }
            }
                    
            return hqlQuery.list();
        } catch (RuntimeException re) {
            log.error("find by custom query failed",
            re);
            throw re;
        }finally{
        	closeSession();
        }
    }
	
    
    
    
}
