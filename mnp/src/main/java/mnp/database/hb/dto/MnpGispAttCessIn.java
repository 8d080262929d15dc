/*
 * Serializable bean for one outcome record of a request: daScodare, nomeRichiesta, esitoCas with
 * its detail and description, a completion date, codiceRiproposizione and forzaturaGui. Values go
 * in through a constructor or the setters and come out unchanged through the getters. uniqueId is
 * filled only by its setter.
 */
package mnp.database.hb.dto;

import java.io.Serializable;
import java.util.Date;

public class MnpGispAttCessIn implements Serializable {
	/**
	 * Declared ahead of the other fields but handled the same way. Only the eight-argument
	 * constructor takes it, as its last argument; the four-argument one leaves it null.
	 */
	private String forzaturaGui;

	public String getForzaturaGui() {
		return forzaturaGui;
	}

	public void setForzaturaGui(String forzaturaGui) {
		this.forzaturaGui = forzaturaGui;
	}

	/**
	 * Neither argument constructor assigns this, so it is null until setUniqueId runs.
	 */
	private Long uniqueId;
	private Long daScodare;
	private String nomeRichiesta;
	private String esitoCas;
	private String dettaglioEsito;
	private String descrizioneEsito;
	private Date dataEspletamento;
	private String codiceRiproposizione;

	public MnpGispAttCessIn() {
	}

	/**
	 * This short form leaves dettaglioEsito, dataEspletamento, codiceRiproposizione and
	 * forzaturaGui null.
	 */
	public MnpGispAttCessIn(Long daScodare, String nomeRichiesta,
			String esitoCas, String descrizioneEsito) {
		this.daScodare = daScodare;
		this.nomeRichiesta = nomeRichiesta;
		this.esitoCas = esitoCas;
		this.descrizioneEsito = descrizioneEsito;
	}

	/**
	 * dettaglioEsito and descrizioneEsito are adjacent String parameters. Swapping them at a call
	 * site compiles cleanly but silently exchanges detail and description.
	 */
	public MnpGispAttCessIn(Long daScodare, String nomeRichiesta,
			String esitoCas, String dettaglioEsito, String descrizioneEsito,
			Date dataEspletamento, String codiceRiproposizione,
			String forzaturaGui) {
		this.daScodare = daScodare;
		this.nomeRichiesta = nomeRichiesta;
		this.esitoCas = esitoCas;
		this.dettaglioEsito = dettaglioEsito;
		this.descrizioneEsito = descrizioneEsito;
		this.dataEspletamento = dataEspletamento;
		this.codiceRiproposizione = codiceRiproposizione;
		this.forzaturaGui = forzaturaGui;
	}

	public Long getUniqueId() {
		return this.uniqueId;
	}

	public void setUniqueId(Long uniqueId) {
		this.uniqueId = uniqueId;
	}

	public Long getDaScodare() {
		return this.daScodare;
	}

	public void setDaScodare(Long daScodare) {
		this.daScodare = daScodare;
	}

	public String getNomeRichiesta() {
		return this.nomeRichiesta;
	}

	public void setNomeRichiesta(String nomeRichiesta) {
		this.nomeRichiesta = nomeRichiesta;
	}

	public String getEsitoCas() {
		return this.esitoCas;
	}

	public void setEsitoCas(String esitoCas) {
		this.esitoCas = esitoCas;
	}

	public String getDettaglioEsito() {
		return this.dettaglioEsito;
	}

	public void setDettaglioEsito(String dettaglioEsito) {
		this.dettaglioEsito = dettaglioEsito;
	}

	public String getDescrizioneEsito() {
		return this.descrizioneEsito;
	}

	public void setDescrizioneEsito(String descrizioneEsito) {
		this.descrizioneEsito = descrizioneEsito;
	}

	public Date getDataEspletamento() {
		return this.dataEspletamento;
	}

	public void setDataEspletamento(Date dataEspletamento) {
		this.dataEspletamento = dataEspletamento;
	}

	public String getCodiceRiproposizione() {
		return this.codiceRiproposizione;
	}

	public void setCodiceRiproposizione(String codiceRiproposizione) {
		this.codiceRiproposizione = codiceRiproposizione;
	}

}
