package mnp.recovery.manager;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * Home locale di RecoveryManagerBean (JNDI ejb/RecoveryManagerLocal).
 */
public interface RecoveryManagerLocalHome extends EJBLocalHome {

	RecoveryManagerLocal create() throws CreateException;
}
