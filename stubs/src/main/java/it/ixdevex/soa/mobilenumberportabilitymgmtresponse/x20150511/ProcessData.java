/*
 * Stand-in for the WSDL-generated type ProcessData of the DBSS service
 * MobileNumberPortabilityMgmtResponse (portInResult, portOutCreditResult), built by DBSSController and
 * sent by DBSSClient. Plain bean.
 */
package it.ixdevex.soa.mobilenumberportabilitymgmtresponse.x20150511;

public class ProcessData {

	private Parameters parameters;

	public ProcessData() {
	}

	public Parameters getParameters() {
		return parameters;
	}

	public void setParameters(Parameters parameters) {
		this.parameters = parameters;
	}

}
