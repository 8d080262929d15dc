/*
 * Stand-in for the WSDL-generated type ProductCharacteristicValueType of the DBSS service PortingOut
 * (portoutOrder, validatePortout, notifyPortout), built by DBSSController and sent by
 * PortingOutMgmtClient. Plain bean.
 */
package it.ixdevex.soa.portingoutmgmtentities;

public class ProductCharacteristicValueType {

	private ProductSpecCharacteristicType productSpecCharacteristic;
	private String value;

	public ProductCharacteristicValueType() {
	}

	public ProductSpecCharacteristicType getProductSpecCharacteristic() {
		return productSpecCharacteristic;
	}

	public void setProductSpecCharacteristic(ProductSpecCharacteristicType productSpecCharacteristic) {
		this.productSpecCharacteristic = productSpecCharacteristic;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
