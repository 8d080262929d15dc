/*
 * Pre-validator for ESP requests flagged prjHoc. It runs the shared gate chain, choosing the
 * classic or newer chain by a configuration switch, and rejects with code 30 any request that
 * clears every gate.
 */
package mnp.validazione.prevalidazione;

import java.util.List;

import mnp.database.hb.dto.MnpGispRetrieveOut;
import mnp.log.ProcessLogger;
import mnp.utility.Resources;
import mnp.validazione.prevalidazione.dto.DonorPrevalidatorData;

public class CoopEspHocPreValidator extends AbstractMnpPreValidator{


    public CoopEspHocPreValidator(ProcessLogger log){
        super(log);
    }

    /**
     * The donating-validation switch is read from Resources on every call, so changing the
     * configuration changes the chain used for later requests.
     */
    @Override
    public List checkRequest(DonorPrevalidatorData data, MnpGispRetrieveOut response, ProcessLogger log) throws Exception {
        if (Resources.isNuoveValidazioniDonatingC092022()){
            return super.checkRequestC092022(data, response);
        }else{
            return super.checkRequest(data, response);
        }
    }

    /**
     * Reaching this hook adds code 30 whatever the data holds, so every request that clears the
     * common gates is rejected.
     */
    @Override
    protected void checkSpecificRequest(DonorPrevalidatorData data, MnpGispRetrieveOut response) throws Exception {
        String idRichiesta = response.getIdRichiesta();
        this.esitiList.add(String.valueOf(30));
        this.log.write("9999", "RICHIESTA ["+idRichiesta+"] UPDATE IPOTESI_RIFIUTO ["+30+"]");
    }

    @Override
    protected void checkSpecificRequestC092022(DonorPrevalidatorData data, MnpGispRetrieveOut response) {
        String idRichiesta = response.getIdRichiesta();
        this.esitiList.add(String.valueOf(30));
        this.log.write("9999", "RICHIESTA ["+idRichiesta+"] UPDATE IPOTESI_RIFIUTO ["+30+"]");
    }
}
