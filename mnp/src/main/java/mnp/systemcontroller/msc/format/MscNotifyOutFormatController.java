/*
 * Builds MnpMscOutRec records from porting requests and turns them into a fixed-width text trace.
 * getRecipientDonorVirtNotifyDto picks one of the two private builders by macro process type, "V"
 * or "R". Both builders split each MSISDN into a three-character prefix and the remaining digits,
 * copy request fields, add credit data only when esito is "33", and give each record a new unique
 * id. The static creaTracciatoDaNotificare works on any such record: it pads each field with
 * spaces and cuts it to a fixed width, 164 characters in total.
 */
package mnp.systemcontroller.msc.format;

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
import mnp.database.hb.dto.MnpMscOutRec;
import mnp.exception.UnsupportedProcessException;
import mnp.objects.dao.RichiestaRecipient;
import mnp.systemcontroller.formatcontroller.FormatController;
import mnp.utility.DateUtils;
import mnp.utility.Func;

public class MscNotifyOutFormatController extends FormatController
{
	/**
	 * Pattern passed to formatFloat for the credit amount, which the trace later cuts to 8
	 * characters.
	 */
	private static final String IMPORTO_CREDITO_FORMAT = "####0.00";
	
	/**
	 * The request's class must match its macro process type, or the cast throws; any type other
	 * than "V" or "R" raises UnsupportedProcessException.
	 */
	public MnpMscOutRec getRecipientDonorVirtNotifyDto(RequestIF request, String esito) throws Exception
	{
		if (request.getMacroProcessType().equals("V"))
		{
			return createNotifyDto((RichiestaDonorVirtualeBO)request, esito);
		}
		else if (request.getMacroProcessType().equals("R"))
		{
			return createNotifyDto((RichiestaRecipientBO)request, esito);
		}
		else
		{
			throw new UnsupportedProcessException("Processo non supportato:" + request.getClass().getName());
		}
	}
	
	
	private MnpMscOutRec createNotifyDto(RichiestaDonorVirtualeBO richiestaDonorVirtualeBO, String esito) throws Exception
	{
		String _msisdn = null;
		
		MnpGestRichDonorVirt mnpGestRichDonorVirt = (MnpGestRichDonorVirt)richiestaDonorVirtualeBO.getDTO();
		MnpMscOutRec mscOutRec = new MnpMscOutRec();
		
		_msisdn = mnpGestRichDonorVirt.getMsisdnTim();
		// Example: "393331234567" gives prefix "333" (characters 2 to 4) and number "1234567"; a
		// null value or one shorter than 6 characters after trimming yields empty strings.
		if (_msisdn != null && _msisdn.trim().length() >= 6)
		{
			mscOutRec.setPrefissoTim(_msisdn.substring(2,5));
			mscOutRec.setNumeroTim(_msisdn.substring(5,_msisdn.length()));
		}
		else
		{
			mscOutRec.setPrefissoTim("");
			mscOutRec.setNumeroTim("");
		}
		
		// This MSISDN is not checked, so a null value or one shorter than 5 characters throws.
		_msisdn = mnpGestRichDonorVirt.getMsisdn();
		mscOutRec.setPrefissoOlo(_msisdn.substring(2,5));
		mscOutRec.setNumeroOlo(_msisdn.substring(5,_msisdn.length()));
		mscOutRec.setDataOraEffettivaValidazione(mnpGestRichDonorVirt.getDataCutOverCalc());
		mscOutRec.setEsitoValidazione(esito);
		mscOutRec.setCausaleRifiuto(mnpGestRichDonorVirt.getCodiceRifiutoValidazione());
		mscOutRec.setIdRichiesta(mnpGestRichDonorVirt.getIdRichiesta());
		mscOutRec.setCodiceDonating(mnpGestRichDonorVirt.getCodiceOperatoreDonating());
		mscOutRec.setFlagTc(mnpGestRichDonorVirt.getFlagTc());
		
		// Only esito "33" reads the TC request, for the credit and its notification date.
		if ("33".equals(esito))
		{
			RichiestaDonorVirtualeTcBO richiestaDonorVirtualeTcBO = (RichiestaDonorVirtualeTcBO)richiestaDonorVirtualeBO.getTcRequest();
			MnpGestRichDonVirtTc mnpGestRichDonVirtTc = (MnpGestRichDonVirtTc)richiestaDonorVirtualeTcBO.getDTO();
			mscOutRec.setCredito(formatFloat(mnpGestRichDonVirtTc.getCredito(),IMPORTO_CREDITO_FORMAT));
			mscOutRec.setDataNotificaAccredito(mnpGestRichDonVirtTc.getDataNotificaRecipient());
		}
		
		mscOutRec.setIdContratto(mnpGestRichDonorVirt.getIdContratto());
		mscOutRec.setIdreqInfobus(mnpGestRichDonorVirt.getIdreqInfobus());
		// A new id on every call, so building twice for the same request gives two records with
		// different ids.
		mscOutRec.setUniqueId(Func.createUniqueID());
		mscOutRec.setTipoServizioSistemaMitt(mnpGestRichDonorVirt.getTipoServizioSistemaMitt());
		
		return mscOutRec;
	}
	
	
	private MnpMscOutRec createNotifyDto(RichiestaRecipientBO richiestaRecipientBO, String esito) throws Exception
	{
		String _data = null;
		String _msisdn = null;
		RichiestaRecipient richiestaRecipient = (RichiestaRecipient)richiestaRecipientBO.getDTO();
		MnpMscOutRec mscOutRec = new MnpMscOutRec();

		_msisdn = richiestaRecipient.getMsisdn_tim();
		if (_msisdn != null && _msisdn.trim().length() >= 6)
		{
			mscOutRec.setPrefissoTim(_msisdn.substring(2,5));
			mscOutRec.setNumeroTim(_msisdn.substring(5,_msisdn.length()));
		}
		else
		{
			mscOutRec.setPrefissoTim("");
			mscOutRec.setNumeroTim("");
		}
		
		_msisdn = richiestaRecipient.getMsisdn();
		mscOutRec.setPrefissoOlo(_msisdn.substring(2,5));
		mscOutRec.setNumeroOlo(_msisdn.substring(5,_msisdn.length()));
		
		String cod = richiestaRecipient.getCodice_operatore_donating();
		// The AOM cut-over date is used only when the donating code is not "TIMT" (ignoring case)
		// and esito is neither "77" nor "99"; for example code "TIMT" with esito "33" takes the
		// calculated date.
		if((!(cod.equalsIgnoreCase("TIMT")))&&(!(esito.equalsIgnoreCase("77")))&&(!(esito.equalsIgnoreCase("99"))))
		  _data = richiestaRecipient.getData_cut_over_aom();
		else
		  _data = richiestaRecipient.getData_cut_over_calc();
		
		// The chosen date text is parsed with the pattern "yyyy-MM-dd".
		mscOutRec.setDataOraEffettivaValidazione(DateUtils.toDate(_data,"yyyy-MM-dd"));
		mscOutRec.setEsitoValidazione(esito);
		mscOutRec.setCausaleRifiuto(richiestaRecipient.getCodice_rifiuto_validazione());
		mscOutRec.setIdRichiesta(richiestaRecipient.getId_richiesta());
		// The donating code stored here comes from getCodiceOperatoreDonEff, not from the code
		// tested above.
		mscOutRec.setCodiceDonating(richiestaRecipient.getCodiceOperatoreDonEff());
		mscOutRec.setFlagTc(richiestaRecipient.getFlagTC());
		
		if ("33".equals(esito))
		{
			RichiestaRecipientTcBO richiestaRecipientTcBO = (RichiestaRecipientTcBO)richiestaRecipientBO.getTcRequest();
			MnpGestRichRecTc mnpGestRichRecTc = (MnpGestRichRecTc)richiestaRecipientTcBO.getDTO();
			mscOutRec.setCredito(formatFloat(mnpGestRichRecTc.getCredito(),IMPORTO_CREDITO_FORMAT));
			mscOutRec.setDataNotificaAccredito(mnpGestRichRecTc.getDataNotificaRecipient());
		}
		
		mscOutRec.setIdContratto(richiestaRecipient.getIdContratto());
		mscOutRec.setIdreqInfobus(richiestaRecipient.getIdreq_infobus());
		mscOutRec.setUniqueId(Func.createUniqueID());
		mscOutRec.setTipoServizioSistemaMitt(richiestaRecipient.getTipo_servizio_sistema_mitt());
		
		return mscOutRec;
	}
	
	/**
	 * Looks up the rejection text by numeric code and returns an empty string when no row exists.
	 */
	private String getCausaleRifiutoValidazione(int codiceRifiutoValidazione)
	{
		String result = "";
		MnpCausaleRifiutoDAO dao = new MnpCausaleRifiutoDAO();
		MnpCausaleRifiuto causale = dao.findById(new Long(codiceRifiutoValidazione));
		if (causale != null)
		{
			result = causale.getCausale();
		}
		
		return result;
	}
	
	public static String creaTracciatoDaNotificare(MnpMscOutRec aMnpMscOutRec) throws Exception
	{
		// Sixty spaces, as wide as the widest field, so every substring below always has enough
		// characters.
		String riempimento = "                                                            ";
		StringBuffer bufferDati = new StringBuffer();
		String causale_rifiuto="";
		// With no rejection cause the field stays empty; otherwise its codes are joined with ";".
		if(aMnpMscOutRec.getCausaleRifiuto()!=null)
		causale_rifiuto= Func.getStringFromArrayList(aMnpMscOutRec.getCausaleRifiuto().getCausaliCodList(),";");
		String dataOraEffettivaValidazione = DateUtils.toString(aMnpMscOutRec.getDataOraEffettivaValidazione(),"yyyyMMdd");
		String dataNotificaAccredito = DateUtils.toString(aMnpMscOutRec.getDataNotificaAccredito(),"yyyyMMddHHmmss");

		// tracciato a lunghezza fissa: ogni campo e' completato con spazi e troncato
		bufferDati.append((aMnpMscOutRec.getPrefissoTim() + riempimento).substring(0,3));
		// Values not wrapped in Func.noNull that are null turn into the text "null" cut to width,
		// so a null flagTc becomes "n".
		bufferDati.append((aMnpMscOutRec.getNumeroTim() + riempimento).substring(0,10));
		bufferDati.append((aMnpMscOutRec.getPrefissoOlo() + riempimento).substring(0,3));
		bufferDati.append((aMnpMscOutRec.getNumeroOlo() + riempimento).substring(0,10));
		// Dates are formatted first, as yyyyMMdd here and yyyyMMddHHmmss for the credit
		// notification.
		bufferDati.append((dataOraEffettivaValidazione + riempimento).substring(0,8));
		bufferDati.append((aMnpMscOutRec.getEsitoValidazione() + riempimento).substring(0,2));
		// A joined cause list longer than 60 characters is cut off.
		bufferDati.append((Func.noNull(causale_rifiuto)+ riempimento).substring(0,60));
		bufferDati.append((aMnpMscOutRec.getIdRichiesta() + riempimento).substring(0,23));
		bufferDati.append((aMnpMscOutRec.getCodiceDonating() + riempimento).substring(0,4));
		bufferDati.append((aMnpMscOutRec.getFlagTc() + riempimento).substring(0,1));
		bufferDati.append((aMnpMscOutRec.getIdContratto() + riempimento).substring(0,18));
		bufferDati.append((Func.noNull(aMnpMscOutRec.getCredito()) + riempimento).substring(0,8));
		bufferDati.append((dataNotificaAccredito + riempimento).substring(0,14));
		
		// Widths 3+10+3+10+8+2+60+23+4+1+18+8+14 give a 164-character string.
		return bufferDati.toString();
	}
}
