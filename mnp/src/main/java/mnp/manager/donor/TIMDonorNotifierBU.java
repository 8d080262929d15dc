/*
 * Sends the notifications of a donor request handled by the "BU" notifier to internal systems.
 * Most state notifications first check getSistComp. "DBSS" requests get only a DBSSController
 * status code. Others go to BIT, and to CCRM when the donor is TIMG and AbbonatoPrepagato is "D",
 * before the superclass method runs. Accepted cessations become GISP requests chosen by
 * AbbonatoPrepagato, and getHelper returns a new DonorHelperBU on each call.
 */
package mnp.manager.donor;

import mnp.bo.RequestIF;
import mnp.bo.donor.RichiestaDonorBO;
import mnp.database.AnagOperatori;
import mnp.database.hb.dto.MnpGestioneRichiesta;
import mnp.log.ProcessLogger;
import mnp.systemcontroller.bit.BITController;
import mnp.systemcontroller.ccrm.CCRMController;
import mnp.systemcontroller.dbss.DBSSController;
import mnp.systemcontroller.gino.GinoController;
import mnp.systemcontroller.sdp.SdpController;
import mnp.utility.CheckerCessazione;
import mnp.utility.Resources;

public class TIMDonorNotifierBU extends AbstractDonorNotifier
{

	public TIMDonorNotifierBU(RichiestaDonorBO richiestaDonorBO)
	{
		super(richiestaDonorBO);
	}

	public void notificaAcquisizioneDopoCambioOperatore()
			throws Exception
	{
		//DO NOTHING
	}
	
	/**
	 * elaboraCessazione runs before insert_tab_app_cess, on the same request and logger, through
	 * one CheckerCessazione instance.
	 */
	public void gestCessazioneValidataOK(MnpGestioneRichiesta aReq, ProcessLogger log) throws Exception
	{
		CheckerCessazione gest_cess = new CheckerCessazione();
		gest_cess.elaboraCessazione(aReq,log);
		gest_cess.insert_tab_app_cess(aReq, log);
	}
	
	public void gestioneCessazioneAccettata(MnpGestioneRichiesta aReq) throws Exception
	{
		//Non tratta le cessazioni di DUAL Card
		//Le cessazioni VoLTE sono trattate solo se abilitate da configurazione
		String taf = CheckerCessazione.getTaf(aReq);
		// A missing flag counts as enabled, so VoLTE cessations are notified unless the flag holds
		// something other than "YES".
		boolean isNotifyVoLTE =  null == Resources.getFLAG_CESS_GISP_NOTIFY_VOLTE() || "YES".equals(Resources.getFLAG_CESS_GISP_NOTIFY_VOLTE());
		boolean isThisVoLTE = null != aReq.getProfiloUtenza() && "VOLTE".equalsIgnoreCase(aReq.getProfiloUtenza());
		// Example: profile "volte" with flag "NO" gives isThisVoLTE true and isNotifyVoLTE false,
		// so isNotifyThis is false and the method returns without a GISP request.
		boolean isNotifyThis = (!isThisVoLTE) || (isThisVoLTE && isNotifyVoLTE);
		if (!"".equals(taf) || "DUAL".equalsIgnoreCase(aReq.getNomeServizio())
				|| !isNotifyThis)
		{
			return;
		}
		String abbonato_prepagato_gr = aReq.getAbbonatoPrepagato();
		// On DBSS the codes are compared case-sensitively: "C" always creates a request, but "D"
		// only when DBCM_WS_ENABLED is "1". Elsewhere "D" and "A" match in any case, and any other
		// code creates no request.
		if ("DBSS".equals(aReq.getSistComp()))
		{
			Boolean wsEnabled = new Boolean ("1".equals(Resources.getDBCM_WS_ENABLED()));
			if ("C".equals(abbonato_prepagato_gr) || (wsEnabled && "D".equals(abbonato_prepagato_gr)))
					creaRichiestaGispDonPP(aReq,true);
			else if ("A".equals(abbonato_prepagato_gr))
					creaRichiestaGispDonABB(aReq,true);
		}
		else
		{
			if ("D".equalsIgnoreCase(abbonato_prepagato_gr))
				creaRichiestaGispDonPP(aReq,true);
			else if ("A".equalsIgnoreCase(abbonato_prepagato_gr))
				creaRichiestaGispDonABB(aReq,true);
		}
	}
	
	public void notificaCessazioneGisp(String esito) throws Exception 
	{
		// This notifier always throws here, so callers must not route GISP cessation results to
		// it.
		throw new UnsupportedOperationException();
	}

	public AbstractDonorHelper getHelper()
	{
		return new DonorHelperBU();
	}

	/**
	 * Both methods forward the event unchanged, to the Gino and the SDP controllers respectively.
	 */
	public void notificaRetrieveGino(int event, RequestIF requestBO,Object params) throws Exception
	{
		GinoController.getInstance().notifySingleEvent(event, requestBO, params);
	}

	public void notificaVerifyCf(int event,RequestIF requestBO, Object params) throws Exception
	{
		SdpController.getInstance().notifySingleEvent(event, requestBO, params);
	}

	public void notificaValidazioneKO(MnpGestioneRichiesta richiestaDonor) throws Exception
	{
		// DBSS requests get status code 33 and skip SMS, CCRM and BIT, and the superclass call
		// runs in both branches.
		if ("DBSS".equals(richiestaDonor.getSistComp()))
        {
            DBSSController dbssCtrl = DBSSController.getInstance();
            dbssCtrl.notificaVariazioneStato(richiestaDonor.getIdRichiesta(), 33);
        }
		else
		{
			// The SMS goes out only when the donor is TIMG and the customer type is "CO". CCRM
			// event 22 and BIT event 23 follow independently of it.
			if(AnagOperatori.isGestoreTIMG(richiestaDonor.getCodiceOperatoreDonEff()) && richiestaDonor.getTipoCliente().equals("CO")){
				CCRMController  ccrmController = CCRMController.getInstance();
				ccrmController.notificaSMSVal(richiestaDonor.getIdRichiesta());
			}
			if ("D".equalsIgnoreCase(richiestaDonor.getAbbonatoPrepagato()))
			{
				notificaCCRM(22, richiestaDonor, null);
			}	
					
		
			BITController aBITController = BITController.getInstance();
			aBITController.notifySingleEvent
				(23, richiestaDonorBO, null);
		}
		super.notificaValidazioneKO(richiestaDonor);
	}

	public void notificaSospesa(MnpGestioneRichiesta richiestaDonor) throws Exception
	{
		// Throwing here for DBSS means that neither BIT event 25 nor the superclass step runs.
		if ("DBSS".equals(richiestaDonor.getSistComp()))
			throw new UnsupportedOperationException();
		
		BITController aBITController = BITController.getInstance();
		aBITController.notifySingleEvent(
				25, richiestaDonorBO, null);
		super.notificaSospesa(richiestaDonor);
	}

	public void notificaValidating(MnpGestioneRichiesta richiestaDonor)
			throws Exception
	{
		super.notificaValidating(richiestaDonor);
	}

	public void notificaAccettata(MnpGestioneRichiesta richiestaDonor)
			throws Exception
	{
		if ("DBSS".equals(richiestaDonor.getSistComp()))
        {
            DBSSController dbssCtrl = DBSSController.getInstance();
            dbssCtrl.notificaVariazioneStato(richiestaDonor.getIdRichiesta(), 31);
        }
		else
		{
			if(AnagOperatori.isGestoreTIMG(richiestaDonor.getCodiceOperatoreDonEff()) && richiestaDonor.getTipoCliente().equals("CO")){
				CCRMController  ccrmController = CCRMController.getInstance();
				ccrmController.notificaSMSVal(richiestaDonor.getIdRichiesta());
			}
			if ("D".equalsIgnoreCase(richiestaDonor.getAbbonatoPrepagato()))
			{
				notificaCCRM(20, richiestaDonor, null);
			}
			BITController aBITController = BITController.getInstance();
			// PrjHoc requests send BIT event 26 instead of 24, while DBSS requests use status 31
			// and send neither.
			if(richiestaDonorBO.isPrjHoc())
			{
				aBITController.notifySingleEvent
					(26, richiestaDonorBO, null);
			}
			else
			{
				aBITController.notifySingleEvent
					(24, richiestaDonorBO, null);
			}
		}
		super.notificaAccettata(richiestaDonor);
	}

	public void notificaPresaInCarico(MnpGestioneRichiesta richiestaDonor) throws Exception
	{
		if ("DBSS".equals(richiestaDonor.getSistComp()))
        {
            DBSSController dbssCtrl = DBSSController.getInstance();
            dbssCtrl.notificaVariazioneStato(richiestaDonor.getIdRichiesta(), 30);
        }
		else
		{
			// BIT event 22 is sent before CCRM event 19, and DBSS requests get status 30 instead.
			BITController aBITController = BITController.getInstance();
			aBITController.notifySingleEvent
				(22, richiestaDonorBO, null);
			
			if ("D".equalsIgnoreCase(richiestaDonor.getAbbonatoPrepagato()))
			{
				notificaCCRM(19, richiestaDonor, null);
			}
		}
		super.notificaPresaInCarico(richiestaDonor);
	}

	public void notificaEspletamento(MnpGestioneRichiesta richiestaDonor) throws Exception
	{
		// Espletamento and scarto follow the same pattern: DBSS status 34 or 36, otherwise only
		// CCRM event 23 or 25 for "D" users, with no BIT event.
		if ("DBSS".equals(richiestaDonor.getSistComp()))
        {
            DBSSController dbssCtrl = DBSSController.getInstance();
            dbssCtrl.notificaVariazioneStato(richiestaDonor.getIdRichiesta(), 34);
        }
		else
		{
			if ("D".equalsIgnoreCase(richiestaDonor.getAbbonatoPrepagato())){
				notificaCCRM(23, richiestaDonor, null);
			}
		}
			
		super.notificaEspletamento(richiestaDonor);
	}

	public void notificaScarto(MnpGestioneRichiesta richiestaDonor) throws Exception
	{
		if ("DBSS".equals(richiestaDonor.getSistComp()))
        {
            DBSSController dbssCtrl = DBSSController.getInstance();
            dbssCtrl.notificaVariazioneStato(richiestaDonor.getIdRichiesta(), 36);
        }
		else
		{
			if ("D".equalsIgnoreCase(richiestaDonor.getAbbonatoPrepagato())){
				notificaCCRM(25, richiestaDonor, null);
			}
				
		}
			
		super.notificaScarto(richiestaDonor);
	}

	private static void notificaCCRM(int tipoNotifica,MnpGestioneRichiesta richiesta,String causaleRifiuto) throws Exception
	{
		// Each caller here passes a non-null request and a null causale. A null request raises a
		// plain Exception, and donors that are not TIMG are skipped without notice.
		if(richiesta == null)
			throw new Exception ("L'oggetto RichiestaDonor non è stato valorizzato!");
		
		if(AnagOperatori.isGestoreTIMG(richiesta.getCodiceOperatoreDonEff()))
		{
			CCRMController ccrmController = CCRMController.getInstance();
			ccrmController.notificaVariazioneStatoCCRM(
					tipoNotifica, richiesta.getIdRichiesta(), causaleRifiuto);
		}
	}

}
