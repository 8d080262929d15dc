/*
 * Stand-in for the WSDL-generated type CompanyRegistrationForGetAddressListRequest of the DBSS service
 * CustomerQuery (getAddressList), used by CustomerQueryClient and CustomerQueryService. Plain bean
 * with the properties read and set there.
 */
package it.ixdevex.soa.customerquerycustomtypes.x20150511;

public class CompanyRegistrationForGetAddressListRequest {

	private String identificationNr;
	private String identificationType;

	public CompanyRegistrationForGetAddressListRequest() {
	}

	public String getIdentificationNr() {
		return identificationNr;
	}

	public void setIdentificationNr(String identificationNr) {
		this.identificationNr = identificationNr;
	}

	public String getIdentificationType() {
		return identificationType;
	}

	public void setIdentificationType(String identificationType) {
		this.identificationType = identificationType;
	}

}
