/*
 * Stand-in for the WSDL-generated type UpdatePortinCreditTransferRequest of the DBSS service
 * MobilePrepaidMNPTransferCreditOrderMgmt (portinTrasferCredit), built by DBSSController. Plain bean
 * with the properties set there.
 */
package dbss_goa.mobileprepaidmnptransfercreditordermgmt;

public class UpdatePortinCreditTransferRequest {

	private dbss_goa.mobileprepaidmnptransfercreditordermgmtentities.CustomerOrderType customerOrder;

	public UpdatePortinCreditTransferRequest() {
	}

	public dbss_goa.mobileprepaidmnptransfercreditordermgmtentities.CustomerOrderType getCustomerOrder() {
		return customerOrder;
	}

	public void setCustomerOrder(dbss_goa.mobileprepaidmnptransfercreditordermgmtentities.CustomerOrderType customerOrder) {
		this.customerOrder = customerOrder;
	}

}
