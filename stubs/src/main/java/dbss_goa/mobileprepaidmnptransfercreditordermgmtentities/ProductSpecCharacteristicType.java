/*
 * Stand-in for the WSDL-generated type ProductSpecCharacteristicType of the DBSS service
 * MobilePrepaidMNPTransferCreditOrderMgmt (portinTrasferCredit), built by DBSSController. Plain bean
 * with the properties set there.
 */
package dbss_goa.mobileprepaidmnptransfercreditordermgmtentities;

public class ProductSpecCharacteristicType {

	private String name;

	public ProductSpecCharacteristicType() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
