package mnp.xml.dao.mvno;

/**
 * XML binding (Castor) of the MVNOToDbcUpdateDcoDonor message part: Element &lt;MVNOToDbcUpdateDcoDonor&gt;, children in this order: BUSINESS_ID, ID_RICHIESTA_DBC, CODICE_GRUPPO, DATA_CUT_OVER.
 * Its XML names and order are given by MVNOToDbcUpdateDcoDonorDescriptor.
 */
public class MVNOToDbcUpdateDcoDonor implements java.io.Serializable {

	private String _BUSINESS_ID;
	private String _ID_RICHIESTA_DBC;
	private String _CODICE_GRUPPO;
	private String _DATA_CUT_OVER;

	public MVNOToDbcUpdateDcoDonor() {
	}

	public String getBUSINESS_ID() {
		return _BUSINESS_ID;
	}

	public void setBUSINESS_ID(String vBUSINESS_ID) {
		_BUSINESS_ID = vBUSINESS_ID;
	}

	public String getID_RICHIESTA_DBC() {
		return _ID_RICHIESTA_DBC;
	}

	public void setID_RICHIESTA_DBC(String vID_RICHIESTA_DBC) {
		_ID_RICHIESTA_DBC = vID_RICHIESTA_DBC;
	}

	public String getCODICE_GRUPPO() {
		return _CODICE_GRUPPO;
	}

	public void setCODICE_GRUPPO(String vCODICE_GRUPPO) {
		_CODICE_GRUPPO = vCODICE_GRUPPO;
	}

	public String getDATA_CUT_OVER() {
		return _DATA_CUT_OVER;
	}

	public void setDATA_CUT_OVER(String vDATA_CUT_OVER) {
		_DATA_CUT_OVER = vDATA_CUT_OVER;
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
