/*
 * Holds one incoming porting record as a plain serializable bean of thirty-one nullable fields,
 * with no logic beyond storing and returning values. Callers either fill it through one of the two
 * argument constructors and then complete it with setters, or start from the empty constructor and
 * use setters only. Neither argument constructor touches uniqueId or dataRicezione, so those two
 * stay null until setUniqueId and setDataRicezione are called. Every field is a reference type, so
 * null is the one marker for a value that was never supplied.
 */
package mnp.database.hb.dto;

import java.io.Serializable;
import java.util.Date;

public class MnpMvnoPortingIn implements Serializable
{
	/**
	 * The explicit null initialisers match the Java default; every field starts unset whichever
	 * constructor runs, and a constructor only overwrites the fields it names.
	 */
	private Long uniqueId=null;
	private String idreqInfobus=null;
	/**
	 * daScodare and eventoDbc are Long rather than long, so a record can carry no value at all
	 * instead of a zero that would look like real data.
	 */
	private Long daScodare=null;
	private Long eventoDbc=null;
	private String idRichiestaDbc=null;
	private String codiceRecipient=null;
	private String codiceDonating=null;
	/**
	 * prefissoAom and numeroTelefonoAom are kept as two separate Strings; nothing in this class
	 * joins or checks them, and as text they keep any leading zeros exactly as given.
	 */
	private String prefissoAom=null;
	private String numeroTelefonoAom=null;
	private String iccidAom=null;
	private String codiceFiscale=null;
	private String partitaIva=null;
	private String tipoUtenza=null;
	/**
	 * The Date fields hold the caller's own instance, because the constructors and setters assign
	 * the reference; changing that Date afterwards also changes what the getter returns.
	 */
	private Date dataCutOver=null;
	private String cognome=null;
	private String nome=null;
	private String ragioneSociale=null;
	private String tipoDocumento=null;
	private String numeroDocumento=null;
	private Date dataRichiestaOperazione=null;
	private String tipoOperazione=null;
	private String profiloRete=null;
	private String imsi=null;
	private String businessId=null;
	/**
	 * The flag fields are free Strings; nothing here checks or restricts their content, so any
	 * value, including null or an empty string, is stored as passed.
	 */
	private String flagTc=null;
	private String flagFurto=null;
	private String flagPrevalidazione=null;
	private String progettoAdHoc=null;
	private String codiceGruppo=null;
	private String routingNumber=null;
	/**
	 * dataRicezione is the only one of the three Date fields left out of both argument
	 * constructors, so it can be filled only through setDataRicezione.
	 */
	private Date dataRicezione=null;
	
	public MnpMvnoPortingIn()
	{
		// Leaves all thirty-one fields null; this is the form to use when every value is set one
		// by one afterwards.
		super();
	}

	//Costruttore con pochi campi principali
	public MnpMvnoPortingIn(String idreqInfobus,String codiceRecipient,String codiceDonating,String prefissoAom,String numeroTelefonoAom, Date dataRichiestaOperazione, String tipoOperazione,String profiloRete, String imsi, String businessId, String progettoAdHoc)
	{
		// Sets eleven fields; the other twenty, among them daScodare, eventoDbc, iccidAom,
		// codiceFiscale, partitaIva, dataCutOver, codiceGruppo and routingNumber, remain null and
		// must be supplied through setters when needed.
		super();
		
		this.idreqInfobus=idreqInfobus;
		this.codiceRecipient=codiceRecipient;
		this.codiceDonating=codiceDonating;
		this.prefissoAom=prefissoAom;
		this.numeroTelefonoAom=numeroTelefonoAom;
		this.dataRichiestaOperazione=dataRichiestaOperazione;
		this.tipoOperazione=tipoOperazione;
		this.profiloRete=profiloRete;
		this.imsi=imsi;
		this.businessId=businessId;
		this.progettoAdHoc=progettoAdHoc;	
	}

	//Costruttore con tutti i campi tranne uniqueId e dataRicezione
	public MnpMvnoPortingIn(String idreqInfobus, Long daScodare, Long eventoDbc, String idRichiestaDbc, String codiceRecipient, String codiceDonating, String prefissoAom,String numeroTelefonoAom, String iccidAom, String codiceFiscale, String partitaIva, String tipoUtenza, Date dataCutOver, String cognome, String nome, String ragioneSociale, String tipoDocumento, String numeroDocumento, Date dataRichiestaOperazione, String tipoOperazione, String profiloRete, String imsi, String businessId, String flagTc, String flagFurto, String flagPrevalidazione, String progettoAdHoc, String codiceGruppo, String routingNumber)
	{
		// Takes twenty-nine values in the same order as the field declarations, skipping only
		// uniqueId and dataRicezione; since most neighbouring parameters are Strings, two swapped
		// arguments still compile, so call sites must follow this order exactly.
		super();

		this.idreqInfobus=idreqInfobus;
		this.daScodare=daScodare;
		this.eventoDbc=eventoDbc;
		this.idRichiestaDbc=idRichiestaDbc;
		this.codiceRecipient=codiceRecipient;
		this.codiceDonating=codiceDonating;
		this.prefissoAom=prefissoAom;
		this.numeroTelefonoAom=numeroTelefonoAom;
		this.iccidAom=iccidAom;
		this.codiceFiscale=codiceFiscale;
		this.partitaIva=partitaIva;
		this.tipoUtenza=tipoUtenza;
		// dataCutOver and dataRichiestaOperazione are the two Date values this constructor
		// accepts; the reference is stored as is, not copied.
		this.dataCutOver=dataCutOver;
		this.cognome=cognome;
		this.nome=nome;
		this.ragioneSociale=ragioneSociale;
		this.tipoDocumento=tipoDocumento;
		this.numeroDocumento=numeroDocumento;
		this.dataRichiestaOperazione=dataRichiestaOperazione;
		this.tipoOperazione=tipoOperazione;
		this.profiloRete=profiloRete;
		this.imsi=imsi;
		this.businessId=businessId;
		this.flagTc=flagTc;
		this.flagFurto=flagFurto;
		this.flagPrevalidazione=flagPrevalidazione;
		this.progettoAdHoc=progettoAdHoc;
		this.codiceGruppo=codiceGruppo;
		this.routingNumber=routingNumber;
	}


	public Long getUniqueId()
	{
		// No constructor sets uniqueId, so this returns null until setUniqueId has been called.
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

	public String getCodiceRecipient()
	{
		return codiceRecipient;
	}

	public void setCodiceRecipient(String codiceRecipient)
	{
		this.codiceRecipient = codiceRecipient;
	}

	public String getCodiceDonating()
	{
		return codiceDonating;
	}

	public void setCodiceDonating(String codiceDonating)
	{
		this.codiceDonating = codiceDonating;
	}

	public String getPrefissoAom()
	{
		return prefissoAom;
	}

	public void setPrefissoAom(String prefissoAom)
	{
		this.prefissoAom = prefissoAom;
	}

	public String getNumeroTelefonoAom()
	{
		return numeroTelefonoAom;
	}

	public void setNumeroTelefonoAom(String numeroTelefonoAom)
	{
		this.numeroTelefonoAom = numeroTelefonoAom;
	}

	public String getIccidAom()
	{
		return iccidAom;
	}

	public void setIccidAom(String iccidAom)
	{
		this.iccidAom = iccidAom;
	}

	public String getCodiceFiscale()
	{
		return codiceFiscale;
	}

	public void setCodiceFiscale(String codiceFiscale)
	{
		this.codiceFiscale = codiceFiscale;
	}

	public String getPartitaIva()
	{
		return partitaIva;
	}

	public void setPartitaIva(String partitaIva)
	{
		this.partitaIva = partitaIva;
	}

	public String getTipoUtenza()
	{
		return tipoUtenza;
	}

	public void setTipoUtenza(String tipoUtenza)
	{
		this.tipoUtenza = tipoUtenza;
	}

	public Date getDataCutOver()
	{
		// Returns the stored Date instance itself, so a caller that modifies it alters this record
		// too.
		return dataCutOver;
	}

	public void setDataCutOver(Date dataCutOver)
	{
		this.dataCutOver = dataCutOver;
	}

	public String getCognome()
	{
		return cognome;
	}

	public void setCognome(String cognome)
	{
		this.cognome = cognome;
	}

	public String getNome()
	{
		return nome;
	}

	public void setNome(String nome)
	{
		this.nome = nome;
	}

	public String getRagioneSociale()
	{
		return ragioneSociale;
	}

	public void setRagioneSociale(String ragioneSociale)
	{
		this.ragioneSociale = ragioneSociale;
	}

	public String getTipoDocumento()
	{
		return tipoDocumento;
	}

	public void setTipoDocumento(String tipoDocumento)
	{
		this.tipoDocumento = tipoDocumento;
	}

	public String getNumeroDocumento()
	{
		return numeroDocumento;
	}

	public void setNumeroDocumento(String numeroDocumento)
	{
		this.numeroDocumento = numeroDocumento;
	}

	public Date getDataRichiestaOperazione()
	{
		// Set by both argument constructors, so it is null only for objects built with the empty
		// constructor and not yet given a value.
		return dataRichiestaOperazione;
	}

	public void setDataRichiestaOperazione(Date dataRichiestaOperazione)
	{
		this.dataRichiestaOperazione = dataRichiestaOperazione;
	}

	public String getTipoOperazione()
	{
		return tipoOperazione;
	}

	public void setTipoOperazione(String tipoOperazione)
	{
		this.tipoOperazione = tipoOperazione;
	}

	public String getProfiloRete()
	{
		return profiloRete;
	}

	public void setProfiloRete(String profiloRete)
	{
		this.profiloRete = profiloRete;
	}

	public String getImsi()
	{
		return imsi;
	}

	public void setImsi(String imsi)
	{
		this.imsi = imsi;
	}

	public String getBusinessId()
	{
		return businessId;
	}

	public void setBusinessId(String businessId)
	{
		this.businessId = businessId;
	}

	public String getFlagTc()
	{
		return flagTc;
	}

	public void setFlagTc(String flagTc)
	{
		this.flagTc = flagTc;
	}

	public String getFlagFurto()
	{
		return flagFurto;
	}

	public void setFlagFurto(String flagFurto)
	{
		this.flagFurto = flagFurto;
	}

	public String getFlagPrevalidazione()
	{
		return flagPrevalidazione;
	}

	public void setFlagPrevalidazione(String flagPrevalidazione)
	{
		this.flagPrevalidazione = flagPrevalidazione;
	}

	public String getProgettoAdHoc()
	{
		return progettoAdHoc;
	}

	public void setProgettoAdHoc(String progettoAdHoc)
	{
		this.progettoAdHoc = progettoAdHoc;
	}

	public String getCodiceGruppo()
	{
		return codiceGruppo;
	}

	public void setCodiceGruppo(String codiceGruppo)
	{
		this.codiceGruppo = codiceGruppo;
	}

	public String getRoutingNumber()
	{
		return routingNumber;
	}

	public void setRoutingNumber(String routingNumber)
	{
		this.routingNumber = routingNumber;
	}

	public Date getDataRicezione() 
	{
		// Returns null unless setDataRicezione was called, whichever constructor built the object.
		return dataRicezione;
	}

	public void setDataRicezione(Date dataRicezione) {
		// Stores the reference unchanged; passing null clears a value set earlier.
		this.dataRicezione = dataRicezione;
	}
}
