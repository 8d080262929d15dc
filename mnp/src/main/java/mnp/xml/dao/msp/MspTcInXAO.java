/*
 * Unmarshals an incoming XML string with Castor into a NotifyCreditTransferDonorTIM object and
 * copies its request id, event type and residual credit amount onto a new MnpMspTcIn, field for
 * field like the ESP variant.
 */
package mnp.xml.dao.msp;

import mnp.database.hb.dto.MnpMspTcIn;
import mnp.utility.XmlUtility;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;

public class MspTcInXAO {
    public MspTcInXAO() {
        super();
    }
    
    public static MnpMspTcIn getDTOFromXml(final String sXml) throws MarshalException, ValidationException {
        MnpMspTcIn _tcIn = new MnpMspTcIn();
        NotifyCreditTransferDonorTIM _castorTcIn = (NotifyCreditTransferDonorTIM) XmlUtility.getCastorXmlObjectFromXmlString(NotifyCreditTransferDonorTIM.class, sXml, false);
        _tcIn.setIdRichiestaDbc(_castorTcIn.getID_RICHIESTA_DBC());
        _tcIn.setTipoEvento(_castorTcIn.getTIPO_EVENTO());
        _tcIn.setImportoCreditoResiduo(_castorTcIn.getIMPORTO_CREDITO_RESIDUO());
        // Only prints the Castor validity flag to standard output; the DTO is returned whatever
        // that flag says.
        System.out.println("#############" + _castorTcIn.isValid());
        return _tcIn;
    }
}
