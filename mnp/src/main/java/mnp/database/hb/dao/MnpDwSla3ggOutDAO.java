/*
 * Reads and writes MnpDwSla3ggOut rows through the Hibernate session obtained from getSession. The
 * generic persistence methods (save, attachDirty, attachClean, delete, merge) never call
 * closeSession, while each finder and each update method calls it in a finally block whether it
 * succeeds or throws. The update methods run native SQL UPDATEs on MNP_DW_SLA_3GG_OUT. They stamp
 * DATA_FRONTIERA_SE_IN and/or DATA_FRONTIERA_SE_OUT on rows chosen by request id, message type and
 * operator columns, and return the number of rows changed. Each RuntimeException is logged and
 * rethrown unchanged.
 */
package mnp.database.hb.dao;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import mnp.database.hb.dto.MnpDwSla3ggOut;
import mnp.database.hb.dto.MnpDwSla3ggOutId;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.LockMode;
import org.hibernate.Query;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Example;

public class MnpDwSla3ggOutDAO extends BaseHibernateDAO {
	/**
	 * Shared by every instance; debug lines trace each call, and error lines record the exception
	 * just before it is rethrown.
	 */
	protected static final Log log = LogFactory.getLog(MnpDwSla3ggOutDAO.class);

	public void save(final MnpDwSla3ggOut transientInstance) {
		log.debug("saving MnpDwSla3ggOut instance");
		try {
			// Nothing here calls closeSession, so the new instance is left in the session returned
			// by getSession for the caller to finish with.
			getSession().save(transientInstance);
			log.debug("save successful");
		} catch (final RuntimeException re) {
			log.error("save failed", re);
			throw re;
		}
	}

	@SuppressWarnings("unchecked")
	public List findByProperty(final String propertyName, final Object value) {
		log.debug("finding MnpDwSla3ggOut instance with property: " + propertyName + ", value: " + value);
		try {
			// propertyName is placed straight into the HQL text, so it must be a mapped property
			// of MnpDwSla3ggOut; only value is bound, as positional parameter 0, and a null value
			// never satisfies "=" so it yields an empty list.
			final String queryString = "select model from MnpDwSla3ggOut model where model." + propertyName
			+ "= ?";
			final Query queryObject = getSession().createQuery(queryString);
			queryObject.setParameter(0, value);
			return queryObject.list();
		} catch (final RuntimeException re) {
			log.error("find by property name failed", re);
			throw re;
		} finally {
			// closeSession runs after list() has already built the result list, on success and on
			// failure alike.
			this.closeSession();
		}
	}

	@SuppressWarnings("unchecked")
	public List findAll() {
		log.debug("finding all MnpDwSla3ggOut ");
		try {
			// No where clause, so every row of the table is loaded into one list.
			final String queryString = " from MnpDwSla3ggOut";
			final Query queryObject = getSession().createQuery(queryString);
			return queryObject.list();
		} catch (final RuntimeException re) {
			log.error("find all name failed", re);
			throw re;
		} finally {
			this.closeSession();
		}
	}

	public void attachDirty(final MnpDwSla3ggOut instance) {
		log.debug("attaching dirty MnpDwSla3ggOut instance");
		try {
			// Hibernate picks insert or update from the instance's identifier state.
			getSession().saveOrUpdate(instance);
			log.debug("attach successful");
		} catch (final RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}

	public void attachClean(final MnpDwSla3ggOut instance) {
		log.debug("attaching clean MnpDwSla3ggOut instance");
		try {
			// LockMode.NONE reassociates a detached instance with the session without a version
			// check or database lock; changes made while it was detached are not scheduled for
			// update.
			getSession().lock(instance, LockMode.NONE);
			log.debug("attach successful");
		} catch (final RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}

	public void delete(final MnpDwSla3ggOut persistentInstance) {
		log.debug("deleting MnpDwSla3ggOut instance");
		try {
			getSession().delete(persistentInstance);
			log.debug("delete successful");
		} catch (final RuntimeException re) {
			log.error("delete failed", re);
			throw re;
		}
	}

	public MnpDwSla3ggOut merge(final MnpDwSla3ggOut detachedInstance) {
		log.debug("merging MnpDwSla3ggOut  instance");
		try {
			// The argument stays detached; callers must keep using the returned managed instance.
			final MnpDwSla3ggOut result = (MnpDwSla3ggOut) getSession().merge(detachedInstance);
			log.debug("merge successful");
			return result;
		} catch (final RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}

	public List findByCriteria(final List criterion) {
		log.debug("finding MnpDwSla3ggOut  instance by criteria");
		try {
			// The entity is named by its fully qualified class name string, as in findById and
			// findByExample, so moving or renaming the DTO class means changing these literals
			// too.
			final Criteria crit = getSession().createCriteria("mnp.database.hb.dto.MnpDwSla3ggOut");
			final Iterator iter = criterion.iterator();
			while (iter.hasNext()) {
				// Each element must be a Criterion or the cast throws ClassCastException; added
				// criteria are combined with AND, and an empty list returns every row.
				crit.add((Criterion) iter.next());
			}
			final List results = crit.list();
			log.debug("find by criteria successful, result size: " + results.size());
			return results;
		} catch (final RuntimeException e) {
			log.error("find by criteria failed", e);
			throw e;
		} finally {
			this.closeSession();
		}
	}

	public MnpDwSla3ggOut findById(final MnpDwSla3ggOutId id) {
		log.debug("getting MnpDwSla3ggOut  instance with id: " + id);
		try {
			final MnpDwSla3ggOut instance = (MnpDwSla3ggOut) getSession()
			.get("mnp.database.hb.dto.MnpDwSla3ggOut", id);
			if (instance == null) {
				log.debug("get successful, no instance found");
			} else {
				log.debug("get successful, instance found");
			}
			return instance;
		} catch (final RuntimeException re) {
			log.error("get failed", re);
			throw re;
		} finally {
			this.closeSession();
		}
	}

	public List findByExample(final MnpDwSla3ggOut instance) {
		log.debug("finding MnpDwSla3ggOut  instance by example");
		try {
			final List results = getSession().createCriteria("mnp.database.hb.dto.MnpDwSla3ggOut")
			.add(Example.create(instance)).list();
			log.debug("find by example successful, result size: " + results.size());
			return results;
		} catch (final RuntimeException re) {
			log.error("find by example failed", re);
			throw re;
		} finally {
			this.closeSession();
		}
	}
	
	/**
	 * Changes only DATA_FRONTIERA_SE_IN, on rows matching message type, request id, effective
	 * donor and effective recipient; because each key uses "=", a null key argument never matches
	 * and the method returns 0.
	 */
	public int updFrontieraIn(String idRichiesta, String donorEff, String recipientEff, Date frontieraIn, String tipoSla) {
		String sqlQuery = " UPDATE MNP_DW_SLA_3GG_OUT R ";

		sqlQuery += " SET R.DATA_FRONTIERA_SE_IN = :frontIn ";

		sqlQuery += " WHERE R.TIPO_MESSAGGIO = :tSla "
		+ " AND R.ID_RICHIESTA = :idRich "
		+ " AND R.DONOR_EFFETTIVO = :donEff "
		+ " AND R.RECIPIENT_EFFETTIVO = :recEff ";

		try {
			// addEntity only declares the alias R; executeUpdate runs the SQL as written and does
			// not refresh MnpDwSla3ggOut objects already loaded in the session.
			final Query hqlQuery = getSession().createSQLQuery(sqlQuery).addEntity("R", MnpDwSla3ggOut.class);

			hqlQuery.setParameter("frontIn", frontieraIn);
			hqlQuery.setParameter("idRich", idRichiesta);
			hqlQuery.setParameter("donEff", donorEff);
			hqlQuery.setParameter("recEff", recipientEff);
			hqlQuery.setParameter("tSla", tipoSla);

			// Returns the count of rows changed; 0 means no row matched, not an error.
			return hqlQuery.executeUpdate();

		} catch (final RuntimeException re) {
			log.error("updFrontieraIn() UPDATE by custom query failed", re);
			throw re;
		} finally {
			this.closeSession();
		}
	}
	
	/**
	 * Same update as updFrontieraIn, except the donor is matched on DONOR_RETE rather than
	 * DONOR_EFFETTIVO.
	 */
	public int updFrontieraInByDonRete(String idRichiesta, String donorRete, String recipientEff, Date frontieraIn, String tipoSla) {
		String sqlQuery = " UPDATE MNP_DW_SLA_3GG_OUT R ";

		sqlQuery += " SET R.DATA_FRONTIERA_SE_IN = :frontIn ";

		sqlQuery += " WHERE R.TIPO_MESSAGGIO = :tSla "
		+ " AND R.ID_RICHIESTA = :idRich "
		+ " AND R.DONOR_RETE = :donRete "
		+ " AND R.RECIPIENT_EFFETTIVO = :recEff ";

		try {
			final Query hqlQuery = getSession().createSQLQuery(sqlQuery).addEntity("R", MnpDwSla3ggOut.class);

			hqlQuery.setParameter("frontIn", frontieraIn);
			hqlQuery.setParameter("idRich", idRichiesta);
			hqlQuery.setParameter("donRete", donorRete);
			hqlQuery.setParameter("recEff", recipientEff);
			hqlQuery.setParameter("tSla", tipoSla);

			return hqlQuery.executeUpdate();

		} catch (final RuntimeException re) {
			log.error("updFrontieraIn() UPDATE by custom query failed", re);
			throw re;
		} finally {
			this.closeSession();
		}
	}

	/**
	 * Mirrors updFrontieraIn but writes DATA_FRONTIERA_SE_OUT from frontieraOut.
	 */
	public int updFrontieraOut(String idRichiesta, String donorEff, String recipientEff, Date frontieraOut, String tipoSla) {
		String sqlQuery = " UPDATE MNP_DW_SLA_3GG_OUT R ";

		sqlQuery += " SET R.DATA_FRONTIERA_SE_OUT = :frontOut ";

		sqlQuery += " WHERE R.TIPO_MESSAGGIO = :tSla "
		+ " AND R.ID_RICHIESTA = :idRich "
		+ " AND R.DONOR_EFFETTIVO = :donEff "
		+ " AND R.RECIPIENT_EFFETTIVO = :recEff ";

		try {
			final Query hqlQuery = getSession().createSQLQuery(sqlQuery).addEntity("R", MnpDwSla3ggOut.class);

			hqlQuery.setParameter("frontOut", frontieraOut);
			hqlQuery.setParameter("idRich", idRichiesta);
			hqlQuery.setParameter("donEff", donorEff);
			hqlQuery.setParameter("recEff", recipientEff);
			hqlQuery.setParameter("tSla", tipoSla);

			return hqlQuery.executeUpdate();

		} catch (final RuntimeException re) {
			log.error("updFrontieraOut() UPDATE by custom query failed", re);
			throw re;
		} finally {
			this.closeSession();
		}
	}
	
	public int updateRecipientSla(String idRichiesta, String donorEff, String recipientEff,
			Date frontieraIn, Date frontieraOut, String tipoSLA){
		String sqlQuery = " UPDATE MNP_DW_SLA_3GG_OUT R ";

		// The SET clause depends on which dates are given. Both non-null sets both columns; only
		// frontieraIn sets only the IN column; frontieraIn null gives "SET R.DATA_FRONTIERA_SE_OUT
		// = :frontOut". A null date therefore never overwrites its column.
		if(frontieraIn != null){
			sqlQuery += " SET R.DATA_FRONTIERA_SE_IN = :frontIn ";
			if(frontieraOut != null){
				sqlQuery += " ,R.DATA_FRONTIERA_SE_OUT = :frontOut ";
			}
		}
		else{
			sqlQuery += " SET R.DATA_FRONTIERA_SE_OUT = :frontOut ";
		}

		sqlQuery += " WHERE R.TIPO_MESSAGGIO = :tSla "
		+ " AND R.ID_RICHIESTA = :idRich "
		+ " AND R.DONOR_EFFETTIVO = :donEff "
		+ " AND R.RECIPIENT_EFFETTIVO = :recEff ";

		try {

			final Query hqlQuery = getSession().createSQLQuery(sqlQuery).addEntity("R", MnpDwSla3ggOut.class);
			if(frontieraIn != null){
				hqlQuery.setParameter("frontIn", frontieraIn);
			}
			// Binding mirrors the SET clause: each placeholder is bound only when it was emitted.
			// At least one date must be non-null, otherwise :frontOut stays in the SQL unbound and
			// Hibernate rejects the query before it runs.
			if(frontieraOut != null){
				hqlQuery.setParameter("frontOut", frontieraOut);
			}
			hqlQuery.setParameter("idRich", idRichiesta);
			hqlQuery.setParameter("donEff", donorEff);
			hqlQuery.setParameter("recEff", recipientEff);
			hqlQuery.setParameter("tSla", tipoSLA);

			return hqlQuery.executeUpdate();

		} catch (final RuntimeException re) {
			log.error("updateDonorSlaTc() UPDATE by custom query failed", re);
			throw re;
		} finally {
			this.closeSession();
		}
	}
	
	/**
	 * Same dynamic update as updateRecipientSla, matching the donor on DONOR_RETE instead of
	 * DONOR_EFFETTIVO; the same rule that one of the two dates must be non-null applies.
	 */
	public int updateRecipientSlaByDonRete(String idRichiesta, String donorRete, String recipientEff,
			Date frontieraIn, Date frontieraOut, String tipoSLA){
		String sqlQuery = " UPDATE MNP_DW_SLA_3GG_OUT R ";

		if(frontieraIn != null){
			sqlQuery += " SET R.DATA_FRONTIERA_SE_IN = :frontIn ";
			if(frontieraOut != null){
				sqlQuery += " ,R.DATA_FRONTIERA_SE_OUT = :frontOut ";
			}
		}
		else{
			sqlQuery += " SET R.DATA_FRONTIERA_SE_OUT = :frontOut ";
		}

		sqlQuery += " WHERE R.TIPO_MESSAGGIO = :tSla "
		+ " AND R.ID_RICHIESTA = :idRich "
		+ " AND R.DONOR_RETE = :donRete "
		+ " AND R.RECIPIENT_EFFETTIVO = :recEff ";

		try {

			final Query hqlQuery = getSession().createSQLQuery(sqlQuery).addEntity("R", MnpDwSla3ggOut.class);
			if(frontieraIn != null){
				hqlQuery.setParameter("frontIn", frontieraIn);
			}
			if(frontieraOut != null){
				hqlQuery.setParameter("frontOut", frontieraOut);
			}
			hqlQuery.setParameter("idRich", idRichiesta);
			hqlQuery.setParameter("donRete", donorRete);
			hqlQuery.setParameter("recEff", recipientEff);
			hqlQuery.setParameter("tSla", tipoSLA);

			return hqlQuery.executeUpdate();

		} catch (final RuntimeException re) {
			log.error("updateRecipientSlaByDonRete() UPDATE by custom query failed", re);
			throw re;
		} finally {
			this.closeSession();
		}
	}
	
	public int updateRecipientSla3ByTerzaP(String idRichiesta, String donorEff, String terzaParte,
			Date frontieraOut){
		String sqlQuery = " UPDATE MNP_DW_SLA_3GG_OUT R ";

		sqlQuery += " SET R.DATA_FRONTIERA_SE_OUT = :frontOut ";

		// The message type is fixed to the literal 'SLA3' instead of a parameter. Rows are picked
		// by request id, effective donor and TERZA_PARTE, the recipient is not matched, and only
		// the OUT date is written.
		sqlQuery += " WHERE R.TIPO_MESSAGGIO = 'SLA3' "
		+ " AND R.ID_RICHIESTA = :idRich "
		+ " AND R.DONOR_EFFETTIVO = :donEff "
		+ " AND R.TERZA_PARTE = :tParte ";

		try {

			final Query hqlQuery = getSession().createSQLQuery(sqlQuery).addEntity("R", MnpDwSla3ggOut.class);

			hqlQuery.setParameter("frontOut", frontieraOut);
			hqlQuery.setParameter("idRich", idRichiesta);
			hqlQuery.setParameter("donEff", donorEff);
			hqlQuery.setParameter("tParte", terzaParte);

			return hqlQuery.executeUpdate();

		} catch (final RuntimeException re) {
			log.error("updateRecipientSla3ByTerzaP() UPDATE by custom query failed", re);
			throw re;
		} finally {
			this.closeSession();
		}
	}

}
