/*
 * Serializable record holding a request id, the two Long fields statoDa and statoA, a note, a
 * float credito and a date. Two constructors fill either three or six of these. Neither
 * constructor sets idProg, which only setIdProg assigns.
 */
package mnp.database.hb.dto;

import java.io.Serializable;
import java.util.Date;

public class MnpStorRichDonTc implements Serializable {

	private static final long	serialVersionUID	= 1L;
	private Long				idProg;
	private String				idRichiesta;
	private String				note;
	private Long				statoDa;
	private Long				statoA;
	/**
	 * Primitive float, so it defaults to 0.0 and cannot be null; a missing amount and zero look
	 * the same. Decimal values such as 0.1 are stored only approximately.
	 */
	private float				credito;
	private Date				dataNotificaRecipient;

	public MnpStorRichDonTc()
	{
	}

	/**
	 * Leaves note, statoDa, dataNotificaRecipient and idProg null.
	 */
	public MnpStorRichDonTc(
	                String idRichiesta,
	                Long statoA,
	                float credito)
	{
		this.idRichiesta = idRichiesta;
		this.statoA = statoA;
		this.credito = credito;
	}

	public MnpStorRichDonTc(
	                String idRichiesta,
	                String note,
	                Long statoDa,
	                Long statoA,
	                float credito,
	                Date dataNotificaRecipient)
	{
		this.idRichiesta = idRichiesta;
		this.note = note;
		this.statoDa = statoDa;
		this.statoA = statoA;
		this.credito = credito;
		this.dataNotificaRecipient = dataNotificaRecipient;
	}

	public Long getIdProg()
	{
		return this.idProg;
	}

	public void setIdProg(Long idProg)
	{
		this.idProg = idProg;
	}

	public String getIdRichiesta()
	{
		return this.idRichiesta;
	}

	public void setIdRichiesta(String idRichiesta)
	{
		this.idRichiesta = idRichiesta;
	}

	public String getNote()
	{
		return this.note;
	}

	public void setNote(String note)
	{
		this.note = note;
	}

	public Long getStatoDa()
	{
		return this.statoDa;
	}

	public void setStatoDa(Long statoDa)
	{
		this.statoDa = statoDa;
	}

	public Long getStatoA()
	{
		return this.statoA;
	}

	public void setStatoA(Long statoA)
	{
		this.statoA = statoA;
	}

	public float getCredito()
	{
		return this.credito;
	}

	public void setCredito(float credito)
	{
		this.credito = credito;
	}

	public Date getDataNotificaRecipient()
	{
		return this.dataNotificaRecipient;
	}

	public void setDataNotificaRecipient(Date dataNotificaRecipient)
	{
		this.dataNotificaRecipient = dataNotificaRecipient;
	}

}
