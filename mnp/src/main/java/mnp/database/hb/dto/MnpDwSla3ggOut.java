/*
 * Carries one record: a key object (MnpDwSla3ggOutId) plus dates, free-text strings and Long
 * counters, read and written through plain getters and setters that do no checks and derive no
 * values. The no-argument constructor leaves every field null for filling through setters; the two
 * other constructors fill either a subset or all of the fields at once. Every field type,
 * including the key class, implements Serializable, so an instance can be serialized whole. This
 * class does not override equals or hashCode, so two instances with identical contents are still
 * different objects; value comparison has to go through their ids.
 */
package mnp.database.hb.dto;

import java.io.Serializable;
import java.util.Date;

public class MnpDwSla3ggOut implements Serializable {

	/**
	 * The key is held by reference and has public setters, so changing its fields after this
	 * record is stored under that key in a hash-based collection changes its hash code and the
	 * lookup fails.
	 */
	private MnpDwSla3ggOutId id;
	/**
	 * Date fields store the caller's object itself, with no copy, so mutating a Date after passing
	 * it in changes what this record holds.
	 */
	private Date dataMessaggio;
	private String recipientRete;
	private String terzaParte;
	private String processo;
	private Long flagCalcoloNumsim;
	private String nomeFile;
	/**
	 * The upper-case T is matched by getTIniziale/setTIniziale; JavaBeans introspection keeps a
	 * name whose first two letters are capitals unchanged, so the property is "TIniziale" and
	 * lines up with the field.
	 */
	private Date TIniziale;
	private Date TFinale;
	private Date dataCutOver;
	private String msisdn;
	private String ackIniziale;
	private String ackFinale;
	private Date dataAttesaEventoFin;
	private String meseCompFinale;
	private String nomeFileIniziale;
	private String nomeFileFinale;
	/**
	 * Long wrappers rather than long let null mean "not set"; unboxing one of these while it is
	 * still null throws NullPointerException.
	 */
	private Long numeroGiorniRitardo;
	private Long penale;
	private Long numeroSim;
	private String procName;
	private Date dataFrontieraSeIn;
	private Date dataFrontieraSeOut;

	public MnpDwSla3ggOut() {
	}

	/**
	 * Fills eleven fields; the other twelve (terzaParte, nomeFile, msisdn, both acks,
	 * dataAttesaEventoFin, meseCompFinale, both file names, numeroSim and both frontier dates)
	 * stay null until set.
	 */
	public MnpDwSla3ggOut(MnpDwSla3ggOutId id, Date dataMessaggio, String recipientRete, String processo,
			Long flagCalcoloNumsim, Date TIniziale, Date TFinale, Date dataCutOver, Long numeroGiorniRitardo,
			Long penale, String procName) {
		this.id = id;
		this.dataMessaggio = dataMessaggio;
		this.recipientRete = recipientRete;
		this.processo = processo;
		this.flagCalcoloNumsim = flagCalcoloNumsim;
		this.TIniziale = TIniziale;
		this.TFinale = TFinale;
		this.dataCutOver = dataCutOver;
		this.numeroGiorniRitardo = numeroGiorniRitardo;
		this.penale = penale;
		this.procName = procName;
	}

	/**
	 * Fills all 23 fields, with parameters in field-declaration order; neighbouring parameters
	 * share types (three Dates in a row, runs of Strings), so swapped arguments still compile and
	 * are stored without any error.
	 */
	public MnpDwSla3ggOut(MnpDwSla3ggOutId id, Date dataMessaggio, String recipientRete, String terzaParte,
			String processo, Long flagCalcoloNumsim, String nomeFile, Date TIniziale, Date TFinale, Date dataCutOver,
			String msisdn, String ackIniziale, String ackFinale, Date dataAttesaEventoFin, String meseCompFinale,
			String nomeFileIniziale, String nomeFileFinale, Long numeroGiorniRitardo, Long penale, Long numeroSim,
			String procName, Date dataFrontieraSeIn, Date dataFrontieraSeOut) {
		this.id = id;
		this.dataMessaggio = dataMessaggio;
		this.recipientRete = recipientRete;
		this.terzaParte = terzaParte;
		this.processo = processo;
		this.flagCalcoloNumsim = flagCalcoloNumsim;
		this.nomeFile = nomeFile;
		this.TIniziale = TIniziale;
		this.TFinale = TFinale;
		this.dataCutOver = dataCutOver;
		this.msisdn = msisdn;
		this.ackIniziale = ackIniziale;
		this.ackFinale = ackFinale;
		this.dataAttesaEventoFin = dataAttesaEventoFin;
		this.meseCompFinale = meseCompFinale;
		this.nomeFileIniziale = nomeFileIniziale;
		this.nomeFileFinale = nomeFileFinale;
		this.numeroGiorniRitardo = numeroGiorniRitardo;
		this.penale = penale;
		this.numeroSim = numeroSim;
		this.procName = procName;
		this.dataFrontieraSeIn = dataFrontieraSeIn;
		this.dataFrontieraSeOut = dataFrontieraSeOut;
	}

	public MnpDwSla3ggOutId getId() {
		return this.id;
	}

	public void setId(MnpDwSla3ggOutId id) {
		this.id = id;
	}

	public Date getDataMessaggio() {
		return this.dataMessaggio;
	}

	public void setDataMessaggio(Date dataMessaggio) {
		this.dataMessaggio = dataMessaggio;
	}

	public String getRecipientRete() {
		return this.recipientRete;
	}

	public void setRecipientRete(String recipientRete) {
		this.recipientRete = recipientRete;
	}

	public String getTerzaParte() {
		return this.terzaParte;
	}

	public void setTerzaParte(String terzaParte) {
		this.terzaParte = terzaParte;
	}

	public String getProcesso() {
		return this.processo;
	}

	public void setProcesso(String processo) {
		this.processo = processo;
	}

	public Long getFlagCalcoloNumsim() {
		return this.flagCalcoloNumsim;
	}

	public void setFlagCalcoloNumsim(Long flagCalcoloNumsim) {
		this.flagCalcoloNumsim = flagCalcoloNumsim;
	}

	public String getNomeFile() {
		return this.nomeFile;
	}

	public void setNomeFile(String nomeFile) {
		this.nomeFile = nomeFile;
	}

	/**
	 * Returns the stored Date reference, so a caller that mutates the result alters this record.
	 */
	public Date getTIniziale() {
		return this.TIniziale;
	}

	public void setTIniziale(Date TIniziale) {
		this.TIniziale = TIniziale;
	}

	public Date getTFinale() {
		return this.TFinale;
	}

	public void setTFinale(Date TFinale) {
		this.TFinale = TFinale;
	}

	public Date getDataCutOver() {
		return this.dataCutOver;
	}

	public void setDataCutOver(Date dataCutOver) {
		this.dataCutOver = dataCutOver;
	}

	public String getMsisdn() {
		return this.msisdn;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public String getAckIniziale() {
		return this.ackIniziale;
	}

	public void setAckIniziale(String ackIniziale) {
		this.ackIniziale = ackIniziale;
	}

	public String getAckFinale() {
		return this.ackFinale;
	}

	public void setAckFinale(String ackFinale) {
		this.ackFinale = ackFinale;
	}

	public Date getDataAttesaEventoFin() {
		return this.dataAttesaEventoFin;
	}

	public void setDataAttesaEventoFin(Date dataAttesaEventoFin) {
		this.dataAttesaEventoFin = dataAttesaEventoFin;
	}

	public String getMeseCompFinale() {
		return this.meseCompFinale;
	}

	public void setMeseCompFinale(String meseCompFinale) {
		this.meseCompFinale = meseCompFinale;
	}

	public String getNomeFileIniziale() {
		return this.nomeFileIniziale;
	}

	public void setNomeFileIniziale(String nomeFileIniziale) {
		this.nomeFileIniziale = nomeFileIniziale;
	}

	public String getNomeFileFinale() {
		return this.nomeFileFinale;
	}

	public void setNomeFileFinale(String nomeFileFinale) {
		this.nomeFileFinale = nomeFileFinale;
	}

	public Long getNumeroGiorniRitardo() {
		return this.numeroGiorniRitardo;
	}

	public void setNumeroGiorniRitardo(Long numeroGiorniRitardo) {
		this.numeroGiorniRitardo = numeroGiorniRitardo;
	}

	public Long getPenale() {
		return this.penale;
	}

	public void setPenale(Long penale) {
		this.penale = penale;
	}

	public Long getNumeroSim() {
		return this.numeroSim;
	}

	public void setNumeroSim(Long numeroSim) {
		this.numeroSim = numeroSim;
	}

	public String getProcName() {
		return this.procName;
	}

	public void setProcName(String procName) {
		this.procName = procName;
	}

	public Date getDataFrontieraSeIn() {
		return this.dataFrontieraSeIn;
	}

	public void setDataFrontieraSeIn(Date dataFrontieraSeIn) {
		this.dataFrontieraSeIn = dataFrontieraSeIn;
	}

	public Date getDataFrontieraSeOut() {
		return this.dataFrontieraSeOut;
	}

	public void setDataFrontieraSeOut(Date dataFrontieraSeOut) {
		this.dataFrontieraSeOut = dataFrontieraSeOut;
	}

}
