/*
 * Stand-in for the WSDL-generated type Parameters of the DBSS service
 * MobileNumberPortabilityMgmtResponse (portInResult, portOutCreditResult), built by DBSSController and
 * sent by DBSSClient. Plain bean.
 */
package it.ixdevex.soa.mobilenumberportabilitymgmtresponse.x20150511;

public class Parameters {

	private Parameter[] parameter;

	public Parameters() {
	}

	public Parameter[] getParameter() {
		return parameter;
	}

	public void setParameter(Parameter[] parameter) {
		this.parameter = parameter;
	}

}
