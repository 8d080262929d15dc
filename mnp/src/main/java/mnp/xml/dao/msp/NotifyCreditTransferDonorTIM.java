package mnp.xml.dao.msp;

/**
 * XML binding (Castor) of the NotifyCreditTransferDonorTIM message part: Element &lt;notifyCreditTransferDonorTIM&gt;, children in this order: ID_RICHIESTA_DBC, TIPO_EVENTO, IMPORTO_CREDITO_RESIDUO.
 * Its XML names and order are given by NotifyCreditTransferDonorTIMDescriptor.
 */
public class NotifyCreditTransferDonorTIM implements java.io.Serializable {

	private String _ID_RICHIESTA_DBC;
	private String _TIPO_EVENTO;
	private String _IMPORTO_CREDITO_RESIDUO;

	public NotifyCreditTransferDonorTIM() {
	}

	public String getID_RICHIESTA_DBC() {
		return _ID_RICHIESTA_DBC;
	}

	public void setID_RICHIESTA_DBC(String vID_RICHIESTA_DBC) {
		_ID_RICHIESTA_DBC = vID_RICHIESTA_DBC;
	}

	public String getTIPO_EVENTO() {
		return _TIPO_EVENTO;
	}

	public void setTIPO_EVENTO(String vTIPO_EVENTO) {
		_TIPO_EVENTO = vTIPO_EVENTO;
	}

	public String getIMPORTO_CREDITO_RESIDUO() {
		return _IMPORTO_CREDITO_RESIDUO;
	}

	public void setIMPORTO_CREDITO_RESIDUO(String vIMPORTO_CREDITO_RESIDUO) {
		_IMPORTO_CREDITO_RESIDUO = vIMPORTO_CREDITO_RESIDUO;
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
