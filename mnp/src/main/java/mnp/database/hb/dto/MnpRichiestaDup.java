/*
 * Holds seventeen values in a serializable bean that other code fills and reads through plain
 * getters and setters, with no validation and no derived state. Two constructors cover a short
 * form with ten values and a full form with sixteen. Neither sets idProg, so that field stays null
 * until setIdProg is called. Values the short form leaves out start null and stay so until their
 * setters run. Both Long fields can be null, so code that unboxes them to long must check them
 * first.
 */
package mnp.database.hb.dto;

import java.io.Serializable;

public class MnpRichiestaDup implements Serializable {

	/**
	 * The only field that no constructor assigns; it is null on every new instance until setIdProg
	 * runs.
	 */
	private Long			idProg;
	private String			idRichiesta;
	private String			nomeFile;
	private String			msisdn;
	private String			codiceOperatoreRecipient;
	private String			codiceOperatoreDonating;
	private String			codiceGruppo;
	private String			addizionale1;
	private String			addizionale2;
	/**
	 * Boxed Long rather than long, so it can be null; after the empty constructor it starts null,
	 * and unboxing it then throws NullPointerException.
	 */
	private Long			daInviare;
	private String			tipoMessaggio;
	private String			progettoAdHoc;
	private String			flagTc;
	private String			codiceOperatoreDonEff;
	private String			codiceOperatoreRecEff;
	private String			flagPrevalidazione;
	private String			flagFurto;

	/**
	 * Creates an instance with every field null, to be filled through the setters.
	 */
	public MnpRichiestaDup()
	{
	};

	/**
	 * Short form: sets ten fields and leaves idProg, codiceGruppo, addizionale1, addizionale2,
	 * progettoAdHoc, codiceOperatoreDonEff and codiceOperatoreRecEff null.
	 */
	public MnpRichiestaDup(
	                String idRichiesta,
	                String nomeFile,
	                String msisdn,
	                String codiceOperatoreRecipient,
	                String codiceOperatoreDonating,
	                Long daInviare,
	                String tipoMessaggio,
	                String flagTc,
	                String flagPrevalidazione,
	                String flagFurto)
	{
		this.idRichiesta = idRichiesta;
		this.nomeFile = nomeFile;
		this.msisdn = msisdn;
		this.codiceOperatoreRecipient = codiceOperatoreRecipient;
		this.codiceOperatoreDonating = codiceOperatoreDonating;
		this.daInviare = daInviare;
		this.tipoMessaggio = tipoMessaggio;
		this.flagTc = flagTc;
		this.flagPrevalidazione = flagPrevalidazione;
		this.flagFurto = flagFurto;
	}

	/**
	 * Full form: sets every field except idProg. The arguments are positional and most are
	 * Strings, so swapping two of them, such as the donating and recipient codes, still compiles.
	 */
	public MnpRichiestaDup(
	                String idRichiesta,
	                String nomeFile,
	                String msisdn,
	                String codiceOperatoreRecipient,
	                String codiceOperatoreDonating,
	                String codiceGruppo,
	                String addizionale1,
	                String addizionale2,
	                Long daInviare,
	                String tipoMessaggio,
	                String progettoAdHoc,
	                String flagTc,
	                String codiceOperatoreDonEff,
	                String codiceOperatoreRecEff,
	                String flagPrevalidazione,
	                String flagFurto)
	{
		this.idRichiesta = idRichiesta;
		this.nomeFile = nomeFile;
		this.msisdn = msisdn;
		this.codiceOperatoreRecipient = codiceOperatoreRecipient;
		this.codiceOperatoreDonating = codiceOperatoreDonating;
		this.codiceGruppo = codiceGruppo;
		this.addizionale1 = addizionale1;
		this.addizionale2 = addizionale2;
		this.daInviare = daInviare;
		this.tipoMessaggio = tipoMessaggio;
		this.progettoAdHoc = progettoAdHoc;
		this.flagTc = flagTc;
		this.codiceOperatoreDonEff = codiceOperatoreDonEff;
		this.codiceOperatoreRecEff = codiceOperatoreRecEff;
		this.flagPrevalidazione = flagPrevalidazione;
		this.flagFurto = flagFurto;
	}

	public Long getIdProg()
	{
		return this.idProg;
	}

	/**
	 * Stores the value as given; no null or duplicate check is made here.
	 */
	public void setIdProg(Long idProg)
	{
		this.idProg = idProg;
	}

	/**
	 * Returns the stored reference; a null result means neither a constructor nor the setter
	 * supplied a value.
	 */
	public String getIdRichiesta()
	{
		return this.idRichiesta;
	}

	public void setIdRichiesta(String idRichiesta)
	{
		this.idRichiesta = idRichiesta;
	}

	public String getNomeFile()
	{
		return this.nomeFile;
	}

	public void setNomeFile(String nomeFile)
	{
		this.nomeFile = nomeFile;
	}

	public String getMsisdn()
	{
		return this.msisdn;
	}

	public void setMsisdn(String msisdn)
	{
		this.msisdn = msisdn;
	}

	public String getCodiceOperatoreRecipient()
	{
		return this.codiceOperatoreRecipient;
	}

	public void setCodiceOperatoreRecipient(String codiceOperatoreRecipient)
	{
		this.codiceOperatoreRecipient = codiceOperatoreRecipient;
	}

	public String getCodiceOperatoreDonating()
	{
		return this.codiceOperatoreDonating;
	}

	public void setCodiceOperatoreDonating(String codiceOperatoreDonating)
	{
		this.codiceOperatoreDonating = codiceOperatoreDonating;
	}

	public String getCodiceGruppo()
	{
		return this.codiceGruppo;
	}

	public void setCodiceGruppo(String codiceGruppo)
	{
		this.codiceGruppo = codiceGruppo;
	}

	public String getAddizionale1()
	{
		return this.addizionale1;
	}

	public void setAddizionale1(String addizionale1)
	{
		this.addizionale1 = addizionale1;
	}

	public String getAddizionale2()
	{
		return this.addizionale2;
	}

	public void setAddizionale2(String addizionale2)
	{
		this.addizionale2 = addizionale2;
	}

	public Long getDaInviare()
	{
		return this.daInviare;
	}

	/**
	 * Accepts null, which getDaInviare then returns unchanged.
	 */
	public void setDaInviare(Long daInviare)
	{
		this.daInviare = daInviare;
	}

	public String getTipoMessaggio()
	{
		return this.tipoMessaggio;
	}

	public void setTipoMessaggio(String tipoMessaggio)
	{
		this.tipoMessaggio = tipoMessaggio;
	}

	public String getProgettoAdHoc()
	{
		return this.progettoAdHoc;
	}

	public void setProgettoAdHoc(String progettoAdHoc)
	{
		this.progettoAdHoc = progettoAdHoc;
	}

	public String getFlagTc()
	{
		return this.flagTc;
	}

	public void setFlagTc(String flagTc)
	{
		this.flagTc = flagTc;
	}

	public String getCodiceOperatoreDonEff()
	{
		return this.codiceOperatoreDonEff;
	}

	public void setCodiceOperatoreDonEff(String codiceOperatoreDonEff)
	{
		this.codiceOperatoreDonEff = codiceOperatoreDonEff;
	}

	public String getCodiceOperatoreRecEff()
	{
		return this.codiceOperatoreRecEff;
	}

	public void setCodiceOperatoreRecEff(String codiceOperatoreRecEff)
	{
		this.codiceOperatoreRecEff = codiceOperatoreRecEff;
	}

	public String getFlagPrevalidazione()
	{
		return flagPrevalidazione;
	}

	public void setFlagPrevalidazione(String flagPrevalidazione)
	{
		this.flagPrevalidazione = flagPrevalidazione;
	}

	public String getFlagFurto()
	{
		return flagFurto;
	}

	public void setFlagFurto(String flagFurto)
	{
		this.flagFurto = flagFurto;
	}
}
