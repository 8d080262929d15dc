/*
 * Sends the donor-side status notices for a number-portability request of the CO client type. For
 * each lifecycle event it checks the request's competent system: when it is "DBSS" it sends a
 * numeric state code to DBSSController, and otherwise it sends a different code to CCRM through
 * notificaCCRM. notificaCCRM picks the CCRM controller or the web-coop controller from the donor
 * operator. Most overrides then call the superclass method, so the external notice always comes
 * first. Accepted cessations may create a prepaid or subscription GISP request, depending on TAF,
 * service name, VoLTE profile and a configuration flag.
 */
package mnp.manager.donor;

import mnp.bo.RequestIF;
import mnp.bo.donor.RichiestaDonorBO;
import mnp.database.AnagOperatori;
import mnp.database.hb.dto.MnpGestioneRichiesta;
import mnp.log.ProcessLogger;
import mnp.systemcontroller.ccrm.CCRMController;
import mnp.systemcontroller.ccrm.CCRMWEBCOOPController;
import mnp.systemcontroller.dbss.DBSSController;
import mnp.systemcontroller.gino.GinoController;
import mnp.systemcontroller.sdp.SdpController;
import mnp.utility.CheckerCessazione;
import mnp.utility.Resources;

public class TIMDonorNotifierCO extends AbstractDonorNotifier {

	public TIMDonorNotifierCO(RichiestaDonorBO richiestaDonorBO) {
		super(richiestaDonorBO);
	}

	@Override
	public void notificaAcquisizioneDopoCambioOperatore()
			throws Exception {
		//non serve per il donor
	}

	@Override
	public void notificaAnnullamento(
			MnpGestioneRichiesta richiestaDonor, 
			String causale_rifiuto, 
			boolean retention, 
			int statoPrecedente)
			throws Exception {

		// Only previous states 6 and 18 send a cancellation notice outward (DBSS code 32, CCRM
		// code 21); every other state goes straight to the superclass handling.
		if (statoPrecedente == 6 || statoPrecedente == 18) {
			if ("DBSS".equals(richiestaDonor.getSistComp())) {
				DBSSController dbssCtrl = DBSSController.getInstance();
				dbssCtrl.notificaVariazioneStato(richiestaDonor.getIdRichiesta(), 32);
			} else {
				notificaCCRM(21, richiestaDonor, causale_rifiuto);
			}
		}
		// Runs only if the outward notice did not throw, so a failed DBSS or CCRM call also stops
		// the superclass handling.
		super.notificaAnnullamento(richiestaDonor, causale_rifiuto,
				retention, statoPrecedente);
	}
	
	private void notificaCCRM(int tipoNotifica, MnpGestioneRichiesta richiesta) throws Exception
	{
		notificaCCRM(tipoNotifica, richiesta, null);
	}
	
	/**
	 * Throws when the request is null. It sends to CCRMController for a TIMG donor operator and to
	 * CCRMWEBCOOPController for an ESP one. Any other operator raises an exception, which also
	 * stops the caller's later super call. causaleRifiuto is passed through and may be null.
	 */
	private static void notificaCCRM(int tipoNotifica, MnpGestioneRichiesta richiesta, String causaleRifiuto) throws Exception
	{
		if ( richiesta == null )
			throw new Exception("L'oggetto RichiestaDonor non è stato valorizzato!");
		
		if ( AnagOperatori.isGestoreTIMG(richiesta.getCodiceOperatoreDonEff()) )
		{
			CCRMController ccrmController = CCRMController.getInstance();
			ccrmController.notificaVariazioneStatoCCRM(tipoNotifica, richiesta.getIdRichiesta(), causaleRifiuto);
		}
		else if ( AnagOperatori.isEsp(richiesta.getCodiceOperatoreDonEff(), richiesta.getFlagEsp().intValue()) )	
		{
			CCRMWEBCOOPController ccrmWebCoopController = CCRMWEBCOOPController.getInstance();
			ccrmWebCoopController.notificaVariazioneStatoCCRM(tipoNotifica, richiesta.getIdRichiesta(), causaleRifiuto);
		}
		else
		{
			throw new Exception("Operatore interno sconociuto!");
		}
	}

	@Override
	public void notificaEspletamento(
			MnpGestioneRichiesta richiestaDonor)
			throws Exception {

		//Notifica espletamento Donor
		if ("DBSS".equals(richiestaDonor.getSistComp())) {
			DBSSController dbssCtrl = DBSSController.getInstance();
			dbssCtrl.notificaVariazioneStato(richiestaDonor.getIdRichiesta(), 34);
		} else {
			// The two-argument overload sends code 23 with a null rejection cause.
			notificaCCRM(23, richiestaDonor);
		}
		super.notificaEspletamento(richiestaDonor);
	}

	@Override
	public void notificaPresaInCarico(
			MnpGestioneRichiesta richiestaDonor)
			throws Exception {

		//Notifica presa in carico Donor
		if ("DBSS".equals(richiestaDonor.getSistComp())) {
			DBSSController dbssCtrl = DBSSController.getInstance();
			dbssCtrl.notificaVariazioneStato(richiestaDonor.getIdRichiesta(), 30);
		} else {
			notificaCCRM(19, richiestaDonor);
			
			// The SMS is sent only for a TIMG donor and only after the CCRM notice succeeds; ESP
			// operators and DBSS requests get no SMS here.
			if (AnagOperatori.isGestoreTIMG(richiestaDonor.getCodiceOperatoreDonEff())) {
				//Richiama Invio SMS PIC
				CCRMController ccrmCtr = CCRMController.getInstance();
				ccrmCtr.notificaSMSPic(richiestaDonor.getIdRichiesta());
			}
		}
		super.notificaPresaInCarico(richiestaDonor);
	}

	@Override
	public void notificaScarto(
			MnpGestioneRichiesta richiestaDonor)
			throws Exception {

		if ("DBSS".equals(richiestaDonor.getSistComp())) {
			DBSSController dbssCtrl = DBSSController.getInstance();
			dbssCtrl.notificaVariazioneStato(richiestaDonor.getIdRichiesta(), 36);
		} else {
			// Unlike the other CCRM notices, a discard carries a cause, taken from the business
			// object's getCausaleNotificaPIC.
			notificaCCRM(25, richiestaDonor, richiestaDonorBO.getCausaleNotificaPIC());
		}
		super.notificaScarto(richiestaDonor);
	}

	@Override
	public void gestCessazioneValidataOK(
			MnpGestioneRichiesta richiestaDonor, 
			ProcessLogger log)
			throws Exception {

		// elaboraCessazione runs before the insert, so an exception there means nothing is written
		// to the support table.
		CheckerCessazione gest_cess = new CheckerCessazione();
		gest_cess.elaboraCessazione(richiestaDonor, log);

		//inserimento elemento in tabella Mnp_gest_appoggio_cess       
		gest_cess.insert_tab_app_cess(richiestaDonor, log);

	}

	@Override
	public void gestioneCessazioneAccettata(
			MnpGestioneRichiesta richiestaDonor)
			throws Exception {

		
		//gestione del picco solo se non ci sono TAF
		
		String taf = CheckerCessazione.getTaf(richiestaDonor);
	
		
		// A missing flag counts as "YES", so VoLTE lines are notified unless the flag is set to
		// some other value.
		boolean isNotifyVoLTE = (null == Resources.getFLAG_CESS_GISP_NOTIFY_VOLTE()) || "YES".equals(Resources.getFLAG_CESS_GISP_NOTIFY_VOLTE());
		boolean isThisVoLTE = ( null != richiestaDonor.getProfiloUtenza() && "VOLTE".equalsIgnoreCase(richiestaDonor.getProfiloUtenza()));
		// This is false only for a VoLTE line when notification is off. For example, profile
		// "volte" with flag "NO" gives isThisVoLTE true and isNotifyVoLTE false, so no GISP
		// request is made; a non-VoLTE line is always eligible.
		boolean isNotifyThis = (!isThisVoLTE || (isThisVoLTE && isNotifyVoLTE) );
		
		
			// A null TAF fails the "".equals check, so only an empty TAF allows the request, and
			// only for non-DUAL services.
			if ( "".equals(taf) && ! "DUAL".equalsIgnoreCase(richiestaDonor.getNomeServizio()) && isNotifyThis ) {
				String abbonato_prepagato_gr = richiestaDonor.getAbbonatoPrepagato();
				// DBSS requests use the case-sensitive codes "D" (prepaid) and "B" (subscription),
				// while other systems use "PREPAGATO" and "ABBONATO" ignoring case. Any other
				// value creates no request.
				if ("DBSS".equals(richiestaDonor.getSistComp())) {
					if ("D".equals(abbonato_prepagato_gr)) 
					{
						creaRichiestaGispDonPP(richiestaDonor, false);
					}
					else if("B".equals(abbonato_prepagato_gr)) 
					{
						creaRichiestaGispDonABB(richiestaDonor, false);
					}
				} else {
					if ("PREPAGATO".equalsIgnoreCase(abbonato_prepagato_gr)) {
						creaRichiestaGispDonPP(richiestaDonor, false);
					} else if("ABBONATO".equalsIgnoreCase(abbonato_prepagato_gr)) {
						creaRichiestaGispDonABB(richiestaDonor, false);
					}
				}
			}
	}

	@Override
	public void notificaValidazioneKO(
			MnpGestioneRichiesta richiestaDonor)
			throws Exception {

		if ("DBSS".equals(richiestaDonor.getSistComp())) {
			DBSSController dbssCtrl = DBSSController.getInstance();
			dbssCtrl.notificaVariazioneStato(richiestaDonor.getIdRichiesta(), 33);
		} else {
			notificaCCRM(22, richiestaDonor);
			
			// As with acceptance, a validation KO triggers the VAL SMS only for a TIMG donor on
			// the non-DBSS path.
			if (AnagOperatori.isGestoreTIMG(richiestaDonor.getCodiceOperatoreDonEff())) {
				//Richiama Invio SMS VAL
				CCRMController ccrmController = CCRMController.getInstance();
				ccrmController.notificaSMSVal(richiestaDonor.getIdRichiesta());
			}
		}
		super.notificaValidazioneKO(richiestaDonor);
	}

	@Override
	public void notificaAccettata(
			MnpGestioneRichiesta richiestaDonor)
			throws Exception {

		if ("DBSS".equals(richiestaDonor.getSistComp())) {
			DBSSController dbssCtrl = DBSSController.getInstance();
			dbssCtrl.notificaVariazioneStato(richiestaDonor.getIdRichiesta(), 31);
		} else {
			notificaCCRM(20, richiestaDonor);
			
			if (AnagOperatori.isGestoreTIMG(richiestaDonor.getCodiceOperatoreDonEff())) {
				//Richiama Invio SMS VAL
				CCRMController ccrmController = CCRMController.getInstance();
				ccrmController.notificaSMSVal(richiestaDonor.getIdRichiesta());
			}
		}
		super.notificaAccettata(richiestaDonor);
	}

	@Override
	public void notificaCessazioneGisp(String esito) throws Exception {
		// GISP cessation outcomes are not handled by this notifier; every call throws.
		throw new UnsupportedOperationException();
	}

	@Override
	public AbstractDonorHelper getHelper() {
		// A new DonorHelperCO is built on each call and is not cached.
		return new DonorHelperCO();
	}

	@Override
	public void notificaSospesa(MnpGestioneRichiesta richiestaDonor)
			throws Exception {
		super.notificaSospesa(richiestaDonor);
	}

	@Override
	public void notificaRetrieveGino(int event, RequestIF requestBO,
			Object params) throws Exception {
		 // Forwards the event, request and params unchanged to the GinoController singleton; the
		 // verifyCf variant below does the same with SdpController.
		 GinoController.getInstance().notifySingleEvent(event,
		 requestBO, params);
	}

	@Override
	public void notificaVerifyCf(int event, RequestIF requestBO,
			Object params) throws Exception {
		SdpController.getInstance().notifySingleEvent(event, requestBO,
		 params);
	}
}
