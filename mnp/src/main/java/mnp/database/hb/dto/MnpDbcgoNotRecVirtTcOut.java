/*
 * Carries one record as a serializable bean of ten private fields, with a getter and setter per
 * field and no other behaviour. It can be built empty, from five values or from nine. No
 * constructor takes uniqueId, so it is set only through setUniqueId. The fields left out of a
 * constructor stay null until their setters run.
 */
package mnp.database.hb.dto;

import java.io.Serializable;
import java.util.Date;

public class MnpDbcgoNotRecVirtTcOut implements Serializable
{

	private Long uniqueId;
	private Long daScodare;
	private Date dataOraModifica;
	private Date dataInvio;
	private String idRichiesta;
	private Long stato;
	/**
	 * Held as a String rather than a number, so any arithmetic or comparison on its value needs
	 * parsing by the caller.
	 */
	private String credito;
	private Date dataNotificaCredito;
	private Date dataTransizione;
	/**
	 * A nullable Long; only the full constructor or its setter gives it a value.
	 */
	private Long flagVerificaCreditoAnomalo;

	// Constructors

	/** default constructor */
	public MnpDbcgoNotRecVirtTcOut()
	{}

	/** minimal constructor */
	public MnpDbcgoNotRecVirtTcOut(Long daScodare, Date dataOraModifica,
			String idRichiesta, Long stato, String credito)
	{
		// Stores the five arguments as given. dataInvio, dataNotificaCredito, dataTransizione,
		// flagVerificaCreditoAnomalo and uniqueId stay null.
		this.daScodare = daScodare;
		this.dataOraModifica = dataOraModifica;
		this.idRichiesta = idRichiesta;
		this.stato = stato;
		this.credito = credito;
	}

	/** full constructor */
	public MnpDbcgoNotRecVirtTcOut(Long daScodare, Date dataOraModifica,
			Date dataInvio, String idRichiesta, Long stato, String credito,
			Date dataNotificaCredito, Date dataTransizione, Long flagVerificaCreditoAnomalo)
	{
		// The parameters follow the field declaration order minus uniqueId. dataOraModifica and
		// dataInvio are adjacent Date parameters, so swapping them at a call site still compiles.
		this.daScodare = daScodare;
		this.dataOraModifica = dataOraModifica;
		this.dataInvio = dataInvio;
		this.idRichiesta = idRichiesta;
		this.stato = stato;
		this.credito = credito;
		this.dataNotificaCredito = dataNotificaCredito;
		this.dataTransizione = dataTransizione;
		this.flagVerificaCreditoAnomalo = flagVerificaCreditoAnomalo;
	}

	// Property accessors

	public Long getUniqueId()
	{
		return this.uniqueId;
	}

	public void setUniqueId(Long uniqueId)
	{
		// The only assignment of uniqueId in the class.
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

	public Date getDataOraModifica()
	{
		return this.dataOraModifica;
	}

	public void setDataOraModifica(Date dataOraModifica)
	{
		this.dataOraModifica = dataOraModifica;
	}

	public Date getDataInvio()
	{
		return this.dataInvio;
	}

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

	public Long getStato()
	{
		return this.stato;
	}

	public void setStato(Long stato)
	{
		this.stato = stato;
	}

	public String getCredito()
	{
		return this.credito;
	}

	public void setCredito(String credito)
	{
		this.credito = credito;
	}

	public Date getDataNotificaCredito()
	{
		return this.dataNotificaCredito;
	}

	public void setDataNotificaCredito(Date dataNotificaCredito)
	{
		this.dataNotificaCredito = dataNotificaCredito;
	}

	public Date getDataTransizione()
	{
		return this.dataTransizione;
	}

	public void setDataTransizione(Date dataTransizione)
	{
		this.dataTransizione = dataTransizione;
	}

	public Long getFlagVerificaCreditoAnomalo()
	{
		// May be null, so unbox it only after a null check.
		return this.flagVerificaCreditoAnomalo;
	}

	public void setFlagVerificaCreditoAnomalo(Long flagVerificaCreditoAnomalo)
	{
		this.flagVerificaCreditoAnomalo = flagVerificaCreditoAnomalo;
	}

}
