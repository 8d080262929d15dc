/*
 * Stand-in for the WSDL-generated type OrganizationForGetAddressListRequest of the DBSS service
 * CustomerQuery (getAddressList), used by CustomerQueryClient and CustomerQueryService. Plain bean
 * with the properties read and set there.
 */
package it.ixdevex.soa.customerquerycustomtypes.x20150511;

public class OrganizationForGetAddressListRequest {

	private CompanyRegistrationForGetAddressListRequest companyRegistration;

	public OrganizationForGetAddressListRequest() {
	}

	public CompanyRegistrationForGetAddressListRequest getCompanyRegistration() {
		return companyRegistration;
	}

	public void setCompanyRegistration(CompanyRegistrationForGetAddressListRequest companyRegistration) {
		this.companyRegistration = companyRegistration;
	}

}
