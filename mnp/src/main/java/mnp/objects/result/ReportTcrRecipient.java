/*
 * Holds one row of a recipient-side report about transferred credit. It keeps every value as a
 * String: line identifier, tax code, name or company name, activation date, credit amounts,
 * transfer date, certification status, operator and two line-type fields. Compared with the donor
 * row, it has an activation date in place of a cessation date, has no SOS or cost values, and adds
 * tipologiaUtenzaAom. The accessors only read and write their one field. It has no toString of its
 * own, so printing it gives the Object default.
 */
package mnp.objects.result;

public class ReportTcrRecipient {

	private String utenza ;
	private String codiceFiscale ;
	private String cognome ;
	private String nome ;
	private String ragioneSociale ;
	/**
	 * The activation date is plain text, so ordering it as a date means parsing it outside this
	 * class.
	 */
	private String dataAttivazione ;
	/**
	 * The credit amounts are text and are never parsed or checked here.
	 */
	private String creditoResiduo ;
	private String creditoTrasferito ;
	private String dataTrasferimento ;
	private String statoCertificazione ;
	private String operatore ;
	private String tipologiaUtenza ;
	/**
	 * This is a second line-type value kept beside tipologiaUtenza, and it is set and read on its
	 * own.
	 */
	private String tipologiaUtenzaAom ;
	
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
	public String getDataAttivazione() {
		return dataAttivazione;
	}
	public void setDataAttivazione(String dataAttivazione) {
		this.dataAttivazione = dataAttivazione;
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
	public String getTipologiaUtenzaAom() {
		return tipologiaUtenzaAom;
	}
	public void setTipologiaUtenzaAom(String tipologiaUtenzaAom) {
		this.tipologiaUtenzaAom = tipologiaUtenzaAom;
	}
}
