/*
 * Stand-in for the WSDL-generated type GetAddressListRequest of the DBSS service CustomerQuery
 * (getAddressList), used by CustomerQueryClient and CustomerQueryService. Plain bean with the
 * properties read and set there.
 */
package it.ixdevex.soa.customerquery.x20150511;

public class GetAddressListRequest {

	private it.ixdevex.soa.customerquerycustomtypes.x20150511.CustomerForGetAddressListRequest customer;

	public GetAddressListRequest() {
	}

	public it.ixdevex.soa.customerquerycustomtypes.x20150511.CustomerForGetAddressListRequest getCustomer() {
		return customer;
	}

	public void setCustomer(it.ixdevex.soa.customerquerycustomtypes.x20150511.CustomerForGetAddressListRequest customer) {
		this.customer = customer;
	}

}
