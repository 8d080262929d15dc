/*
 * Notices raised at each step of a donor-virtual credit transfer; RichiestaDonorVirtualeManagerTc
 * calls one after a state change, on the implementation returned by
 * DonorVirtualeNotifierTCFactory.
 */
package mnp.manager.virtuale.donor.tc;

public interface DonorVirtualeNotifierTCIF {
	void notificaRicezioneTCImportoMaggioreUgualeSoglia() throws Exception;
	void notificaRicezioneTCImportoMinoreSoglia() throws Exception;
	void notificaRicezioneTCCreditoAnomalo() throws Exception;
	void notificaRicezioneSbloccoImporto() throws Exception;
	void notificaRicezioneSbloccoCreditoAnomalo() throws Exception;
	void notificaSpedizioneTCRecipient() throws Exception;
	void notificaSpedizioneTCDonorVirtuale() throws Exception;
}
