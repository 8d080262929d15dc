/*
 * Loads or creates the TC record of a virtual donor request and binds it to the owning
 * RichiestaDonorVirtualeBO. Creation stores the credit, notification date and idReqInfobus in a
 * new DTO. It then advances the state and notifies through the factory-provided notifier, choosing
 * among anomalous credit, credit over the threshold, and closing.
 */
package mnp.bo.virtuale.donor;

import java.util.Date;

import mnp.database.hb.dao.MnpGestRichDonVirtTcDAO;
import mnp.database.hb.dto.MnpGestRichDonVirtTc;
import mnp.exception.NonExistantRequestException;
import mnp.log.ProcessLogger;
import mnp.manager.virtuale.donor.tc.DonorVirtualeNotifierTCFactory;
import mnp.manager.virtuale.donor.tc.DonorVirtualeNotifierTCIF;
import mnp.manager.virtuale.donor.tc.RichiestaDonorVirtualeManagerTc;
import mnp.utility.Func;

/**
 * Classe business object per gli oggetti di richiesta trasferimento credito donor virtuale.
 */
public class RichiestaDonorVirtualeTcBO extends RichiestaDonorVirtualeManagerTc {
	
	public RichiestaDonorVirtualeTcBO(RichiestaDonorVirtualeBO richiestaDonorVirtualeBO) throws Exception {
		MnpGestRichDonVirtTcDAO dao = new MnpGestRichDonVirtTcDAO();

		// A missing row for the request id raises NonExistantRequestException instead of leaving a
		// null DTO.
		MnpGestRichDonVirtTc mnpGestRichRecTc = dao.findById(richiestaDonorVirtualeBO.getDTO().getIdRichiesta());
		if (mnpGestRichRecTc == null) {
			throw new NonExistantRequestException("Id richiesta "+richiestaDonorVirtualeBO.getDTO().getIdRichiesta()+" non esistente");
		}
		
		super.setDTO(mnpGestRichRecTc);
		super.setRichiestaDonorVirtualeBO(richiestaDonorVirtualeBO);
	}

	/**
	 * Costruttore per la richiesta di trasferimento credito
	 */
	public RichiestaDonorVirtualeTcBO(RichiestaDonorVirtualeBO request, float credito, Date dataNotificaRecipient, boolean verificaCreditoAnomalo, String idReqInfobus, ProcessLogger log) throws Exception {
		MnpGestRichDonVirtTc virtTc = new MnpGestRichDonVirtTc();
		virtTc.setCredito(credito);
		virtTc.setDataNotificaRecipient(dataNotificaRecipient);
		virtTc.setIdRichiesta(request.getDTO().getIdRichiesta());
		virtTc.setIdreqInfobus(idReqInfobus);
		
		setDTO(virtTc);
		super.setRichiestaDonorVirtualeBO(request);
		
		// The notifier is built only after setDTO and the owner are set, because the factory is
		// passed this.
		DonorVirtualeNotifierTCIF notifierTCIF = DonorVirtualeNotifierTCFactory.getInstance(this);
		
		// The flag is tested directly and never stored in the DTO. As in the recipient variant, an
		// anomalous credit wins over the threshold check, and the final branch calls
		// avanzaStatoInInChiusura rather than avanzaStatoInChiusa.
		if(verificaCreditoAnomalo) {
			avanzaStatoInAttesaSbloccoCreditoAnomalo(-1, true, log);
			notifierTCIF.notificaRicezioneTCCreditoAnomalo();
		} else if(Func.isExceededSogliaCreditoResiduo(credito)) {
			avanzaStatoInAttesaSbloccoImporto(-1, true, log);
			notifierTCIF.notificaRicezioneTCImportoMaggioreUgualeSoglia();
		} else {
			avanzaStatoInInChiusura(-1, true, log);
			notifierTCIF.notificaRicezioneTCImportoMinoreSoglia();
		}
	}
}
