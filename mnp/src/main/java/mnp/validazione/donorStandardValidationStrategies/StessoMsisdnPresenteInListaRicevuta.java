/*
 * Rejects a request when the supplied map, keyed by MSISDN, already holds an earlier request for
 * the same number. The earlier request's effective recipient operator decides the code: equal
 * gives 28 and different gives 27, each added only if absent. The map is only read here, so
 * whoever builds it decides which requests count as earlier.
 */
package mnp.validazione.donorStandardValidationStrategies;

import java.util.Map;

import mnp.database.hb.types.CausaleCod;
import mnp.log.ProcessLogger;
import mnp.validazione.DonorValidable;

public class StessoMsisdnPresenteInListaRicevuta extends AbstractDonorStdValidationStrategy
{
    private Map previusRequestsForMsisdn;
    
    public StessoMsisdnPresenteInListaRicevuta(DonorValidable validable,Map previusRequestsForMsisdn,ProcessLogger log)
    {
        super(validable,log);
        this.previusRequestsForMsisdn = previusRequestsForMsisdn;
    }

    protected boolean internalValidate()
    {
        if(previusRequestsForMsisdn.containsKey(validable.getMsisdn()))
        {
            // The cast requires the map values to be DonorValidable instances.
            DonorValidable previusRequest = (DonorValidable)previusRequestsForMsisdn.get(validable.getMsisdn());
            log.write("9999","LA RICHIESTA ID_RICHIESTA :"+validable.getIdRichiesta()+ " VERRA' VALIDATA NEGATIVAMENTE ");
            CausaleCod causaleCod = getCausaleCodFromRequest();
            // For example, two requests for one MSISDN with the same effective recipient get 28;
            // with different recipients they get 27.
            if(previusRequest.getCodiceOperatoreRecEff().equals(validable.getCodiceOperatoreRecEff()))
            {
                if(!causaleCod.getCausaliCodList().contains(Integer.toString(28)))
                    causaleCod.addCodice(Integer.toString(28));
                log.write("9999","VALIDAZIONE NEGATIVA PER ID_RICHIESTA :"+validable.getIdRichiesta()+": ESISTE UN'ALTRA RICHIESTA CON STESSO MSISDN E UGUALE RECIPIENT EFF IN STATO " + 3);
            }
            else
            {
                if(!causaleCod.getCausaliCodList().contains(Integer.toString(27)))
                    causaleCod.addCodice(Integer.toString(27));
                log.write("9999","VALIDAZIONE NEGATIVA PER ID_RICHIESTA :"+validable.getIdRichiesta()+": ESISTE UN'ALTRA RICHIESTA CON STESSO MSISDN E DIVERSO RECIPIENT EFF IN STATO " + 3);
            }
            return false;
        }
        return true;
    }
}
