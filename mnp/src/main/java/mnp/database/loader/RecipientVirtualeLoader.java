/*
 * Runs static queries over the recipient virtual request table through one shared DAO: the DAO's
 * TC lookup at the current time, Criteria lookups by msisdn and state list, two native SQL queries
 * for state-4 requests in arrival order, and no-wait row locks. Most lookups wrap each DTO in a
 * RichiestaRecipientVirtualeBO, the id queries return only ids, and the same-msisdn check returns
 * raw DTOs.
 */
package mnp.database.loader;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.database.hb.dao.MnpGestRichRecVirtDAO;
import mnp.database.hb.dto.MnpGestRichRecVirt;

import org.hibernate.Hibernate;
import org.hibernate.LockMode;
import org.hibernate.criterion.Restrictions;

public class RecipientVirtualeLoader {
	
	private static MnpGestRichRecVirtDAO dao = new MnpGestRichRecVirtDAO();
	
	private RecipientVirtualeLoader(){}
	
	/**
	 * Uses the current time. Any exception is printed and rethrown unchecked, so the caller never
	 * gets a partial list.
	 */
	public static List getRequestPopTC(){
		RichiestaRecipientVirtualeBO recipientBO = null;
		List dtoList = null;
		List requests = new ArrayList();
		try{
			dtoList = dao.findPopRichVirtForTc(new Date());
			Iterator iter = dtoList.iterator();
			while(iter.hasNext()){
				recipientBO = new RichiestaRecipientVirtualeBO((MnpGestRichRecVirt)iter.next());
				requests.add(recipientBO);
			}
			
		}catch(Exception e){
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		return requests;
	}
	
	/**
	 * Returns a BO for each row with this msisdn whose stato is in states.
	 */
	public static List getRequestByCriteria(String msisdn, List states){
		RichiestaRecipientVirtualeBO recipientBO = null;
		List dtoList = null;
		List requests = new ArrayList();
		ArrayList criterion = new ArrayList();
		criterion.add(Restrictions.eq("msisdn",msisdn));
		criterion.add(Restrictions.in("stato", states));
		
		dtoList = dao.findByCriteria(criterion);
		Iterator iter = dtoList.iterator();
		while(iter.hasNext()){
			recipientBO = new RichiestaRecipientVirtualeBO((MnpGestRichRecVirt)iter.next());
			requests.add(recipientBO);
		}
		return requests;
	}
	
	public static List getIdRequestsByCriteria(List states){
		RichiestaRecipientVirtualeBO recipientBO = null;
		List dtoList = null;
		List requests = new ArrayList(0);
		ArrayList criterion = new ArrayList();
		criterion.add(Restrictions.in("stato", states));
		// Unlike the other state lookups, this one also requires caratterizzazione equal to 1, and
		// it returns ids read through each BO's DTO.
		criterion.add(Restrictions.eq("caratterizzazione",new Long(1)));
		
		dtoList = dao.findByCriteria(criterion);
		Iterator iter = dtoList.iterator();
		while(iter.hasNext()){
			recipientBO = new RichiestaRecipientVirtualeBO((MnpGestRichRecVirt)iter.next());
			requests.add(recipientBO.getDTO().getIdRichiesta());
		}
		return requests;
	}
	
	
	public static List getRequestsByCriteria(List states){
		RichiestaRecipientVirtualeBO recipientBO = null;
		List dtoList = null;
		List requests = new ArrayList();
		ArrayList criterion = new ArrayList();
		criterion.add(Restrictions.in("stato", states));
		
		dtoList = dao.findByCriteria(criterion);
		Iterator iter = dtoList.iterator();
		while(iter.hasNext()){
			recipientBO = new RichiestaRecipientVirtualeBO((MnpGestRichRecVirt)iter.next());
			requests.add(recipientBO);
		}
		return requests;
	}
	
	/**
	 * UPGRADE_NOWAIT makes the lock request fail immediately rather than wait if another
	 * transaction holds the row.
	 */
	public static void LockRequest(MnpGestRichRecVirt richiesta){
		dao.getSession().lock(richiesta, LockMode.UPGRADE_NOWAIT);
	}
	
	
	public static List loadRichValidazioneDBC(){
	    Map parameter = new HashMap(); 
	    // Loads full rows with the FIFO SQL and converts them to BOs, skipping any row that fails
	    // to convert.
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
	
	
  //ordinamento secondo FIFO: 
	private final static String sqlLoad_RichVirtFIFO = 
		"SELECT GR.* FROM MNP_GEST_RICH_REC_VIRT GR " +
		"WHERE (GR.CODICE_OPERATORE_DONATING = 'TIMG' " +
		"OR (GR.CODICE_OPERATORE_DONATING = 'COOP' and GR.FLAG_ESP=1)) " +
		"AND STATO=4 AND RICHIESTAADHOC=0 " +
		"ORDER BY DATARICEZIONERICHIESTA, ID_RICHIESTA" ;
	
	/**
	 * Takes state-4, non-ad-hoc rows donated by TIMG, or by COOP with FLAG_ESP=1, oldest
	 * DATARICEZIONERICHIESTA first with ID_RICHIESTA breaking ties, matching the full-row query's
	 * filter and order.
	 */
	private final static String sqlLoad_IdsRichVirtFIFO = 
		"SELECT GR.ID_RICHIESTA FROM MNP_GEST_RICH_REC_VIRT GR " +
		"WHERE (GR.CODICE_OPERATORE_DONATING = 'TIMG' " +
		"OR (GR.CODICE_OPERATORE_DONATING = 'COOP' and GR.FLAG_ESP=1)) " +
		"AND STATO=4 AND RICHIESTAADHOC=0 " +
		"ORDER BY DATARICEZIONERICHIESTA, ID_RICHIESTA" ;
	
	/**
	 * Prints and skips any row whose BO constructor throws, so the result may hold fewer entries
	 * than dtoList.
	 */
	private static List trasformaListaMnpGestRichRecVirtInListaBO (List dtoList) {
		
		List requests = new ArrayList();
		RichiestaRecipientVirtualeBO richiestaRecipientVirtualeBO = null;
		for (Iterator iter = dtoList.iterator(); iter.hasNext();) {
			try {
				   richiestaRecipientVirtualeBO = new RichiestaRecipientVirtualeBO((MnpGestRichRecVirt) iter.next());
				   requests.add(richiestaRecipientVirtualeBO);
			} catch (Exception e) {
			   e.printStackTrace();
			}   
		}
		
		return requests;
	}


	public static List getRichiesteValidazioneDBCStessoMsisdnPresenteInStatoNonFinale(String idRichiesta,String msisdn){

			List inRestriction = new ArrayList();
			List criterion = new ArrayList();
			
			// States 6, 8, 10, 11 and 13 count here, whereas the donor-side check uses only 6.
			inRestriction.add(new Long(6));
			inRestriction.add(new Long(8));
			inRestriction.add(new Long(10));
			inRestriction.add(new Long(11));
			inRestriction.add(new Long(13));
			
			criterion.add(Restrictions.ne("idRichiesta", idRichiesta));
			criterion.add(Restrictions.eq("msisdn",msisdn));
			// SQL inequality is never true against NULL, so rows with a null richiestaadhoc are
			// excluded as well.
			criterion.add(Restrictions.ne("richiestaadhoc", new Long(1)));
			criterion.add(Restrictions.in("stato",inRestriction));
			
			return dao.findByCriteria(criterion);		
	}
	
	/**
	 * refresh reloads the row from the database under the no-wait lock, replacing any stale values
	 * held in the session.
	 */
	public static void lockRequestWithRefresh(MnpGestRichRecVirt richiesta)
	{
		 dao.getSession().refresh(richiesta, LockMode.UPGRADE_NOWAIT);
	}
	
}
