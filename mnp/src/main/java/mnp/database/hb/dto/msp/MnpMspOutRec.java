/*
 * A concrete outgoing record built on AbstractMnpMspOutRec that declares no fields or accessors of
 * its own. Its two constructors assign inherited fields directly. The short one is for a
 * validation result; the long one also carries causaleRifiuto, the number pairs, the dates and the
 * credit fields. It has the same constructor shapes as MnpMspcoopOutRec.
 */
package mnp.database.hb.dto.msp;

import java.util.Date;

import mnp.database.hb.types.CausaleCod;


public class MnpMspOutRec extends AbstractMnpMspOutRec {


	public MnpMspOutRec() {
		super();
	}

	/**
	 * Sets six fields. causaleRifiuto, the prefix and number pairs, dataInvio, uniqueId, flagTc
	 * and the credit fields stay null.
	 */
	public MnpMspOutRec(String idRichiesta, String esitoValidazione,
			Date dataOraEffettivaValidazione, String idreqInfobus,
			String tipoServizioSistemaMitt, Long daScodare) {

		super();
		this.idRichiesta = idRichiesta;
		this.esitoValidazione = esitoValidazione;
		this.dataOraEffettivaValidazione = dataOraEffettivaValidazione;
		this.idreqInfobus = idreqInfobus;
		this.tipoServizioSistemaMitt = tipoServizioSistemaMitt;
		this.daScodare = daScodare;
	}

	/**
	 * Eighteen arguments in a fixed order; credito and the two notification values arrive as text,
	 * not as Dates.
	 */
	public MnpMspOutRec(String idRichiesta, String esitoValidazione,
			CausaleCod causaleRifiuto, Date dataOraEffettivaValidazione,
			String prefissoTim, String numeroTim, String prefissoOlo,
			String numeroOlo, String idreqInfobus,
			String tipoServizioSistemaMitt, Date dataInvio, String uniqueId,
			Long daScodare, String flagTC, String codiceDonating,
			String credito, String dataNotificaCredito,
			String oraNotificaCredito) {

		super();
		this.idRichiesta = idRichiesta;
		this.esitoValidazione = esitoValidazione;
		this.causaleRifiuto = causaleRifiuto;
		this.dataOraEffettivaValidazione = dataOraEffettivaValidazione;
		this.prefissoTim = prefissoTim;
		this.numeroTim = numeroTim;
		this.prefissoOlo = prefissoOlo;
		this.numeroOlo = numeroOlo;
		this.idreqInfobus = idreqInfobus;
		this.tipoServizioSistemaMitt = tipoServizioSistemaMitt;
		this.dataInvio = dataInvio;
		this.uniqueId = uniqueId;
		this.daScodare = daScodare;
		// The lower-case parameter flagTC writes the inherited flagTc field.
		this.flagTc = flagTC;
		this.codiceDonating = codiceDonating;
		this.credito = credito;
		this.dataNotificaCredito = dataNotificaCredito;
		this.oraNotificaCredito = oraNotificaCredito;

	}

}
