/*
 * Defines the contract for a donor request manager: one avanzaStatoIn* method per target state,
 * plus MSS acquisition notification, saving of duplicate requests, and access to the underlying
 * DTO. Every transition method declares StateTransitionNotPossibleException, which callers must be
 * ready to handle alongside the generic Exception.
 */
package mnp.manager.donor;

import mnp.bo.RequestIF;
import mnp.database.hb.dto.MnpGestioneRichiesta;
import mnp.exception.RequestAnnullatedException;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.log.ProcessLogger;
import mnp.objects.FileName;
import mnp.objects.RichiestaXMLAOM;
import mnp.objects.dao.mss.EsitoMSS;
import mnp.objects.dao.mvno.MvnoValidazione;
import mnp.xml.parser.FileXML;

public interface RichiestaDonorManagerIF extends RequestIF 
{
	
	public abstract void avanzaStatoInAccettata(
			FileXML fileXML, ProcessLogger aProcessLogger) throws Exception,StateTransitionNotPossibleException;
	
	/**
	 * This is the only transition that also declares RequestAnnullatedException, so callers of the
	 * acquisition step must handle it too.
	 */
	public abstract void avanzaStatoInAcquisita(
			FileName aFileName, ProcessLogger aProcessLogger) throws Exception, 
		StateTransitionNotPossibleException, RequestAnnullatedException;
	
	/**
	 * Only some transitions receive the starting state as stato_da. The others get just a file, a
	 * file name or a validation record, or nothing besides the logger.
	 */
	public abstract void avanzaStatoInAnnullataNonAcquisita(int stato_da, ProcessLogger log) throws Exception, StateTransitionNotPossibleException;
	
	public abstract void avanzaStatoInCessazione(
			String nome_file, int statoOut, 
			ProcessLogger log) throws Exception, StateTransitionNotPossibleException;
	
	public abstract void avanzaStatoInEspletata(
			FileXML aFile, ProcessLogger log) throws Exception, StateTransitionNotPossibleException;
	
	public abstract void avanzaStatoInPresaInCarico(
			FileXML aFile, ProcessLogger log) throws Exception, StateTransitionNotPossibleException;
	
	public abstract void avanzaStatoInRifiutata(
			FileXML aFile, ProcessLogger log) throws Exception, StateTransitionNotPossibleException;
	
	public abstract void avanzaStatoInScartata(ProcessLogger log) throws Exception, StateTransitionNotPossibleException;
	
	public abstract void avanzaStatoInValidating(
			String nome_file, int stato_da, ProcessLogger log) throws Exception, StateTransitionNotPossibleException;
	
	/**
	 * Validation outcomes arrive as an MvnoValidazione record, and DonorNotifierFactory picks the
	 * MVNO CO notifier whenever such a record is non-null.
	 */
	public abstract void avanzaStatoInValidataKO(MvnoValidazione validazione, ProcessLogger log) throws Exception, StateTransitionNotPossibleException;
	
	public abstract void avanzaStatoInValidataOK(MvnoValidazione validazione, ProcessLogger log) throws Exception, StateTransitionNotPossibleException;
	
	public abstract void avanzaStatoInValidating1(
			String nome_file, int stato_da, ProcessLogger log) throws Exception, StateTransitionNotPossibleException;
	
	public abstract void notificaAcquisizioneMSS(EsitoMSS anEsitoMSS, ProcessLogger log) throws Exception;
	
	public abstract void salvaRichiestaDuplicata(
			RichiestaXMLAOM nota, FileName fn, boolean isModificaCessazione, ProcessLogger log) throws Exception;
	
	public abstract void avanzaStatoInSospesaAccettata(FileXML file, ProcessLogger log) throws Exception, StateTransitionNotPossibleException;
	
	public abstract void avanzaStatoInSospesaAccettataUpdate(
			String nome_file, int stato_da, ProcessLogger log) throws Exception, StateTransitionNotPossibleException;
	
	/**
	 * DonorNotifierFactory reads the operator, the ESP flag and the customer type from this DTO to
	 * choose a notifier.
	 */
	public abstract MnpGestioneRichiesta getDTO();

	public abstract boolean isPrjHoc();
}
