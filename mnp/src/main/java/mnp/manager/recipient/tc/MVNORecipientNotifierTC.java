/*
 * Forwards each TC notification to the MVNO controller as a single event, then lets the parent
 * class run its own handling of the same notification. The three TC-reception cases all send event
 * 14. The amount unlock sends 15 and the anomalous-credit unlock sends 16. Every event carries a
 * payload whose only entry is ESITO set to "0". Because the MVNO call comes first, an exception
 * from notifySingleEvent means the superclass step for that notification never runs.
 */
package mnp.manager.recipient.tc;

import java.util.Hashtable;

import mnp.bo.recipient.RichiestaRecipientTcBO;
import mnp.systemcontroller.mvno.MvnoController;

/**
 * Notifiche effettuate all'SC del sistema MVNO, passando il payload relativo
 * alla notifica.
 */
public class MVNORecipientNotifierTC extends AbstractRecipientNotifierTC
{

   public MVNORecipientNotifierTC(RichiestaRecipientTcBO tcBo){
      
      super(tcBo);

   }


   public void notificaRicezioneTCConCreditoAnomalo()
   throws Exception
   {

      MvnoController mvnoCtrl = MvnoController.getInstance();
      // A new payload is built on every call, so no state is shared between notifications or
      // between calls.
      Hashtable payload = new Hashtable();
      payload.put("ESITO", "0");
      // The request is taken from the tcBo that the constructor passed to the superclass, so every
      // event refers to that same request.
      mvnoCtrl.notifySingleEvent(14, tcBo.getRichiestaRecipientBO(), payload);
      super.notificaRicezioneTCConCreditoAnomalo();

   }


   public void notificaRicezioneTCConImportoMaggioreUgualeSoglia()
   throws Exception
   {

      MvnoController mvnoCtrl = MvnoController.getInstance();
      Hashtable payload = new Hashtable();
      payload.put("ESITO", "0");
      mvnoCtrl.notifySingleEvent(14, tcBo.getRichiestaRecipientBO(), payload);
      super.notificaRicezioneTCConImportoMaggioreUgualeSoglia();

   }


   public void notificaRicezioneTCConImportoMinoreSoglia()
   throws Exception
   {

      MvnoController mvnoCtrl = MvnoController.getInstance();
      Hashtable payload = new Hashtable();
      payload.put("ESITO", "0");
      mvnoCtrl.notifySingleEvent(14, tcBo.getRichiestaRecipientBO(), payload);
      super.notificaRicezioneTCConImportoMinoreSoglia();

   }


   public void notificaRicezioneSbloccoImporto()
   throws Exception
   {

      MvnoController mvnoCtrl = MvnoController.getInstance();
      Hashtable payload = new Hashtable();
      payload.put("ESITO", "0");
      mvnoCtrl.notifySingleEvent(15, tcBo.getRichiestaRecipientBO(), payload);
      super.notificaRicezioneSbloccoImporto();

   }


   public void notificaRicezioneSbloccoCreditoAnomalo()
   throws Exception
   {

      MvnoController mvnoCtrl = MvnoController.getInstance();
      Hashtable payload = new Hashtable();
      payload.put("ESITO", "0");
      mvnoCtrl.notifySingleEvent(16, tcBo.getRichiestaRecipientBO(), payload);
      super.notificaRicezioneSbloccoCreditoAnomalo();

   }


}
