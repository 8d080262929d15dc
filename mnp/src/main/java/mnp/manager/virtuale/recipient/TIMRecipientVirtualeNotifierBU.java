/*
 * Sends the state-change notifications for a virtual recipient porting request and handles a
 * validated cessation. The channel is chosen by the request's sistComp, line type and donating
 * operator. Each notifica override first checks whether sistComp is exactly "DBSS": if so, a
 * single DBSSController state code is sent. Otherwise BITController events go out and, for prepaid
 * "D" lines, CCRM state notifications that reach only TIMG donating operators. The overrides that
 * notify call the superclass method last, so an exception from an earlier step skips it.
 * gestCessazioneValidataOK runs CheckerCessazione and then opens the Gisp check that matches the
 * donating line type.
 */
package mnp.manager.virtuale.recipient;

import mnp.bo.RequestIF;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.database.AnagOperatori;
import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.log.ProcessLogger;
import mnp.systemcontroller.bit.BITController;
import mnp.systemcontroller.ccrm.CCRMController;
import mnp.systemcontroller.dbss.DBSSController;
import mnp.systemcontroller.gino.GinoController;
import mnp.systemcontroller.sdp.SdpController;
import mnp.utility.CheckerCessazione;

public class TIMRecipientVirtualeNotifierBU extends AbstractRecipientVirtualeNotifier {

	public TIMRecipientVirtualeNotifierBU(RichiestaRecipientVirtualeBO richiestaRecipientVirtualeBO) {
		super(richiestaRecipientVirtualeBO);
	}

	@Override
	public void gestCessazioneValidataKO(MnpGestRichRecVirt richiestaRecipientVirt, ProcessLogger log) throws Exception {
		
		// nulla
		
	}

	/**
	 * The cessation is processed and recorded before any Gisp request, so a failure in
	 * CheckerCessazione throws before a request is created. For a "DBSS" request the line type is
	 * matched case-sensitively on "D" (prepaid) or "B" (subscriber), and the Gisp request gets
	 * false. Otherwise matching ignores case and uses "D" or "A", prepaid lines whose nomeServizio
	 * is "DUAL" in any case are skipped, and the request gets true. Example: non-DBSS, type "d",
	 * service "dual" creates nothing; non-DBSS, type "a" calls creaRichiestaGispDonABB(..., true).
	 * A null type matches nothing.
	 */
	@Override
	public void gestCessazioneValidataOK(MnpGestRichRecVirt richiestaRecipientVirt, ProcessLogger log) throws Exception {

		CheckerCessazione gest_cess = new CheckerCessazione();
		gest_cess.elaboraCessazione(richiestaRecipientVirt, log);
		gest_cess.insert_tab_app_cess(richiestaRecipientVirt, log);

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
				if ("D".equalsIgnoreCase(abbonato_prepagato_gr) && !("DUAL".equalsIgnoreCase((richiestaRecipientVirt.getNomeServizio())))) {
					// creo la richiesta a Gisp per verifica donating prepagato
					creaRichiestaGispDonPP(richiestaRecipientVirt, true);
				}
				// linea del donating abbonato
				else if ("A".equalsIgnoreCase(abbonato_prepagato_gr))
					// creo la richiesta a Gisp per verifica donating abbonato
					creaRichiestaGispDonABB(richiestaRecipientVirt, true);
			}
		}

	}

	/**
	 * For non-DBSS requests three independent steps run in order. First, an SMS is sent via CCRM
	 * only when the donating operator is TIMG and the previous type was exactly "CO". Then BIT
	 * event 24 goes out. Finally, for "D" lines (case ignored), CCRM state 20 is sent, which
	 * notificaCCRM again limits to TIMG operators. So a TIMG prepaid request validated from "CO"
	 * gets both the SMS and the state notification.
	 */
	@Override
	public void notificaValidazione(MnpGestRichRecVirt richiesta, String tipoClientePrecedenteValidazione) throws Exception {
		
		// A null sistComp fails this equals check and follows the non-DBSS path.
		if ("DBSS".equals(richiesta.getSistComp())) {
			DBSSController dbssCtrl = DBSSController.getInstance();
			dbssCtrl.notificaVariazioneStato(richiesta.getIdRichiesta(), 31);
		} else {
			
			if (AnagOperatori.isGestoreTIMG(richiesta.getCodiceOperatoreDonating())) {
				if ("CO".equals(tipoClientePrecedenteValidazione)) {
					CCRMController ccrmController = CCRMController.getInstance();
					ccrmController.notificaSMSVal(richiesta.getIdRichiesta());
				}
			}
			
			BITController aBITController = BITController.getInstance();
			// BIT receives the inherited richiestaRecipientVirtualeBO field, not the richiesta
			// argument.
			aBITController.notifySingleEvent(24, richiestaRecipientVirtualeBO, null);
			
			if ("D".equalsIgnoreCase(richiesta.getAbbonatoPrepagato())) {
				
				this.notificaCCRM(20, richiesta);
				
			}
		}
		
		super.notificaValidazione(richiesta, tipoClientePrecedenteValidazione);
		
	}

	/**
	 * Follows the same pattern as notificaValidazione, with DBSS code 33, BIT event 23 and CCRM
	 * state 22. The SMS step uses the same notificaSMSVal call under the same TIMG and "CO"
	 * conditions.
	 */
	@Override
	public void notificaRifiuto(MnpGestRichRecVirt richiesta, String tipoClientePrecedenteValidazione) throws Exception {

		if ("DBSS".equals(richiesta.getSistComp())) {
			DBSSController dbssCtrl = DBSSController.getInstance();
			dbssCtrl.notificaVariazioneStato(richiesta.getIdRichiesta(), 33);
		} else {
			
			if (AnagOperatori.isGestoreTIMG(richiesta.getCodiceOperatoreDonating())) {
				if ("CO".equals(tipoClientePrecedenteValidazione)) {
					CCRMController ccrmController = CCRMController.getInstance();
					ccrmController.notificaSMSVal(richiesta.getIdRichiesta());
				}
			}
			
			BITController aBITController = BITController.getInstance();
			aBITController.notifySingleEvent(23, richiestaRecipientVirtualeBO, null);
			
			if ("D".equalsIgnoreCase(richiesta.getAbbonatoPrepagato())) {
				
				this.notificaCCRM(22, richiesta);
			
			}
		}
		
		super.notificaRifiuto(richiesta, tipoClientePrecedenteValidazione);
		
	}

	@Override
	public AbstractRecipientVirtualeHelper getHelper() {
		// A new helper is built on every call, so no helper state carries over between calls.
		return new RecipientVirtualeHelperBU();
	}

	@Override
	public void notificaCessazioneDonating(MnpGestRichRecVirt richiesta) throws Exception {
		
		// nulla
		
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

	/**
	 * DBSS gets code 30. Otherwise BIT event 22 goes out for every request, and CCRM state 19 only
	 * for "D" lines of a TIMG donating operator; no SMS is sent at this step.
	 */
	@Override
	public void notificaPresaInCarico(MnpGestRichRecVirt richiesta) throws Exception {

		if ("DBSS".equals(richiesta.getSistComp())) {
			DBSSController dbssCtrl = DBSSController.getInstance();
			dbssCtrl.notificaVariazioneStato(richiesta.getIdRichiesta(), 30);
		} else {
			
			BITController aBITController = BITController.getInstance();
			aBITController.notifySingleEvent(22, richiestaRecipientVirtualeBO, null);
		
			if ("D".equalsIgnoreCase(richiesta.getAbbonatoPrepagato())) {
				this.notificaCCRM(19, richiesta);
			}
		}
		
		super.notificaPresaInCarico(richiesta);
	}
	
	/**
	 * Only prepaid "D" lines reach CCRM here (state 23); non-DBSS subscriber lines send nothing
	 * before the superclass call.
	 */
	@Override
	public void notificaCessazione(MnpGestRichRecVirt richiesta) throws Exception {
		
		if ("DBSS".equals(richiesta.getSistComp())) {
			DBSSController dbssCtrl = DBSSController.getInstance();
			dbssCtrl.notificaVariazioneStato(richiesta.getIdRichiesta(), 34);		
		} else {
		
			if ("D".equalsIgnoreCase(richiesta.getAbbonatoPrepagato())) {
				this.notificaCCRM(23, richiesta);
			}
		}
		
		super.notificaCessazione(richiesta);
	}
	
	
	/**
	 * Overload without a rejection reason. Every call in this class goes through it, so
	 * causaleRifiuto is always null.
	 */
	private void notificaCCRM(int tipoNotifica, MnpGestRichRecVirt richiestaRecipientVirt) throws Exception {
		this.notificaCCRM(tipoNotifica, richiestaRecipientVirt, null);
	}
	
	/**
	 * Throws on a null request. For donating operators that are not TIMG it returns quietly, so
	 * the prepaid checks in the callers send nothing for them.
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
			
		}
	}
	
}
