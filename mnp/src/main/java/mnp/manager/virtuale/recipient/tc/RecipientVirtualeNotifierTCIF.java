/*
 * Hooks for the state changes of a virtual recipient credit-transfer request;
 * RecipientVirtualeNotifierTCFactory picks the implementation: MVNO2MVNO, or ESP or TIM by
 * customer type CO or BU.
 */
package mnp.manager.virtuale.recipient.tc;

/**
 * Credit-transfer event notifications of a virtual recipient request. An implementation may throw
 * UnsupportedOperationException for events it does not handle.
 */
public interface RecipientVirtualeNotifierTCIF {
	/**
	 * A caller may invoke any hook on any implementation, so it must handle
	 * UnsupportedOperationException where the chosen notifier skips an event.
	 */
	void notificaAcquisizionePOP() throws Exception;
	void notificaRicezioneSbloccoCreditoAnomalo() throws Exception;
	void notificaRicezioneSbloccoImporto() throws Exception;
	/**
	 * This threshold pair splits a transfer received by amount: at or above the threshold, or
	 * below it.
	 */
	void notificaRicezioneTCConImportoMaggioreUgualeSoglia() throws Exception;
	void notificaRicezioneTCConImportoMinoreSoglia() throws Exception;
	void notificaRicezioneTCCreditoAnomalo() throws Exception;
	void notificaSpedizioneSbloccoCreditoAnomalo() throws Exception;
	void notificaSpedizioneSbloccoImporto() throws Exception;
	void notificaSpedizioneTCConCreditoAnomalo() throws Exception;
	void notificaSpedizioneTCConImportoMaggioreUgualeSoglia() throws Exception;
	void notificaSpedizioneTCConImportoMinoreSoglia() throws Exception;
	void notificaSpedizioneTCPOP() throws Exception;
	void notificaSpedizioneTCPRP() throws Exception;
}
