/*
 * Holds the five children of a <grpLv1> element, three strings and two Castor dates, in the order
 * GrpLv1Descriptor gives them. Annullamento, Cessazione and Prenotifica_Donating each refer to
 * one. The setters store values as given, with no defaults, trimming or null checks, so any value
 * not set stays null. Checking is left to Castor's Validator.
 */
package mnp.xml.dao.fenp.request;

/**
 * XML binding (Castor) of the GrpLv1 message part: Element &lt;grpLv1&gt;, children in this order: codiceOrdine, dataOrdine, directoryNumber, dataInvioMessaggio, identificativoOperatoreDonor.
 * Its XML names and order are given by GrpLv1Descriptor.
 */
public class GrpLv1 implements java.io.Serializable {

	private String _CodiceOrdine;
	/**
	 * Castor's date type, used here for XML date values instead of java.util.Date.
	 */
	private org.exolab.castor.types.Date _DataOrdine;
	private String _DirectoryNumber;
	private org.exolab.castor.types.Date _DataInvioMessaggio;
	private String _IdentificativoOperatoreDonor;

	public GrpLv1() {
	}

	public String getCodiceOrdine() {
		return _CodiceOrdine;
	}

	public void setCodiceOrdine(String codiceOrdine) {
		_CodiceOrdine = codiceOrdine;
	}

	public org.exolab.castor.types.Date getDataOrdine() {
		return _DataOrdine;
	}

	public void setDataOrdine(org.exolab.castor.types.Date dataOrdine) {
		_DataOrdine = dataOrdine;
	}

	public String getDirectoryNumber() {
		return _DirectoryNumber;
	}

	public void setDirectoryNumber(String directoryNumber) {
		_DirectoryNumber = directoryNumber;
	}

	public org.exolab.castor.types.Date getDataInvioMessaggio() {
		return _DataInvioMessaggio;
	}

	public void setDataInvioMessaggio(org.exolab.castor.types.Date dataInvioMessaggio) {
		_DataInvioMessaggio = dataInvioMessaggio;
	}

	public String getIdentificativoOperatoreDonor() {
		return _IdentificativoOperatoreDonor;
	}

	public void setIdentificativoOperatoreDonor(String identificativoOperatoreDonor) {
		_IdentificativoOperatoreDonor = identificativoOperatoreDonor;
	}

	/**
	 * Runs validate and returns false instead of passing on Castor's ValidationException.
	 */
	public boolean isValid() {
		try {
			validate();
		} catch (org.exolab.castor.xml.ValidationException vex) {
			return false;
		}
		return true;
	}

	/**
	 * Makes a new Validator on each call, so no state carries over between checks.
	 */
	public void validate() throws org.exolab.castor.xml.ValidationException {
		new org.exolab.castor.xml.Validator().validate(this);
	}

}
