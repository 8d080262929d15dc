/*
 * Sends the notifications of a "CO" donor request whose donor is an internal MVNO. Most overrides
 * first send one event to the MvnoController singleton, with an ESITO value and sometimes a
 * causale or an SLA array in a Hashtable. They then call the superclass method, which does not run
 * if the MVNO call throws. Accepted cessations go to GispController instead, and getHelper returns
 * a new DonorHelperCO on each call.
 */
package mnp.manager.donor;

import java.util.Hashtable;

import mnp.bo.RequestIF;
import mnp.bo.donor.RichiestaDonorBO;
import mnp.database.hb.dto.MnpGestioneRichiesta;
import mnp.objects.map.MvnoMap;
import mnp.systemcontroller.gisp.GispController;
import mnp.systemcontroller.mvno.MvnoController;

public class MvnoDonorNotifierCO extends AbstractDonorNotifier
{

	public MvnoDonorNotifierCO(RichiestaDonorBO richiestaDonorBO)
	{
		super(richiestaDonorBO);
	}

	public void notificaAcquisizioneDopoCambioOperatore() throws Exception
	{
		MvnoController controller = MvnoController.getInstance();
		Hashtable params = new Hashtable();
		// Event 3 carries ESITO "0", and unlike most other notifications here no superclass call
		// follows.
		params.put("ESITO", "0");
		controller.notifySingleEvent(
				3, 
				richiestaDonorBO,
				params);
	}

	public void notificaScarto(MnpGestioneRichiesta richiestaDonor) throws Exception
	{
		MvnoController controller = MvnoController.getInstance();
		Hashtable params = new Hashtable();
		// Sends event 4 with ESITO "1" and a causale, while presa in carico sends the same event 4
		// with ESITO "0". Hashtable rejects null values, so a null causale from
		// getCausaleNotificaPIC throws NullPointerException before anything is sent.
		params.put("ESITO", "1");
		params.put("CAUSALE_ESITO", richiestaDonorBO.getCausaleNotificaPIC());
		controller.notifySingleEvent(
				4, 
				richiestaDonorBO,
				params);
		super.notificaScarto(richiestaDonor);
	}

	public void notificaAnnullamento(MnpGestioneRichiesta richiestaDonor,
			String causale_rifiuto, boolean retention, int statoPrecedente)
			throws Exception
	{
		MvnoController controller = MvnoController.getInstance();
		Hashtable params = new Hashtable();
		params.put("ESITO", "0");
		// causale_rifiuto must be non-null for the same Hashtable reason. retention and
		// statoPrecedente are only passed on to the superclass.
		params.put("CAUSALE_ESITO", causale_rifiuto);
		controller.notifySingleEvent(
				13, 
				richiestaDonorBO, 
				params);
		super.notificaAnnullamento(richiestaDonor, causale_rifiuto, retention,
				statoPrecedente);
	}

	public void notificaCessazioneGisp(String esito) throws Exception 
	{
	}

	public void notificaPresaInCarico(MnpGestioneRichiesta richiestaDonor) throws Exception
	{
		MvnoController controller = MvnoController.getInstance();
		Hashtable params = new Hashtable();
		params.put("ESITO", "0");
		controller.notifySingleEvent(
				4, 
				richiestaDonorBO,
				params);
		super.notificaPresaInCarico(richiestaDonor);
	}

	public void gestioneCessazioneAccettata(MnpGestioneRichiesta richiestaDonor) throws Exception 
	{
		GispController controller = GispController.getInstance();
		// Sends event 1 with null parameters, and no superclass call follows.
		controller.notifySingleEvent(1, richiestaDonorBO, null);
	}

	public AbstractDonorHelper getHelper()
	{
		return new DonorHelperCO();
	}

	public void notificaRetrieveGino(int event, RequestIF requestBO,Object params) throws Exception
	{}

	public void notificaVerifyCf(int event, RequestIF requestBO,Object params) throws Exception {}

	public void notificaCessazioneMSS(MnpGestioneRichiesta richiestaDonor) throws Exception
	{
		MvnoController controller = MvnoController.getInstance();
		Hashtable params = new Hashtable();
		params.put("ESITO", "0");
		controller.notifySingleEvent(
				5, 
				richiestaDonorBO,
				params);
		super.notificaCessazioneMSS(richiestaDonor);
	}

	@Override
	public void notificaEspletamento(MnpGestioneRichiesta richiestaDonor)
			throws Exception
	{
		MvnoController controller = MvnoController.getInstance();
		Hashtable params = new Hashtable();
		// Espletamento and rifiuto both send event 18 with the same SLA array, and differ only in
		// the superclass method called afterwards.
		params.put("ARRAY_SLA", MvnoMap.SLA1_DONOR_MVNO_OUT);
		controller.notifySingleEvent(
				18, 
				richiestaDonorBO,
				params);
		super.notificaEspletamento(richiestaDonor);
	}
	
	@Override
	public void notificaRifiuto(MnpGestioneRichiesta richiestaDonor)
			throws Exception
	{
		MvnoController controller = MvnoController.getInstance();
		Hashtable params = new Hashtable();
		params.put("ARRAY_SLA", MvnoMap.SLA1_DONOR_MVNO_OUT);
		controller.notifySingleEvent(
				18, 
				richiestaDonorBO,
				params);
		super.notificaRifiuto(richiestaDonor);
	}
}
