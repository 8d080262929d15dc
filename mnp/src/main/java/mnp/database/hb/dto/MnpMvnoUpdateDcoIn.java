/*
 * Holds the values of one update as a serializable bean: identifiers, daScodare, codiceGruppo,
 * dataCutOver, businessId and an optional nonApplicabile, with no logic of its own. The two
 * argument constructors differ only in whether nonApplicabile is set, and neither sets uniqueId,
 * which needs setUniqueId.
 */
package mnp.database.hb.dto;

import java.io.Serializable;

public class MnpMvnoUpdateDcoIn implements Serializable
{
	private Long uniqueId=null;
	private String idreqInfobus=null;
	private Long daScodare=null;
	private String idRichiestaDbc=null;
	private String codiceGruppo=null;
	/**
	 * dataCutOver is a String here, unlike the Date of the same name in the other beans of this
	 * package, so it is kept exactly as given and no date parsing or checking happens in this
	 * class.
	 */
	private String dataCutOver=null;
	private String businessId=null;
	private Long nonApplicabile=null;
	
	public MnpMvnoUpdateDcoIn() 
	{
		super();
	}

	public MnpMvnoUpdateDcoIn(String idreqInfobus, Long daScodare, String idRichiestaDbc,String codiceGruppo,String dataCutOver, String businessId) 
	{
		// Leaves nonApplicabile null, so code reading it must allow for a missing value.
		super();

		this.idreqInfobus=idreqInfobus;
		this.daScodare=daScodare;
		this.idRichiestaDbc=idRichiestaDbc;
		this.codiceGruppo=codiceGruppo;
		this.dataCutOver=dataCutOver;
		this.businessId=businessId;
	}

	public MnpMvnoUpdateDcoIn(String idreqInfobus, Long daScodare, String idRichiestaDbc,String codiceGruppo,String dataCutOver, String businessId, Long nonApplicabile) 
	{
		// Same as the six-argument form plus nonApplicabile as the last argument; passing null for
		// it gives the same object as the shorter constructor.
		super();

		this.idreqInfobus=idreqInfobus;
		this.daScodare=daScodare;
		this.idRichiestaDbc=idRichiestaDbc;
		this.codiceGruppo=codiceGruppo;
		this.dataCutOver=dataCutOver;
		this.businessId=businessId;
		this.nonApplicabile=nonApplicabile;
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

	public String getIdRichiestaDbc()
	{
		return idRichiestaDbc;
	}

	public void setIdRichiestaDbc(String idRichiestaDbc)
	{
		this.idRichiestaDbc = idRichiestaDbc;
	}

	public String getCodiceGruppo()
	{
		return codiceGruppo;
	}

	public void setCodiceGruppo(String codiceGruppo)
	{
		this.codiceGruppo = codiceGruppo;
	}

	public String getDataCutOver()
	{
		return dataCutOver;
	}

	public void setDataCutOver(String dataCutOver)
	{
		this.dataCutOver = dataCutOver;
	}

	public String getBusinessId()
	{
		return businessId;
	}

	public void setBusinessId(String businessId)
	{
		this.businessId = businessId;
	}

	/**
	 * Returns null when the object came from the empty or six-argument constructor and
	 * setNonApplicabile was not called.
	 */
	public Long getNonApplicabile()
	{
		return nonApplicabile;
	}

	public void setNonApplicabile(Long nonApplicabile)
	{
		this.nonApplicabile = nonApplicabile;
	}
}
