/*
 * Builds cessazione records for porting requests and writes them to output tables through
 * CessazioneDonorDao. For the donor and MnpGestRichRecVirt request types the work takes two calls:
 * an elaboraCessazione overload copies the request's values into instance fields, then the
 * matching insert_tab_app_cess overload reads those fields. That insert method picks a target
 * system, a routing code and a dual number, then inserts one or more rows. Because both calls
 * share state through the fields, they must run in that order on the same instance, with no other
 * request loaded in between. The ESP virtual-donor method loads and writes in a single call. The
 * static helpers map the usage to a taf code and decide whether a VoLTE line is kept out of the
 * GISP table.
 */
package mnp.utility;

import java.sql.ResultSet;
import java.sql.Statement;

import mnp.database.AnagOperatori;
import mnp.database.BusinessOperation;
import mnp.database.DBFrontEnd;
import mnp.database.dao.CessazioneDonorDao;
import mnp.database.hb.dto.MnpGestRichDonorVirt;
import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.database.hb.dto.MnpGestioneRichiesta;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.objects.Olo;
import mnp.objects.dao.CessazioneDonor;

/**
 * Every request's data passes through the mutable instance fields below, so one instance handles
 * one request at a time.
 */
public class CheckerCessazione implements Loggable{
	/**
	 * Request values copied by an elaboraCessazione method and read back by the insert method that
	 * follows; the insert methods also overwrite utenza_dual while classifying.
	 */
	private String msisdn;
	private String id_richiesta;
	private String tipo_cliente;
	private String codice_operatore_recipient;
	private String codice_analogico_digitale;
	private String addizionale_1;
	private String addizionale_2;
	private String utenza_dual;
	/**
	 * Porting-out type as an int; values 0 and 1 make the insert methods clear the dual number in
	 * the SIMBA and CRMA rules.
	 */
	private int tipo_porting_out;
	
	/**
	 * Defaults copied onto every record: msisdnDaPortare and taf keep their initial empty value in
	 * this class, while msisdnAggiuntivo is reset per request and rewritten in the ASP path.
	 */
	private String msisdnAggiuntivo = "";
	private String msisdnDaPortare = "";
	private String servizio = "";
	private String cessato = "N";
	private String taf = "";
	
	/**
	 * A non-empty mainMsisdn marks the request's number as a terminal of that main line; otherwise
	 * additional is the linked number sent with it.
	 */
	private String mainMsisdn = "";
	private String usage = "";
	private String additional = "";
	
	/**
	 * Requested system, contract name and prepaid/subscription code; with tipo_cliente and
	 * codice_analogico_digitale they select the target system in the insert methods.
	 */
	private String sist_comp_gr;
	private String nome_ot_gr;
	private String abbonato_prepagato_gr;

	ResultSet rs = null;
	Statement stmt = null;
	/**
	 * Database front end, used in this class only by getRoutingNumber to list operators.
	 */
	BusinessOperation db;
	
	/**
	 * Logger built by the constructor for process code codiceProcesso; the public methods write to
	 * the logger passed as a parameter instead.
	 */
	protected ProcessLogger log;
	protected String codiceProcesso = "BA";
	protected String versione = "1.5.1.1";
	/**
	 * Usage values matched exactly, case included, to set the taf code and make the secondary
	 * system mandatory instead of the master.
	 */
	private static final String USAGE_TCB_PADRE = "TCB_PADRE";
	private static final String USAGE_TCB_FIGLIA = "TCB_FIGLIA";
	/**
	 * Taf codes for parent and child usage; a non-empty taf keeps the row out of the GISP table in
	 * the ASP path.
	 */
	private static final String TAF_P = "P";
	private static final String TAF_F = "F";
		
	/**
	 * Registers this object, which supplies getLogInfo, as the process of a new logger, then takes
	 * the shared DBFrontEnd instance; any failure aborts construction.
	 */
	public CheckerCessazione() throws Exception {
		try {
			LogProcess logProcess = new LogProcess();
			logProcess.setCodice(codiceProcesso);
			logProcess.setProcess(this);
			log = new ProcessLogger(logProcess);
			db = DBFrontEnd.getInstance();
		} catch (Exception ex) {
			throw ex;
		}
    }
	
	/**
	 * Loads a donor request into the fields read by insert_tab_app_cess, so call it first. The
	 * recipient code taken is the effective one, and a null getTipoPortingOut fails the unboxing,
	 * which is printed and rethrown.
	 */
	public void elaboraCessazione(MnpGestioneRichiesta richDonor, ProcessLogger log) throws Exception {
		try {
			msisdn = richDonor.getMsisdn();
			codice_operatore_recipient = richDonor.getCodiceOperatoreRecEff();
			sist_comp_gr =richDonor.getSistComp();
			codice_analogico_digitale = richDonor.getCodiceAnalogicoDigitale();
			addizionale_1 = richDonor.getAddizionale1();
			addizionale_2 = richDonor.getAddizionale2();
			// Cleared so that a number written by a previous ASP insert does not carry over to
			// this request.
			msisdnAggiuntivo = "";
			utenza_dual = richDonor.getUtenzaDual();
			tipo_porting_out = richDonor.getTipoPortingOut().intValue();
			id_richiesta = richDonor.getIdRichiesta();
			abbonato_prepagato_gr = richDonor.getAbbonatoPrepagato();
			
			servizio = richDonor.getNomeServizio();
	    	cessato = richDonor.getCessatogg();
	    	mainMsisdn = richDonor.getMainMsisdn();
	    	usage = richDonor.getUsage();
	    	additional = richDonor.getAdditional();
			tipo_cliente = richDonor.getTipoCliente();
			nome_ot_gr = richDonor.getNomeOt();
			log.write("0084", id_richiesta);
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
	}
	/**
	 * Writes the cessazione rows for a donor request already loaded by elaboraCessazione. It first
	 * picks sist_comp_vero, codiceOlo and utenza_dual from the donor operator and the client
	 * fields, marking unmatched cases with da_bonificare = 1. It then fills one CessazioneDonor
	 * and inserts it once or more, depending on the target system, the service name and the first
	 * additional number.
	 */
	public void insert_tab_app_cess(MnpGestioneRichiesta richDonor, ProcessLogger log) throws Exception {		
		log.write("9999", "start insert_tab_app_cess");
		String sist_comp_vero = null;		
		// Set to 1 when no rule below matches, so the row is still written but marked; the DBSS
		// override resets it to 0.
		int da_bonificare = 0;
		String codiceOlo = null;

		// Routing code defaults to the effective recipient code; for a network operator it becomes
		// the routing number found by description, which is empty if the lookup finds nothing or
		// fails.
		String rgn =  richDonor.getCodiceOperatoreRecEff();
		if (AnagOperatori.isOperatoreDiRete(richDonor.getCodiceOperatoreRecEff())) {
			rgn = getRoutingNumber(richDonor.getCodiceOperatoreRecipient());
		}
		CessazioneDonorDao cessazioneDonorDao  = new CessazioneDonorDao();
				
		log.write("9999", "getCodiceOperatoreDonEff " + richDonor.getCodiceOperatoreDonEff());
		log.write("9999", "tipo_cliente " + tipo_cliente);
		log.write("9999", "codice_analogico_digitale " + codice_analogico_digitale);
		log.write("9999", "sist_comp_gr " + sist_comp_gr);
		log.write("9999", "id_richiesta " + id_richiesta);
		log.write("9999", "richDonor.getIdRichiesta() " + richDonor.getIdRichiesta());

		// Rules are checked in order and the first match wins. Example: BU, A, analog/digital D
		// and requested system SIMBA fails rule 5 (needs null or DPPS) and rule 7 (needs A), then
		// matches rule 8, giving SIMBA; the same client with a null requested system stops at rule
		// 5 and goes to DPPS.
		if(AnagOperatori.isGestoreTIMG(richDonor.getCodiceOperatoreDonEff())){
			log.write("9999", "isGestoreTIMG " + richDonor.getCodiceOperatoreDonEff());
			// Consumer prepaid lines go to ASP whatever the requested system.
			if ("CO".equalsIgnoreCase(tipo_cliente) && "PREPAGATO".equalsIgnoreCase(abbonato_prepagato_gr)){
				sist_comp_vero = "ASP";
				utenza_dual = "";
				codiceOlo = rgn;
				log.write("9999", "1 sistComp " + sist_comp_gr +" utenza_dual "+ utenza_dual+ " codiceOlo "+codiceOlo);
			} else if ("BU".equalsIgnoreCase(tipo_cliente) && "B".equalsIgnoreCase(abbonato_prepagato_gr)) {
				sist_comp_vero = "CRMA";
				utenza_dual = "";
				codiceOlo = rgn;
				log.write("9999", "2 sistComp " + sist_comp_gr +" utenza_dual "+ utenza_dual+ " codiceOlo "+codiceOlo);
			} else if ("BU".equalsIgnoreCase(tipo_cliente) && "C".equalsIgnoreCase(abbonato_prepagato_gr)) {
				sist_comp_vero = "CRMA";
				utenza_dual = "";
				codiceOlo = rgn;
				log.write("9999", "3 sistComp " + sist_comp_gr +" utenza_dual "+ utenza_dual+ " codiceOlo "+codiceOlo);
			} else if ("CO".equalsIgnoreCase(tipo_cliente) && "ABBONATO".equalsIgnoreCase(abbonato_prepagato_gr) && "D".equalsIgnoreCase(codice_analogico_digitale)) {
				sist_comp_vero = "DPPS";
				utenza_dual = "";
				codiceOlo = richDonor.getCodiceOperatoreRecEff();
				log.write("9999", "4 sistComp " + sist_comp_gr +" utenza_dual "+ utenza_dual+ " codiceOlo "+codiceOlo);
			} else if ("BU".equalsIgnoreCase(tipo_cliente) && "A".equalsIgnoreCase(abbonato_prepagato_gr) && "D".equalsIgnoreCase(codice_analogico_digitale) && (sist_comp_gr==null || "DPPS".equalsIgnoreCase(sist_comp_gr))) {
				sist_comp_vero = "DPPS";
				utenza_dual = "";
				codiceOlo = richDonor.getCodiceOperatoreRecEff();
				log.write("9999", "5 sistComp " + sist_comp_gr +" utenza_dual "+ utenza_dual+ " codiceOlo "+codiceOlo);
			} else if ("CO".equalsIgnoreCase(tipo_cliente) && "ABBONATO".equalsIgnoreCase(abbonato_prepagato_gr) && "A".equalsIgnoreCase(codice_analogico_digitale)) {
				sist_comp_vero = "GSTM";
				utenza_dual = "";
				codiceOlo = rgn;
				log.write("9999", "6 sistComp " + sist_comp_gr +" utenza_dual "+ utenza_dual+ " codiceOlo "+codiceOlo);
			} else if ("BU".equalsIgnoreCase(tipo_cliente) && "A".equalsIgnoreCase(abbonato_prepagato_gr) && "A".equalsIgnoreCase(codice_analogico_digitale) && (sist_comp_gr==null || "GSTM".equalsIgnoreCase(sist_comp_gr))) {
				sist_comp_vero = "GSTM";
				utenza_dual = "";
				codiceOlo = rgn;
				log.write("9999", "7 sistComp " + sist_comp_gr +" utenza_dual "+ utenza_dual+ " codiceOlo "+codiceOlo);
			}else if ("BU".equalsIgnoreCase(tipo_cliente) && "A".equalsIgnoreCase(abbonato_prepagato_gr) && "SIMBA".equalsIgnoreCase(sist_comp_gr) ) {
				sist_comp_vero = "SIMBA";
				codiceOlo = richDonor.getCodiceOperatoreRecipient();
				if (tipo_porting_out == 0 || tipo_porting_out == 1) {
					utenza_dual = "";
				}
				log.write("9999", "8 sistComp " + sist_comp_gr +" utenza_dual "+ utenza_dual+ " codiceOlo "+codiceOlo);
			}else if ("BU".equalsIgnoreCase(tipo_cliente) && "D".equalsIgnoreCase(abbonato_prepagato_gr) && ("CRMA".equalsIgnoreCase(sist_comp_gr) || "SIMBA".equalsIgnoreCase(sist_comp_gr))) {
				sist_comp_vero = "CRMA";
				utenza_dual = "";
				codiceOlo = rgn;
				log.write("9999", "9 sistComp " + sist_comp_gr +" utenza_dual "+ utenza_dual+ " codiceOlo "+codiceOlo);
			}else if ("BU".equalsIgnoreCase(tipo_cliente) && "A".equalsIgnoreCase(abbonato_prepagato_gr) && "CRMA".equalsIgnoreCase(sist_comp_gr)) {
				sist_comp_vero = "CRMA";
				codiceOlo = richDonor.getCodiceOperatoreRecipient();
				// la property dicembre09_kit stabilisce per il sistema 'CRMA' come leggere l'utenza Dual
				if(!Resources.getKitDicembre09())
				{
					if (tipo_porting_out == 0 || tipo_porting_out == 1) {
						utenza_dual = "";
					} else {
						utenza_dual = richDonor.getMainMsisdn();
					}
				}
				//Dicembre09_kit
				else
				{
					if (tipo_porting_out == 0 || tipo_porting_out == 1) {
						utenza_dual = "";
					}
				}
				
				log.write("9999", "10 sistComp " + sist_comp_gr +" utenza_dual "+ utenza_dual+ " codiceOlo "+codiceOlo);
			}else {
				// No rule matched: the row is still written, with a null target system unless DBSS
				// overrides it, da_bonificare = 1 and the effective recipient code as routing
				// code.
				log.write("0086", " ERRORE ");
				log.write("0086", id_richiesta);
				da_bonificare = 1;
				utenza_dual = "";
				codiceOlo = richDonor.getCodiceOperatoreRecEff();
			}
		}else {
			// A donor for which isGestoreTIMG is false must pass the ESP check, or the request
			// stops with an exception before any row is written; getFlagEsp must be non-null here.
			if(!AnagOperatori.isEsp(richDonor.getCodiceOperatoreDonEff(), richDonor.getFlagEsp().intValue())) {
				log.write("0086", " ERRORE ");
				System.out.println("---id richiesta = "+richDonor.getIdRichiesta() );
				throw new Exception("Operatore interno non previsto: " + richDonor.getCodiceOperatoreDonEff() + "; Flag ESP = " + richDonor.getFlagEsp());
			}
			
			// Only consumer prepaid lines have a rule here, going to MSPCOOP.
			if  ("CO".equalsIgnoreCase(tipo_cliente) && "PREPAGATO".equalsIgnoreCase(abbonato_prepagato_gr)){
				sist_comp_vero = "MSPCOOP";
				utenza_dual = "";
				codiceOlo = rgn;
				log.write("9999", "11 sistComp " + sist_comp_gr +" utenza_dual "+ utenza_dual+ " codiceOlo "+codiceOlo);
			}else {
				log.write("0086", " ERRORE ");
				log.write("0086", id_richiesta);
				da_bonificare = 1;
				utenza_dual = "";
				codiceOlo = richDonor.getCodiceOperatoreRecEff();
			}
		}
		
		// An exact DBSS requested system overrides any choice above and clears da_bonificare, even
		// after an unmatched case; codiceOlo and utenza_dual keep the values chosen above.
		if ("DBSS".equals(richDonor.getSistComp())) {
			sist_comp_vero = "DBSS";
			da_bonificare = 0;
		}
		
		// Any failure while building or inserting is logged with code 0088 and rethrown; rows
		// inserted before the failure are not removed here.
		try {
			CessazioneDonor cessazioneDonor = new CessazioneDonor();
			// Cod_Olo holds the effective recipient code, while Routing_Number below holds
			// codiceOlo.
			cessazioneDonor.setCod_Olo(codice_operatore_recipient);
			cessazioneDonor.setDa_Inviare(1);
			cessazioneDonor.setId_Richiesta(id_richiesta);
			cessazioneDonor.setMsisdn(msisdn);
			cessazioneDonor.setBusiness_Consumer(tipo_cliente);
			cessazioneDonor.setAbbonato_Prepagato(abbonato_prepagato_gr);
			cessazioneDonor.setRouting_Number(codiceOlo);
			cessazioneDonor.setCodice_Analogico_Digitale(codice_analogico_digitale);
			cessazioneDonor.setNome_Ot(nome_ot_gr);
			cessazioneDonor.setSist_Comp(sist_comp_vero);			
			cessazioneDonor.setMsisdn_Add1(addizionale_1);
			cessazioneDonor.setMsisdn_Add2(addizionale_2);
			cessazioneDonor.setMsisdn_Base(utenza_dual);
			cessazioneDonor.setDa_Bonificare(da_bonificare);
			cessazioneDonor.setDa_scodare(0);
			// One unique id per call: every row inserted below reuses this object and so carries
			// the same id.
			cessazioneDonor.setUnique_id(Func.createUniqueID());
			// A simulated request always gets FlagTC N; otherwise the request's own flag is
			// copied.
			if(richDonor.getSimulato() != null && richDonor.getSimulato().equalsIgnoreCase("Y") ) {
				cessazioneDonor.setFlagTC("N");
			} else {
				cessazioneDonor.setFlagTC(richDonor.getFlagTc());
			}
			
			cessazioneDonor.setMsisdnAggiuntivo(msisdnAggiuntivo);
			cessazioneDonor.setMsisdnDaPortare(msisdnDaPortare);
			cessazioneDonor.setServizio(servizio);
			cessazioneDonor.setCessato(cessato);
			cessazioneDonor.setTaf(taf);
			// Default is master system mandatory, secondary not; the branches below swap this for
			// DUAL, TCB usages and VoLTE lines kept from GISP.
			cessazioneDonor.setFlagObbligatorioSec("N");
			cessazioneDonor.setFlagObbligatorioMaster("Y");
			
			// ASP rows may replace the number with its main line and add a 39-prefixed linked
			// number.
			if("ASP".equals(sist_comp_vero)){				
				String msisdnMaster = msisdn;
				
				// col DUAL va inviato a GISP anche il secondario
				
				if ("DUAL".equalsIgnoreCase(richDonor.getNomeServizio())) {
					// DUAL makes the secondary system mandatory and, further down, also keeps
					// every row out of the GISP table.
					cessazioneDonor.setFlagObbligatorioSec("Y");
					cessazioneDonor.setFlagObbligatorioMaster("N");
				} else {
									
					// A non-null usage other than the two TCB values resets taf to empty; a null
					// usage leaves the default and falls through to the VoLTE check.
					if (usage != null ) {
						if (usage.equals(USAGE_TCB_PADRE)) {
							cessazioneDonor.setTaf(TAF_P);
							cessazioneDonor.setFlagObbligatorioSec("Y");
							cessazioneDonor.setFlagObbligatorioMaster("N");
						}
						else if (usage.equals(USAGE_TCB_FIGLIA)) {
							cessazioneDonor.setTaf(TAF_F);
							cessazioneDonor.setFlagObbligatorioSec("Y");
							cessazioneDonor.setFlagObbligatorioMaster("N");
						} else {
							cessazioneDonor.setTaf("");
						}
					} else if (isThisVoLTENotForGISP(richDonor)) {
						cessazioneDonor.setFlagObbligatorioSec("Y");
						cessazioneDonor.setFlagObbligatorioMaster("N");
					}
				}
				
				// Example: request number X with mainMsisdn Y gives a row for Y with extra number
				// X and msisdnDaPortare S; with no main number and additional 123 the row keeps X,
				// gets extra number 39123 and M.
				if (mainMsisdn != null && !mainMsisdn.equals("")) {
					//è un terminale
					msisdnMaster = mainMsisdn;
					msisdnAggiuntivo = msisdn;
				} else {
					//è secondario, quindi guardiamo il master
					msisdnAggiuntivo = additional;
					if (msisdnAggiuntivo != null && !"".equals(msisdnAggiuntivo)) {
						msisdnAggiuntivo = "39" + msisdnAggiuntivo;
					}
				}
				
				cessazioneDonor.setMsisdn(msisdnMaster);					
				cessazioneDonor.setMsisdnAggiuntivo(msisdnAggiuntivo);
				cessazioneDonor.setMsisdnDaPortare(msisdnMaster.equals(msisdn) ? "M" : "S");			
				// The main table always gets the row; the GISP table gets it only when taf is
				// empty, the service is not DUAL and the line is not a VoLTE one kept from GISP.
				cessazioneDonorDao.insertMnp_Asp_Crm_Cessazione_Out(cessazioneDonor);				
				if (cessazioneDonor.getTaf().equals("") && !"DUAL".equalsIgnoreCase(richDonor.getNomeServizio()) && !isThisVoLTENotForGISP(richDonor)) {
					cessazioneDonorDao.insertMnp_Asp_Crm_Cessazione_OutGISP(cessazioneDonor);
				}
				
				// A non-empty first additional number adds a second row from the same object: the
				// number stays the master, only msisdnDaPortare is recomputed (M when the
				// additional number equals the master), and the same GISP rule applies.
				if (addizionale_1 != null && !addizionale_1.equals("")){
					cessazioneDonor.setMsisdnDaPortare(msisdnMaster.equals(addizionale_1) ? "M" : "S");
					cessazioneDonorDao.insertMnp_Asp_Crm_Cessazione_Out(cessazioneDonor);
					if (cessazioneDonor.getTaf().equals("") && !"DUAL".equalsIgnoreCase(richDonor.getNomeServizio()) && !isThisVoLTENotForGISP(richDonor)) {
						cessazioneDonorDao.insertMnp_Asp_Crm_Cessazione_OutGISP(cessazioneDonor);
					}
				}				
			}else if("DPPS".equals(sist_comp_vero)){
				
				// DPPS writes the row and, unless DUAL, its GISP copy, then repeats both for the
				// first additional number.
				if ("DUAL".equalsIgnoreCase(richDonor.getNomeServizio())) {
					cessazioneDonor.setFlagObbligatorioSec("Y");
					cessazioneDonor.setFlagObbligatorioMaster("N");
				}
				
				cessazioneDonorDao.insertMnp_Asp_Crm_Cessazione_Out(cessazioneDonor);
				if (!"DUAL".equalsIgnoreCase(richDonor.getNomeServizio())){
					cessazioneDonorDao.insertMnp_Asp_Crm_Cessazione_OutGISP(cessazioneDonor);
				}
				
				if (addizionale_1 != null && !addizionale_1.equals("")){
					// Replaces the number in the reused object, so the following GISP copy also
					// carries the additional number.
					cessazioneDonor.setMsisdn(addizionale_1);
					cessazioneDonorDao.insertMnp_Asp_Crm_Cessazione_Out(cessazioneDonor);
					if (!"DUAL".equalsIgnoreCase(richDonor.getNomeServizio())){
						cessazioneDonorDao.insertMnp_Asp_Crm_Cessazione_OutGISP(cessazioneDonor);
					}
				}
				
			}else if("DBSS".equals(sist_comp_vero)){
				
				// Same steps as DPPS, for requests forced to DBSS.
				if ("DUAL".equalsIgnoreCase(richDonor.getNomeServizio())) {
					cessazioneDonor.setFlagObbligatorioSec("Y");
					cessazioneDonor.setFlagObbligatorioMaster("N");
				}
				
				cessazioneDonorDao.insertMnp_Asp_Crm_Cessazione_Out(cessazioneDonor);
				if (!"DUAL".equalsIgnoreCase(richDonor.getNomeServizio())){
					cessazioneDonorDao.insertMnp_Asp_Crm_Cessazione_OutGISP(cessazioneDonor);
				}
				
				if (addizionale_1 != null && !addizionale_1.equals("")){
					cessazioneDonor.setMsisdn(addizionale_1);
					cessazioneDonorDao.insertMnp_Asp_Crm_Cessazione_Out(cessazioneDonor);
					if (!"DUAL".equalsIgnoreCase(richDonor.getNomeServizio())){
						cessazioneDonorDao.insertMnp_Asp_Crm_Cessazione_OutGISP(cessazioneDonor);
					}
				}
				
				
			}else{	
				
				// Other targets, including a null one from an unmatched case, get one main row
				// and, unless DUAL, one GISP row; the first additional number gets no row of its
				// own here.
				if ("DUAL".equalsIgnoreCase(richDonor.getNomeServizio())) {
					cessazioneDonor.setFlagObbligatorioSec("Y");
					cessazioneDonor.setFlagObbligatorioMaster("N");
				}
				
				cessazioneDonorDao.insertMnp_Asp_Crm_Cessazione_Out(cessazioneDonor);
				if (!"DUAL".equalsIgnoreCase(richDonor.getNomeServizio())){
					cessazioneDonorDao.insertMnp_Asp_Crm_Cessazione_OutGISP(cessazioneDonor);
				}
				
				// SIMBA rows are written a second time to the main table with system CRMA.
				if ("SIMBA".equals(sist_comp_vero)) {
					cessazioneDonor.setSist_Comp("CRMA");
					cessazioneDonorDao.insertMnp_Asp_Crm_Cessazione_Out(cessazioneDonor);
				}
				
			}		
			if (cessazioneDonor != null) {
				log.write("9999", "Cessazione Donor è: " + cessazioneDonor.toString());
			}
			log.write("0087", id_richiesta);
		} catch (Exception ex) {
			log.write("0088", id_richiesta);
			ex.printStackTrace();
			throw ex;
		}
	}

	/**
	 * Scans the operator list for the first entry whose description equals olo ignoring case and
	 * returns its routing number. Returns empty when nothing matches, when the list is empty, or
	 * when any exception occurs, such as a null list or description.
	 */
	public String getRoutingNumber(String olo) {
		int i = 0;
		String rn = "";
		boolean trovato = false;
		Olo[] allOlo = null;

		try {
			allOlo = db.getAllOlo();
			while (i < allOlo.length && !trovato) {
				trovato = allOlo[i].getDescr_olo().equalsIgnoreCase(olo);
				if (trovato) {
					rn = allOlo[i].getRouting_number();
				}
				i++;
			}
		} catch (Exception ex) {
		}
		return rn;
	}
	
	/**
	 * Logging settings for the ProcessLogger built in the constructor: this class name plus the
	 * path and level types from Resources.
	 */
	@Override
    public LogInfo getLogInfo() throws Exception {
        LogInfo logInfo = new LogInfo();
        logInfo.setProcess(this.getClass().getName());
        logInfo.setLogPath(Resources.getLogPath());
        logInfo.setTypeInfo(Resources.getTypeInfo());
        logInfo.setTypeDebug(Resources.getTypeDebug());
        logInfo.setTypeError(Resources.getTypeError());
        return logInfo;
    }

	/**
	 * Loads a request of the MnpGestRichRecVirt type for the matching insert_tab_app_cess. Unlike
	 * the donor version it takes the plain recipient code and clears both additional numbers, so
	 * the record's additional fields are null.
	 */
	public void elaboraCessazione(MnpGestRichRecVirt richiestaRecVirt, ProcessLogger log) throws Exception {
		try {
			msisdn = richiestaRecVirt.getMsisdn();
			codice_operatore_recipient = richiestaRecVirt.getCodiceOperatoreRecipient();
			sist_comp_gr =richiestaRecVirt.getSistComp();
			codice_analogico_digitale = richiestaRecVirt.getCodiceAnalogicoDigitale();
			addizionale_1 = null;
			addizionale_2 = null;
			msisdnAggiuntivo = "";
			utenza_dual = richiestaRecVirt.getUtenzaDual();
			tipo_porting_out = richiestaRecVirt.getTipoPortingOut().intValue();
			id_richiesta = richiestaRecVirt.getIdRichiesta();
			abbonato_prepagato_gr = richiestaRecVirt.getAbbonatoPrepagato();
			
			servizio = richiestaRecVirt.getNomeServizio();
	    	cessato = richiestaRecVirt.getCessatogg();
	    	mainMsisdn = richiestaRecVirt.getMainMsisdn();
	    	usage = richiestaRecVirt.getUsage();
	    	additional = richiestaRecVirt.getAdditional();
	    	tipo_cliente = richiestaRecVirt.getTipoCliente();
			nome_ot_gr = richiestaRecVirt.getNomeOt();
			log.write("0084", id_richiesta);
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
	}	
	
	/**
	 * Same classification as the donor version, without a routing code choice: the row's routing
	 * number is always the request's recipient code. Rule 10 has no kit flag and keeps the read
	 * dual number for porting-out types other than 0 or 1. Only the ASP and general write paths
	 * exist, so no additional-number rows are written.
	 */
	public void insert_tab_app_cess(MnpGestRichRecVirt ricVirt, ProcessLogger log) throws Exception {
		log.write("9999", "START insert_tab_app_cess ricVirt");
		String sist_comp_vero = null;
		int da_bonificare = 0;
		
		CessazioneDonorDao cessazioneDonorDao  = new CessazioneDonorDao();
		log.write("9999", "getCodiceOperatoreDonEff " + ricVirt.getCodiceOperatoreDonating());
		log.write("9999", "tipo_cliente " + tipo_cliente);
		log.write("9999", "codice_analogico_digitale " + codice_analogico_digitale);
		log.write("9999", "sist_comp_gr " + sist_comp_gr);		
		log.write("9999", "abbonato_prepagato_gr " + abbonato_prepagato_gr);
		log.write("9999", "id_richiesta " + id_richiesta);
		log.write("9999", "richDonor.getIdRichiesta() " + ricVirt.getIdRichiesta());
		if (AnagOperatori.isGestoreTIMG(ricVirt.getCodiceOperatoreDonating())) {
			if ("CO".equalsIgnoreCase(tipo_cliente) && "PREPAGATO".equalsIgnoreCase(abbonato_prepagato_gr)) {
				sist_comp_vero = "ASP";
				utenza_dual = "";
				log.write("9999", "1 sist_comp_vero " + sist_comp_vero + " utenza_dual " + utenza_dual);
			} else if ("BU".equalsIgnoreCase(tipo_cliente) && "B".equalsIgnoreCase(abbonato_prepagato_gr)) {
				sist_comp_vero = "CRMA";
				utenza_dual = "";
				log.write("9999", "2 sist_comp_vero " + sist_comp_vero + " utenza_dual " + utenza_dual);
			} else if ("BU".equalsIgnoreCase(tipo_cliente) && "C".equalsIgnoreCase(abbonato_prepagato_gr)) {
				sist_comp_vero = "CRMA";
				utenza_dual = "";
				log.write("9999", "3 sist_comp_vero " + sist_comp_vero + " utenza_dual " + utenza_dual);
			} else if ("CO".equalsIgnoreCase(tipo_cliente) && "ABBONATO".equalsIgnoreCase(abbonato_prepagato_gr) && "D".equalsIgnoreCase(codice_analogico_digitale)) {
				sist_comp_vero = "DPPS";
				utenza_dual = "";
				log.write("9999", "4 sist_comp_vero " + sist_comp_vero + " utenza_dual " + utenza_dual);
			} else if ("BU".equalsIgnoreCase(tipo_cliente) && "A".equalsIgnoreCase(abbonato_prepagato_gr) && "D".equalsIgnoreCase(codice_analogico_digitale) && (sist_comp_gr==null || "DPPS".equalsIgnoreCase(sist_comp_gr))) {
				sist_comp_vero = "DPPS";
				utenza_dual = "";
				log.write("9999", "5 sist_comp_vero " + sist_comp_vero + " utenza_dual " + utenza_dual);
			} else if ("CO".equalsIgnoreCase(tipo_cliente) && "ABBONATO".equalsIgnoreCase(abbonato_prepagato_gr) && "A".equalsIgnoreCase(codice_analogico_digitale)) {
				sist_comp_vero = "GSTM";
				utenza_dual = "";
				log.write("9999", "6 sist_comp_vero " + sist_comp_vero + " utenza_dual " + utenza_dual);
			} else if ("BU".equalsIgnoreCase(tipo_cliente) && "A".equalsIgnoreCase(abbonato_prepagato_gr) && "A".equalsIgnoreCase(codice_analogico_digitale) && (sist_comp_gr==null || "GSTM".equalsIgnoreCase(sist_comp_gr))) {
				sist_comp_vero = "GSTM";
				utenza_dual = "";
				log.write("9999", "7 sist_comp_vero " + sist_comp_vero + " utenza_dual " + utenza_dual);
			}else if ("BU".equalsIgnoreCase(tipo_cliente) && "A".equalsIgnoreCase(abbonato_prepagato_gr) && "SIMBA".equalsIgnoreCase(sist_comp_gr)) {
				sist_comp_vero = "SIMBA";
				if (tipo_porting_out == 0 || tipo_porting_out == 1) {
					utenza_dual = "";
				}
				log.write("9999", "8 sist_comp_vero " + sist_comp_vero + " utenza_dual " + utenza_dual);
			}else if ("BU".equalsIgnoreCase(tipo_cliente) && "D".equalsIgnoreCase(abbonato_prepagato_gr) && ("CRMA".equalsIgnoreCase(sist_comp_gr) || "SIMBA".equalsIgnoreCase(sist_comp_gr))) {
				sist_comp_vero = "CRMA";
				utenza_dual = "";
				log.write("9999", "9 sist_comp_vero " + sist_comp_vero + " utenza_dual " + utenza_dual);
			}else if ("BU".equalsIgnoreCase(tipo_cliente) && "A".equalsIgnoreCase(abbonato_prepagato_gr) && "CRMA".equalsIgnoreCase(sist_comp_gr)) {
				sist_comp_vero = "CRMA";
				if (tipo_porting_out == 0 || tipo_porting_out == 1) {
					utenza_dual = "";
				}
				log.write("9999", "10 sist_comp_vero " + sist_comp_vero + " utenza_dual " + utenza_dual);
			}else {
				log.write("0086", "ERRORE");
				log.write("0086", id_richiesta);
				da_bonificare = 1;
				utenza_dual = "";
			}
		} else {
			// Where isGestoreTIMG is false, only ESP flag 1 with donor code exactly COOP is
			// accepted; anything else throws before any row is written.
			if(ricVirt.getFlagEsp().intValue() != 1 || !"COOP".equals(ricVirt.getCodiceOperatoreDonating())) {
				throw new Exception("Operatore interno non previsto: " + ricVirt.getCodiceOperatoreDonating());
			}
			
			if ("CO".equalsIgnoreCase(tipo_cliente) && "PREPAGATO".equalsIgnoreCase(abbonato_prepagato_gr)) {
				sist_comp_vero = "MSPCOOP";
				utenza_dual = "";
				log.write("9999", "11 sist_comp_vero " + sist_comp_vero + " utenza_dual " + utenza_dual);
			} else {
				log.write("0086", "ERRORE");
				log.write("0086", id_richiesta);
				da_bonificare = 1;
				utenza_dual = "";
			}
		}
		// An exact DBSS requested system overrides the target and clears da_bonificare.
		if ("DBSS".equals(ricVirt.getSistComp())) {
			sist_comp_vero = "DBSS";
			da_bonificare = 0;
			log.write("9999", "12 sist_comp_vero " + sist_comp_vero);
		}
		try {
			CessazioneDonor cessazioneDonor = new CessazioneDonor();
			cessazioneDonor.setCod_Olo(codice_operatore_recipient);
			cessazioneDonor.setDa_Inviare(1);
			cessazioneDonor.setId_Richiesta(id_richiesta);
			cessazioneDonor.setMsisdn(msisdn);
			cessazioneDonor.setBusiness_Consumer(tipo_cliente);
			cessazioneDonor.setAbbonato_Prepagato(abbonato_prepagato_gr);
			// Routing number is the recipient code for every target, unlike the donor version's
			// rgn choice.
			cessazioneDonor.setRouting_Number(ricVirt.getCodiceOperatoreRecipient());
			cessazioneDonor.setCodice_Analogico_Digitale(codice_analogico_digitale);
			cessazioneDonor.setNome_Ot(nome_ot_gr);
			cessazioneDonor.setSist_Comp(sist_comp_vero);
			cessazioneDonor.setMsisdn_Add1(addizionale_1);
			cessazioneDonor.setMsisdn_Add2(addizionale_2);
			cessazioneDonor.setMsisdn_Base(utenza_dual);
			cessazioneDonor.setDa_Bonificare(da_bonificare);
			cessazioneDonor.setDa_scodare(0);
			cessazioneDonor.setUnique_id(Func.createUniqueID());
			if (ricVirt.getSimulato() != null && ricVirt.getSimulato().equalsIgnoreCase("Y")) {
				cessazioneDonor.setFlagTC("N");
			} else {
				cessazioneDonor.setFlagTC(ricVirt.getFlagTc());
			}
			cessazioneDonor.setMsisdnAggiuntivo(msisdnAggiuntivo);
			cessazioneDonor.setMsisdnDaPortare(msisdnDaPortare);
			cessazioneDonor.setServizio(servizio);
			cessazioneDonor.setCessato(cessato);
			cessazioneDonor.setTaf(taf);
			cessazioneDonor.setFlagObbligatorioSec("N");
			cessazioneDonor.setFlagObbligatorioMaster("Y");
			
			// Same number swap, mandatory flags and GISP rule as the donor ASP path, without the
			// additional-number row.
			if ("ASP".equals(sist_comp_vero)) {				
				String msisdnMaster = msisdn;			
				// col DUAL va inviato a GISP anche il secondario				
				if ("DUAL".equalsIgnoreCase(ricVirt.getNomeServizio())) {
					cessazioneDonor.setFlagObbligatorioSec("Y");
					cessazioneDonor.setFlagObbligatorioMaster("N");
				} else {									
					if (usage != null ) {
						if (usage.equals(USAGE_TCB_PADRE)) {
							cessazioneDonor.setTaf(TAF_P);
							cessazioneDonor.setFlagObbligatorioSec("Y");
							cessazioneDonor.setFlagObbligatorioMaster("N");
						}
						else if (usage.equals(USAGE_TCB_FIGLIA)) {
							cessazioneDonor.setTaf(TAF_F);
							cessazioneDonor.setFlagObbligatorioSec("Y");
							cessazioneDonor.setFlagObbligatorioMaster("N");
						} else {
							cessazioneDonor.setTaf("");
						}
					} else if (isThisVoLTENotForGISP(ricVirt)) {
						cessazioneDonor.setFlagObbligatorioSec("Y");
						cessazioneDonor.setFlagObbligatorioMaster("N");
					}
				}
				if (mainMsisdn != null && !mainMsisdn.equals("")) {
					//è un terminale
					msisdnMaster = mainMsisdn;
					msisdnAggiuntivo = msisdn;
				} else {
					//è secondario, quindi guardiamo il master
					msisdnAggiuntivo = additional;
					if (msisdnAggiuntivo != null && !"".equals(msisdnAggiuntivo)) {
						msisdnAggiuntivo = "39" + msisdnAggiuntivo;
					}
				}
				cessazioneDonor.setMsisdn(msisdnMaster);
				cessazioneDonor.setMsisdnAggiuntivo(msisdnAggiuntivo);
				cessazioneDonor.setMsisdnDaPortare(msisdnMaster.equals(msisdn) ? "M" : "S");
				cessazioneDonorDao.insertMnp_Asp_Crm_Cessazione_Out(cessazioneDonor);
				if (cessazioneDonor.getTaf().equals("") && !"DUAL".equalsIgnoreCase(ricVirt.getNomeServizio()) && !isThisVoLTENotForGISP(ricVirt)) {
					cessazioneDonorDao.insertMnp_Asp_Crm_Cessazione_OutGISP(cessazioneDonor);
				}				
			} else {
				// All other targets, DPPS and DBSS included, get one main row and, unless DUAL,
				// one GISP row; SIMBA also gets an extra CRMA row.
				if ("DUAL".equalsIgnoreCase(ricVirt.getNomeServizio())) {					
					cessazioneDonor.setFlagObbligatorioSec("Y");
					cessazioneDonor.setFlagObbligatorioMaster("N");
				}				
				cessazioneDonorDao.insertMnp_Asp_Crm_Cessazione_Out(cessazioneDonor);
				if (!"DUAL".equalsIgnoreCase(ricVirt.getNomeServizio())) {
					cessazioneDonorDao.insertMnp_Asp_Crm_Cessazione_OutGISP(cessazioneDonor);
				}
				if ("SIMBA".equals(sist_comp_vero)) {
					cessazioneDonor.setSist_Comp("CRMA");
					cessazioneDonorDao.insertMnp_Asp_Crm_Cessazione_Out(cessazioneDonor);
				}
			}		
			if (cessazioneDonor != null) {
				log.write("9999", "cessazioneDonor " + cessazioneDonor.toString());
			}
			log.write("0087", id_richiesta);
		} catch (Exception ex) {
			log.write("0088", id_richiesta);
			ex.printStackTrace();
			throw ex;
		}
	}
	/**
	 * Loads and writes a virtual-donor ESP request in one call, with fixed values: consumer
	 * client, MSPCOOP system, no dual or additional numbers, porting-out type 0 and routing number
	 * TIMG. Only the main table gets a row, marked as not to be fixed.
	 */
	public void elaboraCessazioneDonorVirtualeESP(MnpGestRichDonorVirt donVirt, ProcessLogger log) throws Exception {
		try {
			msisdn = donVirt.getMsisdn();
			codice_operatore_recipient = donVirt.getCodiceOperatoreRecipient();
			sist_comp_gr = "MSPCOOP";
			codice_analogico_digitale = donVirt.getCodiceAnalogicoDigitale();
			addizionale_1 = null;
			addizionale_2 = null;
			
			String codice_pre_post_pagato = donVirt.getCodicePrePostPagato();
			utenza_dual = "";
			tipo_porting_out = 0;
			id_richiesta = donVirt.getIdRichiesta();
			// PRP means prepaid; any other code, null included, is written as a subscription.
			if("PRP".equals(codice_pre_post_pagato)) {
				abbonato_prepagato_gr = "PREPAGATO";
			} else {
				abbonato_prepagato_gr = "ABBONATO";
			}
			tipo_cliente = "CO";
			log.write("0084", id_richiesta);
		} catch (Exception ex) {
			// Failures while reading the request log 0085 and failures while writing log 0088;
			// both are rethrown.
			log.write("0085", id_richiesta);
			ex.printStackTrace();
			throw ex;
		}
		try {
			CessazioneDonorDao cessazioneDonorDao  = new CessazioneDonorDao();
			CessazioneDonor cessazioneDonor = new CessazioneDonor();
			cessazioneDonor.setCod_Olo(codice_operatore_recipient);
			cessazioneDonor.setDa_Inviare(1);
			cessazioneDonor.setId_Richiesta(id_richiesta);
			cessazioneDonor.setMsisdn(msisdn);
			cessazioneDonor.setBusiness_Consumer(tipo_cliente);
			cessazioneDonor.setAbbonato_Prepagato(abbonato_prepagato_gr);
			cessazioneDonor.setRouting_Number("TIMG");
			cessazioneDonor.setCodice_Analogico_Digitale(codice_analogico_digitale);
			cessazioneDonor.setNome_Ot(donVirt.getNomeOt());
			cessazioneDonor.setSist_Comp(sist_comp_gr);
			cessazioneDonor.setMsisdn_Add1(addizionale_1); 
			cessazioneDonor.setMsisdn_Add2(addizionale_2);	
			cessazioneDonor.setMsisdn_Base(utenza_dual);
			cessazioneDonor.setDa_Bonificare(0);
			cessazioneDonor.setDa_scodare(0);
			cessazioneDonor.setUnique_id(Func.createUniqueID());
			// FlagTC is copied as is, with no simulated-request override in this method.
			cessazioneDonor.setFlagTC(donVirt.getFlagTc());
			cessazioneDonor.setCessato(donVirt.getCessatogg());
			cessazioneDonorDao.insertMnp_Asp_Crm_Cessazione_Out(cessazioneDonor);
			log.write("0087", id_richiesta); 
		} catch (Exception ex) {
			log.write("0088", id_richiesta);
			ex.printStackTrace();
			throw ex;
		}
	}
	/**
	 * Restituisce una stringa in funzione dell'usage che sta in MnpGestioneRichiesta.
	 * Se non è previsto restituisce ""
	 */
	public static String getTaf(MnpGestioneRichiesta richDonor) {
		// Same mapping the ASP path uses: exact match, so other case variants and a null usage
		// give empty.
		String taf = "";
		
		if (richDonor.getUsage() != null) {
			if (richDonor.getUsage().equals(USAGE_TCB_PADRE)) {
				taf = TAF_P;
			}
			else if (richDonor.getUsage().equals(USAGE_TCB_FIGLIA)) {
				taf = TAF_F;
			}
			
		}
		
		return taf;
	}
	
	/**
	 * Se true la cessazioneDonor non va notificata al GestoreInPrestito (GISP):
	 * l'utenza ha profilo VoLTE e la notifica VoLTE a GISP e' disabilitata.
	 */
	public static boolean isThisVoLTENotForGISP(MnpGestioneRichiesta richiestaDonor) {
		try {
			// Notification counts as enabled when the flag is unset or exactly YES. Example: flag
			// NO with profile volte gives true; an unset flag gives false for any profile.
			boolean isNotifyVoLTE = null==Resources.getFLAG_CESS_GISP_NOTIFY_VOLTE() ||
					"YES".equals(Resources.getFLAG_CESS_GISP_NOTIFY_VOLTE());
			boolean isThisVoLTE = null!=richiestaDonor.getProfiloUtenza() && "VOLTE".equalsIgnoreCase(richiestaDonor.getProfiloUtenza());
			return isThisVoLTE && !isNotifyVoLTE;
		} catch (Exception e) {
			// A failure reading the flag or the profile counts as excluded, so no GISP row is
			// written.
			return true;
		}
	}

	/**
	 * Same test for a request of the MnpGestRichRecVirt type, with the same failure rule.
	 */
	public static boolean isThisVoLTENotForGISP(MnpGestRichRecVirt richiestaRecVirt) {
		try {
			boolean isNotifyVoLTE = null==Resources.getFLAG_CESS_GISP_NOTIFY_VOLTE() ||
					"YES".equals(Resources.getFLAG_CESS_GISP_NOTIFY_VOLTE());
			boolean isThisVoLTE = null!=richiestaRecVirt.getProfiloUtenza() && "VOLTE".equalsIgnoreCase(richiestaRecVirt.getProfiloUtenza());
			return isThisVoLTE && !isNotifyVoLTE;
		} catch (Exception e) {
			return true;
		}
	}
}
