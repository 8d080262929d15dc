/*
 * Value key of two strings, idRichiesta and tipoMessaggio, with equals and hashCode both built
 * from the same pair, so equal keys always hash alike.
 */
package mnp.database.hb.dto;

import java.io.Serializable;

public class MnpDwSlaTcOutId implements Serializable {

	private String idRichiesta;
	private String tipoMessaggio;

	public MnpDwSlaTcOutId() {
	}

	public MnpDwSlaTcOutId(String idRichiesta, String tipoMessaggio) {
		this.idRichiesta = idRichiesta;
		this.tipoMessaggio = tipoMessaggio;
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

	@Override
	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof MnpDwSlaTcOutId))
			return false;
		MnpDwSlaTcOutId castOther = (MnpDwSlaTcOutId) other;

		// Each field matches when both are null, or when both are non-null and equal; null against
		// a value never matches.
		return ((this.getIdRichiesta() == castOther.getIdRichiesta()) || (this
				.getIdRichiesta() != null
				&& castOther.getIdRichiesta() != null && this
				.getIdRichiesta().equals(castOther.getIdRichiesta())))
				&& ((this.getTipoMessaggio() == castOther.getTipoMessaggio()) || (this
						.getTipoMessaggio() != null
						&& castOther.getTipoMessaggio() != null && this
						.getTipoMessaggio().equals(
								castOther.getTipoMessaggio())));
	}

	@Override
	public int hashCode() {
		int result = 17;

		// Starts at 17 and folds in each field as 37 * result plus its hash, with null counting as
		// 0. With both fields null this gives 37*17 = 629, then 37*629 = 23273.
		result = 37
				* result
				+ (getIdRichiesta() == null ? 0 : this.getIdRichiesta()
						.hashCode());
		result = 37
				* result
				+ (getTipoMessaggio() == null ? 0 : this.getTipoMessaggio()
						.hashCode());
		return result;
	}

}
