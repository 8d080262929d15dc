package mnp.manager.virtuale.recipient.tc;

import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeTcBO;
import mnp.database.AnagOperatori;
import mnp.systemcontroller.msp.MSPController;
import mnp.systemcontroller.msp.MSPCoopController;

/**
 * Astrae il comportamento tipico degli operatori TIM in fase di notifica di
 * cambio stato TC
 */
public abstract class AbstractTIMRecipientVirtualeNotifierTC extends
        AbstractRecipientVirtualeNotifierTC {

    /**
     * Crea una nuova istanza del notifier
     * 
     * @param richiestaRecipientVirtualeTcBO
     *            il BO di riferimento
     */
    public AbstractTIMRecipientVirtualeNotifierTC(
            RichiestaRecipientVirtualeTcBO richiestaRecipientVirtualeTcBO) {
        super(richiestaRecipientVirtualeTcBO);
    }

    /**
     * Notifica al MSP la fine del traferimento del credito
     */
    protected void notificaFineTraferimentoCreditoMSP() throws Exception {
        // The donating operator code picks the channel: a TIMG operator goes to MSPController with
        // code 2, the literal "COOP" goes to MSPCoopController with code 3, and neither passes a
        // parameter map.
        RichiestaRecipientVirtualeBO recipientVirtualeBO = richiestaRecipientVirtualeTcBO
                .getRichiestaRecipientVirtualeBO();
        // The TIMG check runs first; a code matching neither branch throws a plain Exception
        // before anything is sent.
        if (AnagOperatori.isGestoreTIMG(recipientVirtualeBO.getDTO()
                .getCodiceOperatoreDonating())) {
            MSPController controller = MSPController.getInstance();
            controller
                    .notifySingleEvent(
                            2,
                            recipientVirtualeBO, null);

        } else if ("COOP".equals(recipientVirtualeBO.getDTO()
                .getCodiceOperatoreDonating())) {
            MSPCoopController controller = MSPCoopController.getInstance();
            controller
                    .notifySingleEvent(
                            3,
                            recipientVirtualeBO, null);
        } else
            throw new Exception("Impossibile individuare l'operatore !");
    }

}
