/*
 * An input record on AbstractMnpMspInRec that adds no fields and no accessors. It has the same two
 * short and full constructor shapes as MnpMspInRec, minus the seven extra values that class
 * declares. The constructors assign inherited fields directly, and anything not passed stays null.
 */
package mnp.database.hb.dto.msp;

import java.util.Date;


public class MnpMspcoopInRec extends AbstractMnpMspInRec {

	public MnpMspcoopInRec() {
		super();
	}

	/**
	 * Thirteen arguments, matching MnpMspInRec's short constructor without flagFurto,
	 * flagPrevalidazione and progettoAdHoc. idRichiesta, uniqueId, the Tim and customer fields and
	 * both dates stay null.
	 */
	public MnpMspcoopInRec(String codiceOperatoreDonating, String prefissoAom,
			String numTelAom, String codicePrePostPagato, String tipoDocumento,
			String numeroDocumento, String tipoOperazione, String tecnologia,
			String imsi, String idreqInfobus, String tipoServizioSistemaMitt,
			Long daScodare, String flagTc) {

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
	}

	/**
	 * Twenty-eight arguments in a fixed order, mostly consecutive Strings, so a swapped pair
	 * compiles unnoticed. The two Date arguments are stored by reference, not copied.
	 */
	public MnpMspcoopInRec(String idRichiesta, String codiceOperatoreDonating,
			String prefissoTim, String numTelTim, String prefissoAom,
			String numTelAom, String iccidAom, String codiceFiscale,
			String partitaIva, String codicePrePostPagato, Date dataCutOver,
			String cognomeCliente, String nomeCliente, String ragioneSociale,
			String tipoDocumento, String numeroDocumento, Date dataRichiesta,
			String tipoOperazione, String tecnologia, String imsi,
			String idreqInfobus, String tipoServizioSistemaMitt,
			String uniqueId, Long daScodare, String codiceDealer,
			String codProfiloTariffario, String descProfiloTariffario,
			String flagTc) {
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
		this.flagTc = flagTc;
	}

}
