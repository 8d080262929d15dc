/*
 * Stand-in for the WSDL-generated type CharacteristicValue_Type of the DBSS service
 * MobileNumberPortabilityMgmtResponse (portInResult, portOutCreditResult), built by DBSSController and
 * sent by DBSSClient. Plain bean.
 */
package it.ixdevex.soa.mobilenumberportabilitymgmtresponsecustomtypes.x20150511;

public class CharacteristicValue_Type {

	private CharacteristicSpecification_Type characteristicSpecification;
	private String value;

	public CharacteristicValue_Type() {
	}

	public CharacteristicSpecification_Type getCharacteristicSpecification() {
		return characteristicSpecification;
	}

	public void setCharacteristicSpecification(CharacteristicSpecification_Type characteristicSpecification) {
		this.characteristicSpecification = characteristicSpecification;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
