/*
 * Stand-in for the WSDL-generated type CustomerOrderItemPortOutCreditResult_Type of the DBSS service
 * MobileNumberPortabilityMgmtResponse (portInResult, portOutCreditResult), built by DBSSController and
 * sent by DBSSClient. Plain bean.
 */
package it.ixdevex.soa.mobilenumberportabilitymgmtresponsecustomtypes.x20150511;

public class CustomerOrderItemPortOutCreditResult_Type {

	private CharacteristicValuePortOutCreditResult_Type[] characteristicValue;
	private String objectID;

	public CustomerOrderItemPortOutCreditResult_Type() {
	}

	public CharacteristicValuePortOutCreditResult_Type[] getCharacteristicValue() {
		return characteristicValue;
	}

	public void setCharacteristicValue(CharacteristicValuePortOutCreditResult_Type[] characteristicValue) {
		this.characteristicValue = characteristicValue;
	}

	public String getObjectID() {
		return objectID;
	}

	public void setObjectID(String objectID) {
		this.objectID = objectID;
	}

}
