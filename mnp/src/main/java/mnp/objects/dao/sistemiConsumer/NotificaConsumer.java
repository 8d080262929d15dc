/*
 * Holds one validation-outcome notification as a serializable mutable bean whose snake_case
 * getters and setters mirror its field names one for one. Every value except the numeric id_prog
 * is kept as text, including the outcome, the timestamp and the unique id. No parsing or
 * formatting happens here, so callers must supply and read the exact string forms.
 */
package mnp.objects.dao.sistemiConsumer;

/**
 * Notifica di esito validazione verso un sistema consumer.
 */
public class NotificaConsumer implements java.io.Serializable {

	/**
	 * Fixed serialization version; changing it breaks the reading of instances serialized earlier.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The only numeric field; it defaults to 0 when unset.
	 */
	private int id_prog;
	private String id_richiesta;
	private String esito_validazione;
	private String causale_rifiuto;
	/**
	 * A String rather than a Date: the class neither parses nor validates it, so its format is
	 * whatever the setter received.
	 */
	private String data_ora_effettiva_validazione;
	/**
	 * Two prefix/number pairs, each number split into separate strings that nothing here combines.
	 */
	private String prefisso_tim;
	private String numero_tim;
	private String prefisso_olo;
	private String numero_olo;
	private String idreq_infobus;
	private String tipo_servizio_sistema_mitt;
	/**
	 * Text here, whereas HZCrmcOut keeps its uniqueId as a Long, so moving the value between the
	 * two classes needs an explicit conversion.
	 */
	private String unique_ID;

	public int getId_prog() {
		return id_prog;
	}

	public void setId_prog(int id_prog) {
		this.id_prog = id_prog;
	}

	public String getId_richiesta() {
		return id_richiesta;
	}

	public void setId_richiesta(String id_richiesta) {
		this.id_richiesta = id_richiesta;
	}

	public String getEsito_validazione() {
		return esito_validazione;
	}

	public void setEsito_validazione(String esito_validazione) {
		this.esito_validazione = esito_validazione;
	}

	public String getCausale_rifiuto() {
		return causale_rifiuto;
	}

	public void setCausale_rifiuto(String causale_rifiuto) {
		this.causale_rifiuto = causale_rifiuto;
	}

	public String getData_ora_effettiva_validazione() {
		return data_ora_effettiva_validazione;
	}

	public void setData_ora_effettiva_validazione(String data_ora_effettiva_validazione) {
		this.data_ora_effettiva_validazione = data_ora_effettiva_validazione;
	}

	public String getPrefisso_tim() {
		return prefisso_tim;
	}

	public void setPrefisso_tim(String prefisso_tim) {
		this.prefisso_tim = prefisso_tim;
	}

	public String getNumero_tim() {
		return numero_tim;
	}

	public void setNumero_tim(String numero_tim) {
		this.numero_tim = numero_tim;
	}

	public String getPrefisso_olo() {
		return prefisso_olo;
	}

	public void setPrefisso_olo(String prefisso_olo) {
		this.prefisso_olo = prefisso_olo;
	}

	public String getNumero_olo() {
		return numero_olo;
	}

	public void setNumero_olo(String numero_olo) {
		this.numero_olo = numero_olo;
	}

	public String getIdreq_infobus() {
		return idreq_infobus;
	}

	public void setIdreq_infobus(String idreq_infobus) {
		this.idreq_infobus = idreq_infobus;
	}

	public String getTipo_servizio_sistema_mitt() {
		return tipo_servizio_sistema_mitt;
	}

	public void setTipo_servizio_sistema_mitt(String tipo_servizio_sistema_mitt) {
		this.tipo_servizio_sistema_mitt = tipo_servizio_sistema_mitt;
	}

	public String getUnique_ID() {
		return unique_ID;
	}

	public void setUnique_ID(String unique_ID) {
		this.unique_ID = unique_ID;
	}

}
