/*
 * Stand-in for the WSDL-generated type Parameter of the DBSS service
 * MobileNumberPortabilityMgmtResponse (portInResult, portOutCreditResult), built by DBSSController and
 * sent by DBSSClient. Plain bean.
 */
package it.ixdevex.soa.mobilenumberportabilitymgmtresponse.x20150511;

public class Parameter {

	private String name;
	private String value;

	public Parameter() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
