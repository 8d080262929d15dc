/*
 * Serializable record keyed by a composite MnpTaskPicId of a date and two string ids. It carries
 * three Long totals, a start date, an end date and a Long flagReset. The seven-argument
 * constructor sets every field, and the empty one leaves them all null. Two MnpTaskPicId keys
 * holding equal values are equal and hash alike, but MnpTaskPic itself keeps the default identity
 * equals.
 */
package mnp.database.hb.dto;

import java.io.Serializable;
import java.util.Date;

public class MnpTaskPic implements Serializable {
	/**
	 * The key is shared by reference: changing its fields through its setters after it has been
	 * stored in a hash-based collection changes its hash code.
	 */
	private MnpTaskPicId	id;
	private Long			totRichAccettate;
	private Long			totRichWaitinglist;
	private Long			totRichOf;
	private Date			dataStart;
	private Date			dataEnd;
	private Long			flagReset;

	public MnpTaskPic()
	{

	}

	public MnpTaskPic(
	                MnpTaskPicId id,
	                Long totRichAccettate,
	                Long totRichWaitinglist,
	                Long totRichOf,
	                Date dataStart,
	                Date dataEnd,
	                Long flagReset)
	{
		this.id = id;
		this.totRichAccettate = totRichAccettate;
		this.totRichWaitinglist = totRichWaitinglist;
		this.totRichOf = totRichOf;
		this.dataStart = dataStart;
		this.dataEnd = dataEnd;
		this.flagReset = flagReset;
	}

	public MnpTaskPicId getId()
	{
		return this.id;
	}

	public void setId(MnpTaskPicId id)
	{
		this.id = id;
	}

	public Long getTotRichAccettate()
	{
		return this.totRichAccettate;
	}

	public void setTotRichAccettate(Long totRichAccettate)
	{
		this.totRichAccettate = totRichAccettate;
	}

	public Long getTotRichWaitinglist()
	{
		return this.totRichWaitinglist;
	}

	public void setTotRichWaitinglist(Long totRichWaitinglist)
	{
		this.totRichWaitinglist = totRichWaitinglist;
	}

	public Long getTotRichOf()
	{
		return this.totRichOf;
	}

	public void setTotRichOf(Long totRichOf)
	{
		this.totRichOf = totRichOf;
	}

	public Date getDataStart()
	{
		return this.dataStart;
	}

	public void setDataStart(Date dataStart)
	{
		this.dataStart = dataStart;
	}

	/**
	 * Nothing here checks that dataEnd comes after dataStart.
	 */
	public Date getDataEnd()
	{
		return this.dataEnd;
	}

	public void setDataEnd(Date dataEnd)
	{
		this.dataEnd = dataEnd;
	}

	public Long getFlagReset()
	{
		return this.flagReset;
	}

	public void setFlagReset(Long flagReset)
	{
		this.flagReset = flagReset;
	}

}
