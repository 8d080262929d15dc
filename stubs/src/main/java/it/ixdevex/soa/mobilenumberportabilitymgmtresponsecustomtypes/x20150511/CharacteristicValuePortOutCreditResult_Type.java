/*
 * Stand-in for the WSDL-generated type CharacteristicValuePortOutCreditResult_Type of the DBSS service
 * MobileNumberPortabilityMgmtResponse (portInResult, portOutCreditResult), built by DBSSController and
 * sent by DBSSClient. Plain bean.
 */
package it.ixdevex.soa.mobilenumberportabilitymgmtresponsecustomtypes.x20150511;

public class CharacteristicValuePortOutCreditResult_Type {

	private CharacteristicSpecificationPortOutCreditResult_Type characteristicSpecification;
	private String value;

	public CharacteristicValuePortOutCreditResult_Type() {
	}

	public CharacteristicSpecificationPortOutCreditResult_Type getCharacteristicSpecification() {
		return characteristicSpecification;
	}

	public void setCharacteristicSpecification(CharacteristicSpecificationPortOutCreditResult_Type characteristicSpecification) {
		this.characteristicSpecification = characteristicSpecification;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
