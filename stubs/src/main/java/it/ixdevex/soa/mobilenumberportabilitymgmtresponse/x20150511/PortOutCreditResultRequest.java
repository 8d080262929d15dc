/*
 * Stand-in for the WSDL-generated type PortOutCreditResultRequest of the DBSS service
 * MobileNumberPortabilityMgmtResponse (portInResult, portOutCreditResult), built by DBSSController and
 * sent by DBSSClient. Plain bean.
 */
package it.ixdevex.soa.mobilenumberportabilitymgmtresponse.x20150511;

public class PortOutCreditResultRequest {

	private ProcessData processData;
	private it.ixdevex.soa.mobilenumberportabilitymgmtresponsecustomtypes.x20150511.ProductOrderForPortOutCreditResultRequest productOrder;

	public PortOutCreditResultRequest() {
	}

	public ProcessData getProcessData() {
		return processData;
	}

	public void setProcessData(ProcessData processData) {
		this.processData = processData;
	}

	public it.ixdevex.soa.mobilenumberportabilitymgmtresponsecustomtypes.x20150511.ProductOrderForPortOutCreditResultRequest getProductOrder() {
		return productOrder;
	}

	public void setProductOrder(it.ixdevex.soa.mobilenumberportabilitymgmtresponsecustomtypes.x20150511.ProductOrderForPortOutCreditResultRequest productOrder) {
		this.productOrder = productOrder;
	}

}
