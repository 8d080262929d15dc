package mnp.database.internalstate;

import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * Local home of the entity bean over MNP_INTERNAL_STATE.
 */
public interface MnpInternalStateEJBHome extends EJBLocalHome {

	public MnpInternalStateEJB findByPrimaryKey(MnpInternalStateEJBPK pk) throws FinderException;
}
