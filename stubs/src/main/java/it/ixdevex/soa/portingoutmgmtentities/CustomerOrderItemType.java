/*
 * Stand-in for the WSDL-generated type CustomerOrderItemType of the DBSS service PortingOut
 * (portoutOrder, validatePortout, notifyPortout), built by DBSSController and sent by
 * PortingOutMgmtClient. Plain bean.
 */
package it.ixdevex.soa.portingoutmgmtentities;

public class CustomerOrderItemType {

	private CharacteristicValueType[] characteristicValue;
	private ProductBundleType productBundle;

	public CustomerOrderItemType() {
	}

	public CharacteristicValueType[] getCharacteristicValue() {
		return characteristicValue;
	}

	public void setCharacteristicValue(CharacteristicValueType[] characteristicValue) {
		this.characteristicValue = characteristicValue;
	}

	public ProductBundleType getProductBundle() {
		return productBundle;
	}

	public void setProductBundle(ProductBundleType productBundle) {
		this.productBundle = productBundle;
	}

}
