/*
 * Sends request state-change notifications for recipient porting requests to external systems,
 * then hands each event on to the base notifier. Nearly every override tests the sender system:
 * for "DBSS-COM" it posts a fixed state code to DBSSController, and otherwise it posts a CCRM code
 * through notificaCCRM. For some events it also queues a message for the sender's consumer
 * controller, or notifies BIT (only for PPBU requests) and SecMnp. The base method runs only after
 * every notification before it has succeeded, because any exception stops the method before the
 * super call.
 */
package mnp.manager.recipient;

import mnp.bo.recipient.RichiestaRecipientBO;
import mnp.database.AnagOperatori;
import mnp.exception.RequestIncompatibleException;
import mnp.log.ProcessLogger;
import mnp.objects.dao.RichiestaRecipient;
import mnp.systemcontroller.ControllerFactory;
import mnp.systemcontroller.bit.BITController;
import mnp.systemcontroller.ccrm.CCRMController;
import mnp.systemcontroller.ccrm.CCRMWEBCOOPController;
import mnp.systemcontroller.dbss.DBSSController;
import mnp.systemcontroller.secmnp.SecMnpController;
import mnp.systemcontroller.sistemiconsumer.SistemaConsumerIF;

/**
 * The richiestaRecipientBO field used by the PPBU and SecMnp calls comes from the superclass,
 * which receives the BO through the constructor.
 */
public class TIMRecipientNotifierCO extends AbstractRecipientNotifier {

	public TIMRecipientNotifierCO(RichiestaRecipientBO recipientBO) {
		super(recipientBO);
	}

	@Override
	public AbstractRecipientHelper getHelper() {
		// A new helper instance is built on every call, so callers share no helper state.
		return new RecipientHelperCO();
	}

	@Override
	public void notificaAccettazione(RichiestaRecipient richiestaRecipient) throws Exception{
		// Putting the constant first in equals means a null sender system falls through to the
		// non-DBSS path instead of throwing; the same idiom is used by every method here.
		if("DBSS-COM".equals(richiestaRecipient.getSistema_mittente())){
			DBSSController dbssCtrl = DBSSController.getInstance();
			dbssCtrl.notificaVariazioneStato(richiestaRecipient.getId_richiesta(), 9);
		}
		super.notificaAccettazione(richiestaRecipient);		
	}
	
	@Override
	public void notificaAccodamento(RichiestaRecipient richiestaRecipient) throws Exception{
		
		if("DBSS-COM".equals(richiestaRecipient.getSistema_mittente())) {
			DBSSController dbssCtrl = DBSSController.getInstance();
			dbssCtrl.notificaVariazioneStato(richiestaRecipient.getId_richiesta(), 3);
		} else {
			//invia notifica CCRM
			notificaCCRM(2, richiestaRecipient);
		
		}
		
		super.notificaAccodamento(richiestaRecipient);
		
	}
	
	@Override
	public void notificaAnnullamento(RichiestaRecipient richiestaRecipient, int motivo, int statoPrecedente) throws Exception{
		
		boolean notifica = true;
		
		 // Unlike the other branch, DBSS is notified even for HOC requests cancelled with motivo
		 // 1.
		 if("DBSS-COM".equals(richiestaRecipient.getSistema_mittente())){
			DBSSController dbssCtrl = DBSSController.getInstance();
			dbssCtrl.notificaVariazioneStato(richiestaRecipient.getId_richiesta(), 6);
		} else {
			
			// nessuna notifica per l'annullamento con motivo 1 su richieste HOC
			if(motivo == 1 && richiestaRecipient.isPrjHoc())
				notifica = false;

			if (notifica) {
				if (richiestaRecipientBO.isPPBU()) {
					// Notifica a BIT (solo per richieste PPBU)
					BITController bitController = BITController.getInstance();
					bitController.notifySingleEvent(19,
							richiestaRecipientBO, null);
				} 
				
				// tipoNotifica is reused, holding 10 for CCRM and then 3 or 4 for the consumer
				// queue.
				int tipoNotifica = 10;
				
				notificaCCRM(tipoNotifica, richiestaRecipient);
				
				SistemaConsumerIF sc = ControllerFactory.getControllerFromSistemaMitt(richiestaRecipient.getSistema_mittente());
				
				// An unrecognised sender system is checked only after CCRM and BIT have already
				// been notified, so those notifications stand even when this throws.
				if (sc == null) {
					throw new Exception("Sistema mittente non previsto: " + richiestaRecipient.getSistema_mittente());
				}
				
				tipoNotifica = 3;
				
				// When the donating operator code is exactly "TIMT", the consumer queue entry uses
				// 4 instead of 3.
				if(richiestaRecipient.getCodice_operatore_donating().equals("TIMT"))
					tipoNotifica = 4;
				
				sc.inserisciCodaOut(richiestaRecipient.getId_richiesta(),
						tipoNotifica);
			}	
		}
		
		super.notificaAnnullamento(richiestaRecipient, motivo, statoPrecedente);
		
	}
	
	@Override
	public void notificaAttesaEvasione(RichiestaRecipient richiestaRecipient) throws Exception{
		
		if("DBSS-COM".equals(richiestaRecipient.getSistema_mittente())){
			DBSSController dbssCtrl = DBSSController.getInstance();
			dbssCtrl.notificaVariazioneStato(richiestaRecipient.getId_richiesta(), 10);
		} 	
		
		else {
			//Inviare la notifica solo per richieste standard (non HOC)
			if(!richiestaRecipient.isPrjHoc()){
				notificaCCRM(12, richiestaRecipient);
			}
		}
		
		super.notificaAttesaEvasione(richiestaRecipient);
		
	}

	@Override
	public void notificaAttesaScivoloTACS(RichiestaRecipient richiestaRecipient) throws Exception{
		// No DBSS check is made here, so the CCRM code is sent whatever the sender system is.
		notificaCCRM(17, richiestaRecipient);
		
		super.notificaAttesaScivoloTACS(richiestaRecipient);
		
	}
	
	@Override
	public void notificaInvio(RichiestaRecipient richiestaRecipient) throws Exception{
		
		if("DBSS-COM".equals(richiestaRecipient.getSistema_mittente())){
			DBSSController dbssCtrl = DBSSController.getInstance();
			dbssCtrl.notificaVariazioneStato(richiestaRecipient.getId_richiesta(), 4);
		}
		
		else
			notificaCCRM(5, richiestaRecipient);
		
		super.notificaInvio(richiestaRecipient);
	}
	
	@Override
	public void notificaPresaInCarico(RichiestaRecipient richiestaRecipient) throws Exception{
		
		if("DBSS-COM".equals(richiestaRecipient.getSistema_mittente())){
			DBSSController dbssCtrl = DBSSController.getInstance();
			dbssCtrl.notificaVariazioneStato(richiestaRecipient.getId_richiesta(), 5);		
		}
		
		else
			notificaCCRM(7, richiestaRecipient);
			
		super.notificaPresaInCarico(richiestaRecipient);
	}
	
	@Override
	public void notificaRifiuto(RichiestaRecipient richiestaRecipient) throws Exception{
		
		if("DBSS-COM".equals(richiestaRecipient.getSistema_mittente())){
			DBSSController dbssCtrl = DBSSController.getInstance();
			dbssCtrl.notificaVariazioneStato(richiestaRecipient.getId_richiesta(), 7);
		} 	
		
		else {
			
			// Per le richieste non HOC notificare al sistema mittente
			if(!richiestaRecipient.isPrjHoc()) {
			
				// The order is consumer queue code 2, then BIT 20 if PPBU, then CCRM 8, then
				// SecMnp 2; a failure at any step skips the later steps and the super call.
				SistemaConsumerIF sc = ControllerFactory.getControllerFromSistemaMitt(richiestaRecipient.getSistema_mittente());
				
				if (sc == null) {
					throw new Exception("Sistema mittente non previsto: " + richiestaRecipient.getSistema_mittente());
				}
				
				sc.inserisciCodaOut(richiestaRecipient.getId_richiesta(),
						2);
				
				if (richiestaRecipientBO.isPPBU()) {
					// Notifica a BIT (solo per richieste PPBU)
					BITController bitController = BITController.getInstance();
					bitController.notifySingleEvent(20,
							richiestaRecipientBO, null);
				} 
				
				notificaCCRM(8, richiestaRecipient);

				SecMnpController.getInstance().notifySingleEvent(2, richiestaRecipientBO, null);
			}
		}
		super.notificaRifiuto(richiestaRecipient);
	}
		
	@Override
	public void notificaScartoPresaInCarico(RichiestaRecipient richiestaRecipient, RichiestaRecipient richiestaRecipientClonata)throws Exception{
		
		if("DBSS-COM".equals(richiestaRecipient.getSistema_mittente())){
			DBSSController dbssCtrl = DBSSController.getInstance();
			dbssCtrl.notificaVariazioneStato(richiestaRecipient.getId_richiesta(), 22);
			// The cloned request, when present, gets state code 1, the same code
			// notificaAcquisizione sends to DBSS.
			if(richiestaRecipientClonata != null)
				dbssCtrl.notificaVariazioneStato(richiestaRecipientClonata.getId_richiesta(), 1);
		} 	
		
		else {
			
			notificaCCRM(6, richiestaRecipient);
			
			// For non-DBSS senders the clone receives CCRM code 1 after the original's code 6.
			if(richiestaRecipientClonata != null)
				notificaCCRM(1, richiestaRecipientClonata);
				
		}
		
		super.notificaScartoPresaInCarico(richiestaRecipient, richiestaRecipientClonata);
	}
	
	@Override
	public void notificaSospesa(RichiestaRecipient richiestaRecipient) throws Exception{
		
		// Only HOC requests reach the base handling. A standard request gets a
		// RequestIncompatibleException, so no base-class processing happens for it.
		if(richiestaRecipient.isPrjHoc())
			super.notificaSospesa(richiestaRecipient);
		
		else
			throw new RequestIncompatibleException ("Passaggio richiesta da standard ad HOC effettuato ma la richiesat rimarrà nello stato attuale");
	}
	
	@Override
	public void notificaValidazione(RichiestaRecipient richiestaRecipient) throws Exception{
		
		if("DBSS-COM".equals(richiestaRecipient.getSistema_mittente())){
			DBSSController dbssCtrl = DBSSController.getInstance();
			dbssCtrl.notificaVariazioneStato(richiestaRecipient.getId_richiesta(), 8);
		} 	
		
		else {
			//Notifiche di validazione solo se la richiesta non è di tipo HOC
			if(!richiestaRecipient.isPrjHoc()) {
				// The order mirrors notificaRifiuto, with the success codes: consumer queue 1, BIT
				// 18, CCRM 9, SecMnp 1.
				SistemaConsumerIF sc = ControllerFactory.getControllerFromSistemaMitt(richiestaRecipient.getSistema_mittente());
				
				if (sc == null) {
					throw new Exception("Sistema mittente non previsto: " + richiestaRecipient.getSistema_mittente());
				}
				
				sc.inserisciCodaOut(richiestaRecipient.getId_richiesta(),
						1);

				if (richiestaRecipientBO.isPPBU()) {
					// Notifica a BIT (solo per richieste PPBU)
					BITController bitController = BITController.getInstance();
					bitController.notifySingleEvent(18,
							richiestaRecipientBO, null);
				} 
				
				//invia notifica CCRM
				notificaCCRM(9, richiestaRecipient);

				SecMnpController.getInstance().notifySingleEvent(1, richiestaRecipientBO, null);
			}
		}
		
		super.notificaValidazione(richiestaRecipient);
		
	}
	
	@Override
	public void notificaAcquisizione(RichiestaRecipient richiestaRecipient, ProcessLogger log, int tipoNotifica) throws Exception{
		
		// The log code 9999 is used for both progress and error lines in this method.
		log.write("9999", "Start notificaAcquisizione");
		
		try {
			if("DBSS-COM".equals(richiestaRecipient.getSistema_mittente())) {
				log.write("9999", "Notifica DBSS");
				DBSSController dbssCtrl = DBSSController.getInstance();
				// DBSS always receives 1, while the CCRM path forwards the caller's tipoNotifica
				// unchanged.
				dbssCtrl.notificaVariazioneStato(richiestaRecipient.getId_richiesta(), 1);
			} else {
				//invia notifica CCRM
				log.write("9999", "Notifica CCRM");
				notificaCCRM(tipoNotifica, richiestaRecipient);
			}
			
			super.notificaAcquisizione(richiestaRecipient, log, tipoNotifica);
			
		} catch (Exception ex) {
			log.write("9999", "ERRORE NELLA NOTIFICA PER LA RICHIESTA CON ID_REQ INFOBUS " + 
					richiestaRecipient.getIdreq_infobus());
			throw ex;
		}
		
	}
	
	@Override
	public void notificaAttivazione(RichiestaRecipient richiestaRecipient, ProcessLogger log) throws Exception{

		try {
			
			if("DBSS-COM".equals(richiestaRecipient.getSistema_mittente())){
				DBSSController dbssCtrl = DBSSController.getInstance();
				dbssCtrl.notificaVariazioneStato(richiestaRecipient.getId_richiesta(), 14);
				
			}
			else {
				notificaCCRM(14, richiestaRecipient);
				log.write("9999", "Notifica a CCRM per l'id_richiesta: "+richiestaRecipient.getId_richiesta() );
			}
				
			//invia notifica SECMNP
			SecMnpController.getInstance().notifySingleEvent(3, richiestaRecipientBO, null);

			super.notificaAttivazione(richiestaRecipient, log);

		} catch (Exception e) {
			log.write("9999", "Errore nella notifica a CCRM per id_richiesta:"+richiestaRecipient.getId_richiesta());
			throw e;
		}
	}
	
	@Override
	public void notificaEvasione(RichiestaRecipient richiestaRecipient, ProcessLogger log) throws Exception{
		
		if("DBSS-COM".equals(richiestaRecipient.getSistema_mittente())){
			DBSSController dbssCtrl = DBSSController.getInstance();
			dbssCtrl.notificaVariazioneStato(richiestaRecipient.getId_richiesta(), 11);
		} 
		
		else {
			// BIT and CCRM sit in separate try blocks so the log line shows which one failed; a
			// BIT failure rethrows before CCRM is tried.
			try {
				if (richiestaRecipientBO.isPPBU()) {
					// Notifica a BIT (solo per richieste PPBU)
					BITController bitController = BITController.getInstance();
					bitController.notifySingleEvent(21,
							richiestaRecipientBO, null);
				} 
			} catch (Exception e) {
				log.write("9999", "Errore nella notifica a BIT (PPBU) per id_richiesta:"+richiestaRecipient.getId_richiesta());
				throw e;
			}
			
			try {
				notificaCCRM(13, richiestaRecipient);
				log.write("9999", "Notifica a CCRM per l'id_richiesta: "+richiestaRecipient.getId_richiesta() );
			} catch (Exception e) {
				log.write("9999", "Errore nella notifica a CCRM per id_richiesta:"+richiestaRecipient.getId_richiesta());
				throw e;
			}
			
		}
	
		// This super call sits outside the try blocks, so its failures are not logged here.
		super.notificaEvasione(richiestaRecipient, log);
	}

	@Override
	public void notificaEspletamentoDonating(RichiestaRecipient richiestaRecipient)throws Exception{
		
		if("DBSS-COM".equals(richiestaRecipient.getSistema_mittente())){
			DBSSController dbssCtrl = DBSSController.getInstance();
			dbssCtrl.notificaVariazioneStato(richiestaRecipient.getId_richiesta(), 15);
		}
		
		else
			notificaCCRM(16, richiestaRecipient);
			
		super.notificaEspletamentoDonating(richiestaRecipient);
	}
	
	@Override
	public void notificaEspletamentoKO(String dataCutOverEff, String mittente) throws Exception{}
		
	@Override
	public void notificaEspletamentoTerzeParti(RichiestaRecipient richiestaRecipient, String espletamenti, String nomeFile, String mittente, String dataCutOverEff) throws Exception {
		
		// Systems are notified only when espletamenti is the empty string; the super call runs in
		// either case.
		if(espletamenti.equals("")) {
			if("DBSS-COM".equals(richiestaRecipient.getSistema_mittente())){
				DBSSController dbssCtrl = DBSSController.getInstance();
				dbssCtrl.notificaVariazioneStato(richiestaRecipient.getId_richiesta(), 13);
			}
			
			else
				notificaCCRM(15, richiestaRecipient);
		}
		
		// null is passed to super in place of the received dataCutOverEff.
		super.notificaEspletamentoTerzeParti(richiestaRecipient, espletamenti,nomeFile, mittente, null);
	}
	
	@Override
	public void notificaValidazioneScivoloTACS(RichiestaRecipient richiestaRecipient, ProcessLogger log) throws Exception {
		
		// There is no DBSS branch, so a "DBSS-COM" sender must resolve to a consumer controller or
		// this throws before anything is sent.
		SistemaConsumerIF sc = ControllerFactory.getControllerFromSistemaMitt(richiestaRecipient.getSistema_mittente());
		
		if (sc == null) {
			throw new Exception("Sistema mittente non previsto: " + richiestaRecipient.getSistema_mittente());
		}
		
		try {
			sc.inserisciCodaOut(richiestaRecipient.getId_richiesta(),
					1);
		} catch (Exception ex) {
			// The log code tells consumer-queue failures for MSP consumers (1418) apart from all
			// others (1419).
			if (richiestaRecipient.isSistemaConsumerMsp())
				log.write("1418", richiestaRecipient.getId_richiesta());
			else
				log.write("1419", richiestaRecipient.getId_richiesta());
			throw ex;
		}

		//invia notifica CCRM
		try {
			notificaCCRM(9, richiestaRecipient);
		} catch (Exception ex) {
			// CCRM failures get their own log code, 1416, and are rethrown, which skips the super
			// call.
			log.write("1416", richiestaRecipient.getId_richiesta());
			throw ex;
		}		
		
		super.notificaValidazioneScivoloTACS(richiestaRecipient, log);
	}

	
	@Override
	public void notificaAttivazioneGisp(String esito) throws Exception {
	}

    private void notificaCCRM(int tipoNotifica, RichiestaRecipient richiesta) throws Exception {
    	// Every call in this class goes through this form, so causaleRifiuto is always null.
    	notificaCCRM(tipoNotifica, richiesta, null);
    }

    private void notificaCCRM(int tipoNotifica, RichiestaRecipient richiesta, String causaleRifiuto) throws Exception {
        
    	if (richiesta == null) throw new Exception("L'oggetto RichiestaRecipient non è stato valorizzato!");

        // The recipient operator picks the channel: a TIMG operator uses CCRMController, and an
        // ESP operator (by code plus ESP flag) uses CCRMWEBCOOPController. TIMG is checked first,
        // so an operator matching both goes to CCRM.
        if(AnagOperatori.isGestoreTIMG(richiesta.getCodiceOperatoreRecEff())){

	        	CCRMController ccrmController = CCRMController.getInstance();
			
	        	ccrmController.notificaVariazioneStatoCCRM(tipoNotifica, richiesta.getId_richiesta(), causaleRifiuto);
	        }
		
	        else if(AnagOperatori.isEsp(richiesta.getCodiceOperatoreRecEff(), richiesta.getFlagESP())){	
			
	        	CCRMWEBCOOPController ccrmWebCoopController = CCRMWEBCOOPController.getInstance();
			
	        	ccrmWebCoopController.notificaVariazioneStatoCCRM(tipoNotifica, richiesta.getId_richiesta(), causaleRifiuto);	
	        }	
			
	        else
	        	throw new Exception("Operatore interno sconociuto!");
    }
}
