/*
 * Builds an MnpSdpRetrieveOut record from any of three request DTO types. Each overload copies the
 * same fields: request ID, tax code, customer type, and the MSISDN without its first two
 * characters. Each also sets fixed values: daScodare and msisdnType are set to 1 and respTimeout
 * to 0.
 */
package mnp.systemcontroller.sdp.formatcontroller;

import mnp.database.hb.dto.MnpGestRichDonorVirt;
import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.database.hb.dto.MnpGestioneRichiesta;
import mnp.database.hb.dto.MnpSdpRetrieveOut;
import mnp.systemcontroller.formatcontroller.FormatController;

public class SdpRetrieveOutFormatController extends FormatController 
{

	/**
	 * Example: an MSISDN of "AB1234" is stored as "1234". A null MSISDN throws
	 * NullPointerException, and one shorter than two characters throws
	 * StringIndexOutOfBoundsException.
	 */
	public MnpSdpRetrieveOut formatDTO(MnpGestioneRichiesta richiesta) throws Exception {
		
		MnpSdpRetrieveOut retrive = new MnpSdpRetrieveOut();
		retrive.setIdRichiesta(richiesta.getIdRichiesta());
		// rimuove i primi due caratteri dell'msisdn
		retrive.setMsisdn(richiesta.getMsisdn().substring(2));
		retrive.setCfPivaIn(richiesta.getCodiceFiscalePartitaIva());
		retrive.setDaScodare(new Long(1));
		retrive.setTipoCliente(richiesta.getTipoCliente());
		retrive.setMsisdnType(new Long(1));
		retrive.setRespTimeout(new Long(0));
		return retrive;
	}
	/**
	 * Same mapping and constants as the MnpGestioneRichiesta overload, applied to the donor-side
	 * virtual request DTO.
	 */
	public MnpSdpRetrieveOut formatDTO(MnpGestRichDonorVirt richiesta) throws Exception {
		
		MnpSdpRetrieveOut retrive = new MnpSdpRetrieveOut();
		retrive.setIdRichiesta(richiesta.getIdRichiesta());
		// rimuove i primi due caratteri dell'msisdn
		retrive.setMsisdn(richiesta.getMsisdn().substring(2));
		retrive.setCfPivaIn(richiesta.getCodiceFiscalePartitaIva());
		retrive.setDaScodare(new Long(1));
		retrive.setTipoCliente(richiesta.getTipoCliente());
		retrive.setMsisdnType(new Long(1));
		retrive.setRespTimeout(new Long(0));
		return retrive;
	}
	/**
	 * Same mapping and constants again, applied to the recipient-side virtual request DTO.
	 */
	public MnpSdpRetrieveOut formatDTO(MnpGestRichRecVirt richiesta) throws Exception {
		
		MnpSdpRetrieveOut retrive = new MnpSdpRetrieveOut();
		retrive.setIdRichiesta(richiesta.getIdRichiesta());
		// rimuove i primi due caratteri dell'msisdn
		retrive.setMsisdn(richiesta.getMsisdn().substring(2));
		retrive.setCfPivaIn(richiesta.getCodiceFiscalePartitaIva());
		retrive.setDaScodare(new Long(1));
		retrive.setTipoCliente(richiesta.getTipoCliente());
		retrive.setMsisdnType(new Long(1));
		retrive.setRespTimeout(new Long(0));
		return retrive;
	}
}
