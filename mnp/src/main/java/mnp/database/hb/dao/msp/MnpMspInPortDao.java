/*
 * Stores and reads MnpMspInPort entities through the Hibernate session that BaseHibernateDAO
 * provides. Each method logs at debug level and, on a RuntimeException, logs the error and
 * rethrows the same exception, so callers still see the failure. findAll and findByCriteria call
 * closeSession in a finally block, which runs after the list is built or the exception is raised.
 * save and merge do not call it.
 */
package mnp.database.hb.dao.msp;

import java.util.Iterator;
import java.util.List;

import mnp.database.hb.dao.BaseHibernateDAO;
import mnp.database.hb.dto.msp.MnpMspInPort;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.Criterion;

public class MnpMspInPortDao extends BaseHibernateDAO
{	
    protected static final Log log = LogFactory.getLog(MnpMspInPortDao.class);
    
    public void save(MnpMspInPort transientInstance)
    {		
		log.debug("saving MnpMspInPort instance");
		try {
			getSession().save(transientInstance);
			log.debug("save successful");
		} catch (RuntimeException re) {
			log.error("save failed", re);
			throw re;
		}
    	
    }
    
    
    public List<MnpMspInPort> findAll()
    {
	    log.debug("finding all MnpMspInPort ");
		try {
				// The HQL has no where clause, so every MnpMspInPort row is loaded into one list,
				// and an empty table gives an empty list.
				final String queryString = " from MnpMspInPort";
				Query queryObject = getSession().createQuery(queryString);
				
				return queryObject.list();
		} catch (RuntimeException re) {
			log.error("find all name failed", re);
			throw re;
		}
		finally
		{
			closeSession();
		}
	}
	/**
	 * find MnpMspInPort instances matching all the given criteria
	 * @param criterion
	 * @return List<MnpMspInPort> 
	 */
	public List<MnpMspInPort> findByCriteria(List criterion) 
	{
		log.debug("finding MnpMspInPort instance by criteria");
		
		try {
			Criteria crit = getSession().createCriteria("mnp.database.hb.dto.msp.MnpMspInPort");
			
			// Every Criterion is added to the same Criteria, and Hibernate combines them with AND.
			// An empty list adds no restriction and returns all rows. A null list or an element
			// that is not a Criterion throws inside the try, so the error is logged and rethrown.
			for (Iterator iter = criterion.iterator(); iter.hasNext();) 
			{
				crit.add((Criterion) iter.next());
			}
			
			List<MnpMspInPort> results = crit.list();
			log.debug("find by criteria successful, result size: " 
					+ results.size());
			
			return results;
		} catch (RuntimeException e) {
			log.error("find by criteria failed", e);
			throw e;
		}	
		finally
		{
			closeSession();
		}					
	}
    
	public MnpMspInPort merge(MnpMspInPort detachedInstance) 
	{
		log.debug("merging MnpMspInPort instance");
		try {
			MnpMspInPort result = (MnpMspInPort) getSession()
					.merge(detachedInstance);
			log.debug("merge successful");
			return result;
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}

}
