/*
 * Data access for MnpGestRichRecVirt rows through a Hibernate session obtained from
 * BaseHibernateDAO. It offers entity writes (save, saveOrUpdate, lock, delete, merge), lookups by
 * id, property, example and criteria, and native SQL searches. Several of those searches self-join
 * MNP_GEST_RICH_REC_VIRT to find other requests on the same MSISDN. The read methods call
 * closeSession in a finally block, including when they fail. The write methods and getAndLock
 * leave the session open, so flushing, committing and releasing the lock are left to the caller.
 */
package mnp.database.hb.dao;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import mnp.database.hb.dto.MnpGestRichRecVirt;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.LockMode;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Example;

/**
 * Hibernate returns raw List results, which are handed back or assigned to typed lists such as
 * List<Object[]> without checks.
 */
@SuppressWarnings(value = { "unchecked" })
public class MnpGestRichRecVirtDAO extends BaseHibernateDAO 
{

	protected static final Log log = LogFactory.getLog(MnpGestRichRecVirtDAO.class);

	
	// HQL property names of the mapped entity. HIB_PROP_TIPOCLIENTE and HIB_PROP_TIPO_CLIENTE hold
	// the same value.
	public static final String HIB_PROP_STATO 								= "stato";
	public static final String HIB_PROP_MSISDN 								= "msisdn";
	public static final String HIB_PROP_TIPOCLIENTE 						= "tipoCliente";
	public static final String HIB_ID_RICHIESTA 							= "idRichiesta";
	public static final String HIB_PROP_RICHIESTAADHOC						= "richiestaadhoc";
	public static final String HIB_PROP_CODICEOPERATORERECIPIENT			= "codiceOperatoreRecipient";
	public static final String HIB_PROP_CARATTERIZZAZIONE					= "caratterizzazione";
	public static final String HIB_PROP_TIPO_CLIENTE   						= "tipoCliente";
	public static final String HIB_PROP_CODICE_PRE_POST_PAGATO				= "codicePrePostPagato";
	public static final String HIB_PROP_ABBONATO_PREPAGATO					= "abbonatoPrepagato";
	public static final String HIB_PROP_CODICERIFIUTOVALIDAZIONE			= "codicerifiutovalidazione";
	public static final String HIB_PROP_DATARICEZIONERICHIESTA				= "dataricezionerichiesta";

	
	// Credit-transfer candidates in STATO 10, 11 or 12 with FLAG_TC 'Y', a fixed donating operator
	// code and a cut-over date on or before the bound date, filtered on abbonato_prepagato, with
	// no row yet in MNP_GEST_RICH_REC_VIRT_TC for the same id_richiesta.
	private static final String SELECT_RICHIESTA_POP_TC_finoAlKitDiLuglio2010escluso = 
												"SELECT V.* FROM MNP_GEST_RICH_REC_VIRT V " +
												"WHERE V.STATO in (11 ,10 ,12) AND " +
														"V.DATA_CUT_OVER_CALC<=? AND " +
														"V.FLAG_TC='Y' AND " +
														"V.CODICE_OPERATORE_DONATING='TIMG' AND " +
														"V.abbonato_prepagato in ('A','ABBONATO') AND " +
														"not exists ( select id_richiesta from MNP_GEST_RICH_REC_VIRT_TC c " +
																	"where c.id_richiesta=V.id_richiesta)";

	// Same filters as the query above, except that simulato must be 'Y' instead of the
	// abbonato_prepagato filter. This is the query findPopRichVirtForTc runs.
	private static final String SELECT_RICHIESTA_POP_TC = 
												"SELECT V.* FROM MNP_GEST_RICH_REC_VIRT V " +
												"WHERE V.STATO in (11 ,10 ,12) AND " +
														"V.DATA_CUT_OVER_CALC<=? AND " +
														"V.FLAG_TC='Y' AND " +
														"V.CODICE_OPERATORE_DONATING='TIMG' AND " +
														"V.simulato='Y' AND " +
														"not exists ( select id_richiesta from MNP_GEST_RICH_REC_VIRT_TC c " +
																	"where c.id_richiesta=V.id_richiesta)";

	// Variant that joins mnp_asp_crm_cessazione_out on id_richiesta and keeps only rows whose
	// sist_comp is not 'ASP'.
	private static final String SELECT_RICHIESTA_POP_TC_OLD = 
												"SELECT V.* FROM MNP_GEST_RICH_REC_VIRT V, mnp_asp_crm_cessazione_out b " +
												"WHERE V.STATO in (11 ,10 ,12) AND " +
														"V.DATA_CUT_OVER_CALC<=? AND " +
														"V.FLAG_TC='Y' AND " +
														"V.CODICE_OPERATORE_DONATING='TIMG' AND " +
														"V.id_richiesta=b.id_richiesta AND " +
														"b.sist_comp<>'ASP' AND " +
														"not exists ( select id_richiesta from MNP_GEST_RICH_REC_VIRT_TC c " +
																	"where c.id_richiesta=V.id_richiesta)";

	// Self-join for G1 rows in STATO 2 that share their MSISDN and recipient with another STATO 2
	// row. DISTINCT returns each G1 once, however many partners it has. For example, three such
	// rows on one MSISDN each match the other two, and the query returns three rows.
	private static final String REQUEST_TO_ANN_CONTESTUALE_QUERY=
		"SELECT DISTINCT G1.* FROM MNP_GEST_RICH_REC_VIRT G1, MNP_GEST_RICH_REC_VIRT G2 " +
		"WHERE G1.STATO = 2" + 
		"AND G2.STATO = 2" +
		"AND G1.CODICE_OPERATORE_RECIPIENT = G2.CODICE_OPERATORE_RECIPIENT " +
		"AND G1.ID_RICHIESTA<>G2.ID_RICHIESTA " +
		"AND G1.MSISDN=G2.MSISDN";	
	
	// Same as the query above, but the partner row must have a different recipient operator.
	private static final String REQUEST_TO_ANN_DIFF_REC_CONTESTUALE_QUERY=
		"SELECT DISTINCT G1.* FROM MNP_GEST_RICH_REC_VIRT G1, MNP_GEST_RICH_REC_VIRT G2 " +
		"WHERE G1.STATO = 2" + 
		"AND G2.STATO = 2" +
		"AND G1.CODICE_OPERATORE_RECIPIENT <>G2.CODICE_OPERATORE_RECIPIENT " +
		"AND G1.ID_RICHIESTA<>G2.ID_RICHIESTA " +
		"AND G1.MSISDN=G2.MSISDN";

	// G1 rows in STATO 2 that have another request on the same MSISDN and recipient in STATO 6, 8,
	// 10 or 11.
	private static final String REQUEST_TO_NONANN_QUERY=
		"SELECT DISTINCT G1.* FROM MNP_GEST_RICH_REC_VIRT G1, MNP_GEST_RICH_REC_VIRT G2 " +
		"WHERE G2.STATO in (6, 8, 11, 10) " +
		"AND G1.STATO= 2" + 
		"AND G1.CODICE_OPERATORE_RECIPIENT = G2.CODICE_OPERATORE_RECIPIENT " +
		"AND G1.ID_RICHIESTA<>G2.ID_RICHIESTA " +
		"AND G1.MSISDN=G2.MSISDN";
	
	private static final String REQUEST_TO_NONANN_DIFF_REC_QUERY=
		"SELECT DISTINCT G1.* FROM MNP_GEST_RICH_REC_VIRT G1, MNP_GEST_RICH_REC_VIRT G2 " +
		"WHERE G2.STATO in (6, 8, 11, 10) " +
		"AND G1.STATO= 2" + 
		"AND G1.CODICE_OPERATORE_RECIPIENT <>G2.CODICE_OPERATORE_RECIPIENT " +
		"AND G1.ID_RICHIESTA<>G2.ID_RICHIESTA " +
		"AND G1.MSISDN=G2.MSISDN";
	
	// The roles are reversed here: G1 is the row in STATO 4 or 5, and the partner row is in STATO
	// 2, so the earlier-state rows are returned.
	private static final String REQUEST_TO_ANN_QUERY = 
		"SELECT DISTINCT G1.* FROM MNP_GEST_RICH_REC_VIRT G1, MNP_GEST_RICH_REC_VIRT G2 " +
		"WHERE G1.STATO in (4, 5) " +
		"AND G2.STATO= 2" + 
		"AND G1.CODICE_OPERATORE_RECIPIENT = G2.CODICE_OPERATORE_RECIPIENT " +
		"AND G1.ID_RICHIESTA<>G2.ID_RICHIESTA " +
		"AND G1.MSISDN=G2.MSISDN";
	
	private static final String REQUEST_TO_ANN_DIFF_REC_QUERY =
		"SELECT DISTINCT G1.* FROM MNP_GEST_RICH_REC_VIRT G1, MNP_GEST_RICH_REC_VIRT G2 " +
		"WHERE G1.STATO in (4, 5) " +
		"AND G2.STATO= 2" + 
		"AND G1.CODICE_OPERATORE_RECIPIENT <>G2.CODICE_OPERATORE_RECIPIENT " +
		"AND G1.ID_RICHIESTA<>G2.ID_RICHIESTA " +
		"AND G1.MSISDN=G2.MSISDN";

	
	private static final String SELECT_POP_REQUEST_TC_QUERY=
		"";
	
	
	
	
	// Makes a new instance persistent in the current session. The session stays open.
	public void save(MnpGestRichRecVirt transientInstance) 
	{
		log.debug("saving MnpGestRichRecVirt instance");
		try 
		{
			getSession().save(transientInstance);
			log.debug("save successful");
		} 
		catch (RuntimeException re) 
		{
			log.error("save failed", re);
			throw re;
		}
	}

	
	// Binds dateRif, as a java.sql.Date, to the single positional parameter compared with
	// DATA_CUT_OVER_CALC. addEntity maps the V.* columns onto MnpGestRichRecVirt. A null dateRif
	// fails with a NullPointerException before the query runs.
	public List findPopRichVirtForTc(Date dateRif) throws Exception {
	    
	    log.debug("Cerco le richieste Pop per gestire il trasferimento credito per recipientvirtuale MVNO ed ESP: " + 
	                              MnpGestRichRecVirtDAO.SELECT_RICHIESTA_POP_TC);

	    try {
	    	Query queryObject = getSession()
	    	.createSQLQuery(MnpGestRichRecVirtDAO.SELECT_RICHIESTA_POP_TC)
	    	.addEntity("V", MnpGestRichRecVirt.class)
	    	.setParameter(0, new java.sql.Date(dateRif.getTime())) ;

	    	return queryObject.list();
	    } catch (RuntimeException re) {
	    	log.error("findPopRichForTc name failed", re);
	    	throw re; 
	    } catch (Exception e) {
	    	log.error("findPopRichForTc name failed", e);
	    	throw e;
	    } finally {
	    	closeSession();
	    }

	}
	
	
	
	
	
	
	
	
	// Returns every row whose property equals value. propertyName is written into the HQL text, so
	// it must name a mapped property such as the HIB_PROP_* values, while value is bound as a
	// parameter.
	public List findByProperty(String propertyName, Object value) 
	{
		
		log.debug("finding MnpGestRichRecVirt instance with property: " + propertyName + ", value: " + value);
		try 
		{
			String queryString = "select model from MnpGestRichRecVirt model where model." + propertyName + "= ?";
			Query queryObject = getSession().createQuery(queryString);
			queryObject.setParameter(0, value);
			return queryObject.list();
		} 
		catch (RuntimeException re) 
		{
			log.error("find by property name failed", re);
			throw re;
		}
		finally
		{
			closeSession();
		}
	}
	
	
	// saveOrUpdate inserts a transient instance and schedules an update for a detached one,
	// according to its identifier.
	public void attachDirty(MnpGestRichRecVirt instance) 
	{
		log.debug("attaching dirty MnpGestRichRecVirt instance");
		try 
		{
			getSession().saveOrUpdate(instance);
			log.debug("attach successful");
		} 
		catch (RuntimeException re) 
		{
			log.error("attach failed", re);
			throw re;
		}
	}
	
	
	// Reassociates a detached instance with the session using LockMode.NONE, so no database lock
	// is taken and no version is checked.
	public void attachClean(MnpGestRichRecVirt instance) 
	{
		log.debug("attaching clean MnpGestRichRecVirt instance");
		try 
		{
			getSession().lock(instance, LockMode.NONE);
			log.debug("attach successful");
		} 
		catch (RuntimeException re) 
		{
			log.error("attach failed", re);
			throw re;
		}
	}
	
	
	public void delete(MnpGestRichRecVirt persistentInstance) 
	{
		log.debug("deleting MnpGestRichRecVirt instance");
		try 
		{
			getSession().delete(persistentInstance);
			log.debug("delete successful");
		} 
		catch (RuntimeException re) 
		{
			log.error("delete failed", re);
			throw re;
		}
	}
	
	
	// Copies the detached instance's state onto the persistent instance with the same id and
	// returns that persistent copy. The argument itself stays detached.
	public MnpGestRichRecVirt merge(MnpGestRichRecVirt detachedInstance) 
	{
		log.debug("merging MnpGestRichRecVirt instance");
		try 
		{
			MnpGestRichRecVirt result = (MnpGestRichRecVirt) getSession().merge(detachedInstance);
			log.debug("merge successful");
			return result;
		} 
		catch (RuntimeException re) 
		{
			log.error("merge failed", re);
			throw re;
		}
	}
	
	
	// Primary-key lookup by entity name. Returns null when no row has the given id.
	public MnpGestRichRecVirt findById( String id) 
	{
		log.debug("getting MnpGestRichRecVirt instance with id: " + id);
		try 
		{
			MnpGestRichRecVirt instance = (MnpGestRichRecVirt) getSession().get("mnp.database.hb.dto.MnpGestRichRecVirt", id);
			if (instance == null) 
			{
				log.debug("get successful, no instance found");
			} 
			else 
			{
				log.debug("get successful, instance found");
			}
			return instance;
		} 
		catch (RuntimeException re) 
		{
			log.error("get failed", re);
			throw re;
		}
		finally
		{
			closeSession();
		}
	}
	
	
	// Example.create matches on the example's non-null properties.
	public List findByExample(MnpGestRichRecVirt instance) 
	{
		log.debug("finding MnpGestRichRecVirt instance by example");
		try 
		{
			List results = getSession().createCriteria("mnp.database.hb.dto.MnpGestRichRecVirt").add(Example.create(instance)).list();
			log.debug("find by example successful, result size: " + results.size());
			return results;
		} 
		catch (RuntimeException re) 
		{
			log.error("find by example failed", re);
			throw re;
		}
		finally
		{
			closeSession();
		}
	}
	
	
	/**
	 * Permette di effettuare una ricerca delle richieste MnpGestRichRecVirt sulla base dei criteri passati nella lista.
	 * es: List.add(Expression.eq("orderId", new Integer(id))) 
	 * @param criterion lista di Criterion da applicare
	 */
	public List findByCriteria ( List criterion)
	{
		List results= null;
		log.debug("finding MnpGestRichRecVirt instance by criteria");
		try 
		{
			Criteria crit = getSession().createCriteria("mnp.database.hb.dto.MnpGestRichRecVirt");
			Iterator iter = criterion.iterator();
			while (iter.hasNext())
			{
				crit.add((Criterion) iter.next());
			}
			results=crit.list();
			log.debug("find by criteria successful, result size: " + results.size());
		}
		catch (RuntimeException e)
		{
			log.error ("find by criteria failed", e);
			throw e;
		}
		finally
		{
			closeSession();
		}
		return results;
	}
	
	/**
	 * Cerca le richieste in stato 2 per le quali esiste un'altra richiesta in stato 2 sullo stesso MSISDN.
	 * @param sameRec true: richieste con lo stesso recipient, false: richieste con recipient differenti
	 */
	public List findRequestsAnnullamentoContestuale ( boolean sameRec)
	{
		List results= null;
		log.debug("finding MnpGestRichRecVirt instance by custom query");
		String query;
		if(sameRec){
			query = MnpGestRichRecVirtDAO.REQUEST_TO_ANN_CONTESTUALE_QUERY;
		}else{
			query = MnpGestRichRecVirtDAO.REQUEST_TO_ANN_DIFF_REC_CONTESTUALE_QUERY;
		}
		try 
		{
			Query hqlQuery = getSession().createSQLQuery(query).addEntity("G1", MnpGestRichRecVirt.class);
			results = hqlQuery.list();			
		}catch (RuntimeException re) 
		{
			log.error("find by custom query failed", re);
			throw re;
		}
		finally
		{
			closeSession();
		}
		return results;
	}
	
	/**
	 * 
	 * @param sameRec true: richieste con lo stesso recipient, false: richieste di annullamento con recipient differenti
	 */
	public List findRequestsAnnullamentoStatiNonAnnullabili ( boolean sameRec)
	{
		List results= null;
		log.debug("finding MnpGestRichRecVirt instance by custom query");
		String query;
		if(sameRec){
			query = MnpGestRichRecVirtDAO.REQUEST_TO_NONANN_QUERY;
		}else{
			query = MnpGestRichRecVirtDAO.REQUEST_TO_NONANN_DIFF_REC_QUERY;
		}
		try 
		{
			Query hqlQuery = getSession().createSQLQuery(query).addEntity("G1", MnpGestRichRecVirt.class);
			results = hqlQuery.list();			
		}catch (RuntimeException re) 
		{
			log.error("find by custom query failed", re);
			throw re;
		}
		finally
		{
			closeSession();
		}
		return results;
	}
	
	
	/**
	 * 
	 * @param sameRec true: richieste con lo stesso recipient, false: richieste di annullamento con recipient differenti
	 */
	public List findRequestsAnnullamentoStatiAnnullabili ( boolean sameRec)
	{
		List results= null;
		log.debug("finding MnpGestRichRecVirt instance by custom query");
		String query;
		if(sameRec){
			query = MnpGestRichRecVirtDAO.REQUEST_TO_ANN_QUERY;
		}else{
			query = MnpGestRichRecVirtDAO.REQUEST_TO_ANN_DIFF_REC_QUERY;
		}
		try 
		{
			Query hqlQuery = getSession().createSQLQuery(query).addEntity("G1", MnpGestRichRecVirt.class);
			results = hqlQuery.list();			
		}catch (RuntimeException re) 
		{
			log.error("find by custom query failed", re);
			throw re;
		}
		finally
		{
			closeSession();
		}
		return results;
	}
	
	/**
	 * Esegue una query SQL nativa mappando i risultati sull'entita' MnpGestRichRecVirt.
	 *		
	 * @param customSql query SQL da eseguire
	 * @param aliasEntityName alias dell'entita' nella query
	 * @param parameter parametri nominali della query
	 */
	public List findByCustomSql(String customSql, String aliasEntityName, Map parameter) 
	{
		
		log.debug("finding MnpGestRichRecVirt instance by custom query");
		try 
		{
			Query hqlQuery = getSession().createSQLQuery(customSql).addEntity(aliasEntityName, MnpGestRichRecVirt.class);			
			if(parameter != null && parameter.size() >0)
			{														
				 Set paramNameSet = parameter.keySet();
				 Iterator iter = paramNameSet.iterator();
				 while (iter.hasNext()) 
				 {
				     String paramName = (String) iter.next();
				     hqlQuery.setParameter(paramName, parameter.get(paramName));
				 }										
			}			
			
			return hqlQuery.list();
		} 
		catch (RuntimeException re) 
		{
			log.error("find by custom query failed", re);
			throw re;
		}
		finally
		{
			closeSession();
		}
	}

	
	// Returns the first match from findByProperty on idRichiesta, or null when the list is empty.
	// findByProperty has already closed the session by the time this returns.
	public MnpGestRichRecVirt findByIdRichiesta (String idRichiesta)
	{
		MnpGestRichRecVirt element =null;
		List request = this.findByProperty("idRichiesta", idRichiesta);
		if (request.size()>0)
		{
			element= (MnpGestRichRecVirt)request.get(0);
		}
		return element;
	}
	
	
	/**
	 * Effetuo una lockStait della richiesta.
	 */
	public  MnpGestRichRecVirt getAndLock (String idRichiesta)
	{
		return  (MnpGestRichRecVirt) getSession().get(MnpGestRichRecVirt.class, idRichiesta, LockMode.UPGRADE_NOWAIT);
	}
	
	// Selects the two columns ID_RICHIESTA and MSISDN of CO, PRP, DBSS requests from the fixed
	// donating code whose history row has STATO_A 6 and a DATA_LAVORAZIONE equal to
	// MNP.SOTTRAI_GIORNI_LAVORATIVI(SYSDATE,1). There is no catch block: errors propagate after
	// closeSession.
	public List<MnpGestRichRecVirt> getReceivedPPCoLastDayCustomSql(){
		String sqlQuery = "SELECT GR.ID_RICHIESTA, GR.MSISDN FROM MNP.MNP_GEST_RICH_REC_VIRT GR, MNP.MNP_STORICO_RICH_REC_VIRT SR " +
						 		"WHERE GR.TIPO_CLIENTE = 'CO' " +
						 		"AND GR.CODICE_PRE_POST_PAGATO = 'PRP' " +
						 		"AND SIST_COMP ='DBSS' " +
						 		"AND GR.ID_RICHIESTA = SR.ID_RICHIESTA " +
						 		"AND SR.STATO_A = 6 " +
						 		"AND GR.CODICE_OPERATORE_DONATING= 'TIMG' " +
						 		"AND SR.DATA_LAVORAZIONE = MNP.SOTTRAI_GIORNI_LAVORATIVI (SYSDATE,1)";
		
		List<Object[]> rows;
		try
		{
			// Without addEntity, each result row comes back as an Object[] holding the two
			// selected columns in SELECT order.
			SQLQuery query = this.getSession().createSQLQuery(sqlQuery);

			rows = query.list();
		}
		finally
		{
			closeSession();
		}
	    
	    // The rows are fully read before the session closes, so they are converted here, outside
	    // the try block.
	    return getResponseList(rows);

	}
	
	// Builds partial entities on which only idRichiesta (row[0]) and msisdn (row[1]) are set. An
	// empty rows list gives an empty result.
	private List<MnpGestRichRecVirt> getResponseList(List<Object[]> rows){
			
		List<MnpGestRichRecVirt> responseList = new ArrayList<MnpGestRichRecVirt>();
		
		for(Object[] row: rows){
			MnpGestRichRecVirt emp = new MnpGestRichRecVirt();
			
			emp.setIdRichiesta(row[0].toString());
			emp.setMsisdn(row[1].toString());
			
			responseList.add(emp);
		}
		return responseList;
	}
	
}
