/*
 * An outgoing record on AbstractMnpMspOutRec whose two constructors repeat MnpMspOutRec's
 * signatures and assignments field for field. A change to one class's constructor order has to be
 * matched in the other wherever callers rely on the two being interchangeable.
 */
package mnp.database.hb.dto.msp;

import java.util.Date;

import mnp.database.hb.types.CausaleCod;


public class MnpMspcoopOutRec extends AbstractMnpMspOutRec {

	public MnpMspcoopOutRec() {
		super();
	}

	/**
	 * Sets six fields. causaleRifiuto, the number pairs, dataInvio, uniqueId, flagTc,
	 * codiceDonating and the credit fields stay null.
	 */
	public MnpMspcoopOutRec(String idRichiesta, String esitoValidazione,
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
	 * Eighteen arguments in the same order as MnpMspOutRec's long constructor. dataInvio and
	 * dataOraEffettivaValidazione are stored by reference, while credito, dataNotificaCredito and
	 * oraNotificaCredito stay text.
	 */
	public MnpMspcoopOutRec(String idRichiesta, String esitoValidazione,
			CausaleCod causaleRifiuto, Date dataOraEffettivaValidazione,
			String prefissoTim, String numeroTim, String prefissoOlo,
			String numeroOlo, String idreqInfobus,
			String tipoServizioSistemaMitt, Date dataInvio, String uniqueId,
			Long daScodare, String flagTc, String codiceDonating,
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
		this.flagTc = flagTc;
		this.codiceDonating = codiceDonating;
		this.credito = credito;
		this.dataNotificaCredito = dataNotificaCredito;
		this.oraNotificaCredito = oraNotificaCredito;
	}
}
