/*
 * Drives a single recipient-side request through its numbered states and tells the matching
 * notifier about each change. A subclass first loads the request into the manager with setDTO,
 * which also picks the process type used by most StateManager.CheckTransition calls. Each
 * avanzaStatoIn* method, and most of the other public entry points, asks StateManager which source
 * state is allowed and throws or logs when the answer is 0. Otherwise it writes the change through
 * avanzaStato, which updates or inserts the request, may store the extension, and then adds a
 * history row. It then applies extra column updates inherited from RecipientDAOProxy and finally
 * calls the notifier from RecipientNotifierFactory. The completion paths, MSS activation and
 * setEspletamento, both end in checkAvanzamentoEspletata, which moves the request from 11 to 12
 * only once all required completion flags are set.
 */
package mnp.manager.recipient;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import javax.ejb.TransactionRolledbackLocalException;

import mnp.database.AnagOperatori;
import mnp.exception.AcqEspleRecNotPossibleException;
import mnp.exception.RequestIncompatibleException;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.exception.WaitException;
import mnp.log.ProcessLogger;
import mnp.objects.CausaleAccodamento;
import mnp.objects.ErrorCodesCA;
import mnp.objects.RichiestaXMLAOM;
import mnp.objects.dao.RichiestaRecipient;
import mnp.objects.dao.RichiestaRecipientExt;
import mnp.objects.dao.StoricoRecipient;
import mnp.objects.dao.mss.EsitoMSS;
import mnp.utility.Func;
import mnp.utility.StateManager;
import mnp.xml.parser.FileXML;

import weblogic.ejb.OptimisticConcurrencyException;

/**
 * Each state method calls StateManager.CheckTransition with the process type chosen in setDTO. The
 * exceptions are the TACS methods, which pass "S", presa in carico, which passes "R", and
 * blocco/sblocco, which passes the caller's tipo_processo. Sospesa asks the notifier's helper
 * instead.
 */
public abstract class RichiestaRecipientManager extends RecipientDAOProxy implements
		RichiestaRecipientManagerIF, ErrorCodesCA {
	/**
	 * This is the request the state methods act on. Only isPrjHoc, isPPBU,
	 * checkAvanzamentoEspletata and notificaAcquisizioneMSS test it for null; every other method
	 * dereferences it directly, so setDTO must run first.
	 */
	protected RichiestaRecipient richiestaRecipient;
	/**
	 * Read only by avanzaStatoInAcquisita, which hands it to avanzaStato so it is stored together
	 * with the request insert. getExtDTO does not read it.
	 */
	protected RichiestaRecipientExt richiestaRecipientExt;
	/**
	 * Set to "O" for HOC requests and "R" otherwise, recomputed on every setDTO, and null until
	 * setDTO is first called.
	 */
	protected String processType;
	
	public RichiestaRecipientManager() {
	}

	@Override
	public RichiestaRecipient getDTO() {
		return richiestaRecipient;
	}
	
	/**
	 * The field must be assigned before isPrjHoc runs, because isPrjHoc reads it. Passing null
	 * therefore leaves processType as "R".
	 */
	protected final void setDTO(RichiestaRecipient richiestaRecipient) {
		this.richiestaRecipient = richiestaRecipient;
		if (isPrjHoc())
			processType = "O";
		else
			processType = "R";
	}
	
	protected final void setExtDTO(RichiestaRecipientExt richiestaRecipientExt) {
		this.richiestaRecipientExt = richiestaRecipientExt;
	}
	
	/**
	 * Reloads the extension from storage by the current request id each time, so it can differ
	 * from what setExtDTO stored.
	 */
	public RichiestaRecipientExt getExtDTO() throws Exception {
		return loadRecipientExtRequest(richiestaRecipient.getId_richiesta());
	}
	
	public boolean isPrjHoc() {
		if(richiestaRecipient != null)
			return richiestaRecipient.isPrjHoc();
		else
			return false;
	}
	
	public boolean isPPBU() {
		if(richiestaRecipient != null)
			return richiestaRecipient.getSistema_mittente().equals("MSP_EXT");
		else
			return false;
	}
	
	
	/***********************************************************************************************
	 * 				GESTIONE STATI RICHIESTA
	 *
	 * avanzaStatoIn-----
	 *
	 * 
	 **********************************************************************************************/

	protected final void avanzaStato(RichiestaRecipient richiestaRecipient, String tipo_flusso, int stato_da, int stato_a,
			String nomeFile, ProcessLogger log) throws Exception {
		// The overloads fill in defaults in turn: i_o becomes -1, insertFlag becomes false and the
		// extension becomes null.
		avanzaStato(richiestaRecipient,tipo_flusso,stato_da,stato_a,nomeFile,-1,log);
	}

	protected final void avanzaStato(RichiestaRecipient richiestaRecipient, String tipo_flusso, int stato_da, int stato_a,
			String nomeFile, int i_o,ProcessLogger log) throws Exception {
		avanzaStato(richiestaRecipient,tipo_flusso,stato_da,stato_a,nomeFile,i_o,false,log);
	}
	
	protected final void avanzaStato(RichiestaRecipient richiestaRecipient, String tipo_flusso, int stato_da, int stato_a,
			String nomeFile, int i_o, boolean insertFlag,ProcessLogger log) throws Exception {
		avanzaStato(richiestaRecipient,tipo_flusso,stato_da,stato_a,nomeFile,i_o,insertFlag,null,log);
	}
	
	/**
	 * Does not check that stato_da matches the stored state; each caller must first get approval
	 * from CheckTransition or its helper. Any exception is logged with the request id and rethrown
	 * unchanged.
	 */
	protected final void avanzaStato(RichiestaRecipient richiestaRecipient, String tipo_flusso, int stato_da, int stato_a,
			String nomeFile, int i_o, boolean insertFlag,RichiestaRecipientExt richiestaRecipientExt,ProcessLogger log) throws Exception {
		try{
			log.write("9999","Start avanzaStato "+richiestaRecipient.getId_richiesta());
			log.write("9999","stato_da "+stato_da+" stato_a"+stato_a+" nomeFile"+nomeFile);
			
			String id_richiesta = richiestaRecipient.getId_richiesta();
	
			StoricoRecipient storico = new StoricoRecipient();
			storico.setId_richiesta(id_richiesta);
			storico.setNome_file(nomeFile);
			storico.setTipo_file(tipo_flusso);
			storico.setStato_da(stato_da);
			storico.setStato_a(stato_a);
			storico.setI_o(i_o);
	
			// The insert path stores the whole request and is taken by acquisition and cloning.
			// The update path writes only the new state for an existing id.
			if (insertFlag)
				storeRequest(richiestaRecipient);
			else
				updateStatoRichiesta(id_richiesta, stato_a);
	
			// persistenza dell'estensione di richiesta
			if (null != richiestaRecipientExt)
				storeExtRequest(richiestaRecipientExt);
	
			// The history row is written last, so a failure in the request or extension write
			// leaves no history entry from this call.
			insertInStorico(storico);
	
			log.write("0061", id_richiesta + " - " + stato_a);
			log.write("9999","End avanzaStato ");
		}catch(Exception ex){
			log.write("9999","Exception in avanzaStato per "+richiestaRecipient.getId_richiesta()+" "+ex.getMessage());
			throw ex;
		}
	}
	

	/**
	 * Loads the original by id, builds a copy through RichiestaRecipientBuilder and checks whether
	 * the copy's id may enter state 3. If so, it inserts the copy with a history row from -1 to 3.
	 * It returns null when that transition is refused and throws when the original is missing.
	 */
	private RichiestaRecipient clonaRichiesta(String id, String caus_acc,ProcessLogger log) throws Exception{
		RichiestaRecipient richiestaRecipientDaClonare = null;
		RichiestaRecipient richiestaRecipientClonata = null;
		String id_richiesta = null;

		try{
			richiestaRecipientDaClonare=loadRecipientRequest(id);
			if (richiestaRecipientDaClonare == null){
				throw new Exception("Impossibile trovare la richiesta da clonare");
			}else{
				richiestaRecipientClonata = RichiestaRecipientBuilder.clonaRichiesta(caus_acc, richiestaRecipientDaClonare,this.processType);
				
				id_richiesta = richiestaRecipientClonata.getId_richiesta();
				
				//E' possibile avanzare in stato Accodata
				if (StateManager.CheckTransition(id_richiesta, 3, this.processType) != 0){
					//Recupero il record delle informazioni aggiuntive della richiesta originale
					RichiestaRecipientExt ricExt = null; 
					
					// The extension is copied under the new id only when isInternalMvno is false.
					// Otherwise ricExt stays null and avanzaStato skips storeExtRequest.
					if (!AnagOperatori.isInternalMvno(richiestaRecipientClonata.getCodiceOperatoreRecEff(),richiestaRecipientClonata.getFlagESP()))
					{	ricExt = loadRecipientExtRequest(id);
						ricExt.setId_richiesta(id_richiesta);
					}				
					// The original's id is passed as the history file name, so the copy's history
					// row points back to the request it came from.
					avanzaStato(richiestaRecipientClonata, "", -1, 3, id, -1, true, ricExt, log);
				}else{
					// This refusal is only printed to standard output; the null return then
					// reaches the notifier as the cloned request.
					System.out.println("Per la richiesta "+id_richiesta+" non è possibile effettuare la clonazione");
					richiestaRecipientClonata = null;
				}					
			}
			return richiestaRecipientClonata;
		}catch(Exception ex){
			ex.printStackTrace();
			throw ex;
		}
	}

	//Recupera il tipo flusso associato al sistema mittente
	private int getTipoFlussoAttivazione(String sistemaMitt){
		int tipoFlusso = -1;
		
		if("MSC".equals(sistemaMitt))
			tipoFlusso = 24;
		else if("MSP".equals(sistemaMitt))
			tipoFlusso = 23;
		else if("MSPCOOP".equals(sistemaMitt))
			tipoFlusso = 25;
		else if("MSP_EXT".equals(sistemaMitt))
			tipoFlusso = 26;	
		else if("DBSS-COM".equals(sistemaMitt))
			tipoFlusso = 85;	
		
		return tipoFlusso;
	}

	/**
	 * A donating operator of "TIMT" gives 4. Otherwise the result is 1 when msisdn_tim is non-null
	 * and equals msisdn, and 3 otherwise, including when msisdn_tim is null.
	 */
	public int getTipoNotifica() throws Exception {
		int tipoNotifica = -1;

		if(richiestaRecipient.getCodice_operatore_donating().equals("TIMT"))
			tipoNotifica = 4;
		else{
			if(richiestaRecipient.getMsisdn_tim() != null && richiestaRecipient.getMsisdn_tim().equals(richiestaRecipient.getMsisdn()))
				tipoNotifica = 1;
			else
				tipoNotifica = 3;
		}
		
		return tipoNotifica;
	}

	/**
	 * The returned object carries only the three completion flags copied from the current DTO;
	 * both callers ignore it. The real effect is the 11 to 12 transition, its NPTS flag update and
	 * the evasion notice.
	 */
	private RichiestaRecipient checkAvanzamentoEspletata(String nota,ProcessLogger log) throws Exception{
		String nomefile = null;
		try{
			RichiestaRecipient ret = new RichiestaRecipient();

			if (richiestaRecipient != null) {
				ret.setEspletamentodonating(richiestaRecipient.getEspletamentodonating());
				ret.setEspletamentomss(richiestaRecipient.getEspletamentomss());
				ret.setEspletamentoterzeparti(richiestaRecipient.getEspletamentoterzeparti());

				AbstractRecipientNotifier notifier = RecipientNotifierFactory.getInstance(this);

				// All three conditions are required: the third-party field must be null and both
				// the donating and MSS flags must equal 1. Any other mix leaves the request
				// unchanged with nothing logged.
				if (richiestaRecipient.getEspletamentoterzeparti() == null && richiestaRecipient.getEspletamentodonating() == 1 && richiestaRecipient.getEspletamentomss() == 1){
						if(StateManager.CheckTransition(richiestaRecipient.getId_richiesta(), 12, this.processType) != 0){
							// The note becomes the history file name; setEspletamento passes null,
							// which is stored as "".
							if(nota!=null)
								nomefile = nota;
							else
								nomefile = "";
							// Unlike most callers, the history source state is the literal 11, not
							// the value CheckTransition returned.
							avanzaStato(richiestaRecipient, "-1", 11, 12,nomefile,-1,log);
							updateNotificaNpts(richiestaRecipient, 1);
							log.write("9999","Aggiornamento in Evasa per la richiesta: "+richiestaRecipient.getId_richiesta());

							// For the BU notifier, the extension is loaded so its tariff profile
							// code and description travel with the notice. Every notifier call
							// below that checks for TIMRecipientNotifierBU follows the same
							// pattern.
							if (notifier instanceof TIMRecipientNotifierBU) {
								// caso ppbu
								RichiestaRecipientExt richExt = null;
								richExt = loadRecipientExtRequest(richiestaRecipient.getId_richiesta());
								notifier.notificaEvasione(richiestaRecipient, 
										richExt.getCod_ProfiloTariffario(), 
										richExt.getDesc_ProfiloTariffario(), log);
							} else {
								notifier.notificaEvasione(richiestaRecipient,log);
							}
								
						}
						else{
							log.write("9999",new StringBuilder().append("Per la richiesta ").append(richiestaRecipient.getId_richiesta()).
									append(" non è possibile effettuare la transizione da ATTESAEVASIONE (11) ")
									.append(" ad EVASA (12)").toString());
						}
				}
			} else {
				log.write("9999","Richiesta non trovata durante avanzamento di stato in ESPLETATA");
			}
			return ret;
		} catch(Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
	}
	
	/**
	 * Accettata
	 */	
	@Override
	public void avanzaStatoInAccettata(FileXML fileXML,ProcessLogger log) throws Exception, StateTransitionNotPossibleException{		
		AbstractRecipientNotifier notifier = RecipientNotifierFactory.getInstance(this);
		int stato_da = StateManager.CheckTransition(richiestaRecipient.getId_richiesta(), 10, this.processType);
		if(stato_da != 0){
			avanzaStato(richiestaRecipient, Integer.toString(fileXML.getTipo_file()), stato_da, 10, fileXML.getFileName().getNomeFile(),0,log);
			updateDaInviare(richiestaRecipient, 1);
			notifier.notificaAccettazione(richiestaRecipient);
		}
		else {
			log.write("0051", richiestaRecipient.getId_richiesta() + " - " + 10);
			throw new StateTransitionNotPossibleException();
		}						
	}
	
	
	/**
	 * Accodata
	 */	
	@Override
	public void avanzaStatoInAccodata(ProcessLogger log) throws Exception, StateTransitionNotPossibleException {
		try {
			AbstractRecipientNotifier notifier = RecipientNotifierFactory.getInstance(this);
		
			if (StateManager.CheckTransition(richiestaRecipient.getId_richiesta(), 3,this.processType) == 2) {
				avanzaStato(richiestaRecipient, "-1", 2, 3, "",-1,log);
				updateCausaleAccodamento(richiestaRecipient);
			
				if (notifier instanceof TIMRecipientNotifierBU) {
					// caso ppbu
					RichiestaRecipientExt ricExt = loadRecipientExtRequest(richiestaRecipient.getId_richiesta());
					notifier.notificaAccodamento(richiestaRecipient,ricExt.getCod_ProfiloTariffario(),ricExt.getDesc_ProfiloTariffario());
				} else {
					notifier.notificaAccodamento(richiestaRecipient);
				}				
			} else {
				log.write("0051", richiestaRecipient.getId_richiesta()+"-"+3);
				throw new StateTransitionNotPossibleException();			
			}
		} catch (Exception ex) {
			throw ex;
		}
	}

	
	/**
	 * Annullata
	 */	
	@Override
	public void avanzaStatoInAnnullata(RichiestaXMLAOM rec_i, FileXML fileXML,ProcessLogger log) throws Exception {
		String 		id_rich 			= this.richiestaRecipient.getId_richiesta();
		int 		richNotifica 		= Integer.parseInt(rec_i.getStato_richiesta_notifica());
		int 		tipoAnnullamento 	= -1;
		int			stato_a				= 9;
		int 		stato_da			= 0;
		String		tipoFlusso			= rec_i.getTipo_messaggio();

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		sdf.setTimeZone(TimeZone.getTimeZone("ECT"));

		// CheckTransition is always evaluated because it sits on the left of the &&, so stato_da
		// is assigned even when the notification code is not 9.
		if(    ((stato_da = StateManager.CheckTransition(id_rich,9,this.processType)) != 0)
				&& richNotifica == 9 ) {
			
			// Captured before the transition is written, so the notifier receives the state the
			// request is leaving. In this path tipoAnnullamento is always 1.
			int statoPrecedente = this.richiestaRecipient.getStato();
			
			avanzaStato(richiestaRecipient, tipoFlusso, stato_da, stato_a, fileXML.getFileName().getNomeFile(),log);
			updateDaInviare(richiestaRecipient, -1);
			tipoAnnullamento = 1;
			
			AbstractRecipientNotifier notifier = RecipientNotifierFactory.getInstance(this);
			
			if (notifier instanceof TIMRecipientNotifierBU) {
				// caso ppbu
				RichiestaRecipientExt ricExt = loadRecipientExtRequest(richiestaRecipient.getId_richiesta());
				notifier.notificaAnnullamento(richiestaRecipient,tipoAnnullamento, statoPrecedente,ricExt.getCod_ProfiloTariffario(),ricExt.getDesc_ProfiloTariffario());
			} else {
				notifier.notificaAnnullamento(richiestaRecipient,tipoAnnullamento, statoPrecedente);
			}		
		} else {
			log.write("0051", richiestaRecipient.getId_richiesta() + " - " + 9);
			throw new StateTransitionNotPossibleException();
		}		
	}
	
	
	/**
	 * Attesa Evasione(espletata)
	 */	
	@Override
	public void avanzaStatoInAttesaEvasione(ProcessLogger log) throws Exception, StateTransitionNotPossibleException{
		// The target is 11. Unlike accettata and inviata, no to-send flag is updated here; the
		// history row still records i_o 0.
		int stato_da = StateManager.CheckTransition(richiestaRecipient.getId_richiesta(), 11,this.processType);
		
		if(stato_da != 0){
			avanzaStato(richiestaRecipient, "-1", stato_da, 11, "",0,log);
			
			AbstractRecipientNotifier notifier = RecipientNotifierFactory.getInstance(this);
			
			if (notifier instanceof TIMRecipientNotifierBU) {
				// caso ppbu
				RichiestaRecipientExt ricExt = loadRecipientExtRequest(richiestaRecipient.getId_richiesta());
				notifier.notificaAttesaEvasione(richiestaRecipient, ricExt.getCod_ProfiloTariffario(), ricExt.getDesc_ProfiloTariffario());
			}
			else
				notifier.notificaAttesaEvasione(richiestaRecipient);
		} else {
				log.write("0051", richiestaRecipient.getId_richiesta() + " - " + 11);
				throw new StateTransitionNotPossibleException();
		}		
	}
	

	/**
	 * Attesa_scivoloTACS
	 */	
	@Override
	public void avanzaStatoInAttesaScivoloTacs(ProcessLogger log) throws Exception{
		try{
			// Uses process type "S" for the check, but the history source comes from the DTO's
			// current state rather than from the returned value.
			int stato_da = StateManager.CheckTransition(richiestaRecipient.getId_richiesta(), 13, "S");
			if(stato_da != 0){
				avanzaStato(richiestaRecipient, "-1", richiestaRecipient.getStato(), 13, "",log);
				AbstractRecipientNotifier notifier = RecipientNotifierFactory.getInstance(this);
				notifier.notificaAttesaScivoloTACS(richiestaRecipient);
			}else{
				log.write("0051", richiestaRecipient.getId_richiesta() + " - " + 13);
				throw new StateTransitionNotPossibleException();
			}
		}catch(Exception ex){
			throw ex;
		}
	}
	

	/**
	 * Inviata
	 */	
	@Override
	public void avanzaStatoInInviata(FileXML fileXML,ProcessLogger log) throws Exception, StateTransitionNotPossibleException{
		// Same pattern as accettata with target 4: the history records the received file's type
		// and name with i_o 0, then the to-send flag is set to 1.
		int stato_da = StateManager.CheckTransition(richiestaRecipient.getId_richiesta(), 4, this.processType);
		
		if(stato_da != 0){
			avanzaStato(richiestaRecipient, Integer.toString(fileXML.getTipo_file()), stato_da, 4, fileXML.getFileName().getNomeFile(),0,log);
			updateDaInviare(richiestaRecipient, 1);
			
			AbstractRecipientNotifier notifier = RecipientNotifierFactory.getInstance(this);
			
			if (notifier instanceof TIMRecipientNotifierBU) {
				RichiestaRecipientExt ricExt = loadRecipientExtRequest(richiestaRecipient.getId_richiesta());
				notifier.notificaInvio(richiestaRecipient, ricExt.getCod_ProfiloTariffario(),ricExt.getDesc_ProfiloTariffario());
			} else {
				notifier.notificaInvio(richiestaRecipient);
			}								
		} else {
			log.write("0051", richiestaRecipient.getId_richiesta() + " - " + 4);
			throw new StateTransitionNotPossibleException();
		}		
	}
	


	/**
	 * Presa in carico
	 */	
	@Override
	public void avanzaStatoInPresaInCarico(RichiestaXMLAOM rec_i,FileXML fileXML,ProcessLogger log) throws Exception, StateTransitionNotPossibleException{
		int			stato_a				= 6;
		int 		stato_da 			= 4;
		String		tipoFlusso			= rec_i.getTipo_messaggio();
		String		id_rich				= this.richiestaRecipient.getId_richiesta();
		// Always checks with process type "R", whatever processType holds, and proceeds only when
		// the allowed source is exactly 4.
		int stato = StateManager.CheckTransition(id_rich, 6, "R"); 
		
		if(stato==stato_da){
			avanzaStato(richiestaRecipient, tipoFlusso, stato_da, stato_a, fileXML.getFileName().getNomeFile(),log);
			//Aggiorno il flag di presa in carico e la data di presa in carico
			updateIsPresaInCarico(id_rich,1);
			updateDaInviare(richiestaRecipient, 1);
			updateExtDataPresaInCarico(id_rich, new Date());
			
			AbstractRecipientNotifier notifier = RecipientNotifierFactory.getInstance(this);
			if (notifier instanceof TIMRecipientNotifierBU) {
				// caso ppbu
				RichiestaRecipientExt ricExt = loadRecipientExtRequest(richiestaRecipient.getId_richiesta());
				notifier.notificaPresaInCarico(richiestaRecipient, ricExt.getCod_ProfiloTariffario(),ricExt.getDesc_ProfiloTariffario());
			} else {
				notifier.notificaPresaInCarico(richiestaRecipient);
			}						
		}else{
			log.write("0051", richiestaRecipient.getId_richiesta()+" - "+6);
			throw new StateTransitionNotPossibleException();
		}
	}
	
	
	/**
	 * Rifiutata
	 */	
	@Override
	public void avanzaStatoInRifiutata(RichiestaXMLAOM rec_i,FileXML fileXML,ProcessLogger log) throws Exception{
		String tipoFlusso				= rec_i.getTipo_messaggio();
		String id_rich					= this.richiestaRecipient.getId_richiesta();
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		sdf.setTimeZone(TimeZone.getTimeZone("ECT"));

		int stato_da = 0;
		// The rejection reason comes from the incoming record. The effective validation time is
		// saved as text in "yyyy-MM-dd HH:mm:ss" form, in the ECT time zone set on sdf.
		stato_da = StateManager.CheckTransition(id_rich,7, this.processType);
		if(stato_da != 0){
			avanzaStato(richiestaRecipient, tipoFlusso, stato_da, 7, fileXML.getFileName().getNomeFile(),log);
			updateDaInviare(richiestaRecipient, 1);
			updateCodiceRifiutoValidazione(id_rich, rec_i.getCodice_motivo_rifiuto());
		
			//Imposto data e ora in ECT
			Date now = new Date();
			String data = sdf.format(now);
			updateDataValidazioneEffettiva(id_rich, data);
			
			AbstractRecipientNotifier notifier = RecipientNotifierFactory.getInstance(this);
			
			if (notifier instanceof TIMRecipientNotifierBU) {
				RichiestaRecipientExt ricExt = loadRecipientExtRequest(richiestaRecipient.getId_richiesta());
				notifier.notificaRifiuto(richiestaRecipient, ricExt.getCod_ProfiloTariffario(),ricExt.getDesc_ProfiloTariffario());			
			} else {
				notifier.notificaRifiuto(richiestaRecipient);
			}				
		}else{
			log.write("0051", richiestaRecipient.getId_richiesta() + " - " + 7);
			throw new StateTransitionNotPossibleException();
		}		
	}	
	
	/**
	 * Scartata da presa in carico
	 */	
	@Override
	public void avanzaStatoInScartataPresaInCarico(RichiestaXMLAOM rec_i, FileXML ackFile, ProcessLogger log) throws Exception, StateTransitionNotPossibleException{
		String		id_rich				= this.richiestaRecipient.getId_richiesta();
		int 		stato_a 			= 5;
		int 		stato_da 			= 4;
		String		tipoFlusso			= rec_i.getTipo_messaggio();
		RichiestaRecipient rich_clonata = null;
		
		//Verifico lo stato richiesta notifica ricevuto
		int richNotifica = Integer.parseInt(rec_i.getStato_richiesta_notifica());
		// The queueing cause description is worked out from the raw code before the switch
		// validates it, and is later stored on the request.
		String causaleAccodamento = CausaleAccodamento.getDescrizioneCausale(richNotifica);
		// Code 3 is always accepted, while 7 or 8 are rejected for HOC requests. Any other code
		// throws before any state check or write.
		switch ( richNotifica) {
            case 3:
                    break;
            case 7: 
            case 8:
                    if (isPrjHoc())
                    	throw new Exception("StatoRichiestaNotifica in file di PRESAINCARICO non atteso");
            break;
            default:
            	throw new UnsupportedEncodingException("avanzaStatoInScartataPresaInCarico: codice richiesta_notifica=="+richNotifica+" non atteso");
		} 
		
		// Proceeds only when the allowed source is exactly 4. The history row uses the referenced
		// file name from the ack file, not the ack file's own name.
		if(StateManager.CheckTransition(id_rich, 5,this.processType) == stato_da	)
		{
			avanzaStato(richiestaRecipient, tipoFlusso, stato_da, stato_a, ackFile.getFileName().getNomeFile_riferito(),log);
			updateDaInviare(richiestaRecipient, -1);
			updateCausaleAccodamento(richiestaRecipient, causaleAccodamento);
			//Aggiorno il flag di presa in carico
			updateIsPresaInCarico(id_rich, 1);
			//Clono la richiesta scartata da presa in carico
			rich_clonata = clonaRichiesta(id_rich, null,log);
			
			AbstractRecipientNotifier notifier = RecipientNotifierFactory.getInstance(this);
			
			if (notifier instanceof TIMRecipientNotifierBU) {
				// caso ppbu
				RichiestaRecipientExt ricExt = loadRecipientExtRequest(richiestaRecipient.getId_richiesta());
				notifier.notificaScartoPresaInCarico(richiestaRecipient,rich_clonata,ricExt.getCod_ProfiloTariffario(),ricExt.getDesc_ProfiloTariffario());
			} else {
				notifier.notificaScartoPresaInCarico(richiestaRecipient,rich_clonata);
			}			
		}else{
			log.write("0051", richiestaRecipient.getId_richiesta() + " - " + 5);
			throw new StateTransitionNotPossibleException();
		}		
	}
	
	/**
	 * Sospesa 
	 */	
	@Override
	public void avanzaStatoInSospesa(RichiestaXMLAOM rec_i,
									 FileXML fileXML,
									 ProcessLogger log) throws Exception {
		String 			tipoFlusso = rec_i.getTipo_messaggio();
		String 			id_rich	  = this.richiestaRecipient.getId_richiesta();

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		sdf.setTimeZone(TimeZone.getTimeZone("ECT"));  

		int stato_da = 0;		
	
		// Sospesa gets its transition check from the notifier's helper instead of StateManager, so
		// which source states are allowed depends on the notifier the factory returns.
		AbstractRecipientNotifier notifier = RecipientNotifierFactory.getInstance(this);
		AbstractRecipientHelper helper = notifier.getHelper();
		
		try{
			stato_da = helper.checkTransitionSospesa(richiestaRecipient);
			if( stato_da != 0){

				avanzaStato(richiestaRecipient, tipoFlusso, stato_da, 15, fileXML.getFileName().getNomeFile(),log);
				updateDaInviare(richiestaRecipient, 1);

				//Imposto la data di validazione effettiva 
				Date now = new Date();
				String data = sdf.format(now);
				updateDataValidazioneEffettiva(id_rich, data);
				
				//Caso non HOC: imposto i flag ad hoc su AOM e sulla richiesta
				if(!isPrjHoc()){
					updateRichiestaAdHOCAOM(id_rich, 1);
					updateRichiestaAdHOC(id_rich, 1);
				}
				notifier.notificaSospesa(richiestaRecipient);
			} else {
				log.write("0051", richiestaRecipient.getId_richiesta() + " - " + 15);
				throw new StateTransitionNotPossibleException();
			}
		}catch(RequestIncompatibleException riEx){
			log.write("0051", richiestaRecipient.getId_richiesta() + " - " + 15);
			Date now = new Date();
			String data = sdf.format(now);
			updateDataValidazioneEffettiva(id_rich, data);
			updateRichiestaAdHOCAOM(id_rich, 1);
			throw riEx;
		}
	}	

	
	/**
	 * Validata 
	 */	
	@Override
	public void avanzaStatoInValidata(RichiestaXMLAOM rec_i, FileXML fileXML,ProcessLogger log) throws Exception{
		log.write("9999","Start avanzaStatoInValidata per id_richiesta"+this.richiestaRecipient.getId_richiesta());
		
		String tipoFlusso = rec_i.getTipo_messaggio();
		String id_rich	  = this.richiestaRecipient.getId_richiesta();
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		sdf.setTimeZone(TimeZone.getTimeZone("ECT"));  
		
		//Entrambe le strade devono settare lo stato
		int stato_da = 0;
		
		// Computed from the file's sender before the state check, so it is evaluated even when the
		// transition is then refused.
		String da_notificare_AOM = Func.getPortingAOMString(fileXML.getFileName().getMittente(),log);
		
		log.write("9999","da_notificare_AOM "+da_notificare_AOM);

		stato_da = StateManager.CheckTransition(id_rich,8,this.processType);
		// HOC requests may be validated only from 15; non-HOC requests from any allowed source.
		if( (  isPrjHoc() && (stato_da == 15))
				|| (!isPrjHoc() && (stato_da != 0))){
			log.write("9999","stato è coerente ");
			avanzaStato(richiestaRecipient, tipoFlusso, stato_da, 8, fileXML.getFileName().getNomeFile(),log);
			updateDaInviare(richiestaRecipient, 1);

			//Update del campo NOTIFICA_AOM
			updateNotificaAOM(id_rich, da_notificare_AOM);
			log.write("9999","updateNotificaAOM completato per  id_rich "+id_rich+" da_notificare_AOM "+da_notificare_AOM);			
			
			//Update del campo NOTIFICA_NPT
			updateNotificaNpts(richiestaRecipient, 1);
			
			//Update flag ack_porting
			updateAckPorting(id_rich, da_notificare_AOM, true);
			
			//Imposto la data di validazione effettiva
			Date now = new Date();
			String data = sdf.format(now);
			updateDataValidazioneEffettiva(id_rich, data);
			
			//Update data Cutover
			updateDataCutOverAOM(id_rich, rec_i.getData_cut_over());
			// The cut-over date is also set in memory so the notifier below sees it without
			// reloading the request.
			richiestaRecipient.setData_cut_over_aom(rec_i.getData_cut_over());
			
			log.write("9999","Update completati ");
			AbstractRecipientNotifier notifier = RecipientNotifierFactory.getInstance(this);
			if (notifier instanceof TIMRecipientNotifierBU) {
				RichiestaRecipientExt ricExt = null;
				ricExt = loadRecipientExtRequest(richiestaRecipient.getId_richiesta());
				notifier.notificaValidazione(richiestaRecipient, ricExt.getCod_ProfiloTariffario(),ricExt.getDesc_ProfiloTariffario());
			} else {
					notifier.notificaValidazione(richiestaRecipient);
			}										
		} else {
			log.write("0051", richiestaRecipient.getId_richiesta() + " - " + 8);
			throw new StateTransitionNotPossibleException();
		}		
	}	
	
	/**
	 * Gestione Blocco/Sblocco
	 */	
	@Override
	public void bloccaSbloccaRichiesta(int stato_a,int stato_da,String nome_file, String tipo_processo, ProcessLogger log) throws Exception, StateTransitionNotPossibleException  {
		// The caller supplies the target state, the history source state and the process type; no
		// CheckTransition result is used as the source.
		String 	idRichiesta = richiestaRecipient.getId_richiesta();

		if (StateManager.CheckTransition(idRichiesta, stato_a, tipo_processo) != 0) {
			// Reloads the request before writing, which also recomputes processType from the
			// stored data.
			setDTO(loadRecipientRequest(idRichiesta));
			avanzaStato(richiestaRecipient, "-1", stato_da, stato_a, nome_file, log);

			AbstractRecipientNotifier notifier = RecipientNotifierFactory.getInstance(this);
			notifier.notificaBloccoSblocco(richiestaRecipient);
		} else {
			log.write("0051", richiestaRecipient.getId_richiesta() + " - " + "(Blocco/Sblocco) " +stato_a);
			throw new StateTransitionNotPossibleException();
		}		
	}
	

	/*******************************************************************************************************
	 * 				GESTIONE STATI RICHIESTA
	 *
	 * avanzaStatoIn-----
	 *
	 *******************************************************************************************************/


	/**
	 * Acquisita 
	 */	
	@Override
	public void avanzaStatoInAcquisita(ProcessLogger log) throws Exception{
		log.write("9999","Start avanzaStatoInAcquisita ");
		// A result of -1 is taken as a new request and leads to the insert path. A result of 0 is
		// a refusal. Any other value skips every write and notice and returns quietly.
		int stato = StateManager.CheckTransition(richiestaRecipient.getId_richiesta(), 2, this.processType);	
		log.write("9999","stato "+stato);	
		if(stato==-1){
			log.write("9999","avanza stato");
			// The history row records -1 to 2 with i_o 1, and the request is inserted together
			// with the extension set earlier through setExtDTO. For example, a sender of "MSC"
			// stores tipo_file "24".
			avanzaStato(richiestaRecipient, Integer.toString(this.getTipoFlussoAttivazione(richiestaRecipient.getSistema_mittente())), -1, 2, "", 1, true, this.richiestaRecipientExt,log);
			AbstractRecipientNotifier notifier = RecipientNotifierFactory.getInstance(this);
			
			if (notifier instanceof TIMRecipientNotifierBU) {
				// caso ppbu
				RichiestaRecipientExt ricExt = loadRecipientExtRequest(richiestaRecipient.getId_richiesta());
				notifier.notificaAcquisizione(richiestaRecipient, log, this.getTipoNotifica(),ricExt.getCod_ProfiloTariffario(),ricExt.getDesc_ProfiloTariffario());
			} else {
				notifier.notificaAcquisizione(richiestaRecipient,log,this.getTipoNotifica());
			}										
		}else if (stato == 0) {
					log.write("0051", richiestaRecipient.getId_richiesta() + " - " + 2);
					throw new StateTransitionNotPossibleException();
		}
		log.write("9999","End avanzaStatoInAcquisita");
	}
		

	/**
	 * ATTIVATA/ESPLETATA (da MSS)
	 */	
	@Override
	public void notificaAcquisizioneMSS(EsitoMSS esitoMss, ProcessLogger log) throws Exception {
		int stato_mss = -1;
		
		log.write("9999","Processo evento mss recipient:"+esitoMss.getId_richiesta());

		if (richiestaRecipient != null) {
			// recuperare il notifier specifico (ppbu oppure base)
			AbstractRecipientNotifier notifier = null;
			notifier = RecipientNotifierFactory.getInstance(this);
			
			// The stato_mss value picks one of three paths: 1 records the activation, 3 discards
			// the event, and any other value puts the event to sleep.
			stato_mss = StateManager.getStatoMSS(2, richiestaRecipient.getStato());
			if(stato_mss == 1){							
				updateEspletamentoMSS(richiestaRecipient, 1);
				
				// aggiorno l'oggetto richiestaRecipient con lo stato mss
				richiestaRecipient.setEspletamentomss(1);
				//Comunico ad MSS la ricezione dell'esito
				setDaProcessareMssRecipient(esitoMss.getId_richiesta(), 0);
				
				if (notifier instanceof TIMRecipientNotifierBU) {
					// caso ppbu
					RichiestaRecipientExt ricExt = loadRecipientExtRequest(richiestaRecipient.getId_richiesta());
					notifier.notificaAttivazione(richiestaRecipient,ricExt.getCod_ProfiloTariffario(),
							ricExt.getDesc_ProfiloTariffario(),log);
				} else {
					notifier.notificaAttivazione(richiestaRecipient,log);
				}										

				log.write("9999","Flag espletamento_MSS settato a 1 per la richiesta:"+esitoMss.getId_richiesta());
				
				//Vado a ricercare l'oggetto per avere l'oggetto con lo stato aggiornato
				setDTO(loadRecipientRequest(esitoMss.getId_richiesta()));
				checkAvanzamentoEspletata(esitoMss.getNota(),log);
			} else if(stato_mss == 3) {
				//Scarto in automatico l'esito
				esitoMss.setValido(false);
				esitoMss.setCausale_scarto("Richiesta transita in stato finale");
				scartaEsito(esitoMss);
				//Comunico ad MSS lo "scarto" della notifica
				setDaProcessareMssRecipient(esitoMss.getId_richiesta(), 0);
				log.write("1309"," IDRICHIESTA:"+richiestaRecipient.getId_richiesta());
			} else {
				//la richiesta non è in stato MSS Attivo: l'evento viene messo in sleep in attesa della transizione.
				setDaProcessareMssRecipient(esitoMss.getId_richiesta(), 3);
				log.write("9999","Richiesta "+esitoMss.getId_richiesta()+" in stato MSS Attivo, evento messo in sleep");
			}								
		} else {
			// With no loaded request, only log code 1310 is written; the event's processing flag
			// is left as it was.
			log.write("1310", " IDRICHIESTA:"+esitoMss.getId_richiesta());
		}
	}

	
	/**
	 * T. PARTI / DONATING (espletata)
	 */	
	@Override
	public void setEspletamento(String tipoAggiornamento,String mittente,String nomeFile,String dataCutOverEff,ProcessLogger log) throws Exception {		
		String 	idRichiesta = richiestaRecipient.getId_richiesta();
		String espletamenti = null;

		//Controllo che sia possibile acquisire l'espletamento per la richiesta
		if(StateManager.checkAcquisizioneEsplRec(idRichiesta)){
			// "DON" is compared case-insensitively. It sets the donating flag and the effective
			// cut-over date; every other value is handled as a third-party completion.
			if (tipoAggiornamento.equalsIgnoreCase("DON")) {
				updateEspletamentoDonating(idRichiesta);
				updateDataCutOverEff(idRichiesta, dataCutOverEff);
				setDTO(loadRecipientRequest(idRichiesta));
				AbstractRecipientNotifier notifier = RecipientNotifierFactory.getInstance(this);
				if (notifier instanceof TIMRecipientNotifierBU) {
					RichiestaRecipientExt ricExt = loadRecipientExtRequest(richiestaRecipient.getId_richiesta());
					notifier.notificaEspletamentoDonating(richiestaRecipient,ricExt.getCod_ProfiloTariffario(), ricExt.getDesc_ProfiloTariffario());
				} else {
					notifier.notificaEspletamentoDonating(richiestaRecipient);
				}				
			} else {
				try {
					espletamenti = loadEspletamentoTerzeParti(idRichiesta);
					// The sender's operator code is removed from the stored list of third-party
					// completions, and the result is written back and passed to the notifier.
					espletamenti=Func.stripCodiceOLO(espletamenti, getCodOLO(mittente));
					updateEspletamentoTerzeParti(idRichiesta,espletamenti,false);
				} catch (TransactionRolledbackLocalException ex) {
					// An optimistic-concurrency rollback is turned into a WaitException naming the
					// request. Any other rollback is rethrown unchanged.
					if (ex.getCausedByException() instanceof OptimisticConcurrencyException) {
						WaitException ex1 = new WaitException("Impossibile acquisire file xml di espletamento per update concorrente della richiesta:"+idRichiesta);
						throw ex1;
					} else {
						throw ex;
					}
				}
				// Reloads the request so the notifier and the final completion check see the
				// freshly written flags.
				setDTO(loadRecipientRequest(idRichiesta));
				AbstractRecipientNotifier notifier = RecipientNotifierFactory.getInstance(this);
				if (notifier instanceof TIMRecipientNotifierBU) {
					RichiestaRecipientExt ricExt = loadRecipientExtRequest(richiestaRecipient.getId_richiesta());
					notifier.notificaEspletamentoTerzeParti(richiestaRecipient,espletamenti, nomeFile, mittente,dataCutOverEff,ricExt.getCod_ProfiloTariffario(), ricExt.getDesc_ProfiloTariffario());
				} else {
					notifier.notificaEspletamentoTerzeParti(richiestaRecipient,espletamenti, nomeFile, mittente,dataCutOverEff);
				}
			}			
			// Runs after either branch, with a null note, so any resulting history row has an
			// empty file name.
			checkAvanzamentoEspletata(null,log);			
		}else{
			AcqEspleRecNotPossibleException ex = new AcqEspleRecNotPossibleException (idRichiesta);
			throw ex;
		}
	}


	/**
	 * Notifica espletamento KO
	 */	
	@Override
	public void notificaEspletamentoKO(String tipoAggiornamento,String mittente,String dataCutOverEff,ProcessLogger log) throws Exception  {
			
		// No state check or state change happens here. Only for "DON" is the effective cut-over
		// date saved and copied onto the DTO; the notifier is called in every case.
		AbstractRecipientNotifier notifier = RecipientNotifierFactory.getInstance(this);	
		if (tipoAggiornamento.equalsIgnoreCase("DON")) {
			updateDataCutOverEff(getIdRichiesta(), dataCutOverEff);
			richiestaRecipient.setData_cut_over_eff(dataCutOverEff);
		}
		
		notifier.notificaEspletamentoKO(dataCutOverEff, mittente);
	}
	

	/**
	 * gestisciAttivazioneGisp
	 */	
	@Override
	 public void gestisciAttivazioneGisp(String esito) throws Exception  {


		// Passes the result straight to the notifier, with no state check and no write.
		AbstractRecipientNotifier notifier = RecipientNotifierFactory.getInstance(this);
		notifier.notificaAttivazioneGisp(esito);
	}
	
	 
		/** Invio dell'evento di VALIDAZIONE SCIVOLI TACS */ 
	@Override
	 public void variazioneScivoliTacsValidata(String  daNotificareAOM,ProcessLogger log) throws Exception {

			// gestione transizione di stato
			if (StateManager.CheckTransition(richiestaRecipient.getId_richiesta(), 8, "S") != 0){
				AbstractRecipientNotifier  notifier= RecipientNotifierFactory.getInstance(this);
	
				try {
					// The history row is hard-coded as 13 to 8. A failure in this write or in the
					// two flag updates writes log code 1413 and rethrows before any notice.
					avanzaStato(richiestaRecipient, "", 13, 8, "", log);
	
					// aggiornamento campo notifica_aom_AP e flag remote_ack_porting
					updateRecScivoloToValidata(richiestaRecipient, daNotificareAOM);
	
					updateRemoteAckPorting(richiestaRecipient, daNotificareAOM,true);
	
				} catch (Exception ex) 
				{
					log.write("1413",richiestaRecipient.getId_richiesta());
					throw ex;
				}
	
				notifier.notificaValidazioneScivoloTACS(richiestaRecipient,log);
			}
	
			else
				{
					log.write("1412",richiestaRecipient.getId_richiesta());
				}
		}


	@Override
	public String getMicroProcessType() {
		// Returns the value chosen in setDTO, either "O" or "R", and null before the first setDTO.
		return this.processType;
	}

	@Override
	public String getMacroProcessType() {
		// Constant "R", whatever the current request holds.
		return "R";
	}

	public String getIdRichiesta() {
		// Requires setDTO to have run; notificaEspletamentoKO uses it to address its cut-over
		// update.
		return this.richiestaRecipient.getId_richiesta();
	}
	

}
