package mnp.validazione;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mnp.log.ProcessLogger;
import mnp.validazione.donorStandardValidationStrategies.ApplicaPrevalidazione;
import mnp.validazione.donorStandardValidationStrategies.BatchValidations;
import mnp.validazione.donorStandardValidationStrategies.CheckBatchValidationStrategy;
import mnp.validazione.donorStandardValidationStrategies.StessoMsisdnPresenteInListaRicevuta;

public class DonorStandardDBCValidator {

	protected ProcessLogger log;
	//Flag di validazione globale
	private boolean valid = true;
	//Insieme di strategie di validazione
	private List validationStrategies = new ArrayList();
	//Permette di eseguire e tenere in memoria le validazioni di batch
	private BatchValidations batchValidations;
	//MSISDN collegati a richieste precedenti del medesiom msidn nella batch list
	protected Map previusRequestsForMsisdn = new HashMap();
	
	/**
	 * 
	 * @param log Log sul quale verranno scritte le informazioni per la ptracciabilità
	 */
	public DonorStandardDBCValidator(ProcessLogger log){
		super();
		this.log = log;
	}
	
	/**
	 * @param batchValidations Insieme di strategie che vengono eseguite in batch e che i lasciano un salvataggio in memoria
	 * @param log Log sul quale verranno scritte le informazioni per la ptracciabilità
	 */
	public DonorStandardDBCValidator(BatchValidations batchValidations, ProcessLogger log){
		this(log);
		this.batchValidations = batchValidations;
	}
		
	/**
	 * Requires the BatchValidations constructor. With the log-only constructor, batchValidations
	 * stays null.
	 */
	public void executeBatchValidations() throws Exception{
		batchValidations.execute();		
	}

	/**
	 * Lancia il processo di validazione
	 */
	public void validate(DonorValidable toModifyWithValidationResults){				 
		// The flag and the strategy list are rebuilt on every call. The instance is reused across
		// the batch and reports only the latest request.
		valid = true;
		validationStrategies.clear();
		composeStrategies(toModifyWithValidationResults);
		for (int i = 0; i < validationStrategies.size(); i++) {
			AbstractValidationStrategy validationStrategy = (AbstractValidationStrategy) validationStrategies.get(i);
			validationStrategy.validate();
			// Any failing strategy clears the flag, and later successes do not restore it.
			if(!validationStrategy.isValid() && valid) valid = false;			
			// Checked after validity, so a stopping strategy's own result still counts. The
			// strategies after it are skipped.
			if(validationStrategy.isStopValidationProcess()) break;
		}
		//ora aggiungo la richiesta alla mappa che memorizza per msisdn le richieste appena elaborate
		previusRequestsForMsisdn.put(toModifyWithValidationResults.getMsisdn(), toModifyWithValidationResults);
	}
	
	/**
	 * Definisce l'insieme di strategie di validazione
	 * @param toModifyWithValidationResults
	 */
	protected void composeStrategies(DonorValidable toModifyWithValidationResults){
		// Order matters because a stop halts every strategy added after it.
		addStrategy(new CheckBatchValidationStrategy(toModifyWithValidationResults, log));
		addStrategy(new ApplicaPrevalidazione(toModifyWithValidationResults, log));
		addStrategy(new StessoMsisdnPresenteInListaRicevuta(toModifyWithValidationResults, previusRequestsForMsisdn, log));				 
	}
	
	protected void addStrategy(AbstractValidationStrategy validationStrategy){
		validationStrategies.add(validationStrategy);
	}
	
	/**
	 * @return the valid
	 */
	public boolean isValid() {
		return valid;
	}
}
