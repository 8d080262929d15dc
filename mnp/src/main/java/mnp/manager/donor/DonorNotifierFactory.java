/*
 * Chooses the notifier implementation for a donor request. The first overload inspects the
 * effective donor operator, its ESP flag and the customer type. The other two decide only from
 * whether a customer-type record or a validation record was supplied. Every branch casts the
 * manager to RichiestaDonorBO, so a manager of another class causes a ClassCastException.
 */
package mnp.manager.donor;

import mnp.bo.donor.RichiestaDonorBO;
import mnp.database.AnagOperatori;
import mnp.database.hb.dto.MnpGestioneRichiesta;
import mnp.objects.MNP_tipo_clienti;
import mnp.objects.dao.mvno.MvnoValidazione;

public class DonorNotifierFactory 
{
	
	public static AbstractDonorNotifier getInstance(RichiestaDonorManager richiestaDonorBO) throws Exception
	{
		AbstractDonorNotifier ret = null;

		MnpGestioneRichiesta richiestaDonor = richiestaDonorBO.getDTO();
		
		// TIMG or ESP operators are tested before internal MVNOs, so a request matching both gets
		// a TIM notifier. getFlagEsp is unboxed whenever the operator is not TIMG, and
		// getTipoCliente is dereferenced, so both must be non-null.
		if (AnagOperatori.isGestoreTIMG(
				richiestaDonor.getCodiceOperatoreDonEff())
				|| AnagOperatori.isEsp(
						richiestaDonor.getCodiceOperatoreDonEff(), 
						richiestaDonor.getFlagEsp().intValue()))
		{
			// Any customer type other than "CO" gets the BU notifier.
			if (richiestaDonor.getTipoCliente().equals("CO"))
				ret = new TIMDonorNotifierCO((RichiestaDonorBO)richiestaDonorBO); 
			else
				ret = new TIMDonorNotifierBU((RichiestaDonorBO)richiestaDonorBO);
		
		}
		else if (AnagOperatori.isInternalMvno(
				richiestaDonor.getCodiceOperatoreDonEff(), 
				richiestaDonor.getFlagEsp().intValue())
				&& richiestaDonor.getTipoCliente().equals("CO"))
		{
			ret = new MvnoDonorNotifierCO((RichiestaDonorBO)richiestaDonorBO); 
		}
		else
			throw new UnsupportedOperationException("Non è stato " +
					   "possibile determinare il notificatore");

		return ret;
	}

	public static AbstractDonorNotifier getInstance(
			RichiestaDonorManager richiestaDonorBO,
			MNP_tipo_clienti mnpTipoCliente)
	{
		AbstractDonorNotifier ret = null;
		// A null customer-type record selects the CO notifier, and any non-null one the BU
		// notifier.
		if (mnpTipoCliente == null)
			ret = new TIMDonorNotifierCO((RichiestaDonorBO)richiestaDonorBO); 
		else
			ret = new TIMDonorNotifierBU((RichiestaDonorBO)richiestaDonorBO);
		
		return ret;
	}
	public static AbstractDonorNotifier getInstance(
			RichiestaDonorManager richiestaDonorBO,
			MvnoValidazione recordValidazione) throws Exception
	{
		AbstractDonorNotifier ret = null;
		// The instanceof test is true for any non-null record, so only a null record reaches the
		// exception.
		if (recordValidazione instanceof MvnoValidazione)
			ret = new MvnoDonorNotifierCO((RichiestaDonorBO)richiestaDonorBO);
		else
			throw new UnsupportedOperationException("Non è stato " +
			"possibile determinare il notificatore");
		
		return ret;
	}

}
