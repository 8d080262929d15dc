/*
 * Runs static queries over the donor virtual request table through one shared DAO: Criteria
 * lookups by msisdn, state list, cut-over date or the parli-subito number, two native SQL queries
 * for COOP requests in state 4 in arrival order, and no-wait row locks. Most lookups wrap each DTO
 * in a RichiestaDonorVirtualeBO, the id queries return only ids, and the same-msisdn check returns
 * raw DTOs. Both lock methods act on the session returned by dao.getSession().
 */
package mnp.database.loader;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import mnp.bo.virtuale.donor.RichiestaDonorVirtualeBO;
import mnp.database.hb.dao.MnpGestRichDonorVirtDAO;
import mnp.database.hb.dto.MnpGestRichDonorVirt;
import mnp.objects.OperatoreDonatingInterno;

import org.hibernate.Hibernate;
import org.hibernate.LockMode;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

public class DonorVirtualeLoader {

	private static MnpGestRichDonorVirtDAO dao = new MnpGestRichDonorVirtDAO();
	
	private DonorVirtualeLoader(){}
	
	/**
	 * Returns a BO for each row with this msisdn whose stato is in states; no matches give an
	 * empty list.
	 */
	public static List getRequestsByCriteria(String msisdn, List states){
		RichiestaDonorVirtualeBO donorBO = null;
		List dtoList = null;
		List requests = new ArrayList();
		ArrayList criterion = new ArrayList();
		criterion.add(Restrictions.eq("msisdn",msisdn));
		criterion.add(Restrictions.in("stato", states));
		
		dtoList = dao.findByCriteria(criterion);
		Iterator iter = dtoList.iterator();
		while(iter.hasNext()){
			donorBO = new RichiestaDonorVirtualeBO((MnpGestRichDonorVirt)iter.next());
			requests.add(donorBO);
		}
		return requests;
	}
	
	/**
	 * Uses the same state filter as the BO variant below, but keeps only each request's id, read
	 * back through the BO's DTO.
	 */
	public static List getIdRequestsByCriteria(List states){
		RichiestaDonorVirtualeBO donorBO = null;
		List dtoList = null;
		List requests = new ArrayList();
		ArrayList criterion = new ArrayList();
		criterion.add(Restrictions.in("stato", states));
		
		dtoList = dao.findByCriteria(criterion);
		Iterator iter = dtoList.iterator();
		while(iter.hasNext()){
			donorBO = new RichiestaDonorVirtualeBO((MnpGestRichDonorVirt)iter.next());
			requests.add(donorBO.getDTO().getIdRichiesta());
		}
		return requests;
	}
	
	public static List getRequestsByCriteria(List states){
		RichiestaDonorVirtualeBO donorBO = null;
		List dtoList = null;
		List requests = new ArrayList();
		ArrayList criterion = new ArrayList();
		criterion.add(Restrictions.in("stato", states));
		
		dtoList = dao.findByCriteria(criterion);
		Iterator iter = dtoList.iterator();
		while(iter.hasNext()){
			donorBO = new RichiestaDonorVirtualeBO((MnpGestRichDonorVirt)iter.next());
			requests.add(donorBO);
		}
		return requests;
	}
	
	/**
	 * Selects rows whose computed cut-over date is on or before date and whose stato equals state,
	 * with a further donor restriction below.
	 */
	public static List getRequestsByCriteria(Date date, Long state){
		RichiestaDonorVirtualeBO donorBO = null;
		List dtoList = null;
		List requests = new ArrayList();
		ArrayList criterion = new ArrayList();
		criterion.add(Restrictions.le("dataCutOverCalc",date));
		criterion.add(Restrictions.eq("stato", state));
		
		Criterion primaParteDVEsp = Restrictions.ne("codiceOperatoreDonating",OperatoreDonatingInterno.OPERATORE_DONATING_COOP);
		Criterion secondaParteDVEsp =  Restrictions.and(Restrictions.eq("codiceOperatoreDonating",OperatoreDonatingInterno.OPERATORE_DONATING_COOP),Restrictions.eq("flagEsp", new Long(0)));
		// The OR keeps every non-COOP donor and COOP donors with flagEsp 0, so COOP rows with flag
		// 1, which the FIFO SQL below selects, stay out.
		criterion.add(Restrictions.or(primaParteDVEsp,secondaParteDVEsp));
		
		dtoList = dao.findByCriteria(criterion);
		Iterator iter = dtoList.iterator();
		while(iter.hasNext()){
			donorBO = new RichiestaDonorVirtualeBO((MnpGestRichDonorVirt)iter.next());
			requests.add(donorBO);
		}
		return requests;
	}
	
	/**
	 * UPGRADE_NOWAIT asks for a row lock that fails at once instead of waiting when another
	 * transaction already holds it.
	 */
	public static void LockRequest(MnpGestRichDonorVirt richiesta){
		dao.getSession().lock(richiesta, LockMode.UPGRADE_NOWAIT);
	}
	
	/**
	 * Counts TIMG-recipient requests for this parli-subito number whose state is neither 11 nor 7,
	 * by loading the whole matching list and taking its size.
	 */
	public static int getCountRequestByMsisdnParliSubito(String msisdn){
		List result = null;
		List states = new ArrayList();
		List criterion = new ArrayList();
		states.add(new Long(11));
		states.add(new Long(7));
		criterion.add(Restrictions.eq("msisdnParliSubito",msisdn));
		criterion.add(Restrictions.eq("codiceOperatoreRecipient","TIMG"));
		criterion.add(Restrictions.not(Restrictions.in("stato", states)));
		result = dao.findByCriteria(criterion);
		return result.size();
	}
	
	
	public static List loadRichValidazioneDBC(){
		Map parameter = new HashMap(); 
		// The alias passed matches the GR alias in the SQL, and the parameter map stays empty
		// because the query has no placeholders.
		List dtoList = dao.findByCustomSql(sqlLoad_RichVirtFIFO , "GR", parameter);
		return trasformaListaMnpGestRichRecVirtInListaBO (dtoList);
	
	}
	public static List loadIdsRichValidazioneDBC(){
		Map parameter = new HashMap();
		Map scalar = new HashMap();
		// ID_RICHIESTA is mapped as a string scalar, so the query yields ids instead of entities.
		scalar.put("ID_RICHIESTA", Hibernate.STRING);
		return dao.findByCustomSql(sqlLoad_IdsRichVirtFIFO , scalar, parameter);
	}
	
	public static void lockRequestWithRefresh (MnpGestRichDonorVirt richiesta){
		// refresh rereads the row from the database while taking the no-wait lock, so the entity
		// reflects the locked row rather than stale session values.
		dao.getSession().refresh(richiesta, LockMode.UPGRADE_NOWAIT);
	}
	
	  
	  //	ordinamento secondo FIFO: legato alla dataricezionerichiesta
	  private final static String sqlLoad_RichVirtFIFO = 
			"SELECT GR.* FROM MNP_GEST_RICH_DONOR_VIRT GR " +
			"WHERE (GR.CODICE_OPERATORE_DONATING = 'COOP' and GR.FLAG_ESP=1) " +
			"AND STATO=4 AND RICHIESTAADHOC=0 " +
			"ORDER BY DATARICEZIONERICHIESTA, ID_RICHIESTA" ;
	  
	  /**
	   * Uses the same filter and ordering as the full-row query, so ids come in the same order:
	   * oldest DATARICEZIONERICHIESTA first, with ties broken by ID_RICHIESTA.
	   */
	  private final static String sqlLoad_IdsRichVirtFIFO = 
		  "SELECT GR.ID_RICHIESTA FROM MNP_GEST_RICH_DONOR_VIRT GR " +
		  "WHERE (GR.CODICE_OPERATORE_DONATING = 'COOP' and GR.FLAG_ESP=1) " +
		  "AND STATO=4 AND RICHIESTAADHOC=0 " +
		  "ORDER BY DATARICEZIONERICHIESTA, ID_RICHIESTA" ;
	  
	  /**
	   * A row whose BO construction throws is printed and skipped, so the returned list can be
	   * shorter than dtoList.
	   */
	  private static List trasformaListaMnpGestRichRecVirtInListaBO (List dtoList) {
			
			List requests = new ArrayList();
			RichiestaDonorVirtualeBO richiestaDonorVirtualeBO = null;
			for (Iterator iter = dtoList.iterator(); iter.hasNext();) {
				try {
					   richiestaDonorVirtualeBO = new RichiestaDonorVirtualeBO((MnpGestRichDonorVirt) iter.next());
					   requests.add(richiestaDonorVirtualeBO);
				} catch (Exception e) {
				   e.printStackTrace();
				}   
			}
			
			return requests;
		}
  
	  /**
	   * Finds other requests in state 6 with the same msisdn that are not marked ad hoc; SQL
	   * inequality is never true against NULL, so rows with a null richiestaadhoc drop out too.
	   */
	  public static List getRichiesteValidazioneDBCStessoMsisdnPresenteInStatoNonFinale(String idRichiesta,String msisdn){
			List inRestriction = new ArrayList();
			inRestriction.add(new Long(6));
			List criterion = new ArrayList();
			criterion.add(Restrictions.ne("idRichiesta", idRichiesta));
			criterion.add(Restrictions.eq("msisdn",msisdn));
			criterion.add(Restrictions.ne("richiestaadhoc", new Long(1)));
			criterion.add(Restrictions.in("stato",inRestriction));
			return dao.findByCriteria(criterion);		
	  }
	
}
