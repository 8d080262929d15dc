/*
 * Parses one semicolon-separated input line into four string fields and writes them back in the
 * same order with toString. The parsing constructor sets every field, using "" for any value that
 * is missing. The no-arg constructor leaves every field null.
 */
package mnp.objects.filerow;

public class AllineamentoDaCCCModel {

	private String idRichiesta;
	private String codiceFiscale;
	private String codiceCatastale;
	private String codicePDV;

	public AllineamentoDaCCCModel() {}
	
	public AllineamentoDaCCCModel(String fileRow) {
		// String.split drops trailing empty strings, so "R1;ABC;;" gives an array of length 2 and
		// the last two fields become "". Values after the fourth are ignored. A null fileRow
		// throws NullPointerException.
		String[] fileRowValues = fileRow.split(";");
		/**
		 * The file row holds values separated by ';' (semicolon); missing trailing values become empty strings.
		 */
		this.idRichiesta = fileRowValues.length>=1 ? fileRowValues[0] : "";
		this.codiceFiscale = fileRowValues.length>=2 ? fileRowValues[1] : "";
		this.codiceCatastale = fileRowValues.length>=3 ? fileRowValues[2] : "";
		this.codicePDV = fileRowValues.length>=4 ? fileRowValues[3] : "";
	}

	public String getIdRichiesta() {
		return idRichiesta;
	}
	public void setIdRichiesta(String idRichiesta) {
		this.idRichiesta = idRichiesta;
	}
	public String getCodiceFiscale() {
		return codiceFiscale;
	}
	public void setCodiceFiscale(String codiceFiscale) {
		this.codiceFiscale = codiceFiscale;
	}
	public String getCodiceCatastale() {
		return codiceCatastale;
	}	
	public void setCodiceCatastale(String codiceCatastale) {
		this.codiceCatastale = codiceCatastale;
	}	
	public String getCodicePDV() {
		return codicePDV;
	}	
	public void setCodicePDV(String codicePDV) {
		this.codicePDV = codicePDV;
	}	
	
	public String toString() {
		// Parsing "R1;ABC" and calling toString gives "R1;ABC;;". Fields left null by the no-arg
		// constructor come out as the text "null".
		return this.idRichiesta+";"+this.codiceFiscale+";"+this.codiceCatastale+";"+this.codicePDV;
	}
	

}
