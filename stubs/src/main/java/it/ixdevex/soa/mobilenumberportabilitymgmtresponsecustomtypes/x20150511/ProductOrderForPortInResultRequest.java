/*
 * Stand-in for the WSDL-generated type ProductOrderForPortInResultRequest of the DBSS service
 * MobileNumberPortabilityMgmtResponse (portInResult, portOutCreditResult), built by DBSSController and
 * sent by DBSSClient. Plain bean.
 */
package it.ixdevex.soa.mobilenumberportabilitymgmtresponsecustomtypes.x20150511;

import java.util.Calendar;

public class ProductOrderForPortInResultRequest {

	private CustomerOrderItem_Type[] customerOrderItem;
	private String description;
	private Calendar dueDate;
	private Calendar interactionDateComplete;
	private String interactionStatus;

	public ProductOrderForPortInResultRequest() {
	}

	public CustomerOrderItem_Type[] getCustomerOrderItem() {
		return customerOrderItem;
	}

	public void setCustomerOrderItem(CustomerOrderItem_Type[] customerOrderItem) {
		this.customerOrderItem = customerOrderItem;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Calendar getDueDate() {
		return dueDate;
	}

	public void setDueDate(Calendar dueDate) {
		this.dueDate = dueDate;
	}

	public Calendar getInteractionDateComplete() {
		return interactionDateComplete;
	}

	public void setInteractionDateComplete(Calendar interactionDateComplete) {
		this.interactionDateComplete = interactionDateComplete;
	}

	public String getInteractionStatus() {
		return interactionStatus;
	}

	public void setInteractionStatus(String interactionStatus) {
		this.interactionStatus = interactionStatus;
	}

}
