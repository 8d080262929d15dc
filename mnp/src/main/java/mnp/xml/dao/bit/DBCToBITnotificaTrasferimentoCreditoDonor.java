/*
 * Holds a credit-transfer notification for the donor as a Castor-bound bean of five String fields,
 * set while unmarshalling and read while marshalling. Because every value is text, validate and
 * isValid, which hand the object to Castor's Validator, are the only checks this class offers.
 */
package mnp.xml.dao.bit;

/**
 * XML binding (Castor) of the DBCToBITnotificaTrasferimentoCreditoDonor message part: Element &lt;DBCToBITnotificaTrasferimentoCreditoDonor&gt;, children in this order: IDENTIFICATIVO_RICHIESTA_AOM, CODICE_EVENTO, CREDITO, DATA_NOTIFICA_CREDITO, ORA_NOTIFICA_CREDITO.
 * Its XML names and order are given by DBCToBITnotificaTrasferimentoCreditoDonorDescriptor.
 */
public class DBCToBITnotificaTrasferimentoCreditoDonor implements java.io.Serializable {

	private String _IDENTIFICATIVO_RICHIESTA_AOM;
	private String _CODICE_EVENTO;
	/**
	 * The credit amount is text here, not a BigDecimal as in TRASFERIMENTOCREDITO, so it passes
	 * through with no parsing or rounding.
	 */
	private String _CREDITO;
	private String _DATA_NOTIFICA_CREDITO;
	private String _ORA_NOTIFICA_CREDITO;

	public DBCToBITnotificaTrasferimentoCreditoDonor() {
	}

	public String getIDENTIFICATIVO_RICHIESTA_AOM() {
		return _IDENTIFICATIVO_RICHIESTA_AOM;
	}

	public void setIDENTIFICATIVO_RICHIESTA_AOM(String vIDENTIFICATIVO_RICHIESTA_AOM) {
		_IDENTIFICATIVO_RICHIESTA_AOM = vIDENTIFICATIVO_RICHIESTA_AOM;
	}

	public String getCODICE_EVENTO() {
		return _CODICE_EVENTO;
	}

	public void setCODICE_EVENTO(String vCODICE_EVENTO) {
		_CODICE_EVENTO = vCODICE_EVENTO;
	}

	public String getCREDITO() {
		return _CREDITO;
	}

	public void setCREDITO(String vCREDITO) {
		_CREDITO = vCREDITO;
	}

	public String getDATA_NOTIFICA_CREDITO() {
		return _DATA_NOTIFICA_CREDITO;
	}

	public void setDATA_NOTIFICA_CREDITO(String vDATA_NOTIFICA_CREDITO) {
		_DATA_NOTIFICA_CREDITO = vDATA_NOTIFICA_CREDITO;
	}

	public String getORA_NOTIFICA_CREDITO() {
		return _ORA_NOTIFICA_CREDITO;
	}

	public void setORA_NOTIFICA_CREDITO(String vORA_NOTIFICA_CREDITO) {
		_ORA_NOTIFICA_CREDITO = vORA_NOTIFICA_CREDITO;
	}

	/**
	 * Returns false only for ValidationException; other exceptions propagate to the caller.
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
