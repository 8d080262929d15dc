/*
 * Serializable holder for twelve values that are read and written only through getters and
 * setters. No constructor is declared, so the default constructor builds an instance whose fields
 * all start null. Nothing ties the fields together. For example, setting msisdn does not touch
 * msisdnType, so callers must keep related fields consistent themselves.
 */
package mnp.database.hb.dto;

import java.io.Serializable;
import java.util.Date;

public class MnpSdpRetrieveOut implements Serializable {

	/**
	 * Boxed Long, like daScodare, msisdnType and respTimeout, so each can be null and must be
	 * checked before it is unboxed to long.
	 */
	private Long	uniqueId;
	private Long	daScodare;
	private Date	dataInvio;
	private String	idRichiesta;
	private String	tipoCliente;
	private Long	msisdnType;
	private String	msisdn;
	private String	cfPivaIn;
	private Long	respTimeout;
	private String	cfOut;
	private String	piva;
	private String	customerCert;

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

	public Date getDataInvio()
	{
		return this.dataInvio;
	}

	/**
	 * Keeps the caller's Date reference, not a copy.
	 */
	public void setDataInvio(Date dataInvio)
	{
		this.dataInvio = dataInvio;
	}

	public String getIdRichiesta()
	{
		return this.idRichiesta;
	}

	public void setIdRichiesta(String idRichiesta)
	{
		this.idRichiesta = idRichiesta;
	}

	public String getTipoCliente()
	{
		return this.tipoCliente;
	}

	public void setTipoCliente(String tipoCliente)
	{
		this.tipoCliente = tipoCliente;
	}

	public Long getMsisdnType()
	{
		return this.msisdnType;
	}

	public void setMsisdnType(Long msisdnType)
	{
		this.msisdnType = msisdnType;
	}

	public String getMsisdn()
	{
		return this.msisdn;
	}

	public void setMsisdn(String msisdn)
	{
		this.msisdn = msisdn;
	}

	public String getCfPivaIn()
	{
		return this.cfPivaIn;
	}

	public void setCfPivaIn(String cfPivaIn)
	{
		this.cfPivaIn = cfPivaIn;
	}

	public Long getRespTimeout()
	{
		return this.respTimeout;
	}

	public void setRespTimeout(Long respTimeout)
	{
		this.respTimeout = respTimeout;
	}

	public String getCfOut()
	{
		return this.cfOut;
	}

	public void setCfOut(String cfOut)
	{
		this.cfOut = cfOut;
	}

	public String getPiva()
	{
		return this.piva;
	}

	public void setPiva(String piva)
	{
		this.piva = piva;
	}

	public String getCustomerCert()
	{
		return this.customerCert;
	}

	/**
	 * Stores the string as given; no length, format or null check happens here.
	 */
	public void setCustomerCert(String customerCert)
	{
		this.customerCert = customerCert;
	}

}
