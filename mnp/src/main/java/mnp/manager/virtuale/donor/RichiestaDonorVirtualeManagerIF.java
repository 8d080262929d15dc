/*
 * Declares the operations a donor virtual request manager offers: one call per target state, plus
 * access to the request DTO and a way to persist it. Callers advance a request by picking the
 * method for the state they want, and the implementation decides whether the move is allowed.
 */
package mnp.manager.virtuale.donor;

import mnp.bo.RequestIF;
import mnp.database.hb.dto.MnpGestRichDonorVirt;
import mnp.database.hb.types.CausaleCod;
import mnp.log.ProcessLogger;
import mnp.xml.parser.FileXML;

public interface RichiestaDonorVirtualeManagerIF extends RequestIF {
    public void avanzaStatoInAcquisita(ProcessLogger log) throws Exception;
    public void avanzaStatoInAccodata(String causaleAccodamento,ProcessLogger log)throws Exception;
    public void avanzaStatoInLavorabile(ProcessLogger log) throws Exception;
    public void avanzaStatoInPresaInCarico(ProcessLogger log) throws Exception;
    public void avanzaStatoInInValidazione(ProcessLogger log) throws Exception;
    public void avanzaStatoInValidata(ProcessLogger log) throws Exception;
    public void avanzaStatoInRifiutata(CausaleCod codiceCausaleRifiuto, ProcessLogger log) throws Exception;
    public void avanzaStatoInAttesaEvasione(ProcessLogger log)throws Exception;
    public void avanzaStatoInCessata(ProcessLogger log)throws Exception;
    public void avanzaStatoInEvasa(ProcessLogger log)throws Exception;
    /**
     * Only the FileXML overload is exposed; the no-argument accettata transition in the abstract
     * manager is private.
     */
    public void avanzaStatoInAccettata(FileXML fileXML, ProcessLogger log) throws Exception;


    public MnpGestRichDonorVirt getDTO();
    public void update();
}
