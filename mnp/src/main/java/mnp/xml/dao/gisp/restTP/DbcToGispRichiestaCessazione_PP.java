package mnp.xml.dao.gisp.restTP;

/**
 * XML binding (Castor) of the DbcToGispRichiestaCessazione_PP message part: Element &lt;dbcToGispRichiestaCessazione_PP&gt;, children in this order: NOME_RICHIESTA, CAS, NUM_TEL, DATA_ESPL, TID.
 * Its XML names and order are given by DbcToGispRichiestaCessazione_PPDescriptor.
 */
public class DbcToGispRichiestaCessazione_PP implements java.io.Serializable {

	private String _NOME_RICHIESTA;
	private String _CAS;
	private String _NUM_TEL;
	private String _DATA_ESPL;
	private String _TID;

	public DbcToGispRichiestaCessazione_PP() {
	}

	public String getNOME_RICHIESTA() {
		return _NOME_RICHIESTA;
	}

	public void setNOME_RICHIESTA(String vNOME_RICHIESTA) {
		_NOME_RICHIESTA = vNOME_RICHIESTA;
	}

	public String getCAS() {
		return _CAS;
	}

	public void setCAS(String vCAS) {
		_CAS = vCAS;
	}

	public String getNUM_TEL() {
		return _NUM_TEL;
	}

	public void setNUM_TEL(String vNUM_TEL) {
		_NUM_TEL = vNUM_TEL;
	}

	public String getDATA_ESPL() {
		return _DATA_ESPL;
	}

	public void setDATA_ESPL(String vDATA_ESPL) {
		_DATA_ESPL = vDATA_ESPL;
	}

	public String getTID() {
		return _TID;
	}

	public void setTID(String vTID) {
		_TID = vTID;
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
