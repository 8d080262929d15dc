/*
 * Stand-in for the WSDL-generated type ProductBundleType of the DBSS service
 * MobilePrepaidMNPTransferCreditOrderMgmt (portinTrasferCredit), built by DBSSController. Plain bean
 * with the properties set there.
 */
package dbss_goa.mobileprepaidmnptransfercreditordermgmtentities;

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
