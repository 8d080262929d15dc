/*
 * Maps a portability request business object onto an MSP outbound notification record whose
 * concrete type each subclass supplies through getAbstractMnpMspOutRec.
 * getRecipientDonorVirtNotifyDto dispatches on the macro process type: "V" goes to the
 * virtual-donor mapping, "R" to the recipient mapping, and anything else throws
 * UnsupportedProcessException. Both mappings split the two MSISDNs into prefix and number and copy
 * the outcome, refusal cause and identifiers. When the outcome is "33", they also add credit data
 * from the linked TC request. getCausaleRifiutoValidazione looks up the text for a refusal code
 * and returns an empty string when none is found.
 */
package mnp.systemcontroller.msp.format;

import java.util.Date;

import mnp.bo.RequestIF;
import mnp.bo.recipient.RichiestaRecipientBO;
import mnp.bo.recipient.RichiestaRecipientTcBO;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeBO;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeTcBO;
import mnp.database.hb.dao.MnpCausaleRifiutoDAO;
import mnp.database.hb.dto.MnpCausaleRifiuto;
import mnp.database.hb.dto.MnpGestRichDonVirtTc;
import mnp.database.hb.dto.MnpGestRichDonorVirt;
import mnp.database.hb.dto.MnpGestRichRecTc;
import mnp.database.hb.dto.msp.AbstractMnpMspOutRec;
import mnp.exception.UnsupportedProcessException;
import mnp.objects.dao.RichiestaRecipient;
import mnp.systemcontroller.formatcontroller.FormatController;
import mnp.utility.DateUtils;
import mnp.utility.Func;

public abstract class AbstractMspNotifyOutFormatController extends FormatController
{
	public static final String DATA_ORA_EFF_VAL_FORMAT = "yyyyMMdd";
	public static final String DATA_NOTIFICA_CREDITO_FORMAT = "yyyyMMdd";
	public static final String ORA_NOTIFICA_CREDITO_FORMAT = "HH:mm";
	/**
	 * Pattern handed to formatFloat for the credit amount in both mappings.
	 */
	private static final String IMPORTO_CREDITO_FORMAT = "####0.00";
	
	public AbstractMnpMspOutRec getRecipientDonorVirtNotifyDto(RequestIF request,String esito) throws Exception 
	{
		// A null macro process type throws NullPointerException here; the cast after each match
		// assumes the type code agrees with the request's concrete class, otherwise a
		// ClassCastException results.
		if(request.getMacroProcessType().equals("V")){ 
			return createNotifyDto((RichiestaDonorVirtualeBO)request,esito);
		}
		else if(request.getMacroProcessType().equals("R")){ 
			return createNotifyDto((RichiestaRecipientBO)request,esito);
		}
		else {
			throw new UnsupportedProcessException("Processo non supportato:"+request.getClass().getName());
		}
					
	}

	protected AbstractMnpMspOutRec createNotifyDto(RichiestaDonorVirtualeBO request,String esito) throws Exception 
	{
		String msisdn = null;
		MnpGestRichDonorVirt mnpGestRichDonorVirt = request.getDTO();
		
		AbstractMnpMspOutRec abstractMnpMspOutRec = getAbstractMnpMspOutRec();
		
		msisdn = mnpGestRichDonorVirt.getMsisdnTim();
		// The prefix is characters 2 to 4 and the number is the rest, e.g. "393331234567" gives
		// prefix "333" and number "1234567"; a null value, or one shorter than 6 after trimming,
		// gives empty fields.
		if (msisdn != null && msisdn.trim().length() >= 6) 
		{
			abstractMnpMspOutRec.setPrefissoTim(msisdn.substring(2, 5));
			abstractMnpMspOutRec.setNumeroTim(msisdn.substring(5, msisdn.length()));
		} 
		else 
		{
			abstractMnpMspOutRec.setPrefissoTim("");
			abstractMnpMspOutRec.setNumeroTim("");
		}

		// Unlike the first MSISDN, this one is not checked, so it must be non-null and at least 5
		// characters long or substring throws.
		msisdn = mnpGestRichDonorVirt.getMsisdn();
		abstractMnpMspOutRec.setPrefissoOlo(msisdn.substring(2, 5));
		abstractMnpMspOutRec.setNumeroOlo(msisdn.substring(5, msisdn.length()));

		abstractMnpMspOutRec.setDataOraEffettivaValidazione(mnpGestRichDonorVirt.getDataCutOverCalc());
		
		
		
		abstractMnpMspOutRec.setEsitoValidazione(esito);
				
		abstractMnpMspOutRec.setCausaleRifiuto(mnpGestRichDonorVirt.getCodiceRifiutoValidazione());
		
		abstractMnpMspOutRec.setIdRichiesta(mnpGestRichDonorVirt.getIdRichiesta());
		
		
		abstractMnpMspOutRec.setCodiceDonating(mnpGestRichDonorVirt.getCodiceOperatoreDonating());

		
		// Flag TC is set only for outcome "00"; for other outcomes it keeps whatever value the
		// subclass's new record holds.
		if("00".equalsIgnoreCase(esito)) 
		{
			abstractMnpMspOutRec.setFlagTc(mnpGestRichDonorVirt.getFlagTc());
		}

		// For outcome "33" the linked TC request must exist and be of the TC type, since it is
		// cast and used without checks; credit date and time both come from the same notification
		// timestamp, formatted as yyyyMMdd and HH:mm.
		if("33".equalsIgnoreCase(esito)) 
		{
			//recupero dati aggiuntivi nel caso di tc
			RichiestaDonorVirtualeTcBO richiestaDonorVirtualeTcBO = (RichiestaDonorVirtualeTcBO) request.getTcRequest();
			MnpGestRichDonVirtTc mnpGestRichDonVirtTc = richiestaDonorVirtualeTcBO.getDTO();

			abstractMnpMspOutRec.setCredito(formatFloat(mnpGestRichDonVirtTc.getCredito(), this.IMPORTO_CREDITO_FORMAT));
			
			
			abstractMnpMspOutRec.setDataNotificaCredito(DateUtils.toString(mnpGestRichDonVirtTc.getDataNotificaRecipient(),DATA_NOTIFICA_CREDITO_FORMAT));
			abstractMnpMspOutRec.setOraNotificaCredito(DateUtils.toString(mnpGestRichDonVirtTc.getDataNotificaRecipient(), ORA_NOTIFICA_CREDITO_FORMAT));
			
			//fine recupero nel caso di tc
		}

		abstractMnpMspOutRec.setIdreqInfobus(mnpGestRichDonorVirt.getIdreqInfobus());

		// This mapping uses createUniqueID, whereas the recipient mapping uses
		// createNumericUniqueID.
		abstractMnpMspOutRec.setUniqueId(Func.createUniqueID());
		
		abstractMnpMspOutRec.setTipoServizioSistemaMitt(mnpGestRichDonorVirt.getTipoServizioSistemaMitt());
		
		return abstractMnpMspOutRec;

	}
	
	protected AbstractMnpMspOutRec createNotifyDto(RichiestaRecipientBO richiestaRecipientBO, String esito) throws Exception 
	{
		String data = null;
		String msisdn = null;
		RichiestaRecipient richiestaRecipient = richiestaRecipientBO.getDTO();
		
		AbstractMnpMspOutRec abstractMnpMspOutRec = getAbstractMnpMspOutRec();
		
		msisdn = richiestaRecipient.getMsisdn_tim();
		if (msisdn != null && msisdn.trim().length() >= 6) 
		{
			abstractMnpMspOutRec.setPrefissoTim(msisdn.substring(2, 5));
			abstractMnpMspOutRec.setNumeroTim(msisdn.substring(5, msisdn.length()));
		} 
		else 
		{
			abstractMnpMspOutRec.setPrefissoTim("");
			abstractMnpMspOutRec.setNumeroTim("");
		}

		msisdn = richiestaRecipient.getMsisdn();
		abstractMnpMspOutRec.setPrefissoOlo(msisdn.substring(2, 5));
		abstractMnpMspOutRec.setNumeroOlo(msisdn.substring(5, msisdn.length()));

		String codiceOperatoreDonating = richiestaRecipient.getCodice_operatore_donating();
		// The AOM cut-over date is used only when the donating code is not "TIMT" and the outcome
		// is neither "77" nor "99"; otherwise the calculated cut-over date is used. For example,
		// donating "TIMT" with outcome "00" takes the calculated date. A null donating code throws
		// here.
		if (!codiceOperatoreDonating.equalsIgnoreCase("TIMT") && !esito.equalsIgnoreCase("77") && !esito.equalsIgnoreCase("99"))
		{
			data = richiestaRecipient.getData_cut_over_aom();
		}
		else
		{
			data = richiestaRecipient.getData_cut_over_calc();
		}
		// The chosen date is expected as yyyy-MM-dd text and converted to a Date, whereas the
		// virtual-donor mapping copies a Date directly.
		Date appoDate = DateUtils.toDate(data, "yyyy-MM-dd");
		abstractMnpMspOutRec.setDataOraEffettivaValidazione(appoDate);
		abstractMnpMspOutRec.setEsitoValidazione(esito);

		abstractMnpMspOutRec.setCausaleRifiuto(richiestaRecipient.getCodice_rifiuto_validazione());
		abstractMnpMspOutRec.setIdRichiesta(richiestaRecipient.getId_richiesta());
		
		// The record's donating code comes from the effective donating operator, not from the code
		// used in the date choice above.
		abstractMnpMspOutRec.setCodiceDonating(richiestaRecipient.getCodiceOperatoreDonEff());

		if("00".equalsIgnoreCase(esito)) 
		{
			abstractMnpMspOutRec.setFlagTc(richiestaRecipient.getFlagTC());
		}

		if("33".equalsIgnoreCase(esito)) 
		{
			//recupero dati aggiuntivi nel caso di tc
			RichiestaRecipientTcBO richiestaRecipientTcBO = (RichiestaRecipientTcBO) richiestaRecipientBO.getTcRequest();
			MnpGestRichRecTc mnpGestRichRecTc = richiestaRecipientTcBO.getDTO();

			abstractMnpMspOutRec.setCredito(formatFloat(mnpGestRichRecTc.getCredito(), this.IMPORTO_CREDITO_FORMAT));
			abstractMnpMspOutRec.setDataNotificaCredito(DateUtils.toString(mnpGestRichRecTc.getDataNotificaRecipient(),DATA_NOTIFICA_CREDITO_FORMAT));
			abstractMnpMspOutRec.setOraNotificaCredito(DateUtils.toString(mnpGestRichRecTc.getDataNotificaRecipient(), ORA_NOTIFICA_CREDITO_FORMAT));
			//fine recupero nel caso di tc
		}

		abstractMnpMspOutRec.setIdreqInfobus(richiestaRecipient.getIdreq_infobus());

		abstractMnpMspOutRec.setUniqueId(Func.createNumericUniqueID());
		
		abstractMnpMspOutRec.setTipoServizioSistemaMitt(richiestaRecipient.getTipo_servizio_sistema_mitt());
		
		return abstractMnpMspOutRec;

	}
	

	public abstract AbstractMnpMspOutRec getAbstractMnpMspOutRec();
	
	protected String getCausaleRifiutoValidazione(int codiceRifiutoValidazione) 
	{
		String result = ""; 
		MnpCausaleRifiutoDAO dao = new MnpCausaleRifiutoDAO(); 
		// The int code is widened to a Long key, and a missing row leaves the result as an empty
		// string rather than null.
		MnpCausaleRifiuto causale = dao.findById(new Long(codiceRifiutoValidazione));
		if(causale!=null) 
		{
			result = causale.getCausale();
		}
		return result;
	}

}
