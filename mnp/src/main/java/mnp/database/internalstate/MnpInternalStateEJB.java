package mnp.database.internalstate;

import javax.ejb.EJBLocalObject;

/**
 * Local component interface of the entity bean over MNP_INTERNAL_STATE: one value per system and
 * key. Deployed twice, read-only (ejb/MnpInternalStateROEJB) and read-write (ejb/MnpInternalStateRWEJB).
 */
public interface MnpInternalStateEJB extends EJBLocalObject {

	public String getValue();

	public void setValue(String value);
}
