/*
 * Sends the state-change notifications for a virtual recipient porting request and handles a
 * validated cessation. DBSS requests get only a DBSSController state code. For non-DBSS requests
 * every state change goes through notificaCCRM with no line-type filter. That method picks
 * CCRMController for TIMG donating operators and CCRMWEBCOOPController for the code "COOP", and
 * throws for any other operator. Because the throw happens before the superclass call in each
 * notifica method, an unknown operator stops the whole notification.
 */
package mnp.manager.virtuale.recipient;

import mnp.bo.RequestIF;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.database.AnagOperatori;
import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.log.ProcessLogger;
import mnp.systemcontroller.ccrm.CCRMController;
import mnp.systemcontroller.ccrm.CCRMWEBCOOPController;
import mnp.systemcontroller.dbss.DBSSController;
import mnp.systemcontroller.gino.GinoController;
import mnp.systemcontroller.sdp.SdpController;
import mnp.utility.CheckerCessazione;

public class TIMRecipientVirtualeNotifierCO extends AbstractRecipientVirtualeNotifier {

	public TIMRecipientVirtualeNotifierCO(RichiestaRecipientVirtualeBO richiestaRecipientVirtualeBO) {
		super(richiestaRecipientVirtualeBO);
	}

	/**
	 * Non-DBSS: CCRM state 19 goes first, then, for TIMG operators, an SMS via notificaSMSPic. The
	 * SMS is reached only if notificaCCRM did not throw, so a TIMG operator receives both.
	 */
	@Override
	public void notificaPresaInCarico(MnpGestRichRecVirt richiesta) throws Exception {
		if ("DBSS".equals(richiesta.getSistComp())) {
			DBSSController dbssCtrl = DBSSController.getInstance();
			dbssCtrl.notificaVariazioneStato(richiesta.getIdRichiesta(), 30);
		} else {
			
			notificaCCRM(19, richiesta);
			
			if (AnagOperatori.isGestoreTIMG(richiesta.getCodiceOperatoreDonating())) {
				CCRMController ccrmCtr = CCRMController.getInstance();
				ccrmCtr.notificaSMSPic(richiesta.getIdRichiesta());
			}
		}
		
		super.notificaPresaInCarico(richiesta);
	}

	/**
	 * CCRM state 22 is followed by notificaSMSVal for TIMG operators.
	 * tipoClientePrecedenteValidazione is not checked here and is only passed on to the
	 * superclass.
	 */
	@Override
	public void notificaRifiuto(MnpGestRichRecVirt richiesta, String tipoClientePrecedenteValidazione) throws Exception {

		if ("DBSS".equals(richiesta.getSistComp())) {
			DBSSController dbssCtrl = DBSSController.getInstance();
			dbssCtrl.notificaVariazioneStato(richiesta.getIdRichiesta(), 33);
		} else {
			
			notificaCCRM(22, richiesta);
			
			if (AnagOperatori.isGestoreTIMG(richiesta.getCodiceOperatoreDonating())) {
				CCRMController ccrmController = CCRMController.getInstance();
				ccrmController.notificaSMSVal(richiesta.getIdRichiesta());
			}
		}
		
		super.notificaRifiuto(richiesta, tipoClientePrecedenteValidazione);
	}

	/**
	 * Same sequence with DBSS code 31 and CCRM state 20. The SMS goes to every TIMG donating
	 * operator regardless of tipoClientePrecedenteValidazione.
	 */
	@Override
	public void notificaValidazione(MnpGestRichRecVirt richiesta, String tipoClientePrecedenteValidazione)
			throws Exception {
		
		if ("DBSS".equals(richiesta.getSistComp())) {
			DBSSController dbssCtrl = DBSSController.getInstance();
			dbssCtrl.notificaVariazioneStato(richiesta.getIdRichiesta(), 31);
		} else {
			
			notificaCCRM(20, richiesta);
			
			if (AnagOperatori.isGestoreTIMG(richiesta.getCodiceOperatoreDonating())) {
				CCRMController ccrmController = CCRMController.getInstance();
				ccrmController.notificaSMSVal(richiesta.getIdRichiesta());
			}
		}
		
		super.notificaValidazione(richiesta, tipoClientePrecedenteValidazione);
	}

	/**
	 * Sends DBSS code 34 or CCRM state 23 and, unlike the other notifica methods, makes no
	 * superclass call.
	 */
	@Override
	public void notificaCessazioneDonating(MnpGestRichRecVirt richiesta) throws Exception {
		
		if ("DBSS".equals(richiesta.getSistComp())) {
			DBSSController dbssCtrl = DBSSController.getInstance();
			dbssCtrl.notificaVariazioneStato(richiesta.getIdRichiesta(), 34);
		} else {
			this.notificaCCRM(23, richiesta);
		}
	}
	
	/**
	 * Overload without a rejection reason; all callers in this class use it, so causaleRifiuto is
	 * always null.
	 */
	private void notificaCCRM(int tipoNotifica, MnpGestRichRecVirt richiestaRecipientVirt) throws Exception {
		this.notificaCCRM(tipoNotifica, richiestaRecipientVirt, null);
	}
	
	/**
	 * Throws on a null request. The TIMG test runs first, so a code that passes it never reaches
	 * the exact "COOP" comparison; any operator failing both ends in an exception.
	 */
	private void notificaCCRM(int tipoNotifica, MnpGestRichRecVirt richiesta, String causaleRifiuto) throws Exception {
		
		// Notifica a CCRM la Variazione di Stato della Richiesta
		
		if (richiesta == null) {
			throw new Exception("L'oggetto RichiestaRecipient non è stato valorizzato!");
		}
		
		// Operatore TIM: invia la notifica a CCRM
		if (AnagOperatori.isGestoreTIMG(richiesta.getCodiceOperatoreDonating())) {
			
			CCRMController ccrmController = CCRMController.getInstance();
			ccrmController.notificaVariazioneStatoCCRM(tipoNotifica, richiesta.getIdRichiesta(), causaleRifiuto);
			
		} else if ("COOP".equals(richiesta.getCodiceOperatoreDonating())) {
			// Operatore COOP: invia la notifica a CCRM Web
			CCRMWEBCOOPController ccrmWebCoopController = CCRMWEBCOOPController.getInstance();
            ccrmWebCoopController.notificaVariazioneStatoCCRM(tipoNotifica, richiesta.getIdRichiesta(), causaleRifiuto);
            
		} else {
			// Operatore di altro tipo...
			throw new Exception("Operatore interno sconociuto!");
		}
	}

	@Override
	public void gestCessazioneValidataKO(MnpGestRichRecVirt richiestaRecipientVirt, ProcessLogger log) throws Exception {
		// nulla
	}

	/**
	 * CheckerCessazione processes and records the cessation before any Gisp request. DBSS lines
	 * match "D" or "B" exactly; other lines match the words "PREPAGATO" or "ABBONATO" ignoring
	 * case, and prepaid "DUAL" services are skipped. Every Gisp request here passes false.
	 * Example: non-DBSS type "Abbonato" gives creaRichiestaGispDonABB(..., false); type "D"
	 * outside DBSS creates nothing.
	 */
	@Override
	public void gestCessazioneValidataOK(MnpGestRichRecVirt richiestaRecipientVirt, ProcessLogger log) throws Exception {

		CheckerCessazione gest_cess = new CheckerCessazione();
		gest_cess.elaboraCessazione(richiestaRecipientVirt, log);
		gest_cess.insert_tab_app_cess(richiestaRecipientVirt,log);

		{
			// recupero del tipo linea del donating
			String abbonato_prepagato_gr = richiestaRecipientVirt.getAbbonatoPrepagato();
			// donating DBSS
			if ("DBSS".equals(richiestaRecipientVirt.getSistComp())) {
				// linea del donating prepagata
				if ("D".equals(abbonato_prepagato_gr))
					// creo la richiesta a Gisp per verifica donating prepagato
					creaRichiestaGispDonPP(richiestaRecipientVirt, false);
				// linea del donating abbonato
				else if ("B".equals(abbonato_prepagato_gr))
					// creo la richiesta a Gisp per verifica donating abbonato
					creaRichiestaGispDonABB(richiestaRecipientVirt, false);
			}
			// donating non DBSS
			else {
				// linea del donating prepagata
				if ("PREPAGATO".equalsIgnoreCase(abbonato_prepagato_gr) && !("DUAL".equalsIgnoreCase((richiestaRecipientVirt.getNomeServizio()))))
					// creo la richiesta a Gisp per verifica donating prepagato
					creaRichiestaGispDonPP(richiestaRecipientVirt, false);
				// linea del donating abbonato
				else if ("ABBONATO".equalsIgnoreCase(abbonato_prepagato_gr))
					// creo la richiesta a Gisp per verifica donating abbonato
					creaRichiestaGispDonABB(richiestaRecipientVirt, false);
			}
		}
		
	}

	@Override
	public AbstractRecipientVirtualeHelper getHelper() {		
		// A new helper is built on every call.
		return new RecipientVirtualeHelperCO();
	}

	@Override
	public void notificaRetrieveGino(int event, RequestIF requestBO, Object params) throws Exception {
		// Gino and Sdp events are forwarded unchanged to the singleton controllers.
		GinoController.getInstance().notifySingleEvent(event, requestBO, params);
	}

	@Override
	public void notificaVerifyCf(int event, RequestIF requestBO, Object params) throws Exception {
		SdpController.getInstance().notifySingleEvent(event, requestBO, params);
	}

	@Override
	public void notificaCessazioneDonatingKO(MnpGestRichRecVirt richiesta) throws Exception {
		// nulla
	}

}
