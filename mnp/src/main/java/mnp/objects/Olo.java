package mnp.objects;

/**
 * Operatore come lo vedono il bilanciamento recipient e il caricamento dei file XML: codice come testo.
 * Diverso da mnp.objects.dao.Olo, che ha il codice numerico.
 */
public class Olo implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String cod_olo;
	private String descr_olo;
	private String routing_number;
	private int flagTerzeParti;

	public String getCod_olo() {
		return cod_olo;
	}

	public void setCod_olo(String cod_olo) {
		this.cod_olo = cod_olo;
	}

	public String getDescr_olo() {
		return descr_olo;
	}

	public void setDescr_olo(String descr_olo) {
		this.descr_olo = descr_olo;
	}

	public String getRouting_number() {
		return routing_number;
	}

	public void setRouting_number(String routing_number) {
		this.routing_number = routing_number;
	}

	public int getFlagTerzeParti() {
		return flagTerzeParti;
	}

	public void setFlagTerzeParti(int flagTerzeParti) {
		this.flagTerzeParti = flagTerzeParti;
	}

}
