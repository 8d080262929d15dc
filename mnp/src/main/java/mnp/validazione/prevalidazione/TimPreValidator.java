/*
 * Chooses which of two inherited validation paths a donor-side request takes, and supplies this
 * class's own checks for each path. checkRequest picks between the base class's
 * checkRequestC092022 and checkRequest using the process type, the donating operator and two
 * Resources switches. The two protected overrides run their checks in a fixed order against state
 * inherited from AbstractMnpPreValidator. Each failed check appends a numeric rejection code, as a
 * string, to the inherited esitiList and logs it under message code 9999 with the request id taken
 * from datiCLI. The order of the list therefore follows the order of the checks.
 */
package mnp.validazione.prevalidazione;

import java.util.List;

import mnp.database.hb.dto.MnpGispRetrieveOut;
import mnp.log.ProcessLogger;
import mnp.utility.Resources;
import mnp.validazione.prevalidazione.dto.DonorPrevalidatorData;

public class TimPreValidator extends AbstractMnpPreValidator{

	public TimPreValidator(ProcessLogger log) {
		super(log);
	};
	
	/**
	 * Process type "V" takes the new path in two cases: the recipient switch is on and the
	 * donating operator is not "COOP", or the donating switch is on and the operator is "COOP".
	 * Any other process type takes the new path whenever the donating switch is on. Example: type
	 * "V" with donating "COOP" and only the recipient switch on matches neither branch, so it goes
	 * to super.checkRequest.
	 */
	@Override
	public List checkRequest(DonorPrevalidatorData richiesta, MnpGispRetrieveOut datiCLI, ProcessLogger log) throws Exception{
		if(  "V".equals(richiesta.getProcessType())  
				&& ( (Resources.isNuoveValidazioniRecipientC092022()  && !"COOP".equals( richiesta.getDonating() )) || (Resources.isNuoveValidazioniDonatingC092022()  && "COOP".equals( richiesta.getDonating() ) ) )) 
		{
			return super.checkRequestC092022(richiesta, datiCLI);
			}
		else if( Resources.isNuoveValidazioniDonatingC092022()  && !"V".equals(richiesta.getProcessType()) )
		{
			return super.checkRequestC092022(richiesta, datiCLI);
			}
		else
			return super.checkRequest(richiesta, datiCLI);
	}

	/**
	 * New-path checks. Unlike the legacy method, this one skips the isOkMsisdnMaster, isOkHzNaked
	 * and ICCID checks, and raises code 21 only when cfPiva is empty, so cfPiva must be non-null
	 * here.
	 */
	@Override
	protected void checkSpecificRequestC092022(DonorPrevalidatorData richiesta, MnpGispRetrieveOut datiCLI) throws Exception {
		// Only an exact "S" counts as prepaid; null or any other value gives false, and that flag
		// is passed to the inherited checks below.
		boolean isPrepaid=("S".equals(datiCLI.getRespPrepagato()));
		String idrichiesta=datiCLI.getIdRichiesta();
		
		// Code 20 is raised when isPrjHoc is false and flagPrevalidazione is "N", or whenever
		// flagFurto is "Y".
		if((richiesta.isPrjHoc() == false && "N".equals(richiesta.getFlagPrevalidazione())) || ("Y".equals(richiesta.getFlagFurto()))) {
			esitiList.add(String.valueOf(20));
			log.write("9999", "RICHIESTA [" + idrichiesta + "] UPDATE IPOTESI_RIFIUTO [" + 20 + "]");
			}
		if (richiesta.getCfPiva().isEmpty()) {
			esitiList.add(String.valueOf(21));
				log.write("9999", "RICHIESTA [" + idrichiesta + "] UPDATE IPOTESI_RIFIUTO [" + 21 + "]");
		}
		if(!isOkCongruenzaCfPivaAbbonato(isPrepaid)) {
			esitiList.add(String.valueOf(23));
			log.write("9999", "RICHIESTA [" + idrichiesta + "] UPDATE IPOTESI_RIFIUTO [" + 23 + "]");
		}
		// Codes are not de-duplicated, so a request that also failed the first check gets "20"
		// twice in esitiList.
		if(esistonoMsisdnParliSubito()) {
				esitiList.add(String.valueOf(20));
				log.write("9999", "RICHIESTA [" + idrichiesta + "] UPDATE IPOTESI_RIFIUTO [" + 20 + "]");
			}
		if(!isOkFurto()) {
			esitiList.add(String.valueOf(29));
			log.write("9999", "RICHIESTA [" + idrichiesta + "] UPDATE IPOTESI_RIFIUTO [" + 29 + "]");
		}
	}
	
	/**
	 * Legacy-path checks. Each one runs whatever the earlier results were, so one request can
	 * collect several codes, and codes 20, 21 or 22 can appear more than once.
	 */
	@Override
	protected void checkSpecificRequest(DonorPrevalidatorData richiesta, MnpGispRetrieveOut datiCLI) throws Exception {
		boolean isPrepaid=("S".equals(datiCLI.getRespPrepagato()));
		String idrichiesta=datiCLI.getIdRichiesta();
		
		if(!isOkMsisdnMaster()) {
			esitiList.add(String.valueOf(20));
			log.write("9999", "RICHIESTA [" + idrichiesta + "] UPDATE IPOTESI_RIFIUTO [" + 20 + "]");
		}
		// The condition reduces to !isPrepaid || !isPrevalidazioneAOM(), so the HzNaked check is
		// skipped only for a prepaid line when isPrevalidazioneAOM() is true.
		if((isPrepaid && !isPrevalidazioneAOM()) || !isPrepaid) {	
			if(!isOkHzNaked()) {
				esitiList.add(String.valueOf(22));
				log.write("9999", "RICHIESTA [" + idrichiesta + "] UPDATE IPOTESI_RIFIUTO [" + 22 + "]");
			}
		}
		if(!isOkCfPivaAbbonato(isPrepaid)) {
			esitiList.add(String.valueOf(21));
			log.write("9999", "RICHIESTA [" + idrichiesta + "] UPDATE IPOTESI_RIFIUTO [" + 21 + "]");
		}
		
		if(!isOkCongruenzaCfPivaAbbonato(isPrepaid)) {
			esitiList.add(String.valueOf(23));
			log.write("9999", "RICHIESTA [" + idrichiesta + "] UPDATE IPOTESI_RIFIUTO [" + 23 + "]");
		}
		
		// Both ICCID checks are skipped when either isPrevalidazioneAOM() or isFurtoAOM() is true.
		// Otherwise a failure reuses code 21 here and code 22 below, the same codes raised by the
		// earlier cfPiva and HzNaked checks.
		if(!isPrevalidazioneAOM() && !isFurtoAOM()  && !isOkPresenteIccidPrepagato(isPrepaid)){
				esitiList.add(String.valueOf(21));
				log.write("9999", "RICHIESTA [" + idrichiesta + "] UPDATE IPOTESI_RIFIUTO [" + 21 + "]");
			}

		if(!isPrevalidazioneAOM() && !isFurtoAOM()  && !isOkCongruenzaIccidPrepagato(isPrepaid)){
				esitiList.add(String.valueOf(22));
				log.write("9999", "RICHIESTA [" + idrichiesta + "] UPDATE IPOTESI_RIFIUTO [" + 22 + "]");
			}
		

		if(esistonoMsisdnParliSubito()) {
				esitiList.add(String.valueOf(20));
				log.write("9999", "RICHIESTA [" + idrichiesta + "] UPDATE IPOTESI_RIFIUTO [" + 20 + "]");
			}
			
			
		if(!isOkFurto()) {
			esitiList.add(String.valueOf(29));
			log.write("9999", "RICHIESTA [" + idrichiesta + "] UPDATE IPOTESI_RIFIUTO [" + 29 + "]");
		}
		
			
	}
	
}
