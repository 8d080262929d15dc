/*
 * Serializable history entry holding a request id, the statoDa and statoA pair, a file name and
 * type, an IO value and a reception date. The three-argument constructor sets only statoA,
 * idRichiesta and dataricezionerichiesta. The seven-argument constructor sets everything except
 * idProg, which stays null until setIdProg runs.
 */
package mnp.database.hb.dto;

import java.io.Serializable;
import java.util.Date;

public class MnpStoricoRichiesta implements Serializable {

	private Long	idProg;
	private String	nomeFile;
	private Long	statoDa;
	private Long	statoA;
	private String	tipoFile;
	/**
	 * Upper-case name; its accessors are getIO and setIO, and the constructor parameter iO differs
	 * from it only in case.
	 */
	private Long	IO;
	private String	idRichiesta;
	private Date	dataricezionerichiesta;

	public MnpStoricoRichiesta()
	{

	}

	/**
	 * Leaves nomeFile, statoDa, tipoFile and IO null.
	 */
	public MnpStoricoRichiesta(Long statoA, String idRichiesta, Date dataricezionerichiesta)
	{
		this.statoA = statoA;
		this.idRichiesta = idRichiesta;
		this.dataricezionerichiesta = dataricezionerichiesta;
	}

	public MnpStoricoRichiesta(
	                String nomeFile,
	                Long statoDa,
	                Long statoA,
	                String tipoFile,
	                Long iO,
	                String idRichiesta,
	                Date dataricezionerichiesta)
	{
		this.nomeFile = nomeFile;
		this.statoDa = statoDa;
		this.statoA = statoA;
		this.tipoFile = tipoFile;
		// Needs no this. because Java names are case-sensitive, which makes iO and IO different
		// identifiers.
		IO = iO;
		this.idRichiesta = idRichiesta;
		this.dataricezionerichiesta = dataricezionerichiesta;
	}

	public Long getIdProg()
	{
		return idProg;
	}

	public void setIdProg(Long idProg)
	{
		this.idProg = idProg;
	}

	public String getNomeFile()
	{
		return this.nomeFile;
	}

	public void setNomeFile(String nomeFile)
	{
		this.nomeFile = nomeFile;
	}

	public Long getStatoDa()
	{
		return this.statoDa;
	}

	public void setStatoDa(Long statoDa)
	{
		this.statoDa = statoDa;
	}

	public Long getStatoA()
	{
		return this.statoA;
	}

	public void setStatoA(Long statoA)
	{
		this.statoA = statoA;
	}

	public String getTipoFile()
	{
		return this.tipoFile;
	}

	public void setTipoFile(String tipoFile)
	{
		this.tipoFile = tipoFile;
	}

	public Long getIO()
	{
		return this.IO;
	}

	public void setIO(Long IO)
	{
		this.IO = IO;
	}

	public String getIdRichiesta()
	{
		return this.idRichiesta;
	}

	public void setIdRichiesta(String idRichiesta)
	{
		this.idRichiesta = idRichiesta;
	}

	public Date getDataricezionerichiesta()
	{
		return this.dataricezionerichiesta;
	}

	/**
	 * Keeps the caller's Date reference rather than a copy.
	 */
	public void setDataricezionerichiesta(Date dataricezionerichiesta)
	{
		this.dataricezionerichiesta = dataricezionerichiesta;
	}

}
