/*
 * Sends the outside notifications tied to each state change of a virtual donor request. Each
 * notifica method picks its targets by operator type (AnagOperatori.isDVMvno or isDVEsp) and
 * passes fixed numeric event codes. Most of them finish by telling DbcGo, by request id, that the
 * state changed. The business object given at construction is what the Gisp and Mvno controllers
 * receive, while the id and the operator checks come from the richiesta argument. Controllers are
 * reached through getInstance, and because the class is abstract, subclasses supply the concrete
 * notifier and may override these methods.
 */
package mnp.manager.virtuale.donor;

import java.util.Hashtable;

import mnp.bo.RequestIF;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeBO;
import mnp.database.AnagOperatori;
import mnp.database.hb.dto.MnpGestRichDonorVirt;
import mnp.log.ProcessLogger;
import mnp.objects.map.MvnoMap;
import mnp.systemcontroller.ccrm.CCRMWEBCOOPController;
import mnp.systemcontroller.dbcgo.DbcGoController;
import mnp.systemcontroller.gino.GinoController;
import mnp.systemcontroller.gisp.GispController;
import mnp.systemcontroller.mvno.MvnoController;
import mnp.systemcontroller.sdp.SdpController;
import mnp.utility.CheckerCessazione;

public abstract class AbstractDonorVirtualeNotifier {
	
	public static final int ANNULLA_PER_DUPLICAZIONE = 3; 
	
	/**
	 * Nothing here checks that this object and the richiesta arguments describe the same request.
	 */
	RichiestaDonorVirtualeBO richiestaDonorVirtualeBO;

	public AbstractDonorVirtualeNotifier(RichiestaDonorVirtualeBO richiestaDonorVirtualeBO) {
		super();
		this.richiestaDonorVirtualeBO = richiestaDonorVirtualeBO;

	}
	
	/**
	 * Gisp gets event 2 with no parameters before DbcGo is told; if Gisp throws, DbcGo is not
	 * notified, and the same order holds in the methods below.
	 */
	public void notificaAcquisizione(MnpGestRichDonorVirt richiesta) throws Exception{
				
		GispController.getInstance().notifySingleEvent(2, richiestaDonorVirtualeBO, null);
		DbcGoController dbcGoController = DbcGoController.getInstance();
		dbcGoController.notificaVariazioneStatoDonorVirt(richiesta.getIdRichiesta());
	}
	
	public void notificaAccodamento(MnpGestRichDonorVirt richiesta) throws Exception{

		DbcGoController dbcGoController = DbcGoController.getInstance();
		dbcGoController.notificaVariazioneStatoDonorVirt(richiesta.getIdRichiesta());
	}

	/**
	 * Only MVNO operators get Mvno event 3 with ESITO "0"; DbcGo is notified for every operator.
	 */
	public void notificaLavorabilita(MnpGestRichDonorVirt richiesta) throws Exception{
				
		if (AnagOperatori.isDVMvno(richiesta)) {
			MvnoController controller = MvnoController.getInstance();
			Hashtable params = new Hashtable();
			params.put("ESITO", "0");
			
			controller.notifySingleEvent(3, richiestaDonorVirtualeBO, params);			
		}

		DbcGoController dbcGoController = DbcGoController.getInstance();
		dbcGoController.notificaVariazioneStatoDonorVirt(richiesta.getIdRichiesta());
	}
	
	/**
	 * ESP operators go to CCRM with code 100, and all others, not only MVNO ones, get Mvno event
	 * 4, so exactly one of the two is called before DbcGo.
	 */
	public void notificaPresaInCarico(MnpGestRichDonorVirt richiesta) throws Exception{
		
		if (AnagOperatori.isDVEsp(richiesta)) {			
			
			CCRMWEBCOOPController.getInstance().notificaVariazioneStatoCCRM(100, richiesta.getIdRichiesta(), null);
		
		} else {
			MvnoController controller = MvnoController.getInstance();
			Hashtable params = new Hashtable();
			params.put("ESITO", "0");
			
			controller.notifySingleEvent(4, richiestaDonorVirtualeBO, params);
		
		}
		DbcGoController dbcGoController = DbcGoController.getInstance();
		dbcGoController.notificaVariazioneStatoDonorVirt(richiesta.getIdRichiesta());
		
	}
	
	public void notificaInValidazione(MnpGestRichDonorVirt richiesta) throws Exception{
		
		DbcGoController dbcGoController = DbcGoController.getInstance();
		dbcGoController.notificaVariazioneStatoDonorVirt(richiesta.getIdRichiesta());
		
	}
	
	public void notificaValidazione(MnpGestRichDonorVirt richiesta) throws Exception{
		// CCRM code 102 goes only to ESP operators.
		if (AnagOperatori.isDVEsp(richiesta)) {
			CCRMWEBCOOPController.getInstance().notificaVariazioneStatoCCRM(102, richiesta.getIdRichiesta(), null); 
		}
		DbcGoController dbcGoController = DbcGoController.getInstance();
		dbcGoController.notificaVariazioneStatoDonorVirt(richiesta.getIdRichiesta());
	}
	
	/**
	 * The ESP and MVNO checks are independent, so a request matching both gets both calls; the
	 * MVNO call sends event 18 with the outbound SLA array and SLA_RIFIUTO true.
	 */
	public void notificaRifiuto(MnpGestRichDonorVirt richiesta) throws Exception{
		if (AnagOperatori.isDVEsp(richiesta)) {
			CCRMWEBCOOPController.getInstance().notificaVariazioneStatoCCRM(101, richiesta.getIdRichiesta(), null);
		}
		if (AnagOperatori.isDVMvno(richiesta)) {
			MvnoController controller = MvnoController.getInstance();
			Hashtable params = new Hashtable();
			params.put("ARRAY_SLA", MvnoMap.SLA1_DONOR_VIRT_MVNO_OUT);
			params.put("SLA_RIFIUTO", new Boolean(true));
			
			controller.notifySingleEvent(18, richiestaDonorVirtualeBO, params);
		}
		DbcGoController dbcGoController = DbcGoController.getInstance();
		dbcGoController.notificaVariazioneStatoDonorVirt(richiesta.getIdRichiesta());
	}
	
	public void notificaAccettata(MnpGestRichDonorVirt richiesta) throws Exception{
	
		DbcGoController dbcGoController = DbcGoController.getInstance();
		dbcGoController.notificaVariazioneStatoDonorVirt(richiesta.getIdRichiesta());
	}
	
	public void notificaAttesaEvasione(MnpGestRichDonorVirt richiesta) throws Exception{
				
		DbcGoController dbcGoController = DbcGoController.getInstance();
		dbcGoController.notificaVariazioneStatoDonorVirt(richiesta.getIdRichiesta());
	}
	
	/**
	 * Mvno event 5 is sent without any operator check, unlike in notificaLavorabilita and
	 * notificaEvasione.
	 */
	public void notificaCessazione(MnpGestRichDonorVirt richiesta) throws Exception{
		MvnoController controller = MvnoController.getInstance();
		Hashtable params = new Hashtable();
		params.put("ESITO", "0");
		
		controller.notifySingleEvent(5, richiestaDonorVirtualeBO, params);
		DbcGoController dbcGoController = DbcGoController.getInstance();
		dbcGoController.notificaVariazioneStatoDonorVirt(richiesta.getIdRichiesta());
	}
	
	/**
	 * Same event 18 and SLA array as notificaRifiuto, but SLA_RIFIUTO is false, which is how the
	 * two outcomes differ in the parameters.
	 */
	public void notificaEvasione(MnpGestRichDonorVirt richiesta) throws Exception{
		if (AnagOperatori.isDVMvno(richiesta)) {
			MvnoController controller = MvnoController.getInstance();
			Hashtable params = new Hashtable();
			params.put("ARRAY_SLA", MvnoMap.SLA1_DONOR_VIRT_MVNO_OUT);
			params.put("SLA_RIFIUTO", new Boolean(false));
			
			controller.notifySingleEvent(18, richiestaDonorVirtualeBO, params);
		}
		DbcGoController dbcGoController = DbcGoController.getInstance();
		dbcGoController.notificaVariazioneStatoDonorVirt(richiesta.getIdRichiesta());
		
	}	
	
	/**
	 * Delegates the ESP closure handling to a new CheckerCessazione with the caller's logger; no
	 * notification is sent here.
	 */
	public void gestCessazioneValidataOKDonorVirtualeESP(MnpGestRichDonorVirt richiestaDonorVirt, ProcessLogger log) throws Exception{
		CheckerCessazione gest_cess = new CheckerCessazione();
		gest_cess.elaboraCessazioneDonorVirtualeESP(richiestaDonorVirt, log);
	}

	/**
	 * Empty body, so on a subclass that does not override it this call does nothing.
	 */
	public void notificaAttivatoSuReteTim(MnpGestRichDonorVirt richiesta, ProcessLogger log) throws Exception{
	}
	
	/**
	 * Sends CCRM code 103 with no operator check, then notifies DbcGo.
	 */
	public void notificaEvasioneDonorVrtualeESP(MnpGestRichDonorVirt richiesta) throws Exception{
		CCRMWEBCOOPController.getInstance().notificaVariazioneStatoCCRM(103, richiesta.getIdRichiesta(), null);
		
		DbcGoController dbcGoController = DbcGoController.getInstance();
		dbcGoController.notificaVariazioneStatoDonorVirt(richiesta.getIdRichiesta());
	}
	
	/**
	 * Passes event, request and parameters straight to Gino; the stored business object is not
	 * used.
	 */
	public void notificaRetrieveGino(int event, RequestIF requestBO, Object params) throws Exception {
		GinoController.getInstance().notifySingleEvent(event, requestBO, params);		
	}

	/**
	 * Same pass-through as notificaRetrieveGino, but to the Sdp controller.
	 */
	public void notificaVerifyCf(int event, RequestIF requestBO, Object params) throws Exception {
		SdpController.getInstance().notifySingleEvent(event, requestBO, params);		
	}

}
