package mnp.objects.dao.sistemiConsumer;

import mnp.manager.recipient.AcquisizioneRecipientCO;

/**
 * Richiesta di attivazione ricevuta da un sistema consumer. Tutti i campi sono quelli di
 * AcquisizioneRecipientCO.
 */
public class AttivazioneConsumer extends AcquisizioneRecipientCO {

	private static final long serialVersionUID = 1L;

}
