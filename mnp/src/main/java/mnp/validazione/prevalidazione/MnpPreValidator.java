/*
 * Contract for pre-validators: given the request data and the lookup result, return the list of
 * rejection codes.
 */
package mnp.validazione.prevalidazione;

import java.util.List;

import mnp.database.hb.dto.MnpGispRetrieveOut;
import mnp.log.ProcessLogger;
import mnp.validazione.prevalidazione.dto.DonorPrevalidatorData;

public interface MnpPreValidator {
    public List checkRequest(DonorPrevalidatorData data, MnpGispRetrieveOut response, ProcessLogger log) throws Exception;
}
