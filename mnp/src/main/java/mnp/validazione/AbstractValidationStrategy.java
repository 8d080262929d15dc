package mnp.validazione;

import mnp.log.ProcessLogger;

/**
 ** Strategia generica di validazione di una richiesta m@g. Si definiscono le azioni di base
 * nonché le variabili per il corretto funzionamento. Tutte le estensioni potranno definirne
 * l'azione vera e propria all'interno del metodo <code>internalValidate</code> da chiamare
 * tramite <code>validate</code>
 * 
 */
public abstract class AbstractValidationStrategy {
	//variabile di validazione in funzione del risultato
	private boolean valid = true;
	//in caso di fail determina la fine del processo di validazione
	private boolean stopValidationProcess;
	//scrive nel log le informazioni a supporto della validazione
	protected ProcessLogger log;
	
	/**
	 * setta il processo di validazione su not valid
	 */
	protected void setNotValid(){
		// The flag starts true and nothing here sets it back, so one failure lasts for the life of
		// the instance.
		valid = false;		
	}
	
	/**
	 * Si occupa di chiamare il metodo <code>internalValidate</code> implementato dalle estensioni
	 * e nel caso in cui questo ritorna false lo setta come tale
	 */
	public void validate(){
		// Only a false result changes state. A true result never clears an earlier setNotValid.
		if(!internalValidate()) setNotValid();
	};
	
	/**
	 * Processo di validazione spcifico la singola strategia
	 * 
	 * @return
	 */
	protected abstract boolean internalValidate();
	
	/**
	 * Informazione per stoppare il processo di validazione
	 * 
	 * @return
	 */
	public boolean isStopValidationProcess() {
		return stopValidationProcess;
	}
	
	/**
	 * Setta a <code>true</code> la variabile che stoppa il processo di validazione
	 */
	protected void  stopValidationProcess() {
		// Once set it stays true. DonorStandardDBCValidator reads it after validate() and skips
		// the remaining strategies.
		this.stopValidationProcess = true;
	}
	
	/**
	 * Informazioni sulla validità del risultato
	 * 
	 * @return
	 */
	public boolean isValid() {
		return valid;
	}
}
