/*
 * Chooses the pre-validator for a request from its donating operator and ESP flag through
 * AnagOperatori; the first matching rule wins.
 */
package mnp.validazione.prevalidazione;

import mnp.database.AnagOperatori;
import mnp.log.ProcessLogger;
import mnp.validazione.prevalidazione.dto.DonorPrevalidatorData;

public class MnpPreValidatorFactory {

    /**
     * Order matters: internal MVNO first, then ESP with prjHoc, then TIMG or any other ESP. An ESP
     * without prjHoc therefore gets TimPreValidator, and unmatched donors throw
     * UnsupportedOperationException.
     */
    public static MnpPreValidator getInstance(DonorPrevalidatorData data, ProcessLogger log) throws UnsupportedOperationException {
        if (AnagOperatori.isInternalMvno(data.getDonating(), data.getFlagEsp())) {
            return new MvnoPreValidator(log);
        } else if (AnagOperatori.isEsp(data.getDonating(), data.getFlagEsp()) && data.isPrjHoc()) {
            return new CoopEspHocPreValidator(log);
        } else if (AnagOperatori.isGestoreTIMG(data.getDonating()) || AnagOperatori.isEsp(data.getDonating(), data.getFlagEsp())) {
            return new TimPreValidator(log);
        } else {
            throw new UnsupportedOperationException("richiesta non prevalidabile");
        }
    }
}
