/*
 * Holds one outgoing request record: nomeFile, tipoComunicazione, daProcessare, idRichiesta,
 * dataOrdine, rientroTi, dn, operatoreDonating, operatoreRecipient, dataInvioRichiesta and
 * nominativoCliente, plus a progId. There is only a no-argument constructor, so every field starts
 * null and is filled one setter at a time.
 */
package mnp.database.hb.dto;

import java.io.Serializable;
import java.util.Date;

public class MnpFenpXmlRichiesteOut implements Serializable {

	private Long progId;
	private String nomeFile;
	private String tipoComunicazione;
	/**
	 * A nullable Long, and nothing in this class limits its values. Check for null before unboxing
	 * it to long, because unboxing null throws NullPointerException.
	 */
	private Long daProcessare;
	private String idRichiesta;
	private Date dataOrdine;
	/**
	 * Also a Long rather than a boolean. A comparison such as getRientroTi() == 1 auto-unboxes and
	 * throws NullPointerException while the field is unset.
	 */
	private Long rientroTi;
	private String dn;
	private String operatoreDonating;
	private String operatoreRecipient;
	private Date dataInvioRichiesta;
	private String nominativoCliente;

	public MnpFenpXmlRichiesteOut() {
	}

	public String getNominativoCliente() {
		return nominativoCliente;
	}

	public void setNominativoCliente(String nominativoCliente) {
		this.nominativoCliente = nominativoCliente;
	}

	public Long getProgId() {
		return progId;
	}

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

	public Long getDaProcessare() {
		return daProcessare;
	}

	public void setDaProcessare(Long daProcessare) {
		this.daProcessare = daProcessare;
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

	public Long getRientroTi() {
		return rientroTi;
	}

	public void setRientroTi(Long rientroTi) {
		this.rientroTi = rientroTi;
	}

	public String getDn() {
		return dn;
	}

	public void setDn(String dn) {
		this.dn = dn;
	}

	public String getOperatoreDonating() {
		return operatoreDonating;
	}

	public void setOperatoreDonating(String operatoreDonating) {
		this.operatoreDonating = operatoreDonating;
	}

	public String getOperatoreRecipient() {
		return operatoreRecipient;
	}

	public void setOperatoreRecipient(String operatoreRecipient) {
		this.operatoreRecipient = operatoreRecipient;
	}

	/**
	 * Returns the stored Date object itself, so changes the caller makes to it also change this
	 * record.
	 */
	public Date getDataInvioRichiesta() {
		return dataInvioRichiesta;
	}

	public void setDataInvioRichiesta(Date dataInvioRichiesta) {
		this.dataInvioRichiesta = dataInvioRichiesta;
	}

}
