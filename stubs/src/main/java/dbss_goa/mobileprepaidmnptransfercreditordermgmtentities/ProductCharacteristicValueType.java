/*
 * Stand-in for the WSDL-generated type ProductCharacteristicValueType of the DBSS service
 * MobilePrepaidMNPTransferCreditOrderMgmt (portinTrasferCredit), built by DBSSController. Plain bean
 * with the properties set there.
 */
package dbss_goa.mobileprepaidmnptransfercreditordermgmtentities;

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
