/*
 * A concrete input record that extends AbstractMnpMspInRec with seven more string fields, from
 * codiceOrdine to msisdnParliSubito. Its three constructors differ only in how many fields they
 * fill. Every other field keeps the null default until a setter assigns it. Values are copied by
 * plain assignment, so the Date arguments are shared with the caller, not cloned.
 */
package mnp.database.hb.dto.msp;

import java.util.Date;


public class MnpMspInRec extends AbstractMnpMspInRec {

	/**
	 * These seven fields are the ones MnpMspcoopInRec lacks. They are private, so other classes
	 * reach them only through the accessors below.
	 */
	private String codiceOrdine;
	private String subsys;
	private String flagFurto;
	private String flagPrevalidazione;
	private String progettoAdHoc;
	private String codiceGruppo;
	private String msisdnParliSubito;

	/**
	 * Leaves every field null, for code that fills the record through setters afterwards.
	 */
	public MnpMspInRec() {
		super();
	}

	/**
	 * Fills 16 fields. idRichiesta, uniqueId, the Tim and customer fields, both dates,
	 * codiceOrdine, subsys, codiceGruppo and msisdnParliSubito stay null.
	 */
	public MnpMspInRec(String codiceOperatoreDonating, String prefissoAom,
			String numTelAom, String codicePrePostPagato, String tipoDocumento,
			String numeroDocumento, String tipoOperazione, String tecnologia,
			String imsi, String idreqInfobus, String tipoServizioSistemaMitt,
			Long daScodare, String flagTc, String flagFurto,
			String flagPrevalidazione, String progettoAdHoc) {

		super();
		this.codiceOperatoreDonating = codiceOperatoreDonating;
		this.prefissoAom = prefissoAom;
		this.numTelAom = numTelAom;
		this.codicePrePostPagato = codicePrePostPagato;
		this.tipoDocumento = tipoDocumento;
		this.numeroDocumento = numeroDocumento;
		this.tipoOperazione = tipoOperazione;
		this.tecnologia = tecnologia;
		this.imsi = imsi;
		this.idreqInfobus = idreqInfobus;
		this.tipoServizioSistemaMitt = tipoServizioSistemaMitt;
		this.daScodare = daScodare;
		this.flagTc = flagTc;
		this.flagFurto = flagFurto;
		this.flagPrevalidazione = flagPrevalidazione;
		this.progettoAdHoc = progettoAdHoc;

	}

	/**
	 * Takes 35 arguments in a fixed order, most of them consecutive Strings. Two swapped arguments
	 * therefore still compile and silently land in the wrong fields, so match each call site to
	 * this order when adding or moving a parameter.
	 */
	public MnpMspInRec(String idRichiesta, String codiceOperatoreDonating,
			String prefissoTim, String numTelTim, String prefissoAom,
			String numTelAom, String iccidAom, String codiceFiscale,
			String partitaIva, String codicePrePostPagato, Date dataCutOver,
			String cognomeCliente, String nomeCliente, String ragioneSociale,
			String tipoDocumento, String numeroDocumento, Date dataRichiesta,
			String tipoOperazione, String tecnologia, String imsi,
			String idreqInfobus, String tipoServizioSistemaMitt,
			String uniqueId, Long daScodare, String codiceDealer,
			String codProfiloTariffario, String descProfiloTariffario,
			String codiceOrdine, String subsys, String flagTc, String flagFurto,
			String flagPrevalidazione, String progettoAdHoc,
			String codiceGruppo, String msisdnParliSubito) {

		super();
		this.idRichiesta = idRichiesta;
		this.codiceOperatoreDonating = codiceOperatoreDonating;
		this.prefissoTim = prefissoTim;
		this.numTelTim = numTelTim;
		this.prefissoAom = prefissoAom;
		this.numTelAom = numTelAom;
		this.iccidAom = iccidAom;
		this.codiceFiscale = codiceFiscale;
		this.partitaIva = partitaIva;
		this.codicePrePostPagato = codicePrePostPagato;
		// Stores the caller's Date object itself. If the caller later mutates that Date, this
		// record changes too.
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
		this.idreqInfobus = idreqInfobus;
		this.tipoServizioSistemaMitt = tipoServizioSistemaMitt;
		this.uniqueId = uniqueId;
		this.daScodare = daScodare;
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
