/*
 * Parses one semicolon-separated line into three string fields. Unlike AllineamentoDaCCCModel it
 * has no no-arg constructor, so each instance is always built from a line.
 */
package mnp.objects.filerow;

public class MnpDonatingForCatastaleModel {
	
	private String idRichiesta;
	private String msisdn;
	private String codiceCatastale;
	
	
	public MnpDonatingForCatastaleModel(String fileRow) {
		
		// Values after the third are ignored. Because split drops trailing empties, "R1;;" yields
		// a single value, and msisdn and codiceCatastale both become "".
		String[] fileRowValues = fileRow.split(";");
		/**
		 * The file row holds values separated by ';' (semicolon); missing trailing values become empty strings.
		 */
		this.idRichiesta = fileRowValues.length>=1 ? fileRowValues[0] : "";
		this.msisdn = fileRowValues.length>=2 ? fileRowValues[1] : "";
		this.codiceCatastale = fileRowValues.length>=3 ? fileRowValues[2] : "";
		
	}
	
	
	public String getIdRichiesta() {
		return idRichiesta;
	}

	public void setIdRichiesta(String idRichiesta) {
		this.idRichiesta = idRichiesta;
	}

	public String getMsisdn() {
		return msisdn;
	}
	
	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}
	
	public String getCodiceCatastale() {
		return codiceCatastale;
	}
	
	public void setCodiceCatastale(String codiceCatastale) {
		this.codiceCatastale = codiceCatastale;
	}

	@Override
	public String toString() {
		// Labels each field by name, so the result is for display and is not in the semicolon
		// format the constructor reads.
		return "MnpDonatingForCatastaleModel [idRichiesta=" + idRichiesta + ", msisdn=" + msisdn + ", codiceCatastale="
				+ codiceCatastale + "]";
	}
	
	
	
}
