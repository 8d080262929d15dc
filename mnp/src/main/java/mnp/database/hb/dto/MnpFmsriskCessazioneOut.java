/*
 * Holds one outgoing record with msisdn, cfPiva, dataCutOver, naturaCliente, abbonatoPrepagato,
 * daInviare and idRichiesta, the file fields dataGenerazioneFile and nomeFile, and a uniqueId. The
 * five-argument constructor leaves the file fields, cfPiva and idRichiesta null. The nine-argument
 * one fills everything except uniqueId. Neither sets uniqueId, which stays null until setUniqueId
 * is called.
 */
package mnp.database.hb.dto;

import java.io.Serializable;
import java.util.Date;

public class MnpFmsriskCessazioneOut implements Serializable {

	private Long uniqueId;
	private Date dataGenerazioneFile;
	private String nomeFile;
	private String msisdn;
	private String cfPiva;
	private Date dataCutOver;
	private String naturaCliente;
	private String abbonatoPrepagato;
	private Long daInviare;
	private String idRichiesta;
	
	public MnpFmsriskCessazioneOut() {
	}

	/**
	 * The fields left out here can be filled later through their setters. naturaCliente and
	 * abbonatoPrepagato are adjacent Strings, so swapping them still compiles.
	 */
	public MnpFmsriskCessazioneOut(String msisdn, Date dataCutOver, String naturaCliente, String abbonatoPrepagato,
			Long daInviare) {
		this.msisdn = msisdn;
		this.dataCutOver = dataCutOver;
		this.naturaCliente = naturaCliente;
		this.abbonatoPrepagato = abbonatoPrepagato;
		this.daInviare = daInviare;
	}

	
	/**
	 * The first two arguments are the file fields dataGenerazioneFile and nomeFile, ahead of
	 * msisdn. msisdn and cfPiva are adjacent Strings, as are naturaCliente and abbonatoPrepagato,
	 * so a swap there compiles without error.
	 */
	public MnpFmsriskCessazioneOut(Date dataGenerazioneFile, String nomeFile, String msisdn, String cfPiva, Date dataCutOver,
			String naturaCliente, String abbonatoPrepagato, Long daInviare, String idRichiesta) {
		this.dataGenerazioneFile = dataGenerazioneFile;
		this.nomeFile = nomeFile;
		this.msisdn = msisdn;
		this.cfPiva = cfPiva;
		this.dataCutOver = dataCutOver;
		this.naturaCliente = naturaCliente;
		this.abbonatoPrepagato = abbonatoPrepagato;
		this.daInviare = daInviare;
		this.idRichiesta = idRichiesta;
	}

	public Long getUniqueId() {
		return uniqueId;
	}

	public void setUniqueId(Long uniqueId) {
		this.uniqueId = uniqueId;
	}

	public Date getDataGenerazioneFile() {
		return dataGenerazioneFile;
	}

	public void setDataGenerazioneFile(Date dataGenerazioneFile) {
		this.dataGenerazioneFile = dataGenerazioneFile;
	}

	public String getNomeFile() {
		return this.nomeFile;
	}

	public void setNomeFile(String nomeFile) {
		this.nomeFile = nomeFile;
	}

	public String getMsisdn() {
		return this.msisdn;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public String getCfPiva() {
		return this.cfPiva;
	}

	public void setCfPiva(String cfPiva) {
		this.cfPiva = cfPiva;
	}

	public Date getDataCutOver() {
		return this.dataCutOver;
	}

	public void setDataCutOver(Date dataCutOver) {
		this.dataCutOver = dataCutOver;
	}

	public String getNaturaCliente() {
		return this.naturaCliente;
	}

	public void setNaturaCliente(String naturaCliente) {
		this.naturaCliente = naturaCliente;
	}
	
	public String getAbbonatoPrepagato() {
		return this.abbonatoPrepagato;
	}

	public void setAbbonatoPrepagato(String abbonatoPrepagato) {
		this.abbonatoPrepagato = abbonatoPrepagato;
	}

	public Long getDaInviare() {
		return daInviare;
	}

	/**
	 * Stored as a nullable Long. Unboxing it while it is null, for example in getDaInviare() == 1,
	 * throws NullPointerException.
	 */
	public void setDaInviare(Long daInviare) {
		this.daInviare = daInviare;
	}

	public String getIdRichiesta() {
		return this.idRichiesta;
	}

	public void setIdRichiesta(String idRichiesta) {
		this.idRichiesta = idRichiesta;
	}
	
}
