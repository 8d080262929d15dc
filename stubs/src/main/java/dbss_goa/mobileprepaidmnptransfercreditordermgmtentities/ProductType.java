/*
 * Stand-in for the WSDL-generated type ProductType of the DBSS service
 * MobilePrepaidMNPTransferCreditOrderMgmt (portinTrasferCredit), built by DBSSController. Plain bean
 * with the properties set there.
 */
package dbss_goa.mobileprepaidmnptransfercreditordermgmtentities;

public class ProductType {

	private ProductCharacteristicValueType[] productCharacteristicValue;

	public ProductType() {
	}

	public ProductCharacteristicValueType[] getProductCharacteristicValue() {
		return productCharacteristicValue;
	}

	public void setProductCharacteristicValue(ProductCharacteristicValueType[] productCharacteristicValue) {
		this.productCharacteristicValue = productCharacteristicValue;
	}

}
