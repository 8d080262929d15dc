/*
 * Stand-in for the generated JAX-RPC service class of the DBSS service CustomerQuery (WebLogic
 * clientgen): each port getter returns a new port stub that delivers the calls to the local system
 * (see LocalSystem).
 */
package it.zentera.mnp.ws.dbss.customerqueryclient;

public class CustomerQueryService10_Impl implements CustomerQueryService10 {

	public CustomerQueryService10_Impl() {
	}

	public CustomerQueryPortType getCustomerQuery() {
		return new CustomerQueryPortType_Stub();
	}

}
