/*
 * Stand-in for the WSDL-generated type CharacteristicSpecification_Type of the DBSS service
 * MobileNumberPortabilityMgmtResponse (portInResult, portOutCreditResult), built by DBSSController and
 * sent by DBSSClient. Plain bean.
 */
package it.ixdevex.soa.mobilenumberportabilitymgmtresponsecustomtypes.x20150511;

public class CharacteristicSpecification_Type {

	private String name;

	public CharacteristicSpecification_Type() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
