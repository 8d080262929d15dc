/*
 * Holds a nine-field record (uniqueId, daScodare, dataOraModifica, dataInvio, idRichiesta, stato,
 * credito, dataNotificaCredito, dataTransizione). It is filled through one of two positional
 * constructors or the setters and read back through the getters, with every value stored by
 * reference and without checks.
 */
package mnp.database.hb.dto;

import java.io.Serializable;
import java.util.Date;

public class MnpDbcgoNotDonVirtTcOut implements Serializable {

	/**
	 * No constructor sets uniqueId; it stays null until setUniqueId is called.
	 */
	private Long uniqueId;

	private Long daScodare;

	private Date dataOraModifica;

	private Date dataInvio;

	private String idRichiesta;

	private Long stato;

	/**
	 * credito is held as a String, not a number, and is stored exactly as passed.
	 */
	private String credito;

	private Date dataNotificaCredito;

	private Date dataTransizione;

	public MnpDbcgoNotDonVirtTcOut() {
		super();
	}

	/**
	 * Sets daScodare, dataOraModifica, idRichiesta, stato and credito; uniqueId, dataInvio,
	 * dataNotificaCredito and dataTransizione stay null.
	 */
	public MnpDbcgoNotDonVirtTcOut(Long daScodare, Date dataOraModifica, String idRichiesta, Long stato,
			String credito) {
		super();
		this.daScodare = daScodare;
		this.dataOraModifica = dataOraModifica;
		this.idRichiesta = idRichiesta;
		this.stato = stato;
		this.credito = credito;
	}

	/**
	 * Sets every field except uniqueId. dataOraModifica and dataInvio are adjacent Date
	 * parameters, so a call with them swapped still compiles.
	 */
	public MnpDbcgoNotDonVirtTcOut(Long daScodare, Date dataOraModifica, Date dataInvio, String idRichiesta, Long stato,
			String credito, Date dataNotificaCredito, Date dataTransizione) {
		super();
		this.daScodare = daScodare;
		this.dataOraModifica = dataOraModifica;
		this.dataInvio = dataInvio;
		this.idRichiesta = idRichiesta;
		this.stato = stato;
		this.credito = credito;
		this.dataNotificaCredito = dataNotificaCredito;
		this.dataTransizione = dataTransizione;
	}

	public Long getUniqueId() {
		return uniqueId;
	}

	public void setUniqueId(Long uniqueId) {
		this.uniqueId = uniqueId;
	}

	public Long getDaScodare() {
		return daScodare;
	}

	public void setDaScodare(Long daScodare) {
		this.daScodare = daScodare;
	}

	public Date getDataOraModifica() {
		return dataOraModifica;
	}

	public void setDataOraModifica(Date dataOraModifica) {
		this.dataOraModifica = dataOraModifica;
	}

	public Date getDataInvio() {
		return dataInvio;
	}

	public void setDataInvio(Date dataInvio) {
		this.dataInvio = dataInvio;
	}

	public String getIdRichiesta() {
		return idRichiesta;
	}

	public void setIdRichiesta(String idRichiesta) {
		this.idRichiesta = idRichiesta;
	}

	public Long getStato() {
		return stato;
	}

	public void setStato(Long stato) {
		this.stato = stato;
	}

	public String getCredito() {
		return credito;
	}

	public void setCredito(String credito) {
		this.credito = credito;
	}

	/**
	 * Returns the stored Date itself, so changes to the returned object alter this record.
	 */
	public Date getDataNotificaCredito() {
		return dataNotificaCredito;
	}

	public void setDataNotificaCredito(Date dataNotificaCredito) {
		this.dataNotificaCredito = dataNotificaCredito;
	}

	public Date getDataTransizione() {
		return dataTransizione;
	}

	public void setDataTransizione(Date dataTransizione) {
		this.dataTransizione = dataTransizione;
	}

}
