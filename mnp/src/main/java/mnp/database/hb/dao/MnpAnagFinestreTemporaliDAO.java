/*
 * Data access for MnpAnagFinestreTemporali, the time-window rows keyed by file type and operator
 * type, built on BaseHibernateDAO. The write methods (save, attachDirty, attachClean, delete,
 * merge) use the current session and leave flushing and closing to the caller, while each query
 * method calls closeSession in a finally block. The time-window getters either run a native query
 * by file type and take the first row, or load the row by its composite id. They then return the
 * start or end time, taking the ack variant when isAck is true.
 */
package mnp.database.hb.dao;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import mnp.database.hb.dto.MnpAnagFinestreTemporali;
import mnp.database.hb.dto.MnpAnagFinestreTemporaliId;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.LockMode;
import org.hibernate.Query;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Example;

/**
 * Home object for domain model class MnpAnagFinestreTemporali.
 * @see mnp.database.hb.dto.MnpAnagFinestreTemporali
 */
public class MnpAnagFinestreTemporaliDAO extends BaseHibernateDAO 
{

	// property constants
	
	public static final String PARAM_NAME_TIPO_FILE = "tipoFile"; 
	
    /**
     * Native query selecting every column of the rows for one file type. The GR alias must match
     * the alias passed to addEntity so that Hibernate can map the columns onto the entity.
     */
    private static final String sqlLoad_AnagFinestreTemporali = 
		"SELECT GR.* "
		+ "FROM MNP_ANAG_FINESTRE_TEMPORALI GR "
		+ "WHERE GR.TIPO_FILE = :" + PARAM_NAME_TIPO_FILE
		;
        
	protected static final Log log = LogFactory.getLog(MnpAnagFinestreTemporaliDAO.class);

	public MnpAnagFinestreTemporaliDAO()
	{
		super();
	}	

	public void save(MnpAnagFinestreTemporali transientInstance)
	{
		log.debug("saving MnpAnagFinestreTemporali instance");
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
	

	public List findByProperty(String propertyName, Object value)
	{
		
		log.debug("finding MnpAnagFinestreTemporali instance with property: " + propertyName
				+ ", value: " + value);
		try
		{
			// propertyName is concatenated into the HQL as a property path of the entity, while
			// value is bound as positional parameter 0.
			String queryString = "select model from MnpAnagFinestreTemporali model where model."
					+ propertyName + "= ?";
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
	

	public List findAll()
	{
		log.debug("finding all MnpAnagFinestreTemporali ");
		try
		{
			// HQL that names the mapped entity with no condition, so every row of its table is
			// loaded.
			String queryString = " from MnpAnagFinestreTemporali";
			Query queryObject = getSession().createQuery(queryString);
			return queryObject.list();
		}
		catch (RuntimeException re)
		{
			log.error("find all name failed", re);
			throw re;
		}
		finally
		{
			closeSession();
		}		
	}


	public void attachDirty(MnpAnagFinestreTemporali instance)
	{
		log.debug("attaching dirty MnpAnagFinestreTemporali instance");
		try
		{
			// saveOrUpdate inserts when Hibernate sees the instance as new and schedules an update
			// otherwise. Nothing is written until the session flushes.
			getSession().saveOrUpdate(instance);
			log.debug("attach successful");
		}
		catch (RuntimeException re)
		{
			log.error("attach failed", re);
			throw re;
		}
	}

	public void attachClean(MnpAnagFinestreTemporali instance)
	{
		log.debug("attaching clean MnpAnagFinestreTemporali instance");
		try
		{
			// LockMode.NONE reattaches an unchanged detached instance to the session without a
			// version check or any database access.
			getSession().lock(instance, LockMode.NONE);			
			log.debug("attach successful");
		}
		catch (RuntimeException re)
		{
			log.error("attach failed", re);
			throw re;
		}
	}
	
	public void delete(MnpAnagFinestreTemporali persistentInstance)
	{
		log.debug("deleting MnpAnagFinestreTemporali instance");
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
	
	public MnpAnagFinestreTemporali merge(MnpAnagFinestreTemporali detachedInstance)
	{
		log.debug("merging MnpAnagFinestreTemporali instance");
		try
		{
			// merge copies the detached state onto a persistent instance and returns that
			// instance; the argument itself stays detached.
			MnpAnagFinestreTemporali result = (MnpAnagFinestreTemporali) getSession().merge(detachedInstance);
			log.debug("merge successful");
			return result;
		}
		catch (RuntimeException re)
		{
			log.error("merge failed", re);
			throw re;
		}
	}	
	

	public List findByCriteria(List criterion)
	{
		log.debug("finding MnpAnagFinestreTemporali instance by criteria");
		try
		{
			Criteria crit = getSession().createCriteria("mnp.database.hb.dto.MnpAnagFinestreTemporali");
			
			// Every element must be a Criterion, otherwise the cast throws ClassCastException.
			// Criteria.add joins them with AND, and an empty list returns all rows.
			Iterator iter = criterion.iterator();
			while (iter.hasNext())
				crit.add( (Criterion) iter.next());
			
			List results = crit.list();
			log.debug("find by criteria successful, result size: " + results.size());
			
			return results;
		}
		catch (RuntimeException e)
		{
			log.error("find by criteria failed", e);
			throw e;
		}
		finally
		{
			closeSession();
		}		
	}

	public MnpAnagFinestreTemporali findById(MnpAnagFinestreTemporaliId id)
	{
		log.debug("getting MnpAnagFinestreTemporali instance with id: " + id);
		
		try
		{
			try
			{
				// get returns null, instead of throwing, when no row has this composite id.
				MnpAnagFinestreTemporali instance = (MnpAnagFinestreTemporali) getSession().get("mnp.database.hb.dto.MnpAnagFinestreTemporali", id);
			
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
		}
		finally
		{
			// Runs after the instance has been loaded and the return value computed, whether get
			// succeeded or threw.
			closeSession();
		}
	}

	public List findByExample(MnpAnagFinestreTemporali instance)
	{
		log.debug("finding MnpAnagFinestreTemporali instance by example");
		try
		{
			// Example.create matches on the instance's non-null properties and ignores the
			// identifier.
			List results = getSession().createCriteria("mnp.database.hb.dto.MnpAnagFinestreTemporali").add(Example.create(instance)).list();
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
	 * Recupera dal db l'orario iniziale della finestra temporale
	 * @param tipoFile
	 * @param isAck
	 * @return
	 * @throws Exception
	 */
	public String getTInizialeFinestraTemporale( int tipoFile, boolean isAck )
		throws Exception
	{
		//Input Parameter
		//PARAMETRI della FINESTRA temporale
		Map parameter = new HashMap();
		// Stays empty when no row exists for this file type.
		String time ="";
		MnpAnagFinestreTemporali anaFinTemp = new MnpAnagFinestreTemporali();
		// Bound by name to the :tipoFile placeholder of sqlLoad_AnagFinestreTemporali.
		parameter.put(PARAM_NAME_TIPO_FILE, new Integer(tipoFile) );
		
		List dtoList = findByCustomSql(sqlLoad_AnagFinestreTemporali, "GR", parameter);

		if( dtoList.size()>0 )
		{
			// Only the first row is used if several rows share the file type.
			anaFinTemp = (MnpAnagFinestreTemporali)dtoList.get(0);
			// isAck chooses between the ack start time and the plain start time of the same row.
			if (isAck)
				time = anaFinTemp.getTInizialeAck();
			else
				time = anaFinTemp.getTIniziale();
        }
		return time;
	}
	
	/**
	 * Recupera dal db l'orario finale della finestra temporale
	 * @param tipoFile
	 * @param isAck
	 * @return
	 * @throws Exception
	 */
	public String getTFinaleFinestraTemporale( int tipoFile,boolean isAck )
		throws Exception
	{
		//Input Parameter
		//PARAMETRI della FINESTRA temporale
		Map parameter = new HashMap();
		String time ="";
		MnpAnagFinestreTemporali anaFinTemp = new MnpAnagFinestreTemporali();
		parameter.put(PARAM_NAME_TIPO_FILE, new Integer(tipoFile) );
		
		List dtoList = findByCustomSql(sqlLoad_AnagFinestreTemporali, "GR", parameter);

		// As in the start-time variant, an empty result leaves the empty string and only the first
		// row is read.
		if( dtoList.size()>0 )
		{
			anaFinTemp = (MnpAnagFinestreTemporali)dtoList.get(0);
			if (isAck)
				time = anaFinTemp.getTFinaleAck();
			else
				time = anaFinTemp.getTFinale();
        }
		return time;
	}	
	/**
	 * Recupera dal db l'orario iniziale della finestra temporale
	 * @param tipoFile
	 * @param tipoOperatore
	 * @param isAck
	 * @return
	 * @throws Exception
	 */
	public String getTInizialeFinestraTemporale( int tipoFile, String tipoOperatore , boolean isAck )
		throws Exception
	{
		MnpAnagFinestreTemporaliId AnagFinTempId = new MnpAnagFinestreTemporaliId();
		
		// The id stores the file type as a Long, so the int is widened before the lookup.
		AnagFinTempId.setTipoFile(new Long(tipoFile));
		AnagFinTempId.setTipoOperatore(tipoOperatore);
		
		// Loads the single row for this pair of file type and operator type; findById closes the
		// session before the time is read.
		MnpAnagFinestreTemporali finTemp = findById(AnagFinTempId);

		String time;
	
		if (isAck)
			time = finTemp.getTInizialeAck();
		else
			time = finTemp.getTIniziale();

		return time;
	}

	/**
	 * Recupera dal db l'orario finale della finestra temporale
	 * @param tipoFile
	 * @param tipoOperatore
	 * @param isAck
	 * @return
	 * @throws Exception
	 */
	public String getTFinaleFinestraTemporale( int tipoFile, String tipoOperatore,boolean isAck )
		throws Exception
	{
		MnpAnagFinestreTemporaliId AnagFinTempId = new MnpAnagFinestreTemporaliId();
		
		// Builds the same composite key as the start-time overload that takes an operator type.
		AnagFinTempId.setTipoFile(new Long(tipoFile));
		AnagFinTempId.setTipoOperatore(tipoOperatore);
		
		MnpAnagFinestreTemporali finTemp = findById(AnagFinTempId);
		
		String time;
		
		// isAck picks the ack end time instead of the plain end time.
		if (isAck)
			time = finTemp.getTFinaleAck();
		else
			time = finTemp.getTFinale();
			
		return time;
	}	
	
	/**
	 * 
	 * @param customSql
	 * @param aliasEntityName
	 * @param parameter
	 * @return
	 */
	public List findByCustomSql(String customSql, String aliasEntityName, Map parameter)	
	{
		log.debug("finding MnpAnagFinestreTemporali instance by custom query");
		try
		{
			// addEntity maps each row, through the columns under aliasEntityName, onto
			// MnpAnagFinestreTemporali, so the list holds entity instances rather than Object
			// arrays.
			Query hqlQuery = getSession().createSQLQuery(customSql).addEntity(aliasEntityName, MnpAnagFinestreTemporali.class);

			// Map keys must be the named parameters in customSql without the colon; a null or
			// empty map runs the query with no parameters bound.
			if( parameter!=null && parameter.size()>0 )
			{
				Set paramNameSet = parameter.keySet();
				Iterator iter = paramNameSet.iterator();
				
				while( iter.hasNext() )
				{
					//imposta il valore del parametro nella query
					String paramName = (String)iter.next();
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
}
