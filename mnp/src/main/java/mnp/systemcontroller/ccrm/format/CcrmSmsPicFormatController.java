/*
 * Builds the SmsL1 record for a request by dispatching on its macro process type. "D" is cast to a
 * donor request, "W" to a virtual recipient request, and anything else throws
 * UnsupportedProcessException.
 */
package mnp.systemcontroller.ccrm.format;

import mnp.bo.RequestIF;
import mnp.bo.donor.RichiestaDonorBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.database.dao.SmsDAO;
import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.exception.UnsupportedProcessException;
import mnp.objects.dao.SmsL1;
import mnp.utility.Func;

public class CcrmSmsPicFormatController 
{
	/**
	 * Esp is set to espTimMtv only when the profile equals "TIM-MTV" exactly; any other profile,
	 * null included, gets espTim.
	 */
	private String espTim = "TIM";
	private String espTimMtv = "TIM-MTV";
	
	public SmsL1 getSms(RequestIF request) throws UnsupportedProcessException, Exception
	{
		SmsL1 sms = null;
		
		if (request.getMacroProcessType().equals("D"))
		{
			sms = getSms((RichiestaDonorBO)request);
		}
		else if (request.getMacroProcessType().equals("W"))
		{
			sms = getSms((RichiestaRecipientVirtualeBO)request);
		}
		else
		{
			throw new UnsupportedProcessException("Processo non supportato:" + request.getMacroProcessType());
		}
		
		return sms;
	}
	
	private SmsL1 getSms(RichiestaDonorBO request) throws Exception
	{
		SmsDAO smsDAO = new SmsDAO();
		// Donor data is loaded from the database by request ID; only the Esp field is overwritten
		// afterwards.
		SmsL1 smsL1 = smsDAO.loadRichiestaSmsL1(request.getDTO().getIdRichiesta());
		
		if ( espTimMtv.equals(request.getDTO().getProfiloUtenza()) )
		{
			smsL1.setEsp(espTimMtv);
		}
		else
		{
			smsL1.setEsp(espTim);
		}		
		return smsL1;
	}
	
	private SmsL1 getSms(RichiestaRecipientVirtualeBO request)
	{
		SmsL1 smsL1 = new SmsL1();
		MnpGestRichRecVirt dto = (MnpGestRichRecVirt)request.getDTO();
		smsL1.setID_RICHIESTA(dto.getIdRichiesta());
		
		if ( espTimMtv.equals(request.getDTO().getProfiloUtenza()) )
		{
			smsL1.setEsp(espTimMtv);
		}
		else
		{
			smsL1.setEsp(espTim);
		}		
		String msisdn = dto.getMsisdn();
		// Drops the first two characters of the MSISDN, so it must be at least two long. For
		// example, "391234567890" becomes "1234567890".
		smsL1.setMSISDN(msisdn.substring(2, msisdn.length()));
		smsL1.setCOD_PRE_POST_PAGATO(Func.noNull(dto.getCodicePrePostPagato()));
		return smsL1;
	}
}
