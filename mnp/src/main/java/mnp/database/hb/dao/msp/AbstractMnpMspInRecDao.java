/*
 * Declares, without implementing, the persistence operations a concrete subclass must supply for
 * AbstractMnpMspInRec records: saving, merging, deleting, attaching an instance as dirty or clean,
 * and lookups by id, property, example, criteria and uniqueId. Every method is abstract, so
 * session handling, logging and what an empty search returns are all decided by the subclass.
 */
package mnp.database.hb.dao.msp;

import java.util.List;

import mnp.database.hb.dao.BaseHibernateDAO;
import mnp.database.hb.dto.msp.AbstractMnpMspInRec;

/**
 * Data access contract for AbstractMnpMspInRec entities.
 */
 
 
public abstract class AbstractMnpMspInRecDao extends BaseHibernateDAO {

   public abstract void save(AbstractMnpMspInRec  transientInstance);
    
   
   public abstract List findByProperty(String propertyName, Object value) ;
    
   public abstract List findAll() ;
    
   public abstract void attachDirty(AbstractMnpMspInRec instance);
    
   public abstract void attachClean(AbstractMnpMspInRec instance) ;
   
   public abstract void delete(AbstractMnpMspInRec persistentInstance) ;
    
   public abstract AbstractMnpMspInRec merge(AbstractMnpMspInRec detachedInstance) ;
   
	/**
	 *  
	 * @param criteria
	 * @return List<AbstractMnpMspInRec> found by query
	 */
	public abstract List findByCriteria(List criteria);
	
	
	public abstract AbstractMnpMspInRec findById(Long id);
	
	public abstract List findByExample(AbstractMnpMspInRec instance);
	
	public abstract AbstractMnpMspInRec findMnpMspInRecByUniqueId(String uniqueId);

}
