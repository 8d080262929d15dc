/*
 * Relays each state change of a recipient porting request to the external system that sent it,
 * then hands the same event to the inherited notifier logic. The sender is read from
 * sistema_mittente: "BIT" or a null value goes to BITController, "DBSS-COM" goes to
 * DBSSController, and any other value reaches no controller but still reaches the superclass call.
 * On the BIT route only, a tariff profile with code "U" and description "RICARICABILE BUSINESS"
 * (both compared case-insensitively) also triggers the private notificaCCRM. That method forwards
 * a numeric event to CCRMController only when the request's effective recipient operator passes
 * AnagOperatori.isGestoreTIMG. Each handler calls its controllers before the superclass method, so
 * an exception from a controller skips the inherited step.
 */
package mnp.manager.recipient;

import mnp.bo.recipient.RichiestaRecipientBO;
import mnp.database.AnagOperatori;
import mnp.log.ProcessLogger;
import mnp.objects.dao.RichiestaRecipient;
import mnp.systemcontroller.bit.BITController;
import mnp.systemcontroller.ccrm.CCRMController;
import mnp.systemcontroller.dbss.DBSSController;

/**
 * Il monitor invia al CCRM esclusivamente le notifiche relative a richieste
 * con profilo tariffario ricaricabile business di gestore TIMG.
 */

public class TIMRecipientNotifierBU extends AbstractRecipientNotifier {

	/**
	 * Hands the business object to the superclass; this class keeps no state of its own, so every
	 * handler works only from its arguments and the controller singletons.
	 */
	public TIMRecipientNotifierBU(RichiestaRecipientBO recipientBO) {
		super(recipientBO);
	}

	/**
	 * Sends state code 9 to BIT or DBSS; it takes no tariff profile, so acceptance never produces
	 * a CCRM notice. The comparison with "BIT" is case-sensitive, so a sender of "bit" matches
	 * neither branch and only the superclass step runs.
	 */
	@Override
	public void notificaAccettazione(RichiestaRecipient richiestaRecipient) throws Exception {

		if ("BIT".equals(richiestaRecipient.getSistema_mittente()) || (richiestaRecipient.getSistema_mittente() == null)) {
			BITController bitCtr = BITController.getInstance();
			bitCtr.notificaVariazioneStato(richiestaRecipient.getId_richiesta(), 9);			
		} else if ("DBSS-COM".equals(richiestaRecipient.getSistema_mittente())) {
			DBSSController dbssCtrl = DBSSController.getInstance();
			dbssCtrl.notificaVariazioneStato(richiestaRecipient.getId_richiesta(), 9);
			
		}
		
		super.notificaAccettazione(richiestaRecipient);

	}

	/**
	 * Both controllers get state code 3, and CCRM gets event 2 only on the BIT route. For example,
	 * codProfTariff "u" with descProfTariff "Ricaricabile Business" matches through
	 * equalsIgnoreCase, while the same profile with sender "DBSS-COM" never reaches notificaCCRM.
	 */
	@Override
	public void notificaAccodamento(RichiestaRecipient richiestaRecipient, String codProfTariff, String descProfTariff) throws Exception {

		if ("BIT".equals(richiestaRecipient.getSistema_mittente()) || (richiestaRecipient.getSistema_mittente() == null)) {
			BITController bitController = BITController.getInstance();
			bitController.notificaVariazioneStato(richiestaRecipient.getId_richiesta(), 3);
			
			if("U".equalsIgnoreCase(codProfTariff) && "RICARICABILE BUSINESS".equalsIgnoreCase(descProfTariff)) {
				notificaCCRM(2, richiestaRecipient);
			}
					
		} else if ("DBSS-COM".equals(richiestaRecipient.getSistema_mittente())) {
			DBSSController dbssCtrl = DBSSController.getInstance();
			dbssCtrl.notificaVariazioneStato(richiestaRecipient.getId_richiesta(), 3);
			
		}
		
		// Runs after the external notices and is skipped if a controller or CCRM call throws.
		super.notificaAccodamento(richiestaRecipient);

	}

	/**
	 * Cancellation uses state code 6 for both controllers and CCRM event 10; motivo and
	 * statoPrecedente are not read here and pass straight to the superclass.
	 */
	@Override
	public void notificaAnnullamento(RichiestaRecipient richiestaRecipient, int motivo, int statoPrecedente, String codProfTariff,
			String descProfTariff) throws Exception {

		if ("BIT".equals(richiestaRecipient.getSistema_mittente()) || (richiestaRecipient.getSistema_mittente() == null)) {
			BITController bitController = BITController.getInstance();
			bitController.notificaVariazioneStato(richiestaRecipient.getId_richiesta(), 6);
			
			if("U".equalsIgnoreCase(codProfTariff) && "RICARICABILE BUSINESS".equalsIgnoreCase(descProfTariff)) {
				notificaCCRM(10, richiestaRecipient);
			}
					
		} else if ("DBSS-COM".equals(richiestaRecipient.getSistema_mittente())) {
			DBSSController dbssCtrl = DBSSController.getInstance();
			dbssCtrl.notificaVariazioneStato(richiestaRecipient.getId_richiesta(), 6);
			
		}
		
		super.notificaAnnullamento(richiestaRecipient, motivo, statoPrecedente);

	}

	/**
	 * State code 10 goes to the controllers and event 12 to CCRM. The CCRM event numbers follow
	 * their own sequence, separate from the controller state codes, so one cannot be derived from
	 * the other.
	 */
	@Override
	public void notificaAttesaEvasione(RichiestaRecipient richiestaRecipient, String codProfTariff, String descProfTariff) throws Exception {

		if ("BIT".equals(richiestaRecipient.getSistema_mittente()) || (richiestaRecipient.getSistema_mittente() == null)) {
			BITController bitCtr = BITController.getInstance();
			bitCtr.notificaVariazioneStato(richiestaRecipient.getId_richiesta(), 10);
			
			if("U".equalsIgnoreCase(codProfTariff) && "RICARICABILE BUSINESS".equalsIgnoreCase(descProfTariff)) {
				notificaCCRM(12, richiestaRecipient);
			}
			
		} else if ("DBSS-COM".equals(richiestaRecipient.getSistema_mittente())) {
			DBSSController dbssCtrl = DBSSController.getInstance();
			dbssCtrl.notificaVariazioneStato(richiestaRecipient.getId_richiesta(), 10);
			
		}
		
		super.notificaAttesaEvasione(richiestaRecipient);

	}

	/**
	 * Only the BIT route is notified, with state code 23. A "DBSS-COM" request gets no external
	 * notice and goes straight to the superclass step, and there is never a CCRM notice.
	 */
	@Override
	public void notificaAttesaScivoloTACS(RichiestaRecipient richiestaRecipient) throws Exception {

		if ("BIT".equals(richiestaRecipient.getSistema_mittente()) || (richiestaRecipient.getSistema_mittente() == null)) {
			BITController bitController = BITController.getInstance();
			bitController.notificaVariazioneStato(richiestaRecipient.getId_richiesta(), 23);
			
		}

		super.notificaAttesaScivoloTACS(richiestaRecipient);

	}

	/**
	 * State code 4 goes to either controller, and CCRM event 5 is sent for matching profiles on
	 * the BIT route.
	 */
	@Override
	public void notificaInvio(RichiestaRecipient richiestaRecipient, String codProfTariff, String descProfTariff) throws Exception {

		if ("BIT".equals(richiestaRecipient.getSistema_mittente()) || (richiestaRecipient.getSistema_mittente() == null)) {
			BITController bitController = BITController.getInstance();
			bitController.notificaVariazioneStato(richiestaRecipient.getId_richiesta(), 4);
			
			if("U".equalsIgnoreCase(codProfTariff) && "RICARICABILE BUSINESS".equalsIgnoreCase(descProfTariff)) {
				notificaCCRM(5, richiestaRecipient);
			}
			
		} else if ("DBSS-COM".equals(richiestaRecipient.getSistema_mittente())) {
			DBSSController dbssCtrl = DBSSController.getInstance();
			dbssCtrl.notificaVariazioneStato(richiestaRecipient.getId_richiesta(), 4);		
			
		}
		
		super.notificaInvio(richiestaRecipient);

	}

	/**
	 * State code 5 goes to the controllers and event 7 to CCRM.
	 */
	@Override
	public void notificaPresaInCarico(RichiestaRecipient richiestaRecipient, String codProfTariff, String descProfTariff) throws Exception {

		if ("BIT".equals(richiestaRecipient.getSistema_mittente()) || (richiestaRecipient.getSistema_mittente() == null)) {
			BITController bitController = BITController.getInstance();
			bitController.notificaVariazioneStato(richiestaRecipient.getId_richiesta(), 5);
			
			if("U".equalsIgnoreCase(codProfTariff) && "RICARICABILE BUSINESS".equalsIgnoreCase(descProfTariff)) {
				notificaCCRM(7, richiestaRecipient);
			}
			
		} else if ("DBSS-COM".equals(richiestaRecipient.getSistema_mittente())) {
			DBSSController dbssCtrl = DBSSController.getInstance();
			dbssCtrl.notificaVariazioneStato(richiestaRecipient.getId_richiesta(), 5);
			
		}

		super.notificaPresaInCarico(richiestaRecipient);

	}

	/**
	 * State code 7 goes to the controllers and event 8 to CCRM; the call goes through the
	 * two-argument overload, so causaleRifiuto stays null here too.
	 */
	@Override
	public void notificaRifiuto(RichiestaRecipient richiestaRecipient, String codProfTariff, String descProfTariff) throws Exception {

		if ("BIT".equals(richiestaRecipient.getSistema_mittente()) || (richiestaRecipient.getSistema_mittente() == null)) {
			BITController bitController = BITController.getInstance();
			bitController.notificaVariazioneStato(richiestaRecipient.getId_richiesta(), 7);
			
			if("U".equalsIgnoreCase(codProfTariff) && "RICARICABILE BUSINESS".equalsIgnoreCase(descProfTariff)) {
				notificaCCRM(8, richiestaRecipient);
			}
			
		} else if ("DBSS-COM".equals(richiestaRecipient.getSistema_mittente())) {
			DBSSController dbssCtrl = DBSSController.getInstance();
			dbssCtrl.notificaVariazioneStato(richiestaRecipient.getId_richiesta(), 7);
			
		}

		super.notificaRifiuto(richiestaRecipient);

	}

	/**
	 * Here richiestaRecipientClonata is a second request passed alongside the original. On either
	 * route the controller first receives both requests through
	 * variazioneStatoScartatoPresaInCarico, and only then state code 22 for the original id.
	 */
	@Override
	public void notificaScartoPresaInCarico(RichiestaRecipient richiestaRecipient, RichiestaRecipient richiestaRecipientClonata, String codProfTariff,
			String descProfTariff) throws Exception {

		if ("BIT".equals(richiestaRecipient.getSistema_mittente()) || (richiestaRecipient.getSistema_mittente() == null)) {
			BITController bitController = BITController.getInstance();
			//Notifica della variazione dello scarto al solo BIT
			bitController.variazioneStatoScartatoPresaInCarico(richiestaRecipient, richiestaRecipientClonata);
			
			// Notifica di attesa scarto al solo BIT
			bitController.notificaVariazioneStato(richiestaRecipient.getId_richiesta(), 22);
			
			// CCRM gets event 6 for the original request and, when the second request is present,
			// event 1 for it, the same event notificaAcquisizione sends. Each call repeats the
			// TIMG operator check on its own request, so either notice can be sent or skipped
			// independently.
			if("U".equalsIgnoreCase(codProfTariff) && "RICARICABILE BUSINESS".equalsIgnoreCase(descProfTariff)) {
				notificaCCRM(6, richiestaRecipient);
				if(richiestaRecipientClonata != null) {
					notificaCCRM(1, richiestaRecipientClonata);
				}
			}
			
		} else if ("DBSS-COM".equals(richiestaRecipient.getSistema_mittente())) {
			DBSSController dbssCtrl = DBSSController.getInstance();
			//Notifica della variazione dello scarto al solo DBSS
			dbssCtrl.variazioneStatoScartatoPresaInCarico(richiestaRecipient, richiestaRecipientClonata);
			
			// Notifica di attesa scarto al solo DBSS
			dbssCtrl.notificaVariazioneStato(richiestaRecipient.getId_richiesta(), 22);
			
		}

		super.notificaScartoPresaInCarico(richiestaRecipient, richiestaRecipientClonata);

	}

	/**
	 * Notifies only BIT, with state code 24; "DBSS-COM" requests and CCRM get nothing.
	 */
	@Override
	public void notificaSospesa(RichiestaRecipient richiestaRecipient) throws Exception {
		
		if ("BIT".equals(richiestaRecipient.getSistema_mittente()) || (richiestaRecipient.getSistema_mittente() == null)) {
			BITController bitController = BITController.getInstance();
			bitController.notificaVariazioneStato(richiestaRecipient.getId_richiesta(), 24);
			
		}

		super.notificaSospesa(richiestaRecipient);

	}

	/**
	 * State code 8 goes to the controllers and event 9 to CCRM; notificaValidazioneScivoloTACS
	 * sends the same code 8 to the controllers but never reaches CCRM.
	 */
	@Override
	public void notificaValidazione(RichiestaRecipient richiestaRecipient, String codProfTariff, String descProfTariff) throws Exception {

		if ("BIT".equals(richiestaRecipient.getSistema_mittente()) || (richiestaRecipient.getSistema_mittente() == null)) {
			BITController bitController = BITController.getInstance();
			bitController.notificaVariazioneStato(richiestaRecipient.getId_richiesta(), 8);
			
			if("U".equalsIgnoreCase(codProfTariff) && "RICARICABILE BUSINESS".equalsIgnoreCase(descProfTariff)) {
				notificaCCRM(9, richiestaRecipient);
			}
			
		} else if ("DBSS-COM".equals(richiestaRecipient.getSistema_mittente())) {
			DBSSController dbssCtrl = DBSSController.getInstance();
			dbssCtrl.notificaVariazioneStato(richiestaRecipient.getId_richiesta(), 8);
				
		}

		super.notificaValidazione(richiestaRecipient);

	}
	
	/**
	 * Sends state code 1 to a controller and event 1 to CCRM.
	 */
	@Override
	public void notificaAcquisizione(RichiestaRecipient richiestaRecipient, ProcessLogger log, int tipoNotifica, String codProfTariff, String descProfTariff)
			throws Exception {
		// The try covers only the external notices. On failure it writes a log entry naming the
		// sender and request id, then rethrows the same exception, so the superclass acquisition
		// step does not run.
		try {
			if ("BIT".equals(richiestaRecipient.getSistema_mittente()) || (richiestaRecipient.getSistema_mittente() == null)) {
				BITController bitController = BITController.getInstance();
				bitController.notificaVariazioneStato(richiestaRecipient.getId_richiesta(), 1);
				
				if("U".equalsIgnoreCase(codProfTariff) && "RICARICABILE BUSINESS".equalsIgnoreCase(descProfTariff)) {
					notificaCCRM(1, richiestaRecipient);
				}
				
			} else if ("DBSS-COM".equals(richiestaRecipient.getSistema_mittente())) {
				DBSSController dbssCtrl = DBSSController.getInstance();
				dbssCtrl.notificaVariazioneStato(richiestaRecipient.getId_richiesta(), 1);
				
			}
		
		} catch (Exception ex) {
			log.write("9999", "ERRORE NELLA NOTIFICA A " + richiestaRecipient.getSistema_mittente() + " PER LA RICHIESTA CON ID: "
					+ richiestaRecipient.getId_richiesta());
			throw ex;
		}
		super.notificaAcquisizione(richiestaRecipient, log, tipoNotifica);

	}
	
	/**
	 * Accepts the call and does nothing, whatever esito holds.
	 */
	@Override
	public void notificaAttivazioneGisp(String esito) throws Exception {
		// Nulla da eseguire
	}
	
	/**
	 * The file name travels with each controller notice. BIT gets state code 10, while DBSS gets
	 * 13 and then 10, in that order. dataCutOverEff is not read, and the superclass receives null
	 * as its last argument.
	 */
	@Override
	public void notificaEspletamentoTerzeParti(RichiestaRecipient richiestaRecipient, String espletamenti, String nomeFile, String mittente,
			String dataCutOverEff, String codProfTariff, String descProfTariff) throws Exception {
		
		if ("BIT".equals(richiestaRecipient.getSistema_mittente()) || (richiestaRecipient.getSistema_mittente() == null)) {
			BITController controller = BITController.getInstance();
			controller.notificaVariazioneStato(richiestaRecipient.getId_richiesta(), nomeFile, 10);
			
			// espletamenti is tested first, with equals, so a null value throws
			// NullPointerException on the BIT route before the profile check. CCRM event 15 is
			// sent only when espletamenti is the empty string and the profile matches.
			if (espletamenti.equals("") && "U".equalsIgnoreCase(codProfTariff) && "RICARICABILE BUSINESS".equalsIgnoreCase(descProfTariff)) {
				this.notificaCCRM(15, richiestaRecipient);
			}
			
		} else if ("DBSS-COM".equals(richiestaRecipient.getSistema_mittente())) {
			DBSSController dbssCtrl = DBSSController.getInstance();
			dbssCtrl.notificaVariazioneStato(richiestaRecipient.getId_richiesta(), nomeFile, 13);
			dbssCtrl.notificaVariazioneStato(richiestaRecipient.getId_richiesta(), nomeFile, 10);
			
		}
		
		super.notificaEspletamentoTerzeParti(richiestaRecipient, espletamenti, nomeFile, mittente, null);

	}
	
	/**
	 * Does nothing for any input.
	 */
	@Override
	public void notificaEspletamentoKO(String dataCutOverEff, String mittente) throws Exception {
		// Nulla da eseguire
	}
	
	/**
	 * Builds a new RecipientHelperBU on every call rather than returning a shared instance.
	 */
	@Override
	public AbstractRecipientHelper getHelper() {
		return new RecipientHelperBU();
	}

	/**
	 * On the BIT route this sends nothing to BITController, only CCRM event 14 for matching
	 * profiles; DBSS gets state code 14.
	 */
	@Override
	public void notificaAttivazione(RichiestaRecipient richiestaRecipient, String codProfTariff, String descProfTariff, ProcessLogger log) throws Exception {
		
		if ("BIT".equals(richiestaRecipient.getSistema_mittente()) || (richiestaRecipient.getSistema_mittente() == null)) {
			if("U".equalsIgnoreCase(codProfTariff) && "RICARICABILE BUSINESS".equalsIgnoreCase(descProfTariff)) {
				this.notificaCCRM(14, richiestaRecipient);
			}
		} else if ("DBSS-COM".equals(richiestaRecipient.getSistema_mittente())) {
			DBSSController dbssCtrl = DBSSController.getInstance();
			dbssCtrl.notificaVariazioneStato(richiestaRecipient.getId_richiesta(), 14);
			
		}
		
		super.notificaAttivazione(richiestaRecipient, log);
	}

	/**
	 * Same shape as notificaAttivazione: no BIT controller notice, CCRM event 16 on the BIT route,
	 * and state code 15 for DBSS.
	 */
	@Override
	public void notificaEspletamentoDonating(RichiestaRecipient richiestaRecipient, String codProfTariff, String descProfTariff) throws Exception {
		if ("BIT".equals(richiestaRecipient.getSistema_mittente()) || (richiestaRecipient.getSistema_mittente() == null)) {
			if("U".equalsIgnoreCase(codProfTariff) && "RICARICABILE BUSINESS".equalsIgnoreCase(descProfTariff)) {
				this.notificaCCRM(16, richiestaRecipient);
			}
		} else if ("DBSS-COM".equals(richiestaRecipient.getSistema_mittente())) {
			DBSSController dbssCtrl = DBSSController.getInstance();
			dbssCtrl.notificaVariazioneStato(richiestaRecipient.getId_richiesta(), 15);
			
		}
		
		super.notificaEspletamentoDonating(richiestaRecipient);

	}

	/**
	 * Sends state code 8 to BIT or DBSS. On failure it logs code 1417 with the request id and
	 * rethrows, so the superclass step is skipped.
	 */
	@Override
	public void notificaValidazioneScivoloTACS(RichiestaRecipient richiestaRecipient, ProcessLogger log) throws Exception {
		try {
			if ("BIT".equals(richiestaRecipient.getSistema_mittente()) || (richiestaRecipient.getSistema_mittente() == null)) {
				BITController bitController = BITController.getInstance();
				bitController.notificaVariazioneStato(richiestaRecipient.getId_richiesta(), 8);
				
			} else if ("DBSS-COM".equals(richiestaRecipient.getSistema_mittente())) {
				DBSSController dbssCtrl = DBSSController.getInstance();
				dbssCtrl.notificaVariazioneStato(richiestaRecipient.getId_richiesta(), 8);
				
			}
		
		} catch (Exception ex) {
			log.write("1417", richiestaRecipient.getId_richiesta());
			throw ex;
		}
				
		super.notificaValidazioneScivoloTACS(richiestaRecipient, log);

	}
	
	/**
	 * Overload for events without a refusal reason.
	 */
	private void notificaCCRM(int tipoNotifica, RichiestaRecipient richiesta) throws Exception {
		this.notificaCCRM(tipoNotifica, richiesta, null);
	}
	
	/**
	 * Every CCRM notice passes through here. A null request throws a plain Exception. Because the
	 * filter reads getCodiceOperatoreRecEff, a request whose effective recipient operator is not
	 * TIMG is skipped without error, even when its tariff profile matched.
	 */
	private void notificaCCRM(int tipoNotifica, RichiestaRecipient richiesta, String causaleRifiuto) throws Exception {
		
		if(richiesta == null) {
			throw new Exception("L'oggetto RichiestaRecipient non è stato valorizzato!");	
		}

		if(AnagOperatori.isGestoreTIMG(richiesta.getCodiceOperatoreRecEff())) {
			//Invio della notifica al CCRM
			CCRMController ccrmController = CCRMController.getInstance();
			ccrmController.notificaVariazioneStatoCCRM(tipoNotifica, richiesta.getId_richiesta(), causaleRifiuto);
		}
		
	}
	
	@Override
	public void notificaEvasione(RichiestaRecipient richiestaRecipient, String codProfTariff, String descProfTariff, 
			ProcessLogger log) throws Exception {
		
		// Logs the sender and request id before any routing, so the entry is written even when the
		// sender matches neither branch or a controller later throws.
		log.write("9999", "Notifica a [" + richiestaRecipient.getSistema_mittente() + "] per l'id_richiesta: " + richiestaRecipient.getId_richiesta());

		// State code 11 goes to the controllers and event 13 to CCRM.
		if ("BIT".equals(richiestaRecipient.getSistema_mittente()) || (richiestaRecipient.getSistema_mittente() == null)) {
			BITController controller = BITController.getInstance();
			controller.notificaVariazioneStato(richiestaRecipient.getId_richiesta(), 11);

			if("U".equalsIgnoreCase(codProfTariff) && "RICARICABILE BUSINESS".equalsIgnoreCase(descProfTariff)) {
				this.notificaCCRM(13, richiestaRecipient);
			}
		} else if ("DBSS-COM".equals(richiestaRecipient.getSistema_mittente())) {
			DBSSController dbssCtrl = DBSSController.getInstance();
			dbssCtrl.notificaVariazioneStato(richiestaRecipient.getId_richiesta(), 11);
			
		}
		
		super.notificaEvasione(richiestaRecipient, log);
		
	}

}
