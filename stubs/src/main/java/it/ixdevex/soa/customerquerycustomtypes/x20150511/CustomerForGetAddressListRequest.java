/*
 * Stand-in for the WSDL-generated type CustomerForGetAddressListRequest of the DBSS service
 * CustomerQuery (getAddressList), used by CustomerQueryClient and CustomerQueryService. Plain bean
 * with the properties read and set there.
 */
package it.ixdevex.soa.customerquerycustomtypes.x20150511;

public class CustomerForGetAddressListRequest {

	private OrganizationForGetAddressListRequest organization;

	public CustomerForGetAddressListRequest() {
	}

	public OrganizationForGetAddressListRequest getOrganization() {
		return organization;
	}

	public void setOrganization(OrganizationForGetAddressListRequest organization) {
		this.organization = organization;
	}

}
