/*
 * Reads and writes MnpGestioneRichiesta entities through the Hibernate session that
 * BaseHibernateDAO supplies through getSession. The write methods (save, attachDirty, attachClean,
 * delete, merge) and getAndLock never call closeSession, so the caller keeps the session and its
 * transaction. findByProperty, findAll, the criteria, id, example and custom-SQL finders call
 * closeSession in a finally block once their results are loaded. getLastEsitoGisp and
 * getReceivedPPCoLastDayCustomSql also leave the session open. Queries take four shapes: HQL by
 * one property, Criteria built from caller-supplied Criterion lists, native SQL with named
 * parameters taken from a Map, and fixed queries run as native SQL or plain JDBC on related
 * tables.
 */
package mnp.database.hb.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import mnp.database.hb.dto.MnpGestioneRichiesta;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.LockMode;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Example;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Property;
import org.hibernate.type.IntegerType;

/**
 * <p>Description: DAO per accedere alla tabella MNP_GESTIONE_RICHIESTA.</p>
 */
public class MnpGestioneRichiestaDAO extends BaseHibernateDAO {
	/**
	 * Hibernate property names, not column names, for findByProperty and for Criteria
	 * restrictions. findByIdRichiesta passes HB_PROP_IDRICHIESTA.
	 */
	public static final String HB_PROP_IDRICHIESTA = "idRichiesta";
	public static final String HB_PROP_MSISDN = "msisdn";
	public static final String HB_PROP_ADD_1 = "addizionale1";
	public static final String HB_PROP_ADD_2 = "addizionale2";
	public static final String HB_PROP_STATO = "stato";
    public static final String HB_PROP_RICHIESTAADHOCAOM = "richiestaadhocaom";
    public static final String HB_PROP_RICHIESTAADHOC = "richiestaadhoc";
    public static final String HB_PROP_CODOPRECEFF = "codiceOperatoreRecEff";
    public static final String HB_PROP_OP_DON_EFF = "codiceOperatoreDonEff";
    public static final String HB_PROP_DATA_RICEZIONE_RICHIESTA = "dataricezionerichiesta";
    public static final String HB_PROP_COD_CONTROLLO_PIC = "codControlloPresaincarico";
    

    

	/**
	 * HB_PROP_RICHIESTA_AD_HOC and HB_PROP_RICHIESTA_AD_HOC_AOM hold the same strings as
	 * HB_PROP_RICHIESTAADHOC and HB_PROP_RICHIESTAADHOCAOM, so either name selects the same
	 * property.
	 */
	public static final String HB_PROP_RICHIESTA_AD_HOC = "richiestaadhoc";
	public static final String HB_PROP_RICHIESTA_AD_HOC_AOM = "richiestaadhocaom";
	public static final String HB_PROP_CODICE_GRUPPO="codiceGruppo";
    
    public static final String HB_PROP_DATA_CUT_OVER_CALC = "dataCutOverCalc";
    public static final String HB_PROP_CARATTERIZZAZIONE = "caratterizzazione";
    public static final String HB_PROP_DA_INVIARE = "daInviare";
    public static final String HB_PROP_COD_CONTROLLO_VAL = "codiceControlloValidazione";
    
    
    
    public static final String HB_PROP_TIPO_CLIENTE = "tipoCliente";
    public static final String HB_PROP_CODICE_PRE_POST_PAGATO = "codicePrePostPagato";
    public static final String HB_PROP_ABBONATO_PREPAGATO = "abbonatoPrepagato";
    
    

	
     /**
      * Static logger shared by every method: debug on entry and on success, error just before a
      * failure is rethrown.
      */
     protected static final Log log = LogFactory.getLog(MnpGestioneRichiestaDAO.class);

    
    /**
     * Makes the transient instance persistent in the current session. The SQL insert may wait
     * until the session flushes, and the session stays open for the caller to commit.
     */
    public void save(MnpGestioneRichiesta transientInstance) {
        log.debug("saving MnpGestioneRichiesta instance");
        try {
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed",
            re);
            throw re;
        }
    }

    public List findByProperty(String propertyName, Object value) {
        log.debug("finding MnpGestioneRichiesta instance with property: " +
            propertyName + ", value: " + value);
        try {
            // propertyName is concatenated into the HQL text, so it must name a mapped property of
            // MnpGestioneRichiesta, such as one of the HB_PROP constants. Only value is bound, as
            // positional parameter 0. For "msisdn" the query becomes "select model from
            // MnpGestioneRichiesta model where model.msisdn= ?". No match gives an empty list, not
            // null.
            String queryString = "select model from MnpGestioneRichiesta model where model." +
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

    public List findAll() {
        log.debug("finding all MnpGestioneRichiesta ");
        try {
            // Loads every row of the mapped table into one list with no paging, so memory use
            // grows with the table.
            String queryString = " from MnpGestioneRichiesta";
            Query queryObject = getSession().createQuery(queryString);
            return queryObject.list();
        } catch (RuntimeException re) {
            log.error("find all name failed",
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
    public void attachDirty(MnpGestioneRichiesta instance) {
        log.debug("attaching dirty MnpGestioneRichiesta instance");
        try {
            // saveOrUpdate inserts when Hibernate judges the instance unsaved from its identifier
            // and otherwise schedules an update. It throws if another object with the same id is
            // already in the session; merge does not throw in that case.
            getSession().saveOrUpdate(instance);
            log.debug("attach successful");
        } catch (RuntimeException re) {
            log.error("attach failed",
            re);
            throw re;
        }
    }

    public void attachClean(MnpGestioneRichiesta instance) {
        log.debug("attaching clean MnpGestioneRichiesta instance");
        try {
            // LockMode.NONE reattaches the detached instance without a version check or a database
            // lock, and unlike attachDirty it schedules no update.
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
    public void delete(MnpGestioneRichiesta persistentInstance) {
        log.debug("deleting MnpGestioneRichiesta instance");
        try {
            // The delete is only scheduled; it reaches the database when the caller's session
            // flushes or commits.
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
    public MnpGestioneRichiesta merge(MnpGestioneRichiesta detachedInstance) {
        log.debug("merging MnpGestioneRichiesta instance");
        try {
            // merge copies the detached state onto the session's persistent copy, loading it if
            // needed, and returns that copy. The argument itself stays detached, so callers must
            // go on with the returned object.
            MnpGestioneRichiesta result = (MnpGestioneRichiesta) getSession()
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
	 * Cerca l'istanza di classe mnp.database.hb.dto.MnpGestioneRichiesta
	 * sulla base dei criteri passati.
	 * @param criterion
	 * @return
	 */	
    public List findByCriteria(List criterion){
        log.debug("finding MnpGestioneRichiesta instance by criteria");        
        try {

		    // The entity is addressed by its class name. Each element of criterion is cast to
		    // Criterion; a wrong type throws ClassCastException, which is logged and rethrown
		    // below. An empty list adds no restriction and so returns every row.
		    Criteria crit = getSession().createCriteria("mnp.database.hb.dto.MnpGestioneRichiesta");
        	Iterator iter = criterion.iterator();
        	while(iter.hasNext()){
	            crit.add( (Criterion)iter.next() );
        	}

            List results = crit.list();
            log.debug("find by criteria successful, result size: " +
                    results.size());
            return results;
        } catch (RuntimeException e) {
            log.error("find by criteria failed", e);
            throw e;
        }finally{
        	closeSession();        	
        }        
    }

    public int findByCriteriaCount(List criterion){
        log.debug("finding MnpGestioneRichiesta instance by criteria");        
        try {

		    Criteria crit = getSession().createCriteria("mnp.database.hb.dto.MnpGestioneRichiesta");
        	Iterator iter = criterion.iterator();
        	while(iter.hasNext()){
	            crit.add( (Criterion)iter.next() );
        	}
        	
            // Same restrictions as findByCriteria, but the rowCount projection makes the query
            // return a single row holding the count. That value is then read from position 0 as an
            // Integer.
            crit.setProjection( Projections.rowCount() );
            int size = ((Integer) crit.list().get(0)).intValue();
            log.debug("find by criteria successful, result size: " + size);
            return size;
        } catch (RuntimeException e) {
            log.error("find by criteria failed", e);
            throw e;
        }finally{
        	closeSession();        	
        }        
    }
    
public List findByCriteriaDistinctByProp(List criterion, String property){
        
        log.debug("finding MnpGestioneRichiesta instance by criteria");        
        try {

		    Criteria crit = getSession().createCriteria("mnp.database.hb.dto.MnpGestioneRichiesta");
        	Iterator iter = criterion.iterator();
        	while(iter.hasNext()){
	            crit.add( (Criterion)iter.next() );
        	}

            // Returns the distinct values of one mapped property among the matching rows, not
            // entities. For property "stato" the list holds each state value once.
            crit.setProjection( Projections.distinct( Property.forName(property) ) );
            
            List results = crit.list();
            log.debug("find by criteria successful, result size: " +
                    results.size());
            return results;
        } catch (RuntimeException e) {
            log.error("find by criteria failed", e);
            throw e;
        }finally{
        	closeSession();        	
        }        
    }

	/**
	 * Ricerca l'istanza di classe mnp.database.hb.dto.MnpGestioneRichiesta
	 * tramite l'id.
	 * @param id
	 * @return
	 */
    public MnpGestioneRichiesta findById(java.lang.String id) {
        log.debug("getting MnpGestioneRichiesta instance with id: " + id);
        try {
            try {
                // Session.get returns null rather than throwing when no row has this id. The inner
                // catch logs the failure before the outer finally closes the session.
                MnpGestioneRichiesta instance = (MnpGestioneRichiesta) getSession()
                        .get("mnp.database.hb.dto.MnpGestioneRichiesta",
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
	 * Ricerca l'istanza di classe mnp.database.hb.dto.MnpGestioneRichiesta
	 * tramite l'id, acquisendo il lock indicato.
     * @param id
     * @param lockMode
     * @return
     */
    public MnpGestioneRichiesta lockedFindById(java.lang.String id, LockMode lockMode) {
        log.debug("getting MnpGestioneRichiesta instance with id: " + id);
        try {
            try {
                // Same lookup as findById, but the row is read under the given lockMode.
                // closeSession still runs in the finally block after the entity is returned.
                MnpGestioneRichiesta instance = (MnpGestioneRichiesta) getSession()
                        .get("mnp.database.hb.dto.MnpGestioneRichiesta",
                    id, lockMode);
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
	 * Ricerca l'istanza di classe mnp.database.hb.dto.MnpGestioneRichiesta
	 * tramite un'istanza di riferimento <i>example</i> contenente
	 * valori lecito di chiave o di campi i cui valori sono usati come
	 * "discriminanti" nella ricerca.
	 * @param instance
	 * @return
	 */    
    public List findByExample(MnpGestioneRichiesta instance) {
        log.debug("finding MnpGestioneRichiesta instance by example");
        try {
            // Example.create matches on the non-null simple properties of instance and ignores the
            // identifier and associations. An instance with only msisdn set therefore finds every
            // row with that msisdn.
            List results = getSession()
                    .createCriteria("mnp.database.hb.dto.MnpGestioneRichiesta")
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
	 * Cerca l'istanza della classe <i>mnp.database.hb.dto.MnpGestioneRichiesta</i>
	 * Metodo generico per la ricerca di un oggetto BO tramite query SQL.
	 * @param customSql
	 * @param aliasEntityName
	 * @param parameter
	 * @return
	 */
    public List findByCustomSql(String customSql, String aliasEntityName, Map parameter) {
        log.debug("finding MnpGestioneRichiesta instance by custom query");
        try {
            // addEntity maps the columns of the table aliased aliasEntityName onto
            // MnpGestioneRichiesta. Each map key is a named parameter (:key) and must be a String.
            // A null or empty map binds nothing, so the SQL must then have no parameters.
            Query hqlQuery = getSession().createSQLQuery(customSql).addEntity(aliasEntityName, MnpGestioneRichiesta.class);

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

    public List findIdRichiestaByCustomSql(String customSql, Map parameter) {
        log.debug("finding MnpGestioneRichiesta instance by custom query");
        try {
            // Without addEntity or addScalar Hibernate returns raw column values: one Object per
            // row when a single column is selected, and an Object[] per row otherwise.
            Query hqlQuery = getSession().createSQLQuery(customSql);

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

    public String findNomeFilePerSlaByCustomSql(String customSql, Map parameter) {
        log.debug("finding MnpGestioneRichiesta instance by custom query");
        try {
            Query hqlQuery = getSession().createSQLQuery(customSql);

            if( parameter != null && parameter.size() > 0 ){
                Set paramNameSet = parameter.keySet();
                Iterator iter = paramNameSet.iterator();
                while(iter.hasNext()){
                    String paramName = (String)iter.next();
                    hqlQuery.setParameter(paramName, parameter.get(paramName));
                }
            }
                    
            // Only the first value of the first row is returned. An empty result makes get(0)
            // throw IndexOutOfBoundsException, which is logged and rethrown like any other runtime
            // failure.
            return (String) hqlQuery.list().get(0);
        } catch (RuntimeException re) {
            log.error("find by custom query failed",
            re);
            throw re;
        }finally{
        	closeSession();
        }
    }


    public Integer countByCustomSql(String customSql, String aliasColumnName, Map parameter) {
        log.debug("finding Integer instance by custom query");
        try {
            // addScalar restricts the result to the column aliasColumnName, read as an Integer.
            // uniqueResult gives null when no row comes back and throws when more than one does. A
            // single-row aggregate such as SELECT COUNT(*) AS CNT, with aliasColumnName CNT,
            // yields the count.
            Query hqlQuery = getSession().createSQLQuery(customSql).addScalar(aliasColumnName, new IntegerType());

            if( parameter != null && parameter.size() > 0 ){
                Set paramNameSet = parameter.keySet();
                Iterator iter = paramNameSet.iterator();
                while(iter.hasNext()){
                    String paramName = (String)iter.next();
                    hqlQuery.setParameter(paramName, parameter.get(paramName));
                }
            }
                    
            return (Integer) hqlQuery.uniqueResult();
        } catch (RuntimeException re) {
            log.error("find by custom query failed",
            re);
            throw re;
        }finally{
        	closeSession();
        }
    }

    /**
     * ricerca una richiesta in base all'id richiesta
     * @param idRichiesta
     * @return <code>MnpGestioneRichiesta</code> che ha l'id specificato
     */
    public MnpGestioneRichiesta findByIdRichiesta(String idRichiesta) {
        // Delegates to findByProperty, which closes the session. With several matches the first in
        // list order is returned; with none, null.
        List request = this.findByProperty(HB_PROP_IDRICHIESTA, idRichiesta);
        MnpGestioneRichiesta element = null;
        if (request.size() > 0) {
            element = (MnpGestioneRichiesta) request.get(0);
        }
        return element;
    } 
    
    /**
     * Consente di ricercare e bloccare una particolare richiesta portando il <b>LOCK</b> a UPGRADE_NOWAIT. 
     * 
     * @param idRichiesta
     * @return <code>MnpGestioneRichiesta</code> che ha l'id specificato.
     */    
    public MnpGestioneRichiesta getAndLock(String idRichiesta) {
        // UPGRADE_NOWAIT reads the row by primary key and, on databases that support it, runs
        // SELECT ... FOR UPDATE NOWAIT, failing at once if another transaction holds the row.
        // There is no try block and no closeSession, so errors propagate unlogged. The session and
        // the row lock stay with the caller until its transaction ends.
        return (MnpGestioneRichiesta) getSession().get( MnpGestioneRichiesta.class, idRichiesta, LockMode.UPGRADE_NOWAIT);
    }    
    


    /**
     * Recupera l'ultimo esito della Gisp
     * @param id_richiesta
     * @return
     * @throws SQLException
     * @throws Exception
     */
    public String[] getLastEsitoGisp(String id_richiesta) throws SQLException, Exception {
        // The correlated subquery keeps only the rows that have the latest DATA_RICEZIONE for the
        // given CODICE_RIPROPOSIZIONE. If several rows share that time, only the first one read is
        // used.
        String sqlLastEsitoGisp =
            " SELECT A.ESITO_CAS AS CAS, A.DESCRIZIONE_ESITO AS DESCRIZ " +
            " FROM MNP_GISP_ATT_CESS_IN A " +
            " WHERE A.CODICE_RIPROPOSIZIONE = ? AND A.DATA_RICEZIONE = (SELECT MAX(DATA_RICEZIONE) " +
            " FROM MNP_GISP_ATT_CESS_IN " +
            " WHERE CODICE_RIPROPOSIZIONE = A.CODICE_RIPROPOSIZIONE) ";
            
        // Slot 0 holds ESITO_CAS and slot 1 holds DESCRIZIONE_ESITO. Both stay null when no row
        // matches.
        String[] esitoGisp = new String[2];
        esitoGisp[0] = null;
        esitoGisp[1] = null;
        
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            // Plain JDBC on the session's own connection, so the statement runs in the same
            // database session as the Hibernate work.
            Connection conn = getSession().connection();
            pstmt = conn.prepareStatement(sqlLastEsitoGisp);
            pstmt.setString(1, id_richiesta);
            
            rs = pstmt.executeQuery();
            if (rs.next()) {
                esitoGisp[0] = rs.getString("CAS");
                esitoGisp[1] = rs.getString("DESCRIZ");
            }
            // These closes cover the normal path. The finally block closes rs and pstmt again,
            // which JDBC treats as a no-op on already-closed objects, and it also handles the path
            // where an exception is thrown.
            rs.close();
            pstmt.close();
            conn.close();
            return esitoGisp;
        } catch (Throwable ex) {
            // Any Throwable is logged and passed on to the caller.
            log.error("MnpGestioneRichiestaDAO.getLastEsitoGisp(): exception "+ex.toString(), ex);
            ex.printStackTrace();
            // Rethrows without wrapping, so callers see the original type: anything that is an
            // Exception is thrown as Exception, and any other Throwable is cast to Error.
            if (ex instanceof Exception) {
                throw (Exception) ex;
            }
            throw (Error) ex;
        } finally {
            if (rs != null) {
                try { rs.close(); } catch (SQLException e) { log.debug("rs close: " + e.toString()); }
            }
            if (pstmt != null) {
                try { pstmt.close(); } catch (SQLException e) { log.debug("pstmt close: " + e.toString()); }
            }
        }
    }
    
	/**
	 * Recupera id richiesta e msisdn delle richieste PRP di clienti CO
	 * lavorate nell'ultimo giorno lavorativo.
	 * @return
	 */
    @SuppressWarnings("unchecked")
	public List<MnpGestioneRichiesta> getReceivedPPCoLastDayCustomSql() {
    	
    	
    	// Native SQL joins each request to its history rows and applies literal filters: customer
    	// type, payment code, SIST_COMP, validation code, target state, donor operator, and a
    	// processing date computed by a database function from SYSDATE. A request with several
    	// matching history rows appears once per row.
    	String sqlQuery =
    			"SELECT GR.ID_RICHIESTA, GR.MSISDN " +
    			"FROM MNP.MNP_GESTIONE_RICHIESTA GR, MNP.MNP_STORICO_RICHIESTA SR " +
    					"WHERE GR.TIPO_CLIENTE = 'CO' " +
	            		"AND GR.CODICE_PRE_POST_PAGATO = 'PRP' " +
	            		"AND SIST_COMP ='DBSS' " +
	            		"AND GR.codice_controllo_validazione = 0 " +
	            "AND GR.ID_RICHIESTA = SR.ID_RICHIESTA " +
        		"AND SR.STATO_A = 7 " +
        		"AND GR.CODICE_OPERATORE_DON_EFF = 'TIMG' " +
        		"AND SR.DATA_LAVORAZIONE = MNP.SOTTRAI_GIORNI_LAVORATIVI (SYSDATE,1)";
    	
    	SQLQuery query= this.getSession().createSQLQuery(sqlQuery);
    	// Each row comes back as a two-element Object[] holding ID_RICHIESTA and MSISDN in select
    	// order.
    	List<Object[]> rows = query.list();
    	
    	return getResponseList(rows);
    	
    }


/**
 * Metodo per comporre la lista delle Gestioni Richiesta a partire dalla lista di oggetti ottenuta dal result set.
 * @param rows
 * @return
 */
@SuppressWarnings("unchecked")
private List<MnpGestioneRichiesta> getResponseList(List<Object[]> rows) {
	// Builds new, partly filled entities in which only idRichiesta and msisdn are set. A row
	// {"A1", "B1"} becomes one entity with idRichiesta "A1" and msisdn "B1". A null column makes
	// toString throw NullPointerException.
	List<MnpGestioneRichiesta> responseList = new ArrayList<MnpGestioneRichiesta>();
	for(Object[] row: rows ){
		MnpGestioneRichiesta emp = new MnpGestioneRichiesta();
	    emp.setIdRichiesta(row[0].toString());
	    emp.setMsisdn(row[1].toString()); 
	    
	    responseList.add(emp);
	}  
	return responseList;
	}

}
