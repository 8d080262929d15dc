/*
 * Builds and maintains one virtual donor portability request, held as an MnpGestRichDonorVirt
 * record. Constructors either load a stored record by id, optionally locked, or map an incoming
 * BIT, MSP, MSC or DBSS record into a new one. The mapping fills dates that RecipientDateManager
 * derives from a DateEvent, plus fixed defaults, and then hands the record to setDTO. Afterwards
 * marcaRichiesta, prevalida and the gestisci*Response methods fold external lookup results into
 * the record's prevalidation causali list and persist changes through update(). The
 * credit-transfer companion is built by createTcRequest or lazily by getTcRequest, and is cached
 * in richiestaDonorVirtualeTcBO.
 */
package mnp.bo.virtuale.donor;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import mnp.bo.RequestTcIF;
import mnp.controller.IccidController;
import mnp.database.AnagOperatori;
import mnp.database.hb.dao.MnpGestRichDonorVirtDAO;
import mnp.database.hb.dto.MnpBitInRec;
import mnp.database.hb.dto.MnpDbssInRec;
import mnp.database.hb.dto.MnpGestRichDonorVirt;
import mnp.database.hb.dto.MnpGispRetrieveOut;
import mnp.database.hb.dto.MnpMscInRec;
import mnp.database.hb.dto.MnpSdpRetrieveOut;
import mnp.database.hb.dto.msp.AbstractMnpMspInRec;
import mnp.database.hb.dto.msp.MnpMspInRec;
import mnp.database.hb.types.CausaleCod;
import mnp.exception.NonExistantRequestException;
import mnp.log.ProcessLogger;
import mnp.manager.virtuale.donor.AbstractDonorVirtualeNotifier;
import mnp.manager.virtuale.donor.DonorVirtualeNotifierFactory;
import mnp.manager.virtuale.donor.RichiestaDonorVirtualeManager;
import mnp.objects.DateEvent;
import mnp.objects.OperatoreDonatingInterno;
import mnp.utility.CodiceAnalogicoDigitale;
import mnp.utility.DateUtils;
import mnp.utility.Func;
import mnp.utility.Resources;
import mnp.utility.UUIDHelper;
import mnp.utility.date.RecipientDateManager;
import mnp.validazione.prevalidazione.dto.DonorPrevalidatorData;

import org.apache.commons.lang.StringUtils;

public class RichiestaDonorVirtualeBO extends RichiestaDonorVirtualeManager
{
	
	/**
	 * Cached credit-transfer request for this donor request. It stays null until createTcRequest
	 * builds it with flagTc "Y", or until getTcRequest creates it on first use.
	 */
	protected RichiestaDonorVirtualeTcBO richiestaDonorVirtualeTcBO;
	
	/**
	 * Loads an existing request by id without taking a lock.
	 */
	public RichiestaDonorVirtualeBO(String idRichiesta)
	{
		this(idRichiesta, false);
	}
	
	/**
	 * With lockDto true the row is read through getAndLock; otherwise findById is used. Whatever
	 * the DAO returns, including null for an unknown id, becomes the DTO unchanged.
	 */
	public RichiestaDonorVirtualeBO(String idRichiesta, boolean lockDto)
	{
		MnpGestRichDonorVirtDAO dao = new MnpGestRichDonorVirtDAO();
		MnpGestRichDonorVirt richiestaDonorVirt;
		if(lockDto)
			richiestaDonorVirt = dao.getAndLock(idRichiesta);
		else
			richiestaDonorVirt = dao.findById(idRichiesta);
		setDTO(richiestaDonorVirt);
	}	
	
	/**
	 * Maps a BIT inbound record into a new request using event id 52. The fields are built in a
	 * local record that shadows the inherited one, so the instance receives it only through setDTO
	 * at the end. Any exception is printed and rethrown, which leaves no new DTO set.
	 */
	public RichiestaDonorVirtualeBO(MnpBitInRec mnpBitInRec) throws Exception
	{
		
		
		
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
		sdf.setTimeZone(TimeZone.getTimeZone("ECT"));
		
		// Reception time is taken once and reused, so the computed validation and cut-over dates
		// are anchored to the same instant stored as dataricezionerichiesta.
		Date dataRicezione=new Date();
		
		MnpGestRichDonorVirt richiestaDonorVirt = new MnpGestRichDonorVirt();
		
		try{
		
			DateEvent dateEvent=new DateEvent();
			dateEvent.setEventID(52);
			dateEvent.setInputDate(dataRicezione);
			
			// Both limits come from the same DateEvent. The calculated cut-over also serves as the
			// fallback when the record carries no cut-over date.
			Date data_validazione_max = RecipientDateManager.getDateValidazioneMax(dateEvent);
			Date data_cut_over_calc = RecipientDateManager.getDateCutOverCalc(dateEvent);
			
		
			richiestaDonorVirt.setDataCutOverCalc(data_cut_over_calc);
			richiestaDonorVirt.setDataValidazioneMax(data_validazione_max);
			
			richiestaDonorVirt.setDataricezionerichiesta( dataRicezione);
			
			richiestaDonorVirt.setCodiceOperatoreDonating(mnpBitInRec.getDonatingCodOp());
			
			// The MSISDN is the literal "39" followed by prefix and number; for example, prefix
			// "333" and number "1234567" give "393331234567".
			richiestaDonorVirt.setMsisdn("39"+mnpBitInRec.getPrefissoOlo()+mnpBitInRec.getNumeroOlo());
			
			richiestaDonorVirt.setCodiceFiscalePartitaIva(mnpBitInRec.getCodFisCliOlo());
			
			richiestaDonorVirt.setCodicePrePostPagato(mnpBitInRec.getCodPrePost());
			// Sempre digitale
			richiestaDonorVirt.setCodiceAnalogicoDigitale("D");
			
			// The record's cut-over date is kept only when it is neither null nor equal to "".
			// Otherwise the calculated date is stored, so dataCutOver is never left empty by this
			// path.
			if (mnpBitInRec.getDataCutOver() != null && !mnpBitInRec.getDataCutOver().equals("") )
			{
				richiestaDonorVirt.setDataCutOver(mnpBitInRec.getDataCutOver());
			}
			else
			{
				richiestaDonorVirt.setDataCutOver(data_cut_over_calc);
			}
			
			richiestaDonorVirt.setNomeCliente(mnpBitInRec.getNomeClientePf());
						
			richiestaDonorVirt.setCognomeCliente(mnpBitInRec.getCognomeClientePf());
			
			richiestaDonorVirt.setRagioneSociale(mnpBitInRec.getDenominazionePg());
			
			richiestaDonorVirt.setTipoDocumento(mnpBitInRec.getTipoDocIdentita());
			
			richiestaDonorVirt.setNumeroDocumento(mnpBitInRec.getNumDocIdentita());
			
			richiestaDonorVirt.setImsi(mnpBitInRec.getImsiTim());
			
			richiestaDonorVirt.setIccidSerialNumber(mnpBitInRec.getIccidOlo());
			
			richiestaDonorVirt.setNomeOt(mnpBitInRec.getOtCod());
			
			richiestaDonorVirt.setTipoCliente("BU");
			
			// Valore fisso
			richiestaDonorVirt.setSistemaMittente("BIT");
			
			richiestaDonorVirt.setCodiceRichiestaBit(mnpBitInRec.getCodRichiesta());
			
			richiestaDonorVirt.setCodiceGruppo(mnpBitInRec.getCodContratto());
			
			richiestaDonorVirt.setCodiceOperatoreRecipient("TIMG");
			
			richiestaDonorVirt.setBusinessId(UUIDHelper.generateBusinessID());
			
			// For COOP donors the ICCID is recalculated by IccidController from the serial and the
			// pre/post-paid code. All other donors reuse the serial unchanged. flagEsp is 0 in
			// both branches.
			if ("COOP".equals(mnpBitInRec.getDonatingCodOp()))
			{
				richiestaDonorVirt.setFlagEsp(new Long(0));
				
				String newIccid=IccidController.checkRequestIccid(mnpBitInRec.getIccidOlo(), mnpBitInRec.getCodPrePost());
				
				richiestaDonorVirt.setIccidRicalcolato(newIccid);
				
				System.out.println("RICALCOLO ICCID PER MSISDN : "+ richiestaDonorVirt.getMsisdn() +", DA : "+richiestaDonorVirt.getIccidSerialNumber()+" A :"+newIccid);
			}
			else
			{
				richiestaDonorVirt.setFlagEsp(new Long(0));
				richiestaDonorVirt.setIccidRicalcolato(mnpBitInRec.getIccidOlo());
			}
			richiestaDonorVirt.setFlagTc(mnpBitInRec.getFlagTc());
			richiestaDonorVirt.setFlagFurto(mnpBitInRec.getFlagFurto());
			
			// Set flag prevalidazione
			if ((Resources.isNuoveValidazioniRecipientC092022() && !"COOP".equals(mnpBitInRec.getDonatingCodOp())))
			{
				if ("9".equals(mnpBitInRec.getProgettoAdHoc())) //Richieste ad-Hoc
					richiestaDonorVirt.setFlagPrevalidazione("N");
				else
					richiestaDonorVirt.setFlagPrevalidazione("Y");
			}
			else
				richiestaDonorVirt.setFlagPrevalidazione("N");
			
			// An ad-hoc project code of "9" marks the request ad hoc (1); any other value, null
			// included, gives 0.
			if("9".equals(mnpBitInRec.getProgettoAdHoc())) 
				richiestaDonorVirt.setRichiestaadhoc(new Long(1));
				
			else 
				richiestaDonorVirt.setRichiestaadhoc(new Long(0));
			//BIT	
			richiestaDonorVirt.setMsisdnParliSubito(mnpBitInRec.getMsisdnParliSubito());
			
			// Caratterizzazione starts at -1; prevalida later sets it to 1.
			richiestaDonorVirt.setCaratterizzazione(new Long(-1));
			
			richiestaDonorVirt.setCessatogg("N");
			
			richiestaDonorVirt.setCodiceRifiutoValidazione(null);
			
			richiestaDonorVirt.setDaNotificareNpts(new Long(0));
			
			richiestaDonorVirt.setEspletamentodonating( new Long(0));
			
			richiestaDonorVirt.setCodProfiloTariffario(mnpBitInRec.getCodProfiloTariffario());
			
			richiestaDonorVirt.setDescProfiloTariffario(mnpBitInRec.getDescProfiloTariffario());
			
			richiestaDonorVirt.setDataAcquisizione(mnpBitInRec.getDataRicezioneFile());
			
			setDTO(richiestaDonorVirt);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			throw ex;
		}
	}
	
	/**
	 * Maps an MSP-family record into a new request. The event id, sending system and internal
	 * operator come from the caller, and the internal operator becomes the recipient operator
	 * code. Unlike the BIT and DBSS constructors, exceptions are not caught here.
	 */
	public RichiestaDonorVirtualeBO(AbstractMnpMspInRec record, int eventID, String sistemaMittente, String operatoreInterno) throws Exception
	{
		MnpGestRichDonorVirt richiestaDonorVirt = new MnpGestRichDonorVirt();
		
		Date data_cut_over_calc = null;
		Date data_validazione_max = null;
		
		Date dataRicezione=new Date();
		
		DateEvent dateEvent=new DateEvent();
		dateEvent.setEventID(eventID);
		dateEvent.setInputDate(dataRicezione);
		
		data_validazione_max = RecipientDateManager.getDateValidazioneMax(dateEvent);
		data_cut_over_calc = RecipientDateManager.getDateCutOverCalc(dateEvent);
		
		richiestaDonorVirt.setDataCutOverCalc(data_cut_over_calc);
		richiestaDonorVirt.setDataValidazioneMax(data_validazione_max);
		
		richiestaDonorVirt.setDataricezionerichiesta(dataRicezione);
		
		richiestaDonorVirt.setCodiceOperatoreDonating(record.getCodiceOperatoreDonating());
		
		richiestaDonorVirt.setMsisdn("39" + record.getPrefissoAom() + record.getNumTelAom());
		
		String codice_fiscale_partita_iva = "";
		// The fiscal code wins when it is non-null and non-empty. Otherwise the VAT number is
		// stored, even if that is null too.
		if(record.getCodiceFiscale() != null && record.getCodiceFiscale().length() != 0)
			codice_fiscale_partita_iva = record.getCodiceFiscale();
		else
			codice_fiscale_partita_iva = record.getPartitaIva();
		richiestaDonorVirt.setCodiceFiscalePartitaIva(codice_fiscale_partita_iva);
		
		richiestaDonorVirt.setCodicePrePostPagato(record.getCodicePrePostPagato());
		
		String codice_analogico_digitale = CodiceAnalogicoDigitale.fromSidMsptoDBC(record.getTecnologia());
		
		richiestaDonorVirt.setCodiceAnalogicoDigitale(codice_analogico_digitale);
		
		// Only a null cut-over triggers the fallback to the calculated date here; there is no
		// empty-string check.
		if(record.getDataCutOver() != null)
			richiestaDonorVirt.setDataCutOver(record.getDataCutOver());
		else
			richiestaDonorVirt.setDataCutOver(data_cut_over_calc);
		
		richiestaDonorVirt.setNomeCliente(record.getNomeCliente());
		
		richiestaDonorVirt.setCognomeCliente(record.getCognomeCliente());
		
		richiestaDonorVirt.setRagioneSociale(record.getRagioneSociale());
		
		richiestaDonorVirt.setTipoDocumento(record.getTipoDocumento());
		
		richiestaDonorVirt.setNumeroDocumento(record.getNumeroDocumento());
		
		richiestaDonorVirt.setImsi(record.getImsi());
		
		richiestaDonorVirt.setIccidSerialNumber(record.getIccidAom());
		
		richiestaDonorVirt.setTipoCliente("CO");
		
		richiestaDonorVirt.setTipoServizioSistemaMitt(record.getTipoServizioSistemaMitt());
		
		richiestaDonorVirt.setSistemaMittente(sistemaMittente);
		
		// The TIM MSISDN is built only when its prefix has non-blank content. Func.noNull guards
		// both parts, and an absent prefix stores "" rather than null.
		if(record.getPrefissoTim() != null &&  record.getPrefissoTim().trim().length() != 0)
		{
			richiestaDonorVirt.setMsisdnTim("39"+Func.noNull(record.getPrefissoTim())+Func.noNull(record.getNumTelTim()));
		}
		else
		{
			richiestaDonorVirt.setMsisdnTim("");
		}		
		
		richiestaDonorVirt.setCodiceOperatoreRecipient(operatoreInterno);
		
		richiestaDonorVirt.setBusinessId(UUIDHelper.generateBusinessID());
		
		richiestaDonorVirt.setIdreqInfobus(record.getIdreqInfobus());
		
		richiestaDonorVirt.setIpotesiRifiuto(new Long(0));
		
		richiestaDonorVirt.setTipoOperazione(record.getTipoOperazione());		
		
		// ICCID recalculation runs when either the donating operator or the internal operator
		// equals the COOP constant, not only the donor as in the BIT path.
		if(OperatoreDonatingInterno.OPERATORE_DONATING_COOP.equals(record.getCodiceOperatoreDonating()) || OperatoreDonatingInterno.OPERATORE_DONATING_COOP.equals(operatoreInterno))
		{
			richiestaDonorVirt.setFlagEsp(new Long(0));
			String newIccid = IccidController.checkRequestIccid(record.getIccidAom(), record.getCodicePrePostPagato());
			
			richiestaDonorVirt.setIccidRicalcolato(newIccid);
			
			System.out.println("RICALCOLO ICCID");
		}
		else
		{		
			richiestaDonorVirt.setFlagEsp(new Long(0));
			
			//L'ICCID da utilizzare per il Business è il seriale
			richiestaDonorVirt.setIccidRicalcolato(record.getIccidAom());
		}
		
		richiestaDonorVirt.setFlagTc(record.getFlagTc());
		
		// Static Values
		richiestaDonorVirt.setCaratterizzazione(new Long(-1));
		richiestaDonorVirt.setFlagFurto("N");
		richiestaDonorVirt.setFlagPrevalidazione("N");
		richiestaDonorVirt.setRichiestaadhoc(new Long(0));
		
		
		if(record instanceof MnpMspInRec)
		{
			MnpMspInRec recordMsp = (MnpMspInRec) record;
			
			// Campi tipici di IN da MSP
			richiestaDonorVirt.setFlagFurto(recordMsp.getFlagFurto());
			richiestaDonorVirt.setFlagPrevalidazione(recordMsp.getFlagPrevalidazione());
			richiestaDonorVirt.setCodiceGruppo(recordMsp.getCodiceGruppo());
			richiestaDonorVirt.setMsisdnParliSubito(recordMsp.getMsisdnParliSubito());
			// Any progettoAdHoc value other than "N" (case-insensitive) counts as ad hoc. This is
			// the reverse sense of the BIT mapping, which checks for "9".
			richiestaDonorVirt.setRichiestaadhoc(recordMsp.getProgettoAdHoc().equalsIgnoreCase("N") ? new Long(0) :  new Long(1));
		}
		
		richiestaDonorVirt.setCessatogg("N");
		
		// "Codice rifiuto validazioni che ha generato il rifiuto al donating"
		richiestaDonorVirt.setCodiceRifiutoValidazione(null);
		
		richiestaDonorVirt.setDaNotificareNpts(new Long(0));
		
		richiestaDonorVirt.setEspletamentodonating( new Long(0));
		
		//data ricezione
		richiestaDonorVirt.setDataAcquisizione(record.getDataRicezione());
		
		setDTO(richiestaDonorVirt);
	}
	
	/**
	 * Wraps an already loaded record without reading or changing it.
	 */
	public RichiestaDonorVirtualeBO(MnpGestRichDonorVirt dto)
	{
		setDTO(dto);
	}
	
	/**
	 * Builds the credit-transfer request only when the stored flagTc is exactly "Y"; otherwise it
	 * only logs. When built, the result replaces any previously cached TC object. nomeFileXmlTc
	 * and dataAckTc are not passed to the TC constructor.
	 */
	@Override
	public void createTcRequest(float credito, Date dataNotificaRecipient, boolean verificaCreditoAnomalo, String nomeFileXmlTc, String idReqInfobus,
			Date dataAckTc, ProcessLogger log) throws UnsupportedOperationException, Exception
	{
		if("Y".equals(richiestaDonorVirt.getFlagTc()))
		{
			this.richiestaDonorVirtualeTcBO = new RichiestaDonorVirtualeTcBO(this, 
																			credito, 
																			dataNotificaRecipient, 
																			verificaCreditoAnomalo, 
																			idReqInfobus, 
																			log);
			
		}
		else
		{
			log.write("9999", "RICHIESTA DI TRASFERIMENTO CREDITO NON CREATA PERCHE' FLAG_TC=N ");
		}
		
	}
	
	
	/**
	 * Returns the cached TC request, or on first call builds one from this request alone and
	 * caches it. Later calls return the same instance.
	 */
	@Override
	public RequestTcIF getTcRequest() throws NonExistantRequestException, Exception 
	{
		if(richiestaDonorVirtualeTcBO != null)
		{
			return richiestaDonorVirtualeTcBO;
		}
		else
		{
			this.richiestaDonorVirtualeTcBO = new RichiestaDonorVirtualeTcBO(this);
			return richiestaDonorVirtualeTcBO;
		}
	}
		
	/**
	 * Maps an MSC record into a new request. It mirrors the MSP constructor in dates, fiscal-code
	 * fallback, TIM MSISDN and COOP ICCID handling, but it also stores idContratto and reads the
	 * flag fields directly from the record.
	 */
	public RichiestaDonorVirtualeBO(MnpMscInRec record, int eventID, String sistemaMittente, String operatoreInterno) throws Exception
	{
		MnpGestRichDonorVirt richiestaDonorVirt = new MnpGestRichDonorVirt();
		
		Date data_cut_over_calc = null;
		Date data_validazione_max = null;
		
		Date dataRicezione=new Date();
		
		DateEvent dateEvent=new DateEvent();
		dateEvent.setEventID(eventID);
		dateEvent.setInputDate(dataRicezione);
		
		data_validazione_max = RecipientDateManager.getDateValidazioneMax(dateEvent);
		data_cut_over_calc = RecipientDateManager.getDateCutOverCalc(dateEvent);
		
		richiestaDonorVirt.setDataCutOverCalc(data_cut_over_calc);
		richiestaDonorVirt.setDataValidazioneMax(data_validazione_max);
		
		richiestaDonorVirt.setDataricezionerichiesta(dataRicezione);
		
		richiestaDonorVirt.setCodiceOperatoreDonating(record.getCodiceOperatoreDonating());
		
		richiestaDonorVirt.setMsisdn("39" + record.getPrefissoAom() + record.getNumTelAom());
		
		String codice_fiscale_partita_iva = "";
		if(record.getCodiceFiscale() != null && record.getCodiceFiscale().length() != 0) codice_fiscale_partita_iva = record.getCodiceFiscale();
		else codice_fiscale_partita_iva = record.getPartitaIva();
		richiestaDonorVirt.setCodiceFiscalePartitaIva(codice_fiscale_partita_iva);		
		
		richiestaDonorVirt.setCodicePrePostPagato(record.getCodicePrePostPagato());
		
		String codice_analogico_digitale = CodiceAnalogicoDigitale.fromSidMsptoDBC(record.getTecnologia());
		
		richiestaDonorVirt.setCodiceAnalogicoDigitale(codice_analogico_digitale);
		
		// The cut-over date is rendered to text and then parsed back with the pattern
		// "yyyy-MM-dd". The calculated date is used only when that text is null or blank.
		String data_cut_over = DateUtils.toString(record.getDataCutOver());
		
		if( data_cut_over != null && data_cut_over.trim().length() != 0)
		
			richiestaDonorVirt.setDataCutOver(DateUtils.toDate(DateUtils.toString(record.getDataCutOver()), "yyyy-MM-dd"));
		
		else 
		
			richiestaDonorVirt.setDataCutOver(data_cut_over_calc);
		
		richiestaDonorVirt.setNomeCliente(record.getNomeCliente());
		
		richiestaDonorVirt.setCognomeCliente(record.getCognomeCliente());
		
		richiestaDonorVirt.setRagioneSociale(record.getRagioneSociale());
		
		richiestaDonorVirt.setTipoDocumento(record.getTipoDocumento());
		
		richiestaDonorVirt.setNumeroDocumento(record.getNumeroDocumento());
		
		richiestaDonorVirt.setImsi(record.getImsi());
		
		richiestaDonorVirt.setIccidSerialNumber(record.getIccidAom());
		
		richiestaDonorVirt.setTipoCliente("CO");
		
		richiestaDonorVirt.setTipoServizioSistemaMitt(record.getTipoServizioSistemaMitt());
		
		richiestaDonorVirt.setSistemaMittente(sistemaMittente);
		
		if(record.getPrefissoTim() != null &&  record.getPrefissoTim().trim().length() != 0)
			richiestaDonorVirt.setMsisdnTim("39"+Func.noNull(record.getPrefissoTim())+Func.noNull(record.getNumTelTim()));
		else
			richiestaDonorVirt.setMsisdnTim("");

		richiestaDonorVirt.setCodiceOperatoreRecipient(operatoreInterno);
		
		richiestaDonorVirt.setBusinessId(UUIDHelper.generateBusinessID());
		
		richiestaDonorVirt.setIdreqInfobus(record.getIdreqInfobus());
		
		richiestaDonorVirt.setIpotesiRifiuto(new Long(0));
		
		richiestaDonorVirt.setTipoOperazione(record.getTipoOperazione());		
		
		if(OperatoreDonatingInterno.OPERATORE_DONATING_COOP.equals(record.getCodiceOperatoreDonating()) || OperatoreDonatingInterno.OPERATORE_DONATING_COOP.equals(operatoreInterno))
		{
			richiestaDonorVirt.setFlagEsp(new Long(0));
			String newIccid = IccidController.checkRequestIccid(record.getIccidAom(), record.getCodicePrePostPagato());
			
			richiestaDonorVirt.setIccidRicalcolato(newIccid);
			
			System.out.println("RICALCOLO ICCID");
		}
		else
		{		
			richiestaDonorVirt.setFlagEsp(new Long(0));
			
			//L'ICCID da utilizzare per il Business è il seriale
			richiestaDonorVirt.setIccidRicalcolato(record.getIccidAom());
		}
		
		richiestaDonorVirt.setFlagTc(record.getFlagTc());
		
		richiestaDonorVirt.setIdContratto(record.getIdContratto());
		
		// Here only "Y" marks an ad-hoc request. Note that BIT expects "9" and MSP treats anything
		// but "N" as ad hoc.
		if("Y".equals(record.getProgettoAdHoc())) 
			richiestaDonorVirt.setRichiestaadhoc(new Long(1));
			
		else 
			richiestaDonorVirt.setRichiestaadhoc(new Long(0));
		
		richiestaDonorVirt.setFlagFurto(record.getFlagFurto());
		
		richiestaDonorVirt.setFlagPrevalidazione(record.getFlagPrevalidazione());
		
		richiestaDonorVirt.setCodiceGruppo(record.getCodiceGruppo());
		
		richiestaDonorVirt.setMsisdnParliSubito(record.getMsisdnParliSubito());
		
		// Static Values
		richiestaDonorVirt.setCaratterizzazione(new Long(-1));
		
		richiestaDonorVirt.setCessatogg("N");
		
		// "Codice rifiuto validazioni che ha generato il rifiuto al donating"
		richiestaDonorVirt.setCodiceRifiutoValidazione(null);
		
		richiestaDonorVirt.setDaNotificareNpts(new Long(0));
		
		richiestaDonorVirt.setEspletamentodonating( new Long(0));
		
		//data ricezione
		richiestaDonorVirt.setDataAcquisizione(record.getDataRicezione());
		
		setDTO(richiestaDonorVirt);		
	}

	/**
	 * Packs the request fields the donor prevalidator needs. flagEsp is unboxed with intValue,
	 * which relies on every constructor path having set it. The last three arguments are fixed as
	 * null, null and "V".
	 */
	@Override
	public DonorPrevalidatorData getDonorPrevalidatorData() {
		
		return new DonorPrevalidatorData(richiestaDonorVirt.getCodiceOperatoreDonating(), 
				   						 richiestaDonorVirt.getTipoCliente(),
				   						 richiestaDonorVirt.getMsisdn(),
				   						 richiestaDonorVirt.getCodiceFiscalePartitaIva(),
				   						 richiestaDonorVirt.getIccidRicalcolato(),
				   						 richiestaDonorVirt.getNomeCliente(),
				   						 richiestaDonorVirt.getCognomeCliente(),
				   						 richiestaDonorVirt.getCodicePrePostPagato(),
				   						 isPrjHoc(),
				   						 richiestaDonorVirt.getFlagEsp().intValue(),
				   						 richiestaDonorVirt.getDataricezionerichiesta(),
				   						 richiestaDonorVirt.getFlagPrevalidazione(),
				   						 richiestaDonorVirt.getFlagFurto(), null, null, "V");
		

	}

	/**
	 * Applies a GISP retrieve result. flagEsp is reset to 0, the ICCID is recalculated for
	 * TIMG-managed or COOP donors, and for a line in state "CESSATO" the cessatogg flag may be
	 * set. The record is persisted at the end in every case.
	 */
	@Override
	public void marcaRichiesta(MnpGispRetrieveOut retrieveGispResponse) throws Exception 
	{
		richiestaDonorVirt.setFlagEsp(new Long(0));
		if(AnagOperatori.isGestoreTIMG(getDTO().getCodiceOperatoreDonating()) || "COOP".equals(getDTO().getCodiceOperatoreDonating()))
		{
			String newIccid=IccidController.checkRequestIccid(getDTO(), retrieveGispResponse);
			getDTO().setIccidRicalcolato(newIccid);
		}
		
		if(retrieveGispResponse.getStato().equals("CESSATO"))
		{
			// An empty last-operation date forces cessatogg to "N". Otherwise the date is parsed
			// as yyyyMMddHHmmss, so a differently shaped value throws a ParseException.
			String sDate=retrieveGispResponse.getRespReteDataUltimaOper();
			
			if(Func.isNull(sDate)) 
			{
				richiestaDonorVirt.setCessatogg("N");
			}	
			else {				
				SimpleDateFormat sdf=new SimpleDateFormat("yyyyMMddHHmmss");			
				Date date=sdf.parse(sDate);	

				// The line counts as recently ceased when the last operation plus the configured
				// number of calendar days falls after reception. Example: with a last operation 5
				// days before reception and a setting of 10, maxDate lands 5 days after reception
				// and cessatogg becomes "Y". When the limit is not after reception, cessatogg
				// keeps its current value.
				Date maxDate=DateUtils.aggiungiGiorniSolari(date, Resources.getDonorCessatoGG());
				if(maxDate.after(richiestaDonorVirt.getDataricezionerichiesta()))
					richiestaDonorVirt.setCessatogg("Y");
			}			
		}
		
		update();
		
	}

	@Override
	public void prevalida(List prevalidazioni, int msisdnType,  boolean retrieveGino) throws Exception 
	{
		// New causali are merged with any already stored, duplicates are passed through
		// Func.eliminaDoppioni, and the result is wrapped in a new CausaleCod. An empty input list
		// leaves the stored prevalidation untouched.
		if(prevalidazioni.size()>0)
		{
			List attualePrevalidazione=new ArrayList();
			
			if(richiestaDonorVirt.getPrevalidazione()!=null)
				attualePrevalidazione.addAll(richiestaDonorVirt.getPrevalidazione().getCausaliCodList());
			
			attualePrevalidazione.addAll(prevalidazioni);
			
			attualePrevalidazione=Func.eliminaDoppioni(attualePrevalidazione);
			
			richiestaDonorVirt.setPrevalidazione(new CausaleCod(attualePrevalidazione));
		}		
		
		// The request is marked characterised (1) whether or not any causali were added.
		richiestaDonorVirt.setCaratterizzazione(new Long(1));
		
		setDTO(richiestaDonorVirt);
		 
		// Richieste COOP con flag ESP: retrieve GINO oppure verifica CF
		if (richiestaDonorVirt.getCodiceOperatoreDonating().equals("COOP") && richiestaDonorVirt.getFlagEsp().intValue()==1)
		{
			if (retrieveGino)
			{
				AbstractDonorVirtualeNotifier notifier = DonorVirtualeNotifierFactory.getInstance(this);
				notifier.notificaRetrieveGino(1, this, null);
			}
			else
			{
				if (Resources.isNuoveValidazioniDonatingC092022() && (richiestaDonorVirt.getPrevalidazione() == null || richiestaDonorVirt.getPrevalidazione().getCausaliCodList() == null || !richiestaDonorVirt.getPrevalidazione().getCausaliCodList().contains(String.valueOf(21)))) 
				{
					AbstractDonorVirtualeNotifier notifier = DonorVirtualeNotifierFactory.getInstance(this);
					notifier.notificaVerifyCf(1, this, null);
				}
			}
				
		}
	}

	/**
	 * Interprets a GINO reply. It passes only when state is 8 and astState parses to 0, 1 or 2;
	 * with state 8, a non-numeric astState throws NumberFormatException.
	 */
	public void gestisciGinoResponse(Long state, String astState) throws Exception 
	{
		
		boolean prevalidazioneGisp = true;
		
		if (state.intValue()==8)
		{
			int astStateInt=Integer.parseInt(astState);
			if (astStateInt != 0 && astStateInt != 1 && astStateInt != 2)
			{
				prevalidazioneGisp = false;
			}
		}
		else
		{
			prevalidazioneGisp = false;
		}
		
		// On a failed check, the last occurrence of causale "29" is removed. The remaining codes
		// are copied into a fresh CausaleCod and persisted. If "29" is absent, nothing is removed
		// or saved.
		if (!prevalidazioneGisp && richiestaDonorVirt.getPrevalidazione() != null && richiestaDonorVirt.getPrevalidazione().getCausaliCodList() != null && richiestaDonorVirt.getPrevalidazione().getCausaliCodList().size()>0 && richiestaDonorVirt.getPrevalidazione().getCausaliCodList().contains(String.valueOf(29)))
		{
			int index = richiestaDonorVirt.getPrevalidazione().getCausaliCodList().lastIndexOf(String.valueOf(29));
			
			richiestaDonorVirt.getPrevalidazione().getCausaliCodList().remove(index);
			
			List newPrevList=new ArrayList();
			newPrevList.addAll(richiestaDonorVirt.getPrevalidazione().getCausaliCodList());
			
			richiestaDonorVirt.setPrevalidazione(new CausaleCod(newPrevList));
			
			update();
		}
		
		// The CF verification is sent after the GINO step whether it passed or not, under the same
		// switch and the same "21" exclusion used in prevalida.
		if (Resources.isNuoveValidazioniDonatingC092022() && (richiestaDonorVirt.getPrevalidazione() == null || richiestaDonorVirt.getPrevalidazione().getCausaliCodList() == null || !richiestaDonorVirt.getPrevalidazione().getCausaliCodList().contains(String.valueOf(21)))) 
		{
			AbstractDonorVirtualeNotifier notifier = DonorVirtualeNotifierFactory.getInstance(this);
			notifier.notificaVerifyCf(1, this, null);
		}
	}

	/**
	 * Validates a BU request against an SDP lookup. The fiscal code must match cfOut as-is or
	 * left-padded with zeros to 16 characters, or match the returned VAT number. Failure adds
	 * causale "23". After a match, a customer certification other than "Y" adds causale "20".
	 */
	public void gestisciSdpBUResponse(MnpSdpRetrieveOut mnpSdpRetrieveOut) 
	{
		// Padding lets a shorter identifier match a zero-padded 16-character value; for example,
		// "12345678901" becomes "0000012345678901". Comparisons ignore case.
		String lpadCF = StringUtils.leftPad(richiestaDonorVirt.getCodiceFiscalePartitaIva(), 16, "0");
		
		boolean prevalidazioneSdp = richiestaDonorVirt.getCodiceFiscalePartitaIva().equalsIgnoreCase(mnpSdpRetrieveOut.getCfOut())  || 
									lpadCF.equalsIgnoreCase(mnpSdpRetrieveOut.getCfOut()) ||
									richiestaDonorVirt.getCodiceFiscalePartitaIva().equalsIgnoreCase(mnpSdpRetrieveOut.getPiva());
		if(!prevalidazioneSdp)
		{
			// The code is appended in place only when missing, and update() runs only then, so a
			// repeated failure neither duplicates the code nor writes again.
			if( richiestaDonorVirt.getPrevalidazione() != null && 
				richiestaDonorVirt.getPrevalidazione().getCausaliCodList() != null)
			{
				if(!richiestaDonorVirt.getPrevalidazione().getCausaliCodList().contains(String.valueOf(23)))
				{
					richiestaDonorVirt.getPrevalidazione().getCausaliCodList().add(String.valueOf(23));
					update();
				}				
			}
			else
			{
				// When there is no causali list yet, a new CausaleCod holding just this code
				// replaces the prevalidation, and the record is saved.
				CausaleCod causaleCod = new CausaleCod();
				causaleCod.addCodice(String.valueOf(23));
				richiestaDonorVirt.setPrevalidazione(causaleCod);
				update();
			}
		}	
		else 
		{
			prevalidazioneSdp =  "Y".equals(mnpSdpRetrieveOut.getCustomerCert());
			if(!prevalidazioneSdp)
			{
				if( richiestaDonorVirt.getPrevalidazione() != null && 
						richiestaDonorVirt.getPrevalidazione().getCausaliCodList() != null)
					{
						if(!richiestaDonorVirt.getPrevalidazione().getCausaliCodList().contains(String.valueOf(20)))
						{
							richiestaDonorVirt.getPrevalidazione().getCausaliCodList().add(String.valueOf(20));
							update();
						}				
					}
					else
					{
						CausaleCod causaleCod = new CausaleCod();
						causaleCod.addCodice(String.valueOf(20));
						richiestaDonorVirt.setPrevalidazione(causaleCod);
						
						update();
					}				
				}
		}	
	}

	/**
	 * Esegue la prevalidazione SDP per le ClassOfProduct CO20b.
	 * @param mnpSdpRetrieveOut Risposta vendor con lo stato del servizio SDP 
	 * @return <code>true</code> se validazione superata, <code>false</code> altrimenti.
	 */
	public boolean gestisciSdpCO20bResponse(MnpSdpRetrieveOut mnpSdpRetrieveOut) 
	{
		// An empty cfOut fails at once and returns false without recording any causale.
		boolean prevalidazioneSdp = !Func.isNull(mnpSdpRetrieveOut.getCfOut());
		
		if(prevalidazioneSdp)
		{
			// Elenco di coppie cf:stato separate da virgola
			String[] retrievedCfAndStatusList = mnpSdpRetrieveOut.getCfOut().split(",");
			// Each iteration resets the outcome, and only a match breaks out with true. So the
			// final value is true exactly when some ATTIVO entry matches the fiscal code, raw or
			// zero-padded. Example: "X:CESSATO,Y:ATTIVO" passes only if the request's code equals
			// Y.
			for (String cfAndStatus : retrievedCfAndStatusList) {
				
				String[] retrievedCfAndStatus = cfAndStatus.split(":");
				String cf = retrievedCfAndStatus[0];
				String lineStatus = retrievedCfAndStatus[1];
				
				if("ATTIVO".equals(lineStatus))
				{
					if (richiestaDonorVirt.getCodiceFiscalePartitaIva().equalsIgnoreCase(cf))
					{
						prevalidazioneSdp = true;
						break;
					}
						
					String lpadCF = StringUtils.leftPad(richiestaDonorVirt.getCodiceFiscalePartitaIva(), 16, "0");
					if (lpadCF.equalsIgnoreCase(cf))
					{
						prevalidazioneSdp = true;
						break;
					}
					
					prevalidazioneSdp = false;
				}
				else
				{
					prevalidazioneSdp = false;
				}				
			}
			
			// Failure records causale "23" once, with the same add-if-missing and update rules as
			// gestisciSdpBUResponse.
			if(!prevalidazioneSdp)
			{
				if( richiestaDonorVirt.getPrevalidazione() != null && 
						richiestaDonorVirt.getPrevalidazione().getCausaliCodList() != null)
				{
					if(!richiestaDonorVirt.getPrevalidazione().getCausaliCodList().contains(String.valueOf(23)))
					{
						richiestaDonorVirt.getPrevalidazione().getCausaliCodList().add(String.valueOf(23));
						update();
					}				
				}
				else
				{
					CausaleCod causaleCod = new CausaleCod();
					causaleCod.addCodice(String.valueOf(23));
					richiestaDonorVirt.setPrevalidazione(causaleCod);
					update();
				}
			}	
		}
		return prevalidazioneSdp;
	}
	
	/**
	 * Checks the SDP customer certification against the statuses configured as a
	 * semicolon-separated list; for example, "A;B" accepts "A" or "B". A missing or unlisted
	 * certification records causale "20" once and saves.
	 */
	public void gestisciSdpCO18aResponse(MnpSdpRetrieveOut mnpSdpRetrieveOut) 
	{
		List<String> statusList = Arrays.asList(Resources.getCFCertificationSTATUS().split(";"));
		
		boolean prevalidazioneSdp = !Func.isNull(mnpSdpRetrieveOut.getCustomerCert()) && statusList.contains(mnpSdpRetrieveOut.getCustomerCert());
		if(!prevalidazioneSdp)
		{
			if( richiestaDonorVirt.getPrevalidazione() != null && 
				richiestaDonorVirt.getPrevalidazione().getCausaliCodList() != null)
			{
				if(!richiestaDonorVirt.getPrevalidazione().getCausaliCodList().contains(String.valueOf(20)))
				{
					richiestaDonorVirt.getPrevalidazione().getCausaliCodList().add(String.valueOf(20));
					update();
				}				
			}
			else
			{
				CausaleCod causaleCod = new CausaleCod();
				causaleCod.addCodice(String.valueOf(20));
				richiestaDonorVirt.setPrevalidazione(causaleCod);
				update();
			}
		}	
		
	}
	
	/**
	 * Maps a DBSS-COM record into a new request using event id 65. Unlike BIT, the customer type
	 * comes from the segment category, the order item id is stored in codiceRichiestaBit, and
	 * dealer, point-of-sale and channel data are kept. The ICCID is always copied without
	 * recalculation.
	 */
	public RichiestaDonorVirtualeBO(MnpDbssInRec mnpDbssInRec) throws Exception
	{
		
		
		
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
		sdf.setTimeZone(TimeZone.getTimeZone("ECT"));
		
		Date dataRicezione=new Date();
		
		MnpGestRichDonorVirt richiestaDonorVirt = new MnpGestRichDonorVirt();
		
		try{
		
			DateEvent dateEvent = new DateEvent();
			dateEvent.setEventID(65);
			dateEvent.setInputDate(dataRicezione);
			
			Date data_validazione_max = RecipientDateManager.getDateValidazioneMax(dateEvent);
			Date data_cut_over_calc = RecipientDateManager.getDateCutOverCalc(dateEvent);
						
			richiestaDonorVirt.setDataCutOverCalc(data_cut_over_calc);
			richiestaDonorVirt.setDataValidazioneMax(data_validazione_max);
			
			richiestaDonorVirt.setDataricezionerichiesta( dataRicezione);
			
			richiestaDonorVirt.setCodiceOperatoreDonating(mnpDbssInRec.getDonatingCodOp());
			
			richiestaDonorVirt.setMsisdn("39"+mnpDbssInRec.getPrefissoOlo()+mnpDbssInRec.getNumeroOlo());
			
			richiestaDonorVirt.setCodiceFiscalePartitaIva(mnpDbssInRec.getCodFisCliOlo());
			
			richiestaDonorVirt.setCodicePrePostPagato(mnpDbssInRec.getCodPrePost());
			// Sempre digitale
			richiestaDonorVirt.setCodiceAnalogicoDigitale("D");
			
			if (mnpDbssInRec.getDataCutOver() != null && !mnpDbssInRec.getDataCutOver().equals("") )
			{
				richiestaDonorVirt.setDataCutOver(mnpDbssInRec.getDataCutOver());
			}
			else
			{
				richiestaDonorVirt.setDataCutOver(data_cut_over_calc);
			}
			
			richiestaDonorVirt.setNomeCliente(mnpDbssInRec.getNomeClientePf());
						
			richiestaDonorVirt.setCognomeCliente(mnpDbssInRec.getCognomeClientePf());
			
			richiestaDonorVirt.setRagioneSociale(mnpDbssInRec.getDenominazionePg());
			
			richiestaDonorVirt.setTipoDocumento(mnpDbssInRec.getTipoDocIdentita());
			
			richiestaDonorVirt.setNumeroDocumento(mnpDbssInRec.getNumDocIdentita());
			
			richiestaDonorVirt.setImsi(mnpDbssInRec.getImsiTim());
			
			richiestaDonorVirt.setIccidSerialNumber(mnpDbssInRec.getIccidOlo());
			
			richiestaDonorVirt.setNomeOt(mnpDbssInRec.getOtCod());
			
			richiestaDonorVirt.setTipoCliente(mnpDbssInRec.getSegmentCategory());

			richiestaDonorVirt.setCodiceDealer(mnpDbssInRec.getCodiceDealer());
			// Valore fisso
			richiestaDonorVirt.setSistemaMittente("DBSS-COM");
			
			richiestaDonorVirt.setCodiceRichiestaBit(mnpDbssInRec.getOrderItemId());

			richiestaDonorVirt.setIdContratto(mnpDbssInRec.getCodContratto());
			
			richiestaDonorVirt.setCodiceOperatoreRecipient("TIMG");

			richiestaDonorVirt.setBusinessId(UUIDHelper.generateBusinessID());
					
			richiestaDonorVirt.setFlagEsp(0l);
			richiestaDonorVirt.setIccidRicalcolato(mnpDbssInRec.getIccidOlo());

			richiestaDonorVirt.setFlagTc(mnpDbssInRec.getFlagTc());
			richiestaDonorVirt.setFlagFurto(mnpDbssInRec.getFlagFurto());

			// The record's own prevalidation flag is kept when the recipient switch is on for a
			// non-COOP donor, or when the donating switch is on for a COOP donor. Otherwise "N" is
			// stored.
			if ((Resources.isNuoveValidazioniRecipientC092022() && !"COOP".equals(mnpDbssInRec.getDonatingCodOp())) || (Resources.isNuoveValidazioniDonatingC092022() && "COOP".equals(mnpDbssInRec.getDonatingCodOp())) ) {

				richiestaDonorVirt.setFlagPrevalidazione( mnpDbssInRec.getFlagPrevalidazione());
				
			} else {
				richiestaDonorVirt.setFlagPrevalidazione("N");
			}
			
			
			// DBSS requests are never marked ad hoc.
			richiestaDonorVirt.setRichiestaadhoc(0L);
			
			//DBSS - COM
			richiestaDonorVirt.setMsisdnParliSubito(mnpDbssInRec.getMsisdnParliSubito());
			richiestaDonorVirt.setCaratterizzazione(-1L);
			richiestaDonorVirt.setCessatogg("N");
			richiestaDonorVirt.setCodiceRifiutoValidazione(null);
			richiestaDonorVirt.setDaNotificareNpts(0L);
			richiestaDonorVirt.setEspletamentodonating(0L);

			richiestaDonorVirt.setCodProfiloTariffario(mnpDbssInRec.getCodProfiloTariffario());
			richiestaDonorVirt.setDescProfiloTariffario(mnpDbssInRec.getDescProfiloTariffario());
			richiestaDonorVirt.setDataAcquisizione(mnpDbssInRec.getDataRichiesta());


			richiestaDonorVirt.setCodiceIstat(mnpDbssInRec.getCodiceIstat());
			richiestaDonorVirt.setCodicePdv(mnpDbssInRec.getCodicePdv());
			richiestaDonorVirt.setCanale(mnpDbssInRec.getCanale());
			richiestaDonorVirt.setSottoCanale(mnpDbssInRec.getSottoCanale());
			richiestaDonorVirt.setTipoAccountCim(mnpDbssInRec.getTipoAccountCim());
			
			
			setDTO(richiestaDonorVirt);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			throw ex;
		}
	
	}

}
