/*
 * Wraps a recipient porting request DTO, building it from one of several inbound record types or
 * loading it by id. Each record-based constructor first sets the main DTO through
 * RichiestaRecipientBuilder.crea. It then sets the extension DTO through creaExt, using the id
 * read back from the inherited richiestaRecipient field, so the two calls must stay in that order.
 * The TC request is either built by createTcRequest or loaded lazily by getTcRequest, and in both
 * cases it is cached in richiestaRecipientTcBO. Donor prevalidation data and marking throw
 * UnsupportedOperationException.
 */
package mnp.bo.recipient;

import java.util.Date;
import java.util.List;

import mnp.bo.RequestTcIF;
import mnp.database.hb.dto.MnpBitInRec;
import mnp.database.hb.dto.MnpDbssInRec;
import mnp.database.hb.dto.MnpGispRetrieveOut;
import mnp.database.hb.dto.MnpMscInRec;
import mnp.database.hb.dto.MnpMvnoPortingIn;
import mnp.database.hb.dto.msp.MnpMspInRec;
import mnp.database.hb.dto.msp.MnpMspcoopInRec;
import mnp.exception.NonExistantRequestException;
import mnp.log.ProcessLogger;
import mnp.manager.recipient.RichiestaRecipientBuilder;
import mnp.manager.recipient.RichiestaRecipientManager;
import mnp.objects.dao.RichiestaRecipient;
import mnp.validazione.prevalidazione.dto.DonorPrevalidatorData;

/**
 * BO per la gestione della richiesta di recipient.
 */
public class RichiestaRecipientBO extends RichiestaRecipientManager
{
	public static final int RICHIESTA_PRJHOC = 1;
	public static final int RICHIESTA_STANDARD = 0;
	/**
	 * Cached TC business object; it stays null until createTcRequest builds one with FLAG_TC "Y"
	 * or getTcRequest loads it.
	 */
	protected RichiestaRecipientTcBO richiestaRecipientTcBO;
	
	public RichiestaRecipientBO(RichiestaRecipient richiestaRecipient) throws Exception
	{
		setDTO(richiestaRecipient);
	}

	public RichiestaRecipientBO(String id_richiesta) throws Exception
	{
		// An unknown id becomes a NonExistantRequestException, so construction never goes on with
		// a null DTO.
		RichiestaRecipient richiestaRecipient = this.loadRecipientRequest(id_richiesta);
		if(richiestaRecipient == null) {
			throw new NonExistantRequestException("Id richiesta "+id_richiesta+" non esistente");
		}
		setDTO(richiestaRecipient);
	}

	public RichiestaRecipientBO(MnpMscInRec record, int eventID, String sistemaMittente, String operatoreInterno) throws Exception
	{
		setDTO(RichiestaRecipientBuilder.crea(record, eventID, sistemaMittente, operatoreInterno));
		// creaExt runs after setDTO and takes its id from the inherited richiestaRecipient field.
		setExtDTO(RichiestaRecipientBuilder.creaExt(this.richiestaRecipient.getId_richiesta(), record));
	}

	public RichiestaRecipientBO(MnpMspcoopInRec record, int eventID, String sistemaMittente, String operatoreInterno) throws Exception
	{
		setDTO(RichiestaRecipientBuilder.crea(record, eventID, sistemaMittente, operatoreInterno));
		setExtDTO(RichiestaRecipientBuilder.creaExt(richiestaRecipient.getId_richiesta(), record));
	}
	
	public RichiestaRecipientBO(MnpMspInRec mspRec, String operatoreInterno) throws Exception
	{
		// subsys must be non-null because equalsIgnoreCase is called on it. Any value other than
		// CRMC_FE, SIMBA or CRMA (compared ignoring case) leaves sistemaMittente null, and that
		// null is passed on to the builder.
		String subsys = mspRec.getSubsys();
		String sistemaMittente = null;
		
		if(subsys.equalsIgnoreCase("CRMC_FE")) {
			sistemaMittente = "MSP";
		}
		else if(subsys.equalsIgnoreCase("SIMBA") || subsys.equalsIgnoreCase("CRMA")) {
			sistemaMittente = "MSP_EXT";
		}

		setDTO(RichiestaRecipientBuilder.crea(mspRec, 60, sistemaMittente, operatoreInterno));
		setExtDTO(RichiestaRecipientBuilder.creaExt(richiestaRecipient.getId_richiesta(), mspRec));
	}
	
	public RichiestaRecipientBO(MnpBitInRec mnpBitInRec) throws Exception {
		// Because the literal comes first in equals, a null progettoAdHoc falls into the 52
		// branch; only the exact string "9" selects 58.
		int eventId = "9".equals(mnpBitInRec.getProgettoAdHoc()) ? 58
				: 52;
		setDTO(RichiestaRecipientBuilder.crea(mnpBitInRec, eventId));
		setExtDTO(RichiestaRecipientBuilder
				.creaExt(richiestaRecipient.getId_richiesta(), mnpBitInRec));
	}
	
	public RichiestaRecipientBO(MnpMvnoPortingIn mvnoPortingIn) throws Exception {
		
		setDTO(RichiestaRecipientBuilder.crea(mvnoPortingIn));
		setExtDTO(RichiestaRecipientBuilder
				.creaExt(richiestaRecipient.getId_richiesta(), mvnoPortingIn));
	}
	
	@Override
	public void createTcRequest(float credito, Date dataNotificaRecipient, boolean verificaCreditoAnomalo, String nomeFileXmlTc, String idReqInfobus, Date dataAckTc, ProcessLogger log) throws UnsupportedOperationException, Exception
	{
		// Only the exact uppercase "Y" creates the TC object. Values such as "y", "N" or null just
		// write the 9999 log line and leave richiestaRecipientTcBO unchanged.
		if("Y".equals(richiestaRecipient.getFlagTC())) {
			richiestaRecipientTcBO = new RichiestaRecipientTcBO(this, credito, dataNotificaRecipient, verificaCreditoAnomalo, nomeFileXmlTc, dataAckTc, log);
		}
		else {
			log.write("9999", "RICHIESTA DI TRASFERIMENTO CREDITO NON CREATA PERCHE' FLAG_TC=N ");
		}
	}

	@Override
	public RequestTcIF getTcRequest() throws NonExistantRequestException, Exception
	{
		// When a TC created earlier in this object's life is cached, it is returned instead of
		// being reloaded. Otherwise the one-argument constructor reads it from the database and
		// throws NonExistantRequestException when no row exists.
		if (richiestaRecipientTcBO != null) {
			return richiestaRecipientTcBO;
		}
		richiestaRecipientTcBO = new RichiestaRecipientTcBO(this);
		return richiestaRecipientTcBO;
	}

	@Override
	public DonorPrevalidatorData getDonorPrevalidatorData()
	{
		throw new UnsupportedOperationException();
	}
	
	@Override
	public void marcaRichiesta(MnpGispRetrieveOut retrieveGispResponse) throws Exception
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public void prevalida(List prevalidazioni, int msisdnType, boolean retrieveGino) throws Exception
	{
		// nessuna prevalidazione per la richiesta recipient
	}

	public RichiestaRecipientBO(MnpDbssInRec mnpDbssInRec) throws Exception {
		// Uses the same setDTO-then-setExtDTO order as the other record constructors, with 65
		// passed as the event id.
		setDTO(RichiestaRecipientBuilder.crea(mnpDbssInRec, 65));
		setExtDTO(RichiestaRecipientBuilder
				.creaExt(richiestaRecipient.getId_richiesta(), mnpDbssInRec));
	}
}
