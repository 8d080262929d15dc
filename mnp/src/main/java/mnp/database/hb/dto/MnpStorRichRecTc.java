/*
 * Serializable record holding a request id, statoDa and statoA, a note, a float credito and two
 * dates. It is filled by one of two constructors or through setters. Neither constructor sets
 * idProg; only setIdProg does.
 */
package mnp.database.hb.dto;

import java.io.Serializable;
import java.util.Date;

public class MnpStorRichRecTc implements Serializable {
	private Long	idProg;
	private String	idRichiesta;
	private String	note;
	private Long	statoDa;
	private Long	statoA;
	/**
	 * Primitive float: it defaults to 0.0, cannot hold null and stores decimal amounts only
	 * approximately.
	 */
	private float	credito;
	private Date	dataNotificaRecipient;
	private Date	dataAckTc;

	public MnpStorRichRecTc()
	{
	}

	/**
	 * Short form: sets idRichiesta, statoA and credito, while note, statoDa, both dates and idProg
	 * stay null.
	 */
	public MnpStorRichRecTc(
	                String idRichiesta,
	                Long statoA,
	                float credito)
	{
		this.idRichiesta = idRichiesta;
		this.statoA = statoA;
		this.credito = credito;
	}

	/**
	 * The arguments are positional, and the two Long states and the two Date values share types.
	 * Swapping statoDa with statoA, or one date with the other, therefore still compiles.
	 */
	public MnpStorRichRecTc(
	                String idRichiesta,
	                String note,
	                Long statoDa,
	                Long statoA,
	                float credito,
	                Date dataNotificaRecipient,
	                Date dataAckTc)
	{
		this.idRichiesta = idRichiesta;
		this.note = note;
		this.statoDa = statoDa;
		this.statoA = statoA;
		this.credito = credito;
		this.dataNotificaRecipient = dataNotificaRecipient;
		this.dataAckTc = dataAckTc;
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

	public Date getDataAckTc()
	{
		return this.dataAckTc;
	}

	public void setDataAckTc(Date dataAckTc)
	{
		this.dataAckTc = dataAckTc;
	}

}
