/*
 * Donor validator that runs only the prevalidation strategy for each request through the inherited
 * validate loop.
 */
package mnp.validazione;

import mnp.log.ProcessLogger;
import mnp.validazione.donorStandardValidationStrategies.ApplicaPrevalidazione;

public class DonorPrjHocCoopEspDBCValidator extends DonorStandardDBCValidator{

	public DonorPrjHocCoopEspDBCValidator(ProcessLogger log) {
		super(log);
	}
	
	/**
	 * No super call, so the standard batch and same-MSISDN-in-list checks are left out here.
	 */
	protected void composeStrategies(DonorValidable toModifyWithValidationResults) {
		addStrategy(new ApplicaPrevalidazione(toModifyWithValidationResults, log));
	}
}
