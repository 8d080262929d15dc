/*
 * Holds one row of a donor-side report about transferred credit. It holds the line identifier, a
 * tax code, a name or company name, a cessation date, credit amounts, SOS amount and fee, an
 * operation cost, a transfer date, a certification status, an operator and a line type. Every
 * value, including amounts and dates, is kept as a String. Nothing here parses, checks or formats
 * the values, so their format is whatever the caller set. The getters and setters only read and
 * write their one field. toString gives a readable name=value listing for logs, not a delimited
 * record.
 */
package mnp.objects.result;

public class ReportTcrDonor {

	private String utenza ;
	private String codiceFiscale ;
	private String cognome ;
	private String nome ;
	private String ragioneSociale ;
	/**
	 * Dates are plain text here, so any order or comparison on them works on strings, not on
	 * calendar values.
	 */
	private String dataCessazione ;
	/**
	 * The credit, SOS and cost values are text, so adding or comparing them means parsing them
	 * first, outside this class.
	 */
	private String creditoResiduo ;
	private String creditoTrasferito ;
	private String importoSos ;
	private String feeSos ;
	private String costoOperazione ;
	private String dataTrasferimento ;
	private String statoCertificazione ;
	private String operatore ;
	private String tipologiaUtenza ;
	
	public String getUtenza() {
		return utenza;
	}
	public void setUtenza(String utenza) {
		this.utenza = utenza;
	}
	public String getCodiceFiscale() {
		return codiceFiscale;
	}
	public void setCodiceFiscale(String codiceFiscale) {
		this.codiceFiscale = codiceFiscale;
	}
	public String getCognome() {
		return cognome;
	}
	public void setCognome(String cognome) {
		this.cognome = cognome;
	}
	public String getNome() {
		return nome;
	}
	public void setNome(String nome) {
		this.nome = nome;
	}
	public String getRagioneSociale() {
		return ragioneSociale;
	}
	public void setRagioneSociale(String ragioneSociale) {
		this.ragioneSociale = ragioneSociale;
	}
	public String getDataCessazione() {
		return dataCessazione;
	}
	public void setDataCessazione(String dataCessazione) {
		this.dataCessazione = dataCessazione;
	}
	public String getCreditoResiduo() {
		return creditoResiduo;
	}
	public void setCreditoResiduo(String creditoResiduo) {
		this.creditoResiduo = creditoResiduo;
	}
	public String getCreditoTrasferito() {
		return creditoTrasferito;
	}
	public void setCreditoTrasferito(String creditoTrasferito) {
		this.creditoTrasferito = creditoTrasferito;
	}
	public String getImportoSos() {
		return importoSos;
	}
	public void setImportoSos(String importoSos) {
		this.importoSos = importoSos;
	}
	public String getFeeSos() {
		return feeSos;
	}
	public void setFeeSos(String feeSos) {
		this.feeSos = feeSos;
	}
	public String getDataTrasferimento() {
		return dataTrasferimento;
	}
	public void setDataTrasferimento(String dataTrasferimento) {
		this.dataTrasferimento = dataTrasferimento;
	}
	public String getStatoCertificazione() {
		return statoCertificazione;
	}
	public void setStatoCertificazione(String statoCertificazione) {
		this.statoCertificazione = statoCertificazione;
	}
	public String getOperatore() {
		return operatore;
	}
	public void setOperatore(String operatore) {
		this.operatore = operatore;
	}
	public String getTipologiaUtenza() {
		return tipologiaUtenza;
	}
	public void setTipologiaUtenza(String tipologiaUtenza) {
		this.tipologiaUtenza = tipologiaUtenza;
	}

	/**
	 * costoOperazione is declared among the amounts, but its accessors sit here, after the others.
	 */
	public String getCostoOperazione() {
		return costoOperazione;
	}

	public void setCostoOperazione(String costoOperazione) {
		this.costoOperazione = costoOperazione;
	}

	@Override
	public String toString() {
		// The fields appear as name=value in this order, and a null value shows as the text null.
		// costoOperazione is not part of this text.
		return "ReportTcrDonor [utenza=" + utenza + ", codiceFiscale=" + codiceFiscale + ", cognome=" + cognome + ", nome=" + nome + ", ragioneSociale="
				+ ragioneSociale + ", dataCessazione=" + dataCessazione + ", creditoResiduo=" + creditoResiduo + ", creditoTrasferito=" + creditoTrasferito
				+ ", importoSos=" + importoSos + ", feeSos=" + feeSos + ", dataTrasferimento=" + dataTrasferimento + ", statoCertificazione="
				+ statoCertificazione + ", operatore=" + operatore + ", tipologiaUtenza=" + tipologiaUtenza + "]";
	}
}
