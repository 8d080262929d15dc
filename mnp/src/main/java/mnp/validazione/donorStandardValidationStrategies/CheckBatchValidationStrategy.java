/*
 * Final gate of the donor standard checks: a request passes only when no rejection code has been
 * collected, meaning its CausaleCod is null or its code list is empty; otherwise it is logged as
 * invalid.
 */
package mnp.validazione.donorStandardValidationStrategies;

import mnp.log.ProcessLogger;
import mnp.validazione.DonorValidable;

public class CheckBatchValidationStrategy extends AbstractDonorStdValidationStrategy
{
    public CheckBatchValidationStrategy(DonorValidable validable, ProcessLogger log)
    {
        super(validable, log);
    }

    protected boolean internalValidate()
    {
        if(validable.getCodiceRifiutoValidazione() == null || validable.getCodiceRifiutoValidazione().getCausaliCodList().size()==0)
        {
            return true;
        }else{
            log.write("9999","LA RICHIESTA CON ID:"+validable.getIdRichiesta()+"NON E' VALIDA");
            return false;
        }
    }
}
