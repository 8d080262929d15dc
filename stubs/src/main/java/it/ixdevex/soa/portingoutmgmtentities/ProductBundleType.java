/*
 * Stand-in for the WSDL-generated type ProductBundleType of the DBSS service PortingOut (portoutOrder,
 * validatePortout, notifyPortout), built by DBSSController and sent by PortingOutMgmtClient. Plain
 * bean.
 */
package it.ixdevex.soa.portingoutmgmtentities;

public class ProductBundleType {

	private ProductCharacteristicValueType[] productCharacteristicValue;

	public ProductBundleType() {
	}

	public ProductCharacteristicValueType[] getProductCharacteristicValue() {
		return productCharacteristicValue;
	}

	public void setProductCharacteristicValue(ProductCharacteristicValueType[] productCharacteristicValue) {
		this.productCharacteristicValue = productCharacteristicValue;
	}

}
