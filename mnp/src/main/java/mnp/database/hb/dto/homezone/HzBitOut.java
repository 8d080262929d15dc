/*
 * Serializable bean, usable wherever FlowOutput is expected, holding four Longs, two Dates and
 * seven Strings, each stored and returned as given.
 */
package mnp.database.hb.dto.homezone;

import java.io.Serializable;
import java.util.Date;
import mnp.objects.FlowOutput;

public class HzBitOut implements Serializable, FlowOutput {

	private static final long serialVersionUID = 1L;

	private Long uniqueId;
	private Long daScodare;
	/**
	 * dataInvio and dac are two separate Date fields; nothing here orders them or fills one from
	 * the other.
	 */
	private Date dataInvio;
	private Long idRichiesta;
	private String idRichiestaBit;
	private String idReqInfobus;
	private String codiceEvento;
	/**
	 * Boxed Long, so a result not yet set reads as null rather than 0; check for null before
	 * unboxing or comparing.
	 */
	private Long esito;
	private String causaleRifiuto;
	/**
	 * One String here, whereas HzBitIn carries the number as prefissoDn and numeroDn, so copying
	 * across needs an explicit join.
	 */
	private String directoryNumber;
	private String subsys;
	private Date dac;
	private String note;

	public HzBitOut() {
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

	/**
	 * Returns the stored Date, not a copy; altering it through the caller changes this bean.
	 */
	public Date getDataInvio() {
		return this.dataInvio;
	}

	public void setDataInvio(Date dataInvio) {
		this.dataInvio = dataInvio;
	}

	public Long getIdRichiesta() {
		return this.idRichiesta;
	}

	public void setIdRichiesta(Long idRichiesta) {
		this.idRichiesta = idRichiesta;
	}

	public String getIdRichiestaBit() {
		return this.idRichiestaBit;
	}

	public void setIdRichiestaBit(String idRichiestaBit) {
		this.idRichiestaBit = idRichiestaBit;
	}

	public String getIdReqInfobus() {
		return this.idReqInfobus;
	}

	public void setIdReqInfobus(String idReqInfobus) {
		this.idReqInfobus = idReqInfobus;
	}

	public String getCodiceEvento() {
		return this.codiceEvento;
	}

	public void setCodiceEvento(String codiceEvento) {
		this.codiceEvento = codiceEvento;
	}

	public Long getEsito() {
		return this.esito;
	}

	public void setEsito(Long esito) {
		this.esito = esito;
	}

	public String getCausaleRifiuto() {
		return this.causaleRifiuto;
	}

	public void setCausaleRifiuto(String causaleRifiuto) {
		this.causaleRifiuto = causaleRifiuto;
	}

	public String getDirectoryNumber() {
		return this.directoryNumber;
	}

	public void setDirectoryNumber(String directoryNumber) {
		this.directoryNumber = directoryNumber;
	}

	public String getSubsys() {
		return this.subsys;
	}

	public void setSubsys(String subsys) {
		this.subsys = subsys;
	}

	public Date getDac() {
		return this.dac;
	}

	public void setDac(Date dac) {
		this.dac = dac;
	}

	public String getNote() {
		return this.note;
	}

	public void setNote(String note) {
		this.note = note;
	}

}
