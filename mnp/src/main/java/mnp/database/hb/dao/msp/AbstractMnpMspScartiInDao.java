/*
 * Lists the abstract persistence operations for AbstractMnpMspScartiIn records that a subclass
 * must fill in: save, merge, delete, dirty and clean attach, and lookups by id, property, example
 * and criteria. Unlike the in and out record contracts in this package, it declares no lookup by
 * uniqueId.
 */
package mnp.database.hb.dao.msp;

import java.util.List;

import mnp.database.hb.dao.BaseHibernateDAO;
import mnp.database.hb.dto.msp.AbstractMnpMspScartiIn;

/**
 * Data access contract for AbstractMnpMspScartiIn entities.
 */
 
 
public abstract class AbstractMnpMspScartiInDao extends BaseHibernateDAO {

   public abstract void save(AbstractMnpMspScartiIn  transientInstance);
    
   
   public abstract List findByProperty(String propertyName, Object value) ;
    
   public abstract List findAll() ;
    
   public abstract void attachDirty(AbstractMnpMspScartiIn instance);
    
   public abstract void attachClean(AbstractMnpMspScartiIn instance) ;
   
   public abstract void delete(AbstractMnpMspScartiIn persistentInstance) ;
    
   public abstract AbstractMnpMspScartiIn merge(AbstractMnpMspScartiIn detachedInstance) ;
   
	/**
	 *  
	 * @param criteria
	 * @return List<AbstractMnpMspScartiIn> found by query
	 */
	public abstract List findByCriteria(List criteria);
	
	
	public abstract AbstractMnpMspScartiIn findById(Long id);
	
	public abstract List findByExample(AbstractMnpMspScartiIn instance);

}
