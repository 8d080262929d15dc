package mnp.objects;

/**
 * Richiesta recipient in attesa di invio: id richiesta e tipo cliente (B business, C consumer).
 */
public class ListaMNPRecord implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String id_richiesta;
	private String tipo_cliente;

	public String getId_richiesta() {
		return id_richiesta;
	}

	public void setId_richiesta(String id_richiesta) {
		this.id_richiesta = id_richiesta;
	}

	public String getTipo_cliente() {
		return tipo_cliente;
	}

	public void setTipo_cliente(String tipo_cliente) {
		this.tipo_cliente = tipo_cliente;
	}

}
