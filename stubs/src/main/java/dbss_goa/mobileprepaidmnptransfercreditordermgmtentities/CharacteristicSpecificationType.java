/*
 * Stand-in for the WSDL-generated type CharacteristicSpecificationType of the DBSS service
 * MobilePrepaidMNPTransferCreditOrderMgmt (portinTrasferCredit), built by DBSSController. Plain bean
 * with the properties set there.
 */
package dbss_goa.mobileprepaidmnptransfercreditordermgmtentities;

public class CharacteristicSpecificationType {

	private String name;

	public CharacteristicSpecificationType() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
