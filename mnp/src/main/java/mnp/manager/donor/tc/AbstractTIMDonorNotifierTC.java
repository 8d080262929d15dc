/*
 * Base class for TIM credit-transfer donor notifiers, giving subclasses one shared way to report
 * the end of a credit transfer to MSP.
 */
package mnp.manager.donor.tc;

import mnp.bo.donor.RichiestaDonorBO;
import mnp.bo.donor.RichiestaDonorTcBO;
import mnp.database.AnagOperatori;
import mnp.database.hb.dto.MnpGestioneRichiesta;
import mnp.systemcontroller.msp.MSPController;
import mnp.systemcontroller.msp.MSPCoopController;

public abstract class AbstractTIMDonorNotifierTC extends
		AbstractDonorNotifierTC {

	public AbstractTIMDonorNotifierTC(RichiestaDonorTcBO richiestaDonorTcBO) {
		super(richiestaDonorTcBO);
	}

	protected void notificaFineTraferimentoCreditoMSP() throws Exception {
		RichiestaDonorBO bo = tcBo.getRichiestaDonorBO();
		MnpGestioneRichiesta richiesta = tcBo.getRichiestaDonorBO().getDTO();
		// TIMG donors go to MSPController with event 2 and ESP donors go to MSPCoopController with
		// event 3, both with null params. Any other operator throws, so no MSP notice is sent.
		if (AnagOperatori.isGestoreTIMG(richiesta.getCodiceOperatoreDonEff())) {
			MSPController controller = MSPController.getInstance();
			controller.notifySingleEvent(2, bo, null);
		} else if (AnagOperatori.isEsp(richiesta.getCodiceOperatoreDonEff(), 
				richiesta.getFlagEsp().intValue())) {
			MSPCoopController controller = MSPCoopController.getInstance();
			controller.notifySingleEvent(3, bo, null);
		} else {
			throw new Exception("Impossibile individuare l'operatore !");
		}
	}
}
