/*
 * Stand-in for the WSDL-generated type ProductOrderType of the DBSS service PortingOut (portoutOrder,
 * validatePortout, notifyPortout), built by DBSSController and sent by PortingOutMgmtClient. Plain
 * bean.
 */
package it.ixdevex.soa.portingoutmgmtentities;

public class ProductOrderType {

	private CustomerOrderItemType[] customerOrderItem;

	public ProductOrderType() {
	}

	public CustomerOrderItemType[] getCustomerOrderItem() {
		return customerOrderItem;
	}

	public void setCustomerOrderItem(CustomerOrderItemType[] customerOrderItem) {
		this.customerOrderItem = customerOrderItem;
	}

}
