package mnp.objects.dao.sistemiConsumer.msp;

import mnp.manager.recipient.AcquisizioneRecipientCO;

/**
 * Base dei record di attivazione ricevuti da MSP e MSP COOP. Tutti i campi sono quelli di
 * AcquisizioneRecipientCO.
 */
public abstract class AbstractMspDTO extends AcquisizioneRecipientCO {

	private static final long serialVersionUID = 1L;

}
