/*
 * Holds one record of request identifiers, line fields, calling-system names and several
 * timestamps as a mutable, serializable bean with no logic of its own. It has only the implicit
 * no-argument constructor, so callers create an empty instance and fill it through the setters,
 * and every field starts null. Getters and setters pass references straight through, so Date
 * objects are shared with the caller rather than copied.
 */
package mnp.database.hb.dto;

import java.io.Serializable;
import java.util.Date;

public class MnpEsitoAttCess implements Serializable {

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = -43185008320306731L;

	/**
	 * Wrapper type, so it stays null until set. Nothing in this class generates it.
	 */
	private Long uniqueId;
	private String idRichiesta;
	private String msisdn;
	private String identificativoRichiesta;
	private String tipoRichiesta;
	private Date dataEspletamento;
	private String tipoLinea;
	private String rgn;
	private String imsi;
	private String sistemaChiamante;
	private String sistemaChiamanteSecondario;
	private Date dataRicezioneGisp;
	private Date dataRicezioneWeb;
	private Date dataElaborazione;
	
	public Long getUniqueId() {
		return uniqueId;
	}
	
	public void setUniqueId(Long uniqueId) {
		this.uniqueId = uniqueId;
	}

	public String getIdRichiesta() {
		return this.idRichiesta;
	}

	public void setIdRichiesta(String idRichiesta) {
		this.idRichiesta = idRichiesta;
	}
	
	public String getMsisdn() {
		return this.msisdn;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}
	
	public String getIdentificativoRichiesta() {
		return this.identificativoRichiesta;
	}

	public void setIdentificativoRichiesta(String identificativoRichiesta) {
		this.identificativoRichiesta = identificativoRichiesta;
	}
	
	public String getTipoRichiesta() {
		return this.tipoRichiesta;
	}

	public void setTipoRichiesta(String tipoRichiesta) {
		this.tipoRichiesta = tipoRichiesta;
	}
	
	public Date getDataEspletamento() {
		return this.dataEspletamento;
	}

	/**
	 * Stores the caller's Date object itself, so changing that Date afterwards also changes this
	 * record. The other Date setters here behave the same way.
	 */
	public void setDataEspletamento(Date dataEspletamento) {
		this.dataEspletamento = dataEspletamento;
	}

	public String getTipoLinea() {
		return this.tipoLinea;
	}

	public void setTipoLinea(String tipoLinea) {
		this.tipoLinea = tipoLinea;
	}
	
	public String getRgn() {
		return this.rgn;
	}

	public void setRgn(String rgn) {
		this.rgn = rgn;
	}
	
	public String getImsi() {
		return this.imsi;
	}

	public void setImsi(String imsi) {
		this.imsi = imsi;
	}

    public String getSistemaChiamante() {
		return this.sistemaChiamante;
	}

	public void setSistemaChiamante(String sistemaChiamante) {
		this.sistemaChiamante = sistemaChiamante;
	}

    public String getSistemaChiamanteSecondario() {
		return this.sistemaChiamanteSecondario;
	}

	public void setSistemaChiamanteSecondario(String sistemaChiamanteSecondario) {
		this.sistemaChiamanteSecondario = sistemaChiamanteSecondario;
	}
	
	public Date getDataRicezioneGisp() {
		return this.dataRicezioneGisp;
	}

	public void setDataRicezioneGisp(Date dataRicezioneGisp) {
		this.dataRicezioneGisp = dataRicezioneGisp;
	}
	
	public Date getDataRicezioneWeb() {
		return this.dataRicezioneWeb;
	}

	public void setDataRicezioneWeb(Date dataRicezioneWeb) {
		this.dataRicezioneWeb = dataRicezioneWeb;
	}

    public Date getDataElaborazione() {
		return this.dataElaborazione;
	}

	public void setDataElaborazione(Date dataElaborazione) {
		this.dataElaborazione = dataElaborazione;
	}
		
}
