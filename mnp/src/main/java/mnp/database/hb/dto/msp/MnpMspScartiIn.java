/*
 * A concrete record that extends AbstractMnpMspScartiIn with the same seven extra string fields
 * that MnpMspInRec adds to its own base class. Unlike MnpMspInRec, it takes dataCutOver and
 * dataRichiesta as Strings. Constructors write the inherited protected fields directly, and the
 * accessors below cover only the fields declared here.
 */
package mnp.database.hb.dto.msp;


public class MnpMspScartiIn extends AbstractMnpMspScartiIn {

	/**
	 * Private, so other classes reach these seven only through the getters and setters in this
	 * class.
	 */
	private String codiceOrdine;
	private String subsys;
	private String flagFurto;
	private String flagPrevalidazione;
	private String progettoAdHoc;
	private String codiceGruppo;
	private String msisdnParliSubito;

	/**
	 * Leaves every field null, including idProg.
	 */
	public MnpMspScartiIn() {
		super();
	}

	/**
	 * Sets only esito and three flag fields; everything else, including idProg and recordScartato,
	 * stays null.
	 */
	public MnpMspScartiIn(String esito, String flagFurto,
			String flagPrevalidazione, String progettoAdHoc) {
		super();
		this.esito = esito;
		this.flagFurto = flagFurto;
		this.flagPrevalidazione = flagPrevalidazione;
		this.progettoAdHoc = progettoAdHoc;
	}

	/**
	 * Fills every field except idProg, which no constructor takes. Set it through setIdProg when
	 * it is needed. The 35 String parameters share one type, so a reordered argument still
	 * compiles and goes into the wrong field.
	 */
	public MnpMspScartiIn(String codiceOperatoreDonating, String prefissoTim,
			String numTelTim, String prefissoAom, String numTelAom,
			String iccidAom, String codiceFiscale, String partitaIva,
			String codicePrePostPagato, String dataCutOver,
			String cognomeCliente, String nomeCliente, String ragioneSociale,
			String tipoDocumento, String numeroDocumento, String dataRichiesta,
			String tipoOperazione, String tecnologia, String imsi,
			String esito, String filler, String idreqInfobus,
			String tipoServizioSistemaMitt, String recordScartato,
			String codiceDealer, String codProfiloTariffario,
			String descProfiloTariffario, String codiceOrdine, String subsys,
			String flagTc, String flagFurto, String flagPrevalidazione,
			String progettoAdHoc, String codiceGruppo, String msisdnParliSubito) {

		super();
		this.codiceOperatoreDonating = codiceOperatoreDonating;
		this.prefissoTim = prefissoTim;
		this.numTelTim = numTelTim;
		this.prefissoAom = prefissoAom;
		this.numTelAom = numTelAom;
		this.iccidAom = iccidAom;
		this.codiceFiscale = codiceFiscale;
		this.partitaIva = partitaIva;
		this.codicePrePostPagato = codicePrePostPagato;
		// Copied as the raw text the caller supplies; nothing here checks its format.
		this.dataCutOver = dataCutOver;
		this.cognomeCliente = cognomeCliente;
		this.nomeCliente = nomeCliente;
		this.ragioneSociale = ragioneSociale;
		this.tipoDocumento = tipoDocumento;
		this.numeroDocumento = numeroDocumento;
		this.dataRichiesta = dataRichiesta;
		this.tipoOperazione = tipoOperazione;
		this.tecnologia = tecnologia;
		this.imsi = imsi;
		this.esito = esito;
		this.filler = filler;
		this.idreqInfobus = idreqInfobus;
		this.tipoServizioSistemaMitt = tipoServizioSistemaMitt;
		this.recordScartato = recordScartato;
		this.codiceDealer = codiceDealer;
		this.codProfiloTariffario = codProfiloTariffario;
		this.descProfiloTariffario = descProfiloTariffario;
		this.codiceOrdine = codiceOrdine;
		this.subsys = subsys;
		this.flagTc = flagTc;
		this.flagFurto = flagFurto;
		this.flagPrevalidazione = flagPrevalidazione;
		this.progettoAdHoc = progettoAdHoc;
		this.codiceGruppo = codiceGruppo;
		this.msisdnParliSubito = msisdnParliSubito;

	}

	public String getCodiceGruppo() {
		return this.codiceGruppo;
	}

	public void setCodiceGruppo(String codiceGruppo) {
		this.codiceGruppo = codiceGruppo;
	}

	public String getCodiceOrdine() {
		return this.codiceOrdine;
	}

	public void setCodiceOrdine(String codiceOrdine) {
		this.codiceOrdine = codiceOrdine;
	}

	public String getFlagFurto() {
		return this.flagFurto;
	}

	public void setFlagFurto(String flagFurto) {
		this.flagFurto = flagFurto;
	}

	public String getFlagPrevalidazione() {
		return this.flagPrevalidazione;
	}

	public void setFlagPrevalidazione(String flagPrevalidazione) {
		this.flagPrevalidazione = flagPrevalidazione;
	}

	public String getMsisdnParliSubito() {
		return this.msisdnParliSubito;
	}

	public void setMsisdnParliSubito(String msisdnParliSubito) {
		this.msisdnParliSubito = msisdnParliSubito;
	}

	public String getProgettoAdHoc() {
		return this.progettoAdHoc;
	}

	public void setProgettoAdHoc(String progettoAdHoc) {
		this.progettoAdHoc = progettoAdHoc;
	}

	public String getSubsys() {
		return this.subsys;
	}

	public void setSubsys(String subsys) {
		this.subsys = subsys;
	}

}
