/*
 * Sets out the operations a subclass must implement for AbstractMnpMspOutRec records, matching the
 * in-record contract in this package method for method. Nothing is implemented here, so a caller's
 * results, including how a missing id or uniqueId is reported, come entirely from the concrete
 * subclass together with the inherited BaseHibernateDAO members.
 */
package mnp.database.hb.dao.msp;

import java.util.List;

import mnp.database.hb.dao.BaseHibernateDAO;
import mnp.database.hb.dto.msp.AbstractMnpMspOutRec;

/**
 * Data access contract for AbstractMnpMspOutRec entities.
 */
 
 
public abstract class AbstractMnpMspOutRecDao extends BaseHibernateDAO {

   public abstract void save(AbstractMnpMspOutRec  transientInstance);
    
   
   public abstract List findByProperty(String propertyName, Object value) ;
    
   public abstract List findAll() ;
    
   public abstract void attachDirty(AbstractMnpMspOutRec instance);
    
   public abstract void attachClean(AbstractMnpMspOutRec instance) ;
   
   public abstract void delete(AbstractMnpMspOutRec persistentInstance) ;
    
   public abstract AbstractMnpMspOutRec merge(AbstractMnpMspOutRec detachedInstance) ;
   
	/**
	 *  
	 * @param criteria
	 * @return List<AbstractMnpMspOutRec> found by query
	 */
	public abstract List findByCriteria(List criteria);
	
	
	public abstract AbstractMnpMspOutRec findById(Long id);
	
	public abstract List findByExample(AbstractMnpMspOutRec instance);
	
	public abstract AbstractMnpMspOutRec findMnpMspOutRecByUniqueId(String uniqueId);

}
