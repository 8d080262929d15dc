/*
 * Carries the five text values of a donor credit-transfer notification; MvnoTrcsInXAO.getTc fills
 * it from a TRCS message and Castor reads it through the get/set pairs, with validate() and
 * isValid() delegating checks to Castor's Validator.
 */
package mnp.xml.dao.mvno;

/**
 * XML binding (Castor) of the MVNOToDbcNotifyCreditTransferDonor message part: Element &lt;MVNOToDbcNotifyCreditTransferDonor&gt;, children in this order: BUSINESS_ID, ID_RICHIESTA_DBC, TIPO_EVENTO, IMPORTO_CREDITO_RESIDUO, FLAG_VERIFICA_CREDITO_ANOMALO.
 * Its XML names and order are given by MVNOToDbcNotifyCreditTransferDonorDescriptor.
 */
public class MVNOToDbcNotifyCreditTransferDonor implements java.io.Serializable {

	private String _BUSINESS_ID;
	private String _ID_RICHIESTA_DBC;
	/**
	 * getTc stores the command ID here without its first character.
	 */
	private String _TIPO_EVENTO;
	/**
	 * Kept as the credit amount text of the message, unparsed.
	 */
	private String _IMPORTO_CREDITO_RESIDUO;
	/**
	 * Holds the enum constant name of the message's credit-locked flag, or null when that flag is
	 * absent.
	 */
	private String _FLAG_VERIFICA_CREDITO_ANOMALO;

	public MVNOToDbcNotifyCreditTransferDonor() {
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

	public String getFLAG_VERIFICA_CREDITO_ANOMALO() {
		return _FLAG_VERIFICA_CREDITO_ANOMALO;
	}

	public void setFLAG_VERIFICA_CREDITO_ANOMALO(String vFLAG_VERIFICA_CREDITO_ANOMALO) {
		_FLAG_VERIFICA_CREDITO_ANOMALO = vFLAG_VERIFICA_CREDITO_ANOMALO;
	}

	/**
	 * Only ValidationException is turned into false; other exceptions propagate.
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
