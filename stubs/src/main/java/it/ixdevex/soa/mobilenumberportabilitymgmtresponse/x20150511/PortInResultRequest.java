/*
 * Stand-in for the WSDL-generated type PortInResultRequest of the DBSS service
 * MobileNumberPortabilityMgmtResponse (portInResult, portOutCreditResult), built by DBSSController and
 * sent by DBSSClient. Plain bean.
 */
package it.ixdevex.soa.mobilenumberportabilitymgmtresponse.x20150511;

public class PortInResultRequest {

	private ProcessData processData;
	private it.ixdevex.soa.mobilenumberportabilitymgmtresponsecustomtypes.x20150511.ProductOrderForPortInResultRequest productOrder;

	public PortInResultRequest() {
	}

	public ProcessData getProcessData() {
		return processData;
	}

	public void setProcessData(ProcessData processData) {
		this.processData = processData;
	}

	public it.ixdevex.soa.mobilenumberportabilitymgmtresponsecustomtypes.x20150511.ProductOrderForPortInResultRequest getProductOrder() {
		return productOrder;
	}

	public void setProductOrder(it.ixdevex.soa.mobilenumberportabilitymgmtresponsecustomtypes.x20150511.ProductOrderForPortInResultRequest productOrder) {
		this.productOrder = productOrder;
	}

}
