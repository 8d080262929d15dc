/*
 * Stand-in for the WSDL-generated type CharacteristicValueType of the DBSS service
 * MobilePrepaidMNPTransferCreditOrderMgmt (portinTrasferCredit), built by DBSSController. Plain bean
 * with the properties set there.
 */
package dbss_goa.mobileprepaidmnptransfercreditordermgmtentities;

public class CharacteristicValueType {

	private CharacteristicSpecificationType characteristicSpecification;
	private String value;

	public CharacteristicValueType() {
	}

	public CharacteristicSpecificationType getCharacteristicSpecification() {
		return characteristicSpecification;
	}

	public void setCharacteristicSpecification(CharacteristicSpecificationType characteristicSpecification) {
		this.characteristicSpecification = characteristicSpecification;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
