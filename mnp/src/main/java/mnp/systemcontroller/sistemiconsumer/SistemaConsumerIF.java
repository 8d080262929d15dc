package mnp.systemcontroller.sistemiconsumer;

import mnp.Request.RequestException;
import mnp.database.hb.dto.MnpMscInRec;
import mnp.database.hb.dto.MnpMscScartiIn;
import mnp.objects.dao.sistemiConsumer.AttivazioneConsumer;
import mnp.objects.infobus.IBFlowInWrapper;
import mnp.systemcontroller.homezone.HomeZoneServiceIF;

import tim.infobus.data.IBData;

/**
 * Contract for consumer systems. It also inherits the Home Zone service operations.
 */
public interface SistemaConsumerIF extends HomeZoneServiceIF{
	/**	Gestisce la "richiesta" ovvero il tracciato ricevuto dal SistemaConsumer
	 * @param richiesta
	 * @param tipo_richiesta
	 * @return richiesta di attivazione
	 */
	AttivazioneConsumer check_richiesta(IBData richiesta , String tipo_richiesta)throws RequestException, Exception;
	/**
	 * Inserisce la richiesta in coda IN
	 * @param codice_errore
	 * @param bean_msp
	 */
	String inserisciCodaIn(String codice_errore,AttivazioneConsumer bean_msp);
	
	
	/**
	 * Inserisce la richiesta in coda IN
	 * @param scartato
	 * @param rec
	 * @param scarto
	 */
	String inserisciCodaIn(boolean scartato,MnpMscInRec rec, MnpMscScartiIn scarto)throws Exception;
	/**
	 * Ritorna il nome del SystemConsumer
	 * @return nome
	 */
	String getSystemName();
	void inserisciCodaOut(String codice, int tipo)throws Exception;
	/**
	 * CRMCController implements this by throwing UnsupportedOperationException.
	 */
	void acquisisciRichiestaRecipient(IBFlowInWrapper dto , String tipoRichiesta) throws Exception;
}
