/*
 * Stand-in for the WSDL-generated type PortoutOrderRequest of the DBSS service PortingOut
 * (portoutOrder, validatePortout, notifyPortout), built by DBSSController and sent by
 * PortingOutMgmtClient. Plain bean.
 */
package it.ixdevex.soa.portingoutmgmt;

public class PortoutOrderRequest {

	private it.ixdevex.soa.portingoutmgmtentities.CustomerOrderType customerOrder;

	public PortoutOrderRequest() {
	}

	public it.ixdevex.soa.portingoutmgmtentities.CustomerOrderType getCustomerOrder() {
		return customerOrder;
	}

	public void setCustomerOrder(it.ixdevex.soa.portingoutmgmtentities.CustomerOrderType customerOrder) {
		this.customerOrder = customerOrder;
	}

}
