/*
 * Sends each TC notification for this case to one of two controllers, chosen by the request's
 * sistema mittente. A request from "DBSS-COM" goes to DBSSController.notificaVariazioneStato. Any
 * other value, null included, goes to BITController. The anomalous-credit and
 * at-or-above-threshold cases send 40 to DBSS or 13 to BIT. The below-threshold case and both
 * unlocks send 41 or 12. The parent method runs only after the routed call returns.
 */
package mnp.manager.recipient.tc;

import mnp.bo.recipient.RichiestaRecipientTcBO;
import mnp.systemcontroller.bit.BITController;
import mnp.systemcontroller.dbss.DBSSController;

/**
 * Nel caso di TIM-BU la notifica va a DBSS se il mittente e' DBSS-COM,
 * altrimenti a BIT.
 */
public class TIMRecipientNotifierBUTC extends AbstractRecipientNotifierTC
{

   /**
    * Costruttore specifico.
    */
   public TIMRecipientNotifierBUTC(RichiestaRecipientTcBO richiestaRecipientTcBO){
      super(richiestaRecipientTcBO);
   }


   public void notificaRicezioneTCConCreditoAnomalo()
   throws Exception
   {
	  // Calling equals on the constant means a null sistema_mittente falls into the BIT branch
	  // instead of throwing.
	  if ("DBSS-COM".equals(tcBo.getRichiestaRecipientBO().getDTO().getSistema_mittente())){
		  DBSSController dbssCtrl = DBSSController.getInstance();
		  // The DBSS branch takes id_richiesta from the request BO's DTO.
		  dbssCtrl.notificaVariazioneStato(tcBo.getRichiestaRecipientBO().getDTO().getId_richiesta(), 40);
	  }
	  else{
		  BITController bitController = BITController.getInstance();
		  // The BIT branch takes the id from tcBo's own TC DTO, not from the request BO.
		  bitController.notificaVariazioneStato(tcBo.getDTO().getIdRichiesta(), 13);
	  }
      // If either controller throws, this parent step is skipped.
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
		  BITController bitController = BITController.getInstance();
		  bitController.notificaVariazioneStato(tcBo.getDTO().getIdRichiesta(), 13);
	  }
      super.notificaRicezioneTCConImportoMaggioreUgualeSoglia();
   }


   public void notificaRicezioneTCConImportoMinoreSoglia()
   throws Exception
   {
	  // The below-threshold reception shares codes 41 and 12 with the two unlock notifications,
	  // not with the other two reception cases.
	  if ("DBSS-COM".equals(tcBo.getRichiestaRecipientBO().getDTO().getSistema_mittente())){
		  DBSSController dbssCtrl = DBSSController.getInstance();
		  dbssCtrl.notificaVariazioneStato(tcBo.getRichiestaRecipientBO().getDTO().getId_richiesta(), 41);
	  }
	  else{
		  BITController bitController = BITController.getInstance();
		  bitController.notificaVariazioneStato(tcBo.getDTO().getIdRichiesta(), 12);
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
		  BITController bitController = BITController.getInstance();
		  bitController.notificaVariazioneStato(tcBo.getDTO().getIdRichiesta(), 12);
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
		  BITController bitController = BITController.getInstance();
		  bitController.notificaVariazioneStato(tcBo.getDTO().getIdRichiesta(), 12);
	  }
      super.notificaRicezioneSbloccoCreditoAnomalo();
   }


}
