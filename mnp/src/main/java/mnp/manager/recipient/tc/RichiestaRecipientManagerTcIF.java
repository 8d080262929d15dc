package mnp.manager.recipient.tc;

import java.util.Date;

import mnp.bo.RequestTcIF;
import mnp.database.hb.dto.MnpGestRichRecTc;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.log.ProcessLogger;

/**
 * La interface specificata definisce una entita' DBMS della richiesta
 */
public interface RichiestaRecipientManagerTcIF extends RequestTcIF{

	/**
	 * Ritorna il DTO dell'entita' logica
	 *
	 * @return DTO Entita'
	 */
	public MnpGestRichRecTc getDTO();


	/**
	 * In RichiestaRecipientManagerTc both methods store credito, the dates and the XML file name,
	 * close the request, and then notify. They throw StateTransitionNotPossibleException when
	 * closing is not allowed.
	 */
	public void notificaRicezioneSbloccoImportoDonating(float credito,
			Date dataNotificaRecipient, String nomeFileXmlTc, Date dataAckTc, ProcessLogger log)
	throws StateTransitionNotPossibleException , Exception;


	public void notificaRicezioneSbloccoCreditoAnomalo(float credito, Date dataNotificaRecipient, String nomeFileXmlTc, 
			Date dataAckTc, ProcessLogger log)
	throws StateTransitionNotPossibleException , Exception;

}
