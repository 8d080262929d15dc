/*
 * Registers home-zone requests and moves them through numbered states, keeping a history row for
 * each step. Three public entry points turn CRMC, BIT or GISP input into a RichiestaHZ. Each one
 * draws a new id, resolves the routing number from the district prefix and computes the DAC, then
 * hands the request to a private insert with state 1. Later methods take a Pitagora or FENP
 * message and find the stored request by id. They ask HZStateManager whether the target state is
 * allowed, then update the row, add a history entry, log, and in some cases notify. If the state
 * manager refuses, they log and throw StateTransitionNotPossibleException.
 */
package mnp.manager.homezone;

import java.util.Date;
import java.util.List;

import mnp.database.dao.HZRgnDAO;
import mnp.database.dao.RichiestaHZDAO;
import mnp.database.hb.dto.MnpFenpXmlRichiesteIn;
import mnp.database.hb.dto.MnpFenpXmlRichiesteOut;
import mnp.database.hb.dto.homezone.HzBitIn;
import mnp.database.hb.dto.homezone.HzGispIn;
import mnp.exception.ProcessTimeException;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.log.ProcessLogger;
import mnp.objects.HZProcessMapper;
import mnp.objects.StatoRichiestaHZ;
import mnp.objects.StoricoRichiestaHZ;
import mnp.objects.dao.HZRgn;
import mnp.objects.dao.RichiestaHZ;
import mnp.objects.dao.pitagora.PitagoraIn;
import mnp.objects.dao.pitagora.PitagoraOut;
import mnp.objects.dao.sistemiConsumer.HZCrmcIn;
import mnp.utility.DateUtils;
import mnp.utility.HZStateManager;
import mnp.utility.Resources;

public class RequestManagerHZ {
	/**
	 * Compared case-insensitively with the second token of a process-time setting; a match makes
	 * getDacCalc add working days.
	 */
	private static final String GIORNO_LAVORATIVO = "L";

	/**
	 * Second-token value that makes getDacCalc add calendar days and then step past a festive end
	 * date.
	 */
	private static final String GIORNO_SOLARE = "S";

	/**
	 * String.split takes a regular expression, so the pipe is escaped; an unescaped "|" would
	 * split between every character. A setting such as "10|L" becomes ["10", "L"].
	 */
	private static final String SEPARATORE = "\\|";
	
	/**
	 * Mobile customer type given to MSP and MSC requests and to GISP requests with operation type
	 * 4.
	 */
	public static final String CLIENTE_MOBILE_CO = "CO";
	
	/**
	 * Mobile customer type given to BIT requests, to CRMC input with id system BIT, and to GISP
	 * requests with operation type 5.
	 */
	public static final String CLIENTE_MOBILE_BU = "BU";	
	
	/**
	 * CRMC entry point, and the returned id is that of the stored request. Failures while building
	 * the request, an unknown district and a failing insert all reach the caller as exceptions.
	 */
	public static Long avanzaStatoInAcquisita(HZCrmcIn hzCrmcIn, ProcessLogger log) throws Exception {

		RichiestaHZ richiestaHZ = null;
		RichiestaHZDAO hzDAO = new RichiestaHZDAO();
		HZRgnDAO rgnDAO = new HZRgnDAO();
		List hzRgnList = null;
		HZRgn hzRgn = null;

		// The id is drawn before the input is validated, so a rejected request still makes this
		// DAO call, but the id is returned only on success.
		Long idRichiesta = hzDAO.getIdRichiesta();
		// Throws before anything is stored when the operation type is not 1 to 5 or the id system
		// is not MSP, MSC or BIT.
		richiestaHZ = creaRichiestaHZ(hzCrmcIn);
		richiestaHZ.setStato(1);
		richiestaHZ.setIdRichiesta(idRichiesta);
		
		// Drops the first character of the prefix to get the district, so a prefix "0523" is
		// looked up as "523". A null prefix throws NullPointerException and an empty one
		// StringIndexOutOfBoundsException.
		hzRgnList = rgnDAO.loadRgnByDistretto(hzCrmcIn.getPrefissoDN().substring(1, hzCrmcIn.getPrefissoDN().length()));
		
		if (null != hzRgnList && !hzRgnList.isEmpty())
		{
			// When several routing rows match a district, only the first one in the DAO's order is
			// used.
			hzRgn = (HZRgn) hzRgnList.get(0);					
			richiestaHZ.setRgn(Integer.toString(hzRgn.getRgn()));
			
			Date dacCalc = null;	
			// Here the DAC is computed only once a routing row has been found.
			dacCalc = getDacCalc(richiestaHZ);
			log.write("9999", "DAC CALCOLATA DA DBC: "+dacCalc.toString());
			richiestaHZ.setDacCalc(dacCalc);

			// Calls the private overload, which inserts the row and its first history entry.
			avanzaStatoInAcquisita(richiestaHZ, log);
		}
		else{
			// No row is inserted when the district has no routing entry.
			throw new Exception("Routing Number non trovato");
		}
		
		return idRichiesta;
		
	}
	
/**
 * Entry point for BIT input. Unlike the other two entry points, the DAC is computed before the
 * routing lookup, so a process-time setting error is raised even for an unknown district. The
 * computed date goes into dacCalc, as in the other two.
 */
public static Long avanzaStatoInAcquisita(HzBitIn hzBitIn, ProcessLogger log) throws Exception {

		RichiestaHZ richiestaHZ = null;
		RichiestaHZDAO hzDAO = new RichiestaHZDAO();
		HZRgnDAO rgnDAO = new HZRgnDAO();
		List hzRgnList = null;
		HZRgn hzRgn = null;

		Long idRichiesta = hzDAO.getIdRichiesta();
		// The BIT builder always sets customer type BU and sender BIT, so only the operation type
		// can make it fail.
		richiestaHZ = creaRichiestaHZ(hzBitIn);
		richiestaHZ.setStato(1);
		richiestaHZ.setIdRichiesta(idRichiesta);
		
			Date dacCalc = null;	
			dacCalc = getDacCalc(richiestaHZ);
			log.write("9999", "DAC CALCOLATA DA DBC: "+dacCalc.toString());
			richiestaHZ.setDacCalc(dacCalc);
			
			// The same first-character trim as the CRMC path, applied to the BIT prefix.
			hzRgnList = rgnDAO.loadRgnByDistretto(hzBitIn.getPrefissoDn().substring(1, hzBitIn.getPrefissoDn().length()));
		
		if (null != hzRgnList && !hzRgnList.isEmpty())
		{
			// As in the other entry points, the first matching routing row supplies the routing
			// number.
			hzRgn = (HZRgn) hzRgnList.get(0);					
			richiestaHZ.setRgn(Integer.toString(hzRgn.getRgn()));
			avanzaStatoInAcquisita(richiestaHZ, log);
		}
		else{
			throw new Exception("Routing Number non trovato");
		}
		
		return idRichiesta;
		
	}
/**
 * GISP entry point. It follows the CRMC order, looking up the routing number first and computing
 * the DAC only for a known district.
 */
public static Long avanzaStatoInAcquisita(HzGispIn hzGispIn, ProcessLogger log) throws Exception {

	RichiestaHZ richiestaHZ = null;
	RichiestaHZDAO hzDAO = new RichiestaHZDAO();
	HZRgnDAO rgnDAO = new HZRgnDAO();
	List hzRgnList = null;
	HZRgn hzRgn = null;

	Long idRichiesta = hzDAO.getIdRichiesta();
	// Only operation types 4 and 5 get through the GISP builder, so every GISP request stored here
	// has process type C.
	richiestaHZ = creaRichiestaHZ(hzGispIn);
	richiestaHZ.setStato(1);
	richiestaHZ.setIdRichiesta(idRichiesta);
	

		// The district is the GISP prefix without its first character, the same rule as the other
		// inputs.
		hzRgnList = rgnDAO.loadRgnByDistretto(hzGispIn.getPrefissoDn().substring(1, hzGispIn.getPrefissoDn().length()));
		
	if (null != hzRgnList && !hzRgnList.isEmpty())
	{
		hzRgn = (HZRgn) hzRgnList.get(0);					
		richiestaHZ.setRgn(Integer.toString(hzRgn.getRgn()));
		
		Date dacCalc = null;	
		// With process type C and cessazioneRientro forced to 0, this always reads the
		// definitive-cessation process-time setting.
		dacCalc = getDacCalc(richiestaHZ);
		log.write("9999", "DAC CALCOLATA DA DBC: "+dacCalc.toString());
		richiestaHZ.setDacCalc(dacCalc);				
		
		avanzaStatoInAcquisita(richiestaHZ, log);
	}
	else{
		throw new Exception("Routing Number non trovato");
	}
	
	return idRichiesta;
	
}
	
	/**
	 * Persists a new request. It inserts the row, then a history entry from -1 to the request's
	 * state with no file name and io 1, then logs code 0065. On any failure it logs 0049 and
	 * rethrows, and an exception from the history insert arrives after insertRequest has already
	 * been called.
	 */
	private static void avanzaStatoInAcquisita(RichiestaHZ richiestaHZ, ProcessLogger log) throws Exception {

		RichiestaHZDAO hzDAO = new RichiestaHZDAO();
		// -1 is the starting state written to history for a request that had no earlier state.
		int currentState = -1;

		try {
			hzDAO.insertRequest(richiestaHZ);						
			// io is 1 only for this first insert; every transition method below writes 0.
			insertStoricoRichiesta(richiestaHZ.getIdRichiesta(), currentState, richiestaHZ.getStato(), null, 1 , hzDAO);
			log.write("0065", HZProcessMapper.getProcessDescByID(richiestaHZ.getTipoProcesso()) + " ID_RICHIESTA: " +richiestaHZ.getIdRichiesta()+" STATO: "+
			StatoRichiestaHZ.getStatoDescr(1));
		}
		catch (Exception e) {
			// The failure log names state 1 whatever the cause, even a database error.
			log.write("0049", HZProcessMapper.getProcessDescByID(richiestaHZ.getTipoProcesso()) + " ID_RICHIESTA: " +richiestaHZ.getIdRichiesta()+" STATO: "+
					StatoRichiestaHZ.getStatoDescr(1));
			throw e;
		}
	}
	/**
	 * Moves a request to state 2 from a Pitagora output record and returns the DAC. It is the only
	 * transition that recomputes the DAC, so the stored date counts from the day the request is
	 * sent rather than the day it was acquired.
	 */
	public static Date avanzaStatoInInviata(PitagoraOut pitagoraOut, ProcessLogger log) throws Exception, StateTransitionNotPossibleException {

		RichiestaHZ richiestaHZ = null;
		RichiestaHZDAO hzDAO = null;
		Date dacCalc = null;
		int currentState = -1;

		try {
			hzDAO = new RichiestaHZDAO();
			// A Pitagora output message carries the request id directly; the inbound Pitagora
			// methods below use the requester order code as the id instead.
			richiestaHZ = hzDAO.loadRequestById(pitagoraOut.getIdRichiesta());
			currentState = richiestaHZ.getStato();

			// The check receives the request id, the target state and the process type, and its
			// result alone decides whether the request is changed.
			if (HZStateManager.checkTransition(richiestaHZ.getIdRichiesta(), 2, richiestaHZ.getTipoProcesso())) {
				// Computed again from today's date, so the stored dacCalc is replaced before the
				// state changes.
				dacCalc = getDacCalc(richiestaHZ);
				log.write("9999", "DAC CALCOLATA DA DBC: "+dacCalc.toString());
				richiestaHZ.setDacCalc(dacCalc);
				richiestaHZ.setStato(2);
				hzDAO.updateRequest(richiestaHZ);
				// The previous state comes from the row as loaded, so history records the actual
				// transition, for example 1 to 2, and the file name of the output message.
				insertStoricoRichiesta(richiestaHZ.getIdRichiesta(), currentState, richiestaHZ.getStato(), pitagoraOut.getNomeFile(), 0 , hzDAO);
				log.write("0065", HZProcessMapper.getProcessDescByID(richiestaHZ.getTipoProcesso()) + " ID_RICHIESTA: " +richiestaHZ.getIdRichiesta()+" - DA STATO: "+
						StatoRichiestaHZ.getStatoDescr(currentState)+" IN STATO: "+StatoRichiestaHZ.getStatoDescr(2));
				// Returns the new DAC only after the update and history insert; on a refused
				// transition nothing is returned.
				return dacCalc;
				
			} else {
				log.write("0049", HZProcessMapper.getProcessDescByID(richiestaHZ.getTipoProcesso()) + " ID_RICHIESTA: " +richiestaHZ.getIdRichiesta()+" - DA STATO: "+
						StatoRichiestaHZ.getStatoDescr(currentState)+" IN STATO: "+StatoRichiestaHZ.getStatoDescr(2));
				// The request row is left unchanged when the transition is refused.
				throw new StateTransitionNotPossibleException();
			}

		}
		catch (Exception e) {
			throw e;
		}

	}
	
	/**
	 * FENP variant of the move to state 2. It keeps the DAC computed at acquisition and sends no
	 * notification.
	 */
	public static void avanzaStatoInInviataFenp(MnpFenpXmlRichiesteOut fenpOut, ProcessLogger log) throws Exception, StateTransitionNotPossibleException {

		RichiestaHZ richiestaHZ = null;
		RichiestaHZDAO hzDAO = null;
		int currentState = -1;

		try {
			hzDAO = new RichiestaHZDAO();
			// The FENP id is turned into a Long before the lookup.
			richiestaHZ = hzDAO.loadRequestById(new Long(fenpOut.getIdRichiesta()));
			currentState = richiestaHZ.getStato();

			if (HZStateManager.checkTransition(richiestaHZ.getIdRichiesta(), 2, richiestaHZ.getTipoProcesso())) {
				richiestaHZ.setStato(2);
				hzDAO.updateRequest(richiestaHZ);
				insertStoricoRichiesta(richiestaHZ.getIdRichiesta(), currentState, richiestaHZ.getStato(), fenpOut.getNomeFile(), 0 , hzDAO);
				log.write("0065", HZProcessMapper.getProcessDescByID(richiestaHZ.getTipoProcesso()) + " ID_RICHIESTA: " +richiestaHZ.getIdRichiesta()+" - DA STATO: "+
						StatoRichiestaHZ.getStatoDescr(currentState)+" IN STATO: "+StatoRichiestaHZ.getStatoDescr(2));
			} else {
				log.write("0049", HZProcessMapper.getProcessDescByID(richiestaHZ.getTipoProcesso()) + " ID_RICHIESTA: " +richiestaHZ.getIdRichiesta()+" - DA STATO: "+
						StatoRichiestaHZ.getStatoDescr(currentState)+" IN STATO: "+StatoRichiestaHZ.getStatoDescr(2));
				throw new StateTransitionNotPossibleException();
			}

		}
		catch (Exception e) {
			throw e;
		}
	}
	/**
	 * Moves a request to state 3 from a Pitagora inbound record. The only extra data stored is the
	 * note, and no notifier is called.
	 */
	public static void avanzaStatoInPresaInCarico(PitagoraIn pitagoraIn, ProcessLogger log) throws Exception, StateTransitionNotPossibleException {

		RichiestaHZ richiestaHZ = null;
		RichiestaHZDAO hzDAO = null;
		int currentState = -1;

		try {
			hzDAO = new RichiestaHZDAO();
			// The requester order code from Pitagora serves as the request id.
			richiestaHZ = hzDAO.loadRequestById(pitagoraIn.getCodiceOrdineRichiedente());
			currentState = richiestaHZ.getStato();

			if (HZStateManager.checkTransition(richiestaHZ.getIdRichiesta(), 3, richiestaHZ.getTipoProcesso())) {
				richiestaHZ.setStato(3);
				// Replaces any earlier note on the request, including the one given at
				// acquisition.
				richiestaHZ.setNote(pitagoraIn.getNote());
				hzDAO.updateRequest(richiestaHZ);
				insertStoricoRichiesta(richiestaHZ.getIdRichiesta(), currentState, richiestaHZ.getStato(), pitagoraIn.getNomeFile(), 0, hzDAO);
				log.write("0065", HZProcessMapper.getProcessDescByID(richiestaHZ.getTipoProcesso()) + " ID_RICHIESTA: " +richiestaHZ.getIdRichiesta()+" - DA STATO: "+
						StatoRichiestaHZ.getStatoDescr(currentState)+" IN STATO: "+StatoRichiestaHZ.getStatoDescr(3));
			} else {
				log.write("0049", HZProcessMapper.getProcessDescByID(richiestaHZ.getTipoProcesso()) + " ID_RICHIESTA: " +richiestaHZ.getIdRichiesta()+" - DA STATO: "+
						StatoRichiestaHZ.getStatoDescr(currentState)+" IN STATO: "+StatoRichiestaHZ.getStatoDescr(3));
				throw new StateTransitionNotPossibleException();
			}

		}
		catch (Exception e) {
			throw e;
		}
	}
	
	/**
	 * FENP variant of the move to state 3. The note is left as it was, because only the state
	 * changes.
	 */
	public static void avanzaStatoInPresaInCarico(MnpFenpXmlRichiesteIn fenpRichiestaIn, ProcessLogger log) throws Exception, StateTransitionNotPossibleException {

		RichiestaHZ richiestaHZ = null;
		RichiestaHZDAO hzDAO = null;
		int currentState = -1;

		try {
			hzDAO = new RichiestaHZDAO();
			// Long.valueOf turns the FENP id into the key used by the DAO.
			richiestaHZ = hzDAO.loadRequestById(Long.valueOf(fenpRichiestaIn.getIdRichiesta()));
			currentState = richiestaHZ.getStato();

			if (HZStateManager.checkTransition(richiestaHZ.getIdRichiesta(), 3, richiestaHZ.getTipoProcesso())) {
				richiestaHZ.setStato(3);
				hzDAO.updateRequest(richiestaHZ);
				insertStoricoRichiesta(richiestaHZ.getIdRichiesta(), currentState, richiestaHZ.getStato(), fenpRichiestaIn.getNomeFile(), 0, hzDAO);
				log.write("0065", HZProcessMapper.getProcessDescByID(richiestaHZ.getTipoProcesso()) + " ID_RICHIESTA: " +richiestaHZ.getIdRichiesta()+" - DA STATO: "+
						StatoRichiestaHZ.getStatoDescr(currentState)+" IN STATO: "+StatoRichiestaHZ.getStatoDescr(3));
			} else {
				log.write("0049", HZProcessMapper.getProcessDescByID(richiestaHZ.getTipoProcesso()) + " ID_RICHIESTA: " +richiestaHZ.getIdRichiesta()+" - DA STATO: "+
						StatoRichiestaHZ.getStatoDescr(currentState)+" IN STATO: "+StatoRichiestaHZ.getStatoDescr(3));
				throw new StateTransitionNotPossibleException();
			}

		}
		catch (Exception e) {
			throw e;
		}
	}
	
	/**
	 * Moves a request to state 4 from Pitagora and stores both the note and the rejection reason.
	 */
	public static void avanzaStatoInScartataPresaInCarico(PitagoraIn pitagoraIn, ProcessLogger log) throws Exception, StateTransitionNotPossibleException {

		RichiestaHZ richiestaHZ = null;
		RichiestaHZDAO hzDAO = null;
		int currentState = -1;

		try {
			hzDAO = new RichiestaHZDAO();
			richiestaHZ = hzDAO.loadRequestById(pitagoraIn.getCodiceOrdineRichiedente());
			currentState = richiestaHZ.getStato();

			if (HZStateManager.checkTransition(richiestaHZ.getIdRichiesta(), 4, richiestaHZ.getTipoProcesso())) {
				richiestaHZ.setStato(4);
				richiestaHZ.setNote(pitagoraIn.getNote());
				// Pitagora's refusal reason becomes the rejection cause kept on the request.
				richiestaHZ.setCausaleRifiuto(pitagoraIn.getMotivoRifiuto());
				hzDAO.updateRequest(richiestaHZ);
				insertStoricoRichiesta(richiestaHZ.getIdRichiesta(), currentState, richiestaHZ.getStato(), pitagoraIn.getNomeFile(), 0, hzDAO);
				log.write("0065", HZProcessMapper.getProcessDescByID(richiestaHZ.getTipoProcesso()) + " ID_RICHIESTA: " +richiestaHZ.getIdRichiesta()+" - DA STATO: "+
						StatoRichiestaHZ.getStatoDescr(currentState)+" IN STATO: "+StatoRichiestaHZ.getStatoDescr(4));
				// Called only after the update and the history insert have been made, so an
				// exception from the notifier reaches the caller after the state change. Unlike
				// the FENP variant, this one notifies whatever the sending system is.
				HomeZoneNotifierFactory.createNotifier(richiestaHZ).notificaScartoPresaInCarico();
			} else {
				log.write("0049", HZProcessMapper.getProcessDescByID(richiestaHZ.getTipoProcesso()) + " ID_RICHIESTA: " +richiestaHZ.getIdRichiesta()+" - DA STATO: "+
						StatoRichiestaHZ.getStatoDescr(currentState)+" IN STATO: "+StatoRichiestaHZ.getStatoDescr(4));
				throw new StateTransitionNotPossibleException();
			}

		}
		catch (Exception e) {
			throw e;
		}
	}
	
	/**
	 * FENP variant of the move to state 4. The rejection description becomes the rejection cause
	 * and the note is left as it was.
	 */
	public static void avanzaStatoInScartataPresaInCarico(MnpFenpXmlRichiesteIn fenpRichiestaIn, ProcessLogger log) throws Exception, StateTransitionNotPossibleException {

		RichiestaHZ richiestaHZ = null;
		RichiestaHZDAO hzDAO = null;
		int currentState = -1;

		try {
			hzDAO = new RichiestaHZDAO();
			richiestaHZ = hzDAO.loadRequestById(Long.valueOf(fenpRichiestaIn.getIdRichiesta()));
			currentState = richiestaHZ.getStato();

			if (HZStateManager.checkTransition(richiestaHZ.getIdRichiesta(), 4, richiestaHZ.getTipoProcesso())) {
				richiestaHZ.setStato(4);
				// FENP provides a description rather than a code, and that description is what
				// gets stored as the rejection cause.
				richiestaHZ.setCausaleRifiuto(fenpRichiestaIn.getDescrizioneRifiuto());
				hzDAO.updateRequest(richiestaHZ);
				insertStoricoRichiesta(richiestaHZ.getIdRichiesta(), currentState, richiestaHZ.getStato(), fenpRichiestaIn.getNomeFile(), 0, hzDAO);
				log.write("0065", HZProcessMapper.getProcessDescByID(richiestaHZ.getTipoProcesso()) + " ID_RICHIESTA: " +richiestaHZ.getIdRichiesta()+" - DA STATO: "+
						StatoRichiestaHZ.getStatoDescr(currentState)+" IN STATO: "+StatoRichiestaHZ.getStatoDescr(4));
				
				// Nessuna notifica per le richieste del GISP
				if(!"GISP".equalsIgnoreCase(richiestaHZ.getSistemaMittente())) {
					HomeZoneNotifierFactory.createNotifier(richiestaHZ).notificaScartoPresaInCarico();
				}
			} else {
				log.write("0049", HZProcessMapper.getProcessDescByID(richiestaHZ.getTipoProcesso()) + " ID_RICHIESTA: " +richiestaHZ.getIdRichiesta()+" - DA STATO: "+
						StatoRichiestaHZ.getStatoDescr(currentState)+" IN STATO: "+StatoRichiestaHZ.getStatoDescr(4));
				throw new StateTransitionNotPossibleException();
			}

		}
		catch (Exception e) {
			throw e;
		}
	}
	
	/**
	 * Moves a request to state 6 from Pitagora, stores the note and rejection reason, then always
	 * calls the rejection notifier.
	 */
	public static void avanzaStatoInRifiutata(PitagoraIn pitagoraIn, ProcessLogger log) throws Exception, StateTransitionNotPossibleException {

		RichiestaHZ richiestaHZ = null;
		RichiestaHZDAO hzDAO = null;
		int currentState = -1;

		try {
			hzDAO = new RichiestaHZDAO();
			richiestaHZ = hzDAO.loadRequestById(pitagoraIn.getCodiceOrdineRichiedente());
			currentState = richiestaHZ.getStato();

			if (HZStateManager.checkTransition(richiestaHZ.getIdRichiesta(), 6, richiestaHZ.getTipoProcesso())) {
				richiestaHZ.setStato(6);
				richiestaHZ.setNote(pitagoraIn.getNote());
				richiestaHZ.setCausaleRifiuto(pitagoraIn.getMotivoRifiuto());
				hzDAO.updateRequest(richiestaHZ);
				insertStoricoRichiesta(richiestaHZ.getIdRichiesta(), currentState, richiestaHZ.getStato(), pitagoraIn.getNomeFile(), 0, hzDAO);
				log.write("0065", HZProcessMapper.getProcessDescByID(richiestaHZ.getTipoProcesso()) + " ID_RICHIESTA: " +richiestaHZ.getIdRichiesta()+" - DA STATO: "+
						StatoRichiestaHZ.getStatoDescr(currentState)+" IN STATO: "+StatoRichiestaHZ.getStatoDescr(6));
				// As with the other Pitagora transitions, the notification follows the persisted
				// change and is sent even for GISP requests.
				HomeZoneNotifierFactory.createNotifier(richiestaHZ).notificaRifiuto();
			} else {
				log.write("0049", HZProcessMapper.getProcessDescByID(richiestaHZ.getTipoProcesso()) + " ID_RICHIESTA: " +richiestaHZ.getIdRichiesta()+" - DA STATO : "+
						StatoRichiestaHZ.getStatoDescr(currentState)+" IN STATO "+StatoRichiestaHZ.getStatoDescr(6));
				throw new StateTransitionNotPossibleException();
			}

		}
		catch (Exception e) {
			throw e;
		}
	}
	
	/**
	 * FENP variant of the move to state 6. It stores the FENP rejection description and notifies
	 * only when the sender is not GISP.
	 */
	public static void avanzaStatoInRifiutata(MnpFenpXmlRichiesteIn fenpRichiestaIn, ProcessLogger log) throws Exception, StateTransitionNotPossibleException {

		RichiestaHZ richiestaHZ = null;
		RichiestaHZDAO hzDAO = null;
		int currentState = -1;

		try {
			hzDAO = new RichiestaHZDAO();
			richiestaHZ = hzDAO.loadRequestById(Long.valueOf(fenpRichiestaIn.getIdRichiesta()));
			currentState = richiestaHZ.getStato();

			if (HZStateManager.checkTransition(richiestaHZ.getIdRichiesta(), 6, richiestaHZ.getTipoProcesso())) {
				richiestaHZ.setStato(6);
				// This overwrites any rejection cause already on the request with the FENP
				// description.
				richiestaHZ.setCausaleRifiuto(fenpRichiestaIn.getDescrizioneRifiuto());
				hzDAO.updateRequest(richiestaHZ);
				insertStoricoRichiesta(richiestaHZ.getIdRichiesta(), currentState, richiestaHZ.getStato(), fenpRichiestaIn.getNomeFile(), 0, hzDAO);
				log.write("0065", HZProcessMapper.getProcessDescByID(richiestaHZ.getTipoProcesso()) + " ID_RICHIESTA: " +richiestaHZ.getIdRichiesta()+" - DA STATO: "+
						StatoRichiestaHZ.getStatoDescr(currentState)+" IN STATO: "+StatoRichiestaHZ.getStatoDescr(6));
				
				// Nessuna notifica per le richieste del GISP
				if(!"GISP".equalsIgnoreCase(richiestaHZ.getSistemaMittente())) {
					HomeZoneNotifierFactory.createNotifier(richiestaHZ).notificaRifiuto();
				}
			} else {
				log.write("0049", HZProcessMapper.getProcessDescByID(richiestaHZ.getTipoProcesso()) + " ID_RICHIESTA: " +richiestaHZ.getIdRichiesta()+" - DA STATO : "+
						StatoRichiestaHZ.getStatoDescr(currentState)+" IN STATO "+StatoRichiestaHZ.getStatoDescr(6));
				throw new StateTransitionNotPossibleException();
			}

		}
		catch (Exception e) {
			throw e;
		}
	}
	
	/**
	 * Moves a request to state 5 from Pitagora, stores the note and always sends the acceptance
	 * notification.
	 */
	public static void avanzaStatoInAccettata(PitagoraIn pitagoraIn, ProcessLogger log) throws Exception, StateTransitionNotPossibleException {

		RichiestaHZ richiestaHZ = null;
		RichiestaHZDAO hzDAO = null;
		int currentState = -1;

		try {
			hzDAO = new RichiestaHZDAO();
			richiestaHZ = hzDAO.loadRequestById(pitagoraIn.getCodiceOrdineRichiedente());
			currentState = richiestaHZ.getStato();

			if (HZStateManager.checkTransition(richiestaHZ.getIdRichiesta(), 5, richiestaHZ.getTipoProcesso())) {
				richiestaHZ.setStato(5);
				richiestaHZ.setNote(pitagoraIn.getNote());
				hzDAO.updateRequest(richiestaHZ);
				insertStoricoRichiesta(richiestaHZ.getIdRichiesta(), currentState, richiestaHZ.getStato(), pitagoraIn.getNomeFile(), 0, hzDAO);
				log.write("0065", HZProcessMapper.getProcessDescByID(richiestaHZ.getTipoProcesso()) + " ID_RICHIESTA: " +richiestaHZ.getIdRichiesta()+" - DA STATO: "+
						StatoRichiestaHZ.getStatoDescr(currentState)+" IN STATO: "+StatoRichiestaHZ.getStatoDescr(5));
				// The notifier is built from the updated request, so it sees state 5 and the new
				// note.
				HomeZoneNotifierFactory.createNotifier(richiestaHZ).notificaAccettazione();
			} else {
				log.write("0049", HZProcessMapper.getProcessDescByID(richiestaHZ.getTipoProcesso()) + " ID_RICHIESTA: " +richiestaHZ.getIdRichiesta()+" - DA STATO: "+
						StatoRichiestaHZ.getStatoDescr(currentState)+" IN STATO: "+StatoRichiestaHZ.getStatoDescr(5));
				throw new StateTransitionNotPossibleException();
			}

		}
		catch (Exception e) {
			throw e;
		}
	}
	
	/**
	 * FENP variant of the move to state 5. The note is left as it was, and the notification is
	 * skipped for GISP requests.
	 */
	public static void avanzaStatoInAccettata(MnpFenpXmlRichiesteIn fenpRichiestaIn, ProcessLogger log) throws Exception, StateTransitionNotPossibleException {

		RichiestaHZ richiestaHZ = null;
		RichiestaHZDAO hzDAO = null;
		int currentState = -1;

		try {
			hzDAO = new RichiestaHZDAO();
			richiestaHZ = hzDAO.loadRequestById(Long.valueOf(fenpRichiestaIn.getIdRichiesta()));
			currentState = richiestaHZ.getStato();

			if (HZStateManager.checkTransition(richiestaHZ.getIdRichiesta(), 5, richiestaHZ.getTipoProcesso())) {
				richiestaHZ.setStato(5);
				hzDAO.updateRequest(richiestaHZ);
				insertStoricoRichiesta(richiestaHZ.getIdRichiesta(), currentState, richiestaHZ.getStato(), fenpRichiestaIn.getNomeFile(), 0, hzDAO);
				log.write("0065", HZProcessMapper.getProcessDescByID(richiestaHZ.getTipoProcesso()) + " ID_RICHIESTA: " +richiestaHZ.getIdRichiesta()+" - DA STATO: "+
						StatoRichiestaHZ.getStatoDescr(currentState)+" IN STATO: "+StatoRichiestaHZ.getStatoDescr(5));
				
				// Nessuna notifica per le richieste del GISP
				if(!"GISP".equalsIgnoreCase(richiestaHZ.getSistemaMittente())) {
					HomeZoneNotifierFactory.createNotifier(richiestaHZ).notificaAccettazione();
				}
			} else {
				log.write("0049", HZProcessMapper.getProcessDescByID(richiestaHZ.getTipoProcesso()) + " ID_RICHIESTA: " +richiestaHZ.getIdRichiesta()+" - DA STATO: "+
						StatoRichiestaHZ.getStatoDescr(currentState)+" IN STATO: "+StatoRichiestaHZ.getStatoDescr(5));
				throw new StateTransitionNotPossibleException();
			}

		}
		catch (Exception e) {
			throw e;
		}
	}
	
	/**
	 * Moves a request to state 7 from Pitagora, stores the note and always sends the completion
	 * notification.
	 */
	public static void avanzaStatoInEspletata(PitagoraIn pitagoraIn, ProcessLogger log) throws Exception, StateTransitionNotPossibleException {

		RichiestaHZ richiestaHZ = null;
		RichiestaHZDAO hzDAO = null;
		int currentState = -1;

		try {
			hzDAO = new RichiestaHZDAO();
			richiestaHZ = hzDAO.loadRequestById(pitagoraIn.getCodiceOrdineRichiedente());
			currentState = richiestaHZ.getStato();

			if (HZStateManager.checkTransition(richiestaHZ.getIdRichiesta(), 7, richiestaHZ.getTipoProcesso())) {
				richiestaHZ.setStato(7);
				richiestaHZ.setNote(pitagoraIn.getNote());
				hzDAO.updateRequest(richiestaHZ);
				insertStoricoRichiesta(richiestaHZ.getIdRichiesta(), currentState, richiestaHZ.getStato(), pitagoraIn.getNomeFile(), 0, hzDAO);
				log.write("0065", HZProcessMapper.getProcessDescByID(richiestaHZ.getTipoProcesso()) + " ID_RICHIESTA: " +richiestaHZ.getIdRichiesta()+" - DA STATO: "+
						StatoRichiestaHZ.getStatoDescr(currentState)+" IN STATO: "+StatoRichiestaHZ.getStatoDescr(7));
				// Runs after the history insert, so the history row exists even when the
				// notification fails.
				HomeZoneNotifierFactory.createNotifier(richiestaHZ).notificaEspletamento();
			} else {
				log.write("0049", HZProcessMapper.getProcessDescByID(richiestaHZ.getTipoProcesso()) + " ID_RICHIESTA: " +richiestaHZ.getIdRichiesta()+" - DA STATO: "+
						StatoRichiestaHZ.getStatoDescr(currentState)+" IN STATO "+StatoRichiestaHZ.getStatoDescr(7));
				throw new StateTransitionNotPossibleException();
			}

		}
		catch (Exception e) {
			throw e;
		}
	}
	
	/**
	 * FENP variant of the move to state 7. Only the state changes, and GISP requests get no
	 * notification.
	 */
	public static void avanzaStatoInEspletata(MnpFenpXmlRichiesteIn fenpRichiestaIn, ProcessLogger log) throws Exception, StateTransitionNotPossibleException {

		RichiestaHZ richiestaHZ = null;
		RichiestaHZDAO hzDAO = null;
		int currentState = -1;

		try {
			hzDAO = new RichiestaHZDAO();
			richiestaHZ = hzDAO.loadRequestById(Long.valueOf(fenpRichiestaIn.getIdRichiesta()));
			currentState = richiestaHZ.getStato();

			if (HZStateManager.checkTransition(richiestaHZ.getIdRichiesta(), 7, richiestaHZ.getTipoProcesso())) {
				richiestaHZ.setStato(7);
				hzDAO.updateRequest(richiestaHZ);
				insertStoricoRichiesta(richiestaHZ.getIdRichiesta(), currentState, richiestaHZ.getStato(), fenpRichiestaIn.getNomeFile(), 0, hzDAO);
				log.write("0065", HZProcessMapper.getProcessDescByID(richiestaHZ.getTipoProcesso()) + " ID_RICHIESTA: " +richiestaHZ.getIdRichiesta()+" - DA STATO: "+
						StatoRichiestaHZ.getStatoDescr(currentState)+" IN STATO: "+StatoRichiestaHZ.getStatoDescr(7));
				// Nessuna notifica per le richieste del GISP
				if(!"GISP".equalsIgnoreCase(richiestaHZ.getSistemaMittente())) {
					HomeZoneNotifierFactory.createNotifier(richiestaHZ).notificaEspletamento();
				}
			} else {
				log.write("0049", HZProcessMapper.getProcessDescByID(richiestaHZ.getTipoProcesso()) + " ID_RICHIESTA: " +richiestaHZ.getIdRichiesta()+" - DA STATO: "+
						StatoRichiestaHZ.getStatoDescr(currentState)+" IN STATO "+StatoRichiestaHZ.getStatoDescr(7));
				throw new StateTransitionNotPossibleException();
			}

		}
		catch (Exception e) {
			throw e;
		}
	}
	
	/**
	 * Moves a request to state 8 from Pitagora, stores the note and the rejection reason, and
	 * sends the failed-completion notification. There is no FENP variant of this transition.
	 */
	public static void avanzaStatoInEspletataKO(PitagoraIn pitagoraIn, ProcessLogger log) throws Exception, StateTransitionNotPossibleException {

		RichiestaHZ richiestaHZ = null;
		RichiestaHZDAO hzDAO = null;
		int currentState = -1;

		try {
			hzDAO = new RichiestaHZDAO();
			richiestaHZ = hzDAO.loadRequestById(pitagoraIn.getCodiceOrdineRichiedente());
			currentState = richiestaHZ.getStato();

			if (HZStateManager.checkTransition(richiestaHZ.getIdRichiesta(), 8, richiestaHZ.getTipoProcesso())) {
				richiestaHZ.setStato(8);
				richiestaHZ.setNote(pitagoraIn.getNote());
				richiestaHZ.setCausaleRifiuto(pitagoraIn.getMotivoRifiuto());
				hzDAO.updateRequest(richiestaHZ);
				insertStoricoRichiesta(richiestaHZ.getIdRichiesta(), currentState, richiestaHZ.getStato(), pitagoraIn.getNomeFile(), 0, hzDAO);
				log.write("0065", HZProcessMapper.getProcessDescByID(richiestaHZ.getTipoProcesso()) + " ID_RICHIESTA: " +richiestaHZ.getIdRichiesta()+" - DA STATO: "+
						StatoRichiestaHZ.getStatoDescr(currentState)+" IN STATO: "+StatoRichiestaHZ.getStatoDescr(8));
				// Runs last, after the DAO update, the history insert and the log, so a failure
				// here surfaces after the state change has been written.
				HomeZoneNotifierFactory.createNotifier(richiestaHZ).notificaEspletamentoKO();
			} else {
				log.write("0049", HZProcessMapper.getProcessDescByID(richiestaHZ.getTipoProcesso()) + " ID_RICHIESTA: " +richiestaHZ.getIdRichiesta()+" - DA STATO: "+
						StatoRichiestaHZ.getStatoDescr(currentState)+" IN STATO: "+StatoRichiestaHZ.getStatoDescr(8));
				throw new StateTransitionNotPossibleException();
			}

		}
		catch (Exception e) {
			throw e;
		}
	}
	
	/**
	 * Builds one history row for the from-state, to-state, file name and io flag, and inserts it
	 * through the caller's DAO instance. The caller passes -1 as the from-state for a new request
	 * and null as the file name at acquisition.
	 */
	private static void insertStoricoRichiesta(Long idRichiesta, int statoPartenza, int statoArrivo, String nomeFile, int io, RichiestaHZDAO hzDAO) throws Exception {
		StoricoRichiestaHZ storico = new StoricoRichiestaHZ();
		storico.setIdRichiesta(idRichiesta);
		storico.setNomeFile(nomeFile);
		storico.setStatoDa(statoPartenza);
		storico.setStatoA(statoArrivo);
		storico.setIo(io);
		hzDAO.insertStoricoRichiesta(storico);
	}
	
	/**
	 * Maps the operation type to a process type. 1 gives "R", 2 to 5 give "C", and any other value
	 * throws an exception with no message. Example: operation 4 gives "C".
	 */
	private static String getTipoProcessoByTipoOperazione(int tipoOperazione) throws Exception {
		if (1 == tipoOperazione)
		{
			return "R";
		}
		else if (3 == tipoOperazione ||
			2 == tipoOperazione ||
			4 == tipoOperazione ||
			5 == tipoOperazione)
		{
			return "C";
		}
		else throw new Exception();
	}
	
	/**
	 * Only operation type 2 counts as a re-entry cessation; every other value gives false.
	 */
	private static boolean isCessazioneRientro(int tipoOperazione)
	{
		if (2 == tipoOperazione)
		{
			return true;
		}
		return false;
	}
	
	/**
	 * Copies CRMC input into a new request. The directory number is prefix plus number, and the
	 * process type comes from the operation type. MSP and MSC set the sender and customer type CO,
	 * BIT sets only customer type BU, and any other id system throws.
	 */
	private static RichiestaHZ creaRichiestaHZ( HZCrmcIn hzCrmcIn ) throws Exception {
		RichiestaHZ richiestaHZ = new RichiestaHZ();
		// Plain concatenation, so prefix "0523" and number "123456" become "0523123456"; a null
		// part is appended as the text "null".
		StringBuffer dn = new StringBuffer();
		dn.append(hzCrmcIn.getPrefissoDN());
		dn.append(hzCrmcIn.getNumeroDN());

		// Called before anything else is set, so an unknown operation type fails before the id
		// system is checked.
		String tipoProcesso = getTipoProcessoByTipoOperazione(hzCrmcIn.getTipoOperazione());
		richiestaHZ.setDirectoryNumber(dn.toString());
		richiestaHZ.setTipoProcesso(tipoProcesso);


		// Setto il flag cessazione rientro nel caso di un processo di cessazione e tipo operazione cessazione rientro 
		if (tipoProcesso.equalsIgnoreCase("C") && isCessazioneRientro(hzCrmcIn.getTipoOperazione())) {
			// Set only for operation type 2; for types 1, 3, 4 and 5 this builder leaves the flag
			// as the new object holds it.
			richiestaHZ.setCessazioneRientro(1);
		}

		richiestaHZ.setMsisdn(hzCrmcIn.getMsisdn());
		// A null id system throws NullPointerException here. The comparison ignores case, so "msp"
		// is accepted.
		if (hzCrmcIn.getIdSystem().equalsIgnoreCase("MSP")) {
			richiestaHZ.setSistemaMittente("MSP");
			richiestaHZ.setTipoClienteMobile(CLIENTE_MOBILE_CO);
		} else if (hzCrmcIn.getIdSystem().equalsIgnoreCase("MSC")) {
			richiestaHZ.setSistemaMittente("MSC");
			richiestaHZ.setTipoClienteMobile(CLIENTE_MOBILE_CO);
		} else if (hzCrmcIn.getIdSystem().equalsIgnoreCase("BIT")) {
			// For BIT sent through CRMC only the customer type is set here; sistemaMittente is not
			// assigned on this path.
			richiestaHZ.setTipoClienteMobile(CLIENTE_MOBILE_BU);
		} else {
			// Thrown for any id system other than MSP, MSC or BIT, before any customer data is
			// copied.
			throw new Exception( "ID SYSTEM sconosciuto" );
		}
		richiestaHZ.setSubsys(hzCrmcIn.getSubsys());
		richiestaHZ.setNomeCliente(hzCrmcIn.getNomeCliente());
		richiestaHZ.setCognomeCliente(hzCrmcIn.getCognomeCliente());
		richiestaHZ.setDenominazioneSociale(hzCrmcIn.getDenominazioneSociale());
		richiestaHZ.setCodiceFiscalePartitaIva(hzCrmcIn.getCodiceFiscalePartitaIva());
		richiestaHZ.setVia(hzCrmcIn.getVia());
		richiestaHZ.setLocalita(hzCrmcIn.getLocalita());
		richiestaHZ.setNumeroCivico(hzCrmcIn.getNumeroCivico());
		richiestaHZ.setCodiceComune(hzCrmcIn.getCodiceComune());
		richiestaHZ.setNote(hzCrmcIn.getNote());
		// The requested DAC is kept as given; getDacCalc later decides whether it or the process
		// end date applies.
		richiestaHZ.setDac(hzCrmcIn.getDac());
		richiestaHZ.setIdReqInfobus(hzCrmcIn.getIdReqInfobus());
		
		return richiestaHZ;
	}

/**
 * Copies BIT input into a new request. The customer type is always BU and the sender always BIT,
 * and the operation-type rules match the CRMC builder.
 */
private static RichiestaHZ creaRichiestaHZ( HzBitIn hzBitIn ) throws Exception {
	RichiestaHZ richiestaHZ = new RichiestaHZ();
	StringBuffer dn = new StringBuffer();
	dn.append(hzBitIn.getPrefissoDn());
	dn.append(hzBitIn.getNumeroDn());

	// getTipoOperazione returns a wrapper here, so a null operation type throws
	// NullPointerException on intValue.
	String tipoProcesso = getTipoProcessoByTipoOperazione(hzBitIn.getTipoOperazione().intValue());
	richiestaHZ.setDirectoryNumber(dn.toString());
	richiestaHZ.setTipoProcesso(tipoProcesso);


	// Setto il flag cessazione rientro nel caso di un processo di cessazione e tipo operazione cessazione rientro 
	if (tipoProcesso.equalsIgnoreCase("C") && isCessazioneRientro(hzBitIn.getTipoOperazione().intValue())) {
		richiestaHZ.setCessazioneRientro(1);
	}

	richiestaHZ.setMsisdn(hzBitIn.getMsisdn());
	
	// BIT input has no id-system field to branch on, so the customer type is fixed.
	richiestaHZ.setTipoClienteMobile(CLIENTE_MOBILE_BU);
		
	richiestaHZ.setSubsys(hzBitIn.getSubsys());
	richiestaHZ.setNomeCliente(hzBitIn.getNomeCliente());
	richiestaHZ.setCognomeCliente(hzBitIn.getCognomeCliente());
	richiestaHZ.setDenominazioneSociale(hzBitIn.getDenominazioneSociale());
	richiestaHZ.setCodiceFiscalePartitaIva(hzBitIn.getCfPartitaIva());
	richiestaHZ.setVia(hzBitIn.getVia());
	richiestaHZ.setLocalita(hzBitIn.getLocalita());
	richiestaHZ.setNumeroCivico(hzBitIn.getNumeroCivico());
	richiestaHZ.setCodiceComune(hzBitIn.getCodiceComune());
	richiestaHZ.setNote(hzBitIn.getNote());
	richiestaHZ.setDac(hzBitIn.getDac());
	richiestaHZ.setIdReqInfobus(hzBitIn.getIdReqInfobus());
	// The sender is set last, and the GISP check in the FENP transitions reads it.
	richiestaHZ.setSistemaMittente("BIT");
	return richiestaHZ;
}
	/**
	 * Works out the effective DAC. It first takes the process end date: today plus the number of
	 * days in the process-time setting for the request's process type and re-entry flag. It then
	 * returns the later of that end date and the requested DAC, moving a festive DAC on by one
	 * working day. Example: with setting "10|L" and no DAC, the result is ten working days after
	 * today.
	 */
	private static Date getDacCalc(RichiestaHZ richiestaHZ) throws Exception {
		
		final String DAC_FORMAT = "yyyy-MM-dd";
		Date dacCalc = null;
		String[] processTimeDayType = null;
		// Today is formatted as yyyy-MM-dd because the DateUtils day arithmetic below takes and
		// returns strings, which are parsed back with the same pattern.
		String currentDate = DateUtils.toString(new Date(), DAC_FORMAT);
		String dataFineProcessoTmp = null;
		Date dataFineProcesso = null;
		
		try {
			// Calcolo data scadenza
			if ("R".equals(richiestaHZ.getTipoProcesso()) ) {
				// Process type R reads the activation setting. Type C reads the re-entry setting
				// when cessazioneRientro is 1 and the definitive-cessation setting otherwise.
				processTimeDayType = Resources.getHZAttivazioneProcessTime().split(SEPARATORE);
			} else if ("C".equals(richiestaHZ.getTipoProcesso())) {
				if (richiestaHZ.getCessazioneRientro() == 1) {
					processTimeDayType = Resources.getHZCessazioneRientroProcessTime().split(SEPARATORE);
				} else {
					processTimeDayType = Resources.getHZCessazioneDefinitivaProcessTime().split(SEPARATORE);
				}
			} else {
				// Reached only for a process type other than R or C; the builders in this class
				// always set one of the two.
				throw new Exception("Impossibile ricavare il tipo di processo");
			}
	
			// A setting without a separator has no index 1, which makes this line throw
			// ArrayIndexOutOfBoundsException.
			if (GIORNO_LAVORATIVO.equalsIgnoreCase(processTimeDayType[1])) {
				// Working days: the count from the first token is added to today directly, for
				// example "5|L" gives five working days later.
				dataFineProcesso = DateUtils.toDate(DateUtils.aggiungiGiorniLavorativi(currentDate, Integer.parseInt(processTimeDayType[0]) ), DAC_FORMAT); 
			} else if (GIORNO_SOLARE.equalsIgnoreCase(processTimeDayType[1])) {
				
				// Calendar days: "30|S" adds 30 days to today, and the next step checks the
				// resulting day.
				dataFineProcessoTmp = DateUtils.aggiungiGiorniSolari(currentDate, Integer.parseInt(processTimeDayType[0]));
				// Verifico se la data di fine processo è giorno festivo
				if (DateUtils.isFestivity(dataFineProcessoTmp)){
					// When the calendar end date falls on a day DateUtils reports as festive, it
					// moves on by one working day.
					dataFineProcesso = DateUtils.toDate(DateUtils.aggiungiGiorniLavorativi(dataFineProcessoTmp, 1 ), DAC_FORMAT);
				} else {
					dataFineProcesso = DateUtils.toDate(dataFineProcessoTmp, DAC_FORMAT);
				}
			} else {
				// Any day-type token other than L or S, compared without case, stops the
				// calculation.
				throw new Exception("Impossibile ricavare il tipo di giorno");
			}
		} catch (ProcessTimeException ex){
			// Both catch blocks only rethrow, so setting and number-parsing errors reach the entry
			// points unchanged.
			throw ex;
		} catch (NumberFormatException ex){
			throw ex;
		}
		
		// Calcolo data: MAX(DAC, dataFinedelProcesso)
		if (null != richiestaHZ.getDac()){
			// Se DAC non è precedente alla data di fine processo la acquisisco ma controllo se è festivo
			if (richiestaHZ.getDac().before(dataFineProcesso)) {
				// A DAC earlier than the end date is replaced by the end date, so the result is
				// never before the end of the process.
				dacCalc = dataFineProcesso;
			} else {
				// Formatted to yyyy-MM-dd so the festivity check looks only at the day.
				String dacCalcTmp = DateUtils.toString(richiestaHZ.getDac(), DAC_FORMAT);
				if (DateUtils.isFestivity(dacCalcTmp)){
					// A festive DAC on or after the end date moves on by one working day.
					dacCalc = DateUtils.toDate(DateUtils.aggiungiGiorniLavorativi(dacCalcTmp, 1), DAC_FORMAT);
				} else {
					// A DAC on or after the end date that is not festive is kept as given, time
					// part included.
					dacCalc = richiestaHZ.getDac();
				}
			}
		} else {
			// With no requested DAC, the end date is the result.
			dacCalc = dataFineProcesso;
		}
		
		return dacCalc;
		
	}

	/**
	 * Copies GISP input into a new request. The sender is always GISP and the re-entry flag is 0.
	 * Operation type 5 gives customer type BU, 4 gives CO, and every other type throws.
	 */
	private static RichiestaHZ creaRichiestaHZ( HzGispIn hzGispIn) throws Exception {
		RichiestaHZ richiestaHZ = new RichiestaHZ();
		StringBuffer dn = new StringBuffer();
		dn.append(hzGispIn.getPrefissoDn());
		dn.append(hzGispIn.getNumeroDn());

		// Operation types 1 to 3 pass this mapping but are rejected below, so only 4 and 5, both
		// process type C, produce a request.
		String tipoProcesso = getTipoProcessoByTipoOperazione(hzGispIn.getTipoOperazione().intValue());
		richiestaHZ.setDirectoryNumber(dn.toString());
		richiestaHZ.setTipoProcesso(tipoProcesso);

		// Per le richieste del GISP il flag cessazione rientro è sempre 0
		richiestaHZ.setCessazioneRientro(0);

		richiestaHZ.setMsisdn(hzGispIn.getMsisdn());
		richiestaHZ.setSistemaMittente("GISP");
		// For GISP the customer type follows the operation type, because this input carries no id
		// system.
		if (5 == hzGispIn.getTipoOperazione().intValue()) {
			richiestaHZ.setTipoClienteMobile(RequestManagerHZ.CLIENTE_MOBILE_BU);
		} 
		else if (4 == hzGispIn.getTipoOperazione().intValue()) {
			richiestaHZ.setTipoClienteMobile(RequestManagerHZ.CLIENTE_MOBILE_CO);
		}else {
			// The message names the id system even though the value checked here is the operation
			// type.
			throw new Exception( "ID SYSTEM sconosciuto" );
		}
		richiestaHZ.setSubsys(hzGispIn.getSubsys());
		richiestaHZ.setNomeCliente(hzGispIn.getNomeCliente());
		richiestaHZ.setCognomeCliente(hzGispIn.getCognomeCliente());
		richiestaHZ.setDenominazioneSociale(hzGispIn.getDenominazioneSociale());
		richiestaHZ.setCodiceFiscalePartitaIva(hzGispIn.getCfPartitaIva());
		richiestaHZ.setVia(hzGispIn.getVia());
		richiestaHZ.setLocalita(hzGispIn.getLocalita());
		richiestaHZ.setNumeroCivico(hzGispIn.getNumeroCivico());
		richiestaHZ.setCodiceComune(hzGispIn.getCodiceComune());
		richiestaHZ.setNote(hzGispIn.getNote());
		// As in the other builders, the DAC is copied as given and only adjusted later by
		// getDacCalc.
		richiestaHZ.setDac(hzGispIn.getDac());
		richiestaHZ.setIdReqInfobus(hzGispIn.getIdReqInfobus());
		
		return richiestaHZ;
	}
}
