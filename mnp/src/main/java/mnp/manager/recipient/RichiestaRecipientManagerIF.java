/*
 * Declares what a recipient-request manager offers on top of RequestIF. It has a set of
 * avanzaStatoIn operations, each taking a ProcessLogger and, for several, a RichiestaXMLAOM and
 * FileXML as well. It also has blocking, MSS, completion, GISP activation and KO handlers, plus
 * access to the request DTO. Several state methods also declare
 * StateTransitionNotPossibleException, named separately so callers can tell it apart from the
 * general Exception.
 */
package mnp.manager.recipient;

import mnp.bo.RequestIF;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.log.ProcessLogger;
import mnp.objects.RichiestaXMLAOM;
import mnp.objects.dao.RichiestaRecipient;
import mnp.objects.dao.mss.EsitoMSS;
import mnp.xml.parser.FileXML;

public interface RichiestaRecipientManagerIF extends RequestIF {

	public void avanzaStatoInAcquisita(ProcessLogger logger) throws Exception,
			StateTransitionNotPossibleException;

	public void avanzaStatoInAccettata(FileXML file,
			ProcessLogger logger) throws Exception,
			StateTransitionNotPossibleException;

	public void avanzaStatoInAccodata(ProcessLogger logger) throws Exception,
			StateTransitionNotPossibleException;

	public void avanzaStatoInAnnullata(RichiestaXMLAOM richiestaXML,
			FileXML file, ProcessLogger logger) throws Exception;

	public void avanzaStatoInAttesaEvasione(ProcessLogger logger)
			throws Exception, StateTransitionNotPossibleException;

	public void avanzaStatoInAttesaScivoloTacs(ProcessLogger logger)
			throws Exception;

	public void avanzaStatoInInviata(FileXML fileXML,
			ProcessLogger logger) throws Exception,
			StateTransitionNotPossibleException;

	public void avanzaStatoInPresaInCarico(RichiestaXMLAOM richiestaXML,
			FileXML file, ProcessLogger logger) throws Exception,
			StateTransitionNotPossibleException;

	public void avanzaStatoInRifiutata(RichiestaXMLAOM richiestaXML,
			FileXML file, ProcessLogger logger) throws Exception;

	public void avanzaStatoInScartataPresaInCarico(RichiestaXMLAOM richiestaXML,
			FileXML file, ProcessLogger logger) throws Exception, StateTransitionNotPossibleException;

	public void avanzaStatoInSospesa(RichiestaXMLAOM richiestaXML,
			FileXML file, ProcessLogger logger) throws Exception;

	public void avanzaStatoInValidata(RichiestaXMLAOM richiestaXML,
			FileXML file, ProcessLogger logger) throws Exception;

	/**
	 * Both the blocking and the unblocking states are passed, together with the request id and a
	 * reason.
	 */
	public void bloccaSbloccaRichiesta(int statoBlocco, int statoSblocco,
			String idRichiesta, String motivo, ProcessLogger logger)
			throws Exception, StateTransitionNotPossibleException;

	public void notificaAcquisizioneMSS(EsitoMSS esitoMss,
			ProcessLogger logger) throws Exception;

	/**
	 * Takes a request id and a sender but no cut-over date.
	 */
	public void setEspletamento(String idRichiesta, String espletamenti,
			String nomeOlo, String mittente,ProcessLogger logger) throws Exception;

	public void variazioneScivoliTacsValidata(String idRichiesta,
			ProcessLogger logger) throws Exception;

	public void gestisciAttivazioneGisp(String esito)	throws Exception;

	/**
	 * Unlike the notifier's method of the same name, this one takes the request id as well as the
	 * date and sender.
	 */
	public void notificaEspletamentoKO(String idRichiesta, String data, String mittente, ProcessLogger logger) throws Exception;


	/**
	 * Returns the request data the manager works on.
	 */
	public RichiestaRecipient getDTO();

}
