/*
 * Classifies number-portability operators and requests. It does this by querying the operator
 * registry through MnpAnagraficaOperatoriDAO with Hibernate equality restrictions, and by
 * comparing operator codes against the constants below. Basic predicates say whether an operator
 * exists, is a network or virtual operator, or falls under the TIMG gestore code. Request
 * predicates combine those checks with a record's donating and recipient codes and its flagEsp
 * value. A separate lookup maps a GISP operator name to an internal operator id through
 * MnpOperatoreGispDAO. Every query method builds its own DAO, and the class keeps no mutable
 * state, so calls can come in any order.
 */
package mnp.database;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import mnp.database.hb.dao.MnpAnagraficaOperatoriDAO;
import mnp.database.hb.dao.MnpOperatoreGispDAO;
import mnp.database.hb.dto.MnpAnagraficaOperatori;
import mnp.database.hb.dto.MnpGestRichDonorVirt;
import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.database.hb.dto.MnpGestioneRichiesta;
import mnp.database.hb.dto.MnpOperatoreGisp;
import mnp.exception.InternalOperatorException;

import org.hibernate.criterion.Restrictions;

public class AnagOperatori {
	//Tipi Operatori	
	public final static String TIPOLOGIA_OPERATORE_RETE = "RETE";
	public final static String TIPOLOGIA_OPERATORE_VIRTUALE = "VIRT";
	
	//Informazioni operatore virtuale
	public final static String GESTORE_AOM_TIMG = "TIMG";
	
	/**
	 * The request predicates compare flagEsp only against these two values, so a flag of, say, 2
	 * fails both the ESP and the non-ESP branches.
	 */
	public final static int FLAG_ESP_IS_ESP     = 1;

	public final static int FLAG_ESP_IS_NOT_ESP = 0;

	public final static String TIM_TACS_VALUE = "TIMT";

	public final static int PROFILO_MVNE_MIN = 104;

	public final static int PROFILO_MVNE_MAX = 119;

	
	/**
	 * Restituisce true se l'operatore e' un operatore virtuale del gestore AOM indicato.
	 * @param idOperatoreVirtuale
	 * @param gestoreAom
	 */
	private static final boolean isVirtualOperatorOf(String idOperatoreVirtuale, String gestoreAom){
		// This returns true when at least one registry row has virtual type, the given idOperatore
		// and the given gestoreAom. isVirtualTIMG, isInternalMvno and isDMvno all rely on it.
		MnpAnagraficaOperatoriDAO anagraficaOperatoriDAO = new MnpAnagraficaOperatoriDAO();
		List criterion = new ArrayList();
        criterion.add(Restrictions.eq("tipoOperatore", AnagOperatori.TIPOLOGIA_OPERATORE_VIRTUALE));
        criterion.add(Restrictions.eq("idOperatore", idOperatoreVirtuale));
        criterion.add(Restrictions.eq("gestoreAom", gestoreAom));
        
        List result = anagraficaOperatoriDAO.findByCriteria(criterion);
        
		if (result.size() > 0) {
			return true;
		} else {
			return false;
		}
	}
	
	
	public final static String GESTORE_COOP     = "COOP";

	public final static String GESTORE_AOM_NPTS = "NPTS";
	
	
	/**
	 * Existence is tested by primary key with findById, so the operator type plays no part here.
	 */
	public static final boolean isValidOperator(String idOperatore){
		MnpAnagraficaOperatoriDAO anagraficaOperatoriDAO = new MnpAnagraficaOperatoriDAO();
		MnpAnagraficaOperatori anagOperatore = anagraficaOperatoriDAO.findById(idOperatore);
		if(anagOperatore != null){
			return true;
		}else{
			return false;
		}
	}
	
	
	
	/**
	 * Restituisce true se l'operatore e' un operatore di rete.
	 * @param idOperatore
	 */
	public static final boolean isOperatoreDiRete(String idOperatore){
		// This is the same query shape as isVirtualOperatorOf, but it uses the network type and
		// has no gestoreAom restriction.
		MnpAnagraficaOperatoriDAO anagraficaOperatoriDAO = new MnpAnagraficaOperatoriDAO();
		List criterion = new ArrayList();
        criterion.add(Restrictions.eq("tipoOperatore", AnagOperatori.TIPOLOGIA_OPERATORE_RETE));
        criterion.add(Restrictions.eq("idOperatore", idOperatore));
        
        List result = anagraficaOperatoriDAO.findByCriteria(criterion);
        
		if (result.size() > 0) {
			return true;
		} else {
			return false;
		}
	}
	
	
	public static final boolean isGestoreTIMG(String idOperatore){
		// This is a plain constant comparison with no registry access, so a null id gives false.
		return GESTORE_AOM_TIMG.equals(idOperatore);
	}
	
	
	/**
	 * This collects the idOperatore of every virtual registry row whose gestoreAom is the TIMG
	 * code. If no row matches, it returns a zero-length array.
	 */
	public static final String[] getVirtualOperatorCodeOfTIMG(){
		MnpAnagraficaOperatoriDAO anagraficaOperatoriDAO = new MnpAnagraficaOperatoriDAO();
		List criterion = new ArrayList();
		
		List result2 = new ArrayList();
		String [] result = null;
		
		
		criterion.add(Restrictions.eq("tipoOperatore", AnagOperatori.TIPOLOGIA_OPERATORE_VIRTUALE));
		criterion.add(Restrictions.eq("gestoreAom", AnagOperatori.GESTORE_AOM_TIMG));
		
		List result1 = anagraficaOperatoriDAO.findByCriteria(criterion);
		
		MnpAnagraficaOperatori operatore = null;
		for(int i = 0; i < result1.size(); i++){
			operatore = (MnpAnagraficaOperatori) result1.get(i);
			result2.add(operatore.getIdOperatore());
		}
		
		// The array is sized to the query result, so toArray fills it exactly instead of
		// allocating a new one.
		result = new String[result1.size()];
		return (String[]) result2.toArray(result);
		
	}
	
	/**
	 * Restituisce il codice dell'operatore interno dato il codice gisp dell'operatore
	 * @param operatore
	 * @return
	 * @throws InternalOperatorException
	 */
	public final static String getInternalCodeOperatorByGispOperator(String operatore) throws InternalOperatorException{
		// The lookup runs in two stages: find the GISP rows by nomeOperatore, then load the
		// registry row whose key is that GISP row's idAnagOperatori. The method returns that
		// registry row's idOperatore.
		MnpOperatoreGispDAO dao = new MnpOperatoreGispDAO(); 
		
		List gispOperators = dao.findByProperty("nomeOperatore", operatore);
		
		MnpOperatoreGisp operatoreGisp = null;
		
		String operatoreInternoPK = null;
		
		// The break means only the first GISP row is used, so with duplicate names the result
		// depends on the order the DAO returns them in.
		for(Iterator i = gispOperators.iterator(); i.hasNext(); ){
			operatoreGisp = (MnpOperatoreGisp)i.next();
			operatoreInternoPK = operatoreGisp.getIdAnagOperatori();
			break;
		}
		
		// The two exception messages tell the cases apart: an unknown GISP name, or a GISP row
		// pointing to a missing registry key.
		if (operatoreInternoPK != null){
			MnpAnagraficaOperatoriDAO anagraficaOperatoriDAO = new MnpAnagraficaOperatoriDAO();
			
			MnpAnagraficaOperatori operInt = anagraficaOperatoriDAO.findById(operatoreInternoPK);
			
			if (operInt != null){
				return operInt.getIdOperatore();
			}else{
				throw new InternalOperatorException("Operatore Interno Sconosciuto");
			}
		}else{
			throw new InternalOperatorException("Operatore Gisp Sconosciuto");
		}
	}
	
	
	/**
	 * @param idOperatore
	 * @param flagEsp
	 * @return true se il flag di esportabilita' indica che il recipient sara' il gestore Coop.
	 */
	public static final boolean isEsp(String idOperatore, int flagEsp){
		// For example, ("COOP", 1) gives true, while ("COOP", 0) or ("TIMG", 1) gives false. No
		// registry access is involved.
		return (GESTORE_COOP.equals(idOperatore) && flagEsp == FLAG_ESP_IS_ESP);  
	}
	
	public static final boolean isInternalMvno(String idOperatore, int flagEsp){
		// The registry query runs before the flag test, so it is executed even when the flag is
		// not 0.
		return isVirtualOperatorOf(idOperatore, GESTORE_AOM_TIMG) && flagEsp == FLAG_ESP_IS_NOT_ESP;
	}
	
	public static final boolean isVirtualTIMG(String idOperatore){
		return isVirtualOperatorOf(idOperatore, GESTORE_AOM_TIMG);
	}
	
	public static final boolean isRVEsp(MnpGestRichRecVirt rec){
		// A request counts as ESP when TIMG is donating, COOP is recipient and the flag is 1. A
		// null flag makes intValue throw before any result is returned.
		if (GESTORE_AOM_TIMG.equals(rec.getCodiceOperatoreDonating()) && GESTORE_COOP.equals(rec.getCodiceOperatoreRecipient()) && rec.getFlagEsp().intValue() == FLAG_ESP_IS_ESP) {
			return true;
		} else {
			return false;
		}
	}
	
	public static final boolean isRVMvno(MnpGestRichRecVirt rec){
		// There are two accepted shapes. The first is flag 1 with a recipient that is a TIMG
		// virtual operator other than COOP. The second is donating TIMG with a TIMG virtual
		// recipient and flag 0. For example, a request from TIMG to a TIMG virtual operator with
		// flag 0 matches the second.
		if ((rec.getFlagEsp().intValue() == FLAG_ESP_IS_ESP && isVirtualTIMG(rec.getCodiceOperatoreRecipient()) && !GESTORE_COOP.equals(rec.getCodiceOperatoreRecipient())) || 
			(isGestoreTIMG(rec.getCodiceOperatoreDonating()) && isVirtualTIMG(rec.getCodiceOperatoreRecipient()) && rec.getFlagEsp().intValue() == FLAG_ESP_IS_NOT_ESP)) {
			return true;
		} else {
			return false;
		}
	}
	
	public static final boolean isRVMvno2Mvno(MnpGestRichRecVirt rec){
		// Both codes need their own registry query, and the flag is checked only after both
		// queries.
		if (isVirtualTIMG(rec.getCodiceOperatoreDonating()) && isVirtualTIMG(rec.getCodiceOperatoreRecipient()) && rec.getFlagEsp().intValue() == FLAG_ESP_IS_NOT_ESP) {
			return true;
		} else {
			return false;
		}
	}
	
	public static final boolean isDVEsp(MnpGestRichDonorVirt rec){
		// This mirrors isRVEsp from the donor side: COOP donating, flag 1 and TIMG recipient.
		if (GESTORE_COOP.equals(rec.getCodiceOperatoreDonating()) && rec.getFlagEsp().intValue() == FLAG_ESP_IS_ESP && isGestoreTIMG(rec.getCodiceOperatoreRecipient())) {
			return true;
		} else {
			return false;
		}
	}
	
	public static final boolean isDVMvno(MnpGestRichDonorVirt rec){
		// The first alternative is a TIMG virtual donor porting to TIMG with flag 0. The second is
		// a TIMG virtual donor other than COOP porting to COOP with flag 1. The second calls
		// equals on the recipient code itself, so a null recipient would throw there.
		if ((isVirtualTIMG(rec.getCodiceOperatoreDonating()) && rec.getFlagEsp().intValue() == FLAG_ESP_IS_NOT_ESP && GESTORE_AOM_TIMG.equals(rec.getCodiceOperatoreRecipient()))  || 
			(isVirtualTIMG(rec.getCodiceOperatoreDonating()) && !GESTORE_COOP.equals(rec.getCodiceOperatoreDonating()) && rec.getFlagEsp().intValue() == FLAG_ESP_IS_ESP && rec.getCodiceOperatoreRecipient().equals(GESTORE_COOP))
		) {
			return true;
		} else {
			return false;
		}
	}
	
	public static final String getOperatoreDiRete(String idOp){
		MnpAnagraficaOperatoriDAO anagraficaOperatoriDAO = new MnpAnagraficaOperatoriDAO();
		// An id not in the registry makes findById return null, and the next line then throws a
		// NullPointerException.
		MnpAnagraficaOperatori operInt = anagraficaOperatoriDAO.findById(idOp);
		return operInt.getGestoreAom();
	}


	public static final String getIdOperatoreVirtualeByIdAmministrativo(String idAmministrativo) {
		String result1 = null;
		MnpAnagraficaOperatoriDAO anagraficaOperatoriDAO = new MnpAnagraficaOperatoriDAO();
		List criterion = new ArrayList();
		criterion.add(Restrictions.eq("tipoOperatore", AnagOperatori.TIPOLOGIA_OPERATORE_VIRTUALE));
		criterion.add(Restrictions.eq("idAmministrativo", idAmministrativo));
		// Only virtual operators are searched. If several share the idAmministrativo, the first
		// row returned wins, and the result is null when none match.
		List result = anagraficaOperatoriDAO.findByCriteria(criterion);
		if (result.size() > 0) {
			MnpAnagraficaOperatori operatori = (MnpAnagraficaOperatori) result.get(0);
			result1 = operatori.getIdOperatore();
		}
		return result1;
	}


	public static final boolean isIdAmministrativoTIM(String idAmministrativo) {
		MnpAnagraficaOperatoriDAO anagraficaOperatoriDAO = new MnpAnagraficaOperatoriDAO();
		List criterion = new ArrayList();
		criterion.add(Restrictions.eq("tipoOperatore", AnagOperatori.TIPOLOGIA_OPERATORE_VIRTUALE));
		criterion.add(Restrictions.eq("idAmministrativo", idAmministrativo));
		// The query is the same as in getIdOperatoreVirtualeByIdAmministrativo, but here only the
		// first row's gestoreAom is checked against TIMG.
		List result = anagraficaOperatoriDAO.findByCriteria(criterion);
		if (result.size() > 0) {
			MnpAnagraficaOperatori operatori = (MnpAnagraficaOperatori) result.get(0);
			return (AnagOperatori.GESTORE_AOM_TIMG.equals(operatori.getGestoreAom()));
		} else {
			return false;
		}
	}


	public static final String getIdAmministrativoByIdOperatoreVirtualeBy(String idOperatoreVirt) {
		String result1 = null;
		MnpAnagraficaOperatoriDAO anagraficaOperatoriDAO = new MnpAnagraficaOperatoriDAO();
		// The method returns null both for an unknown id and for a row without idAmministrativo.
		MnpAnagraficaOperatori mnpAnagraficaOperatori = anagraficaOperatoriDAO.findById(idOperatoreVirt);
		if (mnpAnagraficaOperatori != null) {
			result1 = mnpAnagraficaOperatori.getIdAmministrativo();
		}
		return result1;
	}


	public static final String getInizialeIdAmministrativoAomByIdOperatoreRete(String idOperatoreRete) {
		String result1 = null;
		MnpAnagraficaOperatoriDAO anagraficaOperatoriDAO = new MnpAnagraficaOperatoriDAO();
		// The id is not checked to belong to a network operator; any registry key returns its
		// inizialeIdAmm.
		MnpAnagraficaOperatori mnpAnagraficaOperatori = anagraficaOperatoriDAO.findById(idOperatoreRete);
		if (mnpAnagraficaOperatori != null) {
			result1 = mnpAnagraficaOperatori.getInizialeIdAmm();
		}
		return result1;
	}
	
	
	public static final boolean isVirtualOperatorNO_TIMG(String idOperatore) {
		MnpAnagraficaOperatoriDAO anagraficaOperatoriDAO = new MnpAnagraficaOperatoriDAO();
		List criterion = new ArrayList();
        criterion.add(Restrictions.eq("tipoOperatore", AnagOperatori.TIPOLOGIA_OPERATORE_VIRTUALE));
        criterion.add(Restrictions.eq("idOperatore", idOperatore));
        
        List result = anagraficaOperatoriDAO.findByCriteria(criterion);
        
		// Only the first matching row is inspected. A null gestoreAom also counts as different
		// from TIMG, giving true.
		if (result.size() > 0) {
			MnpAnagraficaOperatori op=(MnpAnagraficaOperatori) result.get(0);
			if (!AnagOperatori.GESTORE_AOM_TIMG.equals(op.getGestoreAom())) {
				return true;
			} else { 
				return false;
			}
			
		} else {
			return false;
		}
	}


	public static final boolean isTIMOperator(String idOperatore) {
		MnpAnagraficaOperatoriDAO anagraficaOperatoriDAO = new MnpAnagraficaOperatoriDAO();
		List criterion = new ArrayList();
        // Unlike the other checks, this one does not restrict the operator type, so network and
        // virtual rows both qualify when their gestoreAom is TIMG.
        criterion.add(Restrictions.eq("idOperatore", idOperatore));
        List result = anagraficaOperatoriDAO.findByCriteria(criterion);
		if (result.size() > 0) {
			MnpAnagraficaOperatori op=(MnpAnagraficaOperatori) result.get(0);
			if (AnagOperatori.GESTORE_AOM_TIMG.equals(op.getGestoreAom())) {
				return true;
			} else { 
				return false;
			}
			
		} else {
			return false;
		}
	}
	
	
	/**
	 * 
	 * @param mnpGestioneRichiesta
	 * @return true, se la richiesta e' una richiesta Donor MVNO
	 */
	public static final boolean isDMvno(MnpGestioneRichiesta mnpGestioneRichiesta){
		// The effective donor must be a virtual operator whose gestoreAom equals the request's
		// donating code, and the flag must be 0. A donating code with no virtual operators under
		// it gives false.
		if (isVirtualOperatorOf(mnpGestioneRichiesta.getCodiceOperatoreDonEff(), mnpGestioneRichiesta.getCodiceOperatoreDonating()) && mnpGestioneRichiesta.getFlagEsp().intValue() == FLAG_ESP_IS_NOT_ESP) {
			return true;
		} else {
			return false;
		}
	}
}
