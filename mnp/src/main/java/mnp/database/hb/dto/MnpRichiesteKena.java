/*
 * Carries ten values in a serializable bean: an id, four dates, four string fields and a request
 * count. The full constructor sets every field, including id, while the empty constructor leaves
 * them all null for filling through setters. The fixed serialVersionUID keeps the serialized form
 * readable across builds as long as the fields stay compatible.
 */
package mnp.database.hb.dto;

import java.io.Serializable;
import java.util.Date;

public class MnpRichiesteKena implements Serializable {

	/**
	 * Changing this value makes instances serialized earlier fail to deserialize with an
	 * InvalidClassException.
	 */
	private static final long	serialVersionUID	= 1L;
	private Long				id;
	private Date				timestampInserimento;
	private Date				dataRiferimento;
	private Date				dataFile;
	private String				nomeFile;
	private String				tipoFile;
	private Date				dataEvento;
	private String				tipoProcesso;
	private String				codiceOperatoreEff;
	/**
	 * Boxed Long, so an unknown count can be null; unboxing it while it is null throws
	 * NullPointerException.
	 */
	private Long				numeroRichieste;

	public MnpRichiesteKena()
	{

	}

	public MnpRichiesteKena(
	                Long id,
	                Date timestampInserimento,
	                Date dataRiferimento,
	                Date dataFile,
	                String nomeFile,
	                String tipoFile,
	                Date dataEvento,
	                String tipoProcesso,
	                String codiceOperatoreEff,
	                Long numeroRichieste)
	{

		this.id = id;
		this.timestampInserimento = timestampInserimento;
		this.dataRiferimento = dataRiferimento;
		this.dataFile = dataFile;
		this.nomeFile = nomeFile;
		this.tipoFile = tipoFile;
		this.dataEvento = dataEvento;
		this.tipoProcesso = tipoProcesso;
		this.codiceOperatoreEff = codiceOperatoreEff;
		this.numeroRichieste = numeroRichieste;

	}

	public Long getId()
	{
		return id;
	}

	public void setId(Long id)
	{
		this.id = id;
	}

	public Date getTimestampInserimento()
	{
		return timestampInserimento;
	}

	/**
	 * Stores the caller's Date object itself rather than a copy, so later changes made through
	 * that Date's own setters show up here. The same holds for every Date field, whether it is set
	 * here or by the constructor.
	 */
	public void setTimestampInserimento(Date timestampInserimento)
	{
		this.timestampInserimento = timestampInserimento;
	}

	public Date getDataRiferimento()
	{
		return dataRiferimento;
	}

	public void setDataRiferimento(Date dataRiferimento)
	{
		this.dataRiferimento = dataRiferimento;
	}

	public Date getDataFile()
	{
		return dataFile;
	}

	public void setDataFile(Date dataFile)
	{
		this.dataFile = dataFile;
	}

	public String getNomeFile()
	{
		return nomeFile;
	}

	public void setNomeFile(String nomeFile)
	{
		this.nomeFile = nomeFile;
	}

	public String getTipoFile()
	{
		return tipoFile;
	}

	public void setTipoFile(String tipoFile)
	{
		this.tipoFile = tipoFile;
	}

	public Date getDataEvento()
	{
		return dataEvento;
	}

	public void setDataEvento(Date dataEvento)
	{
		this.dataEvento = dataEvento;
	}

	public String getTipoProcesso()
	{
		return tipoProcesso;
	}

	public void setTipoProcesso(String tipoProcesso)
	{
		this.tipoProcesso = tipoProcesso;
	}

	public String getCodiceOperatoreEff()
	{
		return codiceOperatoreEff;
	}

	public void setCodiceOperatoreEff(String codiceOperatoreEff)
	{
		this.codiceOperatoreEff = codiceOperatoreEff;
	}

	public Long getNumeroRichieste()
	{
		return numeroRichieste;
	}

	public void setNumeroRichieste(Long numeroRichieste)
	{
		this.numeroRichieste = numeroRichieste;
	}

}
