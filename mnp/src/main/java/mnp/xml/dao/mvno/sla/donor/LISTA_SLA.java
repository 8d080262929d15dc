package mnp.xml.dao.mvno.sla.donor;

/**
 * XML binding (Castor) of the LISTA_SLA message part: Element &lt;LISTA_SLA&gt;, children in this order: TIPO_SLA, T_INIZIALE, T_FINALE.
 * Its XML names and order are given by LISTA_SLADescriptor.
 */
public class LISTA_SLA implements java.io.Serializable {

	private String _TIPO_SLA;
	private String _T_INIZIALE;
	private String _T_FINALE;

	public LISTA_SLA() {
	}

	public String getTIPO_SLA() {
		return _TIPO_SLA;
	}

	public void setTIPO_SLA(String vTIPO_SLA) {
		_TIPO_SLA = vTIPO_SLA;
	}

	public String getT_INIZIALE() {
		return _T_INIZIALE;
	}

	public void setT_INIZIALE(String t_INIZIALE) {
		_T_INIZIALE = t_INIZIALE;
	}

	public String getT_FINALE() {
		return _T_FINALE;
	}

	public void setT_FINALE(String t_FINALE) {
		_T_FINALE = t_FINALE;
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
