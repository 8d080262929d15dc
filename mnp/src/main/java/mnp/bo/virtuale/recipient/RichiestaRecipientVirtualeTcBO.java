/*
 * Loads or creates the TC record attached to a virtual recipient request and, when it creates one,
 * advances the request's state and sends exactly one notification. The one-argument constructor
 * finds the stored MnpGestRichRecVirtTc by the parent request's id. The six-argument constructor
 * builds a new record from the credit, notification date, anomalous-credit flag and idreqInfobus.
 * Both constructors call setDTO and setRichiestaRecipientVirtualeBO first. In the creating
 * constructor this happens before the notifier is built and before the inherited state-advance
 * calls run.
 */
package mnp.bo.virtuale.recipient;

import java.util.Date;

import mnp.database.AnagOperatori;
import mnp.database.hb.dao.MnpGestRichRecVirtTcDAO;
import mnp.database.hb.dto.MnpGestRichRecVirtTc;
import mnp.exception.NonExistantRequestException;
import mnp.log.ProcessLogger;
import mnp.manager.virtuale.recipient.tc.RecipientVirtualeNotifierTCFactory;
import mnp.manager.virtuale.recipient.tc.RecipientVirtualeNotifierTCIF;
import mnp.manager.virtuale.recipient.tc.RichiestaRecipientVirtualeManagerTc;
import mnp.objects.TipologiaUtenza;
import mnp.utility.Func;

public class RichiestaRecipientVirtualeTcBO extends RichiestaRecipientVirtualeManagerTc
{
	
	public RichiestaRecipientVirtualeTcBO(RichiestaRecipientVirtualeBO richiestaRecipientVirtualeBO) throws Exception 
	{
		MnpGestRichRecVirtTcDAO dao = new MnpGestRichRecVirtTcDAO();
		MnpGestRichRecVirtTc mnpGestRichRecVirtTc = dao.findById(richiestaRecipientVirtualeBO.getDTO().getIdRichiesta());

		if (mnpGestRichRecVirtTc == null) 
		{
			// A missing row stops construction with the request id in the message, so no object is
			// left without a DTO.
			throw new NonExistantRequestException("Id richiesta " + richiestaRecipientVirtualeBO.getDTO().getIdRichiesta() + " non esistente");
		}
		setDTO(mnpGestRichRecVirtTc);
		setRichiestaRecipientVirtualeBO(richiestaRecipientVirtualeBO);
	}

	public RichiestaRecipientVirtualeTcBO(RichiestaRecipientVirtualeBO recipientVirtualeBO, 
										  float credito, 
										  java.util.Date dataNotificaRecipient, 
										  boolean verificaCreditoAnomalo,
										  String idreqInfobus,
										  ProcessLogger log) throws Exception {
		
		MnpGestRichRecVirtTc richRecVirtTc = new MnpGestRichRecVirtTc();		
		richRecVirtTc.setCredito(credito);
		richRecVirtTc.setDataNotificaRecipient(dataNotificaRecipient);
		richRecVirtTc.setIdRichiesta(recipientVirtualeBO.getDTO().getIdRichiesta());		
		// The boolean is stored as a Long: 1 when the anomalous-credit check is requested, 0
		// otherwise.
		richRecVirtTc.setFlagVerificaCreditoAnomalo(verificaCreditoAnomalo ? new Long(1) : new Long(0));
		richRecVirtTc.setIdreqInfobus(idreqInfobus);
		setDTO(richRecVirtTc);
		setRichiestaRecipientVirtualeBO(recipientVirtualeBO);
		
		
		// The factory receives this object only after both setters have run, so the DTO and the
		// parent request are already in place.
		RecipientVirtualeNotifierTCIF notifierTCIF = RecipientVirtualeNotifierTCFactory.getInstance(this);
		// The checks run in a fixed order: POP customer type, then anomalous credit, then the
		// credit threshold. Only the first match acts, so a POP request that also has
		// verificaCreditoAnomalo set gets only notificaAcquisizionePOP.
		if(TipologiaUtenza.isTUTimDonorRequestPop(recipientVirtualeBO.getDTO().getTipoCliente(), recipientVirtualeBO.getDTO().getCodicePrePostPagato(), recipientVirtualeBO.getDTO().getAbbonatoPrepagato(), recipientVirtualeBO.getDTO().getMainMsisdn(), recipientVirtualeBO.getDTO().getUsage(), recipientVirtualeBO.getDTO().getProfiloUtenza()))
		{
			avanzaStatoInAcquisita(-1, true, log);
			notifierTCIF.notificaAcquisizionePOP();
		}
		else if (verificaCreditoAnomalo){
			avanzaStatoInAcquisita(-1, true, log);
			notifierTCIF.notificaRicezioneTCCreditoAnomalo();
		} else
		if (Func.isExceededSogliaCreditoResiduo(credito)) 
		{
			
			// Above the threshold, only requests for which isRVEsp holds wait for the amount to be
			// unlocked. All others go straight to acquisita, and both cases send the same
			// notification.
			if (AnagOperatori.isRVEsp(recipientVirtualeBO.getDTO())) {
				avanzaStatoInAttesaSbloccoImporto(-1, true, log);
			}
			else
			{
				avanzaStatoInAcquisita(-1, true, log);
			}
			notifierTCIF.notificaRicezioneTCConImportoMaggioreUgualeSoglia();
		}
		else
		{
			avanzaStatoInAcquisita(-1, true, log);
			notifierTCIF.notificaRicezioneTCConImportoMinoreSoglia();
			
		}
		
	}
}
