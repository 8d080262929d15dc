/*
 * Provides a five-string identity value whose equals and hashCode both read the same five fields
 * through the getters, so two instances with equal values, nulls included, compare equal and hash
 * alike. It is mutable through setters, so it must not be changed while it serves as a key in a
 * hash-based collection.
 */
package mnp.database.hb.dto;

import java.io.Serializable;

public class MnpDwSla3ggOutId implements Serializable {

	private String idRichiesta;
	private String tipoMessaggio;
	private String donorEffettivo;
	private String recipientEffettivo;
	private String donorRete;

	public MnpDwSla3ggOutId() {
	}

	public MnpDwSla3ggOutId(String idRichiesta, String tipoMessaggio, String donorEffettivo,
			String recipientEffettivo, String donorRete) {
		this.idRichiesta = idRichiesta;
		this.tipoMessaggio = tipoMessaggio;
		this.donorEffettivo = donorEffettivo;
		this.recipientEffettivo = recipientEffettivo;
		this.donorRete = donorRete;
	}

	public String getIdRichiesta() {
		return this.idRichiesta;
	}

	public void setIdRichiesta(String idRichiesta) {
		this.idRichiesta = idRichiesta;
	}

	public String getTipoMessaggio() {
		return this.tipoMessaggio;
	}

	public void setTipoMessaggio(String tipoMessaggio) {
		this.tipoMessaggio = tipoMessaggio;
	}

	public String getDonorEffettivo() {
		return this.donorEffettivo;
	}

	public void setDonorEffettivo(String donorEffettivo) {
		this.donorEffettivo = donorEffettivo;
	}

	public String getRecipientEffettivo() {
		return this.recipientEffettivo;
	}

	public void setRecipientEffettivo(String recipientEffettivo) {
		this.recipientEffettivo = recipientEffettivo;
	}

	public String getDonorRete() {
		return this.donorRete;
	}

	public void setDonorRete(String donorRete) {
		this.donorRete = donorRete;
	}

	@Override
	public boolean equals(Object other) {
		// Same reference means equal without comparing any fields.
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		// instanceof also accepts subclasses, so a subclass instance with the same five values
		// compares equal.
		if (!(other instanceof MnpDwSla3ggOutId))
			return false;
		MnpDwSla3ggOutId castOther = (MnpDwSla3ggOutId) other;

		// For each field, the values match when both are the same reference (which covers both
		// being null) or both are non-null and equal; one null and one set gives false. For
		// example, two ids with idRichiesta null on both sides and the other four strings equal
		// are equal.
		return ((this.getIdRichiesta() == castOther.getIdRichiesta()) || (this.getIdRichiesta() != null
				&& castOther.getIdRichiesta() != null && this.getIdRichiesta().equals(castOther.getIdRichiesta())))
				&& ((this.getTipoMessaggio() == castOther.getTipoMessaggio())
						|| (this.getTipoMessaggio() != null && castOther.getTipoMessaggio() != null
								&& this.getTipoMessaggio().equals(castOther.getTipoMessaggio())))
				&& ((this.getDonorEffettivo() == castOther.getDonorEffettivo())
						|| (this.getDonorEffettivo() != null && castOther.getDonorEffettivo() != null
								&& this.getDonorEffettivo().equals(castOther.getDonorEffettivo())))
				&& ((this.getRecipientEffettivo() == castOther.getRecipientEffettivo())
						|| (this.getRecipientEffettivo() != null && castOther.getRecipientEffettivo() != null
								&& this.getRecipientEffettivo().equals(castOther.getRecipientEffettivo())))
				&& ((this.getDonorRete() == castOther.getDonorRete())
						|| (this.getDonorRete() != null && castOther.getDonorRete() != null
								&& this.getDonorRete().equals(castOther.getDonorRete())));
	}

	@Override
	public int hashCode() {
		// Starts at 17 and, for each field in a fixed order, multiplies by 37 and adds that
		// field's hash, with null adding 0. With all five fields null the result is 17 × 37^5 =
		// 1178847269; for real strings the sum overflows and wraps, which is allowed for an int
		// hash code.
		int result = 17;

		result = 37 * result + (getIdRichiesta() == null ? 0 : this.getIdRichiesta().hashCode());
		result = 37 * result + (getTipoMessaggio() == null ? 0 : this.getTipoMessaggio().hashCode());
		result = 37 * result + (getDonorEffettivo() == null ? 0 : this.getDonorEffettivo().hashCode());
		result = 37 * result + (getRecipientEffettivo() == null ? 0 : this.getRecipientEffettivo().hashCode());
		result = 37 * result + (getDonorRete() == null ? 0 : this.getDonorRete().hashCode());
		return result;
	}

}
