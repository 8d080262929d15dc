/*
 * Stand-in for the generated JAX-RPC service interface of the DBSS service CustomerQuery
 * (CustomerQueryService 1.0), used by CustomerQueryClient.
 */
package it.zentera.mnp.ws.dbss.customerqueryclient;

public interface CustomerQueryService10 {

	public CustomerQueryPortType getCustomerQuery();

}
