/*
 * Stand-in for the WSDL-generated type ProductSpecCharacteristicType of the DBSS service PortingOut
 * (portoutOrder, validatePortout, notifyPortout), built by DBSSController and sent by
 * PortingOutMgmtClient. Plain bean.
 */
package it.ixdevex.soa.portingoutmgmtentities;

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
