/*
 * Routes each TC notification by the request's sistema mittente. "DBSS-COM" requests only get a
 * DBSS state change: 40 for anomalous credit and at-or-above threshold, 41 otherwise. Other
 * requests first get a BIT single event with a null payload when the request is PPBU, using 16 or
 * 17 in the same split. They then get a CCRM notification, 30 or 31, through notificaCCRM. The
 * three 31 cases also put a code-5 entry on the out queue of the sender's own controller. The
 * parent method runs last in every case.
 */
package mnp.manager.recipient.tc;

import mnp.bo.recipient.RichiestaRecipientTcBO;
import mnp.database.AnagOperatori;
import mnp.objects.dao.RichiestaRecipient;
import mnp.systemcontroller.ControllerFactory;
import mnp.systemcontroller.bit.BITController;
import mnp.systemcontroller.ccrm.CCRMController;
import mnp.systemcontroller.ccrm.CCRMWEBCOOPController;
import mnp.systemcontroller.dbss.DBSSController;
import mnp.systemcontroller.sistemiconsumer.SistemaConsumerIF;

public class TIMRecipientNotifierCOTC extends AbstractRecipientNotifierTC
{

   public TIMRecipientNotifierCOTC(RichiestaRecipientTcBO richiestaRecipientTcBO){
      super(richiestaRecipientTcBO);
   }


   public void notificaRicezioneTCConCreditoAnomalo()
   throws Exception
   {
	  // Calling equals on the constant sends a null sistema_mittente to the non-DBSS branch.
	  if ("DBSS-COM".equals(tcBo.getRichiestaRecipientBO().getDTO().getSistema_mittente())){
		   DBSSController dbssCtrl = DBSSController.getInstance(); 
		   dbssCtrl.notificaVariazioneStato(tcBo.getRichiestaRecipientBO().getDTO().getId_richiesta(), 40);
	  }
	  else{
		  if (tcBo.getRichiestaRecipientBO().isPPBU()){
			  BITController bitController = BITController.getInstance();
			  // The BIT event is sent before CCRM, so a BIT failure stops the CCRM notification as
			  // well.
			  bitController.notifySingleEvent(16, tcBo.getRichiestaRecipientBO(), null);
		  }
		  notificaCCRM(30);
	  }	
   	  super.notificaRicezioneTCConCreditoAnomalo();
   }


   public void notificaRicezioneTCConImportoMaggioreUgualeSoglia()
   throws Exception
   {
   	  if ("DBSS-COM".equals(tcBo.getRichiestaRecipientBO().getDTO().getSistema_mittente())){
		   DBSSController dbssCtrl = DBSSController.getInstance(); 
		   dbssCtrl.notificaVariazioneStato(tcBo.getRichiestaRecipientBO().getDTO().getId_richiesta(), 40);
	  }
	  else{
    	  if (tcBo.getRichiestaRecipientBO().isPPBU()){
	   	  	BITController bitController = BITController.getInstance();
		  	bitController.notifySingleEvent(16, tcBo.getRichiestaRecipientBO(), null);
		  }
		  notificaCCRM(30);
	  }	 
      super.notificaRicezioneTCConImportoMaggioreUgualeSoglia();
   }


   public void notificaRicezioneTCConImportoMinoreSoglia()
   throws Exception
   {
   	  if ("DBSS-COM".equals(tcBo.getRichiestaRecipientBO().getDTO().getSistema_mittente())){
		   DBSSController dbssCtrl = DBSSController.getInstance(); 
		   dbssCtrl.notificaVariazioneStato(tcBo.getRichiestaRecipientBO().getDTO().getId_richiesta(), 41);
	  }
	  else{
		  if (tcBo.getRichiestaRecipientBO().isPPBU()){
		  	  	BITController bitController = BITController.getInstance();
			  	bitController.notifySingleEvent(17, tcBo.getRichiestaRecipientBO(), null);
		  }
	      notificaCCRM(31);
	      RichiestaRecipient richiesta = tcBo.getRichiestaRecipientBO().getDTO();;
          // ControllerFactory chooses the consumer controller from sistema_mittente. When it
          // returns null, an exception naming the sender is thrown. By then CCRM has already been
          // notified, while the queue insert and the parent step are skipped.
          SistemaConsumerIF sc = ControllerFactory.getControllerFromSistemaMitt(richiesta.getSistema_mittente());
          if (sc == null)
             throw new Exception("Sistema mittente non previsto: " + richiesta.getSistema_mittente());
          // Inserts a code-5 entry for this request on the sender system's out queue.
          sc.inserisciCodaOut(richiesta.getId_richiesta(), 5);
	  }
      super.notificaRicezioneTCConImportoMinoreSoglia();
   }


   public void notificaRicezioneSbloccoImporto()
   throws Exception
   {
   	  if ("DBSS-COM".equals(tcBo.getRichiestaRecipientBO().getDTO().getSistema_mittente())){
		   DBSSController dbssCtrl = DBSSController.getInstance(); 
		   dbssCtrl.notificaVariazioneStato(tcBo.getRichiestaRecipientBO().getDTO().getId_richiesta(), 41);
	  }
	  else{
		  if (tcBo.getRichiestaRecipientBO().isPPBU()){
	  	      BITController bitController = BITController.getInstance();
		      bitController.notifySingleEvent(17, tcBo.getRichiestaRecipientBO(), null);
		  }
	      notificaCCRM(31);
	      RichiestaRecipient richiesta = tcBo.getRichiestaRecipientBO().getDTO();;
          SistemaConsumerIF sc = ControllerFactory.getControllerFromSistemaMitt(richiesta.getSistema_mittente());
          if (sc == null)
             throw new Exception("Sistema mittente non previsto: " + richiesta.getSistema_mittente());
          sc.inserisciCodaOut(richiesta.getId_richiesta(), 5);
	  }
      super.notificaRicezioneSbloccoImporto();
   }


   public void notificaRicezioneSbloccoCreditoAnomalo()
   throws Exception
   {
   	  if ("DBSS-COM".equals(tcBo.getRichiestaRecipientBO().getDTO().getSistema_mittente())){
		   DBSSController dbssCtrl = DBSSController.getInstance(); 
		   dbssCtrl.notificaVariazioneStato(tcBo.getRichiestaRecipientBO().getDTO().getId_richiesta(), 41);
	  }
	  else{
		  if (tcBo.getRichiestaRecipientBO().isPPBU()){
		  	  BITController bitController = BITController.getInstance();
			  bitController.notifySingleEvent(17, tcBo.getRichiestaRecipientBO(), null);
		  }
		  notificaCCRM(31);
		  RichiestaRecipient richiesta = tcBo.getRichiestaRecipientBO().getDTO();;
          SistemaConsumerIF sc = ControllerFactory.getControllerFromSistemaMitt(richiesta.getSistema_mittente());
          if (sc == null)
             throw new Exception("Sistema mittente non previsto: " + richiesta.getSistema_mittente());
          sc.inserisciCodaOut(richiesta.getId_richiesta(), 5);
	  } 
	  super.notificaRicezioneSbloccoCreditoAnomalo();
   }


	/**
	 * Picks the CCRM channel from the recipient operator code. isGestoreTIMG is tested first, so
	 * an operator matching both tests goes to CCRMController. Otherwise isEsp, which also reads
	 * flagESP, selects CCRMWEBCOOPController. An operator matching neither raises an exception.
	 * tipoNotifica is passed through unchanged, 30 or 31 from the callers, and the third argument
	 * is always null.
	 */
	private void notificaCCRM(int tipoNotifica) throws Exception {
		RichiestaRecipient richiesta = tcBo.getRichiestaRecipientBO().getDTO();
		if (richiesta == null)
			throw new Exception("L'oggetto RichiestaRecipient non è stato valorizzato!");
		if (AnagOperatori.isGestoreTIMG(richiesta.getCodiceOperatoreRecEff())) {
			CCRMController ccrmController = CCRMController.getInstance();
			ccrmController.notificaVariazioneStatoCCRM(tipoNotifica, richiesta.getId_richiesta(), null);
		} else if (AnagOperatori.isEsp(richiesta.getCodiceOperatoreRecEff(), richiesta.getFlagESP())) {
            CCRMWEBCOOPController ccrmWebCoopController = CCRMWEBCOOPController.getInstance();
            ccrmWebCoopController.notificaVariazioneStatoCCRM(tipoNotifica, richiesta.getId_richiesta(), null);
		} else {
			throw new Exception("Operatore interno sconociuto!");
		}
	}

}
