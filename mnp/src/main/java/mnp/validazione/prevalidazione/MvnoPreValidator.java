/*
 * Pre-validator for internal MVNO donors. checkRequest picks the classic or newer shared chain
 * from the process type, the donating operator and two configuration switches. That chain then
 * calls back one of the two hooks here, which add codes 20, 21 and 22 using request flags and the
 * base-class helpers. The checks inside a hook are independent, so one request can collect several
 * codes.
 */
package mnp.validazione.prevalidazione;

import java.util.List;

import mnp.database.hb.dto.MnpGispRetrieveOut;
import mnp.log.ProcessLogger;
import mnp.utility.Resources;
import mnp.validazione.prevalidazione.dto.DonorPrevalidatorData;

public class MvnoPreValidator extends AbstractMnpPreValidator {

    public MvnoPreValidator(ProcessLogger log){
        super(log);
    }

    @Override
    protected void checkSpecificRequestC092022(DonorPrevalidatorData data, MnpGispRetrieveOut response) throws Exception {
        String idRichiesta = response.getIdRichiesta();
        // antifrode / furto
        if(!data.isPrjHoc()
                &&    "N".equals(data.getFlagPrevalidazione())
                || "Y".equals(data.getFlagFurto())) {
            this.esitiList.add(String.valueOf(20));
            this.log.write("9999", "RICHIESTA ["+idRichiesta+"] UPDATE IPOTESI_RIFIUTO ["+20+"]");
        }
        // cod fisc vuoto
        if(data.getCfPiva().isEmpty()){
            this.esitiList.add(String.valueOf(21));
            this.log.write("9999", "RICHIESTA ["+idRichiesta+"] UPDATE IPOTESI_RIFIUTO ["+21+"]");
        }
    }

    @Override
    protected void checkSpecificRequest(DonorPrevalidatorData data, MnpGispRetrieveOut response) throws Exception {
        boolean prepagato = RESP_PREPAGATO.equals(response.getRespPrepagato());
        String idRichiesta = response.getIdRichiesta();
        // congruenza iccid
        if (((prepagato && !this.isPrevalidazioneAOM())
                || !prepagato)
                && !this.isOkIccidMvno()
                && !this.isFurtoAOM()){
            this.esitiList.add(String.valueOf(22));
            this.log.write("9999", "RICHIESTA ["+idRichiesta+"] UPDATE IPOTESI_RIFIUTO ["+22+"]");
        }

        // presenza cf/piva abbonato - vuoto o pieno
        if(!this.isOkCfPivaAbbonato(prepagato)){
            this.esitiList.add(String.valueOf(21)); //KO - MOTIVAZIONE 21
            this.log.write("9999", "RICHIESTA ["+idRichiesta+"] UPDATE IPOTESI_RIFIUTO ["+21+"]");
        }
        // presenza iccid su richiesta
        if(!this.isPrevalidazioneAOM()
                && !this.isFurtoAOM()
                && !this.isOkPresenteIccidPrepagato(prepagato)){
            this.esitiList.add(String.valueOf(21));
            this.log.write("9999", "RICHIESTA ["+idRichiesta+"] UPDATE IPOTESI_RIFIUTO ["+21+"]");
        }
    }

    @Override
    public List checkRequest(DonorPrevalidatorData data, MnpGispRetrieveOut response, ProcessLogger log) throws Exception {
        if ("V".equals(data.getProcessType())
                && ((Resources.isNuoveValidazioniRecipientC092022() && !"COOP".equals(data.getDonating())
                || (Resources.isNuoveValidazioniDonatingC092022() && "COOP".equals(data.getDonating())))
            )) {
            return super.checkRequestC092022(data, response);
        } else {
            if(Resources.isNuoveValidazioniDonatingC092022() && !"V".equals(data.getProcessType())){
                return super.checkRequestC092022(data, response);
            }else{
                return super.checkRequest(data, response);
            }
        }
    }
}
