/*
 * Drives the credit-transfer state of one recipient request held in the mnpGestRichRecVirtTc DTO.
 * Each public notifica method records the incoming data on the DTO, moves it to a new state
 * through one of the avanzaStatoIn* helpers, and only then asks the notifier that
 * RecipientVirtualeNotifierTCFactory builds for this manager to send the matching message. Each
 * helper first asks the transition manager for "W" whether the target state is allowed, and
 * avanzaStato then writes the DTO and appends a history row. setDTO must be called before any
 * notifica method, and notificaSpedizioneTrasferimentoCredito also needs the request BO.
 */
package mnp.manager.virtuale.recipient.tc;

import java.util.Date;

import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.database.AnagOperatori;
import mnp.database.hb.dao.MnpGestRichRecVirtTcDAO;
import mnp.database.hb.dao.MnpStorRichRecVirtTcDAO;
import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.database.hb.dto.MnpGestRichRecVirtTc;
import mnp.database.hb.dto.MnpStorRichRecVirtTc;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.log.ProcessLogger;
import mnp.objects.TipologiaUtenza;
import mnp.objects.statemanager.tc.AbstractTransitionManagerTc;
import mnp.objects.statemanager.tc.TransitionManagerFactory;
import mnp.utility.Func;

public abstract class RichiestaRecipientVirtualeManagerTc implements RichiestaRecipientVirtualeManagerTcIF {
	/**
	 * Working row shared by every method; its stato is read as the from-state and overwritten by
	 * avanzaStato.
	 */
	protected MnpGestRichRecVirtTc mnpGestRichRecVirtTc;
	/**
	 * Read only by notificaSpedizioneTrasferimentoCredito, which uses this BO's DTO to choose the
	 * branch.
	 */
	protected RichiestaRecipientVirtualeBO richiestaRecipientVirtualeBO;
	
	/**
	 * Final, so subclasses cannot change how the DTO is installed; nothing here checks for null,
	 * and a null DTO fails on the first notifica call.
	 */
	protected final void setDTO(MnpGestRichRecVirtTc mnpGestRichRecVirtTc) {
		this.mnpGestRichRecVirtTc = mnpGestRichRecVirtTc;
	}

	public MnpGestRichRecVirtTc getDTO() {
		return mnpGestRichRecVirtTc;
	}

	protected void setRichiestaRecipientVirtualeBO(
			RichiestaRecipientVirtualeBO richiestaRecipientVirtualeBO) {
		this.richiestaRecipientVirtualeBO = richiestaRecipientVirtualeBO;
	}	
	
	public RichiestaRecipientVirtualeBO getRichiestaRecipientVirtualeBO() {
		return richiestaRecipientVirtualeBO;
	}

	public void notificaRicezioneSbloccoCreditoAnomalo(Date dataNotifica, float credito, ProcessLogger log)
			throws StateTransitionNotPossibleException, Exception {
		// Credit, flag and date are set before the state change so that the merge in avanzaStato
		// stores them and the history row copies the credit and date. With the flag at 0, a later
		// notificaSpedizioneTrasferimentoCredito no longer takes its flag-1 branch.
		mnpGestRichRecVirtTc.setCredito(credito);
		mnpGestRichRecVirtTc.setFlagVerificaCreditoAnomalo(new Long(0));
		mnpGestRichRecVirtTc.setDataNotificaRecipient(dataNotifica);
		// If the transition is refused, the exception skips the notifier, but the fields set above
		// stay changed on the in-memory DTO.
		avanzaStatoInSbloccoCreditoAnomalo(mnpGestRichRecVirtTc.getStato().intValue(), false, log);
		// The notifier is built from this manager, so it sees the DTO as just updated and merged.
		RecipientVirtualeNotifierTCIF notifierTCIF = RecipientVirtualeNotifierTCFactory.getInstance(this);
		notifierTCIF.notificaRicezioneSbloccoCreditoAnomalo();
	}

	public void notificaRicezioneSbloccoImporto(Date dataNotifica, float credito, ProcessLogger log)
			throws StateTransitionNotPossibleException, Exception {
		// Same order as above: data first, then the state change, then the notice; the
		// anomalous-credit flag is left as it is here.
		mnpGestRichRecVirtTc.setDataNotificaRecipient(dataNotifica);
		mnpGestRichRecVirtTc.setCredito(credito);
		avanzaStatoInSbloccoImporto(mnpGestRichRecVirtTc.getStato().intValue(), false, log);
		RecipientVirtualeNotifierTCIF notifierTCIF = RecipientVirtualeNotifierTCFactory.getInstance(this);
		notifierTCIF.notificaRicezioneSbloccoImporto();
	}

	public void notificaSpedizioneTrasferimentoCredito (ProcessLogger log)
			throws StateTransitionNotPossibleException, Exception {
		// Fetched before branching because every branch ends with a different call on this
		// notifier.
		RecipientVirtualeNotifierTCIF notifierTCIF = RecipientVirtualeNotifierTCFactory.getInstance(this);
		// The request's own DTO, not the TC row, decides which kind of sender the request came
		// from.
		MnpGestRichRecVirt richRecVirt = richiestaRecipientVirtualeBO.getDTO();
		// CASO : richiesta ricevuta da TIM POP
		// azioni: in chiusa
		if (TipologiaUtenza.isTUTimDonorRequestPop(
				richRecVirt.getTipoCliente(), 
				richRecVirt.getCodicePrePostPagato(), 
				richRecVirt.getAbbonatoPrepagato(),
				richRecVirt.getMainMsisdn(),
				richRecVirt.getUsage(),
				richRecVirt.getProfiloUtenza()
				)){
			avanzaStatoInChiusa(mnpGestRichRecVirtTc.getStato().intValue(), false, log);
			notifierTCIF.notificaSpedizioneTCPOP();
		}
		// CASO : richiesta ricevuta da operatore mvno o mvno2mno
		// azioni: differisce per flag verifica credito anomalo, sblocco credito
		else if (AnagOperatori.isRVMvno(richRecVirt) ||
				AnagOperatori.isRVMvno2Mvno(richRecVirt)) {
			// Flag value 1 wins over the credit threshold, whatever the credit. A null flag throws
			// NullPointerException here, so the flag must be set for these operators; Long.equals
			// compares by value, so any Long holding 1 matches.
			if (mnpGestRichRecVirtTc.getFlagVerificaCreditoAnomalo().
				equals(new Long(1))) {
				// The current state is passed so the history row records it as the from-state.
				avanzaStatoInAttesaSbloccoCreditoAnomalo(mnpGestRichRecVirtTc.getStato().intValue(), false, log);
				notifierTCIF.notificaSpedizioneTCConCreditoAnomalo();
			} 
			else if (Func.isExceededSogliaCreditoResiduo(mnpGestRichRecVirtTc.getCredito())) {
				avanzaStatoInAttesaSbloccoImporto(mnpGestRichRecVirtTc.getStato().intValue(), false, log);
				notifierTCIF.notificaSpedizioneTCConImportoMaggioreUgualeSoglia();
			}
			else {
				avanzaStatoInChiusa(mnpGestRichRecVirtTc.getStato().intValue(), false, log);
				notifierTCIF.notificaSpedizioneTCConImportoMinoreSoglia();
			}
		}
		// CASO : richiesta ricevuta da TIM RetailPartners
		// azioni: chiusa
		else {
			// Any request that is neither TIM POP nor MVNO/MVNO2MVNO lands here, so other sender
			// types are closed directly.
			avanzaStatoInChiusa(mnpGestRichRecVirtTc.getStato().intValue(), false, log);
			notifierTCIF.notificaSpedizioneTCPRP();
		}
	}
	
	/**
	 * Unlike the ricezione methods, the two spedizione sblocco methods change no field before the
	 * state change; only stato moves, to 7.
	 */
	public void notificaSpedizioneSbloccoCreditoAnomalo(ProcessLogger log)
			throws StateTransitionNotPossibleException, Exception {
		avanzaStatoInChiusa(mnpGestRichRecVirtTc.getStato().intValue(), false, log);
		RecipientVirtualeNotifierTCIF notifierTCIF = RecipientVirtualeNotifierTCFactory.getInstance(this);
		notifierTCIF.notificaSpedizioneSbloccoCreditoAnomalo();
	}
	
	public void notificaSpedizioneSbloccoImporto(ProcessLogger log)
			throws StateTransitionNotPossibleException, Exception {
		avanzaStatoInChiusa(mnpGestRichRecVirtTc.getStato().intValue(), false, log);
		RecipientVirtualeNotifierTCIF notifierTCIF = RecipientVirtualeNotifierTCFactory.getInstance(this);
		notifierTCIF.notificaSpedizioneSbloccoImporto();
	}

	/**
	 * Target code 3. checkTransition receives only the request id, the target and "W", so statoDa
	 * is never checked here; it only feeds the history row. On refusal it logs "0057" with id and
	 * target and throws, leaving the DTO and tables untouched.
	 */
	protected void avanzaStatoInAttesaSbloccoCreditoAnomalo(int statoDa, boolean insertFlag, ProcessLogger log)
	throws StateTransitionNotPossibleException, Exception {
		AbstractTransitionManagerTc transitionManagerTc =
			TransitionManagerFactory.getTransitionManagerTc("W");
		if(transitionManagerTc.checkTransition(
				mnpGestRichRecVirtTc.getIdRichiesta(), 
				3, "W")) {
			avanzaStato(statoDa, 3, "", insertFlag, log);
		}
		else {
			log.write("0057", "TRASFERIMENTO CREDITO - " + 
					mnpGestRichRecVirtTc.getIdRichiesta() + " - " + 3);
			throw new StateTransitionNotPossibleException();
		}
	}
	
	/**
	 * Same check-then-advance pattern, with target code 2.
	 */
	protected void avanzaStatoInAttesaSbloccoImporto(int statoDa, boolean insertFlag, ProcessLogger log)
	throws StateTransitionNotPossibleException, Exception {
		AbstractTransitionManagerTc transitionManagerTc =
			TransitionManagerFactory.getTransitionManagerTc("W");
		if(transitionManagerTc.checkTransition(
				mnpGestRichRecVirtTc.getIdRichiesta(), 
				2, "W")) {
			avanzaStato(statoDa, 2, "", insertFlag, log);
		}
		else {
			log.write("0057", "TRASFERIMENTO CREDITO - " + 
					mnpGestRichRecVirtTc.getIdRichiesta() + " - " + 2);
			throw new StateTransitionNotPossibleException();
		}
	}

	/**
	 * Target code 7, reached from the POP, PRP and below-threshold paths and from both spedizione
	 * sblocco methods.
	 */
	protected void avanzaStatoInChiusa(int statoDa, boolean insertFlag, ProcessLogger log)
	throws StateTransitionNotPossibleException, Exception {
		AbstractTransitionManagerTc transitionManagerTc =
			TransitionManagerFactory.getTransitionManagerTc("W");
		if(transitionManagerTc.checkTransition(
				mnpGestRichRecVirtTc.getIdRichiesta(), 
				7, "W")) {
			avanzaStato(statoDa, 7, "", insertFlag, log);
		}
		else {
			log.write("0057", "TRASFERIMENTO CREDITO - " + 
					mnpGestRichRecVirtTc.getIdRichiesta() + " - " + 7);
			throw new StateTransitionNotPossibleException();
		}
	}
	
	/**
	 * Target code 5, used after notificaRicezioneSbloccoCreditoAnomalo.
	 */
	protected void avanzaStatoInSbloccoCreditoAnomalo(int statoDa, boolean insertFlag, ProcessLogger log)
	throws StateTransitionNotPossibleException, Exception {
		AbstractTransitionManagerTc transitionManagerTc =
			TransitionManagerFactory.getTransitionManagerTc("W");
		if(transitionManagerTc.checkTransition(
				mnpGestRichRecVirtTc.getIdRichiesta(), 
				5, "W")) {
			avanzaStato(statoDa, 5, "", insertFlag, log);
		}
		else {
			log.write("0057", "TRASFERIMENTO CREDITO - " + 
					mnpGestRichRecVirtTc.getIdRichiesta() + " - " + 5);
			throw new StateTransitionNotPossibleException();
		}
	}

	/**
	 * Target code 4, used after notificaRicezioneSbloccoImporto.
	 */
	protected void avanzaStatoInSbloccoImporto(int statoDa, boolean insertFlag, ProcessLogger log)
	throws StateTransitionNotPossibleException, Exception {
		AbstractTransitionManagerTc transitionManagerTc =
			TransitionManagerFactory.getTransitionManagerTc("W");
		if(transitionManagerTc.checkTransition(
				mnpGestRichRecVirtTc.getIdRichiesta(), 
				4, "W")) {
			avanzaStato(statoDa, 4, "", insertFlag, log);
		}
		else {
			log.write("0057", "TRASFERIMENTO CREDITO - " + 
					mnpGestRichRecVirtTc.getIdRichiesta() + " - " + 4);
			throw new StateTransitionNotPossibleException();
		}
	}

	/**
	 * Same check-then-advance pattern, with target code 1.
	 */
	protected void avanzaStatoInAcquisita(int statoDa, boolean insertFlag, ProcessLogger log)
	throws StateTransitionNotPossibleException, Exception {
		AbstractTransitionManagerTc transitionManagerTc =
			TransitionManagerFactory.getTransitionManagerTc("W");
		if(transitionManagerTc.checkTransition(
				mnpGestRichRecVirtTc.getIdRichiesta(), 
				1, "W")) {
			avanzaStato(statoDa, 1, "", insertFlag, log);
		}
		else {
			log.write("0057", "TRASFERIMENTO CREDITO - " + 
					mnpGestRichRecVirtTc.getIdRichiesta() + " - " + 1);
			throw new StateTransitionNotPossibleException();
		}
	}
	
	/**
	 * Example: with stato 2, avanzaStatoInChiusa passes (2, 7, "", false), so stato becomes 7, the
	 * row is merged, a history row 2 to 7 with the current credit and date is saved, and "0067"
	 * logs "TRASFERIMENTO CREDITO - <id> - 7". Every shown caller passes false, so merge is used;
	 * save runs only when insertFlag is true.
	 */
	private void avanzaStato(int stato_da, int stato_a, String note, boolean insertFlag, ProcessLogger log) {
		// inserisce/aggiorna la richiesta
		MnpGestRichRecVirtTcDAO richRecVirtTcDAO = new MnpGestRichRecVirtTcDAO();
		// Set before save or merge so the stored row already carries the new state.
		mnpGestRichRecVirtTc.setStato(new Long(stato_a));
		if(insertFlag)
			richRecVirtTcDAO.save(mnpGestRichRecVirtTc);
		else
			richRecVirtTcDAO.merge(mnpGestRichRecVirtTc);
		
		// inserisce il nuovo stato nello storico
		MnpStorRichRecVirtTc storicoDTO = new MnpStorRichRecVirtTc();
		MnpStorRichRecVirtTcDAO storicoDAO = new MnpStorRichRecVirtTcDAO();
		// The history entry is a separate DTO; both states are stored as Long though callers pass
		// int.
		storicoDTO.setIdRichiesta(mnpGestRichRecVirtTc.getIdRichiesta());
		storicoDTO.setStatoDa(new Long(stato_da));
		storicoDTO.setStatoA(new Long(stato_a));
		storicoDTO.setCredito(mnpGestRichRecVirtTc.getCredito());
		storicoDTO.setDataNotificaRecipient(mnpGestRichRecVirtTc.getDataNotificaRecipient());
		// Every shown caller passes an empty note.
		storicoDTO.setNote(note);
		storicoDAO.save(storicoDTO);
		log.write("0067", "TRASFERIMENTO CREDITO - " + 
				mnpGestRichRecVirtTc.getIdRichiesta() + " - " + stato_a);
	}
}
