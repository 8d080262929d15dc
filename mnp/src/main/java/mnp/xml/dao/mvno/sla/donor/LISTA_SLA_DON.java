package mnp.xml.dao.mvno.sla.donor;

/**
 * XML binding (Castor) of the LISTA_SLA_DON message part: Element &lt;LISTA_SLA_DON&gt;, children in this order: LISTA_SLA.
 * Its XML names and order are given by LISTA_SLA_DONDescriptor.
 */
public class LISTA_SLA_DON implements java.io.Serializable {

	private LISTA_SLA _LISTA_SLA;

	public LISTA_SLA_DON() {
	}

	public LISTA_SLA getLISTA_SLA() {
		return _LISTA_SLA;
	}

	public void setLISTA_SLA(LISTA_SLA vLISTA_SLA) {
		_LISTA_SLA = vLISTA_SLA;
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
