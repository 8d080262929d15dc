package mnp.validazione;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import mnp.bo.donor.RichiestaDonorBO;
import mnp.database.hb.dao.MnpPrjhocDonorDAO;
import mnp.database.hb.dto.MnpGestioneRichiesta;
import mnp.database.hb.dto.MnpPrjhocDonor;
import mnp.log.ProcessLogger;
import mnp.utility.DateUtils;
import mnp.utility.Resources;
import mnp.validazione.donorStandardValidationStrategies.ErratoProgettoAdHoc;
import mnp.validazione.donorStandardValidationStrategies.QueryForValidation;
import mnp.validazione.donorStandardValidationStrategies.StessoMsisdnPresenteInStatoSuccessivoNonFinale;

public class DonorPrjHocDBCValidator extends DonorStandardDBCValidator {

	private Map codiciGruppoCount;
	private Set esitiKoCodiciGruppoSet;
	private QueryForValidation queryForValidation;
	/**
	 * Read from Resources once, when the instance is built.
	 */
	private int MIN_RICHIESTE_ADHOC_CHECK = Resources.getPRJHOC_MIN_NUM_REQUEST();
	
	/**
	 * 
	 * @param queryForValidation Pojo contenente stringhe per esecuzione di query
	 * @param richiesteDaValidare Lista di <code>RichiestaDonorBO</code> che definiscono il batch di richieste da validare
	 * @param log Log sul quale verranno scritte le informazioni per la ptracciabilità
	 */
	public DonorPrjHocDBCValidator(QueryForValidation queryForValidation, List richiesteDaValidare, ProcessLogger log) {
		super(log);
		this.queryForValidation = queryForValidation;
		// The maps are built here from the whole list passed in. Strategies later read these fixed
		// counts and KO groups, not the requests validated so far.
		createValidationData(richiesteDaValidare);
	}
	
	protected void composeStrategies(DonorValidable toModifyWithValidationResults) {
		super.composeStrategies(toModifyWithValidationResults);
		addStrategy(new StessoMsisdnPresenteInStatoSuccessivoNonFinale(toModifyWithValidationResults, queryForValidation, log));
		// Runs after the standard strategies, so a stop raised by one of them skips both checks.
		// The cast requires the validable to implement DonorPrjHocValidable.
		addStrategy(new ErratoProgettoAdHoc((DonorPrjHocValidable)toModifyWithValidationResults, codiciGruppoCount, esitiKoCodiciGruppoSet, log));
	}

	/**
	 * Crea gli oggetti necessari per la validazione
	 * @param richiesteDaValidare
	 */
	private void createValidationData(List richiesteDaValidare){
		codiciGruppoCount = new HashMap();
		esitiKoCodiciGruppoSet = new HashSet();
		Map prjHocDonorEntityMap = new HashMap();
		//creo il DAO per richiedere l'entity
		MnpPrjhocDonorDAO mnpPrjhocDonorDAO = new MnpPrjhocDonorDAO();
		//Mappa quante richieste hanno per codice gruppo un determinato valore al fine di verificare
		//se questo codice gruppo ha delle richieste minori di MIN_RICHIESTE_ADHOC_CHECK
		for (int i = 0; i < richiesteDaValidare.size(); i++) {
			// First pass: count the requests per group code. Example: three requests with group G
			// give G→3.
			MnpGestioneRichiesta richiesta = ((RichiestaDonorBO) richiesteDaValidare.get(i)).getDTO();
			//verifico se è già presente qualcosa per la chiave
			Integer count = (Integer) codiciGruppoCount.get(richiesta.getCodiceGruppo());
			if(count == null)//non è presente allora aggiungo
				codiciGruppoCount.put(richiesta.getCodiceGruppo(), new Integer(1));
			else{
				//altrimenti incremento il counter
				codiciGruppoCount.put(richiesta.getCodiceGruppo(), new Integer(1 + count.intValue()));
			}
		}
		//ciclo sulla stessa lista ed esamino le richieste con DRA uguale a quella del gruppo;
		//l'intero gruppo ha esito VALIDAZIONE NEGATIVA se:
		//	-il numero di richieste del gruppo è INFERIORE al valore MIN_RICHIESTE_ADHOC_CHECK
		//	-il CF/PIVA della richiesta non coincide con quello del gruppo
		for (int i = 0; i < richiesteDaValidare.size(); i++) {
			// The DAO is queried at most once per group code. Results go into prjHocDonorEntityMap
			// and are reused for the other requests of the same group.
			MnpPrjhocDonor prjhocDonorRif = null;
			MnpGestioneRichiesta richiesta = ((RichiestaDonorBO) richiesteDaValidare.get(i)).getDTO();
			//verifico se il entity è già presente
			if(prjHocDonorEntityMap.containsKey(richiesta.getCodiceGruppo()))
				prjhocDonorRif = (MnpPrjhocDonor) prjHocDonorEntityMap.get(richiesta.getCodiceGruppo());
			else{
				//non è presente, allora lo prendo dal DB
				prjhocDonorRif = mnpPrjhocDonorDAO.findById(richiesta.getCodiceGruppo());			
				prjHocDonorEntityMap.put(richiesta.getCodiceGruppo(), prjhocDonorRif);				
			}
			//verifico il numero di richieste del gruppo
			if(((Integer)codiciGruppoCount.get(richiesta.getCodiceGruppo())).intValue() < MIN_RICHIESTE_ADHOC_CHECK && 
					//verifico anche che il DRA del gruppo coincida con la dataRicezioneRichiesta
					DateUtils.toString(prjhocDonorRif.getDraGruppo()).equals(DateUtils.toString(richiesta.getDataricezionerichiesta()))){
				//l'intero gruppo viene insriot se non già presente
				esitiKoCodiciGruppoSet.add(richiesta.getCodiceGruppo());				
				log.write("9999", "L'INTERO GRUPPO "+richiesta.getCodiceGruppo()+" VERRA'VALIDATO NEGATIVAMENTE PERCHE' IL NUMERO DI RICHIESTE DEL GRUPPO SONO INFERIORI A :"+MIN_RICHIESTE_ADHOC_CHECK);				
			}else if(DateUtils.toString(prjhocDonorRif.getDraGruppo()).equals(DateUtils.toString(richiesta.getDataricezionerichiesta()))){
				// Both null is only logged and does not make the group KO. A null group CF with a
				// non-null request CF is KO. A non-null group CF that differs, including a null
				// request CF, is KO.
				if(prjhocDonorRif.getCodiceFiscalePartitaIva()== null && richiesta.getCodiceFiscalePartitaIva()== null){
					log.write("9999", "CF della richiesta "+richiesta.getIdRichiesta()+" e' vuoto, come del tutto il gruppo "+richiesta.getCodiceGruppo());
				}else if(prjhocDonorRif.getCodiceFiscalePartitaIva()== null && richiesta.getCodiceFiscalePartitaIva()!= null){
					log.write("9999", "L'INTERO GRUPPO "+richiesta.getCodiceGruppo()+" VERRA'VALIDATO NEGATIVAMENTE PERCHE' IL CF/PIVA O LA DCO NON SONO UNIVOCI PER TUTTE LE RICHIESTE");
					esitiKoCodiciGruppoSet.add(richiesta.getCodiceGruppo());				
				}else if(!prjhocDonorRif.getCodiceFiscalePartitaIva().equals(richiesta.getCodiceFiscalePartitaIva())){
					log.write("9999", "L'INTERO GRUPPO "+richiesta.getCodiceGruppo()+" VERRA'VALIDATO NEGATIVAMENTE PERCHE' IL CF/PIVA O LA DCO NON SONO UNIVOCI PER TUTTE LE RICHIESTE");
					esitiKoCodiciGruppoSet.add(richiesta.getCodiceGruppo());
				}
			}
		}		
	}
	
	
	
}
