package mnp.xml.dao.gisp.response;

/**
 * XML binding (Castor) of the Radiomobili message part: Element &lt;radiomobili&gt;, children in this order: msisdn, tipoCliente, tipoMsisdn.
 * Its XML names and order are given by RadiomobiliDescriptor.
 */
public class Radiomobili implements java.io.Serializable {

	private String _Msisdn;
	private String _TipoCliente;
	private String _TipoMsisdn;

	public Radiomobili() {
	}

	public String getMsisdn() {
		return _Msisdn;
	}

	public void setMsisdn(String msisdn) {
		_Msisdn = msisdn;
	}

	public String getTipoCliente() {
		return _TipoCliente;
	}

	public void setTipoCliente(String tipoCliente) {
		_TipoCliente = tipoCliente;
	}

	public String getTipoMsisdn() {
		return _TipoMsisdn;
	}

	public void setTipoMsisdn(String tipoMsisdn) {
		_TipoMsisdn = tipoMsisdn;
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
