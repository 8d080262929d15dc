/*
 * Rejects a request when the injected QueryForValidation finds another request with the same
 * MSISDN in a non-final state, and logs how long the query took. The match's effective recipient
 * operator chooses the code, 28 when equal and 27 when different, each added only if missing, and
 * the method then returns false.
 */
package mnp.validazione.donorStandardValidationStrategies;

import mnp.database.hb.types.CausaleCod;
import mnp.log.ProcessLogger;
import mnp.validazione.DonorValidable;

public class StessoMsisdnPresenteInStatoSuccessivoNonFinale extends AbstractDonorStdValidationStrategy
{
    /**
     * Picks the table searched: the standard donor, virtual donor or virtual recipient
     * implementation.
     */
    private QueryForValidation queryForValidation;
    
    public StessoMsisdnPresenteInStatoSuccessivoNonFinale(DonorValidable validable,QueryForValidation queryForValidation,ProcessLogger log)
    {
        super(validable,log);
        this.queryForValidation = queryForValidation;
    }
    
    protected boolean internalValidate()
    {
        long start = System.currentTimeMillis();
        // Only one match comes back, so the chosen code depends on that row alone.
        DonorValidable ret = queryForValidation.getRichiesteValidazioneDBCStessoMsisdnPresenteInStatoNonFinale(validable);
        log.write("9999", "ID_RICHIESTA " + validable.getIdRichiesta() + " millis query validazione: " + (System.currentTimeMillis() - start));
        
        // A null from the query means no conflict, and the request passes.
        if( ret != null )
        {
            log.write("9999","LA RICHIESTA ID_RICHIESTA :"+validable.getIdRichiesta()+ " VERRA' VALIDATA NEGATIVAMENTE ");
            CausaleCod causaleCod = getCausaleCodFromRequest();
            if(ret.getCodiceOperatoreRecEff().equals(validable.getCodiceOperatoreRecEff()))
            {
                if(!causaleCod.getCausaliCodList().contains(Integer.toString(28)))
                    causaleCod.addCodice(Integer.toString(28));
                log.write("9999","VALIDAZIONE NEGATIVA PER ID_RICHIESTA :"+validable.getIdRichiesta()+": ESISTE UN'ALTRA RICHIESTA CON STESSO MSISDN E UGUALE RECIPIENT EFF IN STATO NON FINALE");
            }
            else
            {
                if(!causaleCod.getCausaliCodList().contains(Integer.toString(27)))
                    causaleCod.addCodice(Integer.toString(27));
                log.write("9999","VALIDAZIONE NEGATIVA PER ID_RICHIESTA :"+validable.getIdRichiesta()+": ESISTE UN'ALTRA RICHIESTA CON STESSO MSISDN E DIVERSO RECIPIENT EFF IN STATO NON FINALE");
            }
            return false;
        }
        return true;
    }
}
