/*
 * Copies the codes already recorded by a prevalidation into the request's refusal codes, and fails
 * validation whenever any such code exists; codes 24 and 26 also stop the rest of the validation
 * process.
 */
package mnp.validazione.donorStandardValidationStrategies;

import java.util.ArrayList;
import java.util.List;

import mnp.database.hb.types.CausaleCod;
import mnp.log.ProcessLogger;
import mnp.validazione.DonorValidable;

public class ApplicaPrevalidazione extends AbstractDonorStdValidationStrategy {

	/**
	 * Codes are held as strings, to match the String entries read from the prevalidation list.
	 */
	private List blockingCodes = new ArrayList();
	
	public ApplicaPrevalidazione(DonorValidable validable, ProcessLogger log) {
		super(validable, log);
		blockingCodes.add(Integer.toString(24));
		blockingCodes.add(Integer.toString(26));
		
		
	}
	
	@Override
	protected boolean internalValidate() {
		
		if(validable.getPrevalidazione() != null)
		{
			CausaleCod prevalidazioni = validable.getPrevalidazione();
			if(prevalidazioni.getCausaliCodList() != null && prevalidazioni.getCausaliCodList().size() > 0)
			{
				CausaleCod causaleCod = getCausaleCodFromRequest();
				
				// Codes read so far, in order, including the current one; they replace the
				// holder's list when validation stops.
				List prevalidazioniEffettuate = new ArrayList();
				for( int i = 0; i < prevalidazioni.getCausaliCodList().size(); i++)
				{
					
					String currPrevalidazione = (String) prevalidazioni.getCausaliCodList().get(i);
					prevalidazioniEffettuate.add(currPrevalidazione);
					if(blockingCodes.contains(currPrevalidazione))
					{
						stopValidationProcess();
					}
					// Example: codes 12, 24, 30 first add 12, then 24 stops the run; the holder
					// becomes exactly 12, 24, and 30 is never read.
					if(isStopValidationProcess())
					{
						causaleCod.getCausaliCodList().clear();
						causaleCod.getCausaliCodList().addAll(prevalidazioniEffettuate);
						
						break;
					}
					else
					{
						// Skips codes the holder already contains.
						if(!causaleCod.getCausaliCodList().contains(currPrevalidazione))
						{
							causaleCod.addCodice(currPrevalidazione);
						}
					}

				}
			}
		}
		
		
		// Fails on any non-empty prevalidation list, blocking or not; only a null or empty list
		// passes.
		if(validable.getPrevalidazione() != null && validable.getPrevalidazione().getCausaliCodList() != null && validable.getPrevalidazione().getCausaliCodList().size() != 0) {
			log.write("9999", "LA RICHIESTA ID_RICHIESTA :"+validable.getIdRichiesta() +" VERRA\' VALIDATA NEGATIVAMENTE PER PRECEDENTE PREVALIDAZIONE " + validable.getPrevalidazione() + " CON CAUSALI :" + validable.getCodiceRifiutoValidazione());
			return false;
		}

		return true;
	}

}
