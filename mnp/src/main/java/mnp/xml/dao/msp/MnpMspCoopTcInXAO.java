/*
 * Turns an incoming XML string into an MnpMspcoopTcIn record: Castor unmarshals it into a
 * NotifyCreditTransferDonorESP object, and the request id, event type and residual credit are
 * copied onto a new DTO.
 */
package mnp.xml.dao.msp;

import mnp.database.hb.dto.MnpMspcoopTcIn;
import mnp.utility.XmlUtility;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;

public class MnpMspCoopTcInXAO {
	public MnpMspCoopTcInXAO() {
		super();
	}
	
	public static MnpMspcoopTcIn getDTOFromXml(final String sXml) throws MarshalException, ValidationException {
        MnpMspcoopTcIn _tcIn = new MnpMspcoopTcIn();
        // Castor failures propagate as MarshalException or ValidationException instead of
        // returning a partly filled DTO.
        NotifyCreditTransferDonorESP _castorTcIn = (NotifyCreditTransferDonorESP) XmlUtility.getCastorXmlObjectFromXmlString(NotifyCreditTransferDonorESP.class, sXml, false);
        _tcIn.setIdRichiestaDbc(_castorTcIn.getID_RICHIESTA_DBC());
        _tcIn.setTipoEvento(_castorTcIn.getTIPO_EVENTO());
        _tcIn.setImportoCreditoResiduo(_castorTcIn.getIMPORTO_CREDITO_RESIDUO());
        return _tcIn;
    }
}
