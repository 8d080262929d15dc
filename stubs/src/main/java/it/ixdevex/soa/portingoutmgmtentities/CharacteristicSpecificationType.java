/*
 * Stand-in for the WSDL-generated type CharacteristicSpecificationType of the DBSS service PortingOut
 * (portoutOrder, validatePortout, notifyPortout), built by DBSSController and sent by
 * PortingOutMgmtClient. Plain bean.
 */
package it.ixdevex.soa.portingoutmgmtentities;

public class CharacteristicSpecificationType {

	private String[] name;

	public CharacteristicSpecificationType() {
	}

	public String[] getName() {
		return name;
	}

	public void setName(String[] name) {
		this.name = name;
	}

}
