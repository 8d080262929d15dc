package mnp.xml.dao;

import java.io.Serializable;

import mnp.utility.XmlUtility;

/**
 * XML trace of the end-of-credit-transfer notifications to MSP (MnpMspEndTcOut and
 * MnpMspcoopEndTcOut): the record itself is marshalled by Castor, which reads its properties.
 */
public class MspXao {

	private MspXao() {}

	public static String getXml(Serializable notifica) throws Exception {
		return XmlUtility.getXmlStringFromCastorXmlObject(notifica);
	}

}
