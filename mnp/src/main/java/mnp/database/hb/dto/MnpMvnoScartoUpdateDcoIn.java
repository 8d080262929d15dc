/*
 * Holds recordScartato and causaleScarto as text, together with idreqInfobus and a uniqueId, in a
 * serializable bean with no logic of its own.
 */
package mnp.database.hb.dto;

import java.io.Serializable;

public class MnpMvnoScartoUpdateDcoIn implements Serializable
{
	/**
	 * No constructor sets uniqueId, so it stays null until setUniqueId is called.
	 */
	private Long uniqueId=null;
	private String recordScartato=null;
	private String causaleScarto=null;
	private String idreqInfobus=null;
	
	public MnpMvnoScartoUpdateDcoIn() 
	{
		super();
	}

	public MnpMvnoScartoUpdateDcoIn(String idreqInfobus) 
	{
		// Sets only idreqInfobus; recordScartato and causaleScarto stay null until their setters
		// run.
		super();
		
		this.idreqInfobus=idreqInfobus;
	}

	public MnpMvnoScartoUpdateDcoIn(String recordScartato,String causaleScarto,String idreqInfobus)
	{
		super();
		
		// All three values are stored exactly as passed, with no check for null or empty text.
		this.recordScartato=recordScartato;
		this.causaleScarto=causaleScarto;
		this.idreqInfobus=idreqInfobus;
	}

	public Long getUniqueId()
	{
		return uniqueId;
	}

	public void setUniqueId(Long uniqueId)
	{
		this.uniqueId = uniqueId;
	}

	public String getRecordScartato()
	{
		return recordScartato;
	}

	public void setRecordScartato(String recordScartato)
	{
		this.recordScartato = recordScartato;
	}

	public String getCausaleScarto()
	{
		return causaleScarto;
	}

	public void setCausaleScarto(String causaleScarto)
	{
		this.causaleScarto = causaleScarto;
	}

	public String getIdreqInfobus()
	{
		return idreqInfobus;
	}

	public void setIdreqInfobus(String idreqInfobus)
	{
		this.idreqInfobus = idreqInfobus;
	}
}
