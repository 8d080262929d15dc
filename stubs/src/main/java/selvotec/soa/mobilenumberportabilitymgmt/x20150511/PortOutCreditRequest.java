/*
 * Stand-in for the WSDL-generated request type PortOutCreditRequest of the DBSS service
 * MobileNumberPortabilityMgmt (portOutCredit), received by MobileNumberPortabilityMgmtPortTypeImpl.
 * Plain bean.
 */
package selvotec.soa.mobilenumberportabilitymgmt.x20150511;

/**
 * Carries four request fields through plain getters and setters; no setter checks or converts its
 * value.
 */
public class PortOutCreditRequest {

	private String ID_RICHIESTA_DBC;
	private String IMPORTO_CREDITO_RESIDUO;
	private String ORDER_ITEM_ID;
	private TipoEventoTYPE TIPO_EVENTO;

	public PortOutCreditRequest() {
	}

	public String getID_RICHIESTA_DBC() {
		return ID_RICHIESTA_DBC;
	}

	public void setID_RICHIESTA_DBC(String ID_RICHIESTA_DBC) {
		this.ID_RICHIESTA_DBC = ID_RICHIESTA_DBC;
	}

	public String getIMPORTO_CREDITO_RESIDUO() {
		return IMPORTO_CREDITO_RESIDUO;
	}

	public void setIMPORTO_CREDITO_RESIDUO(String IMPORTO_CREDITO_RESIDUO) {
		this.IMPORTO_CREDITO_RESIDUO = IMPORTO_CREDITO_RESIDUO;
	}

	public String getORDER_ITEM_ID() {
		return ORDER_ITEM_ID;
	}

	public void setORDER_ITEM_ID(String ORDER_ITEM_ID) {
		this.ORDER_ITEM_ID = ORDER_ITEM_ID;
	}

	public TipoEventoTYPE getTIPO_EVENTO() {
		return TIPO_EVENTO;
	}

	public void setTIPO_EVENTO(TipoEventoTYPE TIPO_EVENTO) {
		this.TIPO_EVENTO = TIPO_EVENTO;
	}

}
