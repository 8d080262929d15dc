/*
 * Stand-in for the WSDL-generated type GetAddressListResponse of the DBSS service CustomerQuery
 * (getAddressList), used by CustomerQueryClient and CustomerQueryService. Plain bean with the
 * properties read and set there.
 */
package it.ixdevex.soa.customerquery.x20150511;

public class GetAddressListResponse {

	private it.ixdevex.soa.customerquerycustomtypes.x20150511.CustomerForGetAddressListResponse customer;

	public GetAddressListResponse() {
	}

	public it.ixdevex.soa.customerquerycustomtypes.x20150511.CustomerForGetAddressListResponse getCustomer() {
		return customer;
	}

	public void setCustomer(it.ixdevex.soa.customerquerycustomtypes.x20150511.CustomerForGetAddressListResponse customer) {
		this.customer = customer;
	}

}
