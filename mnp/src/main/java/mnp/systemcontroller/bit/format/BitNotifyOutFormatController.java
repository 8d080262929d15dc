/*
 * Builds MnpBitOutRec records for outbound BIT notifications from recipient ("R") and virtual
 * donor ("V") requests. getMnpBitOutRec looks up the BITMapInfo for the notification type, which
 * supplies the state to notify and the shipping type, then hands the request to the matching
 * builder. Both builders fill rejection reasons, cut-over and validation dates, ids and a unique
 * id; with shipping type "08" they also fill credit amount and notification date and time from the
 * linked TC request.
 */
package mnp.systemcontroller.bit.format;

import mnp.bo.RequestIF;
import mnp.bo.recipient.RichiestaRecipientBO;
import mnp.bo.recipient.RichiestaRecipientTcBO;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeBO;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeTcBO;
import mnp.database.hb.dto.MnpBitOutRec;
import mnp.database.hb.dto.MnpGestRichDonorVirt;
import mnp.database.hb.types.CausaleDesc;
import mnp.exception.UnsupportedProcessException;
import mnp.objects.BITMap;
import mnp.objects.BITMapInfo;
import mnp.objects.dao.RichiestaRecipient;
import mnp.systemcontroller.formatcontroller.FormatController;
import mnp.utility.DateUtils;
import mnp.utility.Func;

/**
 * Controller per la creazione di notifiche da inviare in formato bit.in file .out
 */

public class BitNotifyOutFormatController extends FormatController {
	
	/**
	 * Date and time patterns applied to the TC request's recipient notification timestamp for the
	 * credit fields.
	 */
	public static final String DATA_TC_FORMAT = "yyyyMMdd";
	
	public static final String ORA_TC_FORMAT = "HH:mm";	

	/**
	 * Used where a text field must be empty rather than null: a missing file name and, without TC,
	 * the credit time and date.
	 */
	protected static final String BLANK_STRING = "";

	private static final String IMPORTO_CREDITO_FORMAT = "####0.00";
	
	private static final String DATA_VALIDAZIONE_FORMAT = "yyyy-MM-dd HH:mm:ss";
	
		
	/**
	 * Any macro process type other than "R" or "V" raises UnsupportedProcessException carrying
	 * that type; nomeFile is used only for recipient requests.
	 */
	public MnpBitOutRec getMnpBitOutRec(RequestIF request, int tipoNotifica , String nomeFile) throws Exception
	{
		MnpBitOutRec mnpBitOutRec = null;
		
		if(request.getMacroProcessType().equals("R"))
		{
			BITMapInfo bitMapInfo = BITMap.getInfoNotifica(tipoNotifica);
			mnpBitOutRec = createRecipientDTO((RichiestaRecipientBO)request, nomeFile, bitMapInfo);
			
		}
		else if(request.getMacroProcessType().equals("V"))
		{
			BITMapInfo bitMapInfo = BITMap.getInfoNotifica(tipoNotifica);
			mnpBitOutRec = createDonorVirtDTO((RichiestaDonorVirtualeBO) request, bitMapInfo);			
		}
		else
		{
			throw new UnsupportedProcessException("Processo non supportato:" + request.getMacroProcessType());
		}
		
		return mnpBitOutRec;
					
	}
	
	/**
	 * States 9, 7 and 17 get rejection reasons and states 8, 7 and 17 get the effective validation
	 * date, so 7 and 17 carry both, 9 only reasons, 8 only the date, and other states neither,
	 * each set explicitly to null.
	 */
	private MnpBitOutRec createRecipientDTO(RichiestaRecipientBO richiesta, String nomeFile, BITMapInfo bitMapInfo) throws Exception
	{
		RichiestaRecipient richiestaRec = richiesta.getDTO();
		MnpBitOutRec mnpBitOutRec = new MnpBitOutRec();
		
				
		if((richiestaRec.getStato() == 9) || (richiestaRec.getStato() == 7) || (richiestaRec.getStato() == 17))
		{
			CausaleDesc causaleDesc = Func.getCausaleDescFromCausaleCod(richiestaRec.getCodice_rifiuto_validazione());	
			mnpBitOutRec.setCausaleRifiuto(causaleDesc);
		}
		else
		{
			mnpBitOutRec.setCausaleRifiuto(null);
		}				
		
		// The cut-over date prefers the AOM date and falls back to the calculated one when that is
		// null.
		if(richiestaRec.getData_cut_over_aomAsDate()!= null){
		mnpBitOutRec.setDataCutOver(richiestaRec.getData_cut_over_aomAsDate());	
		}else{			
		mnpBitOutRec.setDataCutOver(richiestaRec.getData_cut_over_calcAsDate());		
		}		
			
		
		if((richiestaRec.getStato() == 8) || (richiestaRec.getStato() == 7) || (richiestaRec.getStato() == 17))
		{
			mnpBitOutRec.setDataOraEffettivaValidazione(richiestaRec.getData_validazione_effAsDate());	
		}
		else
		{
			mnpBitOutRec.setDataOraEffettivaValidazione(null);
		}		
		
		
		mnpBitOutRec.setIdRichiesta(richiestaRec.getCodice_richiesta_bit());			
		mnpBitOutRec.setStatoRichiesta(bitMapInfo.getStatoDaNotificare());
		mnpBitOutRec.setIdRichiestaDbc(richiestaRec.getId_richiesta());
		mnpBitOutRec.setTipoFile(new Long(1));
		
		
		if(nomeFile != null)
		{
		    mnpBitOutRec.setNomeFileTp(nomeFile);
		}
		else
		{
			mnpBitOutRec.setNomeFileTp(BLANK_STRING);
		}
		
		mnpBitOutRec.setDaScodare(new Long(1));	
		mnpBitOutRec.setUniqueId(Func.createUniqueIDNuovaGestione());
		mnpBitOutRec.setTipoSpedizione(bitMapInfo.getTipoSpedizione());					
		
		
		// When getFlagTC is "Y" the credit is formatted with IMPORTO_CREDITO_FORMAT and the
		// notification timestamp split into an HH:mm time and a yyyyMMdd date; otherwise credit is
		// "0" and both are empty strings. Other shipping types leave the credit fields unset.
		if(bitMapInfo.getTipoSpedizione().equals("08"))
		{
			mnpBitOutRec.setStatoRichiesta(bitMapInfo.getStatoDaNotificare());
			RichiestaRecipientTcBO recTc = (RichiestaRecipientTcBO)richiesta.getTcRequest();
			
			if(richiesta.getDTO().getFlagTC().equals("Y"))
			{
				mnpBitOutRec.setCredito(formatFloat(recTc.getDTO().getCredito(),IMPORTO_CREDITO_FORMAT));
				mnpBitOutRec.setOraNotificaCredito(DateUtils.toString(recTc.getDTO().getDataNotificaRecipient(), ORA_TC_FORMAT));
				mnpBitOutRec.setDataNotificaCredito(DateUtils.toString(recTc.getDTO().getDataNotificaRecipient(), DATA_TC_FORMAT));
			}
			else
			{
				mnpBitOutRec.setCredito("0"); 
				mnpBitOutRec.setOraNotificaCredito(BLANK_STRING);
				mnpBitOutRec.setDataNotificaCredito(BLANK_STRING);
			}			
		}		
		return mnpBitOutRec;
	}
	
	/**
	 * Unlike the recipient builder, rejection reasons and effective validation date are set
	 * whatever the state, the cut-over date is always the calculated one and the file name is
	 * always empty.
	 */
	private MnpBitOutRec createDonorVirtDTO(RichiestaDonorVirtualeBO donorVirtBO, BITMapInfo bitMapInfo) throws Exception
	{		
		MnpGestRichDonorVirt richDonVirt = donorVirtBO.getDTO();
		MnpBitOutRec mnpBitOutRec = new MnpBitOutRec();
		
		CausaleDesc causaleDesc = Func.getCausaleDescFromCausaleCod(richDonVirt.getCodiceRifiutoValidazione());	
		mnpBitOutRec.setCausaleRifiuto(causaleDesc);
		
		mnpBitOutRec.setDataCutOver(richDonVirt.getDataCutOverCalc());

      mnpBitOutRec.setDataOraEffettivaValidazione(richDonVirt.getDataValidazioneEff());
		
		mnpBitOutRec.setIdRichiesta(richDonVirt.getCodiceRichiestaBit());
		mnpBitOutRec.setStatoRichiesta(bitMapInfo.getStatoDaNotificare());
		mnpBitOutRec.setIdRichiestaDbc(richDonVirt.getIdRichiesta());
		mnpBitOutRec.setTipoFile(new Long(1));
		mnpBitOutRec.setNomeFileTp(BLANK_STRING);
		mnpBitOutRec.setDaScodare(new Long(1));	
		mnpBitOutRec.setUniqueId(Func.createUniqueIDNuovaGestione());
		mnpBitOutRec.setTipoSpedizione(bitMapInfo.getTipoSpedizione());					
		
		
		// For shipping type "08" the credit fields are always filled from the TC request, with no
		// TC flag check as in the recipient builder.
		if(bitMapInfo.getTipoSpedizione().equals("08"))
		{
			RichiestaDonorVirtualeTcBO donVirtTc = (RichiestaDonorVirtualeTcBO) donorVirtBO.getTcRequest();
			mnpBitOutRec.setCredito(formatFloat(donVirtTc.getDTO().getCredito(),IMPORTO_CREDITO_FORMAT));
			mnpBitOutRec.setOraNotificaCredito(DateUtils.toString(donVirtTc.getDTO().getDataNotificaRecipient(), ORA_TC_FORMAT));
			mnpBitOutRec.setDataNotificaCredito(DateUtils.toString(donVirtTc.getDTO().getDataNotificaRecipient(), DATA_TC_FORMAT));			
		}		
		return mnpBitOutRec;
	}
	
		
}
