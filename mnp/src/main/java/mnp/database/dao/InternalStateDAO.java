/*
 * Reads and updates single values of the mnp_internal_state store through local entity beans keyed
 * on a system and key pair. readValue looks up the read-only bean home and writeValue the
 * read-write one. Both find the existing row by primary key and never create it, so a missing pair
 * surfaces as an Exception wrapping the FinderException.
 */
package mnp.database.dao;

import javax.ejb.FinderException;

import mnp.database.internalstate.MnpInternalStateEJB;
import mnp.database.internalstate.MnpInternalStateEJBHome;
import mnp.database.internalstate.MnpInternalStateEJBPK;
import mnp.utility.EJBUtility;

public class InternalStateDAO 
	extends BaseDAO {
	
	public static final String SYSTEM_MSS = "MSS";
	public static final String KEY_MSS_EXECUTE_TASK_SERALE = "EXECUTE_TASK_SERALE";
	
    public InternalStateDAO(){
    }
    
    public String readValue(String system,String key)
	throws Exception{
    	MnpInternalStateEJBHome mnpInternalStateEJBHome=null;
    	MnpInternalStateEJB mnpInternalStateEJB=null;
    	MnpInternalStateEJBPK pk=null;
    	String value=null;
    	
    	try{
    		pk=new MnpInternalStateEJBPK(system, key);
    		mnpInternalStateEJBHome=
    			(MnpInternalStateEJBHome) EJBUtility.getLocalEJB("ejb/MnpInternalStateROEJB");
    		// findByPrimaryKey throws FinderException when no row matches; the handler below logs
    		// the pair and rethrows it wrapped, while other failures such as a failed lookup are
    		// rethrown unchanged.
    		mnpInternalStateEJB=mnpInternalStateEJBHome.findByPrimaryKey(pk);
    		value=mnpInternalStateEJB.getValue();
    		return value;
    	}catch(FinderException ex){
    		System.out.println("Impossibile trovate mnp_internal_state per system:"+system+"|key:"+key);
    		throw new Exception(ex);
    	}catch(Exception ex){
    		System.out.println("Errore durante la ricerca di mnp_internal_state per system:"+system+"|key:"+key);
    		throw ex;
    	}
    }
    
    public void writeValue(String system, String key, String value)
	throws Exception{
    	MnpInternalStateEJBHome mnpInternalStateEJBHome=null;
    	MnpInternalStateEJB mnpInternalStateEJB=null;
    	MnpInternalStateEJBPK pk=null;
    	
    	try{
    		pk=new MnpInternalStateEJBPK(system, key);
    		mnpInternalStateEJBHome=
    			(MnpInternalStateEJBHome) EJBUtility.getLocalEJB("ejb/MnpInternalStateRWEJB");
    		mnpInternalStateEJB=mnpInternalStateEJBHome.findByPrimaryKey(pk);
    		// No explicit store call follows the setter, so persisting the new value is left to
    		// the container's entity bean handling.
    		mnpInternalStateEJB.setValue(value);
    	}catch(FinderException ex){
    		System.out.println("Impossibile trovate mnp_internal_state per system:"+system+"|key:"+key);
    		throw new Exception(ex);
    	}catch(Exception ex){
    		System.out.println("Errore durante la ricerca di mnp_internal_state per system:"+system+"|key:"+key);
    		throw ex;
    	}
    }
    
}
