/*
 * Marks and checks donor requests of customer type "CO". It sets the type, reports I/O code 0 and
 * computes the validation cut-over date. It also decides whether a validation KO or OK transition
 * is allowed from the current state, with a different starting state for DMvno operators.
 */
package mnp.manager.donor;

import java.util.Date;

import mnp.bo.donor.RichiestaDonorBO;
import mnp.database.AnagOperatori;
import mnp.database.hb.dto.MnpGestioneRichiesta;
import mnp.objects.DateEvent;
import mnp.objects.MNP_tipo_clienti;
import mnp.utility.DateUtils;
import mnp.utility.date.DonorDateManager;

public class DonorHelperCO extends AbstractDonorHelper
{
	/**
	 * Only the customer type is set, so the other marking fields keep whatever values they had.
	 * mnpTipoCliente is not read, so it may be null.
	 */
	public void marcaRichiesta(MnpGestioneRichiesta richiestaDonor,MNP_tipo_clienti mnpTipoCliente) throws Exception 
	{
		richiestaDonor.setTipoCliente("CO");
	}
	
	public int getIOCode()
	{
		return 0;
	}

	public String calcDataCutOverValidazione(MnpGestioneRichiesta aRichiestaDonor, int eventID, Date dataRicezioneValidazione) throws Exception
	{
		Date dataCutOverCalc = DateUtils.toDate(DateUtils.toStringBis(aRichiestaDonor.getDataCutOverCalc()),"yyyy-MM-dd HH:mm:ss");

		DateEvent dateEventStandard = new DateEvent();
		dateEventStandard.setEventID(eventID);
		dateEventStandard.setInputDate(dataRicezioneValidazione);
		dataCutOverCalc = DonorDateManager.getDataCutOverCalc(dateEventStandard);
		return DateUtils.toString(dataCutOverCalc);
	}

	/**
	 * Example: a DMvno request in state 3 returns false, because only state 6 is accepted for
	 * DMvno, while any other operator needs state 3.
	 */
	public boolean checkTransitionValidataKO(MnpGestioneRichiesta aRichiestaDonor, int stato_da) throws Exception
	{
		boolean ret = false;
		
		//per i DMvno lo stato di partenza atteso e' diverso
		if (AnagOperatori.isDMvno(aRichiestaDonor))
		{
			if (stato_da == 6)
				ret = true;
		}
		else
		{
			if (stato_da == 3)
				ret = true;
		}
		
		return ret;
	}

	public boolean checkTransitionValidataOK(MnpGestioneRichiesta aRichiestaDonor, int stato_da) throws Exception
	{
		boolean ret = false;
		
		RichiestaDonorBO bo = new RichiestaDonorBO(aRichiestaDonor);
		// The isPrjHoc check comes first, so a PrjHoc request needs state 20 whether or not its
		// operator is a DMvno.
		if (!bo.isPrjHoc())
		{
			//per i DMvno lo stato di partenza atteso e' diverso
			if (AnagOperatori.isDMvno(aRichiestaDonor))
			{
				if (stato_da == 6)
					ret = true;
			}
			else
			{
				if (stato_da == 3)
					ret = true;
			}
		}
		else
		{
			if (stato_da == 20)
				ret = true;
		}
		
		return ret;
	}

}
