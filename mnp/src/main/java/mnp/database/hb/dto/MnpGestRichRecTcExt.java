/*
 * Serializable bean linking a request id to an XML file name, both plain strings with getters and
 * setters; same fields as MnpGestRichDonTcExt, but the two types are not interchangeable.
 */
package mnp.database.hb.dto;

import java.io.Serializable;

public class MnpGestRichRecTcExt implements Serializable {

	private static final long serialVersionUID = 1L;

	private String idRichiesta;
	private String nomeFileXmlTc;

	public MnpGestRichRecTcExt() {
	}

	public String getIdRichiesta() {
		return this.idRichiesta;
	}

	public void setIdRichiesta(String idRichiesta) {
		this.idRichiesta = idRichiesta;
	}

	public String getNomeFileXmlTc() {
		return this.nomeFileXmlTc;
	}

	public void setNomeFileXmlTc(String nomeFileXmlTc) {
		this.nomeFileXmlTc = nomeFileXmlTc;
	}

}
