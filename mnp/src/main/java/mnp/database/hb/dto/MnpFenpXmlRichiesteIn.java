/*
 * Holds one incoming request record: file fields nomeFile, tipoComunicazione and daScodare;
 * request fields idRichiesta, dataOrdine, dn, dac, cliente, codiceSegreto, telefonoRichiedente and
 * EMailRichiedente; esito, codiceMotivoRifiuto and descrizioneRifiuto; two further dates; and the
 * two operator fields. It can be built empty, with an eleven-argument constructor, or with an
 * eighteen-argument constructor that sets everything except progId. Every field is a reference
 * type, so anything not passed stays null.
 */
package mnp.database.hb.dto;

import java.io.Serializable;
import java.util.Date;

public class MnpFenpXmlRichiesteIn implements Serializable {

	private Long progId;
	private String nomeFile;
	private String tipoComunicazione;
	private Long daScodare;
	private String idRichiesta;
	private Date dataOrdine;
	private String dn;
	private Date dac;
	private String cliente;
	private String codiceSegreto;
	private String telefonoRichiedente;
	/**
	 * Under the JavaBeans naming rule, a property whose first two letters are capitals keeps its
	 * case. The property derived from getEMailRichiedente is therefore EMailRichiedente, which
	 * matches this field's spelling.
	 */
	private String EMailRichiedente;
	private Long esito;
	private Long codiceMotivoRifiuto;
	private String descrizioneRifiuto;
	private Date dataInvioMessaggio;
	private Date dataEspletamentoOrd;
	private String operatoreDonating;
	private String operatoreDonor;
	
	public MnpFenpXmlRichiesteIn() {
	}

	/**
	 * Eleven-argument form. It leaves idRichiesta, esito, codiceMotivoRifiuto, descrizioneRifiuto,
	 * dataInvioMessaggio, dataEspletamentoOrd and operatoreDonating null. The two Dates,
	 * dataOrdine and dac, sit on either side of dn, and four Strings follow dac in a row, so a
	 * swapped argument still compiles.
	 */
	public MnpFenpXmlRichiesteIn(String nomeFile, String tipoComunicazione, Long daScodare, Date dataOrdine,
			String dn, Date dac, String cliente, String codiceSegreto, String telefonoRichiedente,
			String EMailRichiedente, String operatoreDonor) {
		this.nomeFile = nomeFile;
		this.tipoComunicazione = tipoComunicazione;
		this.daScodare = daScodare;
		this.dataOrdine = dataOrdine;
		this.dn = dn;
		this.dac = dac;
		this.cliente = cliente;
		this.codiceSegreto = codiceSegreto;
		this.telefonoRichiedente = telefonoRichiedente;
		this.EMailRichiedente = EMailRichiedente;
		this.operatoreDonor = operatoreDonor;
	}

	/**
	 * Eighteen-argument form that sets every field except progId. idRichiesta comes fourth, right
	 * after daScodare. The run from cliente to EMailRichiedente is four Strings in a row, and
	 * dataInvioMessaggio and dataEspletamentoOrd are adjacent Dates, so a misordered call compiles
	 * without error.
	 */
	public MnpFenpXmlRichiesteIn(String nomeFile, String tipoComunicazione, Long daScodare, String idRichiesta,
			Date dataOrdine, String dn, Date dac, String cliente, String codiceSegreto, String telefonoRichiedente,
			String EMailRichiedente, Long esito, Long codiceMotivoRifiuto, String descrizioneRifiuto,
			Date dataInvioMessaggio, Date dataEspletamentoOrd, String operatoreDonating, String operatoreDonor) {
		this.nomeFile = nomeFile;
		this.tipoComunicazione = tipoComunicazione;
		this.daScodare = daScodare;
		this.idRichiesta = idRichiesta;
		this.dataOrdine = dataOrdine;
		this.dn = dn;
		this.dac = dac;
		this.cliente = cliente;
		this.codiceSegreto = codiceSegreto;
		this.telefonoRichiedente = telefonoRichiedente;
		this.EMailRichiedente = EMailRichiedente;
		this.esito = esito;
		this.codiceMotivoRifiuto = codiceMotivoRifiuto;
		this.descrizioneRifiuto = descrizioneRifiuto;
		this.dataInvioMessaggio = dataInvioMessaggio;
		this.dataEspletamentoOrd = dataEspletamentoOrd;
		this.operatoreDonating = operatoreDonating;
		this.operatoreDonor = operatoreDonor;
	}

	public Long getProgId() {
		return progId;
	}

	/**
	 * No constructor sets progId, so it stays null until this method is called.
	 */
	public void setProgId(Long progId) {
		this.progId = progId;
	}

	public String getNomeFile() {
		return nomeFile;
	}

	public void setNomeFile(String nomeFile) {
		this.nomeFile = nomeFile;
	}

	public String getTipoComunicazione() {
		return tipoComunicazione;
	}

	public void setTipoComunicazione(String tipoComunicazione) {
		this.tipoComunicazione = tipoComunicazione;
	}

	public Long getDaScodare() {
		return daScodare;
	}

	public void setDaScodare(Long daScodare) {
		this.daScodare = daScodare;
	}

	public String getIdRichiesta() {
		return idRichiesta;
	}

	public void setIdRichiesta(String idRichiesta) {
		this.idRichiesta = idRichiesta;
	}

	public Date getDataOrdine() {
		return dataOrdine;
	}

	public void setDataOrdine(Date dataOrdine) {
		this.dataOrdine = dataOrdine;
	}

	public String getDn() {
		return dn;
	}

	public void setDn(String dn) {
		this.dn = dn;
	}

	public Date getDac() {
		return dac;
	}

	public void setDac(Date dac) {
		this.dac = dac;
	}

	public String getCliente() {
		return cliente;
	}

	public void setCliente(String cliente) {
		this.cliente = cliente;
	}

	public String getCodiceSegreto() {
		return codiceSegreto;
	}

	public void setCodiceSegreto(String codiceSegreto) {
		this.codiceSegreto = codiceSegreto;
	}

	public String getTelefonoRichiedente() {
		return telefonoRichiedente;
	}

	public void setTelefonoRichiedente(String telefonoRichiedente) {
		this.telefonoRichiedente = telefonoRichiedente;
	}

	public String getEMailRichiedente() {
		return EMailRichiedente;
	}

	/**
	 * The parameter differs from the field only in the case of its first letter. The unqualified
	 * name on the left therefore resolves to the field, and the assignment works without this.
	 */
	public void setEMailRichiedente(String eMailRichiedente) {
		EMailRichiedente = eMailRichiedente;
	}

	public Long getEsito() {
		return esito;
	}

	public void setEsito(Long esito) {
		this.esito = esito;
	}

	public Long getCodiceMotivoRifiuto() {
		return codiceMotivoRifiuto;
	}

	public void setCodiceMotivoRifiuto(Long codiceMotivoRifiuto) {
		this.codiceMotivoRifiuto = codiceMotivoRifiuto;
	}

	public String getDescrizioneRifiuto() {
		return descrizioneRifiuto;
	}

	public void setDescrizioneRifiuto(String descrizioneRifiuto) {
		this.descrizioneRifiuto = descrizioneRifiuto;
	}

	public Date getDataInvioMessaggio() {
		return dataInvioMessaggio;
	}

	public void setDataInvioMessaggio(Date dataInvioMessaggio) {
		this.dataInvioMessaggio = dataInvioMessaggio;
	}

	public Date getDataEspletamentoOrd() {
		return dataEspletamentoOrd;
	}

	public void setDataEspletamentoOrd(Date dataEspletamentoOrd) {
		this.dataEspletamentoOrd = dataEspletamentoOrd;
	}

	public String getOperatoreDonating() {
		return operatoreDonating;
	}

	public void setOperatoreDonating(String operatoreDonating) {
		this.operatoreDonating = operatoreDonating;
	}

	public String getOperatoreDonor() {
		return operatoreDonor;
	}

	public void setOperatoreDonor(String operatoreDonor) {
		this.operatoreDonor = operatoreDonor;
	}

}
