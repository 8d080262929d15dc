/*
 * Stand-in for the WSDL-generated type UrbanPropertyAddressForResponse of the DBSS service
 * CustomerQuery (getAddressList), used by CustomerQueryClient and CustomerQueryService. Plain bean
 * with the properties read and set there.
 */
package it.ixdevex.soa.customerquerycustomtypes.x20150511;

public class UrbanPropertyAddressForResponse {

	private String ISTATLocalityCode;

	public UrbanPropertyAddressForResponse() {
	}

	public String getISTATLocalityCode() {
		return ISTATLocalityCode;
	}

	public void setISTATLocalityCode(String ISTATLocalityCode) {
		this.ISTATLocalityCode = ISTATLocalityCode;
	}

}
