/*
 * Stand-in for the WSDL-generated type CharacteristicValueType of the DBSS service PortingOut
 * (portoutOrder, validatePortout, notifyPortout), built by DBSSController and sent by
 * PortingOutMgmtClient. Plain bean.
 */
package it.ixdevex.soa.portingoutmgmtentities;

public class CharacteristicValueType {

	private CharacteristicSpecificationType[] characteristicSpecification;
	private String[] value;

	public CharacteristicValueType() {
	}

	public CharacteristicSpecificationType[] getCharacteristicSpecification() {
		return characteristicSpecification;
	}

	public void setCharacteristicSpecification(CharacteristicSpecificationType[] characteristicSpecification) {
		this.characteristicSpecification = characteristicSpecification;
	}

	public String[] getValue() {
		return value;
	}

	public void setValue(String[] value) {
		this.value = value;
	}

}
