package mnp.systemcontroller.homezone;

import mnp.objects.infobus.IBFlowInWrapper;

/**
 * Controllers that take Home Zone requests (HZServiceBean) and notify their state changes.
 */
public interface HomeZoneServiceIF {

	/**
	 * Acquires a Home Zone request received through Infobus; the result is the application return code.
	 */
	public int acquisizioneRichiestaHZ(IBFlowInWrapper wrapper) throws Exception;

	public void notificaVariazioneStatoHZ(Long idRichiesta, int tipoNotifica) throws Exception;
}
