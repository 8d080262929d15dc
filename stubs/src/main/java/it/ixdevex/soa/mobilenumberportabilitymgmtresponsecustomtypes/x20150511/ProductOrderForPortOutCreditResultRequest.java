/*
 * Stand-in for the WSDL-generated type ProductOrderForPortOutCreditResultRequest of the DBSS service
 * MobileNumberPortabilityMgmtResponse (portInResult, portOutCreditResult), built by DBSSController and
 * sent by DBSSClient. Plain bean.
 */
package it.ixdevex.soa.mobilenumberportabilitymgmtresponsecustomtypes.x20150511;

public class ProductOrderForPortOutCreditResultRequest {

	private CustomerOrderItemPortOutCreditResult_Type[] customerOrderItem;
	private String interactionStatus;

	public ProductOrderForPortOutCreditResultRequest() {
	}

	public CustomerOrderItemPortOutCreditResult_Type[] getCustomerOrderItem() {
		return customerOrderItem;
	}

	public void setCustomerOrderItem(CustomerOrderItemPortOutCreditResult_Type[] customerOrderItem) {
		this.customerOrderItem = customerOrderItem;
	}

	public String getInteractionStatus() {
		return interactionStatus;
	}

	public void setInteractionStatus(String interactionStatus) {
		this.interactionStatus = interactionStatus;
	}

}
