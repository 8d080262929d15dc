/*
 * Stand-in for the WSDL-generated type PlacePartyRoleAssocForResponse of the DBSS service
 * CustomerQuery (getAddressList), used by CustomerQueryClient and CustomerQueryService. Plain bean
 * with the properties read and set there.
 */
package it.ixdevex.soa.customerquerycustomtypes.x20150511;

public class PlacePartyRoleAssocForResponse {

	private UrbanPropertyAddressForResponse[] urbanPropertyAddress;

	public PlacePartyRoleAssocForResponse() {
	}

	public UrbanPropertyAddressForResponse[] getUrbanPropertyAddress() {
		return urbanPropertyAddress;
	}

	public void setUrbanPropertyAddress(UrbanPropertyAddressForResponse[] urbanPropertyAddress) {
		this.urbanPropertyAddress = urbanPropertyAddress;
	}

}
