/*
 * Groups codiceGruppo with draGruppo, codiceFiscalePartitaIva and dataCutOver in a serializable
 * bean; unlike the other beans in this package it has no uniqueId field.
 */
package mnp.database.hb.dto;

import java.io.Serializable;
import java.util.Date;

public class MnpPrjhocDonor implements Serializable
{
	private String codiceGruppo=null;
	private Date draGruppo=null;
	private String codiceFiscalePartitaIva=null;
	private Date dataCutOver=null;
	
	public MnpPrjhocDonor() 
	{
		super();
	}

	public MnpPrjhocDonor(String codiceGruppo) 
	{
		// Sets codiceGruppo alone; draGruppo, codiceFiscalePartitaIva and dataCutOver stay null
		// until their setters run.
		super();
		
		this.codiceGruppo=codiceGruppo;
	}

	public MnpPrjhocDonor(String codiceGruppo, Date draGruppo, String codiceFiscalePartitaIva, Date dataCutOver)
	{
		super();
		
		this.codiceGruppo=codiceGruppo;
		// Both Date values are stored by reference, so the caller's later changes to them are
		// visible through the getters.
		this.draGruppo=draGruppo;
		this.codiceFiscalePartitaIva=codiceFiscalePartitaIva;
		this.dataCutOver=dataCutOver;
	}

	public String getCodiceGruppo()
	{
		return codiceGruppo;
	}

	public void setCodiceGruppo(String codiceGruppo)
	{
		this.codiceGruppo = codiceGruppo;
	}

	public Date getDraGruppo()
	{
		return draGruppo;
	}

	public void setDraGruppo(Date draGruppo)
	{
		this.draGruppo = draGruppo;
	}

	public String getCodiceFiscalePartitaIva()
	{
		return codiceFiscalePartitaIva;
	}

	public void setCodiceFiscalePartitaIva(String codiceFiscalePartitaIva)
	{
		this.codiceFiscalePartitaIva = codiceFiscalePartitaIva;
	}

	public Date getDataCutOver()
	{
		return dataCutOver;
	}

	public void setDataCutOver(Date dataCutOver)
	{
		// Accepts null, which clears a previously stored dataCutOver.
		this.dataCutOver = dataCutOver;
	}
}
