package mnp.xml.dao.fenp.ack;

/**
 * XML binding (Castor) of the Header message part: Element &lt;header&gt;, children in this order: nomeFile, operatoreMittente, tipoFile.
 * Its XML names and order are given by HeaderDescriptor.
 */
public class Header implements java.io.Serializable {

	private String _NomeFile;
	private String _OperatoreMittente;
	private String _TipoFile;

	public Header() {
	}

	public String getNomeFile() {
		return _NomeFile;
	}

	public void setNomeFile(String nomeFile) {
		_NomeFile = nomeFile;
	}

	public String getOperatoreMittente() {
		return _OperatoreMittente;
	}

	public void setOperatoreMittente(String operatoreMittente) {
		_OperatoreMittente = operatoreMittente;
	}

	public String getTipoFile() {
		return _TipoFile;
	}

	public void setTipoFile(String tipoFile) {
		_TipoFile = tipoFile;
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
