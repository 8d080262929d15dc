/*
 * Drives a donor-side credit transfer request through its states. Each public notifica method
 * first updates the request DTO and its extension DTO. It then asks TransitionManagerFactory
 * whether the target state is allowed, persists the new state plus a history row, and calls the
 * notifier that DonorNotifierTCFactory returns for this manager. Subclasses must supply the three
 * shared objects through the final setters before any notifica method runs, because every step
 * reads them directly. The avanzaStatoIn helpers differ only in the target state code they pass,
 * and avanzaStato does the actual write.
 */
package mnp.manager.donor.tc;

import java.util.Date;

import mnp.bo.donor.RichiestaDonorBO;
import mnp.database.hb.dao.MnpGestRichDonTcDAO;
import mnp.database.hb.dao.MnpGestRichDonTcExtDAO;
import mnp.database.hb.dao.MnpStorRichDonTcDAO;
import mnp.database.hb.dto.MnpGestRichDonTc;
import mnp.database.hb.dto.MnpGestRichDonTcExt;
import mnp.database.hb.dto.MnpStorRichDonTc;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.log.ProcessLogger;
import mnp.objects.TipologiaUtenza;
import mnp.objects.statemanager.tc.AbstractTransitionManagerTc;
import mnp.objects.statemanager.tc.TransitionManagerFactory;
import mnp.utility.Func;

public abstract class RichiestaDonorManagerTc implements
		RichiestaDonorManagerTcIF {
	/**
	 * Main request row. avanzaStato overwrites its stato field, and its credit and recipient
	 * notification date are copied into each history row.
	 */
	protected MnpGestRichDonTc mnpGestRichDonTc;
	/**
	 * Extension row, saved or merged together with the main row on every transition; the only
	 * field set in this class is the XML file name.
	 */
	protected MnpGestRichDonTcExt mnpGestRichDonTcExt;
	/**
	 * Business object whose DTO supplies the customer fields tested by the POP check in
	 * notificaSpedizioneTrasferimentoCreditoRecipient.
	 */
	protected RichiestaDonorBO richiestaDonorBO;

	protected final void setDTO(MnpGestRichDonTc mnpGestRichDonTc) {
		this.mnpGestRichDonTc = mnpGestRichDonTc;
	}

	protected final void setDTOExt(MnpGestRichDonTcExt mnpGestRichDonTcExt) {
		this.mnpGestRichDonTcExt = mnpGestRichDonTcExt;
	}

	protected final void setRichiestaDonorBO(RichiestaDonorBO richiestaDonorBO) {
		this.richiestaDonorBO = richiestaDonorBO;
	}

	public MnpGestRichDonTc getDTO() {
		return mnpGestRichDonTc;
	}

	public MnpGestRichDonTcExt getDTOExt() {
		return mnpGestRichDonTcExt;
	}

	public RichiestaDonorBO getRichiestaDonorBO() {
		return richiestaDonorBO;
	}

	/**
	 * Records the send to the recipient and picks one of four outcomes, tested in order: the POP
	 * customer check wins even if the anomaly flag is 1, then an anomaly flag equal to 1, then the
	 * residual-credit threshold. Example: a non-POP request with flag 0 whose credit makes
	 * Func.isExceededSogliaCreditoResiduo true moves to state 2 and calls
	 * notificaSpedizioneTCRecipientMaggioreUgualeSoglia; the same request with the check false
	 * moves to state 7 and calls notificaSpedizioneTCRecipientMinoreSoglia.
	 */
	public void notificaSpedizioneTrasferimentoCreditoRecipient(
			Date dataNotifica,
			String nomeFileXmlTc,
			ProcessLogger log) throws StateTransitionNotPossibleException, Exception {
		mnpGestRichDonTc.setDataNotificaRecipient(dataNotifica);
		// In this class DaInviare is set to 0 by every send notification and to 1 by every unlock
		// reception.
		this.mnpGestRichDonTc.setDaInviare(new Long(0));
		this.mnpGestRichDonTcExt.setNomeFileXmlTc(nomeFileXmlTc);

		AbstractDonorNotifierTC donorNotifierTC = DonorNotifierTCFactory
				.getInstance(this);
		log.write("9999", "Notifier: [" + donorNotifierTC + "]");

		// transizione di stato
		if (TipologiaUtenza
				.isTUTimDonorRequestPop(richiestaDonorBO.getDTO()
						.getTipoCliente(), richiestaDonorBO.getDTO()
						.getCodicePrePostPagato(), richiestaDonorBO.getDTO()
						.getAbbonatoPrepagato(), richiestaDonorBO.getDTO()
						.getMainMsisdn(), richiestaDonorBO.getDTO().getUsage(),
						richiestaDonorBO.getDTO().getProfiloUtenza())) {
			// In each branch the transition runs before the notifier call, so if checkTransition
			// refuses, StateTransitionNotPossibleException propagates and no notifier method is
			// called.
			this.avanzaStatoInChiusa(
				this.mnpGestRichDonTc.getStato().intValue(), false, log);
			donorNotifierTC.notificaSpedizioneTCRecipientPOP();
		} else if (mnpGestRichDonTc.getFlagVerificaCreditoAnomalo()
				.intValue() == 1) {
			// Reached only for non-POP requests; getFlagVerificaCreditoAnomalo must be non-null
			// here because intValue is called on it.
			this.avanzaStatoInAttesaSbloccoCreditoAnomalo(this.mnpGestRichDonTc
					.getStato().intValue(), false, log);
			
			donorNotifierTC.notificaSpedizioneTCRecipientCreditoAnomalo();
		} else {
			if (Func.isExceededSogliaCreditoResiduo(mnpGestRichDonTc.getCredito())) {
				this.avanzaStatoInAttesaSbloccoImporto(this.mnpGestRichDonTc
						.getStato().intValue(), false, log);
					donorNotifierTC.notificaSpedizioneTCRecipientMaggioreUgualeSoglia();
			} else {
				this.avanzaStatoInChiusa(
					this.mnpGestRichDonTc.getStato().intValue(), false, log);
				donorNotifierTC.notificaSpedizioneTCRecipientMinoreSoglia();
			}
		}
	}

	/**
	 * Stores the credit received with the unlock, sets DaInviare to 1 and moves the request to
	 * state 4 before notifying.
	 */
	public void notificaRicezioneSbloccoImporto(
			float credito,
			ProcessLogger log) throws StateTransitionNotPossibleException, Exception {
		this.mnpGestRichDonTc.setCredito(credito);
		this.mnpGestRichDonTc.setDaInviare(new Long(1));

		AbstractDonorNotifierTC donorNotifierTC = DonorNotifierTCFactory
				.getInstance(this);

		// transizione di stato
		this.avanzaStatoInSbloccoImporto(this.mnpGestRichDonTc.getStato()
				.intValue(), false, log);
			donorNotifierTC.notificaRicezioneSbloccoImporto();
	}

	/**
	 * Same sequence as the amount unlock, but the target state is 5 and the anomalous-credit
	 * notifier method is called.
	 */
	public void notificaRicezioneSbloccoCreditoAnomalo(
			float credito,
			ProcessLogger log) throws StateTransitionNotPossibleException, Exception {
		this.mnpGestRichDonTc.setCredito(credito);
		this.mnpGestRichDonTc.setDaInviare(new Long(1));

		AbstractDonorNotifierTC donorNotifierTC = DonorNotifierTCFactory
				.getInstance(this);

		// transizione di stato
		this.avanzaStatoInSbloccoCreditoAnomalo(this.mnpGestRichDonTc.getStato()
				.intValue(), false, log);
			donorNotifierTC.notificaRicezioneSbloccoCreditoAnomalo();
	}

	/**
	 * Closing step after an amount unlock: stores the notification date and XML file name, then
	 * moves to state 7.
	 */
	public void notificaSpedizioneSbloccoImportoRecipient(
			Date dataNotifica,
			String nomeFileXmlTc,
			ProcessLogger log) throws StateTransitionNotPossibleException, Exception {
		mnpGestRichDonTc.setDataNotificaRecipient(dataNotifica);
		this.mnpGestRichDonTc.setDaInviare(new Long(0));
		this.mnpGestRichDonTcExt.setNomeFileXmlTc(nomeFileXmlTc);

		AbstractDonorNotifierTC donorNotifierTC = DonorNotifierTCFactory
				.getInstance(this);

		// transizione di stato
		this.avanzaStatoInChiusa(this.mnpGestRichDonTc.getStato().intValue(),
				false, log);
			donorNotifierTC.notificaSpedizioneSbloccoImporto();
	}

	/**
	 * Identical to the amount-unlock send apart from the notifier method called; both close the
	 * request to state 7.
	 */
	public void notificaSpedizioneSbloccoCreditoAnomaloRecipient(
			Date dataNotifica,
			String nomeFileXmlTc,
			ProcessLogger log) throws StateTransitionNotPossibleException, Exception {
		mnpGestRichDonTc.setDataNotificaRecipient(dataNotifica);
		this.mnpGestRichDonTc.setDaInviare(new Long(0));
		this.mnpGestRichDonTcExt.setNomeFileXmlTc(nomeFileXmlTc);

		AbstractDonorNotifierTC donorNotifierTC = DonorNotifierTCFactory
				.getInstance(this);

		// transizione di stato
		this.avanzaStatoInChiusa(this.mnpGestRichDonTc.getStato().intValue(),
				false, log);
			donorNotifierTC.notificaSpedizioneSbloccoCreditoAnomalo();
	}

	/**
	 * Each avanzaStatoIn helper has the same shape. It calls checkTransition with the request id,
	 * the target code and "D". On success avanzaStato writes the change; otherwise it logs code
	 * 0050 with the id and target and throws StateTransitionNotPossibleException, with no save or
	 * merge from this class. This one targets state 3.
	 */
	private void avanzaStatoInAttesaSbloccoCreditoAnomalo(int statoDa,
			boolean insertFlag,
			ProcessLogger log) throws StateTransitionNotPossibleException, Exception {
		AbstractTransitionManagerTc transitionManagerTc = TransitionManagerFactory
				.getTransitionManagerTc("D");
		if (transitionManagerTc.checkTransition(this.mnpGestRichDonTc
				.getIdRichiesta(),
				3,
				"D")) {
			this.avanzaStato(statoDa,
					3,
					"", insertFlag, log);
		} else {
			log.write("0050", "TRASFERIMENTO CREDITO - "
					+ this.mnpGestRichDonTc.getIdRichiesta() + " - "
					+ 3);
			throw new StateTransitionNotPossibleException();
		}
	}

	/**
	 * Targets state 2, used when the residual-credit threshold check is true.
	 */
	private void avanzaStatoInAttesaSbloccoImporto(int statoDa,
			boolean insertFlag,
			ProcessLogger log) throws StateTransitionNotPossibleException, Exception {
		AbstractTransitionManagerTc transitionManagerTc = TransitionManagerFactory
				.getTransitionManagerTc("D");
		if (transitionManagerTc.checkTransition(this.mnpGestRichDonTc
				.getIdRichiesta(),
				2,
				"D")) {
			this.avanzaStato(statoDa,
					2,
					"", insertFlag, log);
		} else {
			log.write("0050", "TRASFERIMENTO CREDITO - "
					+ this.mnpGestRichDonTc.getIdRichiesta() + " - "
					+ 2);
			throw new StateTransitionNotPossibleException();
		}
	}

	/**
	 * Targets state 7, reached from the POP branch, the below-threshold branch and both
	 * unlock-send notifications.
	 */
	private void avanzaStatoInChiusa(int statoDa,
			boolean insertFlag,
			ProcessLogger log) throws StateTransitionNotPossibleException, Exception {
		AbstractTransitionManagerTc transitionManagerTc = TransitionManagerFactory
				.getTransitionManagerTc("D");
		if (transitionManagerTc.checkTransition(this.mnpGestRichDonTc
				.getIdRichiesta(),
				7,
				"D")) {
			this.avanzaStato(statoDa,
					7, "", insertFlag,
					log);
		} else {
			log.write("0050", "TRASFERIMENTO CREDITO - "
					+ this.mnpGestRichDonTc.getIdRichiesta() + " - "
					+ 7);
			throw new StateTransitionNotPossibleException();
		}
	}

	/**
	 * Targets state 5, after an anomalous-credit unlock is received.
	 */
	private void avanzaStatoInSbloccoCreditoAnomalo(int statoDa,
			boolean insertFlag,
			ProcessLogger log) throws StateTransitionNotPossibleException, Exception {
		AbstractTransitionManagerTc transitionManagerTc = TransitionManagerFactory
				.getTransitionManagerTc("D");
		if (transitionManagerTc.checkTransition(this.mnpGestRichDonTc
				.getIdRichiesta(),
				5,
				"D")) {
			this.avanzaStato(statoDa,
					5, "",
					insertFlag, log);
		} else {
			log.write("0050", "TRASFERIMENTO CREDITO - "
					+ this.mnpGestRichDonTc.getIdRichiesta() + " - "
					+ 5);
			throw new StateTransitionNotPossibleException();
		}
	}

	/**
	 * Targets state 4, after an amount unlock is received.
	 */
	private void avanzaStatoInSbloccoImporto(int statoDa, boolean insertFlag,
			ProcessLogger log) throws StateTransitionNotPossibleException, Exception {
		AbstractTransitionManagerTc transitionManagerTc = TransitionManagerFactory
				.getTransitionManagerTc("D");
		if (transitionManagerTc.checkTransition(this.mnpGestRichDonTc
				.getIdRichiesta(),
				4,
				"D")) {
			this.avanzaStato(statoDa,
					4, "",
					insertFlag, log);
		} else {
			log.write("0050", "TRASFERIMENTO CREDITO - "
					+ this.mnpGestRichDonTc.getIdRichiesta() + " - "
					+ 4);
			throw new StateTransitionNotPossibleException();
		}
	}

	/**
	 * Targets state 1. It is protected and not called in this class, so a subclass supplies
	 * insertFlag and with it the choice between save and merge.
	 */
	protected void avanzaStatoInAcquisita(int statoDa,
			boolean insertFlag,
			ProcessLogger log) throws StateTransitionNotPossibleException, Exception {
		AbstractTransitionManagerTc transitionManagerTc = TransitionManagerFactory
				.getTransitionManagerTc("D");
		if (transitionManagerTc.checkTransition(this.mnpGestRichDonTc
				.getIdRichiesta(),
				1,
				"D")) {
			this.avanzaStato(statoDa,
					1,
					"", insertFlag, log);
		} else {
			log.write("0050", "TRASFERIMENTO CREDITO - "
					+ this.mnpGestRichDonTc.getIdRichiesta() + " - "
					+ 1);
			throw new StateTransitionNotPossibleException();
		}
	}

	/**
	 * Persists one transition. stato is overwritten with stato_a before the write, so the previous
	 * state must already be in stato_da, as the notifica methods ensure by reading
	 * getStato().intValue() first. insertFlag true saves both rows as new and false merges them;
	 * every call in this class passes false.
	 */
	private void avanzaStato(int stato_da,
			int stato_a,
			String note,
			boolean insertFlag,
			ProcessLogger log) {
		MnpGestRichDonTcDAO donTcDAO = new MnpGestRichDonTcDAO();
		MnpGestRichDonTcExtDAO extDao = new MnpGestRichDonTcExtDAO();
		this.mnpGestRichDonTc.setStato(new Long(stato_a));

		if (insertFlag) {
			donTcDAO.save(this.mnpGestRichDonTc);
			extDao.save(this.mnpGestRichDonTcExt);
		} else {
			donTcDAO.merge(this.mnpGestRichDonTc);
			extDao.merge(this.mnpGestRichDonTcExt);
		}
		// STORICO
		MnpStorRichDonTc storicoDTO = new MnpStorRichDonTc();
		MnpStorRichDonTcDAO storicoDAO = new MnpStorRichDonTcDAO();
		storicoDTO.setIdRichiesta(this.mnpGestRichDonTc.getIdRichiesta());
		storicoDTO.setStatoDa(new Long(stato_da));
		storicoDTO.setStatoA(new Long(stato_a));
		storicoDTO.setCredito(this.mnpGestRichDonTc.getCredito());
		storicoDTO.setDataNotificaRecipient(this.mnpGestRichDonTc
				.getDataNotificaRecipient());
		storicoDTO.setNote(note);
		storicoDAO.save(storicoDTO);

		// Code 0060 marks a completed transition, against 0050 for a refused one.
		log.write("0060", "TRASFERIMENTO CREDITO - "
				+ this.mnpGestRichDonTc.getIdRichiesta() + " - " + stato_a);
	}

	/**
	 * Merges only the main row; the extension row is written only through avanzaStato.
	 */
	public void update()
	{
		MnpGestRichDonTcDAO dao = new MnpGestRichDonTcDAO();
		dao.merge(this.mnpGestRichDonTc);
	}
	
	/**
	 * Calls flush on a new DAO instance and, unlike update, passes no entity.
	 */
	public void synchronizeData() {
		MnpGestRichDonTcDAO dao = new MnpGestRichDonTcDAO();
		dao.flush();
	}

}
