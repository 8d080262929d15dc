/*
 * Serializable bean, usable wherever FlowInput is expected, holding four Longs, four Strings and
 * one Date (det), with setters that store values unchecked.
 */
package mnp.database.hb.dto.homezone;

import java.io.Serializable;
import java.util.Date;
import mnp.objects.FlowInput;

public class HzDbcfxIn implements Serializable, FlowInput {

	private static final long serialVersionUID = 1L;

	private Long uniqueId;
	private Long daScodare;
	private Long idRichiesta;
	private String idSystem;
	private String idReqInfobus;
	private String tipoServizio;
	/**
	 * Boxed, so an unset value is null; unboxing it into a long before its setter runs throws
	 * NullPointerException.
	 */
	private Long tipoOperazione;
	/**
	 * A single String for the whole number, unlike the split prefissoDn and numeroDn of HzBitIn;
	 * no format is enforced.
	 */
	private String directoryNumber;
	private Date det;

	public HzDbcfxIn() {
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

	public Long getIdRichiesta() {
		return this.idRichiesta;
	}

	public void setIdRichiesta(Long idRichiesta) {
		this.idRichiesta = idRichiesta;
	}

	public String getIdSystem() {
		return this.idSystem;
	}

	public void setIdSystem(String idSystem) {
		this.idSystem = idSystem;
	}

	public String getIdReqInfobus() {
		return this.idReqInfobus;
	}

	public void setIdReqInfobus(String idReqInfobus) {
		this.idReqInfobus = idReqInfobus;
	}

	public String getTipoServizio() {
		return this.tipoServizio;
	}

	public void setTipoServizio(String tipoServizio) {
		this.tipoServizio = tipoServizio;
	}

	public Long getTipoOperazione() {
		return this.tipoOperazione;
	}

	public void setTipoOperazione(Long tipoOperazione) {
		this.tipoOperazione = tipoOperazione;
	}

	public String getDirectoryNumber() {
		return this.directoryNumber;
	}

	public void setDirectoryNumber(String directoryNumber) {
		this.directoryNumber = directoryNumber;
	}

	/**
	 * Returns the stored Date reference itself, so mutating the result also changes this bean's
	 * det.
	 */
	public Date getDet() {
		return this.det;
	}

	public void setDet(Date det) {
		this.det = det;
	}

}
