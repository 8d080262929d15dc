/*
 * Drives a donor-virtual credit transfer request through its states and records each move. Each
 * public event updates the held MnpGestRichDonVirtTc, asks the transition manager for type "V"
 * whether the target state is allowed, then persists the new state plus a history row. Only after
 * that does it ask DonorVirtualeNotifierTCFactory for a notifier and fire the matching notice.
 * setDTO must have run before any event, since every path dereferences the held DTO.
 */
package mnp.manager.virtuale.donor.tc;

import java.util.Date;

import mnp.bo.virtuale.donor.RichiestaDonorVirtualeBO;
import mnp.database.hb.dao.MnpGestRichDonVirtTcDAO;
import mnp.database.hb.dao.MnpStorRichDonVirtTcDAO;
import mnp.database.hb.dto.MnpGestRichDonVirtTc;
import mnp.database.hb.dto.MnpStorRichDonVirtTc;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.log.ProcessLogger;
import mnp.objects.statemanager.tc.AbstractTransitionManagerTc;
import mnp.objects.statemanager.tc.TransitionManagerFactory;

public abstract class RichiestaDonorVirtualeManagerTc implements RichiestaDonorVirtualeManagerTcIF {
	/**
	 * Live request row; its stato is the current state and is overwritten by avanzaStato.
	 */
	protected MnpGestRichDonVirtTc mnpGestRichDonVirtTc;
	protected RichiestaDonorVirtualeBO richiestaDonorVirtualeBO;
	
	protected final void setDTO(MnpGestRichDonVirtTc mnpGestRichDonTc) {
		this.mnpGestRichDonVirtTc = mnpGestRichDonTc;
	}

	public RichiestaDonorVirtualeBO getRichiestaDonorVirtualeBO() {
		return richiestaDonorVirtualeBO;
	}

	protected final void setRichiestaDonorVirtualeBO(
			RichiestaDonorVirtualeBO richiestaDonorVirtualeBO) {
		this.richiestaDonorVirtualeBO = richiestaDonorVirtualeBO;
	}

	public MnpGestRichDonVirtTc getDTO() {
		return mnpGestRichDonVirtTc;
	}

	public void notificaRicezioneSbloccoCreditoAnomalo(Date dataNotificaRecipient, float credito, ProcessLogger log) 
			throws StateTransitionNotPossibleException, Exception {
		// Date and credit are set before the transition check, so a refused transition leaves them
		// changed in memory but not saved; when it passes, avanzaStato copies both into the
		// history row.
		this.mnpGestRichDonVirtTc.setDataNotificaRecipient(dataNotificaRecipient);
		this.mnpGestRichDonVirtTc.setCredito(credito);
		
		// The current state becomes the history row's from-state, and false means the row is
		// merged, not inserted; a request in state 2 whose check passes is written with stato 6
		// and a history row from 2 to 6.
		this.avanzaStatoInInChiusura(this.mnpGestRichDonVirtTc.getStato().intValue(), false, log);
		
		// Notifiche specifiche
		DonorVirtualeNotifierTCIF notifierTCIF = DonorVirtualeNotifierTCFactory.getInstance(this);
		notifierTCIF.notificaRicezioneSbloccoCreditoAnomalo();
	}

	public void notificaRicezioneSbloccoImporto(Date dataNotificaRecipient, float credito, ProcessLogger log) 
			throws StateTransitionNotPossibleException, Exception {
		this.mnpGestRichDonVirtTc.setDataNotificaRecipient(dataNotificaRecipient);
		this.mnpGestRichDonVirtTc.setCredito(credito);
		
		this.avanzaStatoInInChiusura(this.mnpGestRichDonVirtTc.getStato().intValue(), false, log);
		
		// Notifiche specifiche
		DonorVirtualeNotifierTCIF notifierTCIF = DonorVirtualeNotifierTCFactory.getInstance(this);
		notifierTCIF.notificaRicezioneSbloccoImporto();
	}

	public void notificaSpedizioneTrasferimentoCreditoRecipient(ProcessLogger log)
			throws StateTransitionNotPossibleException, Exception {
		// Logs the id and the state before the move, so the from-state is on record even when the
		// transition is refused.
		log.write("9999",
        		"notificaSpedizioneTrasferimentoCreditoRecipient IDRICHIESTA: "+this.mnpGestRichDonVirtTc.getIdRichiesta()+
        		" STATO: "+this.mnpGestRichDonVirtTc.getStato().intValue());
		
		this.avanzaStatoInChiusa(this.mnpGestRichDonVirtTc.getStato().intValue(), false, log);
		
		// Notifiche specifiche
		DonorVirtualeNotifierTCIF notifierTCIF = DonorVirtualeNotifierTCFactory.getInstance(this);
		notifierTCIF.notificaSpedizioneTCRecipient();
	}

	public void notificaSpedizioneTrasferimentoCreditoDonorVirtuale(ProcessLogger log)
			throws StateTransitionNotPossibleException, Exception {
		log.write("9999",
        		"notificaSpedizioneTrasferimentoCreditoDonorVirtuale IDRICHIESTA: "+this.mnpGestRichDonVirtTc.getIdRichiesta()+
        		" STATO: "+this.mnpGestRichDonVirtTc.getStato().intValue());
		
		this.avanzaStatoInChiusa(this.mnpGestRichDonVirtTc.getStato().intValue(), false, log);
		
		// Notifiche specifiche
		DonorVirtualeNotifierTCIF notifierTCIF = DonorVirtualeNotifierTCFactory.getInstance(this);
		// The donor shipment notice differs per notifier: nothing in the ESP base, and MSP event 3
		// in the business and consumer ESP variants.
		notifierTCIF.notificaSpedizioneTCDonorVirtuale();
	}

    protected void avanzaStatoInChiusa(int statoDa, boolean insertFlag, ProcessLogger log) 
    	throws StateTransitionNotPossibleException, Exception {
    	
    	// The "V" key picks the transition manager and is passed again to checkTransition; a
    	// refusal is logged with code 0056 and the target state, and nothing is written.
    	AbstractTransitionManagerTc transitionManagerTc = TransitionManagerFactory.getTransitionManagerTc("V");
    	if (!transitionManagerTc.checkTransition(mnpGestRichDonVirtTc.getIdRichiesta(), 7, "V")) {
    		log.write("0056", "TRASFERIMENTO CREDITO - " + mnpGestRichDonVirtTc.getIdRichiesta() + " - " + 7);
    		throw new StateTransitionNotPossibleException();
    	}
    	log.write("9999", "IS_CHECK_TRANSITION- " + mnpGestRichDonVirtTc.getIdRichiesta() + " - ");

		avanzaStato(statoDa, 7, "", insertFlag, log);
	}

    protected void avanzaStatoInInChiusura(int statoDa, boolean insertFlag, ProcessLogger log) 
    	throws StateTransitionNotPossibleException, Exception {
    	
    	AbstractTransitionManagerTc transitionManagerTc = TransitionManagerFactory.getTransitionManagerTc("V");
    	if (!transitionManagerTc.checkTransition(mnpGestRichDonVirtTc.getIdRichiesta(), 6, "V")) {
    		log.write("0056", "TRASFERIMENTO CREDITO - " + mnpGestRichDonVirtTc.getIdRichiesta() + " - " + 6);
    		throw new StateTransitionNotPossibleException();
    	}
    	
		avanzaStato(statoDa, 6, "", insertFlag, log);
	}

    /**
     * Same check-then-advance steps as the other transitions, with target state 2.
     */
    protected void avanzaStatoInAttesaSbloccoImporto(int statoDa, boolean insertFlag, ProcessLogger log) 
    		throws StateTransitionNotPossibleException, Exception {
        	
    	AbstractTransitionManagerTc transitionManagerTc = TransitionManagerFactory.getTransitionManagerTc("V");
    	if (!transitionManagerTc.checkTransition(mnpGestRichDonVirtTc.getIdRichiesta(), 2, "V")) {
    		log.write("0056", "TRASFERIMENTO CREDITO - " + mnpGestRichDonVirtTc.getIdRichiesta() + " - " + 2);
    		throw new StateTransitionNotPossibleException();
    	}
    	
		avanzaStato(statoDa, 2, "", insertFlag, log);
	}

    protected void avanzaStatoInAttesaSbloccoCreditoAnomalo(int statoDa, boolean insertFlag, ProcessLogger log) 
		throws StateTransitionNotPossibleException, Exception {
    	
    	AbstractTransitionManagerTc transitionManagerTc = TransitionManagerFactory.getTransitionManagerTc("V");
    	if (!transitionManagerTc.checkTransition(mnpGestRichDonVirtTc.getIdRichiesta(), 3, "V")) {
    		log.write("0056", "TRASFERIMENTO CREDITO - " + mnpGestRichDonVirtTc.getIdRichiesta() + " - " + 3);
    		throw new StateTransitionNotPossibleException();
    	}
    	
		avanzaStato(statoDa, 3, "", insertFlag, log);
	}

	/**
	 * Performs no transition check of its own, so callers must check first. The row gets the new
	 * state before it is written; insertFlag true calls save for a new row, and false calls merge
	 * for an existing one.
	 */
	private void avanzaStato(int stato_da, int stato_a, String note, boolean insertFlag, ProcessLogger log)  {
		MnpGestRichDonVirtTcDAO richDonVirtTcDAO = new MnpGestRichDonVirtTcDAO();

		mnpGestRichDonVirtTc.setStato(new Long(stato_a));
		if (insertFlag)
			richDonVirtTcDAO.save(mnpGestRichDonVirtTc);
		else
			richDonVirtTcDAO.merge(mnpGestRichDonVirtTc);

		// Each move adds one history row with from and to states plus the credit and notification
		// date then on the row, so the history also keeps the values set by the unblock events.
		MnpStorRichDonVirtTc storicoDTO = new MnpStorRichDonVirtTc();
		MnpStorRichDonVirtTcDAO storicoDAO = new MnpStorRichDonVirtTcDAO();

		storicoDTO.setIdRichiesta(mnpGestRichDonVirtTc.getIdRichiesta());
		storicoDTO.setStatoDa(new Long(stato_da));
		storicoDTO.setStatoA(new Long(stato_a));
		storicoDTO.setCredito(mnpGestRichDonVirtTc.getCredito());
		storicoDTO.setDataNotificaRecipient(mnpGestRichDonVirtTc.getDataNotificaRecipient());
		storicoDTO.setNote(note);

		storicoDAO.save(storicoDTO);
		
		// Success is logged with code 0066 only after both writes return.
		log.write("0066", "TRASFERIMENTO CREDITO - " + mnpGestRichDonVirtTc.getIdRichiesta() + " - " +stato_a);
	}
}
