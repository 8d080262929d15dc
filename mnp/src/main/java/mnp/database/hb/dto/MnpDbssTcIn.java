/*
 * Holds a flat set of Long and String values, filled through one of two constructors or through
 * setters. Nothing is validated, converted or computed, and no method reads more than one field.
 */
package mnp.database.hb.dto;

import java.io.Serializable;

public class MnpDbssTcIn implements Serializable
{

	/**
	 * No constructor assigns this field, so it is null until setUniqueId is called.
	 */
	private Long uniqueId;

	private Long daScodare;

	private Long eventoDbc;

	private String tipoEvento;

	private String idRichiestaDbc;

	/**
	 * Kept as text; this class never parses it as a number, so any numeric reading is up to
	 * callers.
	 */
	private String importoCreditoResiduo;

	private String orderItemId;

	public MnpDbssTcIn()
	{
	}

	/**
	 * Same as the six-argument constructor except that orderItemId stays null.
	 */
	public MnpDbssTcIn(Long daScodare, Long eventoDbc, String tipoEvento, String idRichiestaDbc, String importoCreditoResiduo)
	{
		super();
		this.daScodare = daScodare;
		this.eventoDbc = eventoDbc;
		this.tipoEvento = tipoEvento;
		this.idRichiestaDbc = idRichiestaDbc;
		this.importoCreditoResiduo = importoCreditoResiduo;
	}

	/**
	 * The last four parameters are all Strings, so their order must match exactly; swapping any
	 * two of them still compiles and stores the values in the wrong fields.
	 */
	public MnpDbssTcIn(Long daScodare, Long eventoDbc, String tipoEvento, String idRichiestaDbc, String importoCreditoResiduo, String orderItemId)
	{
		super();
		this.daScodare = daScodare;
		this.eventoDbc = eventoDbc;
		this.tipoEvento = tipoEvento;
		this.idRichiestaDbc = idRichiestaDbc;
		this.importoCreditoResiduo = importoCreditoResiduo;
		this.orderItemId = orderItemId;
	}

	public Long getUniqueId()
	{
		return this.uniqueId;
	}

	public void setUniqueId(Long uniqueId)
	{
		this.uniqueId = uniqueId;
	}

	public Long getDaScodare()
	{
		return this.daScodare;
	}

	public void setDaScodare(Long daScodare)
	{
		this.daScodare = daScodare;
	}

	/**
	 * May return null; unboxing it to a primitive long without a check throws
	 * NullPointerException.
	 */
	public Long getEventoDbc()
	{
		return this.eventoDbc;
	}

	public void setEventoDbc(Long eventoDbc)
	{
		this.eventoDbc = eventoDbc;
	}

	public String getTipoEvento()
	{
		return this.tipoEvento;
	}

	public void setTipoEvento(String tipoEvento)
	{
		this.tipoEvento = tipoEvento;
	}

	public String getIdRichiestaDbc()
	{
		return idRichiestaDbc;
	}

	public void setIdRichiestaDbc(String idRichiestaDbc)
	{
		this.idRichiestaDbc = idRichiestaDbc;
	}

	public String getImportoCreditoResiduo()
	{
		return this.importoCreditoResiduo;
	}

	public void setImportoCreditoResiduo(String importoCreditoResiduo)
	{
		this.importoCreditoResiduo = importoCreditoResiduo;
	}

	public String getOrderItemId()
	{
		return orderItemId;
	}

	public void setOrderItemId(String orderItemId)
	{
		this.orderItemId = orderItemId;
	}

}
