/*
 * Stand-in for the WSDL-generated type CustomerOrderItemType of the DBSS service
 * MobilePrepaidMNPTransferCreditOrderMgmt (portinTrasferCredit), built by DBSSController. Plain bean
 * with the properties set there.
 */
package dbss_goa.mobileprepaidmnptransfercreditordermgmtentities;

public class CustomerOrderItemType {

	private CharacteristicValueType[] characteristicValue;
	private ProductType product;
	private ProductBundleType productBundle;

	public CustomerOrderItemType() {
	}

	public CharacteristicValueType[] getCharacteristicValue() {
		return characteristicValue;
	}

	public void setCharacteristicValue(CharacteristicValueType[] characteristicValue) {
		this.characteristicValue = characteristicValue;
	}

	public ProductType getProduct() {
		return product;
	}

	public void setProduct(ProductType product) {
		this.product = product;
	}

	public ProductBundleType getProductBundle() {
		return productBundle;
	}

	public void setProductBundle(ProductBundleType productBundle) {
		this.productBundle = productBundle;
	}

}
