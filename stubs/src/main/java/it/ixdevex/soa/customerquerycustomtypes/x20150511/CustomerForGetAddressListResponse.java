/*
 * Stand-in for the WSDL-generated type CustomerForGetAddressListResponse of the DBSS service
 * CustomerQuery (getAddressList), used by CustomerQueryClient and CustomerQueryService. Plain bean
 * with the properties read and set there.
 */
package it.ixdevex.soa.customerquerycustomtypes.x20150511;

public class CustomerForGetAddressListResponse {

	private PlacePartyRoleAssocForResponse[] placePartyRoleAssoc;

	public CustomerForGetAddressListResponse() {
	}

	public PlacePartyRoleAssocForResponse[] getPlacePartyRoleAssoc() {
		return placePartyRoleAssoc;
	}

	public void setPlacePartyRoleAssoc(PlacePartyRoleAssocForResponse[] placePartyRoleAssoc) {
		this.placePartyRoleAssoc = placePartyRoleAssoc;
	}

}
