/*
 * Holds esitoValidazione with its dataEffettivaValidazione, an optional codiceCausaleRifiuto of
 * type CausaleCod and the request identifiers, as a serializable bean with no logic. Of its nine
 * fields the six-argument constructor sets six and the eight-argument one sets eight; uniqueId is
 * set only through its setter.
 */
package mnp.database.hb.dto;

import java.io.Serializable;
import java.util.Date;

import mnp.database.hb.types.CausaleCod;

public class MnpMvnoValidazIn implements Serializable
{
	private Long uniqueId=null;
	private String idreqInfobus=null;
	private Long daScodare=null;
	private Long eventoDbc=null;
	private String idRichiestaDbc=null;
	private String esitoValidazione=null;
	/**
	 * Typed as CausaleCod rather than String, so a value has to exist as that type before it can
	 * be stored here.
	 */
	private CausaleCod codiceCausaleRifiuto=null;
	private Date dataEffettivaValidazione=null;
	private String businessId=null;
	
	public MnpMvnoValidazIn()
	{
		super();
	}

	public MnpMvnoValidazIn(String idreqInfobus, Long daScodare, String idRichiestaDbc,String esitoValidazione, Date dataEffettivaValidazione, String businessId) 
	{
		// eventoDbc and codiceCausaleRifiuto stay null with this form; use the eight-argument
		// constructor or the setters when they are needed.
		super();
		
		this.idreqInfobus=idreqInfobus;
		this.daScodare=daScodare;
		this.idRichiestaDbc=idRichiestaDbc;
		this.esitoValidazione=esitoValidazione;
		this.dataEffettivaValidazione=dataEffettivaValidazione;
		this.businessId=businessId;
	}

	public MnpMvnoValidazIn(String idreqInfobus, Long daScodare, Long eventoDbc,String idRichiestaDbc, String esitoValidazione, CausaleCod codiceCausaleRifiuto, Date dataEffettivaValidazione, String businessId) 
	{
		// The parameter order differs from the six-argument form: eventoDbc comes after daScodare
		// and codiceCausaleRifiuto after esitoValidazione, so switching constructors means
		// inserting arguments mid-list rather than appending them.
		super();

		this.idreqInfobus=idreqInfobus;
		this.daScodare=daScodare;
		this.eventoDbc=eventoDbc;
		this.idRichiestaDbc=idRichiestaDbc;
		this.esitoValidazione=esitoValidazione;
		this.codiceCausaleRifiuto=codiceCausaleRifiuto;
		this.dataEffettivaValidazione=dataEffettivaValidazione;
		this.businessId=businessId;
	}

	public Long getUniqueId()
	{
		return uniqueId;
	}

	public void setUniqueId(Long uniqueId)
	{
		this.uniqueId = uniqueId;
	}

	public String getIdreqInfobus()
	{
		return idreqInfobus;
	}

	public void setIdreqInfobus(String idreqInfobus)
	{
		this.idreqInfobus = idreqInfobus;
	}

	public Long getDaScodare()
	{
		return daScodare;
	}

	public void setDaScodare(Long daScodare)
	{
		this.daScodare = daScodare;
	}

	public Long getEventoDbc()
	{
		return eventoDbc;
	}

	public void setEventoDbc(Long eventoDbc)
	{
		this.eventoDbc = eventoDbc;
	}

	public String getIdRichiestaDbc()
	{
		return idRichiestaDbc;
	}

	public void setIdRichiestaDbc(String idRichiestaDbc)
	{
		this.idRichiestaDbc = idRichiestaDbc;
	}

	public String getEsitoValidazione()
	{
		return esitoValidazione;
	}

	public void setEsitoValidazione(String esitoValidazione)
	{
		this.esitoValidazione = esitoValidazione;
	}

	public CausaleCod getCodiceCausaleRifiuto()
	{
		return codiceCausaleRifiuto;
	}

	public void setCodiceCausaleRifiuto(CausaleCod codiceCausaleRifiuto)
	{
		this.codiceCausaleRifiuto = codiceCausaleRifiuto;
	}

	public Date getDataEffettivaValidazione()
	{
		// Returns the Date instance the caller passed in, so later changes to that object show
		// through here.
		return dataEffettivaValidazione;
	}

	public void setDataEffettivaValidazione(Date dataEffettivaValidazione)
	{
		this.dataEffettivaValidazione = dataEffettivaValidazione;
	}

	public String getBusinessId()
	{
		return businessId;
	}

	public void setBusinessId(String businessId)
	{
		this.businessId = businessId;
	}
}
