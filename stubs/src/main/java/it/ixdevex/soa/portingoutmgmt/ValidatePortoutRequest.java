/*
 * Stand-in for the WSDL-generated type ValidatePortoutRequest of the DBSS service PortingOut
 * (portoutOrder, validatePortout, notifyPortout), built by DBSSController and sent by
 * PortingOutMgmtClient. Plain bean.
 */
package it.ixdevex.soa.portingoutmgmt;

public class ValidatePortoutRequest {

	private it.ixdevex.soa.portingoutmgmtentities.ProductOrderType productOrder;

	public ValidatePortoutRequest() {
	}

	public it.ixdevex.soa.portingoutmgmtentities.ProductOrderType getProductOrder() {
		return productOrder;
	}

	public void setProductOrder(it.ixdevex.soa.portingoutmgmtentities.ProductOrderType productOrder) {
		this.productOrder = productOrder;
	}

}
