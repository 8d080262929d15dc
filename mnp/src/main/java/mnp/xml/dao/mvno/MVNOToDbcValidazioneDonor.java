/*
 * Holds a donor validation outcome: four String properties plus a CODICE_CAUSALE_RIFIUTO object
 * for reject codes. MvnoTrcsInXAO.getValidazione fills it, and validate()/isValid() delegate to
 * Castor's Validator.
 */
package mnp.xml.dao.mvno;

/**
 * XML binding (Castor) of the MVNOToDbcValidazioneDonor message part: Element &lt;MVNOToDbcValidazioneDonor&gt;, children in this order: BUSINESS_ID, ID_RICHIESTA_DBC, ESITO_VALIDAZIONE, CODICE_CAUSALE_RIFIUTO, DATA_EFFETTIVA_VALIDAZIONE.
 * Its XML names and order are given by MVNOToDbcValidazioneDonorDescriptor.
 */
public class MVNOToDbcValidazioneDonor implements java.io.Serializable {

	private String _BUSINESS_ID;
	private String _ID_RICHIESTA_DBC;
	/**
	 * Set from the header's RETURN_CODE property; with several such properties the last one wins,
	 * with none it stays null.
	 */
	private String _ESITO_VALIDAZIONE;
	/**
	 * getValidazione creates this only when error descriptions exist, so it is null rather than
	 * empty when there are none.
	 */
	private CODICE_CAUSALE_RIFIUTO _CODICE_CAUSALE_RIFIUTO;
	/**
	 * yyyyMMddHHmmss text built from the header interaction date.
	 */
	private String _DATA_EFFETTIVA_VALIDAZIONE;

	public MVNOToDbcValidazioneDonor() {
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

	public String getESITO_VALIDAZIONE() {
		return _ESITO_VALIDAZIONE;
	}

	public void setESITO_VALIDAZIONE(String vESITO_VALIDAZIONE) {
		_ESITO_VALIDAZIONE = vESITO_VALIDAZIONE;
	}

	public CODICE_CAUSALE_RIFIUTO getCODICE_CAUSALE_RIFIUTO() {
		return _CODICE_CAUSALE_RIFIUTO;
	}

	public void setCODICE_CAUSALE_RIFIUTO(CODICE_CAUSALE_RIFIUTO vCODICE_CAUSALE_RIFIUTO) {
		_CODICE_CAUSALE_RIFIUTO = vCODICE_CAUSALE_RIFIUTO;
	}

	public String getDATA_EFFETTIVA_VALIDAZIONE() {
		return _DATA_EFFETTIVA_VALIDAZIONE;
	}

	public void setDATA_EFFETTIVA_VALIDAZIONE(String vDATA_EFFETTIVA_VALIDAZIONE) {
		_DATA_EFFETTIVA_VALIDAZIONE = vDATA_EFFETTIVA_VALIDAZIONE;
	}

	/**
	 * Returns false only for ValidationException.
	 */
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
