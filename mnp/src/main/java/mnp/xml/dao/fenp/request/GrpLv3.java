package mnp.xml.dao.fenp.request;

/**
 * XML binding (Castor) of the GrpLv3 message part: Element &lt;grpLv3&gt;, children in this order: codiceOpRecipient, dataAttesaConsegnaServizio.
 * Its XML names and order are given by GrpLv3Descriptor.
 */
public class GrpLv3 implements java.io.Serializable {

	private String _CodiceOpRecipient;
	private org.exolab.castor.types.Date _DataAttesaConsegnaServizio;

	public GrpLv3() {
	}

	public String getCodiceOpRecipient() {
		return _CodiceOpRecipient;
	}

	public void setCodiceOpRecipient(String codiceOpRecipient) {
		_CodiceOpRecipient = codiceOpRecipient;
	}

	public org.exolab.castor.types.Date getDataAttesaConsegnaServizio() {
		return _DataAttesaConsegnaServizio;
	}

	public void setDataAttesaConsegnaServizio(org.exolab.castor.types.Date dataAttesaConsegnaServizio) {
		_DataAttesaConsegnaServizio = dataAttesaConsegnaServizio;
	}

	public boolean isValid() {
		try {
			validate();
		} catch (org.exolab.castor.xml.ValidationException vex) {
			return false;
		}
		return true;
	}

	public void validate() throws org.exolab.castor.xml.ValidationException {
		new org.exolab.castor.xml.Validator().validate(this);
	}

}
