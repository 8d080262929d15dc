/*
 * Reads and writes rows of the MNP_DW_SLA_SE_IN_OUT table through a Hibernate session obtained
 * from the base DAO. Generic finders and write operations work on the mapped entity. Native SQL
 * methods select the rows of a given month to send, or stamp incoming file data and extraction
 * details onto matching rows. Every read and every native update closes the session in a finally
 * block, whereas save, attachDirty, attachClean, delete and merge leave it open. Each failure is
 * logged and the same RuntimeException is rethrown, so callers see the Hibernate exception
 * unchanged.
 */
package mnp.database.hb.dao;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import mnp.database.hb.dto.MnpDwSlaSeInOut;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.LockMode;
import org.hibernate.Query;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Example;

/**
 * A data access object (DAO) providing persistence and search support for
 * MnpDwSlaSeInOut entities.
 * 
 * @see mnp.database.hb.dto.MnpDwSlaSeInOut
 */

public class MnpDwSlaSeInOutDAO extends BaseHibernateDAO {
	/**
	 * Shared static logger: debug messages trace each call, and error messages carry the exception
	 * before it is rethrown.
	 */
	protected static final Log log = LogFactory
			.getLog(MnpDwSlaSeInOutDAO.class);

	/**
	 * Hands the new instance to the session; unlike the finders, this method does not call
	 * closeSession.
	 */
	public void save(MnpDwSlaSeInOut transientInstance) {
		log.debug("saving MnpDwSlaSeInOut instance");
		try {
			getSession().save(transientInstance);
			log.debug("save successful");
		} catch (RuntimeException re) {
			log.error("save failed", re);
			throw re;
		}
	}

	public List findByProperty(String propertyName, Object value) {
		log.debug("finding MnpDwSlaSeInOut instance with property: "
				+ propertyName + ", value: " + value);
		try {
			// The property name is concatenated into the HQL text, so it must name a mapped
			// property of the entity, while the value is bound as positional parameter 0; a
			// property p gives "where model.p= ?".
			String queryString = "select model from MnpDwSlaSeInOut model where model."
					+ propertyName + "= ?";
			Query queryObject = getSession().createQuery(queryString);
			queryObject.setParameter(0, value);
			return queryObject.list();
		} catch (RuntimeException re) {
			log.error("find by property name failed", re);
			throw re;
		}
		finally {
			closeSession();
		}
	}

	public List findAll() {
		log.debug("finding all MnpDwSlaSeInOut ");
		try {
			// HQL with no where clause returns every row of the entity; on an empty table the list
			// is empty, not null.
			String queryString = " from MnpDwSlaSeInOut";
			Query queryObject = getSession().createQuery(queryString);
			return queryObject.list();
		} catch (RuntimeException re) {
			log.error("find all name failed", re);
			throw re;
		}
		finally {
			closeSession();
		}
	}

	public void attachDirty(MnpDwSlaSeInOut instance) {
		log.debug("attaching dirty MnpDwSlaSeInOut instance");
		try {
			// saveOrUpdate inserts a transient instance or schedules an update for a detached one,
			// so either way the instance becomes associated with the current session.
			getSession().saveOrUpdate(instance);			
			log.debug("attach successful");
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}

	public void attachClean(MnpDwSlaSeInOut instance) {
		log.debug("attaching clean MnpDwSlaSeInOut instance");
		try {
			// LockMode.NONE reassociates an unchanged detached instance without issuing a lock or
			// a version check; later changes to it are then tracked by the session.
			getSession().lock(instance, LockMode.NONE);
			log.debug("attach successful");
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}

	public void delete(MnpDwSlaSeInOut persistentInstance) {
		log.debug("deleting MnpDwSlaSeInOut instance");
		try {
			getSession().delete(persistentInstance);
			log.debug("delete successful");
		} catch (RuntimeException re) {
			log.error("delete failed", re);
			throw re;
		}
	}

	public MnpDwSlaSeInOut merge(MnpDwSlaSeInOut detachedInstance) {
		log.debug("merging MnpDwSlaSeInOut  instance");
		try {
			// merge copies the state onto a persistent instance and returns that copy; callers
			// must keep using the returned object, because detachedInstance itself stays detached.
			MnpDwSlaSeInOut result = (MnpDwSlaSeInOut) getSession().merge(
					detachedInstance);
			log.debug("merge successful");
			return result;
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}

	public List findByCriteria(List criterion) {
		log.debug("finding MnpDwSlaSeInOut  instance by criteria");
		try {
			// The entity is named by a class-name string, so moving or renaming the DTO also
			// requires changing this literal and the matching ones in findById and findByExample.
			Criteria crit=getSession().createCriteria("mnp.database.hb.dto.MnpDwSlaSeInOut");
			// Each element must be a Hibernate Criterion, or the cast raises ClassCastException,
			// which the catch logs and rethrows. Criteria added this way are combined with AND,
			// and an empty list returns every row.
			Iterator iter=criterion.iterator();
			while (iter.hasNext()) {
				crit.add((Criterion)iter.next());
			}
			List results = crit.list();
			log.debug("find by criteria successful, result size: "
					+ results.size());
			return results;
		} catch (RuntimeException e) {
			log.error("find by criteria failed", e);
			throw e;
		}
		finally {
			closeSession();
		}
	}
	
	
	
	public MnpDwSlaSeInOut  findById(java.lang.Long id) {
		log.debug("getting MnpDwSlaSeInOut  instance with id: " + id);
		try {
			// The inner try logs and rethrows, while the outer finally closes the session on both
			// the return path and the exception path.
			try {
				MnpDwSlaSeInOut  instance = (MnpDwSlaSeInOut ) getSession().get(
						"mnp.database.hb.dto.MnpDwSlaSeInOut", id);
				// get returns null when no row has this id, so callers must handle a null result
				// rather than an exception.
				if (instance == null) {
					log.debug("get successful, no instance found");
				} else {
					log.debug("get successful, instance found");
				}
				return instance;
			} catch (RuntimeException re) {
				log.error("get failed", re);
				throw re;
			}
		}
		finally {
			closeSession();
		}
	}

	public List findByExample(MnpDwSlaSeInOut  instance) {
		log.debug("finding MnpDwSlaSeInOut  instance by example");
		try {
			List results = getSession()
					.createCriteria("mnp.database.hb.dto.MnpDwSlaSeInOut")
					.add(Example.create(instance)).list();
			log.debug("find by example successful, result size: "
					+ results.size());
			return results;
		} catch (RuntimeException re) {
			log.error("find by example failed", re);
			throw re;
		}
		finally {
			closeSession();
		}
	}

	
	/**Get list of SLA1 SLA2 requests to send to donor
	 * 
	 * @param opMvno: donor of request
	 * @param meseAnno: month to give to query
	 * 
	 * @return list
	 */
	public List getDonorSla1ToSend(String opMvno, String meseAnno) {
		
		// Besides the SLA type, month and effective donor, a row qualifies only if its REC_RETE
		// appears in mnp_olo as a DESC_OLO with FLAG_TERZE_PARTI=1 or equal to 'TIMG'.
		String sqlQuery= " SELECT * FROM MNP_DW_SLA_SE_IN_OUT R " +
				" WHERE R.TIPO_SLA IN('SLA1','SLA2') " +
				"AND R.MESE= :mese  " +
				"AND R.DON_EFF = :op  " +
				"AND R.REC_RETE in (select O.DESC_OLO from mnp_olo o where O.FLAG_TERZE_PARTI=1 or O.DESC_OLO='TIMG') ";		

		
		try {
			
			// addEntity maps the SELECT * columns of alias R onto MnpDwSlaSeInOut, so the list
			// holds entity objects rather than Object arrays; both named parameters must be bound
			// before list() runs.
			Query hqlQuery = getSession().createSQLQuery(sqlQuery).addEntity("R", MnpDwSlaSeInOut.class);
			hqlQuery.setParameter("op", opMvno);
			hqlQuery.setParameter("mese", meseAnno);
			
			 return hqlQuery.list();


		} catch (RuntimeException re) {
			log.error("getDonorSla1ToSend() find by custom query failed", re);
			throw re;
		}
		finally {
			closeSession();
		}
	}
	
	public List getDonorSlaTcToSend(String meseAnno) {

		// Every match shares the month and a DON_EFF of COOP, NOVE or TISC. It is then either an
		// SLA X, Y or Z row whose REC_EFF is TIMG, COOP, NOVE or TISC, or an SLA2 row whose
		// REC_RETE passes the same mnp_olo test as getDonorSla1ToSend. The outer parentheses keep
		// the OR inside the AND conditions.
		String sqlQuery= " SELECT * FROM MNP_DW_SLA_SE_IN_OUT R " +
				" WHERE R.MESE= :mese  " +
				"AND R.DON_EFF in ('COOP','NOVE','TISC')  " +
				"AND (  (R.TIPO_SLA IN('SLA X', 'SLA Y', 'SLA Z') AND R.REC_EFF IN('TIMG','COOP','NOVE','TISC') ) " +
				"  OR (R.TIPO_SLA ='SLA2' AND R.REC_RETE IN(select O.DESC_OLO from mnp_olo o where O.FLAG_TERZE_PARTI=1 or O.DESC_OLO='TIMG') ) " +
				" )";		

		
		try {
			
			Query hqlQuery = getSession().createSQLQuery(sqlQuery).addEntity("R", MnpDwSlaSeInOut.class);
			hqlQuery.setParameter("mese", meseAnno);
			
			 return hqlQuery.list();


		} catch (RuntimeException re) {
			log.error("getDonorSlaTcToSend() find by custom query failed", re);
			throw re;
		}
		finally {
			closeSession();
		}
	}
	
	public List getRecipientSlaTcToSend(String meseAnno) {

		// Unlike the donor variant, only SLA X, Y and Z rows are chosen, filtered on REC_EFF alone
		// with no mnp_olo lookup and no donor condition.
		String sqlQuery= " SELECT * FROM MNP_DW_SLA_SE_IN_OUT R " +
				" WHERE R.MESE = :mese   " +
				"AND R.TIPO_SLA IN ('SLA X', 'SLA Y', 'SLA Z')  " +
				"AND R.REC_EFF in ('COOP','NOVE','TISC') ";

			
		
		try {
			
			Query hqlQuery = getSession().createSQLQuery(sqlQuery).addEntity("R", MnpDwSlaSeInOut.class);
			hqlQuery.setParameter("mese", meseAnno);
			
			 return hqlQuery.list();


		} catch (RuntimeException re) {
			log.error("getRecipientSlaTcToSend() find by custom query failed", re);
			throw re;
		}
		finally {
			closeSession();
		}
	}
	
	public List getRecipientSla2ToSend(String meseAnno) {
		
		
		// Rows of the month with REC_EFF COOP, NOVE or TISC qualify if they are SLA X with DON_EFF
		// 'TIMG', or SLA1, SLA2 or SLA3 with DON_EFF among COOP, NOVE, TISC and TIMG; an SLA X row
		// with DON_EFF 'COOP' is therefore excluded.
		String sqlQuery = "SELECT * FROM MNP_DW_SLA_SE_IN_OUT R WHERE R.MESE= :mese " +
				" AND R.REC_EFF in ('COOP','NOVE','TISC') " +
				" AND (  (R.TIPO_SLA='SLA X' AND R.DON_EFF='TIMG')  " +
				"OR (R.TIPO_SLA IN ('SLA1','SLA2','SLA3') AND R.DON_EFF IN('COOP','NOVE','TISC','TIMG') )  " +
				")";
		
		try {
			
			Query hqlQuery = getSession().createSQLQuery(sqlQuery).addEntity("R", MnpDwSlaSeInOut.class);
			hqlQuery.setParameter("mese", meseAnno);
			 return hqlQuery.list();


		} catch (RuntimeException re) {
			log.error("getRecipientSla2ToSend() find by custom query failed", re);
			throw re;
		}
		finally {
			closeSession();
		}
	}
	
	public List getRecipientSla2AomToSend(String meseAnno) {
		
		// The donor test here checks DON_RETE against mnp_olo rather than DON_EFF. As a result,
		// SLA X rows pass for any qualifying DON_RETE, not only for DON_EFF 'TIMG' as in
		// getRecipientSla2ToSend.
		String sqlQuery = " SELECT * FROM MNP_DW_SLA_SE_IN_OUT R " +
				" WHERE R.MESE= :mese  " +
				"AND R.DON_RETE IN(select O.DESC_OLO from mnp_olo o where O.FLAG_TERZE_PARTI=1 or O.DESC_OLO='TIMG') " +
				" AND R.REC_EFF in ('COOP','NOVE','TISC') " +
				" AND R.TIPO_SLA IN('SLA1','SLA2','SLA3','SLA X') ";
		
		try {
			
			Query hqlQuery = getSession().createSQLQuery(sqlQuery).addEntity("R", MnpDwSlaSeInOut.class);
			hqlQuery.setParameter("mese", meseAnno);
			
			 return hqlQuery.list();


		} catch (RuntimeException re) {
			log.error("getRecipientSla2AomToSend() find by custom query failed", re);
			throw re;
		}
		finally {
			closeSession();
		}
	}
	
	
	
	public int updateDonorSla(String idRichiesta, String donorEff, String recipientEff, 
			Date requestOut, Date validationIn, String nomeFileIn) {
		
		// NOME_FILE_IN is always overwritten, and DATA_AGG takes SYSDATE, so the update time comes
		// from the database clock rather than the JVM.
		String sqlQuery = " UPDATE MNP_DW_SLA_SE_IN_OUT R " +
				" SET R.NOME_FILE_IN = :nFileIn     ,R.DATA_AGG = SYSDATE ";
		
		// Optional columns are appended only for non-null dates, so a null argument leaves its
		// column unchanged rather than clearing it; with requestOut set and validationIn null, the
		// SET list is NOME_FILE_IN, DATA_AGG, REQUEST_OUT.
		if (requestOut!=null) {
			sqlQuery += " ,R.REQUEST_OUT = :reqOut  ";
				
		}
		if (validationIn!=null) {
			sqlQuery += " ,R.VALIDATION_IN = :valIn ";
			
		}
		
		// The filter matches both SLA1 and SLA2 rows of the request, so one call may update two
		// rows. The returned count reports how many rows matched, and 0 means no row had this
		// request, donor and recipient.
		sqlQuery +=" WHERE R.TIPO_SLA IN('SLA1','SLA2') "+
				" AND R.ID_RICHIESTA = :idRich "+
				" AND R.DON_EFF = :donEff "+
				" AND R.REC_EFF = :recEff ";
		
		try {
			
			Query hqlQuery = getSession().createSQLQuery(sqlQuery).addEntity("R", MnpDwSlaSeInOut.class);
			
			// Binding must mirror the null checks above exactly, because Hibernate rejects a named
			// parameter that is absent from the SQL and fails when one is left unbound.
			if (requestOut!=null) {
				hqlQuery.setParameter("reqOut", requestOut);
					
			}
			if (validationIn!=null) {
				hqlQuery.setParameter("valIn", validationIn);
				
			}
			
			hqlQuery.setParameter("idRich", idRichiesta);
			hqlQuery.setParameter("donEff", donorEff);
			hqlQuery.setParameter("recEff", recipientEff);
			hqlQuery.setParameter("nFileIn", nomeFileIn);
			

			 // executeUpdate runs the native statement directly against the table, bypassing any
			 // entity instances already loaded in the session.
			 return hqlQuery.executeUpdate();


		} catch (RuntimeException re) {
			log.error("updateDonorSla1() UPDATE by custom query failed", re);
			re.printStackTrace();
			throw re;
		}
		finally {
			closeSession();
		}
	}
	
	public int updateDonorSlaTc(String idRichiesta, String donorEff, String recipientEff, 
			Date ceaseOut, Date creditOut, Date fraudOut, Date amountOut, String nomeFileIn) {
		
		String sqlQuery = " UPDATE MNP_DW_SLA_SE_IN_OUT R " +
				" SET R.NOME_FILE_IN = :nFileIn     ,R.DATA_AGG = SYSDATE ";
				
		
		// Each non-null date adds its own SET clause. The append order here differs from the
		// binding order below, which is harmless because parameters are bound by name.
		if (ceaseOut!=null) {
			sqlQuery += " ,R.CEASE_OUT = :ceOut ";
		
		}
		if (creditOut!=null) {
			sqlQuery += " ,R.CREDIT_OUT = :crOut ";
		
		}
		if (amountOut!=null) {
			sqlQuery += " ,R.AMOUNT_OUT = :amOut ";
		
		}
		if (fraudOut!=null) {
			sqlQuery += " ,R.FRAUD_OUT = :frOut ";
		
		}
		
		
		// Only SLA X, Y and Z rows of the request are touched, so CEASE_OUT, CREDIT_OUT,
		// AMOUNT_OUT and FRAUD_OUT never change on SLA1 or SLA2 rows.
		sqlQuery +=" WHERE R.TIPO_SLA IN ('SLA X', 'SLA Y', 'SLA Z') "+
				" AND R.ID_RICHIESTA = :idRich "+
				" AND R.DON_EFF = :donEff "+
				" AND R.REC_EFF = :recEff ";
		
		
		try {
			
			Query hqlQuery = getSession().createSQLQuery(sqlQuery).addEntity("R", MnpDwSlaSeInOut.class);
			
			if (ceaseOut!=null) {
				hqlQuery.setParameter("ceOut", ceaseOut);
			
			}
			if (creditOut!=null) {
				hqlQuery.setParameter("crOut", creditOut);
			
			}
			
			if (fraudOut!=null) {
				hqlQuery.setParameter("frOut", fraudOut);
			
			}
			
			if (amountOut!=null) {
				hqlQuery.setParameter("amOut", amountOut);
			
			}
			
			hqlQuery.setParameter("idRich", idRichiesta);
			hqlQuery.setParameter("donEff", donorEff);
			hqlQuery.setParameter("recEff", recipientEff);
			hqlQuery.setParameter("nFileIn", nomeFileIn);
			
			
			 return hqlQuery.executeUpdate();


		} catch (RuntimeException re) {
			log.error("updateDonorSlaTc() UPDATE by custom query failed", re);
			re.printStackTrace();
			throw re;
		}
		finally {
			closeSession();
		}
	}
	
	public int updateRecipientSla2(MnpDwSlaSeInOut inRec, String nomeFileIn) {
			
		// only the fields set on inRec are updated; each completion sets date, operator and status
		String sqlQuery = " UPDATE MNP_DW_SLA_SE_IN_OUT R " +
				" SET R.NOME_FILE_IN = :nFileIn     ,R.DATA_AGG = SYSDATE ";
		
		
		// Each optional clause is keyed on a getter of inRec, and the same getter is checked again
		// when binding, which keeps the SQL text and the bound parameters in agreement.
		if (inRec.getAckOut()!=null)
			sqlQuery += " ,R.ACK_OUT = :aOut  ";
		if (inRec.getValidationIn()!=null)
			sqlQuery += " ,R.VALIDATION_IN = :vIn ";
		if (inRec.getValidationOut()!=null)
			sqlQuery += " ,R.VALIDATION_OUT = :vOut ";
		if (inRec.getCompletion1Out()!=null) {
			sqlQuery += " ,R.COMPLETION1_OUT = :c1Out ";
			sqlQuery += " ,R.COMPLETION1_OP = :c1Op ";
			sqlQuery += " ,R.COMPLETION1_STATUS = :c1sta ";
		}
		if (inRec.getCompletion2Out()!=null) {
			sqlQuery += " ,R.COMPLETION2_OUT = :c2Out ";
			sqlQuery += " ,R.COMPLETION2_OP = :c2Op ";
			sqlQuery += " ,R.COMPLETION2_STATUS = :c2sta ";
		}
		
		
		if (inRec.getCompletion3Out()!=null) {
			sqlQuery += " ,R.COMPLETION3_OUT = :c3Out ";
			sqlQuery += " ,R.COMPLETION3_OP = :c3Op ";
			sqlQuery += " ,R.COMPLETION3_STATUS = :c3sta ";
		
		}
		if (inRec.getCompletion4Out()!=null) {
			sqlQuery += " ,R.COMPLETION4_OUT = :c4Out ";
			sqlQuery += " ,R.COMPLETION4_OP = :c4Op ";
			sqlQuery += " ,R.COMPLETION4_STATUS = :c4sta ";
		}
		
		
		// The key values come from inRec's id, DON_EFF and REC_EFF rather than from separate
		// arguments, and every SLA1, SLA2, SLA3 and SLA X row of that request receives the same
		// values.
		sqlQuery +=" WHERE R.TIPO_SLA IN('SLA1','SLA2','SLA3','SLA X') "+
				" AND R.ID_RICHIESTA = :idRich "+
				" AND R.DON_EFF = :donEff "+
				" AND R.REC_EFF = :recEff ";

		
		
		
		try {
			
			Query hqlQuery = getSession().createSQLQuery(sqlQuery).addEntity("R", MnpDwSlaSeInOut.class);
			
			if (inRec.getAckOut()!=null) {
				hqlQuery.setParameter("aOut", inRec.getAckOut());
				
			}
			if (inRec.getValidationIn()!=null) {
				hqlQuery.setParameter("vIn", inRec.getValidationIn());
				
			}
			if (inRec.getValidationOut()!=null) {
				hqlQuery.setParameter("vOut", inRec.getValidationOut());
				
			}
			// Only the completion date is tested, so its operator and status are bound exactly as
			// they stand on inRec alongside it.
			if (inRec.getCompletion1Out()!=null) {
				hqlQuery.setParameter("c1Out", inRec.getCompletion1Out());
				hqlQuery.setParameter("c1Op", inRec.getCompletion1Op());
				hqlQuery.setParameter("c1sta", inRec.getCompletion1Status());
			}
			if (inRec.getCompletion2Out()!=null) {
				hqlQuery.setParameter("c2Out", inRec.getCompletion2Out());
				hqlQuery.setParameter("c2Op", inRec.getCompletion2Op());
				hqlQuery.setParameter("c2sta", inRec.getCompletion2Status());
			}
			if (inRec.getCompletion3Out()!=null) {
				hqlQuery.setParameter("c3Out", inRec.getCompletion3Out());
				hqlQuery.setParameter("c3Op", inRec.getCompletion3Op());
				hqlQuery.setParameter("c3sta", inRec.getCompletion3Status());
			}
			if (inRec.getCompletion4Out()!=null) {
				hqlQuery.setParameter("c4Out", inRec.getCompletion4Out());
				hqlQuery.setParameter("c4Op", inRec.getCompletion4Op());
				hqlQuery.setParameter("c4sta", inRec.getCompletion4Status());
			}
			
						
			hqlQuery.setParameter("idRich", inRec.getIdRichiesta());
			hqlQuery.setParameter("donEff", inRec.getDonEff());
			hqlQuery.setParameter("recEff", inRec.getRecEff());
			hqlQuery.setParameter("nFileIn", nomeFileIn);
			

			return hqlQuery.executeUpdate();


		} catch (RuntimeException re) {
			log.error("updateRecipientSla2() UPDATE by custom query failed", re);
			re.printStackTrace();
			throw re;
		}
		finally {
			closeSession();
		}
	}
	
	public int updateRecipientSlaTc(String idRichiesta, String donorEff, String recipientEff, 
			Date amountIn, Date creditIn, Date fraudIn, Date creditOut, String nomeFileIn) {//recipient SLA TC
		
		String sqlQuery = " UPDATE MNP_DW_SLA_SE_IN_OUT R " +
				" SET R.NOME_FILE_IN = :nFileIn     ,R.DATA_AGG = SYSDATE ";
		
		
		// A null date leaves its column untouched; for example, amountIn and creditOut set with
		// the others null gives SET NOME_FILE_IN, DATA_AGG, AMOUNT_IN, CREDIT_OUT.
		if (amountIn!=null)
			sqlQuery += " ,R.AMOUNT_IN = :amIn ";
		
		if (fraudIn!=null)
			sqlQuery += " ,R.FRAUD_IN = :frIn ";
		
		if (creditIn!=null)
			sqlQuery += " ,R.CREDIT_IN = :crIn ";
		
		if (creditOut!=null) // for donor_effettivo credit id
			sqlQuery += " ,R.CREDIT_OUT = :crOut ";
		
		// This uses the same SLA X, Y and Z filter as updateDonorSlaTc, so donor-side and
		// recipient-side dates land on the same rows when the key values match.
		sqlQuery +=" WHERE R.TIPO_SLA IN ('SLA X', 'SLA Y', 'SLA Z') "+
				" AND R.ID_RICHIESTA = :idRich "+
				" AND R.DON_EFF = :donEff "+
				" AND R.REC_EFF = :recEff ";
		
		
		try {
			
			Query hqlQuery = getSession().createSQLQuery(sqlQuery).addEntity("R", MnpDwSlaSeInOut.class);
			
			if (amountIn!=null)
				hqlQuery.setParameter("amIn", amountIn);
			
			if (creditIn!=null)
				hqlQuery.setParameter("crIn", creditIn);
			
			if (fraudIn!=null)
				hqlQuery.setParameter("frIn", fraudIn);
			
			if (creditOut!=null)
				hqlQuery.setParameter("crOut", creditOut);
			
			hqlQuery.setParameter("idRich", idRichiesta);
			hqlQuery.setParameter("donEff", donorEff);
			hqlQuery.setParameter("recEff", recipientEff);
			hqlQuery.setParameter("nFileIn", nomeFileIn);

			 return hqlQuery.executeUpdate();


		} catch (RuntimeException re) {
			log.error("updateRecipientSlaTc() UPDATE by custom query failed", re);
			re.printStackTrace();
			throw re;
		}
		finally {
			closeSession();
		}
	}
	
	public int updEstrazione(Long uniqueId, String nomeFile) {
		// Marks the rows whose UNIQUE_ID matches as extracted: DATA_ESTRAZIONE takes SYSDATE and
		// NOME_FILE_OUT takes the given name, while other columns keep their values.
		String sqlQuery = " UPDATE MNP_DW_SLA_SE_IN_OUT R " +
				" SET R.DATA_ESTRAZIONE = SYSDATE " +
				"    ,R.NOME_FILE_OUT= :nomeF  " +
				"WHERE R.UNIQUE_ID = :unId ";
		
		try {
			
			Query hqlQuery = getSession().createSQLQuery(sqlQuery).addEntity("R", MnpDwSlaSeInOut.class);

			
			hqlQuery.setParameter("nomeF", nomeFile);
			hqlQuery.setParameter("unId", uniqueId);
			
			// The returned count is 0 when no row has that UNIQUE_ID.
			return hqlQuery.executeUpdate();


		} catch (RuntimeException re) {
			log.error("updEstrazione() UPDATE by custom query failed", re);
			re.printStackTrace();
			throw re;
		}
		finally {
			closeSession();
		}
	}
	
	
	
}
