/*
 * Builds, loads and updates one donor-side number-porting request and drives its pre-validation.
 * The constructors either read an existing request row, with its extension row, by id, or create a
 * new one from a parsed AOM XML request and the name of its input file. On creation they compute
 * the cut-over and maximum-validation dates, which differ for ad hoc group projects, and derive
 * the effective operators, customer marking and the "simulato" flag. Later callbacks from
 * GISP/GINO and SDP lookups add or remove causale codes in the request's prevalidazione list,
 * re-mark the customer and trigger notifiers. Every method works on the gestioneRichiesta and
 * gestioneRichiestaExt objects inherited from RichiestaDonorManager.
 */
package mnp.bo.donor;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import mnp.bo.RequestTcIF;
import mnp.controller.IccidController;
import mnp.database.AnagOperatori;
import mnp.database.hb.dao.MnpGestioneRichiestaDAO;
import mnp.database.hb.dao.MnpGestioneRichiestaExtDAO;
import mnp.database.hb.dao.MnpPrjhocDonorDAO;
import mnp.database.hb.dao.MnpTipoClientiDbssDAO;
import mnp.database.hb.dto.MnpGestioneRichiesta;
import mnp.database.hb.dto.MnpGestioneRichiestaExt;
import mnp.database.hb.dto.MnpGispRetrieveOut;
import mnp.database.hb.dto.MnpPrjhocDonor;
import mnp.database.hb.dto.MnpSdpRetrieveOut;
import mnp.database.hb.dto.MnpTipoClienti;
import mnp.database.hb.dto.MnpTipoClientiDbss;
import mnp.database.hb.types.CausaleCod;
import mnp.exception.NonExistantRequestException;
import mnp.log.ProcessLogger;
import mnp.manager.donor.AbstractDonorHelper;
import mnp.manager.donor.AbstractDonorNotifier;
import mnp.manager.donor.DonorNotifierFactory;
import mnp.manager.donor.RichiestaDonorManager;
import mnp.objects.DateEvent;
import mnp.objects.FileName;
import mnp.objects.MNP_tipo_clienti;
import mnp.objects.RichiestaXMLAOM;
import mnp.utility.DateUtils;
import mnp.utility.Func;
import mnp.utility.Resources;
import mnp.utility.UUIDHelper;
import mnp.utility.date.DonorDateManager;
import mnp.validazione.prevalidazione.dto.DonorPrevalidatorData;

import org.apache.commons.lang.StringUtils;
import org.hibernate.LockMode;

/**
 * gestioneRichiesta, gestioneRichiestaExt and isTIMoperator are not declared here, so they come
 * from RichiestaDonorManager; every method below reads and changes those shared objects rather
 * than passing requests around.
 */
public class RichiestaDonorBO extends RichiestaDonorManager {
/**
 * Credit-transfer companion request, created by createTcRequest or lazily by getTcRequest and then
 * reused by getTcRequest.
 */
protected RichiestaDonorTcBO richiestaDonorTcBo;
/**
 * Value of sistComp that marks a request as handled by DBSS; both the simulato rule and the GISP
 * marking branch on it.
 */
public static final String SIST_COMP_DBSS="DBSS";
	/**
	 * Loads an existing request without a database lock.
	 */
	public RichiestaDonorBO(String id_richiesta) throws Exception{
		this(id_richiesta,false);
	}

	/**
	 * Loads the request row and its extension row by id, with or without a lock.
	 */
	public RichiestaDonorBO(String id_richiesta, boolean lockDto) throws Exception {
		
		MnpGestioneRichiestaDAO richiestaDonorDAO = new MnpGestioneRichiestaDAO();
		MnpGestioneRichiestaExtDAO extDao = new MnpGestioneRichiestaExtDAO();
		MnpGestioneRichiesta richiestaDonor;
		// With lockDto the main row is read through getAndLock; the extension row below is always
		// read with a plain findById.
		if(lockDto)
			richiestaDonor = richiestaDonorDAO.getAndLock(id_richiesta);
		else
			richiestaDonor = richiestaDonorDAO.findById(id_richiesta);
		// Only the main row is required; a missing extension row is not checked and whatever
		// findById returns is handed to setDTOExt.
		if (richiestaDonor == null)
			throw new NonExistantRequestException("LA RICHIESTA " + id_richiesta + " NON ESISTE NEL PROCESSO DONOR");
		
		// The extension row shares the request id as its key.
		MnpGestioneRichiestaExt ext = extDao.findById(id_richiesta);

		setDTO(richiestaDonor);
		setDTOExt(ext);
	}
	
	/**
	 * Same as the boolean variant, but the caller chooses the Hibernate LockMode; the extension
	 * row is read before the null check, so that query runs even for an unknown id.
	 */
	public RichiestaDonorBO(String id_richiesta, LockMode lockMode) throws Exception {
		
		MnpGestioneRichiestaDAO richiestaDonorDAO = new MnpGestioneRichiestaDAO();
		MnpGestioneRichiestaExtDAO extDao = new MnpGestioneRichiestaExtDAO();
	    MnpGestioneRichiesta richiestaDonor = richiestaDonorDAO.lockedFindById(id_richiesta, lockMode);
		MnpGestioneRichiestaExt ext = extDao.findById(id_richiesta);
		
		if (richiestaDonor == null)
			throw new NonExistantRequestException("Id richiesta " + id_richiesta + " non esistente");
		
		setDTO(richiestaDonor);
		setDTOExt(ext);
	}
	
	/**
	 * Wraps a request row the caller already has and only loads its extension row.
	 */
	public RichiestaDonorBO(MnpGestioneRichiesta richiestaDonor) throws Exception{
		setDTO(richiestaDonor);
		MnpGestioneRichiestaExtDAO extDao = new MnpGestioneRichiestaExtDAO();
		MnpGestioneRichiestaExt ext = extDao.findById(richiestaDonor.getIdRichiesta());	  
		setDTOExt(ext);
	}
	
	/**
	 * Creates a new donor request in memory from an AOM XML message and computes everything
	 * derived from it. Dates come from DonorDateManager with different event ids: 1 for ordinary
	 * requests, 2, 3 and 11 for ad hoc group projects (progettoAdHoc). It then fills the DTO,
	 * collects causale codes in prevalidazione, resolves effective operators, marks the customer
	 * type and sets simulato. Only the ad hoc group record is saved here; the request itself is
	 * only placed in the DTOs.
	 */
	public RichiestaDonorBO(RichiestaXMLAOM richiesta, FileName fileName, boolean progettoAdHoc) throws Exception {
		  MnpPrjhocDonorDAO mnpPrjhocDonorDAO = null;
		  MnpPrjhocDonor mnpPrjhocDonor = null;
		  String data_cut_over_calc = null;
		  String data_val_max = null;
		  String dataRicezione = null;
		  // Causale codes gathered during construction; they end up in a single CausaleCod, or
		  // null when the list stays empty.
		  List<String> prevalidazione = new ArrayList<String>();

		  // The reception date is today formatted as yyyy-MM-dd, so it carries no time of day; it
		  // is the input date for every DonorDateManager call below.
		  SimpleDateFormat timeFormatter = new SimpleDateFormat("yyyy-MM-dd");
		  java.util.Date now = new java.util.Date();
		  dataRicezione = timeFormatter.format(now);

		  String codOpDonating = richiesta.getCodice_operatore_donating();
		  if (codOpDonating.equals("TIMT"))
			  // se l'operatore donating è TIMT deve essere trattato come TIMG
			  codOpDonating = "TIMG";

		  //data di lavorazione = data di partizionamento del file
		  String data_lavorazione_AOM = fileName.getData();
		  // Stays "N" unless the DBSS rule or Func.processoSimulatoTCR further down says
		  // otherwise.
		  String simulato = "N";
		  DateEvent dateEvent = new DateEvent();
		  
		  // Ad hoc branch: requests sharing a codice_gruppo share one MnpPrjhocDonor record, which
		  // holds the group's cut-over date.
		  if (progettoAdHoc) {
			  mnpPrjhocDonorDAO = new MnpPrjhocDonorDAO();
			  
			  mnpPrjhocDonor = mnpPrjhocDonorDAO.findById(richiesta.getCodice_gruppo());
			  dateEvent.setInputDate(dataRicezione, "yyyy-MM-dd");
			  dateEvent.setEventID(2);
			  data_val_max = DateUtils.toString(DonorDateManager.getDataValidazioneMax(dateEvent));
			  // It counts as the first sending when the group has no record yet, or when the
			  // group's DRA date formats to the same string as today, so further requests of the
			  // same group arriving on the same day are handled as the first sending too.
			  boolean primoInvio = (mnpPrjhocDonor==null || DateUtils.toString(now).equals(DateUtils.toString(mnpPrjhocDonor.getDraGruppo())));
			  
			  if (primoInvio) {
				  // Default cut-over for a first sending; it is overwritten right after when the
				  // group record already exists.
				  data_cut_over_calc = DateUtils.toString(DonorDateManager.getDataCutOverCalc(dateEvent));
				  if (mnpPrjhocDonor!=null) {
					  // DCO dal PRJ HOC
					  data_cut_over_calc = DateUtils.toString(mnpPrjhocDonor.getDataCutOver(),"yyyy-MM-dd") ;
				  } else {
					  // DCO dall'AOM
					  if (!Func.isNull(richiesta.getData_cut_over())) {
						  // se specificata in SOP fare il controllo sulla data di cut over
						  dateEvent.setEventID(3);
						  // With event id 3, the AOM cut-over date is kept only when it is on or
						  // after the computed minimum; e.g. AOM 2024-05-10 against a minimum of
						  // 2024-05-08 is kept, while 2024-05-06 falls back to the event-2
						  // default.
						  Date dcoCheck = DonorDateManager.getDataCutOverCalc(dateEvent);
						  Date dcoAom = DateUtils.toDate(richiesta.getData_cut_over(),"yyyy-MM-dd");
						  if (!dcoAom.before(dcoCheck))
							  data_cut_over_calc = richiesta.getData_cut_over();
					  }
					  // Attivo un gruppo su Procedura HOC Donor
					  mnpPrjhocDonor = new MnpPrjhocDonor(
							  richiesta.getCodice_gruppo()
							  , DateUtils.zeroHour(now)
							  , richiesta. getCodice_fiscale_partita_iva()
							  , DateUtils.toDate(data_cut_over_calc,"yyyy-MM-dd") );
					  // The group record is stored with today's date at midnight as DRA, so later
					  // requests of the group find it through findById on codice_gruppo.
					  mnpPrjhocDonorDAO.save(mnpPrjhocDonor);
				  }
			  } else {
				  // DCO preso dal gruppo
				  Date dcoGruppo = mnpPrjhocDonor.getDataCutOver();
				  
				  // For later sendings the group record is assumed to exist, since primoInvio is
				  // true whenever it is null.
				  if (Func.isNull(richiesta.getData_cut_over())) {
					  // se SOP è vuoto usare il DCO gruppo
					  data_cut_over_calc = DateUtils.toString(dcoGruppo,"yyyy-MM-dd");
				  } else {
					  // se SOP è pieno usare il minore fra il DCO SOP e il DCO gruppo
					  Date dcoAom = DateUtils.toDate(richiesta.getData_cut_over(),"yyyy-MM-dd");
					  // Picks the earlier date: AOM 2024-05-10 against group 2024-05-08 gives
					  // 2024-05-08, AOM 2024-05-06 gives 2024-05-06.
					  if (!dcoAom.before(dcoGruppo))
						  data_cut_over_calc = DateUtils.toString(dcoGruppo,"yyyy-MM-dd");
					  else data_cut_over_calc = richiesta.getData_cut_over();
				  }
				  
				  // Prevalida con causale 30 le richieste arrivate oltre il limite per gli invii successivi
				  DateEvent dateEventPrjhoc = new DateEvent();
				  // The deadline for later sendings is computed from the group's cut-over date
				  // with event id 11, not from today.
				  dateEventPrjhoc.setInputDate(DateUtils.toString(dcoGruppo,"yyyy-MM-dd") , "yyyy-MM-dd");
				  dateEventPrjhoc.setEventID(11);
				  Date dcoCheckInviiSucc = DonorDateManager.getDataCutOverCalc(dateEventPrjhoc);
				  if (now.after(dcoCheckInviiSucc))
					  prevalidazione.add(String.valueOf(30));
			  }
		  } else {
			  // Ordinary requests take both dates from today with event id 1.
			  dateEvent.setEventID(1);
			  dateEvent.setInputDate(dataRicezione, "yyyy-MM-dd");
			  data_cut_over_calc = DateUtils.toString(DonorDateManager.getDataCutOverCalc(dateEvent));
			  data_val_max = DateUtils.toString(DonorDateManager.getDataValidazioneMax(dateEvent));
		  }

		  gestioneRichiesta = new MnpGestioneRichiesta();
		  gestioneRichiestaExt = new MnpGestioneRichiestaExt();
		  gestioneRichiesta.setIdRichiesta(richiesta.getId_richiesta());
		  gestioneRichiesta.setDataCutOverCalc(DateUtils.toDate(data_cut_over_calc,"yyyy-MM-dd"));

		  gestioneRichiesta.setDataValidazioneMax(DateUtils.toDate(data_val_max,"yyyy-MM-dd"));
		  gestioneRichiesta.setDatalavorazioneaom(DateUtils.toDate(data_lavorazione_AOM,"yyyy-MM-dd"));
		  gestioneRichiesta.setDataricezionerichiesta(DateUtils.toDate(dataRicezione,"yyyy-MM-dd"));
		  // The message type is parsed as an int, so a non-numeric tipo_messaggio makes the
		  // constructor throw NumberFormatException.
		  gestioneRichiesta.setTipoMessaggio((long) Integer.parseInt(richiesta.getTipo_messaggio()));
		  gestioneRichiesta.setCodiceOperatoreRecipient(richiesta.getCodice_operatore_recipient());
		  gestioneRichiesta.setCodiceOperatoreDonating(codOpDonating);
		  gestioneRichiesta.setCodiceRichiestaRecipient(richiesta.getCodice_richiesta_recipient());
		  gestioneRichiesta.setCodiceGruppo(richiesta.getCodice_gruppo());
		  gestioneRichiesta.setMsisdn(richiesta.getMsisdn());
		  gestioneRichiesta.setAddizionale1(richiesta.getAddizionale_1());
		  gestioneRichiesta.setAddizionale2(richiesta.getAddizionale_2());
		  gestioneRichiesta.setCodiceFiscalePartitaIva(richiesta.getCodice_fiscale_partita_iva());
		  gestioneRichiesta.setCodicePrePostPagato(richiesta.getCodice_pre_post_pagato());
		  // Func.isNull decides the fallback, so "D" is stored whenever that helper treats the AOM
		  // value as missing.
		  if (Func.isNull(richiesta.getCodice_analogico_digitale())) {
			  // Se AOM non valorizza il codice analog/digitale forzare Digitale
			  gestioneRichiesta.setCodiceAnalogicoDigitale("D");
		  } else
			  gestioneRichiesta.setCodiceAnalogicoDigitale(richiesta.getCodice_analogico_digitale());
		  // The raw AOM cut-over date is stored alongside the computed DataCutOverCalc above, so
		  // both remain available.
		  gestioneRichiesta.setDataCutOver(DateUtils.toDate(richiesta.getData_cut_over(),"yyyy-MM-dd"));
		  gestioneRichiesta.setNomeCliente(richiesta.getNome_cliente());
		  gestioneRichiesta.setCognomeCliente(richiesta.getCognome_cliente());
		  gestioneRichiesta.setRagioneSociale(richiesta.getRagione_sociale());
		  gestioneRichiesta.setTipoDocumento(richiesta.getTipo_documento());
		  gestioneRichiesta.setNumeroDocumento(richiesta.getNumero_documento());
		  gestioneRichiesta.setImsi(richiesta.getImsi());
		  gestioneRichiesta.setIccdSerialNumber(richiesta.getIccd_serialnumber());
		  gestioneRichiesta.setCodControlloPresaincarico(-1L);
		  gestioneRichiesta.setRichiestaadhocaom(progettoAdHoc?"1":"0");

		  gestioneRichiesta.setRoutingNumber(richiesta.getRoutingNumber());
		  // Missing prevalidazione and furto flags default to "N", which the feature-flag block
		  // below relies on.
		  gestioneRichiesta.setFlagPrevalidazione(richiesta.getPrevalidazione() != null ? richiesta.getPrevalidazione() : "N");
		  gestioneRichiesta.setFlagFurto(richiesta.getFurto() != null ? richiesta.getFurto() : "N");
		  // The recalculated ICCID starts equal to the AOM ICCID; marcaRichiesta may replace it
		  // later through IccidController.
		  gestioneRichiesta.setIccidRicalcolato(richiesta.getIccd_serialnumber());
		  gestioneRichiesta.setBusinessConsumer(0L);
		  // Fixed starting values for a fresh request; codiceControlloEspletamento starts at 4 and
		  // ipotesiRifiuto at 0 unless the virtual-donating branch below sets 26.
		  gestioneRichiesta.setDaInviare(1L);    
		  gestioneRichiesta.setRichiestaadhoc("0");
		  gestioneRichiesta.setHocUpdates(0L);
		  gestioneRichiesta.setDaNotificareANpts(0L);
		  gestioneRichiesta.setPriority(0L);
		  gestioneRichiesta.setCodiceControlloEspletamento(4L);
		  gestioneRichiesta.setIpotesiRifiuto(0L);
		  gestioneRichiesta.setCessatogg("N");


		  // Extra synchronous checks apply only when this configuration switch is on; with it off,
		  // prevalidazione can hold only code 30 from the ad hoc branch.
		  if(Resources.isNuoveValidazioniDonatingC092022()){

			  // Code 20 is added for a theft flag "Y" in any request, or for prevalidazione "N" in
			  // non ad hoc requests only.
			  if( "Y".equals(gestioneRichiesta.getFlagFurto())
					  || ( !progettoAdHoc &&
							  "N".equals(gestioneRichiesta.getFlagPrevalidazione())) ) {
				  prevalidazione.add(String.valueOf(20));
			  }
			  
			  // AGGIUNGERE QUI LE PREVALIDAZIONI A CHIAMATA SINCRONA;
			  if(Func.isNull(gestioneRichiesta.getCodiceFiscalePartitaIva())){
				  prevalidazione.add(String.valueOf(21));
			  }
		  }

		  // An empty list stores null rather than an empty CausaleCod, so readers must null-check
		  // getPrevalidazione.
		  if(prevalidazione.isEmpty()){
			  gestioneRichiesta.setPrevalidazione(null);
		  } else {
			  CausaleCod lPrev = new CausaleCod();
			  for (String pv: prevalidazione) {
				  lPrev.addCodice(pv);
			  }
			  gestioneRichiesta.setPrevalidazione(lPrev);
		  }
		  gestioneRichiesta.setCodicerifiutovalidazione(0L);
		  gestioneRichiesta.setCodiceRifiutoValidazione(null);
		  // Assumed true by default; only an unknown virtual donating operator below sets it to
		  // false.
		  isTIMoperator=true;

		  // The effective recipient is the virtual operator id when the AOM sends one that
		  // AnagOperatori can resolve; otherwise it falls back to the administrative recipient
		  // code passed through getCodOperatoreWithCopf.
		  if (!Func.isNull(richiesta.getCodiceOperatoreVirtualeRecipient())){
			  String codiceVirtualeRec=AnagOperatori.getIdOperatoreVirtualeByIdAmministrativo(richiesta.getCodiceOperatoreVirtualeRecipient());
			  if(Func.isNull(codiceVirtualeRec))
				  gestioneRichiesta.setCodiceOperatoreRecEff(getCodOperatoreWithCopf(richiesta.getCodice_operatore_recipient(),richiesta.getId_richiesta(),true));
			  else
				  gestioneRichiesta.setCodiceOperatoreRecEff(codiceVirtualeRec);
		  }else{
			  gestioneRichiesta.setCodiceOperatoreRecEff(getCodOperatoreWithCopf(richiesta.getCodice_operatore_recipient(),richiesta.getId_richiesta(),true));
		  }

		  if(!Func.isNull(richiesta.getCodiceOperatoreVirtualeDonating())){

			  String codiceVirtualeDon=AnagOperatori.getIdOperatoreVirtualeByIdAmministrativo(richiesta.getCodiceOperatoreVirtualeDonating());

			  // An unresolvable virtual donating code is forced to TIMG as a consumer customer
			  // with ipotesiRifiuto 26; a resolved one gets a fresh business id.
			  if(codiceVirtualeDon==null){
				  isTIMoperator=false;
				  gestioneRichiesta.setCodiceOperatoreDonEff("TIMG");
				  gestioneRichiesta.setIpotesiRifiuto(26L);
				  gestioneRichiesta.setTipoCliente("CO");
			  }else{
				  gestioneRichiesta.setCodiceOperatoreDonEff(codiceVirtualeDon);
				  gestioneRichiesta.setBusinessId(UUIDHelper.generateBusinessID());
			  }
		  }else{
			  // Without a virtual donating code, the effective donating operator is the AOM code,
			  // already mapped from TIMT to TIMG, passed through getCodOperatoreWithCopf.
			  gestioneRichiesta.setCodiceOperatoreDonEff(getCodOperatoreWithCopf(codOpDonating,richiesta.getId_richiesta(),false));
		  }

		  // A COOP donor with no pre/post-paid code is treated as prepaid.
		  if(Func.isNull(richiesta.getCodice_pre_post_pagato())
				  && "COOP".equals(gestioneRichiesta.getCodiceOperatoreDonEff())){
			  gestioneRichiesta.setCodicePrePostPagato("PRP");
		  }

		  gestioneRichiesta.setFlagEsp((long) 0);

		  gestioneRichiesta.setFlagTc(richiesta.getFlagTc());

		  // The DBSS customer table is checked first by MSISDN; only when it has no row does
		  // marking go through the donor helper chosen by the notifier factory.
		  MnpTipoClientiDbssDAO dbssDao = new MnpTipoClientiDbssDAO();

		  MnpTipoClientiDbss utenzaDbss = dbssDao.loadUtenzaDbss(richiesta.getMsisdn());

		  if (utenzaDbss != null) {
			  marcaRichiestaDbss(gestioneRichiesta, utenzaDbss);

		  } else {

			  MNP_tipo_clienti mnpTipoCliente = null;

			  // TIMG-managed donors also load the customer-type record by MSISDN; for any other
			  // donor, or when no record exists, the helper receives a null mnpTipoCliente.
			  if (AnagOperatori.isGestoreTIMG(gestioneRichiesta.getCodiceOperatoreDonEff())) {

				  MnpTipoClienti tipoClienti = Func.loadTipoUtenza(richiesta.getMsisdn());

				  if (tipoClienti != null) {
					  mnpTipoCliente = new MNP_tipo_clienti(tipoClienti, gestioneRichiesta);
				  }

			  }

			  AbstractDonorHelper helper = DonorNotifierFactory.getInstance(this,mnpTipoCliente).getHelper();
			  helper.marcaRichiesta(gestioneRichiesta,mnpTipoCliente);
		  }


		  // DBSS requests are simulated only for abbonatoPrepagato "A" or "B"; any other request
		  // asks Func.processoSimulatoTCR, using the values just set by marking. marcaRichiesta
		  // repeats this same rule after a GISP lookup.
		  if(SIST_COMP_DBSS.equals(gestioneRichiesta.getSistComp())){
			  if("A".equals(gestioneRichiesta.getAbbonatoPrepagato())
					  || "B".equals(gestioneRichiesta.getAbbonatoPrepagato()))
				  simulato = "Y";
		  }else{
			  simulato= Func.processoSimulatoTCR( gestioneRichiesta.getCodiceOperatoreDonEff(),
					   							  gestioneRichiesta.getTipoCliente(),
					   							  gestioneRichiesta.getCodicePrePostPagato(),
					   							  gestioneRichiesta.getAbbonatoPrepagato(),
					   							  gestioneRichiesta.getMainMsisdn(),
					   							  gestioneRichiesta.getUsage(),
					   							  gestioneRichiesta.getProfiloUtenza());
		  }

		  gestioneRichiesta.setSimulato(simulato);


		  // The extension row starts with line state ATTIVO; marcaRichiesta overwrites it with the
		  // GISP state when one is returned.
		  gestioneRichiestaExt.setIdRichiesta(gestioneRichiesta.getIdRichiesta());
		  gestioneRichiestaExt.setStatoLinea("ATTIVO");
		  setDTO(gestioneRichiesta);

		  setDTOExt(gestioneRichiestaExt);        

		  // Caratterizzazione is set last, after both DTOs are installed; prevalida later strips
		  // one msisdnType value from it per call.
		  gestioneRichiesta.setCaratterizzazione(getConcatenazioneMsisdnType());
	}
	
	/**
	 * Maps the configured external COPF operator code to its internal code, ignoring case, when
	 * the hybrid check flag is "YES"; any other value, or a disabled flag, comes back unchanged.
	 * The recipient flag and idRichiesta are used only in the console message.
	 */
	private String getCodOperatoreWithCopf(String value, String idRichiesta, Boolean recipient) {
		String res = value;
		if ("YES".equalsIgnoreCase(Resources.getFLAG_CHECK_COD_OPERATORE_COOP_HYBRID())) {
			if (value.equalsIgnoreCase(Resources.getCHECK_COD_OPERATORE_COPF_EXT())) {
				res = Resources.getCHECK_COD_OPERATORE_COPF_INT();
				System.out.println("RichiestaDonorBO Codice operatore :" + value + " IsRecipient:" + recipient + " Per sistemi interni deve avere: " + res +"Per idRichiesta: " + idRichiesta);
			}
		}
		return res;
	}
	
	/**
	 * Leaves both DTOs unset, so any method that reads gestioneRichiesta needs them set first.
	 */
	public RichiestaDonorBO(){
	}

	/**
	 * A credit-transfer request is built only when flagTc is "Y"; otherwise only a log line is
	 * written and richiestaDonorTcBo keeps its previous value.
	 */
	@Override
	public void createTcRequest(float credito,java.util.Date dataNotificaRecipient,boolean verificaCreditoAnomalo, String nomeFileXmlTc, String idReqInfobus,java.util.Date dataAckTc, ProcessLogger log) throws UnsupportedOperationException,Exception{
		if("Y".equals(gestioneRichiesta.getFlagTc())){
			richiestaDonorTcBo = new RichiestaDonorTcBO(this,credito,dataNotificaRecipient,verificaCreditoAnomalo,idReqInfobus,log);
		}else{
			log.write("9999", "RICHIESTA DI TRASFERIMENTO CREDITO NON CREATA PERCHE' FLAG_TC=N ");
		}
	}
	
	@Override
	public RequestTcIF getTcRequest() throws NonExistantRequestException, Exception{
		// Returns the cached companion if one exists; otherwise builds one from this request and
		// caches it.
		if(richiestaDonorTcBo!=null)
			return richiestaDonorTcBo;
		richiestaDonorTcBo = new RichiestaDonorTcBO(this);
		return richiestaDonorTcBo;
	}


	@Override
	public DonorPrevalidatorData getDonorPrevalidatorData() {
		// Packs the current DTO values into the validator input; getFlagEsp must be non-null
		// because intValue is called on it.
		return new DonorPrevalidatorData(
				gestioneRichiesta.getCodiceOperatoreDonEff(),
				gestioneRichiesta.getTipoCliente(),
				gestioneRichiesta.getMsisdn(),
				gestioneRichiesta.getCodiceFiscalePartitaIva(),
				gestioneRichiesta.getIccidRicalcolato(),
				gestioneRichiesta.getNomeCliente(),
				gestioneRichiesta.getCognomeCliente(),
				gestioneRichiesta.getCodicePrePostPagato(),
				isPrjHoc(),
				gestioneRichiesta.getFlagEsp().intValue(),
				gestioneRichiesta.getDataricezionerichiesta(),
				gestioneRichiesta.getFlagPrevalidazione(),
				gestioneRichiesta.getFlagFurto(),
				gestioneRichiesta.getAddizionale1(),
				gestioneRichiesta.getAddizionale2(),
				"D");
	}

	/**
	 * Merges new causale codes into prevalidazione, removes this msisdnType from
	 * caratterizzazione, saves, and then decides which notification to send. An acquisition
	 * notification goes out once caratterizzazione becomes empty, a GINO retrieve when
	 * retrieveGino is set, and otherwise the CF verification when the new checks are enabled and
	 * code 21 is absent. The notifier is created once and shared between branches.
	 */
	@Override
	public void prevalida(List prevalidazioni,
						  int msisdnType,
						  boolean retrieveGino
	) throws Exception {

		AbstractDonorNotifier notifier = null;

		// Existing codes come first, then the new ones, and duplicates are removed, so calling
		// again with the same codes leaves the list unchanged.
		if (prevalidazioni.size() > 0) {
			List attualePrevalidazione = new ArrayList();
			if (gestioneRichiesta.getPrevalidazione() != null) {
				attualePrevalidazione.addAll(gestioneRichiesta.getPrevalidazione().getCausaliCodList());
			}
			attualePrevalidazione.addAll(prevalidazioni);
			attualePrevalidazione = Func.eliminaDoppioni(attualePrevalidazione);
			gestioneRichiesta.setPrevalidazione(new CausaleCod(attualePrevalidazione));
		}
		String car = gestioneRichiesta.getCaratterizzazione();
		// replaceFirst removes only the first occurrence of the type's digits, and the argument is
		// a regex; e.g. "12" with msisdnType 1 becomes "2", and a later call with 2 leaves "".
		car = car.replaceFirst("" + msisdnType, "");
		gestioneRichiesta.setCaratterizzazione(car);
		setDTO(gestioneRichiesta);
		// Data is synchronized after setDTO, so the merged codes and shortened caratterizzazione
		// are what get written.
		syncronizeData();

		// An empty caratterizzazione means every expected msisdnType has been processed.
		if (car.equals("")) {

			notifier = DonorNotifierFactory.getInstance(this);
			notifier.notificaAcquisizioneDopoCambioOperatore();
		}

		// The GINO retrieve and the CF verification are alternatives: when retrieveGino is true
		// the CF verification is not sent in this call.
		if(retrieveGino) {

			if(notifier == null)
				notifier = DonorNotifierFactory.getInstance(this);

			notifier.notificaRetrieveGino(1,this, null);

		} else if ( Resources.isNuoveValidazioniDonatingC092022() &&
				 (gestioneRichiesta.getPrevalidazione()== null ||
						 gestioneRichiesta.getPrevalidazione().getCausaliCodList() == null ||
				 		 !gestioneRichiesta.getPrevalidazione().getCausaliCodList().contains(String.valueOf(21)))
		){

			if (notifier == null)
				notifier = DonorNotifierFactory.getInstance(this);

			notifier.notificaVerifyCf(1,this,null);
		}
	}

	/**
	 * Handles a GINO reply: it passes only for state 8 with astState 0, 1 or 2. On failure, the
	 * last code 29 is removed from prevalidazione and the request is updated. In either case, the
	 * CF verification notification follows when the new checks are on and code 21 is absent.
	 */
	public void gestisciGinoResponse(Long state, String astState) throws Exception {

		boolean prevalidazioneGisp = true;
		if (state.intValue() == 8) {
			// astState is parsed only when state is 8, so a non-numeric astState throws only in
			// that case.
			int astStateInt = Integer.parseInt(astState);
			if(astStateInt !=  0 && astStateInt != 1 && astStateInt != 2){
				prevalidazioneGisp = false;
			}
		} else {
			prevalidazioneGisp = false;
		}

		if(!prevalidazioneGisp && gestioneRichiesta.getPrevalidazione() != null
				&& gestioneRichiesta.getPrevalidazione().getCausaliCodList() != null
				&& gestioneRichiesta.getPrevalidazione().getCausaliCodList().size() > 0
				&& gestioneRichiesta.getPrevalidazione().getCausaliCodList().contains(String.valueOf(29))){

			// remove is called with an int position, so exactly one element, the last "29", is
			// dropped even if the code appears more than once.
			int index = gestioneRichiesta.getPrevalidazione().getCausaliCodList().lastIndexOf(String.valueOf(29));
			gestioneRichiesta.getPrevalidazione().getCausaliCodList().remove(index);

			// The remaining codes are copied into a new list and wrapped in a new CausaleCod
			// instead of keeping the list that was changed in place.
			List newPrevList = new ArrayList();
			newPrevList.addAll(gestioneRichiesta.getPrevalidazione().getCausaliCodList());

			gestioneRichiesta.setPrevalidazione(new CausaleCod(newPrevList));
			update();
		}

		if (Resources.isNuoveValidazioniDonatingC092022()  &&
				(gestioneRichiesta.getPrevalidazione()== null ||
						gestioneRichiesta.getPrevalidazione().getCausaliCodList() == null ||
						!gestioneRichiesta.getPrevalidazione().getCausaliCodList().contains(String.valueOf(21)))) {

			AbstractDonorNotifier notifier = DonorNotifierFactory.getInstance(this);
			notifier.notificaVerifyCf(1, this, null);
		}
	}

	/**
	 * Checks an SDP reply for business customers in two steps. If the fiscal code or VAT number
	 * does not match, code 23 is added; if it matches but customerCert is not "Y", code 20 is
	 * added. Each code is added only once, and update runs only when something changed.
	 */
	public void gestisciSdpBUResponse(MnpSdpRetrieveOut mnpSdpRetrieveOut) {

		// Left-padding with zeros to 16 characters lets an 11-digit VAT number match a
		// 16-character value; e.g. "12345678901" becomes "0000012345678901".
		String lpadCF = StringUtils.leftPad(gestioneRichiesta.getCodiceFiscalePartitaIva(),16,"0");

		boolean prevalidazioneSdp =
				gestioneRichiesta.getCodiceFiscalePartitaIva().equalsIgnoreCase(mnpSdpRetrieveOut.getCfOut()) ||
						lpadCF.equalsIgnoreCase(mnpSdpRetrieveOut.getCfOut()) ||
						gestioneRichiesta.getCodiceFiscalePartitaIva().equalsIgnoreCase(mnpSdpRetrieveOut.getPiva());

		// When prevalidazione or its list is null, a new CausaleCod holding only 23 replaces it;
		// otherwise 23 is appended to the existing list in place.
		if (!prevalidazioneSdp) {
			if (gestioneRichiesta.getPrevalidazione() != null && gestioneRichiesta.getPrevalidazione().getCausaliCodList() != null) {
				if (!gestioneRichiesta.getPrevalidazione().getCausaliCodList().contains(String.valueOf(23))) {
					gestioneRichiesta.getPrevalidazione().getCausaliCodList().add(String.valueOf(23));
					update();
				}
			} else {
				CausaleCod causaleCod = new CausaleCod();
				causaleCod.addCodice(String.valueOf(23));
				gestioneRichiesta.setPrevalidazione(causaleCod);
				update();
			}
		} else {
			// The result is reused: once the identity matches, only customerCert decides whether
			// code 20 is added.
			prevalidazioneSdp = ("Y").equals(mnpSdpRetrieveOut.getCustomerCert());

			if (!prevalidazioneSdp) {
				if (gestioneRichiesta.getPrevalidazione() != null && gestioneRichiesta.getPrevalidazione().getCausaliCodList() != null) {
					if (!gestioneRichiesta.getPrevalidazione().getCausaliCodList().contains(String.valueOf(20))) {
						gestioneRichiesta.getPrevalidazione().getCausaliCodList().add(String.valueOf(20));
						update();
					}
				} else {
					CausaleCod causaleCod = new CausaleCod();
					causaleCod.addCodice(String.valueOf(20));
					gestioneRichiesta.setPrevalidazione(causaleCod);
					update();
				}
			}
		}
	}

	/**
	 * Checks an SDP reply whose cfOut lists "CF:STATE" pairs separated by commas. It returns true
	 * as soon as one ATTIVO entry matches the request's fiscal code, as is or zero-padded to 16.
	 * An empty cfOut returns false without adding any code; a non-empty one with no match adds
	 * code 23 once.
	 */
	public boolean gestisciSdpCO20bResponse(MnpSdpRetrieveOut mnpSdpRetrieveOut) {
		boolean prevalidazioneSdp = !Func.isNull(mnpSdpRetrieveOut.getCfOut());

		if(prevalidazioneSdp){
			String retrievedCfAndStatusList [] = mnpSdpRetrieveOut.getCfOut().split(",");

			//CF1:STATO1,CF2:STATO2,CF3:STATO3

			for(String cfAndStatus : retrievedCfAndStatusList){
				String retrievedCfAndStatus[] = cfAndStatus.split(":");
				String cf = retrievedCfAndStatus[0];
				String lineStatus = retrievedCfAndStatus[1];

				// la verifica passa solo se la linea e' ATTIVO e il CF coincide
				if("ATTIVO".equals(lineStatus)){
					if(gestioneRichiesta.getCodiceFiscalePartitaIva().equalsIgnoreCase(cf)){
						prevalidazioneSdp = true;
						break;
					}else{
						String lpadCF = StringUtils.leftPad(gestioneRichiesta.getCodiceFiscalePartitaIva(), 16, "0");
						if(lpadCF.equalsIgnoreCase(cf)){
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

			// After the loop the flag reflects only whether a matching ATTIVO entry was found,
			// since each non-matching entry resets it to false.
			if (!prevalidazioneSdp) {
				if (gestioneRichiesta.getPrevalidazione() != null && gestioneRichiesta.getPrevalidazione().getCausaliCodList() != null) {
					if (!gestioneRichiesta.getPrevalidazione().getCausaliCodList().contains(String.valueOf(23))) {
						gestioneRichiesta.getPrevalidazione().getCausaliCodList().add(String.valueOf(23));
						update();
					}
				} else {
					CausaleCod causaleCod = new CausaleCod();
					causaleCod.addCodice(String.valueOf(23));
					gestioneRichiesta.setPrevalidazione(causaleCod);
					update();
				}
			}
		}
		return prevalidazioneSdp;
	}


	/**
	 * Passes only when customerCert is present and appears in the semicolon-separated status list
	 * from configuration; otherwise code 20 is added once, creating the CausaleCod if there is
	 * none.
	 */
	public void gestisciSdpCO18aResponse(MnpSdpRetrieveOut mnpSdpRetrieveOut) {

		// The configured string is split on ";", so "A;B" accepts exactly "A" or "B".
		List <String> statusList = Arrays.asList(Resources.getCFCertificationSTATUS().split(";")) ;

		boolean prevalidazioneSdp = !Func.isNull(mnpSdpRetrieveOut.getCustomerCert()) &&
										statusList.contains(mnpSdpRetrieveOut.getCustomerCert());


			if (!prevalidazioneSdp) {
				if (gestioneRichiesta.getPrevalidazione() != null && gestioneRichiesta.getPrevalidazione().getCausaliCodList() != null) {
					if (!gestioneRichiesta.getPrevalidazione().getCausaliCodList().contains(String.valueOf(20))) {
						gestioneRichiesta.getPrevalidazione().getCausaliCodList().add(String.valueOf(20));
						update();
					}
				} else {
					CausaleCod causaleCod = new CausaleCod();
					causaleCod.addCodice(String.valueOf(20));
					gestioneRichiesta.setPrevalidazione(causaleCod);
					update();
				}
			}

	}

	/**
	 * Re-marks the request from a GISP retrieve reply. Prepaid flag and tipologia XB/XC select
	 * DBSS marking; otherwise TIMG or COOP donors may be reclassified as BU or CO. It then copies
	 * line state, profile, usage and main MSISDN, recomputes the ICCID for TIMG or COOP, sets
	 * cessatogg and simulato, and finally synchronizes and reinstalls the DTO.
	 */
	@Override
	public void marcaRichiesta(MnpGispRetrieveOut retrieveGispResponse) throws Exception {

		String operatoreInterno = AnagOperatori.getInternalCodeOperatorByGispOperator(
				retrieveGispResponse.getRespOperatoreInterno());

		boolean isVirtualEsp = false;

		// Func.checkVirtualeEsp combines the GISP internal operator and profile with the request's
		// current flagEsp and donating operator.
		isVirtualEsp = Func.checkVirtualeEsp(operatoreInterno, retrieveGispResponse.getProfilo(), gestioneRichiesta.getFlagEsp().intValue(), gestioneRichiesta.getCodiceOperatoreDonEff());
		int flagEsp = 0;

		MNP_tipo_clienti clienteGisp = null;
		String tipoCliente = null;
		String simulato = "N";

		// Only "S" counts as prepaid; any other value, including null, is treated as postpaid.
		boolean prepagato = "S".equals(retrieveGispResponse.getRespPrepagato());

		// The DBSS tipologia maps to abbonatoPrepagato as: prepaid XB gives C, prepaid XC gives D,
		// postpaid XB gives A and postpaid XC gives B; other tipologie leave sistComp unchanged.
		if (prepagato) {

			if ("XB".equals(retrieveGispResponse.getRespTipologia())) {
				gestioneRichiesta.setSistComp(SIST_COMP_DBSS);
				gestioneRichiesta.setAbbonatoPrepagato("C");
				gestioneRichiesta.setTipoPortingOut(0L);
			}else if ("XC".equals(retrieveGispResponse.getRespTipologia())) {
				gestioneRichiesta.setSistComp(SIST_COMP_DBSS);
				gestioneRichiesta.setAbbonatoPrepagato("D");
				gestioneRichiesta.setTipoPortingOut(0L);
			}

		} else if ("XB".equals(retrieveGispResponse.getRespTipologia())) {
			gestioneRichiesta.setSistComp(SIST_COMP_DBSS);
			gestioneRichiesta.setAbbonatoPrepagato("A");
			gestioneRichiesta.setTipoPortingOut(0L);
		}else if ("XC".equals(retrieveGispResponse.getRespTipologia())) {
			gestioneRichiesta.setSistComp(SIST_COMP_DBSS);
			gestioneRichiesta.setAbbonatoPrepagato("B");
			gestioneRichiesta.setTipoPortingOut(0L);
		}

		// Reclassification is skipped for DBSS requests, including ones already marked DBSS before
		// this call.
		if(!SIST_COMP_DBSS.equals(gestioneRichiesta.getSistComp())) {

			if (AnagOperatori.isGestoreTIMG(gestioneRichiesta.getCodiceOperatoreDonEff())) {

				tipoCliente = Func.calcolaTipoCliente(retrieveGispResponse.getRespTipologia(), retrieveGispResponse.getDescProfilo());

				// A new customer record is built from the GISP data only when GISP says BU and the
				// stored type differs; getTipoCliente must be non-null here.
				if ("BU".equals(tipoCliente)) {
					if(!gestioneRichiesta.getTipoCliente().equals(tipoCliente)){
						clienteGisp = new MNP_tipo_clienti(retrieveGispResponse, gestioneRichiesta);
					}
				}

			} else if ("COOP".equals(gestioneRichiesta.getCodiceOperatoreDonEff())) {
				// COOP donors become consumer only when the virtual-ESP check passes.
				if (isVirtualEsp) {

					tipoCliente = "CO";
				}
			}
		}

		// The pre/post-paid code is always reset from the GISP prepaid flag, whatever the AOM
		// sent.
		gestioneRichiesta.setCodicePrePostPagato(prepagato ? "PRP" : "POP");


		// A CO result clears the BU-specific fields (OT, competence system, marking, dual,
		// sub-marking) and resets ipotesiRifiuto; a BU result copies them from the GISP-based
		// record. clienteGisp is non-null only with tipoCliente "BU", so the else branch is
		// reached with a record.
		if ((clienteGisp != null || "CO".equals(tipoCliente)) && !SIST_COMP_DBSS.equals(gestioneRichiesta.getSistComp())) {
			if(tipoCliente.equals("CO")){
				gestioneRichiesta.setAbbonatoPrepagato(prepagato ? "PREPAGATO" : "ABBONATO" );
				gestioneRichiesta.setTipoPortingOut(0L);
				gestioneRichiesta.setTipoCliente(tipoCliente);
				gestioneRichiesta.setIpotesiRifiuto(0L);
				gestioneRichiesta.setNomeOt(null);
				gestioneRichiesta.setSistComp(null);
				gestioneRichiesta.setMarcaggio(null);
				gestioneRichiesta.setUtenzaDual(null);
				gestioneRichiesta.setSottomarcaggio(null);

			}else{
				gestioneRichiesta.setAbbonatoPrepagato(clienteGisp.getTipo_utenza());
				gestioneRichiesta.setTipoPortingOut((long) clienteGisp.getTipo_porting_out());
				gestioneRichiesta.setTipoCliente(tipoCliente);
				gestioneRichiesta.setIpotesiRifiuto((long) clienteGisp.getIpotesi_rifiuto());
				gestioneRichiesta.setNomeOt(clienteGisp.getOt());
				gestioneRichiesta.setSistComp(clienteGisp.getSist_comp());
				gestioneRichiesta.setMarcaggio(clienteGisp.getMarcaggio());
				gestioneRichiesta.setUtenzaDual(clienteGisp.getUtenza_dual());
				gestioneRichiesta.setSottomarcaggio(clienteGisp.getSottomarcaggio());			
			}
		}

		if (retrieveGispResponse.getStato() != null)
			gestioneRichiestaExt.setStatoLinea(retrieveGispResponse.getStato());

		// Virtual TIMG donors lose the business id assigned at creation when the virtual-ESP check
		// passes.
		if (AnagOperatori.isVirtualTIMG(gestioneRichiesta.getCodiceOperatoreDonEff())	&& isVirtualEsp){
			gestioneRichiesta.setBusinessId(null);
		}

		if (retrieveGispResponse.getDescProfilo() != null)
			gestioneRichiesta.setProfiloUtenza(retrieveGispResponse.getDescProfilo());

		// flagEsp is a local set to 0 above, so the stored flag is written as 0 whenever it holds
		// another value.
		if (flagEsp != gestioneRichiesta.getFlagEsp().intValue()) {
			gestioneRichiesta.setFlagEsp(Long.valueOf(flagEsp));
		}
		
		// ICCID recalculation uses getDTO(), the DTO installed before this call, together with the
		// GISP reply.
		if(AnagOperatori.isGestoreTIMG(gestioneRichiesta.getCodiceOperatoreDonEff()) 
				|| "COOP".equals(gestioneRichiesta.getCodiceOperatoreDonEff())) {
			
			String newIccid=IccidController.checkRequestIccid(getDTO(), retrieveGispResponse);
			gestioneRichiesta.setIccidRicalcolato(newIccid);
		}
		
		gestioneRichiesta.setUsage(retrieveGispResponse.getRespValueUsage());
		gestioneRichiesta.setMainMsisdn(retrieveGispResponse.getRespMainMsisdn());
		gestioneRichiesta.setNomeServizio(retrieveGispResponse.getRespServizioAttivo());
		gestioneRichiesta.setAdditional(retrieveGispResponse.getRespAdditional());


		// For a ceased line, cessatogg becomes "Y" when the last network operation plus the
		// configured number of calendar days falls after the reception date; e.g. last operation
		// on the 1st with 10 days gives the 11th, which is after a request received on the 5th. A
		// missing date sets "N", and an unparseable one makes parse throw.
		if("CESSATO".equals(retrieveGispResponse.getStato())){

			String sDate = retrieveGispResponse.getRespReteDataUltimaOper();

			if(Func.isNull(sDate)){
				gestioneRichiesta.setCessatogg("N");
			}else{

				// The GISP date carries a time in yyyyMMddHHmmss, while the reception date is at
				// midnight, so the comparison includes the time of day.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
				Date date = sdf.parse(sDate);

				Date maxDate = DateUtils.aggiungiGiorniSolari(date, Resources.getDonorCessatoGG());

				if (maxDate.after(gestioneRichiesta.getDataricezionerichiesta())) {
					gestioneRichiesta.setCessatogg("Y");
				}
			}
		}

		if(SIST_COMP_DBSS.equals(gestioneRichiesta.getSistComp())){
			if("A".equals(gestioneRichiesta.getAbbonatoPrepagato())
					|| "B".equals(gestioneRichiesta.getAbbonatoPrepagato()))
				simulato = "Y";
		}else{
			simulato= Func.processoSimulatoTCR( gestioneRichiesta.getCodiceOperatoreDonEff(),
					gestioneRichiesta.getTipoCliente(),
					gestioneRichiesta.getCodicePrePostPagato(),
					gestioneRichiesta.getAbbonatoPrepagato(),
					gestioneRichiesta.getMainMsisdn(),
					gestioneRichiesta.getUsage(),
					gestioneRichiesta.getProfiloUtenza());
		}

		gestioneRichiesta.setSimulato(simulato);

		// Here data is synchronized before setDTO, the reverse of the order in prevalida.
		syncronizeData();
		setDTO(gestioneRichiesta);
	}

	/**
	 * Stores the ISTAT code on the request, synchronizes it and reinstalls the DTO.
	 */
	public void valorizzaIstat(String codiceIstat) {
		gestioneRichiesta.setCodiceIstat(codiceIstat);
		syncronizeData();
		setDTO(gestioneRichiesta);
	}

	/**
	 * Replaces any existing causale codes with code 26 alone, logs it, and sends the
	 * acquisition-after-operator-change notification; nothing here saves the DTO.
	 */
	public void notificaNonCaratterizzato(ProcessLogger log)
			throws Exception {
		CausaleCod lPrev = new CausaleCod();
		lPrev.addCodice(String.valueOf(26));
		gestioneRichiesta.setPrevalidazione(lPrev);
		log.write("9999", "CARATTERIZZAZIONE NON EFFETTUATA PER LA RICHIESTA: " + gestioneRichiesta.getIdRichiesta());
		log.write("9999", "UPDATE PREVALIDAZIONE A  26, ID RICHIESTA : " + gestioneRichiesta.getIdRichiesta());
		
		AbstractDonorNotifier notifier = DonorNotifierFactory.getInstance(this);
		notifier.notificaAcquisizioneDopoCambioOperatore();
	}

	/**
	 * Delegates to the inherited routine that changes the cut-over date of an ad hoc group and
	 * returns its list as is.
	 */
	public List updateDco(String codiceGruppo, Date dco) throws Exception {
		return modificaDataCutOverPrjHocStandard(codiceGruppo, dco);
	}

	/**
	 * Sends the DCO update notification for the given request row, using a notifier chosen for
	 * this request.
	 */
	public void notificaUpdateDcoDbcgo
			(MnpGestioneRichiesta mnpGestioneRichiesta) throws Exception {
		AbstractDonorNotifier notifier = DonorNotifierFactory.getInstance(this);
		notifier.notificaUpdateDco(mnpGestioneRichiesta);
	}
	
	/**
	 * Marks a request from a DBSS customer row: utenza types A or C give BU and B or D give CO,
	 * while other values leave tipoCliente unchanged. The utenza type itself is stored as
	 * abbonatoPrepagato, and the simulato rule and GISP marking read that value back.
	 */
	public void marcaRichiestaDbss(MnpGestioneRichiesta richiestaDonor,
                                   MnpTipoClientiDbss mnpTipoClienteDbss) throws Exception {

		if ("A".equals(mnpTipoClienteDbss.getTipoUtenza())
				|| "C".equals(mnpTipoClienteDbss.getTipoUtenza())){
			richiestaDonor.setTipoCliente("BU");
		}else if ("B".equals(mnpTipoClienteDbss.getTipoUtenza())
				|| "D".equals(mnpTipoClienteDbss.getTipoUtenza())){
			richiestaDonor.setTipoCliente("CO");
		}

		richiestaDonor.setNomeOt(mnpTipoClienteDbss.getNomeOt());
		richiestaDonor.setAbbonatoPrepagato(mnpTipoClienteDbss.getTipoUtenza());
		richiestaDonor.setSistComp(mnpTipoClienteDbss.getSistemaCompetenza());
		// DBSS requests always get porting-out type 0, the same value the GISP DBSS branch uses.
		richiestaDonor.setTipoPortingOut(0L);
        richiestaDonor.setMarcaggio(mnpTipoClienteDbss.getMarcaggio());
        richiestaDonor.setUtenzaDual(mnpTipoClienteDbss.getUtenzaDual());
        richiestaDonor.setSottomarcaggio(mnpTipoClienteDbss.getSottomarcaggio());

	}

	/**
	 * Returns the live DTO, not a copy, so changes made by the caller affect this object.
	 */
	public MnpGestioneRichiesta getGestioneRichiesta() {
		return gestioneRichiesta;
	}

}
