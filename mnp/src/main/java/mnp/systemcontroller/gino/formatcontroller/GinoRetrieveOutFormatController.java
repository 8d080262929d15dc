/*
 * Builds the outbound retrieve record from each of three request kinds and converts it to and from
 * XML through RetrieveGinoXAO. The three request overloads fill the same fields the same way. The
 * event handler calls one of them before saving the record, later calls getTracciato to get the
 * XML to send, and calls the two-argument formatDTO to apply the reply.
 */
package mnp.systemcontroller.gino.formatcontroller;

import mnp.database.hb.dto.MnpGestRichDonorVirt;
import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.database.hb.dto.MnpGestioneRichiesta;
import mnp.database.hb.dto.MnpGinoRetrieveOut;
import mnp.systemcontroller.formatcontroller.FormatController;
import mnp.xml.dao.RetrieveGinoXAO;

public class GinoRetrieveOutFormatController extends FormatController {

    public MnpGinoRetrieveOut formatDTO(MnpGestioneRichiesta richiesta)
		throws Exception {

		MnpGinoRetrieveOut retrive = new MnpGinoRetrieveOut();
		retrive.setIdRichiesta(richiesta.getIdRichiesta());
		// Drops the first two characters of the MSISDN, so "123456789" is stored as "3456789"; a
		// null or one-character MSISDN throws here.
		retrive.setMsisdn(richiesta.getMsisdn().substring(2));
		// Pending flag 1 makes the handler send the record when its queued notification arrives;
		// MSISDN type 1 and response timeout 0 are the starting values.
		retrive.setDaScodare(new Long(1));
		retrive.setMsisdnType(new Long(1));
		retrive.setRespTimeout(new Long(0));

		return retrive;

    }

    public MnpGinoRetrieveOut formatDTO(MnpGestRichDonorVirt richiesta)
		throws Exception {

		MnpGinoRetrieveOut retrive = new MnpGinoRetrieveOut();

		retrive.setIdRichiesta(richiesta.getIdRichiesta());
		retrive.setMsisdn(richiesta.getMsisdn().substring(2));
		retrive.setDaScodare(new Long(1));
		retrive.setMsisdnType(new Long(1));
		retrive.setRespTimeout(new Long(0));

		return retrive;

    }

    public MnpGinoRetrieveOut formatDTO(MnpGestRichRecVirt richiesta)
		throws Exception {

		MnpGinoRetrieveOut retrive = new MnpGinoRetrieveOut();

		retrive.setIdRichiesta(richiesta.getIdRichiesta());
		retrive.setMsisdn(richiesta.getMsisdn().substring(2));
		retrive.setDaScodare(new Long(1));
		retrive.setMsisdnType(new Long(1));
		retrive.setRespTimeout(new Long(0));

		return retrive;
    }


	/**
	 * The handler keeps the returned object in place of the one passed in, so parsed reply fields
	 * must be on the returned instance.
	 */
	public MnpGinoRetrieveOut formatDTO(MnpGinoRetrieveOut retrieve, String xmlResponse)
		throws Exception {

		return RetrieveGinoXAO.getRetrieveFromXmlResponse(retrieve, xmlResponse);
	}


	public String getTracciato(MnpGinoRetrieveOut retrieveGisp) throws Exception {

		return RetrieveGinoXAO.getXmlFromRetrieveRequest(retrieveGisp);
	}
}
