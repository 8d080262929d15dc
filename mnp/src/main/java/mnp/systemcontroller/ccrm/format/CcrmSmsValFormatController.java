/*
 * Builds the SmsL1V record for a request by dispatching on macro process type. "D" is a donor
 * request loaded from the database with the current time, "W" is a virtual recipient request built
 * from its DTO, and other types throw UnsupportedProcessException.
 */
package mnp.systemcontroller.ccrm.format;

import java.util.Date;

import mnp.bo.RequestIF;
import mnp.bo.donor.RichiestaDonorBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.database.dao.SmsDAO;
import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.exception.UnsupportedProcessException;
import mnp.objects.dao.SmsL1V;

public class CcrmSmsValFormatController 
{
	public SmsL1V getSms(RequestIF request) throws UnsupportedProcessException, Exception
	{
		SmsL1V sms = null;
		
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
	
	private SmsL1V getSms(RichiestaDonorBO request) throws Exception
	{
		
		SmsDAO smsDAO = new SmsDAO();
		Date now = new Date();
		SmsL1V smsL1V  = smsDAO.loadRichiestaSmsL1V(request.getDTO().getIdRichiesta(),now);
		return smsL1V;
	}
	
	
	private SmsL1V getSms(RichiestaRecipientVirtualeBO request)
	{
		Date now = new Date();
		SmsL1V smsL1V = new SmsL1V();
		MnpGestRichRecVirt dto = (MnpGestRichRecVirt)request.getDTO();
		int stato = dto.getStato().intValue();
		smsL1V.setID_RICHIESTA(dto.getIdRichiesta());
		String msisdn = dto.getMsisdn();
		// Same two-character MSISDN trim as in the PIC controller.
		smsL1V.setMSISDN(msisdn.substring(2, msisdn.length()));
		// Stato 6 gives activity "A" and a cut-over date of now. Any other state, for example 5,
		// gives "D" with no cut-over date set. A null stato fails at intValue above.
		smsL1V.setTIPO_ATTIVITA(stato == 6 ?  "A" : "D");
		if (smsL1V.getTIPO_ATTIVITA().equals("A"))
			smsL1V.setDATA_CUT_OVER(now);
		return smsL1V;
	}
	
}
