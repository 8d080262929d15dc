/*
 * Notifier for corporate requests between two MVNOs. It fills in the abstract donating-side and
 * validated-cessation steps and prefixes the presa-in-carico and lavorabilità notices with extra
 * MVNO events before delegating to the base class. Donating cessation sends MVNO event 5 with
 * ESITO "0", or on failure ESITO "1" with a cause text. Validated cessation forwards Gisp event 1
 * unless configuration excludes a VoLTE line.
 */
package mnp.manager.virtuale.recipient;

import java.util.Hashtable;

import mnp.bo.RequestIF;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.log.ProcessLogger;
import mnp.systemcontroller.gisp.GispController;
import mnp.systemcontroller.mvno.MvnoController;
import mnp.utility.Resources;

public class MVNORecipientVirtualeNotifierCO extends AbstractRecipientVirtualeNotifier {

    public MVNORecipientVirtualeNotifierCO(RichiestaRecipientVirtualeBO richiestaRecipientVirtualeBO)
    {
        super(richiestaRecipientVirtualeBO);
        
    }

    /**
     * A negative validated cessation triggers no notification for this notifier.
     */
    public void gestCessazioneValidataKO(MnpGestRichRecVirt richiestaRecipientVirt, ProcessLogger helper)  throws Exception {
    }
    
    /**
     * Invia la richiesta a GISP, escluse le utenze VoLTE quando la relativa notifica e' disabilitata
     */
    
    public void gestCessazioneValidataOK(MnpGestRichRecVirt richiestaRecipientVirt, ProcessLogger helper) throws Exception {

        // Notifying VoLTE lines is the default: a missing flag or exactly "YES" (case-sensitive)
        // enables it, and any other value disables it.
        boolean isNotifyVoLTE = ((null == Resources.getFLAG_CESS_GISP_NOTIFY_VOLTE() ) || 
                ("YES".equals(Resources.getFLAG_CESS_GISP_NOTIFY_VOLTE()))) ? true : false;
        boolean isThisVoLTE = (null != richiestaRecipientVirt.getProfiloUtenza() && "VOLTE".equalsIgnoreCase(richiestaRecipientVirt.getProfiloUtenza())) ? true : false;
        // Example: profile "volte" with flag "NO" gives isThisVoLTE true and isNotifyVoLTE false,
        // so no Gisp event is sent. A non-VoLTE or null profile is always sent.
        boolean isNotifyThis = ( (!isThisVoLTE) || (isThisVoLTE && isNotifyVoLTE) ) ? true : false;

        if (isNotifyThis) {
            GispController controller = GispController.getInstance();
            controller.notifySingleEvent(1, richiestaRecipientVirtualeBO, null);
            
        }  
}

    public void notificaPresaInCarico(MnpGestRichRecVirt richiesta) throws Exception 
    {
        MvnoController controller = MvnoController.getInstance();
        Hashtable param = new Hashtable();
        param.put("ESITO", "0");
        controller.notifySingleEvent(4, this.richiestaRecipientVirtualeBO, param);
        // MVNO event 4 goes first. The base method then adds its own notices, including MVNO event
        // 7 for requests isRVEsp rejects, and the DbcGo update.
        super.notificaPresaInCarico(richiesta);
    }

    public void notificaLavorabilita(MnpGestRichRecVirt richiesta) throws Exception 
    {
        MvnoController controller = MvnoController.getInstance();
        Hashtable params = new Hashtable();
        params.put("ESITO", "0");
        // Event 3 with ESITO "0" precedes the base cooperation and DbcGo notices.
        controller.notifySingleEvent(3, this.richiestaRecipientVirtualeBO, params);
        super.notificaLavorabilita(richiesta);
    }

    public void notificaCessazioneDonating(MnpGestRichRecVirt richiesta) throws Exception
    {
        MvnoController controller = MvnoController.getInstance();
        Hashtable params = new Hashtable();
        params.put("ESITO", "0");
        controller.notifySingleEvent(5, this.richiestaRecipientVirtualeBO, params);
    }

    public AbstractRecipientVirtualeHelper getHelper() {

        return new RecipientVirtualeHelperCO();
    }

    /**
     * No alignment notification is sent by this notifier, for either hook.
     */
    public void notificaRetrieveGino(int notificaAllineamento, RequestIF richiestaBO, Object param) throws Exception {

    }

    public void notificaVerifyCf(int notificaAllineamento, RequestIF requestBO, Object param) throws Exception {

    }

    public void notificaCessazioneDonatingKO(MnpGestRichRecVirt richiesta) throws Exception {
        
        MvnoController controller = MvnoController.getInstance();
        Hashtable params = new Hashtable();
        params.put("ESITO", "1");
        params.put("CAUSALE_ESITO", "Cessazione su rete fallita");
        // Same event 5 as the positive path; ESITO "1" and the cause text mark the failure.
        controller.notifySingleEvent(5, this.richiestaRecipientVirtualeBO, params);
    }

}
