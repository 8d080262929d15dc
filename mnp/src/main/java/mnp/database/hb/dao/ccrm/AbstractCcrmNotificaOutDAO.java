package mnp.database.hb.dao.ccrm;

import java.util.List;

import mnp.database.hb.dao.BaseHibernateDAO;
import mnp.database.hb.dto.ccrm.AbstractCcrmNotificaOut;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A data access object (DAO) providing persistence and search support for
 * AbstractCcrmNotificaOut entities. Transaction control of the save()
 * operation must be handled externally by callers of this method.
 */
public abstract class AbstractCcrmNotificaOutDAO extends BaseHibernateDAO {

	private static final Log log = LogFactory
			.getLog(AbstractCcrmNotificaOutDAO.class);
	// property constants
	public static final String HB_PROP_DA_SCODARE = "daScodare";
	/**
	 * Property name constants for findByProperty. Each must match a mapped property name of
	 * AbstractCcrmNotificaOut exactly, so renaming a field means changing these strings too.
	 */
	public static final String HB_PROP_UNIQUE_ID = "uniqueId";
  	

	public abstract AbstractCcrmNotificaOut findById(
			java.lang.String id);

	/**
	 * Save a new AbstractCcrmNotificaOut transientInstance.
	 *
	 * @param transientInstance
	 *            the instance to save
	 */
	public void save(AbstractCcrmNotificaOut transientInstance) {
		// A null argument throws NullPointerException here, before the session is touched. The
		// runtime class is logged, so a concrete subclass shows under its own name.
		log.debug("saving " + transientInstance.getClass() + " instance");
		try {
			getSession().save(transientInstance);
			log.debug("save successful");
		} catch (RuntimeException re) {
			// The exception is logged and rethrown unchanged. The caller owns the transaction, so
			// it decides whether to roll back.
			log.error("save failed", re);
			throw re;
		}
	}

	public abstract AbstractCcrmNotificaOut merge(
			AbstractCcrmNotificaOut detachedInstance);

	/**
	 * Find all AbstractCcrmNotificaOut instances with a specific property value.
	 *
	 * @param propertyName
	 *            the name of the AbstractCcrmNotificaOut property to query
	 * @param value
	 *            the property value to match
	 * @return List found by query
	 */
	public abstract List findByProperty(String propertyName,
			Object value);

	public abstract void delete(
			AbstractCcrmNotificaOut persistentInstance);

	public abstract List findByCriteria(List criteria);


	public abstract List getMnpCcrmNotificaOutRecOrdered(long quantita);

}
