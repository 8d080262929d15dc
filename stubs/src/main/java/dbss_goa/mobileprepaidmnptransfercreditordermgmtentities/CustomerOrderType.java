/*
 * Stand-in for the WSDL-generated type CustomerOrderType of the DBSS service
 * MobilePrepaidMNPTransferCreditOrderMgmt (portinTrasferCredit), built by DBSSController. Plain bean
 * with the properties set there.
 */
package dbss_goa.mobileprepaidmnptransfercreditordermgmtentities;

public class CustomerOrderType {

	private CustomerOrderItemType[] customerOrderItem;
	private String ID;

	public CustomerOrderType() {
	}

	public CustomerOrderItemType[] getCustomerOrderItem() {
		return customerOrderItem;
	}

	public void setCustomerOrderItem(CustomerOrderItemType[] customerOrderItem) {
		this.customerOrderItem = customerOrderItem;
	}

	public String getID() {
		return ID;
	}

	public void setID(String ID) {
		this.ID = ID;
	}

}
