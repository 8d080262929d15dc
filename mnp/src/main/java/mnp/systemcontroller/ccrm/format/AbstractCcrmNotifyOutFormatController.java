/*
 * Declares the contract for CCRM outbound format controllers: each subclass builds an outbound
 * notification row from a request, number direction, process type and user profile, in
 * donor-recipient or recipient-donor form.
 */
package mnp.systemcontroller.ccrm.format;

import mnp.bo.RequestIF;
import mnp.database.hb.dto.ccrm.AbstractCcrmNotificaOut;
import mnp.systemcontroller.formatcontroller.FormatController;

public abstract class AbstractCcrmNotifyOutFormatController extends FormatController
{
	/**
	 * Request-kind labels shared with subclasses.
	 */
	protected static final String TIPO_RICHIESTA_DONOR = "Donor";
	protected static final String TIPO_RICHIESTA_RECIPIENT_FULL = "Recipient Full";
	protected static final String TIPO_RICHIESTA_RECIPIENT_DUAL = "Recipient Dual";
	
	public abstract AbstractCcrmNotificaOut getDonorRecipientVirtDTO(
			RequestIF request, 
			String direzioneNumero, 
			String processType,
			String profiloUtenza) throws Exception;
	
	public abstract AbstractCcrmNotificaOut getRecipientDonorVirtDTO(
			RequestIF request, 
			String direzioneNumero, 
			String processType,
			String profiloUtenza) throws Exception;

}
