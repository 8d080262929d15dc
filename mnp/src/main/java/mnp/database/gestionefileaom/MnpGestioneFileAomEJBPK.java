/*
 * Composite key pairing a file type with a request id, compared part by part so either part may be
 * null.
 */
package mnp.database.gestionefileaom;

import java.io.Serializable;

/**
 * Primary key of MnpGestioneFileAomEJB: file type and request id.
 */
public class MnpGestioneFileAomEJBPK implements Serializable {

	private static final long serialVersionUID = 1L;

	public Long tipoFile;
	public String idRichiesta;

	public MnpGestioneFileAomEJBPK() {
	}

	public MnpGestioneFileAomEJBPK(Long tipoFile, String idRichiesta) {
		this.tipoFile = tipoFile;
		this.idRichiesta = idRichiesta;
	}

	public Long getTipoFile() {
		return tipoFile;
	}

	public String getIdRichiesta() {
		return idRichiesta;
	}

	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof MnpGestioneFileAomEJBPK)) return false;
		MnpGestioneFileAomEJBPK other = (MnpGestioneFileAomEJBPK) obj;
		// Two keys match only when both parts match, with a null part equal only to a null part.
		return (tipoFile == null ? other.tipoFile == null : tipoFile.equals(other.tipoFile))
			&& (idRichiesta == null ? other.idRichiesta == null : idRichiesta.equals(other.idRichiesta));
	}

	public int hashCode() {
		// A null part hashes as 0, so (null, null) gives 0 and keys that are equal give equal
		// hashes.
		return (tipoFile == null ? 0 : tipoFile.hashCode()) * 31 + (idRichiesta == null ? 0 : idRichiesta.hashCode());
	}

	public String toString() {
		// Joins both parts with a bar, e.g. 5 and "R1" give "5|R1"; a null part prints as "null".
		return tipoFile + "|" + idRichiesta;
	}
}
