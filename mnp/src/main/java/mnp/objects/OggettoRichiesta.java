package mnp.objects;

import java.io.Serializable;

/**
 * Base degli elementi del corpo di un file XML (una richiesta, un acknowledge): il frammento XML
 * che li rappresenta, costruito da createContent().
 */
public abstract class OggettoRichiesta implements Serializable {

	private static final long serialVersionUID = 1L;

	private String XMLContent;

	public OggettoRichiesta() {
	}

	public String getXMLContent() {
		return XMLContent;
	}

	public void setXMLContent(String XMLContent) {
		this.XMLContent = XMLContent;
	}

	/**
	 * Costruisce il frammento XML dai campi e lo salva con setXMLContent.
	 */
	public abstract void createContent() throws Exception;
}
