package mnp.recovery;

/**
 * Reinvio di una notifica rimasta in errore (vedi RecoveryManager): il controller, o il suo event
 * handler, la ricarica per uniqueId e la rispedisce via Infobus o la reinserisce nella sua coda.
 */
public interface RecoveryIF {

	public void retryIBSend(Long uniqueId, int notificationType) throws Exception;

	public void retryQueueSend(Long uniqueId, int notificationType) throws Exception;
}
