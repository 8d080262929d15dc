/*
 * Builds and maintains a recipient-side virtual number-portability request, an MnpGestRichRecVirt
 * DTO that is passed to setDTO and read back through the inherited richiestaRecipientVirt field.
 * The constructors either load an existing row by id, optionally locked, or assemble a new request
 * from a porting-in record or a coop inbound record. Each new request gets its dates, customer
 * data and defaults, then a customer classification and a simulato flag. Later calls refine the
 * same DTO: marcaRichiesta applies a GISP retrieve response, prevalida merges prevalidation cause
 * codes and fires a notifier, and the gestisci*Response methods add or remove cause codes from
 * GINO and SDP replies, calling update() to persist. createTcRequest and getTcRequest manage the
 * companion credit-transfer object.
 */
package mnp.bo.virtuale.recipient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import mnp.bo.RequestTcIF;
import mnp.controller.IccidController;
import mnp.database.AnagOperatori;
import mnp.database.hb.dao.MnpGestRichRecVirtDAO;
import mnp.database.hb.dao.MnpTipoClientiDbssDAO;
import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.database.hb.dto.MnpGispRetrieveOut;
import mnp.database.hb.dto.MnpMvnoPortingIn;
import mnp.database.hb.dto.MnpSdpRetrieveOut;
import mnp.database.hb.dto.MnpTipoClienti;
import mnp.database.hb.dto.MnpTipoClientiDbss;
import mnp.database.hb.dto.msp.MnpMspcoopInRec;
import mnp.database.hb.types.CausaleCod;
import mnp.exception.NonExistantRequestException;
import mnp.log.ProcessLogger;
import mnp.manager.virtuale.recipient.AbstractRecipientVirtualeHelper;
import mnp.manager.virtuale.recipient.AbstractRecipientVirtualeNotifier;
import mnp.manager.virtuale.recipient.RecipientVirtualeNotifierFactory;
import mnp.manager.virtuale.recipient.RichiestaRecipientVirtualeManager;
import mnp.objects.DateEvent;
import mnp.objects.MNP_tipo_clienti;
import mnp.utility.CodiceAnalogicoDigitale;
import mnp.utility.DateUtils;
import mnp.utility.Func;
import mnp.utility.Resources;
import mnp.utility.UUIDHelper;
import mnp.utility.date.RecipientDateManager;
import mnp.validazione.prevalidazione.dto.DonorPrevalidatorData;

import org.apache.commons.lang.StringUtils;

public class RichiestaRecipientVirtualeBO extends RichiestaRecipientVirtualeManager{
	
	/**
	 * Companion credit-transfer request. createTcRequest sets it only when FLAG_TC is "Y";
	 * otherwise getTcRequest builds it on first access with the single-argument constructor.
	 */
	protected RichiestaRecipientVirtualeTcBO richiestaRecipientVirtualeTcBO;
	
	/**
	 * sistComp value marking a request owned by DBSS. For such requests simulato is derived from
	 * abbonatoPrepagato instead of Func.processoSimulatoTCR.
	 */
	public static final String SIST_COMP_DBSS = "DBSS";
	
	/**
	 * Costruttore di comodo, con id della richiesta
	 */
	public RichiestaRecipientVirtualeBO(String idRichiesta){
		// Delegates with lockDto false, so the row is read with a plain findById.
		this(idRichiesta, false);
	}

	/**
	 * Costruttore di comodo, con id della richiesta
	 */
	public RichiestaRecipientVirtualeBO(String idRichiesta, boolean lockDto){
		MnpGestRichRecVirtDAO dao = new MnpGestRichRecVirtDAO();
		MnpGestRichRecVirt richiestaDonorVirt;
		// lockDto chooses getAndLock over findById, so callers that will later call update() can
		// hold the row for the whole unit of work.
		if (lockDto){
			richiestaDonorVirt = dao.getAndLock(idRichiesta);
		}else{
			richiestaDonorVirt = dao.findById(idRichiesta);
		}
		setDTO(richiestaDonorVirt);
		
	}
	
	/**
	 * Costruttore di comodo, con DTO su cui lavorare.
	 */
	public RichiestaRecipientVirtualeBO(MnpGestRichRecVirt virt){
		// Wraps an already loaded DTO without any database access.
		setDTO(virt);
	}
	
	/**
	 * @param record - Il record di porting in
	 * @throws Exception
	 */
	public RichiestaRecipientVirtualeBO(MnpMvnoPortingIn record) throws Exception  
	{
			MnpGestRichRecVirt richiesta = new MnpGestRichRecVirt();
			String simulato = "N";
			Date data_cut_over_calc = null;
			Date data_cut_over = null;
			String codice_fiscale_partita_iva=null;
			String codice_analogico_digitale=null;
			Date data_validazione_max = null;
			// A single instant is used for the validation-max date, the calculated cut-over date
			// and dataricezionerichiesta, so all three stay consistent.
			Date dataRicezione = new Date();
			
			try
			{
				DateEvent dateEvent = new DateEvent();
				// The event id passed to RecipientDateManager differs from the coop constructor's
				// (63); both date calculations start from the same reception instant.
				dateEvent.setEventID(64);
				dateEvent.setInputDate(dataRicezione);
				
				data_validazione_max = RecipientDateManager.getDateValidazioneMax(dateEvent);
				data_cut_over_calc = RecipientDateManager.getDateCutOverCalc(dateEvent);

				// Every newly built request starts in state 1.
				richiesta.setStato(new Long(1L));
				
				richiesta.setDataCutOverCalc(data_cut_over_calc);
				richiesta.setDataValidazioneMax(data_validazione_max);
				
				richiesta.setDataricezionerichiesta(dataRicezione);
				
				richiesta.setCodiceOperatoreRecipient(record.getCodiceRecipient());
				richiesta.setCodiceOperatoreDonating(record.getCodiceDonating());
				/*
				 * Il prefisso numero è solo quello local, 
				 * dobbiamo aggiungerci il prefisso internazionale
				 */
				richiesta.setMsisdn("39" + record.getPrefissoAom() + record.getNumeroTelefonoAom());
				
				// A non-empty codice fiscale wins. A null or empty one falls back to partita IVA,
				// which may itself be null; gestisciSdpBUResponse then treats the request as not
				// matching.
				if((record.getCodiceFiscale() != null) && (record.getCodiceFiscale().length() != 0))
					codice_fiscale_partita_iva = record.getCodiceFiscale();
				else
					codice_fiscale_partita_iva = record.getPartitaIva();
				
				richiesta.setCodiceFiscalePartitaIva(codice_fiscale_partita_iva);

				// Copied only when present, so codicePrePostPagato can stay null here;
				// marcaRichiesta later fills a null value with PRP or POP from the GISP prepaid
				// flag.
				if (!Func.isNull(record.getTipoUtenza())){
					richiesta.setCodicePrePostPagato(record.getTipoUtenza());		
				}
				
				// Porting-in requests are always marked "D", whereas the coop constructor maps the
				// record's technology.
				codice_analogico_digitale="D";
				richiesta.setCodiceAnalogicoDigitale(codice_analogico_digitale);

				data_cut_over = record.getDataCutOver();
				// The record's cut-over date wins; without one, the date calculated from the
				// reception instant is used.
				if (data_cut_over != null)
				{
					richiesta.setDataCutOver(data_cut_over);
				}
				else
				{
					richiesta.setDataCutOver(data_cut_over_calc);
				}

				richiesta.setNomeCliente(record.getNome());
				richiesta.setCognomeCliente(record.getCognome());
				richiesta.setRagioneSociale(record.getRagioneSociale());
				
				if (!Func.isNull(record.getTipoDocumento()))
				{
					richiesta.setTipoDocumento(record.getTipoDocumento());
				}
				
				if (!Func.isNull(record.getNumeroDocumento()))
				{
					richiesta.setNumeroDocumento(record.getNumeroDocumento());
				}
				
				richiesta.setImsi(record.getImsi());
				richiesta.setIccidSerialNumber(record.getIccidAom());
				
				// metto a default CO
				richiesta.setTipoCliente("CO");
				richiesta.setProfiloRete(record.getProfiloRete());
				// A new business id is generated for the donating side, while the recipient
				// business id is copied from the record.
				richiesta.setBusinessIdDonating(UUIDHelper.generateBusinessID());
				
				// Starts equal to the raw ICCID; marcaRichiesta recomputes it when the donor is
				// TIMG or COOP.
				richiesta.setIccidRicalcolato(record.getIccidAom());
				richiesta.setBusinessIdRecipient(record.getBusinessId());
				richiesta.setBusinessConsumer(new Long(0L));
				richiesta.setTipoPortingOut(new Long("0"));
				richiesta.setIpotesiRifiuto(new Long(0L));
				
				richiesta.setFlagEsp(new Long(0L));
				richiesta.setFlagTc(record.getFlagTc());
				// Stays at -1 until prevalida sets it to 1.
				richiesta.setCaratterizzazione(new Long("-1"));
				
				richiesta.setCessatogg("N");
				
				// Stabilisce se la richiesta viene marcata ad hoc.
				richiesta.setRichiestaadhoc((long)("Y".equals(record.getProgettoAdHoc()) ? 1 : 0));
				
				// Missing furto and prevalidazione flags default to "N", so later string
				// comparisons never meet null.
				if (Func.isNull(record.getFlagFurto()))
					richiesta.setFlagFurto("N");
				else
					richiesta.setFlagFurto(record.getFlagFurto());
				
				if (Func.isNull(record.getFlagPrevalidazione()))
					richiesta.setFlagPrevalidazione("N");
				else
					richiesta.setFlagPrevalidazione(record.getFlagPrevalidazione());

				richiesta.setCodiceGruppo(record.getCodiceGruppo());

				richiesta.setRoutingNumber(record.getRoutingNumber());
				
				// inserisco l'informazione che la richiesta NON va notificata a NPTS
				richiesta.setDaNotificareNpts(0L);

				richiesta.setEspletamentodonating(0L);
				// The DTO must be registered before classification, because the notifier factory
				// below receives this BO rather than the DTO.
				setDTO(richiesta);
				
				MnpTipoClientiDbssDAO dbssDao = new MnpTipoClientiDbssDAO();
				// A DBSS row for the full MSISDN (with the 39 prefix) takes precedence and is
				// applied by marcaRichiestaDbss. Otherwise the factory picks a helper from the
				// tipo clienti row, and mnp_tipo_clienti stays null when there is none.
				MnpTipoClientiDbss utenzaDbss = dbssDao.loadUtenzaDbss(richiesta.getMsisdn());
				if (utenzaDbss != null){
					marcaRichiestaDbss(richiesta, utenzaDbss);
				}else{
					MNP_tipo_clienti mnp_tipo_clienti = null;
					MnpTipoClienti tipoClienti = Func.loadTipoUtenza(richiesta.getMsisdn());
					if (tipoClienti != null){
						mnp_tipo_clienti = new MNP_tipo_clienti(tipoClienti, richiesta);
					}
					AbstractRecipientVirtualeHelper helper = RecipientVirtualeNotifierFactory.getInstance(this, mnp_tipo_clienti).getHelper();
					helper.marcaRichiesta(richiesta, mnp_tipo_clienti);
				}
				
				// Rule for simulato: DBSS with abbonatoPrepagato "A" or "B" gives "Y", any other
				// DBSS value keeps "N", and non-DBSS goes to Func.processoSimulatoTCR. Example: a
				// DBSS row with tipo utenza "C" yields tipo cliente BU and abbonatoPrepagato "C",
				// so simulato stays "N".
				if (RichiestaRecipientVirtualeBO.SIST_COMP_DBSS.equals(richiesta.getSistComp())){
					if (("A".equals(richiesta.getAbbonatoPrepagato())) ||
							("B".equals(richiesta.getAbbonatoPrepagato()))){
						simulato = "Y";
					}
				}else{
					simulato = Func.processoSimulatoTCR(richiesta.getCodiceOperatoreDonating(), 
																	richiesta.getTipoCliente(), 
																	richiesta.getCodicePrePostPagato(), 
																	richiesta.getAbbonatoPrepagato(), 
																	richiesta.getMainMsisdn(),
																	richiesta.getUsage(),
																	richiesta.getProfiloUtenza());
				}
				 
				richiesta.setSimulato(simulato);
				
				// setto la data di acquisizione partendo dalla data di ricezione del record
				richiesta.setDataAcquisizione(record.getDataRicezione());
				setDTO(richiesta);
			}
			catch (Exception ex)
			{
				// The trace is printed and the same exception is rethrown, so no half-built BO
				// reaches the caller.
				ex.printStackTrace();
				throw ex;
			}
		
		
	}
	
	/**
	 * @param record - Il record della richiesta
	 * @throws Exception
	 */
	public RichiestaRecipientVirtualeBO(MnpMspcoopInRec record) throws Exception  
	{
		// Coop variant. Compared with the porting-in constructor, the recipient is fixed to
		// "COOP", the date event id is 63, the network profile, routing number and flags are
		// fixed, the ICCID is recalculated at once, and no DBSS lookup is made.
		MnpGestRichRecVirt richiesta = new MnpGestRichRecVirt();
		Date data_cut_over_calc = null;
		Date data_cut_over = null;
		String codice_fiscale_partita_iva=null;
		String codice_analogico_digitale=null;
		Date data_validazione_max = null;
		Date dataRicezione = new Date();
		String simulato = "N";
		
		try
		{
			DateEvent dateEvent = new DateEvent();
			dateEvent.setEventID(63);
			dateEvent.setInputDate(dataRicezione);
			
			data_validazione_max = RecipientDateManager.getDateValidazioneMax(dateEvent);
			data_cut_over_calc = RecipientDateManager.getDateCutOverCalc(dateEvent);

			richiesta.setStato(new Long(1L));
			
			richiesta.setDataCutOverCalc(data_cut_over_calc);
			richiesta.setDataValidazioneMax(data_validazione_max);
			
			richiesta.setDataricezionerichiesta(dataRicezione);
			
			richiesta.setCodiceOperatoreRecipient("COOP");
			richiesta.setCodiceOperatoreDonating(record.getCodiceOperatoreDonating());
			/*
			 * Il prefisso numero è solo quello local, 
			 * dobbiamo aggiungerci il prefisso internazionale
			 */
			richiesta.setMsisdn("39"+record.getPrefissoAom()+record.getNumTelAom());
			
			if((record.getCodiceFiscale() != null) && (record.getCodiceFiscale().length() != 0))
				codice_fiscale_partita_iva = record.getCodiceFiscale();
			else
				codice_fiscale_partita_iva = record.getPartitaIva();
			
			richiesta.setCodiceFiscalePartitaIva(codice_fiscale_partita_iva);

			richiesta.setCodicePrePostPagato(record.getCodicePrePostPagato());
			
			// The record's technology value is translated by
			// CodiceAnalogicoDigitale.fromSidMsptoDBC rather than defaulted.
			codice_analogico_digitale= CodiceAnalogicoDigitale.fromSidMsptoDBC(record.getTecnologia());
			richiesta.setCodiceAnalogicoDigitale(codice_analogico_digitale);
			
			/**
			 * BISOGNA VALORIZZARE L'ID_REQ_INFOBUS SULLA RICHIESTA
			 */
			
			richiesta.setIdreqInfobus(record.getIdreqInfobus());

			data_cut_over = record.getDataCutOver();
			if (data_cut_over != null)
			{
				richiesta.setDataCutOver(data_cut_over);
			}
			else
			{
				richiesta.setDataCutOver(data_cut_over_calc);
			}

			richiesta.setNomeCliente(record.getNomeCliente());
			richiesta.setCognomeCliente(record.getCognomeCliente());
			richiesta.setRagioneSociale(record.getRagioneSociale());
			
			// Document fields are copied even when empty, unlike the porting-in constructor, which
			// skips empty ones.
			richiesta.setTipoDocumento(record.getTipoDocumento());
			richiesta.setNumeroDocumento(record.getNumeroDocumento());
			
			
			richiesta.setImsi(record.getImsi());
			richiesta.setIccidSerialNumber(record.getIccidAom());
			
			// metto a default CO
			richiesta.setTipoCliente("CO");
			richiesta.setProfiloRete("FITT");
			
			/**
			 * Ricalcolo l'iccid della richiesta.
			 */
			richiesta.setIccidRicalcolato(
					IccidController.checkRequestIccid(
							richiesta.getIccidSerialNumber(), 
							richiesta.getCodicePrePostPagato())
			);
			
			richiesta.setBusinessConsumer(new Long(0L));
			richiesta.setTipoPortingOut(new Long("0"));
			richiesta.setIpotesiRifiuto(new Long(0L));
			MNP_tipo_clienti mnp_tipo_clienti = null;
			// The tipo clienti row is looked up now but only handed to the factory after setDTO;
			// it is null when the MSISDN has no row.
			MnpTipoClienti tipoClienti = Func.loadTipoUtenza(richiesta.getMsisdn());
			if (tipoClienti != null){
				mnp_tipo_clienti = new MNP_tipo_clienti(tipoClienti, richiesta);
			}
			
			richiesta.setFlagEsp(0L);
			richiesta.setCodiceDealer(record.getCodiceDealer());
			richiesta.setFlagTc(record.getFlagTc());
			richiesta.setCaratterizzazione(new Long("-1"));
			
			richiesta.setCessatogg("N");
			
			richiesta.setFlagFurto("N");
			richiesta.setFlagPrevalidazione("N");
			
			richiesta.setRoutingNumber("362");
			
			richiesta.setRichiestaadhoc(0L);
			
			// inserisco l'informazione che la richiesta NON va notificata a NPTS
			richiesta.setDaNotificareNpts(0L);

			richiesta.setEspletamentodonating(0L);
			
			// setDTO has to come before the factory call, which receives this BO.
			setDTO(richiesta);
			
			AbstractRecipientVirtualeHelper helper = RecipientVirtualeNotifierFactory.getInstance(this, mnp_tipo_clienti).getHelper();
			helper.marcaRichiesta(richiesta, mnp_tipo_clienti);
			
			// The TCR rule is applied unconditionally here, since this path has no SIST_COMP_DBSS
			// branch, even if helper.marcaRichiesta set sistComp.
			simulato = Func.processoSimulatoTCR(richiesta.getCodiceOperatoreDonating(), 
																richiesta.getTipoCliente(), 
																richiesta.getCodicePrePostPagato(), 
																richiesta.getAbbonatoPrepagato(), 
																richiesta.getMainMsisdn(),
																richiesta.getUsage(),
																richiesta.getProfiloUtenza());
			richiesta.setSimulato(simulato);
			setDTO(richiesta);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			throw ex;
		}
	}

	@Override
	public void createTcRequest(float credito,
			Date dataNotificaRecipient,
			boolean verificaCreditoAnomalo, 
			String nomeFileXmlTc, 
			String idReqInfobus,
			Date dataAckTc,
			ProcessLogger log) throws UnsupportedOperationException, Exception {
		
		// Only FLAG_TC "Y" builds the companion. Otherwise code 9999 is logged and the field stays
		// null until getTcRequest creates one.
		if ("Y".equals(richiestaRecipientVirt.getFlagTc())){
			richiestaRecipientVirtualeTcBO = new RichiestaRecipientVirtualeTcBO(this,
																				credito, 
																				dataNotificaRecipient,
																				verificaCreditoAnomalo,
																				idReqInfobus,
																				log);
		}else{
			log.write("9999", "RICHIESTA DI TRASFERIMENTO CREDITO NON CREATA PERCHE' FLAG_TC=N ");
		}
	}
	
	@Override
	public RequestTcIF getTcRequest() throws NonExistantRequestException, Exception{
		// Lazily built and cached, so repeated calls return the same object.
		if (richiestaRecipientVirtualeTcBO != null){
			return richiestaRecipientVirtualeTcBO;
		}else{
			richiestaRecipientVirtualeTcBO = new RichiestaRecipientVirtualeTcBO(this);
			return richiestaRecipientVirtualeTcBO;
		}
	}
	
	@Override
	public DonorPrevalidatorData getDonorPrevalidatorData(){
		// getRichiestaadhoc and getFlagEsp are unboxed, so both must be non-null; both
		// constructors set them. A richiestaadhoc of 1 maps to true and any other value to false,
		// while the last three arguments are fixed.
		return new DonorPrevalidatorData(	richiestaRecipientVirt.getCodiceOperatoreDonating(), 
				   	  				richiestaRecipientVirt.getTipoCliente(), 
				   	  				richiestaRecipientVirt.getMsisdn(), 
				   	  				richiestaRecipientVirt.getCodiceFiscalePartitaIva(), 
				   	  				richiestaRecipientVirt.getIccidRicalcolato(), 
				   	  				richiestaRecipientVirt.getNomeCliente(), 
				   	  				richiestaRecipientVirt.getCognomeCliente(), 
				   	  				richiestaRecipientVirt.getCodicePrePostPagato(), 
				   	  				richiestaRecipientVirt.getRichiestaadhoc().intValue() == 1?true:false, 
				   	  				richiestaRecipientVirt.getFlagEsp().intValue(),
				   	  				richiestaRecipientVirt.getDataricezionerichiesta(),
				   	  				richiestaRecipientVirt.getFlagPrevalidazione(),
				   	  				richiestaRecipientVirt.getFlagFurto(),
				   	  				null,
				   	  				null,
				   	  				"W");
	}

	@Override
	public void marcaRichiesta(MnpGispRetrieveOut retrieveGispResponse) throws Exception {
		// calcolo il codice interno
		String operatoreInterno = AnagOperatori.getInternalCodeOperatorByGispOperator(retrieveGispResponse.getRespOperatoreInterno());
		boolean isVirtualEsp = false;
		// se sono in presenza di debega virtuale = virtuale esportato
		isVirtualEsp = Func.checkVirtualeEsp(operatoreInterno, retrieveGispResponse.getProfilo(), richiestaRecipientVirt.getFlagEsp().intValue(), richiestaRecipientVirt.getCodiceOperatoreDonating());

		int flagEsp = 0;
		MNP_tipo_clienti clienteGisp = null;
		String tipoCliente = null;
		String simulato = "N";
		String descrizioneProfilo = retrieveGispResponse.getDescProfilo();
		
		// Only "S" counts as prepaid; any other value, including null, is postpaid.
		boolean prepagato = "S".equals(retrieveGispResponse.getRespPrepagato())?true:false;
		
		/*
		 * Stabiliamo il sistema di competenza
		 */
		if (prepagato){
			if ("XB".equals(retrieveGispResponse.getRespTipologia())){
				richiestaRecipientVirt.setSistComp(RichiestaRecipientVirtualeBO.SIST_COMP_DBSS);
				richiestaRecipientVirt.setAbbonatoPrepagato("C");
				richiestaRecipientVirt.setTipoPortingOut(new Long("0"));
			}else if ("XC".equals(retrieveGispResponse.getRespTipologia())){
				richiestaRecipientVirt.setSistComp(RichiestaRecipientVirtualeBO.SIST_COMP_DBSS);
				richiestaRecipientVirt.setAbbonatoPrepagato("D");
				richiestaRecipientVirt.setTipoPortingOut(new Long("0"));
			}
		}else if ("XB".equals(retrieveGispResponse.getRespTipologia())){
			richiestaRecipientVirt.setSistComp(RichiestaRecipientVirtualeBO.SIST_COMP_DBSS);
			richiestaRecipientVirt.setAbbonatoPrepagato("A");
			richiestaRecipientVirt.setTipoPortingOut(new Long("0"));
		}else if ("XC".equals(retrieveGispResponse.getRespTipologia())){
			richiestaRecipientVirt.setSistComp(RichiestaRecipientVirtualeBO.SIST_COMP_DBSS);
			richiestaRecipientVirt.setAbbonatoPrepagato("B");
			richiestaRecipientVirt.setTipoPortingOut(new Long("0"));
		}
		
		/*
		 *  Il tipo cliente si ricalcola solo per utenze non DBSS provenienti da TIMG o COOP
		 */
		if (!RichiestaRecipientVirtualeBO.SIST_COMP_DBSS.equals(richiestaRecipientVirt.getSistComp())){
			// For a TIMG donor a BU result that differs from the current type builds clienteGisp
			// from the GISP response. getTipoCliente must be non-null, which the constructors'
			// "CO" default ensures. For COOP, only an exported virtual forces "CO".
			if (AnagOperatori.isGestoreTIMG(richiestaRecipientVirt.getCodiceOperatoreDonating())){
				tipoCliente = Func.calcolaTipoCliente(retrieveGispResponse.getRespTipologia(), descrizioneProfilo);

				if ("BU".equals(tipoCliente) && !richiestaRecipientVirt.getTipoCliente().equals(tipoCliente)){
					clienteGisp = new MNP_tipo_clienti(retrieveGispResponse, richiestaRecipientVirt);
				}
			}else if ("COOP".equals(richiestaRecipientVirt.getCodiceOperatoreDonating())){
				if (isVirtualEsp){
					tipoCliente = "CO";
				}
			}
		}
		/*
		 * Aggiorniamo il tipo di utenza, e il sistema di competenza (DBSS)
		 */
		if (Func.isNull(richiestaRecipientVirt.getCodicePrePostPagato())){
			richiestaRecipientVirt.setCodicePrePostPagato(prepagato?"PRP":"POP");
		}
		
		// A "CO" result resets the marking fields and sets PREPAGATO or ABBONATO. Otherwise
		// clienteGisp exists only when tipoCliente is BU, and its values are copied. Example: a
		// TIMG donor with current type CO and a GISP result of BU takes the else branch.
		if ((clienteGisp != null) || ("CO".equals(tipoCliente))){
			if (!RichiestaRecipientVirtualeBO.SIST_COMP_DBSS.equals(richiestaRecipientVirt.getSistComp())){
				if (tipoCliente.equals("CO")){
					richiestaRecipientVirt.setAbbonatoPrepagato((prepagato ? "PREPAGATO": "ABBONATO" ));
					richiestaRecipientVirt.setTipoPortingOut(new Long("0"));
					richiestaRecipientVirt.setTipoCliente(tipoCliente);
					richiestaRecipientVirt.setIpotesiRifiuto(new Long(0L));
					richiestaRecipientVirt.setNomeOt(null);
					richiestaRecipientVirt.setSistComp(null);
					richiestaRecipientVirt.setMarcaggio(null);
					richiestaRecipientVirt.setUtenzaDual(null);
					richiestaRecipientVirt.setSottomarcaggio(null);
				}else{
					richiestaRecipientVirt.setAbbonatoPrepagato(clienteGisp.getTipo_utenza());
					richiestaRecipientVirt.setTipoPortingOut(new Long(clienteGisp.getTipo_porting_out()));
					richiestaRecipientVirt.setTipoCliente(tipoCliente);
					richiestaRecipientVirt.setIpotesiRifiuto(new Long(clienteGisp.getIpotesi_rifiuto()));
					richiestaRecipientVirt.setNomeOt(clienteGisp.getOt());
					richiestaRecipientVirt.setSistComp(clienteGisp.getSist_comp());
					richiestaRecipientVirt.setMarcaggio(clienteGisp.getMarcaggio());
					richiestaRecipientVirt.setUtenzaDual(clienteGisp.getUtenza_dual());
					richiestaRecipientVirt.setSottomarcaggio(clienteGisp.getSottomarcaggio());
				}
			}
		}
		// devo impostare il profilo utenza
		if (retrieveGispResponse.getDescProfilo() != null){
			richiestaRecipientVirt.setProfiloUtenza(retrieveGispResponse.getDescProfilo());
		}
		// gestiamo il flag esp, se presente
		if (  flagEsp !=  richiestaRecipientVirt.getFlagEsp().intValue()  ){
			richiestaRecipientVirt.setFlagEsp(new Long(flagEsp));
		}
		
		/*
		 * Se l'utenza è TIMG o COOP, bisogna ricalcolare l'iccid
		 */
		if ((AnagOperatori.isGestoreTIMG(richiestaRecipientVirt.getCodiceOperatoreDonating())) || 
				("COOP".equals(richiestaRecipientVirt.getCodiceOperatoreDonating()))
		){
			String newIccid = IccidController.checkRequestIccid(getDTO(), retrieveGispResponse);
			richiestaRecipientVirt.setIccidRicalcolato(newIccid);
		}
		
		richiestaRecipientVirt.setUsage(retrieveGispResponse.getRespValueUsage());
		richiestaRecipientVirt.setMainMsisdn(retrieveGispResponse.getRespMainMsisdn());
		richiestaRecipientVirt.setNomeServizio(retrieveGispResponse.getRespServizioAttivo());
		richiestaRecipientVirt.setAdditional(retrieveGispResponse.getRespAdditional());
		// gestisco il flag di cessato
		if (retrieveGispResponse.getStato().equals("CESSATO")){
			String sDate = retrieveGispResponse.getRespReteDataUltimaOper();
			if (Func.isNull(sDate)){
				richiestaRecipientVirt.setCessatogg("N");
			}else{
				//20130822182140
				SimpleDateFormat sdf=new SimpleDateFormat("yyyyMMddHHmmss");
				// The value must match yyyyMMddHHmmss; anything else throws ParseException out of
				// this method before update() runs.
				Date date = sdf.parse(sDate);
				Date maxDate = DateUtils.aggiungiGiorniSolari(date, Resources.getDonorCessatoGG());
				if (maxDate.after(richiestaRecipientVirt.getDataricezionerichiesta())){
					richiestaRecipientVirt.setCessatogg("Y");
				}
			}
		}

		setDTO(richiestaRecipientVirt);
		// simulato is recomputed with the same rule as the porting-in constructor, now using the
		// fields refreshed from GISP.
		if (RichiestaRecipientVirtualeBO.SIST_COMP_DBSS.equals(richiestaRecipientVirt.getSistComp())){
			if (("A".equals(richiestaRecipientVirt.getAbbonatoPrepagato())) ||
					("B".equals(richiestaRecipientVirt.getAbbonatoPrepagato()))){
				simulato = "Y";
			}
		}else{
			simulato = Func.processoSimulatoTCR(richiestaRecipientVirt.getCodiceOperatoreDonating(), 
																richiestaRecipientVirt.getTipoCliente(), 
																richiestaRecipientVirt.getCodicePrePostPagato(), 
																richiestaRecipientVirt.getAbbonatoPrepagato(), 
																richiestaRecipientVirt.getMainMsisdn(),
																richiestaRecipientVirt.getUsage(),
																richiestaRecipientVirt.getProfiloUtenza());
		}
		richiestaRecipientVirt.setSimulato(simulato);
														
        // Persists all changes made above in one update.
        this.update();
	}
	

	@Override
	public void prevalida(List prevalidazioni, 
						  int msisdnType,
						  boolean retrieveGino) throws Exception{
		// An empty list leaves existing causes untouched. Otherwise existing and new codes are
		// merged and deduplicated; for example, existing 21 plus new 21 and 29 leaves a single 21
		// and a single 29.
		if (prevalidazioni.size() > 0){
			List attualePrevalidazione = new ArrayList();
			if (richiestaRecipientVirt.getPrevalidazione() != null){
				attualePrevalidazione.addAll(richiestaRecipientVirt.getPrevalidazione().getCausaliCodList()); 
			}
			attualePrevalidazione.addAll(prevalidazioni);
			attualePrevalidazione = Func.eliminaDoppioni(attualePrevalidazione);
			richiestaRecipientVirt.setPrevalidazione(new CausaleCod(attualePrevalidazione));
		}
		// Caratterizzazione becomes 1 even when no prevalidation code was added.
		richiestaRecipientVirt.setCaratterizzazione(new Long("1"));
		setDTO(richiestaRecipientVirt);
		// codiceOperatoreDonating must be non-null. A notification goes out only for a TIMG donor,
		// or COOP with flagEsp 1; retrieveGino chooses the GINO retrieve over the CF verification.
		if ((richiestaRecipientVirt.getCodiceOperatoreDonating()).equals("TIMG")
				|| (((richiestaRecipientVirt.getCodiceOperatoreDonating()).equals("COOP")) && (richiestaRecipientVirt.getFlagEsp().intValue() == 1) )){
			if (retrieveGino){
				AbstractRecipientVirtualeNotifier notifier = RecipientVirtualeNotifierFactory.getInstance(this);
				notifier.notificaRetrieveGino(1, this, null);
		    }else{
				AbstractRecipientVirtualeNotifier notifier = RecipientVirtualeNotifierFactory.getInstance(this);
				notifier.notificaVerifyCf(1, this, null);
		    }
		}
	}

	public void gestisciGinoResponse(Long state, String astState) throws Exception {
		boolean prevalidazioneGisp= true;
		
		/* 
		 * La prevalidazione Gisp resta valida solo se state vale 8 e ast_state vale 0, 1 o 2;
		 * altrimenti si rimuove il codice prevalidazione 29.
		 */
		if (state.intValue() == 8){
			int astStateInt = Integer.parseInt(astState);
			if (!(
					(astStateInt == 0) || 
					(astStateInt == 1) ||
					(astStateInt == 2)
				)){
				prevalidazioneGisp = false;
			}
		}else{
			prevalidazioneGisp = false;
		}
		
		if (!prevalidazioneGisp){
			if ((richiestaRecipientVirt.getPrevalidazione() != null) && 
				(richiestaRecipientVirt.getPrevalidazione().getCausaliCodList() != null) && 
				(richiestaRecipientVirt.getPrevalidazione().getCausaliCodList().size() > 0) &&
				(richiestaRecipientVirt.getPrevalidazione().getCausaliCodList().contains(String.valueOf(29))) ){
					// Only the last occurrence of "29" is removed; the remaining codes are wrapped
					// in a new CausaleCod and persisted.
					int index = richiestaRecipientVirt.getPrevalidazione().getCausaliCodList().lastIndexOf(String.valueOf(29));
					richiestaRecipientVirt.getPrevalidazione().getCausaliCodList().remove(index);
					List newPrevList = new ArrayList();
					newPrevList.addAll(richiestaRecipientVirt.getPrevalidazione().getCausaliCodList());
					richiestaRecipientVirt.setPrevalidazione(new CausaleCod(newPrevList));
					this.update();
			}
		}
		// Independent of the GINO outcome: when the Resources switch is on and cause 21 is absent,
		// or there are no causes at all, the CF verification is notified.
		if (	
					Resources.isNuoveValidazioniDonatingC092022() && 
					(richiestaRecipientVirt.getPrevalidazione() == null 
							|| 
					 richiestaRecipientVirt.getPrevalidazione().getCausaliCodList() == null 
					 		|| 
					 !richiestaRecipientVirt.getPrevalidazione().getCausaliCodList().contains(String.valueOf(21)))
				
				){ // bisogna chiamare la validazione CF
			AbstractRecipientVirtualeNotifier notifier = RecipientVirtualeNotifierFactory.getInstance(this);
			notifier.notificaVerifyCf(1, this, null);
		}
	}
	
	public void gestisciSdpBUResponse(MnpSdpRetrieveOut mnpSdpRetrieveOut){
		// Zero-padding to 16 lets a shorter identifier match a padded value returned by SDP; for
		// example, an 11-digit partita IVA gains five leading zeros.
		String lpadCF = StringUtils.leftPad(richiestaRecipientVirt.getCodiceFiscalePartitaIva(), 16, "0");
		// confronto CF / partita IVA della richiesta con quelli restituiti da SDP
		boolean prevalidazioneSdp = richiestaRecipientVirt.getCodiceFiscalePartitaIva() != null && 
									(richiestaRecipientVirt.getCodiceFiscalePartitaIva().equalsIgnoreCase(mnpSdpRetrieveOut.getCfOut()) || 
									(lpadCF.equalsIgnoreCase(mnpSdpRetrieveOut.getCfOut())) || 
									(richiestaRecipientVirt.getCodiceFiscalePartitaIva().equalsIgnoreCase(mnpSdpRetrieveOut.getPiva())));
		
		// A mismatch adds code 23 once, creating the CausaleCod when none exists. A match checks
		// customerCert instead, and anything other than "Y" adds code 20. update() runs only when
		// a code is actually added.
		if (!prevalidazioneSdp){ // aggiungo il codice prevalidazione 23
			if ((richiestaRecipientVirt.getPrevalidazione() != null) && (richiestaRecipientVirt.getPrevalidazione().getCausaliCodList() != null)){
				// sul DTO della richiesta
				if (!richiestaRecipientVirt.getPrevalidazione().getCausaliCodList().contains(String.valueOf(23))){
					richiestaRecipientVirt.getPrevalidazione().getCausaliCodList().add(String.valueOf(23));
					this.update();
				}
			}else{
				CausaleCod causaleCod = new CausaleCod();
				causaleCod.addCodice(String.valueOf(23));
				richiestaRecipientVirt.setPrevalidazione(causaleCod);
				this.update();
			}
		}else{ // se la prevalidazione è andata bene, bisogna controllare la certificazione del cliente su SDP
			prevalidazioneSdp = "Y".equals(mnpSdpRetrieveOut.getCustomerCert()); 
			if (! prevalidazioneSdp){ // aggiungo il codice prevalidazione 20
				if ((richiestaRecipientVirt.getPrevalidazione() != null) && (richiestaRecipientVirt.getPrevalidazione().getCausaliCodList() != null)){
					// sul DTO della richiesta
					if (!richiestaRecipientVirt.getPrevalidazione().getCausaliCodList().contains(String.valueOf(20))){
						richiestaRecipientVirt.getPrevalidazione().getCausaliCodList().add(String.valueOf(20));
						this.update();
					}
				}else{
					CausaleCod causaleCod = new CausaleCod();
					causaleCod.addCodice(String.valueOf(20));
					richiestaRecipientVirt.setPrevalidazione(causaleCod);
					this.update();
				}
			}
		}
	}
	
	public boolean gestisciSdpCO20bResponse(MnpSdpRetrieveOut mnpSdpRetrieveOut){
		// cfOut holds comma-separated cf:status pairs. The loop stops at the first ATTIVO entry
		// matching the raw or zero-padded id, and an entry without a colon throws
		// ArrayIndexOutOfBoundsException. Example: "X:ATTIVO,Y:CESSATO" with request id Y gives
		// false and adds 23.
		boolean prevalidazioneSdp = (!Func.isNull(mnpSdpRetrieveOut.getCfOut()));

		if (prevalidazioneSdp){ 
			String[] retrievedCfAndStatusList = mnpSdpRetrieveOut.getCfOut().split(",");
			for (String cfAndStatus: retrievedCfAndStatusList){
				String[] retrievedCfAndStatus = cfAndStatus.split(":");
				String cf = retrievedCfAndStatus[0];
				String lineStatus = retrievedCfAndStatus[1];
				
				if ("ATTIVO".equals(lineStatus)){
					if (richiestaRecipientVirt.getCodiceFiscalePartitaIva().equalsIgnoreCase(cf)){
						prevalidazioneSdp = true;
						break;
					}else{
						String lpadCF = StringUtils.leftPad(richiestaRecipientVirt.getCodiceFiscalePartitaIva(), 16, "0");
						if ((lpadCF.equalsIgnoreCase(cf)) ){
							prevalidazioneSdp = true;
							break;
						}else{
							prevalidazioneSdp = false;
						}
					}
				}else{
					prevalidazioneSdp = false;
				}
			}
			if (!prevalidazioneSdp){
				if ((richiestaRecipientVirt.getPrevalidazione() != null) && (richiestaRecipientVirt.getPrevalidazione().getCausaliCodList() != null)){
					// sul DTO della richiesta
					if (!richiestaRecipientVirt.getPrevalidazione().getCausaliCodList().contains(String.valueOf(23))){
						richiestaRecipientVirt.getPrevalidazione().getCausaliCodList().add(String.valueOf(23));
						this.update();
					}
				}else{
					CausaleCod causaleCod = new CausaleCod();
					causaleCod.addCodice(String.valueOf(23));
					richiestaRecipientVirt.setPrevalidazione(causaleCod);
					this.update();
				}
			}
			return prevalidazioneSdp;
		}
		// An empty cfOut returns false without adding any cause code.
		return false;
    
	}
	
	public void gestisciSdpCO18aResponse(MnpSdpRetrieveOut mnpSdpRetrieveOut){
		// Accepted certification statuses come from a semicolon-separated Resources value. A null
		// customerCert, or one outside the list, adds code 20 once.
		List<String> statusList = Arrays.asList(Resources.getCFCertificationSTATUS().split(";"));
		boolean prevalidazioneSdp = (!Func.isNull(mnpSdpRetrieveOut.getCustomerCert())) && 
									(statusList.contains(mnpSdpRetrieveOut.getCustomerCert()));
		
		if (!prevalidazioneSdp){ // aggiungo il codice prevalidazione 20
			if ((richiestaRecipientVirt.getPrevalidazione() != null) && (richiestaRecipientVirt.getPrevalidazione().getCausaliCodList() != null)){
				// sul DTO della richiesta
				if (!richiestaRecipientVirt.getPrevalidazione().getCausaliCodList().contains(String.valueOf(20))){
					richiestaRecipientVirt.getPrevalidazione().getCausaliCodList().add(String.valueOf(20));
					this.update();
				}
			}else{
				CausaleCod causaleCod = new CausaleCod();
				causaleCod.addCodice(String.valueOf(20));
				richiestaRecipientVirt.setPrevalidazione(causaleCod);
				this.update();
			}
		}
	}
	
	/**
	 * Works on the DTO passed in, not necessarily the field, and does not persist. Tipo utenza A
	 * or C gives BU and anything else gives CO. The raw tipo utenza becomes abbonatoPrepagato,
	 * which later drives the DBSS simulato rule.
	 */
	public void marcaRichiestaDbss(MnpGestRichRecVirt richiestaRecipientVirt, MnpTipoClientiDbss mnpTipoClienteDbss) throws Exception {
		if (!(("A".equals(mnpTipoClienteDbss.getTipoUtenza())) || ("C".equals(mnpTipoClienteDbss.getTipoUtenza())))){
			richiestaRecipientVirt.setTipoCliente("CO");
		}else{
			richiestaRecipientVirt.setTipoCliente("BU");
		}
		
		richiestaRecipientVirt.setNomeOt(mnpTipoClienteDbss.getNomeOt());
		richiestaRecipientVirt.setAbbonatoPrepagato(mnpTipoClienteDbss.getTipoUtenza());
		richiestaRecipientVirt.setSistComp(mnpTipoClienteDbss.getSistemaCompetenza());
		richiestaRecipientVirt.setTipoPortingOut(new Long("0"));
		
		richiestaRecipientVirt.setMarcaggio(mnpTipoClienteDbss.getMarcaggio());
		richiestaRecipientVirt.setUtenzaDual(mnpTipoClienteDbss.getUtenzaDual());
		richiestaRecipientVirt.setSottomarcaggio(mnpTipoClienteDbss.getSottomarcaggio());
	}

	/**
	 * Returns the field itself, so changes made by the caller affect this BO's state.
	 */
	public MnpGestRichRecVirt getGestioneRichiesta() {
		return richiestaRecipientVirt;
	}

	/**
	 * The ISTAT code is stored and persisted immediately.
	 */
	public void valorizzaIstat(String codiceIstat) {
		richiestaRecipientVirt.setCodiceIstat(codiceIstat);
		setDTO(richiestaRecipientVirt);
		this.update();
	}

}
