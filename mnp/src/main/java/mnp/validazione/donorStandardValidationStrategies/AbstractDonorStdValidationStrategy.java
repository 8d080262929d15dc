/*
 * Base for donor-side validation strategies: holds the DonorValidable being checked and the
 * inherited logger, and gives subclasses the request's refusal-code holder to write into.
 */
package mnp.validazione.donorStandardValidationStrategies;

import mnp.database.hb.types.CausaleCod;
import mnp.log.ProcessLogger;
import mnp.validazione.AbstractValidationStrategy;
import mnp.validazione.DonorValidable;

public abstract class AbstractDonorStdValidationStrategy extends AbstractValidationStrategy {
	protected DonorValidable validable;
	
	public AbstractDonorStdValidationStrategy(DonorValidable validable, ProcessLogger log) {
		this.validable = validable;
		this.log = log;
	}
	
	/**
	 * Returns the request's existing holder, or first attaches a new empty one, so codes added to
	 * the result are stored on the request.
	 */
	protected CausaleCod getCausaleCodFromRequest() {
		CausaleCod causaleCod = new CausaleCod();
		if(validable.getCodiceRifiutoValidazione() != null)
			causaleCod = validable.getCodiceRifiutoValidazione();
		else
			validable.setCodiceRifiutoValidazione(causaleCod);
		return causaleCod;
	}
	
}
