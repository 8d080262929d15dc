/*
 * Serializable bean for one rejection record: a numeric id, the file name, a code and a message,
 * each with a getter and setter and no checks.
 */
package mnp.database.hb.dto;

import java.io.Serializable;

/**
 * Row of MNP_GESTIONE_KENA_SFTP_NACK, written by the JDBC MnpGestioneKenaSftpNackDao (not a Hibernate entity).
 */
public class MnpGestioneKenaSftpNack implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Long wrapper, so a new bean carries a null id until one is set.
	 */
	private Long id;
	private String nomefile;
	private String codice;
	private String message;

	public MnpGestioneKenaSftpNack() {
	}

	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getNomefile() {
		return this.nomefile;
	}

	public void setNomefile(String nomefile) {
		this.nomefile = nomefile;
	}

	public String getCodice() {
		return this.codice;
	}

	public void setCodice(String codice) {
		this.codice = codice;
	}

	public String getMessage() {
		return this.message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
