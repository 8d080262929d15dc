/*
 * Marks and checks donor requests for the "BU" customer type. marcaRichiesta copies a
 * customer-type record onto the request, and getIOCode reports 1. The cut-over date comes from the
 * validation event. The two transition checks tell whether a request may move to validated KO or
 * OK from its current state.
 */
package mnp.manager.donor;

import java.util.Date;

import mnp.bo.donor.RichiestaDonorBO;
import mnp.database.hb.dto.MnpGestioneRichiesta;
import mnp.objects.DateEvent;
import mnp.objects.MNP_tipo_clienti;
import mnp.utility.DateUtils;
import mnp.utility.date.DonorDateManager;

public class DonorHelperBU extends AbstractDonorHelper
{
	/**
	 * Overwrites every marking field with the values of the customer-type record, and wraps the
	 * two numeric values in Long before setting them.
	 */
	public void marcaRichiesta(MnpGestioneRichiesta richiestaDonor,MNP_tipo_clienti mnpTipoCliente) throws Exception 
	{
		richiestaDonor.setTipoCliente("BU");
		richiestaDonor.setIpotesiRifiuto(new Long(mnpTipoCliente.getIpotesi_rifiuto()));
		richiestaDonor.setNomeOt(mnpTipoCliente.getOt());
		richiestaDonor.setAbbonatoPrepagato(mnpTipoCliente.getTipo_utenza());
		richiestaDonor.setSistComp(mnpTipoCliente.getSist_comp());
		richiestaDonor.setTipoPortingOut(new Long(mnpTipoCliente.getTipo_porting_out()));
		richiestaDonor.setMarcaggio(mnpTipoCliente.getMarcaggio());
		richiestaDonor.setUtenzaDual(mnpTipoCliente.getUtenza_dual());
		richiestaDonor.setSottomarcaggio(mnpTipoCliente.getSottomarcaggio());
	}
	
	public int getIOCode()
	{
		return 1;
	}
	
	public String calcDataCutOverValidazione(MnpGestioneRichiesta aRichiestaDonor, int eventID, Date dataRicezioneValidazione) throws Exception
	{
		Date dataCutOverCalc = DateUtils.toDate(DateUtils.toStringBis(aRichiestaDonor.getDataCutOverCalc()),"yyyy-MM-dd HH:mm:ss");

		DateEvent dateEventStandard = new DateEvent();
		dateEventStandard.setEventID(eventID);
		dateEventStandard.setInputDate(dataRicezioneValidazione);
		// The returned date is the one DonorDateManager derives from the event ID and the
		// validation reception date, formatted by DateUtils.toString.
		dataCutOverCalc = DonorDateManager.getDataCutOverCalc(dateEventStandard);
		return DateUtils.toString(dataCutOverCalc);
	}
	
	public boolean checkTransitionValidataKO(MnpGestioneRichiesta aRichiestaDonor, int stato_da)
	{
		boolean ret = false;
		
		if (stato_da == 3)
			ret = true;
		return ret;
	}
	
	public boolean checkTransitionValidataOK(MnpGestioneRichiesta aRichiestaDonor, int stato_da) throws Exception
	{
		boolean ret = false;
		
		RichiestaDonorBO bo = new RichiestaDonorBO(aRichiestaDonor);
		// Requests for which isPrjHoc is true must come from state 20, and all others from state
		// 3, the same state checkTransitionValidataKO requires.
		if (!bo.isPrjHoc())
		{
			if (stato_da == 3)
				ret = true;
		}
		else
		{
			if (stato_da == 20)
				ret = true;
		}
		
		return ret;
	}
}
