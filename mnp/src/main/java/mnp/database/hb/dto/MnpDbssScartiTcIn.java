/*
 * Holds four values, a Long id, a Date and two Strings, set through constructors or setters, with
 * no logic beyond storing and returning them.
 */
package mnp.database.hb.dto;

import java.io.Serializable;
import java.util.Date;

public class MnpDbssScartiTcIn implements Serializable
{

	/**
	 * Long here, whereas the field with the same name in MnpDbssScartiIn is a String.
	 */
	private Long uniqueId;

	private Date dataRicezione;

	private String recordScartato;

	private String causaleScarto;

	public MnpDbssScartiTcIn()
	{
	}

	/**
	 * Leaves recordScartato and causaleScarto null.
	 */
	public MnpDbssScartiTcIn(Long uniqueId, Date dataRicezione)
	{
		super();
		this.uniqueId = uniqueId;
		this.dataRicezione = dataRicezione;
	}

	public MnpDbssScartiTcIn(Long uniqueId, Date dataRicezione, String recordScartato, String causaleScarto)
	{
		super();
		this.uniqueId = uniqueId;
		this.dataRicezione = dataRicezione;
		this.recordScartato = recordScartato;
		this.causaleScarto = causaleScarto;
	}

	public Long getUniqueId()
	{
		return this.uniqueId;
	}

	public void setUniqueId(Long uniqueId)
	{
		this.uniqueId = uniqueId;
	}

	public Date getDataRicezione()
	{
		// Returns the stored Date object itself, not a copy, so changing it through the returned
		// reference also changes this object's value.
		return this.dataRicezione;
	}

	public void setDataRicezione(Date dataRicezione)
	{
		this.dataRicezione = dataRicezione;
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

}
