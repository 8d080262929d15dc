/*
 * Turns an incoming credit-transfer notification XML string into an MnpMvnoTcIn record. It reads
 * the string through MvnoTrcsInXAO when the text contains NotifyCreditTransferDonorMessage, and
 * through the Castor reader otherwise.
 */
package mnp.xml.dao.mvno;

import mnp.database.hb.dto.MnpMvnoTcIn;
import mnp.utility.XmlUtility;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;

public class MvnoTcInXAO {

	public static MnpMvnoTcIn getDTOFromXml(String sXml) 
				throws MarshalException, ValidationException {

		MnpMvnoTcIn tcIn = new MnpMvnoTcIn();

		MVNOToDbcNotifyCreditTransferDonor castorTcIn = sXml.contains("NotifyCreditTransferDonorMessage") ? MvnoTrcsInXAO.getTc(sXml) :
			(MVNOToDbcNotifyCreditTransferDonor) XmlUtility.getCastorXmlObjectFromXmlString(
				MVNOToDbcNotifyCreditTransferDonor.class, sXml, false
			);

		tcIn.setBusinessId(castorTcIn.getBUSINESS_ID());

		tcIn.setFlagVerificaCreditoAnomalo(castorTcIn.getFLAG_VERIFICA_CREDITO_ANOMALO());
		tcIn.setIdRichiestaDbc(castorTcIn.getID_RICHIESTA_DBC());
		tcIn.setTipoEvento(castorTcIn.getTIPO_EVENTO());
		// Values are copied as returned, with no conversion or validation.
		tcIn.setImportoCreditoResiduo(castorTcIn.getIMPORTO_CREDITO_RESIDUO());

		return tcIn;
	}
	
}
