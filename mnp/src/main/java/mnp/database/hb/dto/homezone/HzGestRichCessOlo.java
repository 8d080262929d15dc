package mnp.database.hb.dto.homezone;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable bean with a Long idRichiesta and a Long stato, seven Strings, one Date and a
 * primitive boolean flag. It has no separate uniqueId, so idRichiesta is its only numeric id.
 */
public class HzGestRichCessOlo implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long idRichiesta;
	private String directoryNumber;
	private String msisdn;
	private String operatore;
	/**
	 * A boxed Long, while statoLineaUtenzaFissa is a String, so the two status values are compared
	 * differently: stato numerically after a null check, the other as text.
	 */
	private Long stato;
	private String statoLineaUtenzaFissa;
	private String tipologiaClienteMobile;
	private String tipologiaUtenzaMobile;
	/**
	 * Primitive boolean, so it is never null and reads false until set; a caller cannot tell "not
	 * set" apart from false.
	 */
	private boolean utenzaFissaNativaTim;
	private String causaleAnnullamento;
	private Date dataRicezione;

	public HzGestRichCessOlo() {
	}

	public Long getIdRichiesta() {
		return this.idRichiesta;
	}

	public void setIdRichiesta(Long idRichiesta) {
		this.idRichiesta = idRichiesta;
	}

	public String getDirectoryNumber() {
		return this.directoryNumber;
	}

	public void setDirectoryNumber(String directoryNumber) {
		this.directoryNumber = directoryNumber;
	}

	public String getMsisdn() {
		return this.msisdn;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public String getOperatore() {
		return this.operatore;
	}

	public void setOperatore(String operatore) {
		this.operatore = operatore;
	}

	public Long getStato() {
		return this.stato;
	}

	public void setStato(Long stato) {
		this.stato = stato;
	}

	public String getStatoLineaUtenzaFissa() {
		return this.statoLineaUtenzaFissa;
	}

	public void setStatoLineaUtenzaFissa(String statoLineaUtenzaFissa) {
		this.statoLineaUtenzaFissa = statoLineaUtenzaFissa;
	}

	public String getTipologiaClienteMobile() {
		return this.tipologiaClienteMobile;
	}

	public void setTipologiaClienteMobile(String tipologiaClienteMobile) {
		this.tipologiaClienteMobile = tipologiaClienteMobile;
	}

	public String getTipologiaUtenzaMobile() {
		return this.tipologiaUtenzaMobile;
	}

	public void setTipologiaUtenzaMobile(String tipologiaUtenzaMobile) {
		this.tipologiaUtenzaMobile = tipologiaUtenzaMobile;
	}

	/**
	 * Uses the is prefix that bean introspection expects for a primitive boolean, so
	 * property-based tools see it under the same property name as its setter.
	 */
	public boolean isUtenzaFissaNativaTim() {
		return this.utenzaFissaNativaTim;
	}

	public void setUtenzaFissaNativaTim(boolean utenzaFissaNativaTim) {
		this.utenzaFissaNativaTim = utenzaFissaNativaTim;
	}

	public String getCausaleAnnullamento() {
		return this.causaleAnnullamento;
	}

	public void setCausaleAnnullamento(String causaleAnnullamento) {
		this.causaleAnnullamento = causaleAnnullamento;
	}

	public Date getDataRicezione() {
		return this.dataRicezione;
	}

	/**
	 * Stores the given Date reference as is, so the caller can still change it afterwards.
	 */
	public void setDataRicezione(Date dataRicezione) {
		this.dataRicezione = dataRicezione;
	}

}
