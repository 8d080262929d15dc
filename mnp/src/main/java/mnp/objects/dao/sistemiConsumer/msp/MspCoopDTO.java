package mnp.objects.dao.sistemiConsumer.msp;

/**
 * Record di attivazione ricevuto da MSP COOP (sottosistema CRMCCOOP). Non aggiunge campi a
 * AbstractMspDTO.
 */
public class MspCoopDTO extends AbstractMspDTO
{
	private static final long serialVersionUID = 1L;

	public MspCoopDTO()
	{
		super();
	}
}
