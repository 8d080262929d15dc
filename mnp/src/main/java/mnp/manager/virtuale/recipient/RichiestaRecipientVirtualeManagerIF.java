/*
 * Contract for virtual-recipient request managers. It covers reading the request DTO, moving it
 * through each lifecycle state, reacting to GISP activation and cessation outcomes, and merging
 * changes with update, on top of RequestIF.
 */
package mnp.manager.virtuale.recipient;

import mnp.bo.RequestIF;
import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.log.ProcessLogger;

public interface RichiestaRecipientVirtualeManagerIF extends RequestIF {
	
	public MnpGestRichRecVirt getDTO();
	public void avanzaStatoInAcquisita(ProcessLogger log) throws Exception;
	public void avanzaStatoInAccodata(ProcessLogger log) throws Exception ;
	public void avanzaStatoInLavorabile(ProcessLogger log) throws Exception;
	public void avanzaStatoInValidazione(ProcessLogger log) throws Exception;
	/**
	 * Only the overload that reads the causale from the DTO is declared. The CausaleCod overload,
	 * accettata, evasa and setEspletamento are reached only through
	 * RichiestaRecipientVirtualeManager.
	 */
	public void avanzaStatoInRifiutata(ProcessLogger log) throws Exception;
	public void avanzaStatoInValidata(ProcessLogger log) throws Exception;
	public void avanzaStatoInCessazione(ProcessLogger log) throws Exception;
	public void avanzaStatoInCessata(ProcessLogger log) throws Exception;	
	public void avanzaStatoInAttivazione(ProcessLogger log) throws Exception;	
	public void gestisciAttivazioneGisp(String esito, ProcessLogger log) throws Exception;
	public void gestisciCessazioneGisp(String esito, ProcessLogger log) throws Exception;	
	public void avanzaStatoInPresaInCarico(ProcessLogger log) throws Exception;
	public void update();


}
