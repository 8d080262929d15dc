package mnp.xml.dao.gisp.response;

/**
 * XML binding (Castor) of the Risorse_rete message part: Element &lt;risorse_rete&gt;, children in this order: stato, tipologia, data_ultima_operazione.
 * Its XML names and order are given by Risorse_reteDescriptor.
 */
public class Risorse_rete implements java.io.Serializable {

	private String _Stato;
	private String _Tipologia;
	private String _Data_ultima_operazione;

	public Risorse_rete() {
	}

	public String getStato() {
		return _Stato;
	}

	public void setStato(String stato) {
		_Stato = stato;
	}

	public String getTipologia() {
		return _Tipologia;
	}

	public void setTipologia(String tipologia) {
		_Tipologia = tipologia;
	}

	public String getData_ultima_operazione() {
		return _Data_ultima_operazione;
	}

	public void setData_ultima_operazione(String data_ultima_operazione) {
		_Data_ultima_operazione = data_ultima_operazione;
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
