/*
 * Stand-in for the WSDL-generated type CustomerOrderItem_Type of the DBSS service
 * MobileNumberPortabilityMgmtResponse (portInResult, portOutCreditResult), built by DBSSController and
 * sent by DBSSClient. Plain bean.
 */
package it.ixdevex.soa.mobilenumberportabilitymgmtresponsecustomtypes.x20150511;

public class CustomerOrderItem_Type {

	private CharacteristicValue_Type[] characteristicValue;
	private String objectID;

	public CustomerOrderItem_Type() {
	}

	public CharacteristicValue_Type[] getCharacteristicValue() {
		return characteristicValue;
	}

	public void setCharacteristicValue(CharacteristicValue_Type[] characteristicValue) {
		this.characteristicValue = characteristicValue;
	}

	public String getObjectID() {
		return objectID;
	}

	public void setObjectID(String objectID) {
		this.objectID = objectID;
	}

}
